/*
 * Draws a filled oval in one colour with a string centred on it. The Builder collects the text
 * colour and an optional typeface, and build pairs them with the text and the fill colour. The
 * text size is worked out again on every draw from the current bounds, so one drawable fits
 * whatever size its view gives it.
 */
package com.lanlarel.hoot.utils.letterdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round picture showing a letter on a colour: the stand-in for a user without a profile
 * picture.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint;
    private final String text;

    /**
     * The fill colour goes on the shape's own paint. The text gets a separate anti-aliased paint
     * with centre alignment, so the x passed to drawText is the middle of the text, not its left
     * edge.
     */
    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        getPaint().setColor(color);
        this.text = text;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (builder.typeface != null) {
            textPaint.setTypeface(builder.typeface);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Half the smaller side keeps one letter inside the circle.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // ascent is negative and descent positive, so half their sum is how far the text's middle
        // sits from its baseline. For example, a centre of 50, ascent -30 and descent 8 give 50 -
        // (-22)/2 = 61.
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    public static class Builder {
        /**
         * Opaque white unless textColor is called. The typeface stays null, and so unset on the
         * paint, unless typeface is called.
         */
        private int textColor = 0xffffffff;
        private Typeface typeface;

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}

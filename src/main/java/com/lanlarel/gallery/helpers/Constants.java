package com.lanlarel.gallery.helpers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.Locale;

/**
 * Sizes and texts of the picker's grid.
 */
public class Constants {

    /**
     * Cells per row of the grid.
     */
    public static final int GRID_COLUMNS = 3;

    private static final String FONT_PATH = "fonts/montserrat_light.ttf";
    private static Typeface font;

    /**
     * The side of one square cell: the screen width shared by the columns.
     */
    public static int getViewWidthHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / GRID_COLUMNS;
    }

    /**
     * e.g. 512 B, 3.4 KB, 12.0 MB.
     */
    public static String getBytesString(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }

    /**
     * A duration in ms as m:ss, e.g. 75000 gives 1:15.
     */
    public static String getDurationMark(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The text in the app's font, for views and toasts that have no font of their own.
     */
    public static CharSequence getFontText(Context context, String text) {
        if (font == null) {
            font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                apply(paint);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                apply(paint);
            }

            private void apply(Paint paint) {
                paint.setTypeface(font);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

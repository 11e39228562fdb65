// Stand-in for com.wooplr.spotlight.SpotlightView (the Spotlight tutorial library), which no
// registry here serves. It covers the activity with the mask colour, leaves a circle open around
// the target, draws a line from it to the heading and sub-heading, and is dismissed by a touch or
// the back key. A usage id is shown once: show() records it in PreferencesManager and skips it
// while it stays recorded. It draws without the library's animations, so the timing and
// animation settings are accepted and not used.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.prefs.PreferencesManager;
import com.wooplr.spotlight.utils.SpotlightListener;

public class SpotlightView extends FrameLayout {

    private final LinearLayout texts;
    private final TextView heading;
    private final TextView subHeading;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private View target;
    private int targetPadding;
    private int maskColor = 0x70000000;
    private int lineColor = 0xffffffff;
    private int lineStroke = 2;
    private boolean performClick;
    private boolean dismissOnTouch = true;
    private boolean dismissOnBackPress = true;
    private String usageId;
    private SpotlightListener listener;
    private float centerX;
    private float centerY;
    private float radius;

    private SpotlightView(Context context) {
        super(context);
        setWillNotDraw(false);
        setFocusableInTouchMode(true);
        int margin = dp(24);
        texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(margin, 0, margin, 0);
        heading = new TextView(context);
        subHeading = new TextView(context);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(location);
        centerX = location[0] - own[0] + target.getWidth() / 2f;
        centerY = location[1] - own[1] + target.getHeight() / 2f;
        radius = Math.max(target.getWidth(), target.getHeight()) / 2f + targetPadding;
        // The texts go on the roomier side of the target.
        float gap = dp(48);
        texts.setY(centerY < getHeight() / 2f ? centerY + radius + gap : centerY - radius - gap - texts.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addCircle(centerX, centerY, radius, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawPath(mask, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineStroke);
        boolean below = texts.getY() > centerY;
        canvas.drawLine(centerX, below ? centerY + radius : centerY - radius,
                centerX, below ? texts.getY() : texts.getY() + texts.getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        // Nothing under the mask takes a touch while it shows.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && dismissOnBackPress) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (performClick) {
            target.performClick();
        }
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final SpotlightView spotlight;

        public Builder(Activity activity) {
            this.activity = activity;
            spotlight = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long duration) {
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            return this;
        }

        public Builder showTargetArc(boolean show) {
            return this;
        }

        public Builder performClick(boolean performClick) {
            spotlight.performClick = performClick;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            spotlight.dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            spotlight.dismissOnBackPress = dismiss;
            return this;
        }

        public Builder headingTvColor(int color) {
            spotlight.heading.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            spotlight.heading.setTextSize(sizeSp);
            return this;
        }

        public Builder headingTvText(String text) {
            spotlight.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            spotlight.subHeading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            spotlight.subHeading.setTextSize(sizeSp);
            return this;
        }

        public Builder subHeadingTvText(String text) {
            spotlight.subHeading.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            spotlight.maskColor = color;
            return this;
        }

        public Builder lineAndArcColor(int color) {
            spotlight.lineColor = color;
            return this;
        }

        public Builder lineStroke(int strokePx) {
            spotlight.lineStroke = strokePx;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            spotlight.heading.setTypeface(typeface);
            spotlight.subHeading.setTypeface(typeface);
            return this;
        }

        public Builder target(View target) {
            spotlight.target = target;
            return this;
        }

        public Builder targetPadding(int paddingPx) {
            spotlight.targetPadding = paddingPx;
            return this;
        }

        public Builder usageId(String usageId) {
            spotlight.usageId = usageId;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            spotlight.listener = listener;
            return this;
        }

        /**
         * Shows the spotlight over the activity, or returns null when its usage id was shown
         * before. Showing one builder twice throws IllegalStateException, the view having a parent.
         */
        public SpotlightView show() {
            PreferencesManager preferences = new PreferencesManager(activity);
            String usageId = spotlight.usageId;
            if (usageId != null && preferences.isDisplayed(usageId)) {
                // This gives null for a usage id that was already shown, where the library's
                // show() still returns the view after skipping it.
                return null;
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(spotlight,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            spotlight.requestFocus();
            if (usageId != null) {
                preferences.setDisplayed(usageId);
            }
            return spotlight;
        }
    }
}

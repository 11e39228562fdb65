package com.lanlarel.hoot.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that draws a growing, fading circle from the point a touch starts. It only watches the
 * touch stream: every event still reaches the children, so their own click listeners fire as
 * before.
 */
public class MaterialRippleLayout extends FrameLayout {

    private static final long RIPPLE_DURATION_MS = 350;
    private static final int RIPPLE_ALPHA = 0x40;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rippleAnimator;
    private float rippleX;
    private float rippleY;
    private float rippleRadius;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ripplePaint.setColor(0xFF000000);
        // A ViewGroup skips its own drawing unless told otherwise, and the ripple is drawn here.
        setWillNotDraw(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        rippleX = x;
        rippleY = y;
        // The circle grows until it covers the farthest corner from the touch point.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        rippleAnimator = ValueAnimator.ofFloat(0f, maxRadius);
        rippleAnimator.setDuration(RIPPLE_DURATION_MS);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleRadius = (float) animation.getAnimatedValue();
                ripplePaint.setAlpha((int) (RIPPLE_ALPHA * (1f - animation.getAnimatedFraction())));
                invalidate();
            }
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rippleRadius = 0f;
                invalidate();
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the ripple shows over buttons and text alike.
        if (rippleRadius > 0f) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}

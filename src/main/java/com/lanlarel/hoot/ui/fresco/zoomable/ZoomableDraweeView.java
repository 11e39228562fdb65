package com.lanlarel.hoot.ui.fresco.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * A drawee view whose picture zooms with a pinch and with a double tap, and pans while zoomed. The
 * caller sets the controller and the hierarchy as on any drawee view; the zoom is a transform of
 * the canvas, so Fresco's own drawing is left alone.
 */
public class ZoomableDraweeView extends GenericDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mTransform = new Matrix();
    private final RectF mBounds = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms in on the tapped point, or back out when already zoomed.
                float target = getScale() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                mTransform.postTranslate(-distanceX, -distanceY);
                limitTranslation();
                invalidate();
                return true;
            }
        });
    }

    /**
     * The current zoom, 1 when the picture fits the view.
     */
    private float getScale() {
        float[] values = new float[9];
        mTransform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        mTransform.postScale(target / scale, target / scale, focusX, focusY);
        limitTranslation();
        invalidate();
    }

    /**
     * Keeps the zoomed picture over the whole view, so no empty band opens at an edge.
     */
    private void limitTranslation() {
        mBounds.set(0, 0, getWidth(), getHeight());
        mTransform.mapRect(mBounds);
        float dx = 0;
        float dy = 0;
        if (mBounds.left > 0) {
            dx = -mBounds.left;
        } else if (mBounds.right < getWidth()) {
            dx = getWidth() - mBounds.right;
        }
        if (mBounds.top > 0) {
            dy = -mBounds.top;
        } else if (mBounds.bottom < getHeight()) {
            dy = getHeight() - mBounds.bottom;
        }
        mTransform.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector answers true to every event, so the view keeps the whole gesture.
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        // Unzoomed taps still reach the controller, which retries a failed load on a tap.
        return super.onTouchEvent(event) || handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(mTransform);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}

/*
 * NestedScrollView that tells a listener when it is scrolled to the exact bottom. A one-second
 * cooldown stops repeated calls while the view rests there.
 */
package com.lanlarel.hoot.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class InteractiveScrollView extends NestedScrollView {

    OnBottomReachedListener bottomReachedListener;
    /**
     * 0 means the listener may fire; 1 means a call happened in the last second.
     */
    int reachedCooldown = 0;

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        int scrollPosition = (getHeight() + getScrollY());
        // At the bottom, the last child's bottom equals the visible height plus the scroll offset.
        // For example, height 800 and scrollY 1200 match a child bottom of 2000. Only exact
        // equality counts.
        if (getChildAt(getChildCount() - 1).getBottom() - scrollPosition == 0) {
            if (bottomReachedListener != null && reachedCooldown == 0) {
                synchronized (bottomReachedListener) {
                    bottomReachedListener.onBottomReached();
                    reachedCooldown = 1;
                    // The cooldown resets after 1000 ms through the view's handler. Bottom hits
                    // before then are ignored.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reachedCooldown = 0;
                        }
                    }, 1000);
                }
            }
        }
        // Super runs after the check, so the listener acts before the parent handles the scroll.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return bottomReachedListener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.bottomReachedListener = onBottomReachedListener;
    }

    public interface OnBottomReachedListener {
        void onBottomReached();
    }
}

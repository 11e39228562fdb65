package com.lanlarel.hoot.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bar at the top of the screen up out of sight, or back down into place. A hidden bar
 * ends GONE, so it takes no touches.
 */
public class TopViewHideShowAnimation extends TranslateAnimation {

    public TopViewHideShowAnimation(final View view, final boolean show, int duration) {
        super(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? -1 : 0, Animation.RELATIVE_TO_SELF, show ? 0 : -1);
        setDuration(duration);
        setAnimationListener(new VisibilityListener(view, show));
    }

    // Shared with BottomViewHideShowAnimation.
    static class VisibilityListener implements AnimationListener {
        private final View view;
        private final boolean show;

        VisibilityListener(View view, boolean show) {
            this.view = view;
            this.show = show;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (show) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!show) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

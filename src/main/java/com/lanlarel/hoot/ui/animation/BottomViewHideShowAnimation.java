package com.lanlarel.hoot.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bar at the bottom of the screen down out of sight, or back up into place.
 */
public class BottomViewHideShowAnimation extends TranslateAnimation {

    public BottomViewHideShowAnimation(View view, boolean show, int duration) {
        super(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? 1 : 0, Animation.RELATIVE_TO_SELF, show ? 0 : 1);
        setDuration(duration);
        setAnimationListener(new TopViewHideShowAnimation.VisibilityListener(view, show));
    }
}

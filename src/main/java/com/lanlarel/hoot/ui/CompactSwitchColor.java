/*
 * SwitchCompat that tints its thumb and track according to the checked state. Defaults are a white
 * thumb and track colours from resources. Every setChecked call repaints with the pair for the new
 * state.
 */
package com.lanlarel.hoot.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.utils.HLog;

/**
 * Class For changing SwitchCompact track & thumb color.
 */

public class CompactSwitchColor extends SwitchCompat {

    /**
     * Colours are ARGB ints. The setters below only store them; the new colour shows on the next
     * setChecked, not at once.
     */
    int thumbColorChecked;
    int trackColorChecked;
    int thumbColorUnChecked;
    int trackColorUnChecked;
    private String TAG = CompactSwitchColor.class.getSimpleName();

    public CompactSwitchColor(Context context) {
        super(context);
        init();
    }

    public CompactSwitchColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompactSwitchColor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        thumbColorChecked = Color.WHITE;
        thumbColorUnChecked = Color.WHITE;
        trackColorChecked = HootUtils.getColor(getContext(), R.color.setting_button_active);
        trackColorUnChecked = HootUtils.getColor(getContext(), R.color.setting_switch_inactive);
        // SwitchCompat's constructor already called setChecked, before these colours were set.
        changeColor(isChecked());
    }

    public void setTrackColorUnChecked(int trackColorUnChecked) {
        this.trackColorUnChecked = trackColorUnChecked;
    }

    public void setThumbColorChecked(int color) {
        this.thumbColorChecked = color;
    }

    public void setThumbColorUnChecked(int color) {
        this.thumbColorUnChecked = color;
    }

    public void setTrackColorChecked(int color) {
        this.trackColorChecked = color;
    }

    @Override
    public void setChecked(boolean checked) {
        // Super runs first so the state has changed before the tint for it is applied.
        super.setChecked(checked);
        changeColor(checked);
    }

    private void changeColor(boolean checked) {
        int trackColor;
        int thumbColor;
        if (checked) {
            trackColor = trackColorChecked;
            thumbColor = thumbColorChecked;
        } else {
            trackColor = trackColorUnChecked;
            thumbColor = thumbColorUnChecked;
        }
        try {
            // MULTIPLY scales each drawable pixel by the colour. White therefore leaves the
            // thumb's own colours as they are, and darker colours darken them.
            getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
            getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
        } catch (NullPointerException ex) {
            HLog.d(TAG, "Exception");
        }
    }
}

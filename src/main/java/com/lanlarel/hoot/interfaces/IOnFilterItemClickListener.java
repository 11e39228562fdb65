package com.lanlarel.hoot.interfaces;

import android.view.View;

import com.lanlarel.hoot.models.HootMedia;

/**
 * Callback to captures the click events of individual filter
 */
public interface IOnFilterItemClickListener {

    /**
     * On filter item click listener.
     *
     * @param filter          the filter
     * @param mCurrentAnimPos the m current anim pos
     */
    void onFilterItemClickListener(HootMedia filter, int mCurrentAnimPos);

    /**
     * On frame selected listener.
     *
     * @param view     the view
     * @param position the position
     */
    void onFrameSelectedListener(View view, int position);
}

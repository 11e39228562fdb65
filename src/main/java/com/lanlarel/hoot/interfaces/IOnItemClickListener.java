package com.lanlarel.hoot.interfaces;

import android.view.View;

/**
 * Click listener for recycler view.
 */
public interface IOnItemClickListener {

    /**
     * On recycler item click.
     *
     * @param view     the view
     * @param position the position
     */
    public void onRecyclerItemClick(View view, int position);
}

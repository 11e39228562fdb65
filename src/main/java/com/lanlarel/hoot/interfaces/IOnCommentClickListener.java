package com.lanlarel.hoot.interfaces;

import android.view.View;

/**
 * Callback to captures the click events of individual Comment.
 */
public interface IOnCommentClickListener {

    /**
     * On comment item click.
     *
     * @param view          the view
     * @param position      the position
     * @param isLongClicked whether the item was long clicked
     * @param isUserClicked whether the user was clicked
     */
    public void onCommentItemClick(View view, int position, boolean isLongClicked, boolean isUserClicked);
}

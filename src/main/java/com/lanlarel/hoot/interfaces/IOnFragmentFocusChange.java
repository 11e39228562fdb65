package com.lanlarel.hoot.interfaces;

/**
 * Interface Of Fragment Focus Listener
 *
 */

public interface IOnFragmentFocusChange {

    /**
     * On focus change.
     *
     * @param myHootFragment the my hoot fragment
     */
    public void onFocusChange(boolean myHootFragment);
}

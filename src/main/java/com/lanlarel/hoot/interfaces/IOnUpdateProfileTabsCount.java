package com.lanlarel.hoot.interfaces;

/**
 * Callback for update the count of tabs count
 *
 */
public interface IOnUpdateProfileTabsCount {

    /**
     * On update profile tabs count.
     *
     * @param count       the count
     * @param keyToupdate the key of the tab to update
     */
    public void onUpdateProfileTabsCount(int count, String keyToupdate);
}

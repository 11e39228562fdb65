package com.lanlarel.hoot.interfaces;

/**
 * The interface On alert badge callback.
 */
public interface IOnAlertBadgeCallback {

    /**
     * On alert badge count change.
     *
     * @param unRead the un read
     */
    public void onAlertBadgeCountChange(int unRead);
}

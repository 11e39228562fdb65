package com.lanlarel.hoot.interfaces;

/**
 * Interface to notify when the hoot is edited or deleted.
 *
 */

public interface IOnHootEdited {
    /**
     * On hoot edited callback.
     */
    public void onHootEdited();
}

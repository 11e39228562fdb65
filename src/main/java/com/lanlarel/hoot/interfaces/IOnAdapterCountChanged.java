package com.lanlarel.hoot.interfaces;

/**
 * Interface for the count changed in Adapter.
 */

public interface IOnAdapterCountChanged {

    /**
     * On adapter count changed.
     *
     * @param count the position of the removed item
     */
    public void onAdapterCountChanged(int count);
}

package com.lanlarel.hoot.interfaces;

/**
 * The interface On app config callback.
 */
public interface IOnAppConfigCallback {

    /**
     * On success.
     */
    public void onSuccess();

    /**
     * On error.
     */
    public void onError();
}

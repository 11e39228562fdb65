package com.lanlarel.hoot.interfaces;

/**
 * The interface On compression listener.
 */
public interface IOnCompressionListener {

    /**
     * Compression outcome callbacks; onFinish is a separate third event.
     */
    public void onSuccess();

    public void onFailure();

    public void onFinish();
}

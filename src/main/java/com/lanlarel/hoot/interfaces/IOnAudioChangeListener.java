package com.lanlarel.hoot.interfaces;

/**
 * The interface On audio change listener.
 */
public interface IOnAudioChangeListener {

    /**
     * On audio file change.
     */
    public void onAudioFileChange();
}

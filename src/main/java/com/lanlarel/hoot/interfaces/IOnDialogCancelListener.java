package com.lanlarel.hoot.interfaces;

/**
 * The interface On dialog cancel listener.
 */

public interface IOnDialogCancelListener {

    /**
     * On cancel.
     */
    public void onCancel();

}

package com.lanlarel.hoot.interfaces;

/**
 * Callback for unauthorised access
 */
public interface IOnAuthorisation {

    /**
     * On authorisation success.
     */
    public void onAuthorisationSuccess();

    /**
     * On authorisation fail.
     */
    public void onAuthorisationFail();
}

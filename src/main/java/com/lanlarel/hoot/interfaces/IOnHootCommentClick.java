package com.lanlarel.hoot.interfaces;

/**
 * Interface Of Hoot Comment click Listener
 *
 */
public interface IOnHootCommentClick {

    /**
     * Callback for multiple comment clicked
     *
     * @param mHootId  the m hoot id
     * @param strAllId the str all id
     */
    public void onHootCommentClickListener(String mHootId, String strAllId);
}

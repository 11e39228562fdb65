package com.lanlarel.hoot.models.services.response;

/**
 * Reply of AddFriendAsHootr (api/Friend/AddFriend): requeststatus is the new relationship as a
 * number in text, which the adapters parse into their rows' IsHootrs or is_Added.
 */
public class AddFriendResponse extends CommonCheckResponse {

    private String requeststatus;

    public String getRequeststatus() {
        return requeststatus;
    }
}

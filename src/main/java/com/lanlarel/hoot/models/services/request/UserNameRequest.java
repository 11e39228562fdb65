package com.lanlarel.hoot.models.services.request;

/**
 * Body of CheckUserName (api/User/CheckUserName): the user name to check before registering.
 */
public class UserNameRequest {

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

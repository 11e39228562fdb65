package com.lanlarel.hoot.models.services.response;

/**
 * Reply of CheckHootPrivate (api/User/CheckHootPrivate): isPrivate is "true" or "false" in text;
 * only a public hoot may be shared.
 */
public class CheckHootPrivate extends CommonCheckResponse {

    private String isPrivate;

    public String getIsPrivate() {
        return isPrivate;
    }
}

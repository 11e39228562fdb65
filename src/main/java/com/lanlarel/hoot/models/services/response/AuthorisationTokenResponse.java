package com.lanlarel.hoot.models.services.response;

/**
 * Reply of the OAuth "token" endpoint (NewAuthorisation, RefreshAuthorisation). A reply without
 * access_token counts as a failed sign-in or refresh.
 */
public class AuthorisationTokenResponse {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}

package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of PostHootrsFbAllList (api/Friend/PostHootrsFbAllList): the user's Facebook friends who
 * are on the app.
 */
public class FBUsersList extends CommonCheckResponse {

    private List<SocialUser> FBUsersList;

    public List<SocialUser> getFBUsersList() {
        return FBUsersList;
    }
}

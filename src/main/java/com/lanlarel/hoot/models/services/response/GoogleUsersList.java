package com.lanlarel.hoot.models.services.response;

/**
 * Reply of PostHootrsGoogleAllList (api/Friend/PostHootrsGoogleAllList): the user's Google
 * contacts who are on the app, under the same key as FBUsersList.
 */
public class GoogleUsersList extends FBUsersList {
}

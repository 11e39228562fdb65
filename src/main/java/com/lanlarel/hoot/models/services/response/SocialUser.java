package com.lanlarel.hoot.models.services.response;

/**
 * One row of FBUsersList and GoogleUsersList: a friend's user row, with is_Added telling whether
 * a friend request is already out.
 */
public class SocialUser extends MyFriendsResponse.HootrListEntity {
}

package com.lanlarel.hoot.models.services.response;

/**
 * Reply of AcceptFriendRequest (api/Friend/AcceptRequest): isHootr is the relationship the
 * accepted follower now has with the user, as PendingFollowers.FollowersEntity.getIsHootrs
 * reads it.
 */
public class AcceptRejectResponse extends CommonCheckResponse {

    private int isHootr;

    public int getIsHootr() {
        return isHootr;
    }
}

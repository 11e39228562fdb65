package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of GetPendingFollowerList (api/Friend/GetPendingFollowerList), shown on the pending
 * follower requests screen.
 */
public class PendingFollowers extends CommonCheckResponse {

    private int TotalCount;
    private List<FollowersEntity> followers;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<FollowersEntity> getFollowers() {
        return followers;
    }

    /**
     * A user who asked to follow: the same user row as MyFollowersResponse's.
     */
    public static class FollowersEntity extends MyFollowersResponse.FollowersEntity {
    }
}

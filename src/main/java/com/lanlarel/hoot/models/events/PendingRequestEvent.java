/*
 * Carries a count and an optional list of pending follower entries, both set only by a
 * constructor.
 */
package com.lanlarel.hoot.models.events;

import com.lanlarel.hoot.models.services.response.PendingFollowers;

import java.util.List;

public class PendingRequestEvent {
    private int vCount;
    private List<PendingFollowers.FollowersEntity> followersEntity;

    public PendingRequestEvent(int vCount, List<PendingFollowers.FollowersEntity> followersEntity) {
        this.vCount = vCount;
        this.followersEntity = followersEntity;
    }
    /**
     * Leaves the list null, so getPendingFollowers returns null for events built this way; check
     * for null before iterating.
     */
    public PendingRequestEvent(int vCount) {
        this.vCount = vCount;
    }

    public int getCount() {
        return vCount;
    }
    public List<PendingFollowers.FollowersEntity> getPendingFollowers() {
        return followersEntity;
    }

}

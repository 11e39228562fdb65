package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of GetHootrPendingList (api/Friend/GetHootrPendingList), shown on the pending friend
 * requests screen: the users the user asked to be friends with.
 */
public class PendingHooters extends CommonCheckResponse {

    private int TotalCount;
    private List<PendingRequestEntity> pendingRequest;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<PendingRequestEntity> getPendingRequest() {
        return pendingRequest;
    }

    /**
     * A user asked: the same user row as MyFollowersResponse's.
     */
    public static class PendingRequestEntity extends MyFollowersResponse.FollowersEntity {
    }
}

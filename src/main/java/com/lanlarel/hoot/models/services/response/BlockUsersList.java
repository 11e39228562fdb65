package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of GetBlockUserList (api/Friend/GetBlockUserList), shown on the blocked users screen.
 */
public class BlockUsersList extends CommonCheckResponse {

    private int blockUserCount;
    private List<BlockUserEntity> blockUser;

    public int getBlockUserCount() {
        return blockUserCount;
    }

    public List<BlockUserEntity> getBlockUser() {
        return blockUser;
    }

    /**
     * A blocked user: the same user row as a follower's.
     */
    public static class BlockUserEntity extends MyFollowersResponse.FollowersEntity {
    }
}

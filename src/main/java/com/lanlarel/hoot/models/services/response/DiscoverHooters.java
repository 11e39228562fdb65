package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of DiscoverHooters (api/User/DiscoverHootrs), shown on the discover users tab.
 */
public class DiscoverHooters extends CommonCheckResponse {

    private int TotalCount;
    private List<DataEntity> data;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One user found: the profile of OtherUserResponse, with its counts, relationship and block
     * flags, and whether the user is an admin.
     */
    public static class DataEntity extends OtherUserResponse.ProfileEntity {

        private boolean isAdmin;

        public boolean isAdmin() {
            return isAdmin;
        }
    }
}

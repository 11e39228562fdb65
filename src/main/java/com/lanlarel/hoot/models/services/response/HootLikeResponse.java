package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of GetHootLike (api/Hoot/GetHootLike), shown on the likes screen: one page of the users
 * who liked a hoot and their total.
 */
public class HootLikeResponse extends CommonCheckResponse {

    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One like: who gave it and when.
     */
    public static class DataBean {

        private String UserId;
        private String name;
        private String user_name;
        private String profile_url;
        private boolean isAdmin;
        private String created_at;

        public String getUserId() {
            return UserId;
        }

        public String getName() {
            return name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}

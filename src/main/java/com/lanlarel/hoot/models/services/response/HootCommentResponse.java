/*
 * Holds one page of a hoot's comments: count is the total the server reports, and data holds only
 * this page, so count can be larger than data's size. Each DataBean pairs a comment with its
 * writer's display fields.
 */
package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of GetHootComment (api/Hoot/GetHootComment), shown on the comments screen: one page of
 * a hoot's comments and their total.
 */
public class HootCommentResponse extends CommonCheckResponse {

    /**
     * This is a primitive, so it stays 0 when the reply omits it.
     */
    private int count;
    /**
     * Null, not empty, when the reply has no data key.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment with its writer. The comments screen also builds one itself for a comment it
     * is sending, so it shows before the server answers.
     */
    public static class DataBean {

        private String _id;
        /**
         * HootId has a setter but no getter, so it is written when a row is built in code and is
         * otherwise only carried along.
         */
        private String HootId;
        private String UserId;
        private String comment;
        /**
         * All three dates stay as unparsed text. Only comment_date has a getter, so created_at and
         * updated_at can be set but not read through this class.
         */
        private String comment_date;
        private String created_at;
        private String updated_at;
        private String name;
        private String user_name;
        private String profile_url;
        /**
         * There is no setter, so a row built in code keeps false.
         */
        private boolean isAdmin;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setHootId(String HootId) {
            this.HootId = HootId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment_date() {
            return comment_date;
        }

        public void setComment_date(String comment_date) {
            this.comment_date = comment_date;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }

        public boolean isAdmin() {
            return isAdmin;
        }
    }
}

/*
 * Parses a followers-list response from JSON with Gson into a status, a message, two counts and a
 * list of follower entries, each of which can also be parsed on its own. Gson matches JSON keys to
 * field names by reflection, since no field carries a name annotation, so renaming a field,
 * including the capitalized TotalCount and IsHootrs, changes which key fills it. Keys absent from
 * the JSON leave fields at their defaults: null for strings and the list, 0 for ints, false for
 * the flag.
 */
package com.lanlarel.hoot.models.services.response;

import com.google.gson.Gson;

import java.util.List;

public class MyFollowersResponse {

    private String status;
    private String message;
    private int pendingRequestCount;
    private int TotalCount;
    /**
     * Null, not empty, when the followers key is missing, so callers iterating it need a null
     * check.
     */
    private List<FollowersEntity> followers;

    /**
     * Builds a new Gson on each call; a null string yields null, and malformed JSON makes Gson
     * throw JsonSyntaxException.
     */
    public static MyFollowersResponse objectFromData(String str) {

        return new Gson().fromJson(str, MyFollowersResponse.class);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPendingRequestCount() {
        return pendingRequestCount;
    }

    public void setPendingRequestCount(int pendingRequestCount) {
        this.pendingRequestCount = pendingRequestCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<FollowersEntity> getFollowers() {
        return followers;
    }

    public void setFollowers(List<FollowersEntity> followers) {
        this.followers = followers;
    }

    /**
     * Being static, it needs no enclosing MyFollowersResponse instance, so Gson can create entries
     * on their own.
     */
    public static class FollowersEntity {

        private String _Id;
        private String fb_id;
        private String full_name;
        private String user_name;
        private String profile_pic;
        private int friendCount;
        private int IsHootrs;
        private int followerCount;
        /**
         * Gson fills it from a key spelled exactly isPrivateSelected, whatever the
         * setPrivateSelected accessor is called; without that key it stays false.
         */
        private boolean isPrivateSelected;

        /**
         * Parses a single follower object, with the same null and error behavior as the outer
         * objectFromData.
         */
        public static FollowersEntity objectFromData(String str) {

            return new Gson().fromJson(str, FollowersEntity.class);
        }

        public String get_Id() {
            return _Id;
        }

        public void set_Id(String _Id) {
            this._Id = _Id;
        }

        public String getFb_id() {
            return fb_id;
        }

        public void setFb_id(String fb_id) {
            this.fb_id = fb_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public boolean isPrivateSelected() {
            return isPrivateSelected;
        }

        public void setPrivateSelected(boolean privateSelected) {
            isPrivateSelected = privateSelected;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public void setFriendCount(int friendCount) {
            this.friendCount = friendCount;
        }

        public int getIsHootrs() {
            return IsHootrs;
        }

        public void setIsHootrs(int IsHootrs) {
            this.IsHootrs = IsHootrs;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }
    }
}

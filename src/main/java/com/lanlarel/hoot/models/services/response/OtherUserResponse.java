/*
 * Models the JSON reply that describes another user's profile. Gson parses it by exact field-name
 * matching into a status, a message and one ProfileEntity. ProfileEntity holds identity, picture
 * and cover links, account flags, relationship markers and counts, plus a list of SettingsEntity
 * objects with numeric settings. None of these classes is Parcelable, so their data moves only
 * through Gson and the setters.
 */
package com.lanlarel.hoot.models.services.response;

import com.google.gson.Gson;

import java.util.List;

/**
 * Plain holder with no validation: objectFromData fills it and the getters hand back exactly what
 * was parsed.
 */
public class OtherUserResponse {

    private String status;
    private String message;
    /**
     * Null when the reply has no profile key or sends null for it, so callers must check it before
     * reading nested fields.
     */
    private ProfileEntity profile;

    /**
     * Creates a new Gson on each call and maps keys to fields by exact name; unknown keys are
     * ignored, and malformed JSON makes Gson throw.
     */
    public static OtherUserResponse objectFromData(String str) {

        return new Gson().fromJson(str, OtherUserResponse.class);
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

    public ProfileEntity getProfile() {
        return profile;
    }

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    /**
     * Fields typed Object accept any JSON value. Gson stores them as maps, lists, strings,
     * booleans or, for numbers, Double, so callers must check the runtime type before casting.
     */
    public static class ProfileEntity {

        private String _Id;
        private Object fb_id;
        /**
         * This message is an Object and is separate from the outer String message; the two come
         * from different levels of the JSON.
         */
        private Object message;
        private String user_name;
        private Object password;
        private String full_name;
        private Object gender;
        private Object dob;
        private String profile_pic;
        private String profile_cover;
        private String profile_cover_type;
        private Object device_token;
        private Object device_type;
        private String email;
        /**
         * A privacy value arrives here as a boolean and again as SettingsEntity.private_account,
         * an int; nothing in this class keeps the two in step.
         */
        private boolean IsPrivate;
        private boolean IsActive;
        private String created_at;
        private String updated_at;
        private Object appversion;
        /**
         * is_Added, IsFollowers and IsHootrs are ints, so the JSON must send numbers for them; a
         * JSON true or false would make Gson fail.
         */
        private int is_Added;
        private Object followers;
        private Object hootrs;
        private Object deviceinformationArray;
        private int IsFollowers;
        private int IsHootrs;
        /**
         * The three counts are taken as sent and are not derived from the followers, hootrs or
         * listAppuser values, which stay as untyped Objects.
         */
        private int followerCount;
        private int friendCount;
        private int hootCount;
        private boolean Is_ViewerProfileBlock;
        private boolean is_UserBlock;
        private Object listAppuser;
        /**
         * Each element is built as a SettingsEntity; the list is null when the key is missing.
         */
        private List<SettingsEntity> settings;

        /**
         * Parses a profile object on its own, with the same exact-name mapping as the outer
         * objectFromData.
         */
        public static ProfileEntity objectFromData(String str) {

            return new Gson().fromJson(str, ProfileEntity.class);
        }

        public String get_Id() {
            return _Id;
        }

        public void set_Id(String _Id) {
            this._Id = _Id;
        }

        public Object getFb_id() {
            return fb_id;
        }

        public void setFb_id(Object fb_id) {
            this.fb_id = fb_id;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public Object getDob() {
            return dob;
        }

        public void setDob(Object dob) {
            this.dob = dob;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public String getProfile_cover() {
            return profile_cover;
        }

        public void setProfile_cover(String profile_cover) {
            this.profile_cover = profile_cover;
        }

        public String getProfile_cover_type() {
            return profile_cover_type;
        }

        public void setProfile_cover_type(String profile_cover_type) {
            this.profile_cover_type = profile_cover_type;
        }

        public Object getDevice_token() {
            return device_token;
        }

        public void setDevice_token(Object device_token) {
            this.device_token = device_token;
        }

        public Object getDevice_type() {
            return device_type;
        }

        public void setDevice_type(Object device_type) {
            this.device_type = device_type;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * The JSON key is IsPrivate, taken from the field name; Gson ignores this getter's name.
         */
        public boolean isIsPrivate() {
            return IsPrivate;
        }

        public void setIsPrivate(boolean IsPrivate) {
            this.IsPrivate = IsPrivate;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getAppversion() {
            return appversion;
        }

        public void setAppversion(Object appversion) {
            this.appversion = appversion;
        }

        public int getIs_Added() {
            return is_Added;
        }

        public void setIs_Added(int is_Added) {
            this.is_Added = is_Added;
        }

        public Object getFollowers() {
            return followers;
        }

        public void setFollowers(Object followers) {
            this.followers = followers;
        }

        public Object getHootrs() {
            return hootrs;
        }

        public void setHootrs(Object hootrs) {
            this.hootrs = hootrs;
        }

        public Object getDeviceinformationArray() {
            return deviceinformationArray;
        }

        public void setDeviceinformationArray(Object deviceinformationArray) {
            this.deviceinformationArray = deviceinformationArray;
        }

        public int getIsFollowers() {
            return IsFollowers;
        }

        public void setIsFollowers(int IsFollowers) {
            this.IsFollowers = IsFollowers;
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

        public int getFriendCount() {
            return friendCount;
        }

        public void setFriendCount(int friendCount) {
            this.friendCount = friendCount;
        }

        public int getHootCount() {
            return hootCount;
        }

        public void setHootCount(int hootCount) {
            this.hootCount = hootCount;
        }

        /**
         * The same JSON key, Is_ViewerProfileBlock, is read through is_ViewerProfileBlock() in
         * MyHootResponse.DataBean, so code that handles both types must call differently named
         * getters.
         */
        public boolean isIs_ViewerProfileBlock() {
            return Is_ViewerProfileBlock;
        }

        public void setIs_ViewerProfileBlock(boolean Is_ViewerProfileBlock) {
            this.Is_ViewerProfileBlock = Is_ViewerProfileBlock;
        }

        public boolean isIs_UserBlock() {
            return is_UserBlock;
        }

        public void setIs_UserBlock(boolean is_UserBlock) {
            this.is_UserBlock = is_UserBlock;
        }

        public Object getListAppuser() {
            return listAppuser;
        }

        public void setListAppuser(Object listAppuser) {
            this.listAppuser = listAppuser;
        }

        public List<SettingsEntity> getSettings() {
            return settings;
        }

        public void setSettings(List<SettingsEntity> settings) {
            this.settings = settings;
        }

        /**
         * All nine settings are int, so JSON booleans here would make Gson fail. A missing key
         * reads as 0, which cannot be told apart from a value sent as 0.
         */
        public static class SettingsEntity {

            private int photos_videos_album;
            private int hoot_updated;
            private int accepted_hootr_request;
            private int hoot_created;
            private int private_account;
            private int like;
            private int followers_request;
            private int comment;
            private int frnds_on_hootr;

            /**
             * Parses one settings object on its own; a settings array must go through
             * ProfileEntity or a list type instead.
             */
            public static SettingsEntity objectFromData(String str) {

                return new Gson().fromJson(str, SettingsEntity.class);
            }

            public int getPhotos_videos_album() {
                return photos_videos_album;
            }

            public void setPhotos_videos_album(int photos_videos_album) {
                this.photos_videos_album = photos_videos_album;
            }

            public int getHoot_updated() {
                return hoot_updated;
            }

            public void setHoot_updated(int hoot_updated) {
                this.hoot_updated = hoot_updated;
            }

            public int getAccepted_hootr_request() {
                return accepted_hootr_request;
            }

            public void setAccepted_hootr_request(int accepted_hootr_request) {
                this.accepted_hootr_request = accepted_hootr_request;
            }

            public int getHoot_created() {
                return hoot_created;
            }

            public void setHoot_created(int hoot_created) {
                this.hoot_created = hoot_created;
            }

            public int getPrivate_account() {
                return private_account;
            }

            public void setPrivate_account(int private_account) {
                this.private_account = private_account;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public int getFollowers_request() {
                return followers_request;
            }

            public void setFollowers_request(int followers_request) {
                this.followers_request = followers_request;
            }

            public int getComment() {
                return comment;
            }

            public void setComment(int comment) {
                this.comment = comment;
            }

            public int getFrnds_on_hootr() {
                return frnds_on_hootr;
            }

            public void setFrnds_on_hootr(int frnds_on_hootr) {
                this.frnds_on_hootr = frnds_on_hootr;
            }
        }
    }
}

package com.lanlarel.hoot.models.services.response;

import com.lanlarel.hoot.models.services.request.UpdateSettingRequest;

import java.util.List;

/**
 * The signed-in user: the reply of LoginUser, SocialLogin, RegisterUser, GetAccount,
 * UpdateAccount and DeleteAccount, kept in preferences by SessionManager and read back wherever
 * the app needs the current user.
 */
public class RegisterUserResponse extends CommonCheckResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String _Id;
        private String user_name;
        private String full_name;
        private String email;
        private String password;
        /**
         * "N" for an email account, "F" for Facebook, "G" for Google.
         */
        private String account_type;
        private String fb_id;
        private String g_id;
        private String profile_pic;
        private String profile_cover;
        private String profile_cover_type;
        private int hootCount;
        private int friendCount;
        private int followerCount;
        private boolean isAdmin;
        /**
         * One element, the user's settings; the screens read and replace get(0).
         */
        private List<SettingsBean> settings;

        public String get_Id() {
            return _Id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getAccount_type() {
            return account_type;
        }

        public String getFb_id() {
            return fb_id;
        }

        public void setFb_id(String fb_id) {
            this.fb_id = fb_id;
        }

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getProfile_cover() {
            return profile_cover;
        }

        public String getProfile_cover_type() {
            return profile_cover_type;
        }

        public int getHootCount() {
            return hootCount;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public List<SettingsBean> getSettings() {
            return settings;
        }

        /**
         * The user's notification and privacy settings, the same ten ints that UpdateSetting
         * sends.
         */
        public static class SettingsBean extends UpdateSettingRequest {
        }
    }
}

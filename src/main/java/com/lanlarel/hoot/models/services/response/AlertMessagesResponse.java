package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of GetAlertMessages and UpdateAlertRead (api/Hoot/...), shown on the alerts tab:
 * one page of alerts, their total, how many are unread and how many requests are pending.
 */
public class AlertMessagesResponse extends CommonCheckResponse {

    private int totalcount;
    private int unread_count;
    private int penddingcount;
    private List<DataBean> data;

    public int getTotalcount() {
        return totalcount;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public int getPenddingcount() {
        return penddingcount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One alert. type names what happened (a like, a comment, a request…); the hoot fields are
     * empty for alerts about a user.
     */
    public static class DataBean {

        private String type;
        private String message;
        private String sended_at;
        private String sender_userid;
        private String user_name;
        private String full_name;
        private String Profil_Url;
        private boolean isAdmin;
        private String hootid;
        private String hoot_name;
        private String hoot_image;

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getSended_at() {
            return sended_at;
        }

        public String getSender_userid() {
            return sender_userid;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getProfil_Url() {
            return Profil_Url;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public String getHootid() {
            return hootid;
        }

        public String getHoot_name() {
            return hoot_name;
        }

        public String getHoot_image() {
            return hoot_image;
        }
    }
}

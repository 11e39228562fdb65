package com.lanlarel.hoot.models.services.response;

/**
 * Reply of GetUpdateVersion (api/User/GetUpdateVersion), read at the splash screen: the latest
 * version of the app and whether this one must update.
 */
public class GetUpdateResponse {

    private String status;
    private MessageBean message;

    public String getStatus() {
        return status;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        private String latest_version;
        private boolean isUpdate;

        public String getLatest_version() {
            return latest_version;
        }

        public boolean isIsUpdate() {
            return isUpdate;
        }
    }
}

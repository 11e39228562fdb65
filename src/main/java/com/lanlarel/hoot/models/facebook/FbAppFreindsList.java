package com.lanlarel.hoot.models.facebook;

import java.util.List;

/**
 * The user's Facebook friends who also use the app (the Graph friends reply, read with Gson in
 * RegisterFBFriendsList), shown by FbAppFriendsListAdapter after a Facebook sign-up.
 */
public class FbAppFreindsList {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One friend. isAdded is not a Graph key: it stays 0 (not added) until the app sets the
     * request status that AddFriendAsHootr returns.
     */
    public static class DataEntity {

        private String id;
        private String name;
        private SocialUserProfile.PictureBean picture;
        private int isAdded;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public SocialUserProfile.PictureBean getPicture() {
            return picture;
        }

        public int getIsAdded() {
            return isAdded;
        }

        public void setIsAdded(int isAdded) {
            this.isAdded = isAdded;
        }
    }
}

package com.lanlarel.hoot.models.services.request;

import java.util.List;

/**
 * Body of makeHootPrivate (api/Hoot/HootPrivateVersion1_1): the followers who may still see the
 * hoot once it is private.
 */
public class PrivateHootRequest {

    private List<FriendListBean> FriendList;

    public List<FriendListBean> getFriendList() {
        return FriendList;
    }

    public void setFriendList(List<FriendListBean> FriendList) {
        this.FriendList = FriendList;
    }

    public static class FriendListBean {

        private String _Id;

        public void set_Id(String _Id) {
            this._Id = _Id;
        }
    }
}

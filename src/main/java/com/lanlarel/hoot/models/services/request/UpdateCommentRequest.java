package com.lanlarel.hoot.models.services.request;

/**
 * Body of UpdateComment (api/Hoot/UpdateComment): a new comment when _id is empty, else the new
 * text of the comment with that id. HootCommentResponse.DataBean uses the same key names.
 */
public class UpdateCommentRequest {

    private String _id;
    private String HootId;
    private String UserId;
    private String comment;
    private boolean isAdmin;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setHootId(String HootId) {
        this.HootId = HootId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }
}

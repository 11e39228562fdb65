package com.lanlarel.hoot.models.services.response;

/**
 * Reply of UpdateLike (api/Hoot/UpdateLike): the hoot's like and comment counts after the change.
 */
public class LikeUnlikeResponse extends CommonCheckResponse {

    private int likeCount;
    private int commentcount;

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentcount() {
        return commentcount;
    }
}

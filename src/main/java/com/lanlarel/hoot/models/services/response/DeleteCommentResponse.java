package com.lanlarel.hoot.models.services.response;

/**
 * Reply of DeleteComment (api/Hoot/DeleteComment): the hoot's comment and like counts after the
 * change, which the comments screen hands back to the feed.
 */
public class DeleteCommentResponse extends CommonCheckResponse {

    private int commentCount;
    private int likeCount;

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}

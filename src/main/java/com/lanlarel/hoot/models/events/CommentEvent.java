/*
 * Bundles a hoot id with its comment and like counts; all three are set once by the constructor
 * and never changed, as no setters exist.
 */
package com.lanlarel.hoot.models.events;

public class CommentEvent {
    private String hootId;
    private int commentCount, likeCount;

    public CommentEvent(String hootId, int commentCount, int likeCount) {
        this.hootId = hootId;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
    }

    public String getHootId() {
        return hootId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}

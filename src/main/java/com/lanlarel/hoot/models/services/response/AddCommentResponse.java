package com.lanlarel.hoot.models.services.response;

/**
 * Reply of UpdateComment (api/Hoot/UpdateComment): the counts of DeleteCommentResponse and the
 * comment as the server saved it.
 */
public class AddCommentResponse extends DeleteCommentResponse {

    private HootCommentResponse.DataBean data;

    public HootCommentResponse.DataBean getData() {
        return data;
    }
}

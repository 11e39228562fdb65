package com.lanlarel.hoot.models.services.response;

/**
 * Reply of CreateHoot (api/Hoot/CreateHoot): the hoot as the server saved it, with its _Id.
 */
public class CreateHootResponse extends CommonCheckResponse {

    private MyHootResponse.DataBean data;

    public MyHootResponse.DataBean getData() {
        return data;
    }
}

package com.lanlarel.hoot.models.services.response;

/**
 * Reply of UpdatePublishHoot (api/Hoot/PublishHoot_V_2_0): the hoot's new status, 0 unpublished,
 * 1 published, 2 in progress (the video is still being made).
 */
public class HootPublishResponce extends CommonCheckResponse {

    private int hoot_status;

    public int getHoot_status() {
        return hoot_status;
    }
}

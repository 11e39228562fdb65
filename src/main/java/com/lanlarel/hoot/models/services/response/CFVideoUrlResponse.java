package com.lanlarel.hoot.models.services.response;

/**
 * Reply of GetCloudfrontSecureURL (api/Hoot/GetCloudfrontSecureURL): a signed URL for a hoot's
 * video file.
 */
public class CFVideoUrlResponse extends CommonCheckResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}

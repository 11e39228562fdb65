package com.lanlarel.hoot.interfaces;

/**
 * Callback when Pre-signed url is generated or any error occurred
 *
 */
public interface PreSignedUrlCallBackResponse {
    //Call Back on Success full PreSignedUrl Generated
    void onSuccess(String url);

    /**
     * Failure carries no detail; only success receives the generated url.
     */
    void onFailure();
}

/*
 * Exchanges a stream path for a secure CloudFront URL through the API endpoint as soon as the
 * object is constructed. The answer arrives asynchronously through Retrofit's enqueue and is
 * passed on through the CallBack interface. onSuccess receives the returned URL when the response
 * is successful and its status is "1"; every other outcome calls onFailure.
 */
package com.lanlarel.hoot.services;

import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.models.services.response.CFVideoUrlResponse;
import com.lanlarel.hoot.utils.HLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCFVideoUrl {

    private String TAG = GetCFVideoUrl.class.getSimpleName();

    public GetCFVideoUrl(String streamUrl, final CallBack callBack) {
        Call<CFVideoUrlResponse> call = HootController.getInstance().getHootApiEndpoint().GetCloudfrontSecureURL(streamUrl);

        call.enqueue(new Callback<CFVideoUrlResponse>() {
            @Override
            public void onResponse(Call<CFVideoUrlResponse> call, Response<CFVideoUrlResponse> response) {

                // A null body or status throws inside this try, and the catch reports it as
                // onFailure. An exception thrown by the caller's onSuccess is caught in the same
                // way.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            callBack.onSuccess(response.body().getUrl());
                        } else {
                            callBack.onFailure();
                        }
                    } else {
                        callBack.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure();
                }
            }

            @Override
            public void onFailure(Call<CFVideoUrlResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                callBack.onFailure();
            }
        });
    }

    /**
     * Implemented by callers to receive the outcome of the lookup; GetCFVideoUrl keeps no result
     * of its own.
     */
    public interface CallBack {
        void onSuccess(String url);

        void onFailure();
    }
}

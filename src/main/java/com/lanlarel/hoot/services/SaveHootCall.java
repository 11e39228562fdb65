/*
 * Sends a create-hoot request through the authorised API as soon as the object is constructed, and
 * routes the answer. Status "1" passes the full response to the caller's onSuccess, status "5"
 * sends the user back to login, and any other status shows the server's message as a toast. HTTP
 * error codes lead to logout or a toast. Only a transport failure reaches the caller's onFailure.
 * If the network is unavailable or the authorised service is null, nothing is sent and no callback
 * runs.
 */
package com.lanlarel.hoot.services;

import android.app.Activity;
import android.content.Context;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;
import com.lanlarel.hoot.models.services.response.CreateHootResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveHootCall {

    public SaveHootCall(final Context context, CreateHootRequest createHootRequest, final CallBackResponse callBack) {
        // These early returns are silent: the caller receives neither onSuccess nor onFailure.
        if (!HootUtils.isNetworkAvailable(context)) {
            return;
        }

        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }

        Call<CreateHootResponse> call = HootController.getInstance().getHootrAuthorisedService().CreateHoot(createHootRequest);

        call.enqueue(new Callback<CreateHootResponse>() {
            @Override
            public void onResponse(Call<CreateHootResponse> call, Response<CreateHootResponse> response) {


                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // A null status is handled by the default case.
                    switch (status == null ? "" : status) {
                        case "1":
                            callBack.onSuccess(response);
                            break;
                        case "2":
                            HootUtils.showToast(context, message);
                            break;
                        case "5":
                            // The cast requires the constructor's context to be an Activity; any
                            // other context throws ClassCastException here.
                            HootUtils.backToLogin((Activity) context);
                            break;
                        case "3":
                            HootUtils.showToast(context, message);
                            break;
                        default:
                            HootUtils.showToast(context, message);
                            break;
                    }
                } else {
                    // The response codes are compared in this order, and the first match wins.
                    if (response.code() == HootConstants.UNAUTHORISED) {   //Unauthorised
                        HootLogout.logoutUser(context);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {   //Bad Request
                        // This toast shows the HTTP reason phrase from response.message(), not a
                        // message from the body.
                        HootUtils.showToast(context, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {  //Internal server error
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        // This branch is also reached by a successful response whose body is null,
                        // which shows the body's message when a body exists and otherwise the
                        // generic retry message.
                        if (response.body() != null) {  //Other failures
                            HootUtils.showToast(context, response.body().getMessage());
                        } else {
                            HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateHootResponse> call, Throwable t) {
                // Only a network or conversion failure gets here; every HTTP response, including
                // errors, is handled in onResponse.
                callBack.onFailure();
            }

        });
    }

    /**
     * Implemented by callers; onSuccess receives the raw Retrofit response, so the caller reads
     * the created hoot from its body.
     */
    public interface CallBackResponse {
        void onSuccess(Response<CreateHootResponse> response);

        void onFailure();
    }
}

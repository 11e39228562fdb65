/*
 * Checks with the authorised API whether a hoot is private as soon as the object is constructed,
 * and shares the hoot only if the server says it is public. The request goes through Retrofit's
 * enqueue, so the constructor returns before the answer arrives and the caller gets no result
 * back. Every outcome is handled inside the callback, either by the share step or by a toast.
 */
package com.lanlarel.hoot.services;

import android.content.Context;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.CheckHootPrivate;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.utils.HLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckHootIsPrivate {

    private String TAG = CheckHootIsPrivate.class.getSimpleName();

    public CheckHootIsPrivate(final Context context, final MyHootResponse.DataBean hoot) {

        // Only the hoot's id is sent to the server; the callback keeps the whole hoot object so it
        // can hand it to the share step.
        Call<CheckHootPrivate> call = HootController.getInstance().getHootrAuthorisedService().CheckHootPrivate(hoot.get_Id());

        call.enqueue(new Callback<CheckHootPrivate>() {
            @Override
            public void onResponse(Call<CheckHootPrivate> call, Response<CheckHootPrivate> response) {
                try {
                    // Sharing happens only when status is "1" and isPrivate is "false", compared
                    // case-insensitively. Any other value, or an unsuccessful response, shows the
                    // can't-share toast. A null body or field throws, and the catch below shows
                    // the can't-share toast.
                    if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
                        if (response.body().getIsPrivate().equalsIgnoreCase("false")) {
                            // The context passed to the constructor is used here, after the
                            // response arrives, so it must still be able to start sharing at that
                            // point.
                            HootUtils.shareHootHandling(context, hoot);     //share hoot
                        } else {
                            HootUtils.showToast(context, context.getString(R.string.cant_share_message));
                        }
                    } else {
                        HootUtils.showToast(context, context.getString(R.string.cant_share_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(context, context.getString(R.string.cant_share_message));
                }
            }

            // A transport failure is only logged, and the user sees nothing, unlike the response
            // paths above, which each end in a share or a toast.
            @Override
            public void onFailure(Call<CheckHootPrivate> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
            }
        });
    }
}

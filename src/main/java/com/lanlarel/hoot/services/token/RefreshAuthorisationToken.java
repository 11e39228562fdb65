/*
 * Swaps the stored refresh token for a new token pair. The constructor reads the refresh token and
 * enqueues the request at once, with no progress dialog. It uses the same preference keys and
 * success rules as the password login in AppAuthorisationToken. A successful refresh therefore
 * overwrites both stored tokens before the nested Response callback hears the outcome.
 */
package com.lanlarel.hoot.services.token;

import android.content.Context;

import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.AuthorisationTokenResponse;
import com.lanlarel.hoot.utils.HLog;

import retrofit2.Call;
import retrofit2.Callback;

public class RefreshAuthorisationToken {
    private String TAG = RefreshAuthorisationToken.class.getSimpleName();
    // App to Hoot Api Server auth. token client id.
    private final String CLIENT_ID = "hootapp";
    private final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    private Context mContext;

    public RefreshAuthorisationToken(Context mContext, final Response callback) {
        super();
        this.mContext = mContext;
        // The refresh token is read once, when the object is built; later changes to the
        // preference do not affect this request.
        Call<AuthorisationTokenResponse> call = HootController.getInstance().getHootApiEndpoint().RefreshAuthorisation(GRANT_TYPE_REFRESH_TOKEN, HootPref.getApplicationPreferences(mContext, HootConstants.REFRESH_TOKEN, ""), CLIENT_ID);
        //asynchronous call
        call.enqueue(new Callback<AuthorisationTokenResponse>() {
            @Override
            public void onResponse(Call<AuthorisationTokenResponse> call, retrofit2.Response<AuthorisationTokenResponse> response) {
                try {
                    // Success needs a 2xx response with a body and a non-empty access token; any
                    // other result calls onFailure.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        if (HootUtils.isNullOrEmpty(response.body().getAccess_token())) {
                            callback.onFailure();
                        } else {
                            HootPref.setApplicationPreferences(mContext, HootConstants.AUTH_TOKEN, response.body().getAccess_token());
                            // The old refresh token is replaced by the one just returned, so the
                            // next refresh uses the new one.
                            HootPref.setApplicationPreferences(mContext, HootConstants.REFRESH_TOKEN, response.body().getRefresh_token());
                            callback.onSuccess();
                        }
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<AuthorisationTokenResponse> call, Throwable t) {
                // The throwable is logged here, since the callback gets no error details.
                HLog.e(TAG, "onFailure: ", t);
                callback.onFailure();
            }
        });
    }

    /**
     * Outcome of a refresh. onSuccess runs after both tokens are stored, and onFailure runs on any
     * rejection, exception or transport error.
     */
    public interface Response {
        public void onSuccess();

        public void onFailure();
    }

}

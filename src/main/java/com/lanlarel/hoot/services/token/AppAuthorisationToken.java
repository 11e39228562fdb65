/*
 * Logs a user in with email and password to get API tokens. All the work starts in the
 * constructor, so creating the object is enough. It shows a progress dialog, then enqueues an
 * asynchronous password-grant request. Both Retrofit callbacks hide the dialog first, then report
 * through IOnAuthorisation. On success the access and refresh tokens are stored in preferences,
 * where RefreshAuthorisationToken later reads the refresh token.
 */
package com.lanlarel.hoot.services.token;

import android.content.Context;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnAuthorisation;
import com.lanlarel.hoot.models.services.response.AuthorisationTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppAuthorisationToken {
    private String TAG = AppAuthorisationToken.class.getSimpleName();
    // App to Hoot Api Server auth. token client id.
    private final String CLIENT_ID = "hootapp";
    private final String GRANT_TYPE_PASSWORD = "password";
    private Context mContext;
    private IOnAuthorisation authorisationCallback;

    public AppAuthorisationToken(Context mContext, String email, String password, IOnAuthorisation authorisationCallback) {
        super();
        this.mContext = mContext;
        this.authorisationCallback = authorisationCallback;
        HootUtils.showProgressDialog(this.mContext, this.mContext.getString(R.string.msg_please_wait));
        // The dialog is shown before the request is enqueued, so each callback path must hide it.
        Call<AuthorisationTokenResponse> call = HootController.getInstance().getHootApiEndpoint().NewAuthorisation(GRANT_TYPE_PASSWORD, email, password, CLIENT_ID);
        //asynchronous call
        call.enqueue(new Callback<AuthorisationTokenResponse>() {
            @Override
            public void onResponse(Call<AuthorisationTokenResponse> call, Response<AuthorisationTokenResponse> response) {
                HootUtils.hideProgressDialog(mContext);
                try {
                    // Success needs a non-null response, a 2xx status and a body. Even then, a
                    // null or empty access token counts as failure.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        if (HootUtils.isNullOrEmpty(response.body().getAccess_token())) {
                            authorisationCallback.onAuthorisationFail();
                        } else {
                            // Tokens are saved before onAuthorisationSuccess, so the callback can
                            // read them at once.
                            HootPref.setApplicationPreferences(mContext, HootConstants.AUTH_TOKEN, response.body().getAccess_token());
                            HootPref.setApplicationPreferences(mContext, HootConstants.REFRESH_TOKEN, response.body().getRefresh_token());
                            authorisationCallback.onAuthorisationSuccess();
                        }
                    } else {
                        authorisationCallback.onAuthorisationFail();
                    }
                } catch (Exception e) {
                    // Any exception inside the try, including one thrown by onAuthorisationSuccess
                    // itself, ends in onAuthorisationFail.
                    e.printStackTrace();
                    authorisationCallback.onAuthorisationFail();
                }
            }

            @Override
            public void onFailure(Call<AuthorisationTokenResponse> call, Throwable t) {
                // Transport failures, such as no network, also hide the dialog and report failure.
                HootUtils.hideProgressDialog(mContext);
                authorisationCallback.onAuthorisationFail();
            }
        });
    }

}

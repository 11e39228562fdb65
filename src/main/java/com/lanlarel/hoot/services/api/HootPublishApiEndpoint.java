/*
 * Declares a one-method Retrofit interface that publishes or unpublishes a hoot on the older
 * PublishHoot path, with hoot id, user id and flag as path segments.
 */
package com.lanlarel.hoot.services.api;

import com.lanlarel.hoot.models.services.response.HootPublishResponce;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HootPublishApiEndpoint {

    @POST("api/Hoot/PublishHoot/{hootid}/{userid}/{isPublish}")
    Call<HootPublishResponce> UpdatePublishHoot(@Path("hootid") String hootid,
                                                 @Path("userid") String userid, @Path("isPublish") boolean isPublish);
}

/*
 * Declares, as a Retrofit interface, the client's HTTP calls to the backend's User, Friend and
 * Hoot API and its token endpoint; Retrofit generates the implementation at runtime, and each
 * method only describes one request. Paths carry no leading slash, so they resolve against the
 * base URL of whichever Retrofit instance creates the proxy. Each method returns a Call that sends
 * nothing until the caller runs execute() or enqueue(), and a Call runs once, so a retry needs
 * clone(). Annotations decide whether an argument becomes a path segment, query parameter, form
 * field, multipart part or converted body, and the instance's converter turns replies into the
 * response model types.
 */
package com.lanlarel.hoot.services.api;

import com.lanlarel.hoot.models.SequentialDataForHootVideo;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;
import com.lanlarel.hoot.models.services.request.PrivateHootRequest;
import com.lanlarel.hoot.models.services.request.UpdateCommentRequest;
import com.lanlarel.hoot.models.services.request.UpdateSettingRequest;
import com.lanlarel.hoot.models.services.request.UserNameRequest;
import com.lanlarel.hoot.models.services.response.AcceptRejectResponse;
import com.lanlarel.hoot.models.services.response.AddCommentResponse;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.AlertMessagesResponse;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.models.services.response.AuthorisationTokenResponse;
import com.lanlarel.hoot.models.services.response.BlockUsersList;
import com.lanlarel.hoot.models.services.response.CFVideoUrlResponse;
import com.lanlarel.hoot.models.services.response.CheckHootPrivate;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.CreateHootResponse;
import com.lanlarel.hoot.models.services.response.DeleteCommentResponse;
import com.lanlarel.hoot.models.services.response.DiscoverHooters;
import com.lanlarel.hoot.models.services.response.FBUsersList;
import com.lanlarel.hoot.models.services.response.GetUpdateResponse;
import com.lanlarel.hoot.models.services.response.GoogleUsersList;
import com.lanlarel.hoot.models.services.response.HootCommentResponse;
import com.lanlarel.hoot.models.services.response.HootDetailResponse;
import com.lanlarel.hoot.models.services.response.HootLikeResponse;
import com.lanlarel.hoot.models.services.response.HootPublishResponce;
import com.lanlarel.hoot.models.services.response.LikeUnlikeResponse;
import com.lanlarel.hoot.models.services.response.MyFollowersResponse;
import com.lanlarel.hoot.models.services.response.MyFriendsResponse;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.models.services.response.OtherUserResponse;
import com.lanlarel.hoot.models.services.response.PendingFollowers;
import com.lanlarel.hoot.models.services.response.PendingHooters;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.models.services.response.UploadHootItemResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several paths are declared by more than one method (RegisterUserV_1_1, UpdateAccountV_1_1,
 * UploadHootItem, UpdateHootHeader, HootPrivateVersion1_1, token); the variants differ only in
 * which parts, fields or body they send, so the caller picks the one matching the data it holds.
 */
public interface HootApiEndpoint {

    /**
     * The request object is serialized by the Retrofit instance's converter into the request body.
     */
    @POST("api/User/CheckUserName")
    Call<CommonCheckResponse> CheckUserName(@Body UserNameRequest userNameRequest);

    /**
     * The email goes into the URL path, which Retrofit percent-encodes because encoded is not set;
     * a null path value makes Retrofit throw IllegalArgumentException when the request is built,
     * and the trailing slash is sent as written.
     */
    @GET("api/User/CheckDuplicateEmail/{email}/")
    Call<CommonCheckResponse> CheckDuplicateEmail(@Path("email") String email);

    /**
     * Every argument is a query parameter on a POST with no body; Retrofit leaves out any query
     * parameter whose value is null.
     */
    @POST("api/User/AppLaunch")
    Call<AppConfigResponse> AppLaunch(@Query("userId") String userId, @Query("device_type") String device_type,
                                      @Query("device_token") String device_token, @Query("appversion") String appversion,
                                      @Query("updateddate") String updateddate);
    /**
     * Multipart request with only the "data" part; RegisterUserWithFile below hits the same path
     * and adds a photo part.
     */
    @Multipart
    @POST("api/User/RegisterUserV_1_1")
    Call<RegisterUserResponse> RegisterUserWithoutFile(@Part("data") RequestBody hootr);

    @Multipart
    @POST("api/User/RegisterUserV_1_1")
    Call<RegisterUserResponse> RegisterUserWithFile(@Part("data") RequestBody hootr, @Part MultipartBody.Part photo);

    /**
     * Credentials and device details travel as query parameters in the URL of a POST that has no
     * body.
     */
    @POST("api/User/LoginUser")
    Call<RegisterUserResponse> LoginUser(@Query("userName") String userName, @Query("password") String password,
                                         @Query("devicetoken") String devicetoken, @Query("devicetype") String devicetype,
                                         @Query("appversion") String appversion);

    @GET("api/User/GetAccount/{id}")
    Call<RegisterUserResponse> GetAccount(@Path("id") String id);

    /**
     * The first of three variants of the same account update: both images, data only, or one
     * image.
     */
    @Multipart
    @POST("api/User/UpdateAccountV_1_1")
    Call<RegisterUserResponse> UpdateAccountBothCoverPic(@Part("data") RequestBody userData,
                                                         @Part MultipartBody.Part profilePic, @Part MultipartBody.Part coverPic);

    @Multipart
    @POST("api/User/UpdateAccountV_1_1")
    Call<RegisterUserResponse> UpdateAccountOnlyWithData(@Part("data") RequestBody userData);

    /**
     * Because the form name lives inside the part, the name the caller gives coverOrPic is the
     * only thing in the request that separates a cover image from a profile picture.
     */
    @Multipart
    @POST("api/User/UpdateAccountV_1_1")
    Call<RegisterUserResponse> UpdateAccountWithCoverOrPic(@Part("data") RequestBody userData, @Part MultipartBody.Part coverOrPic);

    /**
     * All four values are URL query parameters; the Java parameter userId binds to the lowercase
     * key "userid".
     */
    @POST("api/User/ChangePassword")
    Call<CommonCheckResponse> ChangePassword(@Query("userid") String userId,
                                             @Query("email") String email, @Query("oldpassword") String oldpassword,
                                             @Query("newpassword") String newpassword);

    @POST("api/User/ForgotPassword")
    Call<CommonCheckResponse> ForgotPassword(@Query("email") String email);

    @POST("api/User/LogOff")
    Call<CommonCheckResponse> LogOff(@Query("userid") String userid, @Query("devicetoken") String devicetoken);

    /**
     * With encoded = true Retrofit inserts searchString as given, so the caller must
     * percent-encode it first: "a b&c" has to arrive as "a%20b%26c", or the space breaks the URL
     * and the ampersand starts a new parameter. Page and PageSize are sent as their decimal text.
     */
    @GET("api/Hoot/GetAllHootsVersion1_1")
    Call<MyHootResponse> GetAllHoots(@Query("UserId") String userId, @Query("Page") int Page,
                                     @Query("PageSize") int PageSize, @Query(value = "searchString", encoded = true) String searchString);

    /**
     * Argument order differs from GetAllHoots: the search string comes before Page and PageSize,
     * although the query keys are the same.
     */
    @GET("api/Friend/GetHootrsAllList")
    Call<MyFriendsResponse> GetFriendsList(@Query("userId") String userId,
                                           @Query(value = "searchString", encoded = true) String searchString, @Query("Page") int Page,
                                           @Query("PageSize") int PageSize);

    /**
     * Sends both userId and loginUserId as separate query keys, plus the same pre-encoded search
     * and paging as GetFriendsList.
     */
    @GET("api/Friend/GetHootrsForOtherUserList")
    Call<MyFriendsResponse> GetOtherUserFriendsList(@Query("userId") String userId,
                                                    @Query("loginUserId") String loginUserId,  @Query(value = "searchString", encoded = true) String searchString, @Query("Page") int Page,
                                                    @Query("PageSize") int PageSize);


    @GET("api/Friend/GetFollowerList")
    Call<MyFollowersResponse> GetFollowerList(@Query("userId") String userId, @Query(value = "searchString", encoded = true) String searchString, @Query("Page") int Page,
                                              @Query("PageSize") int PageSize);

    @GET("api/Friend/GetOtherFollowerList")
    Call<MyFollowersResponse> GetOtherFollowerList(@Query("userId") String userId, @Query("loginUserId") String loginUserId, @Query(value = "searchString", encoded = true) String searchString, @Query("Page") int Page,
                                                   @Query("PageSize") int PageSize);

    /**
     * The only follower-list call without paging or search; it sends a hootid instead.
     */
    @GET("api/Friend/GetAllFollowerList")
    Call<MyFollowersResponse> GetFollowerAllList(@Query("userId") String userId, @Query("hootid") String hootid);

    @GET("api/Friend/GetHootrsWithRequest/{userid}")
    Call<RegisterUserResponse> GetHootrs(@Path(value = "userid") String userId);

    /**
     * A boolean path value is written as "true" or "false" in its segment; version is a query
     * parameter and is omitted when null.
     */
    @GET("api/Friend/AddFriend/{friendId}/{userId}/{isFbId}")
    Call<AddFriendResponse> AddFriendAsHootr(@Path(value = "friendId") String friendId, @Path(value = "userId") String userId, @Path(value = "isFbId") boolean isFbId, @Query(value = "version") String version);

    @GET("api/Friend/RemoveFriend/{friendId}/{userId}/{isFbId}")
    Call<CommonCheckResponse> RemoveFriendFromHootr(@Path(value = "friendId") String friendId,
                                                    @Path(value = "userId") String userId, @Path(value = "isFbId") boolean isFbId);

    @GET("api/Friend/AcceptRequest/{friendId}/{userId}")
    Call<AcceptRejectResponse> AcceptFriendRequest(@Path(value = "friendId") String friendId, @Path(value = "userId") String userId);

    /**
     * filename is an ordinary query parameter, so Retrofit encodes it and callers pass it raw.
     */
    @GET("api/Hoot/GetCloudfrontSecureURL")
    Call<CFVideoUrlResponse> GetCloudfrontSecureURL(@Query("filename") String filename);

    @POST("api/Hoot/CreateHoot")
    Call<CreateHootResponse> CreateHoot(@Body CreateHootRequest createHootRequest);

    /**
     * Same endpoint as UploadHootItemForImage; the video form sends three file parts and the image
     * form two, alongside the shared "data" part.
     */
    @Multipart
    @POST("api/Hoot/UploadHootItem")
    Call<UploadHootItemResponse> UploadHootItemForVideo(@Part("data") RequestBody upHootData, @Part MultipartBody.Part videoFile, @Part MultipartBody.Part imageFile,
                                                        @Part MultipartBody.Part thumbnailFile);


    @Multipart
    @POST("api/Hoot/UploadHootItem")
    Call<UploadHootItemResponse> UploadHootItemForImage(@Part("data") RequestBody upHootData, @Part MultipartBody.Part imageFile, @Part MultipartBody.Part thumbnailFile);

    /**
     * Unlike the other search calls, searchString here is not marked encoded, so Retrofit encodes
     * it itself; passing an already encoded value would double it, turning "%20" into "%2520".
     */
    @GET("api/Hoot/GetMyHoots")
    Call<MyHootResponse> GetMyHoots(@Query("userid") String userid, @Query("searchString") String searchString, @Query("Page") int page, @Query("PageSize") int pageSize);

    /**
     * Sends every hoot header field as a query parameter with no body;
     * UpdateHootHeaderWithFileInfo posts to the same path with the same keys and adds the
     * sequential data as a body.
     */
    @POST("api/Hoot/UpdateHootHeader")
    Call<CommonCheckResponse> UpdateHootHeader(@Query("hootid") String hootid, @Query("hootname") String hootname, @Query("hootdescription") String description, @Query("audioid") String audioId, @Query("hootstartdate") String hootstartdate, @Query("userid") String userid, @Query("isaudioupdate") boolean isaudioupdate);

    @POST("api/Hoot/UpdateHootHeader")
    Call<CommonCheckResponse> UpdateHootHeaderWithFileInfo(@Query("hootid") String hootid, @Query("hootname") String hootname, @Query("hootdescription") String description, @Query("audioid") String audioId, @Query("hootstartdate") String hootstartdate, @Query("userid") String userid, @Query("isaudioupdate") boolean isaudioupdate, @Body SequentialDataForHootVideo sequentialData);

    /**
     * Paging is in the path rather than the query: page 2 with size 20 for hoot "h1" and user "u1"
     * gives "api/Hoot/GetHootLike/h1/u1/2/20".
     */
    @GET("api/Hoot/GetHootLike/{hootid}/{UserId}/{Page}/{PageSize}")
    Call<HootLikeResponse> GetHootLike(@Path(value = "hootid") String hootid, @Path(value = "UserId") String userId, @Path("Page") int Page, @Path("PageSize") int PageSize);

    @GET("api/Hoot/GetHootComment/{hootid}/{UserId}/{Page}/{PageSize}")
    Call<HootCommentResponse> GetHootComment(@Path(value = "hootid") String hootid, @Path(value = "UserId") String userId, @Path("Page") int Page, @Path("PageSize") int PageSize);

    @GET("api/Hoot/GetHootDetails")
    Call<HootDetailResponse> GetHootDetail(@Query(value = "hootid") String hootid, @Query(value = "userid") String userId);

    /**
     * FormUrlEncoded puts these fields in an application/x-www-form-urlencoded body instead of the
     * URL; booleans become "true" or "false", and a null field is left out.
     */
    @FormUrlEncoded
    @POST("api/Hoot/UpdateLike")
    Call<LikeUnlikeResponse> UpdateLike(@Field("hootId") String hootId, @Field("userId") String userId, @Field("like_flag") boolean like_flag, @Field("isAdmin") boolean isAdmin);

    /**
     * Mixes a version query parameter with a converted request body on one POST.
     */
    @POST("api/Hoot/UpdateComment")
    Call<AddCommentResponse> UpdateComment(@Query("version") String version, @Body UpdateCommentRequest updateCommentRequest);

    @GET("api/Hoot/DeleteComment/{commentid}/{userid}")
    Call<DeleteCommentResponse> DeleteComment(@Path("commentid") String commentid, @Path("userid") String userid);

    /**
     * Binding goes by the annotation value, not the Java name, so the parameter hookid fills the
     * {hootid} segment.
     */
    @GET("api/Hoot/DeleteHoot/{hootid}/{userid}")
    Call<CommonCheckResponse> DeleteHoot(@Path("hootid") String hookid, @Path("userid") String userid);

    /**
     * The whole list of item ids is converted as the body, and no other parameters are sent.
     */
    @POST("api/Hoot/DeleteHootItem")
    Call<CommonCheckResponse> DeleteHootItem(@Body List<String> itemIds);

    @POST("api/User/GoogleAuthenticationForAppUsers")
    Call<CommonCheckResponse> GoogleAuthenticationForAppUsers(@Query(value = "userid") String userid,
                                                              @Query(value = "g_id") String g_id, @Query(value = "oAuthtoken") String oAuthtoken);

    @POST("api/User/FBAuthenticationForAppUsers")
    Call<CommonCheckResponse> FBAuthenticationForAppUsers(@Query(value = "userid") String userid,
                                                          @Query(value = "fb_id") String fb_id, @Query(value = "access_token") String access_token);

    /**
     * The userName argument is sent under the query key "email", and login_type tells the endpoint
     * which social login the login_id belongs to.
     */
    @POST("api/User/FBLoginV_1_1")
    Call<RegisterUserResponse> SocialLogin(@Query("email") String userName,
                                           @Query("login_id") String loginId, @Query("devicetoken") String devicetoken, @Query("devicetype") String devicetype,
                                           @Query("appversion") String appversion, @Query("login_type") String login_type);

    /**
     * Targets PublishHoot_V_2_0; HootPublishApiEndpoint declares the same method name against the
     * older PublishHoot path.
     */
    @POST("api/Hoot/PublishHoot_V_2_0/{hootid}/{userid}/{isPublish}")
    Call<HootPublishResponce> UpdatePublishHoot(@Path("hootid") String hootid,
                                                @Path("userid") String userid, @Path("isPublish") boolean isPublish);

    /**
     * Overload of makeHootPrivate; this one also sends a PrivateHootRequest body, while the one
     * below posts the same query keys with no body.
     */
    @POST("api/Hoot/HootPrivateVersion1_1")
    Call<CommonCheckResponse> makeHootPrivate(@Query("hootid") String hootid, @Query("IsPrivate") boolean IsPrivate, @Body PrivateHootRequest privateHootRequest);

    /**
     * The parameter named userid is sent under the query key "hootid", so callers must pass a hoot
     * id.
     */
    @GET("api/User/CheckHootPrivate")
    Call<CheckHootPrivate> CheckHootPrivate(@Query("hootid") String userid);

    @POST("api/Hoot/HootPrivateVersion1_1")
    Call<CommonCheckResponse> makeHootPrivate(@Query("hootid") String hootid, @Query("IsPrivate") boolean IsPrivate);

    /**
     * The user id goes in the query and the settings go in the converted body.
     */
    @POST("api/User/UpdateSetting")
    Call<CommonCheckResponse> UpdateSetting(@Query("userid") String userid, @Body UpdateSettingRequest updateSettingRequest);

    /**
     * searchString is pre-encoded as in GetAllHoots, and the call pages with Page and PageSize.
     */
    @GET("api/Hoot/DiscoverHootsVersion1_1")
    Call<MyHootResponse> DiscoverHoots(@Query("userId") String userId, @Query(value = "searchString", encoded = true) String searchString, @Query("Page") int page, @Query("PageSize") int pageSize);

    @GET("api/User/DiscoverHootrs")
    Call<DiscoverHooters> DiscoverHooters(@Query("userId") String userId, @Query(value = "searchString", encoded = true) String searchString, @Query("Page") int page, @Query("PageSize") int pageSize);


    /**
     * Path "token" sits outside "api/" and takes form fields; the caller supplies grant_type along
     * with username, password and client_id.
     */
    @FormUrlEncoded
    @POST("token")
    Call<AuthorisationTokenResponse> NewAuthorisation(
            @Field("grant_type") String grant_type,
            @Field("username") String userName,
            @Field("password") String password,
            @Field("client_id") String client_id);

    /**
     * Same token endpoint, sending a refresh token instead of a username and password; grant_type
     * again comes from the caller.
     */
    @FormUrlEncoded
    @POST("token")
    Call<AuthorisationTokenResponse> RefreshAuthorisation(
            @Field("grant_type") String grant_type,
            @Field("refresh_token") String refreshToken,
            @Field("client_id") String client_id);

    @GET("api/User/GetUpdateVersion")
    Call<GetUpdateResponse> GetUpdateVersion(@Query(value = "deviceType") String deviceType);

    @POST("api/Hoot/ReportAsAbuseHoot")
    Call<CommonCheckResponse> ReportAsAbuseHoot(@Query(value = "userId") String userId, @Query("hootId") String hootId);

    /**
     * BlockUser uses the query key "userId", while unBlockFollowerUser sends "userid", so each
     * method's key must be kept as written.
     */
    @POST("api/Friend/BlockUser")
    Call<CommonCheckResponse> blockFollowerUser(@Query(value = "userId") String userId,
                                                @Query(value = "blockUserId") String blockUserId
    );

    /**
     * Paging goes in the path, as with GetHootLike: user id, then page, then page size.
     */
    @GET("api/Friend/GetPendingFollowerList/{userid}/{Page}/{PageSize}")
    Call<PendingFollowers> GetPendingFollowerList(@Path(value = "userid") String userId,
                                                  @Path(value = "Page") int page,
                                                  @Path(value = "PageSize") int pageSize
    );

    @GET("api/Friend/GetHootrPendingList/{userid}/{Page}/{PageSize}")
    Call<PendingHooters> GetHootrPendingList(@Path(value = "userid") String userId,
                                             @Path(value = "Page") int page,
                                             @Path(value = "PageSize") int pageSize
    );

    @POST("api/Hoot/ReportAsAbuseComment")
    Call<CommonCheckResponse> ReportAsAbuseComment(@Query(value = "userId") String userId, @Query("commentid") String commentId
    );

    @GET("api/Friend/GetBlockUserList/{userid}/{Page}/{PageSize}")
    Call<BlockUsersList> GetBlockUserList(
            @Path(value = "userid") String userId,
            @Path(value = "Page") int page,
            @Path(value = "PageSize") int pageSize
    );

    @POST("api/Friend/UnBlockUser")
    Call<CommonCheckResponse> unBlockFollowerUser(@Query(value = "userid") String userId, @Query("unblockUserId") String unBlockUserId
    );


    /**
     * Alerts are paged through path segments in the order user id, page, page size.
     */
    @GET("api/Hoot/GetAlertMessages/{userid}/{Page}/{PageSize}")
    Call<AlertMessagesResponse> GetAlertMessages(@Path("userid") String userId,
                                                 @Path("Page") int Page, @Path("PageSize") int PageSize);


    /**
     * Posts only the user id in the query and expects the same response type as GetAlertMessages.
     */
    @POST("api/Hoot/UpdateAlertRead")
    Call<AlertMessagesResponse> UpdateAlertRead(@Query("userid") String userId
    );

    /**
     * lastseen is an int and is sent as decimal text in the query.
     */
    @POST("api/Hoot/UpdateLastSeen")
    Call<CommonCheckResponse> UpdateLastSeen(@Query("hootid") String hootid, @Query("userid") String user_id, @Query("lastseen") int lastseen
    );

    /**
     * A GET with the user id as its only path segment, and it returns the account response type.
     */
    @GET("api/User/DeleteAccount/{userid}")
    Call<RegisterUserResponse> DeleteAccount(@Path(value = "userid") String userId
    );

    /**
     * The Facebook access token is sent as a query parameter next to the paging values.
     */
    @POST("api/Friend/PostHootrsFbAllList")
    Call<FBUsersList> PostHootrsFbAllList(@Query("userId") String userId,
                                          @Query("Page") int page,
                                          @Query("PageSize") int pageSize,
                                          @Query("AccessToken") String AccessToken
    );

    /**
     * Mirrors PostHootrsFbAllList, but sends a Google OAuth token under "oAuthToken".
     */
    @POST("api/Friend/PostHootrsGoogleAllList")
    Call<GoogleUsersList> PostHootrsGoogleAllList(@Query("userId") String userId,
                                                  @Query("Page") int page,
                                                  @Query("PageSize") int pageSize,
                                                  @Query("oAuthToken") String oAuthToken
    );


    /**
     * friendId fills the first segment and userId the second; swapping the arguments would request
     * a different pair.
     */
    @GET("api/User/GetOtherAccountDetail/{friendId}/{userId}")
    Call<OtherUserResponse> GetOtherAccountDetail(@Path(value = "friendId") String friendId, @Path(value = "userId") String userId);

    /**
     * Sends both userid and login_id; searchString must be pre-encoded, as with the other encoded
     * search calls.
     */
    @GET("api/Hoot/GetOtherProfileHootsVersion1_1")
    Call<MyHootResponse> GetOtherProfileHoots(@Query("userid") String userid, @Query("login_id") String login_id, @Query(value = "searchString", encoded = true) String searchString, @Query("Page") int page, @Query("PageSize") int pageSize);

}

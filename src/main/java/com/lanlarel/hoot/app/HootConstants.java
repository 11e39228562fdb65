/*
 * Holds app-wide constants: server and storage addresses, intent and bundle keys, size and time
 * limits, HTTP and server status codes, request codes and paging defaults. Many fields are public
 * static but not final, so any code can change them while the app runs. Only the final fields with
 * literal values are compile-time constants that can serve as switch case labels.
 */
package com.lanlarel.hoot.app;

import android.os.Environment;

import com.facebook.FacebookSdk;
import com.lanlarel.hoot.R;

import java.io.File;

public class HootConstants {

    public static String TAB_POSITION = "tab_position";
    public static final int REQUEST_CODE_UPDATE_PROFILE = 1001;
    public static final int REQUEST_CODE_PROFILE = 2001;

    public static final String SERVICE_URL = "http://www.company.example/";
    public static final String HOOT_PUBLISH_SERVICE_URL = "http://www.company.example/";
    public static final String CF_HOST = "cloudfront.net/";
    /**
     * Built once, when the class first loads: the external storage path, then the app_name string,
     * then coverVideo.mp4. It reads the application context from FacebookSdk, so the SDK must hold
     * that context by the time this class is first used.
     */
    public static final String PROFILE_VIDEO_COMPRESS_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + FacebookSdk.getApplicationContext().getResources().getString(R.string.app_name) + "/coverVideo.mp4";
    public static final CharSequence APP_NAME = "Hoot";

    public static final String HOOT_S3_BUCKET_NAME = "example-media-bucket";
    public static final String HOOT_S3_HOST = "https://example-media-bucket.example/";
    public static final String HOOT_COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";

    public static int THUMBSIZE = 120;

    public static String ONEVENT_MAINTHREAD = "onEventMainThread";

    //Hoot datas
    public static String HOOT_DATA = "data";
    public static String HOOT_COMPLETED = "hoot_completed";
    public static String HOOT_ID = "id";


    public static String HOOT_TYPE_IMAGE_MIME = "image/*";
    public static String HOOT_TYPE_VIDEO_MIME = "video/*";


    public static int FILE_TYPE_FILE = 764;
    public static int FILE_TYPE_THUMBNAIL = 765;
    public static int FILE_TYPE_PREVIEW = 766;

    //newhoot

    public static String NEW_HOOT_ID = "_Id";
    public static String NEW_HOOT_TITLE = "hoot_name";
    public static String NEW_HOOT_DESCRIPTION = "hoot_description";
    public static String NEW_HOOT_AUDIO = "audio_id";
    public static String NEW_HOOT_PUBLISH = "isPublished";
    public static String NEW_HOOT_EDITMODE = "editMode";
    public static String NEW_HOOT_DATE_TIME = "hoot_start_datetime";
    public static String NEW_HOOT_FROM_HOME = "hoot_from_home";

    //edithootdetail
    public static String EDITHOOTDETAIL_HOOTDATA = "edithootdetail_hootdata";

    /**
     * Time limits for local hoots; the image, video and profile cover values (3, 30 and 10) are
     * each below LOCAL_HOOT_MAX_TIME of 180.
     */
    public static int LOCAL_HOOT_MAX_TIME = 180;
    public static int LOCAL_HOOT_IMAGE_TIME = 3;
    public static int LOCAL_HOOT_VIDEO_TIME = 30;
    public static int LOCAL_HOOT_PROFILE_COVER_TIME = 10;

    //FB share
    public static final String FBAppLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
    public static final String FBPreviewImageUrl = "http://www.company.example/img/hoot_banner.jpg";

    public static String BUNDLE_HOOT_ID = "bundle hoot id";
    public static final String BUNDLE_HOOT_OWNER_ID = "hoot owner id";
    public static final String GOOD_NEWS_AUDIO_ID = "587f51caabf24878911595a0";

    /**
     * user to hoot aur hoot to user ke liye
     */
    public static final String BROADCAST_USER_TO_HOOT = "user_to_hoot";
    public static final String BROADCAST_HOOT_TO_USER = "hoot_to_user";
    public static final String COMMENT_STATUS_FOUR = "4";
    public static final String HOOT_STATUS_TWO = "2";

    public static long VIDEO_MIN_SIZE_THRESHOLD = 7680000;
    /**
     * 1 * 1024 * 1024 is 1,048,576, the same value as VIDEO_MIN_SIZE; VIDEO_MAX_SIZE works out to
     * 104,857,600.
     */
    public static long IMAGE_MAX_SIZE = 1 * 1024 * 1024;
    public static long VIDEO_MIN_SIZE = 1 * 1024 * 1024;
    public static long VIDEO_MAX_SIZE = 100 * 1024 * 1024;

    //Header
    public static int UNAUTHORISED = 401;
    /**
     * These HTTP status values, with UNAUTHORISED above, are matched against Retrofit response
     * codes; because they are not final, a change at runtime alters every such check.
     */
    public static int CLEAN_DB_BAD_REQUEST = 404;
    public static int INTERNAL_SERVER_ERROR = 500;
    public static String AUTH_TOKEN = "auth_token";
    public static String REFRESH_TOKEN = "refresh_token";
    public static String DEVICE_TYPE = "android";


    //Normal login
    public final static String STATUS_ONE = "1";
    /**
     * Like STATUS_ONE, these are final with literal values, which makes them compile-time
     * constants; the adapter's switch uses them as case labels, so dropping final would stop it
     * compiling. Statuses arrive as strings, so they are compared as strings.
     */
    public final static String STATUS_TWO = "2";
    public final static String STATUS_THREE = "3";
    public final static String STATUS_FIVE = "5";
    public final static String ACCOUNT_NORMAL_TYPE = "N";
    public final static String ACCOUNT_GOOGLE_TYPE = "G";
    public final static String ACCOUNT_FACEBOOK_TYPE = "F";
    public static String USERNAME_VIA_EMAIL = "VIA_EMAIL";
    public static String USERNAME_VIA_FB = "VIA_FB";
    public static String TOKEN_REFRESH_DATE = "token_refresh_date";


    /**
     * Paging defaults held as mutable statics, so a change made in one place is seen everywhere.
     */
    public static int PAGE = 1;
    public static int PAGE_SIZE = 20;

    //Request Codes
    public static final int REQUEST_CODE_NEWHOOT = 401;
    public static final int REQUEST_CODE_DISCOVER = 301;
    public static final int REQUEST_CODE_EDITHOOTDETAIL = 302;

    //ResultCodes  Request Codes
    public static int RESULTCODE_REFRESHHOOT = 607;


    public static final String HOOT_SHARE_URL = "http://www.sharelink.example/HootShare/ShareHoot/";
    public static String NOTI_DATA = "noti_data";
    public static String ACTION_NOTIFICATION = "action_notification";

    public static String START_HOME_TUTORIAL = "play home tutorial";
    public static int AMAZONS3_TIMEOUT = 300 * 1000; // 5 min timeout

    public static String PREF_DEVICETOKEN = "device token";

    public static final String HOOT_DOWNLOAD_PAGE = "https://download.company.example/";

    public static final String TUTORIAL_URL = "http://company.example/hoot-tutorial-android";
    public static final String TERMS_CONDITIONS = "http://www.company.example/term-of-hoot.html";
    public static final String PRIVACY_POLICY = "http://www.company.example/privacy_policy.html";
    public static final String OPEN_LIBRARIES_URL = "http://company.example/OpenSourceLibrariesAndroid.html";
}

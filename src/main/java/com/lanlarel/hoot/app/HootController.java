package com.lanlarel.hoot.app;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.interfaces.IOnAppConfigCallback;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.models.services.response.AppConfigResponse.AppInfoBean.AudioFilesBean;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.api.HootApiEndpoint;
import com.lanlarel.hoot.ui.fresco.HootCacheKeyFactory;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;
import com.wooplr.spotlight.prefs.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Application: initialises the Facebook SDK and Fresco, and holds what the screens share:
 * the two API clients, Gson, the video cache proxy, the app's folders, the app config with its
 * audio tracks, and whether an activity or the app is in the foreground.
 */
public class HootController extends Application {

    private static final String TAG = HootController.class.getSimpleName();
    // Points the clients (and the S3 client) at another server, e.g. a local stand-in.
    public static final String SERVICE_URL_PROPERTY = "hoot.service.url";
    // The bundled audio tracks, copied into the audio folder under the names the app reads.
    private static final String ASSET_AUDIO_FOLDER = "audio";

    private static HootController mInstance;
    private static boolean activityVisible;

    private boolean appInForeground;
    private Gson gson;
    private HootApiEndpoint hootApiEndpoint;
    private HootApiEndpoint hootAuthorisedService;
    private HttpProxyCacheServer proxy;
    private PreferencesManager spotLightPreference;

    public static synchronized HootController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // HootConstants reads FacebookSdk.getApplicationContext() when it is first loaded.
        FacebookSdk.sdkInitialize(getApplicationContext());
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setCacheKeyFactory(HootCacheKeyFactory.getInstance())
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config);
        HootAppVisibilityDetector.init(this, new HootAppVisibilityDetector.AppVisibilityCallback() {
            @Override
            public void onAppGotoForeground() {
                appInForeground = true;
            }

            @Override
            public void onAppGotoBackground() {
                appInForeground = false;
            }
        });
    }

    /* ************************ Visibility ************************ */

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Still false while the first activity of a return from the background is restarting, since
     * the detector reports the app in front only once that activity has started.
     */
    public boolean isAppInForeground() {
        return appInForeground;
    }

    /* ************************ Clients ************************ */

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    // For the token, sign-in and registration calls, made before there is a token to send.
    public HootApiEndpoint getHootApiEndpoint() {
        if (hootApiEndpoint == null) {
            hootApiEndpoint = createEndpoint(new OkHttpClient.Builder());
        }
        return hootApiEndpoint;
    }

    /**
     * Sends the stored access token with each call. It is read per request, so a refreshed token
     * is used at once.
     */
    public HootApiEndpoint getHootrAuthorisedService() {
        if (hootAuthorisedService == null) {
            hootAuthorisedService = createEndpoint(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                    String token = HootPref.getApplicationPreferences(HootController.this, HootConstants.AUTH_TOKEN, "");
                    Request request = chain.request();
                    if (!HootUtils.isNullOrEmpty(token)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                }
            }));
        }
        return hootAuthorisedService;
    }

    private HootApiEndpoint createEndpoint(OkHttpClient.Builder clientBuilder) {
        // Uploads of hoot items and profile videos take longer than OkHttp's 10 s default.
        // No idle connection is kept: a call cancelled while connecting (the settings screen
        // cancels each update it replaces) can leave its unused, closed connection in the pool,
        // and OkHttp 3.14 retries the next call on it without end.
        OkHttpClient client = clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS)).build();
        // Retrofit posts to the main looper by itself only on a device; this does it everywhere.
        return new Retrofit.Builder()
                .baseUrl(getServiceUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(HootApiEndpoint.class);
    }

    public static String getServiceUrl() {
        String url = System.getProperty(SERVICE_URL_PROPERTY, HootConstants.SERVICE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /* ************************ Shared helpers ************************ */

    public HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(this);
        }
        return proxy;
    }

    public PreferencesManager getSpotLightPreference() {
        if (spotLightPreference == null) {
            spotLightPreference = new PreferencesManager(this);
        }
        return spotLightPreference;
    }

    // The splash's animated logo.
    public DraweeController getController() {
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(R.raw.splash_logo).build())
                .setAutoPlayAnimations(true)
                .build();
    }

    /* ************************ Folders ************************ */

    public String getAppFolder() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + getString(R.string.app_name);
    }

    // Hoot items the user downloads.
    public String getDataFolder() {
        return getAppFolder() + File.separator + "Data";
    }

    // Thumbnails and previews made while a hoot is built.
    public String getTempFolder() {
        return getAppFolder() + File.separator + "Temp";
    }

    public String getAudioFolder() {
        return getAppFolder() + File.separator + "Audio";
    }

    public String getVideoEditPath() {
        return getAppFolder() + File.separator + "Video";
    }

    public String getImageEditPath() {
        return getAppFolder() + File.separator + "Image";
    }

    public boolean checkHootFolderExist() {
        return new File(getAppFolder()).isDirectory();
    }

    public boolean checkHootAudioFolderExist() {
        return new File(getAudioFolder()).isDirectory();
    }

    public void createAppDataDir() {
        for (String folder : new String[]{getDataFolder(), getTempFolder(), getAudioFolder(), getVideoEditPath(), getImageEditPath()}) {
            File dir = new File(folder);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                HLog.e(TAG, "createAppDataDir: can't create " + folder);
            }
        }
    }

    /**
     * Copies each bundled track that isn't in the audio folder yet; tracks already there are kept.
     */
    public void CopyAssets() {
        AssetManager assets = getAssets();
        try {
            String[] files = assets.list(ASSET_AUDIO_FOLDER);
            if (files == null) {
                return;
            }
            File audioFolder = new File(getAudioFolder());
            if (!audioFolder.isDirectory() && !audioFolder.mkdirs()) {
                return;
            }
            for (String name : files) {
                File target = new File(audioFolder, name);
                if (target.exists()) {
                    continue;
                }
                try (InputStream in = assets.open(ASSET_AUDIO_FOLDER + File.separator + name);
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    target.delete();
                    HLog.e(TAG, "CopyAssets: " + name, e);
                }
            }
        } catch (Exception e) {
            HLog.e(TAG, "CopyAssets: ", e);
        }
    }

    /* ************************ App config ************************ */

    // Tells the server the app has started, and stores the config it answers with.
    public void postAppConfig() {
        getAppConfig(null);
    }

    public void getAppConfig(final IOnAppConfigCallback callback) {
        RegisterUserResponse user = HootUtils.getUser(this);
        String userId = user != null && user.getData() != null ? user.getData().get_Id() : "";
        String deviceToken = HootPref.getApplicationPreferences(this, HootConstants.PREF_DEVICETOKEN, "");
        getHootrAuthorisedService().AppLaunch(userId, HootConstants.DEVICE_TYPE, deviceToken,
                HootUtils.getCurrentAppVersion(), TimeUtils.getCurrentTimeInString())
                .enqueue(new Callback<AppConfigResponse>() {
                    @Override
                    public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
                        AppConfigResponse config = response.body();
                        if (response.isSuccessful() && config != null && config.getAppInfo() != null) {
                            SessionManager.getInstance(HootController.this).saveAppConfig(config);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<AppConfigResponse> call, Throwable t) {
                        HLog.e(TAG, "AppLaunch: ", t);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }

    /**
     * The choices of the audio pickers: "no audio" first (no id), the config's tracks, and
     * "Other" last, which the pickers answer with a file the user chooses. A new list each time,
     * since the screens mark their own selection on it.
     */
    public List<AudioFilesBean> getAudioFilesBeanList() {
        List<AudioFilesBean> list = new ArrayList<>();
        AudioFilesBean none = new AudioFilesBean();
        none.setFile_name(getString(R.string.audio_none));
        list.add(none);
        AppConfigResponse config = SessionManager.getInstance(this).getAppConfig();
        if (config != null && config.getAppInfo() != null && config.getAppInfo().getAudioFiles() != null) {
            list.addAll(config.getAppInfo().getAudioFiles());
        }
        AudioFilesBean other = new AudioFilesBean();
        other.set_id("Other");
        other.setFile_name("Other");
        list.add(other);
        return list;
    }

    /**
     * Fetches the track into the audio folder. It is written under a temporary name first, so a
     * broken download is never taken for the track.
     */
    public void downloadAudioFile(final AudioFilesBean audio) {
        if (audio == null || HootUtils.isNullOrEmpty(audio.getFile_url())) {
            return;
        }
        final File target = new File(getAudioFolder(), HootUtils.getAudioFileName("audio", audio.get_id(), "mp3"));
        final File part = new File(getAudioFolder(), target.getName() + ".part");
        new OkHttpClient().newCall(new Request.Builder().url(audio.getFile_url()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                HLog.e(TAG, "downloadAudioFile: ", e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    part.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                        sink.writeAll(response.body().source());
                    }
                    if (!part.renameTo(target)) {
                        part.delete();
                    }
                } catch (Exception e) {
                    part.delete();
                    HLog.e(TAG, "downloadAudioFile: ", e);
                } finally {
                    response.close();
                }
            }
        });
    }
}

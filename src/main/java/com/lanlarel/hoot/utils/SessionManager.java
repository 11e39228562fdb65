/*
 * Persists the registered user, the app configuration and the last hoot as objects in one private
 * preference store named by PREFERENCE_NAME. Each object is keyed by its class's fully qualified
 * name and read back through the same getPreference helper. The duration getters read the stored
 * configuration and fall back to HootConstants values when no config or no app info is stored.
 * getAudioFiles matches the configured audio entries against files in the app's audio folder and
 * appends the matches to a list supplied by the caller.
 */
package com.lanlarel.hoot.utils;

import android.content.Context;

import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.models.services.response.AppConfigResponse.AppInfoBean.AudioFilesBean;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;

import java.io.File;
import java.util.List;

public class SessionManager {

    private static final String TAG = SessionManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and then kept, so it holds whichever context was
     * passed first.
     */
    private static SessionManager instance;
    private final String PREFERENCE_NAME = "HOOTR_PREFERENCE";
    private final Context mContext;

    private SessionManager(Context context) {
        this.mContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public void saveUser(RegisterUserResponse user) {
        ComplexPreferences preferences = getPreference();
        // The key is always the class name of RegisterUserResponse, so this replaces any user
        // saved earlier.
        preferences.putObject(RegisterUserResponse.class.getName(), user);
        preferences.commit();
    }

    private ComplexPreferences getPreference() {
        // ComplexPreferences is asked for the store on every call, with the same name and private
        // mode, so every save and read here goes to one store.
        return ComplexPreferences.getComplexPreferences(mContext, PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void saveAppConfig(AppConfigResponse data) {
        ComplexPreferences preferences = getPreference();
        preferences.putObject(AppConfigResponse.class.getName(), data);
        preferences.commit();
    }


    public void saveLastHoot(MyHootResponse.DataBean dataBean) {
        ComplexPreferences preferences = getPreference();
        preferences.putObject(MyHootResponse.DataBean.class.getName(), dataBean);
        preferences.commit();
    }

    /**
     * @return user login data
     */
    public RegisterUserResponse getUser() {
        // Null is passed as the fallback value for the lookup under the class-name key.
        return getPreference().getObject(RegisterUserResponse.class.getName(), RegisterUserResponse.class, null);
    }

    /**
     * @return last saved hoot
     */
    public MyHootResponse.DataBean getLastHoot() {
        return getPreference().getObject(MyHootResponse.DataBean.class.getName(), MyHootResponse.DataBean.class, null);
    }

    /**
     * Clear all saved data
     */
    public void deleteSession() {
        // The user, the app config and the last hoot share this one store, so all three are
        // cleared together.
        getPreference().clear().commit();
    }

    public int getHootMaxTime() {
        int duration;
        // Uses the local constant when no config or no app info is stored, and the configured
        // value otherwise; the config is read from the store up to three times per call.
        if (getInstance(mContext).getAppConfig() == null || getInstance(mContext).getAppConfig().getAppInfo() == null) {
            duration = HootConstants.LOCAL_HOOT_MAX_TIME;
        } else {
            duration = getInstance(mContext).getAppConfig().getAppInfo().getHoot_max_time_insec();
        }

        return duration;
    }

    public AppConfigResponse getAppConfig() {
        return getPreference().getObject(AppConfigResponse.class.getName(), AppConfigResponse.class, null);
    }

    public int getHootVideoMaxDuration() {
        int duration;
        if (getInstance(mContext).getAppConfig() == null || getInstance(mContext).getAppConfig().getAppInfo() == null) {
            duration = HootConstants.LOCAL_HOOT_VIDEO_TIME;
        } else {
            duration = getInstance(mContext).getAppConfig().getAppInfo().getVideo_max_time_insec();
        }
        return duration;
    }

    public int getHootImageDuration() {
        int duration;
        if (getInstance(mContext).getAppConfig() == null || getInstance(mContext).getAppConfig().getAppInfo() == null) {
            duration = HootConstants.LOCAL_HOOT_IMAGE_TIME;
        } else {
            duration = getInstance(mContext).getAppConfig().getAppInfo().getImage_time_insec();
        }
        return duration;
    }

    public int getHootProfileCoverVideoDuration() {
        int duration;
        if (getInstance(mContext).getAppConfig() == null || getInstance(mContext).getAppConfig().getAppInfo() == null) {
            duration = HootConstants.LOCAL_HOOT_PROFILE_COVER_TIME;
        } else {
            duration = getInstance(mContext).getAppConfig().getAppInfo().getProfile_cover_video_limit();
        }
        return duration;
    }

    /**
     * Fills audioList in place and returns nothing; audioList must not be null, because its size
     * is logged before the folder is scanned.
     */
    public void getAudioFiles(List<AudioFilesBean> audioList) {
        List<AudioFilesBean> appAudioList;
        // Without a stored config or its app info, the list is left as it was.
        if (getAppConfig() == null || getAppConfig().getAppInfo() == null) {
        } else {
            appAudioList = getAppConfig().getAppInfo().getAudioFiles();
            HLog.d(TAG, "Size" + audioList.size() + " and " + appAudioList.size());
            File audioFolder = new File(HootController.getInstance().getAudioFolder());
            // When the folder cannot be listed or holds no files, the assets are copied instead
            // and nothing is added on this call.
            if (audioFolder.listFiles() == null || audioFolder.listFiles().length <= 0) {
                HootController.getInstance().CopyAssets();
            } else {
                for (int i = 0; i < appAudioList.size(); i++) {
                    if (!HootUtils.isNullOrEmpty(appAudioList.get(i).get_id())) {
                        for (int j = 0; j < audioFolder.listFiles().length; j++) {
                            // Strips the prefix and the extension from the file name to get an id,
                            // so audio_42.mp3 gives 42, which is then compared with the configured
                            // id.
                            String tempIDHolder = audioFolder.listFiles()[j].getName().replace("audio_", "").replace(".mp3", "");
                            AudioFilesBean newObj = new AudioFilesBean();

                            if (tempIDHolder.equals(appAudioList.get(i).get_id())) {

                                newObj.set_id(appAudioList.get(i).get_id());
                                newObj.setFile_name(appAudioList.get(i).getFile_name());
                                newObj.setFile_url(appAudioList.get(i).getFile_url());
                                // Only the entry whose id equals this fixed value starts out
                                // selected; every other match is unselected.
                                if (tempIDHolder.equals("587f51caabf24878911595a0")) {
                                    newObj.setSelected(true);
                                } else {
                                    newObj.setSelected(false);
                                }
                                // Ids already in the list are skipped, so repeated calls do not
                                // add duplicates.
                                if (!isExistList(audioList, newObj.get_id())) {
                                    audioList.add(newObj);
                                }
                                // Stops scanning files after the first match for this configured
                                // entry.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns false for a null list; entries with a null id never match.
     */
    private boolean isExistList(List<AudioFilesBean> list, String acceptId) {
        if (list != null) {
            for (AudioFilesBean item : list) {
                if (item.get_id() != null) {
                    if (item.get_id().equals(acceptId)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }
}

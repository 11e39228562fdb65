package com.lanlarel.hoot.models.services.response;

import java.util.List;

/**
 * Reply of AppLaunch (api/User/AppLaunch), kept in preferences by SessionManager: the time limits
 * of a hoot and its items, and the background audio files offered when making one.
 */
public class AppConfigResponse {

    private AppInfoBean appInfo;

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    public static class AppInfoBean {

        private int hoot_max_time_insec;
        private int video_max_time_insec;
        private int image_time_insec;
        private int profile_cover_video_limit;
        private List<AudioFilesBean> audioFiles;

        public int getHoot_max_time_insec() {
            return hoot_max_time_insec;
        }

        public int getVideo_max_time_insec() {
            return video_max_time_insec;
        }

        public int getImage_time_insec() {
            return image_time_insec;
        }

        public int getProfile_cover_video_limit() {
            return profile_cover_video_limit;
        }

        public List<AudioFilesBean> getAudioFiles() {
            return audioFiles;
        }

        /**
         * One audio track. The file is downloaded as audio_<_id>.mp3 in the audio folder;
         * selected marks the track picked in the audio spinner and is not sent by the server.
         */
        public static class AudioFilesBean {

            private String _id;
            private String file_name;
            private String file_url;
            private boolean selected;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

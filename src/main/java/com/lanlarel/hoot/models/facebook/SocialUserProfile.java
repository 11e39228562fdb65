package com.lanlarel.hoot.models.facebook;

/**
 * The signed-in user's Facebook profile (the Graph "me" reply, read with Gson in LoginActivity),
 * or the same fields filled by hand from a Google account. The app adds the access token and the
 * login type ("facebook" or "google") before SocialLogin.
 */
public class SocialUserProfile {

    private String id;
    private String email;
    private String first_name;
    private String last_name;
    private String bio;
    private String birthday;
    private CoverBean cover;
    private PictureBean picture;
    private String access_token;
    private String login_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null when the account shares no email.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Null when the profile has no cover picture.
     */
    public CoverBean getCover() {
        return cover;
    }

    public PictureBean getPicture() {
        return picture;
    }

    public void setPicture(PictureBean picture) {
        this.picture = picture;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public static class CoverBean {

        private String source;

        public String getSource() {
            return source;
        }
    }

    /**
     * The Graph "picture" object, {"data": {"url", "is_silhouette"}}. FbAppFreindsList's rows
     * carry the same shape.
     */
    public static class PictureBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String url;
            /**
             * True when the account has no picture of its own and url points at the default one.
             */
            private boolean is_silhouette;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isIs_silhouette() {
                return is_silhouette;
            }

            public void setIs_silhouette(boolean is_silhouette) {
                this.is_silhouette = is_silhouette;
            }
        }
    }
}

/*
 * Gathers the sign-up details that become the registration request's text. The class has setters
 * only, so it is filled one field at a time and then serialized, and never read back through its
 * own methods.
 */
package com.lanlarel.hoot.models.services.request;

/**
 * The "data" part of RegisterUserWithoutFile/WithFile (api/User/RegisterUserV_1_1), sent as Gson
 * text. account_type is "N" for email sign-up, "F" for Facebook and "G" for Google; the social
 * ones carry fb_id or g_id and the provider's accessToken instead of a password.
 */
public class RegisterUserRequest {

    /**
     * Gson writes each field under its own name, so renaming a field changes the key the server
     * receives. A String left unset stays null, and Gson leaves null fields out of its output by
     * default.
     */
    private String user_name;
    private String full_name;
    private String email;
    private String password;
    private String fb_id;
    private String g_id;
    /**
     * This is a primitive, so it is written as false when setPrivate is never called, unlike the
     * String fields, which are left out.
     */
    private boolean isPrivate;
    private String profile_pic;
    private String profile_cover;
    private String profile_cover_type;
    private String device_token;
    private String device_type;
    private String appversion;
    private String accessToken;
    private String account_type;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    /**
     * Gson takes the key from the field name, isPrivate, and not from this setter's name.
     */
    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setProfile_cover(String profile_cover) {
        this.profile_cover = profile_cover;
    }

    public void setProfile_cover_type(String profile_cover_type) {
        this.profile_cover_type = profile_cover_type;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}

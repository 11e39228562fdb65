/*
 * Parcelable holder for one notification's strings: a profile picture, message text, a type, and
 * the name, image, id and URL of the hoot it refers to. writeToParcel and the Parcel constructor
 * move all seven strings in one fixed order so the object can be passed between components in a
 * Parcel.
 */
package com.lanlarel.hoot.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationBean implements Parcelable {
    /**
     * profile_pic : string
     * message : string
     * hootimage : string
     * hootname : string
     */

    private String profile_pic;
    private String message;
    /**
     * Parcelled third, between message and hootimage; it is not listed in the key summary above.
     */
    private String type;
    private String hootimage;
    private String hootname;
    private String hootid;
    private String hooturl;

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHootimage() {
        return hootimage;
    }

    public void setHootimage(String hootimage) {
        this.hootimage = hootimage;
    }

    public String getHootname() {
        return hootname;
    }

    public void setHootname(String hootname) {
        this.hootname = hootname;
    }

    public String getHooturl() {
        return hooturl;
    }

    public void setHooturl(String hooturl) {
        this.hooturl = hooturl;
    }

    public String getHootid() {
        return hootid;
    }

    public void setHootid(String hootid) {
        this.hootid = hootid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profile_pic);
        dest.writeString(this.message);
        dest.writeString(this.type);
        dest.writeString(this.hootimage);
        dest.writeString(this.hootname);
        dest.writeString(this.hootid);
        dest.writeString(this.hooturl);
    }

    public NotificationBean() {
    }

    /**
     * Reads the strings in the order they were written; a null string survives as null, since
     * writeString and readString both carry null.
     */
    protected NotificationBean(Parcel in) {
        this.profile_pic = in.readString();
        this.message = in.readString();
        this.type = in.readString();
        this.hootimage = in.readString();
        this.hootname = in.readString();
        this.hootid = in.readString();
        this.hooturl = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild the bean, and newArray to size arrays when a
     * list or array of these beans is unparcelled.
     */
    public static final Parcelable.Creator<NotificationBean> CREATOR = new Parcelable.Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel source) {
            return new NotificationBean(source);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };
}

/*
 * Parses a friends-list response from JSON with Gson and lets each listed entry travel through an
 * Android Parcel. The outer response is only Gson-bound, while HootrListEntity is both Gson-bound
 * and Parcelable, so a change to an entry field has to be made in the field list, writeToParcel
 * and the Parcel constructor together. Each JSON key must match a field name exactly, so
 * pendingfriendcount and TotalCount depend on their spelling.
 */
package com.lanlarel.hoot.models.services.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class MyFriendsResponse {

    private String status;
    private String message;
    private int TotalCount;
    /**
     * The lowercase spelling must match the JSON key; a missing key leaves it 0, indistinguishable
     * from a real zero.
     */
    private int pendingfriendcount;
    /**
     * Null rather than empty when the hootrList key is absent.
     */
    private List<HootrListEntity> hootrList;

    /**
     * New Gson per call; null input returns null and malformed JSON throws JsonSyntaxException.
     */
    public static MyFriendsResponse objectFromData(String str) {

        return new Gson().fromJson(str, MyFriendsResponse.class);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPendingfriendcount() {
        return pendingfriendcount;
    }

    public void setPendingfriendcount(int pendingfriendcount) {
        this.pendingfriendcount = pendingfriendcount;
    }


    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<HootrListEntity> getHootrList() {
        return hootrList;
    }

    public void setHootrList(List<HootrListEntity> hootrList) {
        this.hootrList = hootrList;
    }

    public static class HootrListEntity implements Parcelable {

        private String _Id;
        private String fb_id;
        private String full_name;
        private String user_name;
        private String profile_pic;
        private int friendCount;
        private int IsHootrs;
        private int followerCount;
        /**
         * Stored as an int, exactly as parsed; this class gives no meaning to its values.
         */
        private int is_Added;

        public static HootrListEntity objectFromData(String str) {

            return new Gson().fromJson(str, HootrListEntity.class);
        }

        public String get_Id() {
            return _Id;
        }

        public void set_Id(String _Id) {
            this._Id = _Id;
        }

        public String getFb_id() {
            return fb_id;
        }

        public void setFb_id(String fb_id) {
            this.fb_id = fb_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public void setFriendCount(int friendCount) {
            this.friendCount = friendCount;
        }

        public int getIsHootrs() {
            return IsHootrs;
        }

        public void setIsHootrs(int IsHootrs) {
            this.IsHootrs = IsHootrs;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public int getIs_Added() {
            return is_Added;
        }

        public void setIs_Added(int is_Added) {
            this.is_Added = is_Added;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here differs from the declaration order: is_Added goes before
         * friendCount, followerCount and IsHootrs. The Parcel constructor reads in this same
         * order, and both must change together, since a Parcel keeps no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this._Id);
            dest.writeString(this.fb_id);
            dest.writeString(this.full_name);
            dest.writeString(this.user_name);
            dest.writeString(this.profile_pic);
            // For example, with is_Added 1 and friendCount 5 the ints go out as 1 then 5; a reader
            // that took friendCount first would get 1.
            dest.writeInt(this.is_Added);
            dest.writeInt(this.friendCount);
            dest.writeInt(this.followerCount);
            dest.writeInt(this.IsHootrs);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit default, so this one is what
         * new HootrListEntity() and Gson's no-arg constructor lookup find.
         */
        public HootrListEntity() {
        }

        protected HootrListEntity(Parcel in) {
            this._Id = in.readString();
            this.fb_id = in.readString();
            this.full_name = in.readString();
            this.user_name = in.readString();
            this.profile_pic = in.readString();
            this.is_Added = in.readInt();
            this.friendCount = in.readInt();
            this.followerCount = in.readInt();
            this.IsHootrs = in.readInt();
        }

        /**
         * Android finds this public static CREATOR by name to rebuild entries, for instance when a
         * list of them is read back with createTypedArrayList.
         */
        public static final Parcelable.Creator<HootrListEntity> CREATOR = new Parcelable.Creator<HootrListEntity>() {
            @Override
            public HootrListEntity createFromParcel(Parcel source) {
                return new HootrListEntity(source);
            }

            @Override
            public HootrListEntity[] newArray(int size) {
                return new HootrListEntity[size];
            }
        };
    }
}

/*
 * Holds the parsed reply to a request for a list of hoots, and lets that reply travel between
 * Android components. Gson fills the outer status, message, total count and list of DataBean
 * entries straight from JSON by matching field names. Each DataBean carries one hoot with its
 * owner, media links, timing text, counters and flags. Both classes also implement Parcelable.
 * writeToParcel writes fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two sequences must therefore always be changed
 * together.
 */
package com.lanlarel.hoot.models.services.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lanlarel.hoot.models.ItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come from objectFromData, from CREATOR when a parcel is read, or from the public
 * no-argument constructor, which Gson can also use to create the object before filling its fields.
 */
public class MyHootResponse implements Parcelable {

    /**
     * status and message are copied as sent from the JSON keys of the same names; nothing in this
     * class checks or interprets them.
     */
    private String status;
    private String message;
    /**
     * Filled from the JSON key TotalCount, with its capital T, because Gson matches the field name
     * exactly as written; a missing key leaves 0. It is kept apart from data.size(), and nothing
     * here compares the two.
     */
    private int TotalCount;
    /**
     * Gson builds each element as a DataBean. The field is null when the key is absent or null in
     * the JSON, but it is never null after the object is rebuilt from a parcel.
     */
    private List<DataBean> data;

    /**
     * Creates a new Gson on each call and maps JSON keys onto fields by exact name. Unknown keys
     * are ignored and missing ones keep Java defaults (null, 0, false). Malformed JSON makes Gson
     * throw rather than return a partly filled object.
     */
    public static MyHootResponse objectFromData(String str) {

        return new Gson().fromJson(str, MyHootResponse.class);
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

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Returns 0 because no field holds a file descriptor that the parcel would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One hoot entry. The Object-typed fields take whatever JSON shape Gson finds, and they are
     * left out of the parcel, so a copy rebuilt from a parcel has them null.
     */
    public static class DataBean implements Parcelable{

        /**
         * _Id and UserId keep the JSON key spelling because Gson matches on the exact field name;
         * renaming any field here changes which key it reads.
         */
        private String _Id;
        private String UserId;
        private String full_name;
        private String username;
        private String profile_pic;
        private String hoot_name;
        private String audio_id;
        private String hoot_description;
        private String hoot_start_datetime;
        private String hoot_end_datetime;
        private String update_date;
        private String hoot_thumb;
        private boolean isPublished;
        private String last_published_at;
        private String last_hoot_update;
        private String last_publish_date;
        private boolean IsActive;
        private int NoofLikes;
        private int NoofComments;
        /**
         * Comments, Likes, UserHootSettings and listHoot are declared as Object, so Gson stores
         * whatever it parses without a fixed type, and callers must inspect or cast the value.
         */
        private Object Comments;
        private Object Likes;
        private boolean is_like;
        private Object UserHootSettings;
        private int lastseenPosition;
        private int total_hoot_time;
        private Object listHoot;
        /**
         * IsFollowers, IsHootrs and isprivate_account are int, not boolean, so the JSON must send
         * numbers for them; a true or false there makes Gson fail the whole parse.
         */
        private int IsFollowers;
        private int IsHootrs;
        private String hoot_video;
        private boolean Is_ViewerProfileBlock;
        private boolean is_UserBlock;
        private boolean isAdmin;
        private boolean is_hootprivate;
        private String hoot_preview_url;
        private String hoot_duration;
        private String hoot_status;
        private String transition;
        private boolean isSignedUrl;
        private boolean is_play_complete;
        private int isprivate_account;
        /**
         * Filled from the JSON key Items, with each element built as an ItemsBean by Gson; in a
         * parcel the list goes through writeList and readList.
         */
        private List<ItemsBean> Items;

        /**
         * Parses a single hoot entry on its own, with the same exact-name mapping and failure
         * behaviour as the outer objectFromData.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getHoot_preview_url() {
            return hoot_preview_url;
        }

        public void setHoot_preview_url(String hoot_preview_url) {
            this.hoot_preview_url = hoot_preview_url;
        }

        public String get_Id() {
            return _Id;
        }

        public void set_Id(String _Id) {
            this._Id = _Id;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public String getHoot_name() {
            return hoot_name;
        }

        public void setHoot_name(String hoot_name) {
            this.hoot_name = hoot_name;
        }

        public String getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(String audio_id) {
            this.audio_id = audio_id;
        }

        public String getHoot_description() {
            return hoot_description;
        }

        public void setHoot_description(String hoot_description) {
            this.hoot_description = hoot_description;
        }

        public String getHoot_start_datetime() {
            return hoot_start_datetime;
        }

        public void setHoot_start_datetime(String hoot_start_datetime) {
            this.hoot_start_datetime = hoot_start_datetime;
        }

        public String getHoot_end_datetime() {
            return hoot_end_datetime;
        }

        public void setHoot_end_datetime(String hoot_end_datetime) {
            this.hoot_end_datetime = hoot_end_datetime;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getHoot_thumb() {
            return hoot_thumb;
        }

        public void setHoot_thumb(String hoot_thumb) {
            this.hoot_thumb = hoot_thumb;
        }

        /**
         * The doubled prefix comes from the field name isPublished. Gson reads fields, not
         * getters, so the JSON key is isPublished whatever this method is called.
         */
        public boolean isIsPublished() {
            return isPublished;
        }

        public void setIsPublished(boolean isPublished) {
            this.isPublished = isPublished;
        }

        public String getLast_published_at() {
            return last_published_at;
        }

        public void setLast_published_at(String last_published_at) {
            this.last_published_at = last_published_at;
        }

        public String getLast_hoot_update() {
            return last_hoot_update;
        }

        public void setLast_hoot_update(String last_hoot_update) {
            this.last_hoot_update = last_hoot_update;
        }

        public String getLast_publish_date() {
            return last_publish_date;
        }

        public void setLast_publish_date(String last_publish_date) {
            this.last_publish_date = last_publish_date;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public int getNoofLikes() {
            return NoofLikes;
        }

        public void setNoofLikes(int NoofLikes) {
            this.NoofLikes = NoofLikes;
        }

        public int getNoofComments() {
            return NoofComments;
        }

        public void setNoofComments(int NoofComments) {
            this.NoofComments = NoofComments;
        }

        public Object getComments() {
            return Comments;
        }

        public void setComments(Object Comments) {
            this.Comments = Comments;
        }

        public Object getLikes() {
            return Likes;
        }

        public void setLikes(Object Likes) {
            this.Likes = Likes;
        }

        public boolean is_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public Object getUserHootSettings() {
            return UserHootSettings;
        }

        public void setUserHootSettings(Object UserHootSettings) {
            this.UserHootSettings = UserHootSettings;
        }

        public int getLastseenPosition() {
            return lastseenPosition;
        }

        public void setLastseenPosition(int lastseenPosition) {
            this.lastseenPosition = lastseenPosition;
        }

        public int getTotal_hoot_time() {
            return total_hoot_time;
        }

        public void setTotal_hoot_time(int total_hoot_time) {
            this.total_hoot_time = total_hoot_time;
        }

        public Object getListHoot() {
            return listHoot;
        }

        public void setListHoot(Object listHoot) {
            this.listHoot = listHoot;
        }

        public int getIsFollowers() {
            return IsFollowers;
        }

        public void setIsFollowers(int IsFollowers) {
            this.IsFollowers = IsFollowers;
        }

        public int getIsHootrs() {
            return IsHootrs;
        }

        public void setIsHootrs(int IsHootrs) {
            this.IsHootrs = IsHootrs;
        }

        public String getHoot_video() {
            return hoot_video;
        }

        public void setHoot_video(String hoot_video) {
            this.hoot_video = hoot_video;
        }

        public boolean is_ViewerProfileBlock() {
            return Is_ViewerProfileBlock;
        }

        public void setIs_ViewerProfileBlock(boolean Is_ViewerProfileBlock) {
            this.Is_ViewerProfileBlock = Is_ViewerProfileBlock;
        }

        public boolean is_UserBlock() {
            return is_UserBlock;
        }

        public void setIs_UserBlock(boolean is_UserBlock) {
            this.is_UserBlock = is_UserBlock;
        }

        public String getHoot_status() {
            return hoot_status;
        }

        public void setHoot_status(String hoot_status) {
            this.hoot_status = hoot_status;
        }

        public String getHoot_duration() {
            return hoot_duration;
        }

        public void setHoot_duration(String hoot_duration) {
            this.hoot_duration = hoot_duration;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public void setAdmin(boolean admin) {
            isAdmin = admin;
        }

        public boolean is_hootprivate() {
            return is_hootprivate;
        }

        public void setIs_hootprivate(boolean is_hootprivate) {
            this.is_hootprivate = is_hootprivate;
        }

        public String getTransition() {
            return transition;
        }

        public void setTransition(String transition) {
            this.transition = transition;
        }

        public boolean isSignedUrl() {
            return isSignedUrl;
        }

        public void setSignedUrl(boolean signedUrl) {
            isSignedUrl = signedUrl;
        }

        public boolean is_play_complete() {
            return is_play_complete;
        }

        public void setIs_play_complete(boolean is_play_complete) {
            this.is_play_complete = is_play_complete;
        }

        public int getIsprivate_account() {
            return isprivate_account;
        }

        public void setIsprivate_account(int isprivate_account) {
            this.isprivate_account = isprivate_account;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes values one after another in a fixed sequence that the Parcel constructor reads
         * back one for one. Inserting, removing or reordering a write without the matching read
         * shifts every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this._Id);
            dest.writeString(this.UserId);
            dest.writeString(this.full_name);
            dest.writeString(this.username);
            dest.writeString(this.profile_pic);
            dest.writeString(this.hoot_name);
            dest.writeString(this.audio_id);
            dest.writeString(this.hoot_description);
            dest.writeString(this.hoot_start_datetime);
            dest.writeString(this.hoot_end_datetime);
            dest.writeString(this.update_date);
            dest.writeString(this.hoot_thumb);
            // Each boolean goes in as one byte, 1 for true and 0 for false, because the
            // constructor turns it back with readByte() != 0. For example, isPublished true writes
            // 1 and reads back as true.
            dest.writeByte(this.isPublished ? (byte) 1 : (byte) 0);
            dest.writeString(this.last_published_at);
            dest.writeString(this.last_hoot_update);
            dest.writeString(this.last_publish_date);
            dest.writeByte(this.IsActive ? (byte) 1 : (byte) 0);
            dest.writeInt(this.NoofLikes);
            dest.writeInt(this.NoofComments);
            // Comments and Likes, declared between NoofComments and is_like, are not written. The
            // same holds for UserHootSettings and listHoot further down, so those four fields
            // carry nothing across a parcel.
            dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
            dest.writeInt(this.lastseenPosition);
            dest.writeInt(this.total_hoot_time);
            dest.writeInt(this.IsFollowers);
            dest.writeInt(this.IsHootrs);
            dest.writeString(this.hoot_video);
            dest.writeByte(this.Is_ViewerProfileBlock ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_UserBlock ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_hootprivate ? (byte) 1 : (byte) 0);
            // hoot_preview_url is declared near the end of the field list but written here, after
            // the flags. Its place in this sequence, not its place among the declarations, is what
            // the constructor's read must match.
            dest.writeString(this.hoot_preview_url);
            dest.writeString(this.hoot_duration);
            dest.writeString(this.hoot_status);
            dest.writeString(this.transition);
            dest.writeByte(this.isSignedUrl ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_play_complete ? (byte) 1 : (byte) 0);
            dest.writeInt(this.isprivate_account);
            // writeList writes a count and then each element with its own type information, so the
            // reader has to supply a class loader that can find ItemsBean.
            dest.writeList(this.Items);
        }

        /**
         * Kept next to the Parcel constructor so that Gson and other code can still create an
         * empty entry and fill it afterwards.
         */
        public DataBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them. Each read must also match
         * the type that was written, because a parcel holds no field names to realign by.
         */
        protected DataBean(Parcel in) {
            this._Id = in.readString();
            this.UserId = in.readString();
            this.full_name = in.readString();
            this.username = in.readString();
            this.profile_pic = in.readString();
            this.hoot_name = in.readString();
            this.audio_id = in.readString();
            this.hoot_description = in.readString();
            this.hoot_start_datetime = in.readString();
            this.hoot_end_datetime = in.readString();
            this.update_date = in.readString();
            this.hoot_thumb = in.readString();
            // Any nonzero byte counts as true here, not only 1.
            this.isPublished = in.readByte() != 0;
            this.last_published_at = in.readString();
            this.last_hoot_update = in.readString();
            this.last_publish_date = in.readString();
            this.IsActive = in.readByte() != 0;
            this.NoofLikes = in.readInt();
            this.NoofComments = in.readInt();
            this.is_like = in.readByte() != 0;
            this.lastseenPosition = in.readInt();
            this.total_hoot_time = in.readInt();
            this.IsFollowers = in.readInt();
            this.IsHootrs = in.readInt();
            this.hoot_video = in.readString();
            this.Is_ViewerProfileBlock = in.readByte() != 0;
            this.is_UserBlock = in.readByte() != 0;
            this.isAdmin = in.readByte() != 0;
            this.is_hootprivate = in.readByte() != 0;
            this.hoot_preview_url = in.readString();
            this.hoot_duration = in.readString();
            this.hoot_status = in.readString();
            this.transition = in.readString();
            this.isSignedUrl = in.readByte() != 0;
            this.is_play_complete = in.readByte() != 0;
            this.isprivate_account = in.readInt();
            // A fresh list is created before readList fills it, so Items is never null after
            // unparcelling, even when the written list had no elements.
            this.Items = new ArrayList<ItemsBean>();
            in.readList(this.Items, ItemsBean.class.getClassLoader());
        }

        /**
         * Android looks up this static field to rebuild DataBean objects, both directly and when
         * readList meets one inside MyHootResponse.data.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * Writes status, message and TotalCount, then the whole data list. writeList hands each
     * DataBean to that DataBean's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.message);
        dest.writeInt(this.TotalCount);
        dest.writeList(this.data);
    }

    public MyHootResponse() {
    }

    /**
     * Reads in the same order writeToParcel used. DataBean's class loader lets readList find
     * DataBean.CREATOR for each element, and data is always a new list here, never null.
     */
    protected MyHootResponse(Parcel in) {
        this.status = in.readString();
        this.message = in.readString();
        this.TotalCount = in.readInt();
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild a MyHootResponse from a parcel through the protected constructor
     * above.
     */
    public static final Creator<MyHootResponse> CREATOR = new Creator<MyHootResponse>() {
        @Override
        public MyHootResponse createFromParcel(Parcel source) {
            return new MyHootResponse(source);
        }

        @Override
        public MyHootResponse[] newArray(int size) {
            return new MyHootResponse[size];
        }
    };
}

/*
 * Collects the fields of a hoot creation request behind getters and setters and carries them
 * through an Android Parcel. writeToParcel and the protected Parcel constructor are a pair that
 * must handle the same fields in the same order, since a Parcel stores values without names;
 * CREATOR calls that constructor to rebuild an instance.
 */
package com.lanlarel.hoot.models.services.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.SequentialDataForHootVideo;

import java.util.List;

public class CreateHootRequest implements Parcelable {


    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    private String _Id, UserId, hoot_name, hoot_description,audio_id;
    private String hoot_start_datetime;
    private int total_hoot_time;

    private boolean isPublished;
    private boolean IsActive;
    private List<ItemsBean> Items;
    private SequentialDataForHootVideo fileinfo;
    private boolean isAdmin;
    public SequentialDataForHootVideo getFileinfo() {
        return fileinfo;
    }

    public void setFileinfo(SequentialDataForHootVideo fileinfo) {
        this.fileinfo = fileinfo;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public String getHoot_start_datetime() {
        return hoot_start_datetime;
    }

    public void setHoot_start_datetime(String hoot_start_datetime) {
        this.hoot_start_datetime = hoot_start_datetime;
    }

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public int getTotal_hoot_time() {
        return total_hoot_time;
    }

    public void setTotal_hoot_time(int total_hoot_time) {
        this.total_hoot_time = total_hoot_time;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getHoot_name() {
        return hoot_name;
    }

    public void setHoot_name(String hoot_name) {
        this.hoot_name = hoot_name;
    }

    public String getHoot_description() {
        return hoot_description;
    }

    public void setHoot_description(String hoot_description) {
        this.hoot_description = hoot_description;
    }

    public boolean isIsPublished() {
        return isPublished;
    }

    public void setIsPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    public boolean isIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }


    /**
     * Returns 0, declaring that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be added at the matching spot in the Parcel constructor, or every
     * later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._Id);
        dest.writeString(this.UserId);
        dest.writeString(this.hoot_name);
        dest.writeString(this.hoot_description);
        dest.writeString(this.audio_id);
        dest.writeString(this.hoot_start_datetime);
        dest.writeInt(this.total_hoot_time);
        // writeParcelable records the class name before the contents, which is why the reader
        // passes a class loader; a null fileinfo is written as a null marker and read back as
        // null.
        dest.writeParcelable(this.fileinfo, flags);
        // Booleans become bytes: for example, isPublished true, IsActive false and isAdmin true
        // are written as 1, 0, 1.
        dest.writeByte(this.isPublished ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        // writeTypedList writes the size and then each item through its own writeToParcel; a null
        // list is written as size -1 and comes back as null.
        dest.writeTypedList(this.Items);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default, so this explicit no-arg
     * constructor is what new CreateHootRequest() relies on.
     */
    public CreateHootRequest() {
    }

    protected CreateHootRequest(Parcel in) {
        this._Id = in.readString();
        this.UserId = in.readString();
        this.hoot_name = in.readString();
        this.hoot_description = in.readString();
        this.audio_id = in.readString();
        this.hoot_start_datetime = in.readString();
        this.total_hoot_time = in.readInt();
        this.fileinfo = in.readParcelable(SequentialDataForHootVideo.class.getClassLoader());
        // Any nonzero byte reads as true, so the 1 and 0 written above round-trip exactly.
        this.isPublished = in.readByte() != 0;
        this.IsActive = in.readByte() != 0;
        this.isAdmin = in.readByte() != 0;
        this.Items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel; newArray only allocates an empty typed array.
     */
    public static final Creator<CreateHootRequest> CREATOR = new Creator<CreateHootRequest>() {
        @Override
        public CreateHootRequest createFromParcel(Parcel source) {
            return new CreateHootRequest(source);
        }

        @Override
        public CreateHootRequest[] newArray(int size) {
            return new CreateHootRequest[size];
        }
    };
}

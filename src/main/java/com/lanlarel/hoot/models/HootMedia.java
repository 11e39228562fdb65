/*
 * Parcelable value object for one picked media item: a file path, a type string, a video duration,
 * a selection flag and a fromScreen tag. Its fields are public and are also exposed through
 * getters and setters. writeToParcel and the Parcel constructor flatten and rebuild the fields in
 * one fixed order so the object can be carried inside a Parcel.
 */
package com.lanlarel.hoot.models;

import android.os.Parcel;
import android.os.Parcelable;

public class HootMedia implements Parcelable {

    public String filePath;

    public String type;
    public int videoDuration;
    public boolean isSelected;
    public String fromScreen;

    public HootMedia(String filePath, String type, int videoDuration, boolean isSelected, String fromScreen) {
        this.filePath = filePath;
        this.type = type;
        this.videoDuration = videoDuration;
        this.isSelected = isSelected;
        this.fromScreen = fromScreen;
    }

    public HootMedia() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFromScreen() {
        return fromScreen;
    }

    public void setFromScreen(String fromScreen) {
        this.fromScreen = fromScreen;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        // The flag is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeInt(this.videoDuration);
        dest.writeString(this.fromScreen);
    }

    protected HootMedia(Parcel in) {
        this.filePath = in.readString();
        this.isSelected = in.readByte() != 0;
        this.type = in.readString();
        this.videoDuration = in.readInt();
        this.fromScreen = in.readString();
    }

    public static final Creator<HootMedia> CREATOR = new Creator<HootMedia>() {
        @Override
        public HootMedia createFromParcel(Parcel source) {
            return new HootMedia(source);
        }

        @Override
        public HootMedia[] newArray(int size) {
            return new HootMedia[size];
        }
    };
}

package com.lanlarel.gallery.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of the device's media store, as the pickers hand it back.
 */
public class MediaFile implements Parcelable {

    public String path;
    /**
     * "image" or "video".
     */
    public String type;
    /**
     * In milliseconds; 0 for pictures.
     */
    public int videoDuration;
    /**
     * The file's size in bytes.
     */
    public long imageSize;
    /**
     * The album (media store bucket) the file belongs to.
     */
    public String album;

    public MediaFile(String path, String type, int videoDuration, long imageSize, String album) {
        this.path = path;
        this.type = type;
        this.videoDuration = videoDuration;
        this.imageSize = imageSize;
        this.album = album;
    }

    protected MediaFile(Parcel in) {
        path = in.readString();
        type = in.readString();
        videoDuration = in.readInt();
        imageSize = in.readLong();
        album = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(type);
        dest.writeInt(videoDuration);
        dest.writeLong(imageSize);
        dest.writeString(album);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}

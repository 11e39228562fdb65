/*
 * Parcelable model for one item in a list of media items. It carries a FileBean for the main file,
 * a PreviewBean and a ThumbnailBean for derived images, and the item's position, type and
 * transition, plus a set of UI and upload state flags. The outer writeToParcel nests the three
 * beans with writeParcelable, and each bean flattens its own fields in its writeToParcel and
 * rebuilds them in its Parcel constructor and CREATOR. Only part of the outer state is parcelled:
 * the delete, upload-failed, frame-selection, edit-mode, click-count and compression values stay
 * on the in-memory object and come back at their defaults after a round trip.
 */
package com.lanlarel.hoot.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemsBean implements Parcelable {

    /**
     * Main file metadata; a null bean is written by writeParcelable and read back by
     * readParcelable as null.
     */
    private FileBean file;
    /**
     * Carried through the parcel as a plain int; nothing in this class checks its range or keeps
     * it in step with a list.
     */
    private int item_position;
    private String item_type;
    private PreviewBean preview;
    private ThumbnailBean thumbnail;
    /**
     * Parcelled as a single byte, 1 or 0.
     */
    private boolean uploaded;
    /**
     * Of these six flags only isTitleImage and isFrameChanged are written to the parcel;
     * deleteSelected, uploadFailed, frameSelected and editMode read back as false after
     * unparcelling.
     */
    private boolean isTitleImage, deleteSelected, uploadFailed, frameSelected, editMode, isFrameChanged;
    /**
     * Not parcelled, so an unparcelled copy starts at 0.
     */
    private int uploadClick;
    /**
     * Written last in the parcel, after the three boolean bytes.
     */
    private String transition;
    /**
     * Not parcelled; it reads back false after a parcel round trip.
     */
    private boolean compressStart;

    public String getTransition() {
        return transition;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public boolean isCompressStart() {
        return compressStart;
    }

    public void setCompressStart(boolean compressStart) {
        this.compressStart = compressStart;
    }

    public boolean isTitleImage() {
        return isTitleImage;
    }

    public void setTitleImage(boolean titleImage) {
        isTitleImage = titleImage;
    }

    public boolean isDeleteSelected() {
        return deleteSelected;
    }

    public void setDeleteSelected(boolean deleteSelected) {
        this.deleteSelected = deleteSelected;
    }

    public boolean isUploadFailed() {
        return uploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }

    public boolean isFrameSelected() {
        return frameSelected;
    }

    public void setFrameSelected(boolean frameSelected) {
        this.frameSelected = frameSelected;
    }

    public int getUploadClick() {
        return uploadClick;
    }

    public void setUploadClick(int uploadClick) {
        this.uploadClick = uploadClick;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isFrameChanged() {
        return isFrameChanged;
    }

    public void setFrameChanged(boolean frameChanged) {
        isFrameChanged = frameChanged;
    }

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public int getItem_position() {
        return item_position;
    }

    public void setItem_position(int item_position) {
        this.item_position = item_position;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public PreviewBean getPreview() {
        return preview;
    }

    public void setPreview(PreviewBean preview) {
        this.preview = preview;
    }

    public ThumbnailBean getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ThumbnailBean thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the bean's class name before its fields, so readParcelable can
        // find FileBean's CREATOR with the given class loader. The flags are passed down
        // unchanged.
        dest.writeParcelable(this.file, flags);
        dest.writeInt(this.item_position);
        dest.writeString(this.item_type);
        dest.writeParcelable(this.preview, flags);
        dest.writeParcelable(this.thumbnail, flags);
        // Three flags follow as single bytes, 1 for true and 0 for false, in the order the
        // constructor reads them.
        dest.writeByte(this.uploaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTitleImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFrameChanged ? (byte) 1 : (byte) 0);
        dest.writeString(this.transition);
    }

    /**
     * Empty constructor for building an item field by field; every flag starts false, uploadClick
     * starts at 0 and every reference starts null.
     */
    public ItemsBean() {
    }

    /**
     * Rebuilds an item from a parcel written by writeToParcel; fields that writeToParcel leaves
     * out keep their Java defaults.
     */
    protected ItemsBean(Parcel in) {
        // Each nested bean's class loader is passed so that readParcelable can resolve the class
        // name stored by writeParcelable.
        this.file = in.readParcelable(FileBean.class.getClassLoader());
        this.item_position = in.readInt();
        this.item_type = in.readString();
        this.preview = in.readParcelable(PreviewBean.class.getClassLoader());
        this.thumbnail = in.readParcelable(ThumbnailBean.class.getClassLoader());
        // Any nonzero byte is read as true.
        this.uploaded = in.readByte() != 0;
        this.isTitleImage = in.readByte() != 0;
        this.isFrameChanged = in.readByte() != 0;
        this.transition = in.readString();
    }

    /**
     * CREATOR is the static field that Android looks up to rebuild an ItemsBean from a parcel,
     * including when the item is nested inside another parcelled object.
     */
    public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
        @Override
        public ItemsBean createFromParcel(Parcel source) {
            return new ItemsBean(source);
        }

        @Override
        public ItemsBean[] newArray(int size) {
            return new ItemsBean[size];
        }
    };

    /**
     * Metadata for the item's main file: pixel size, a local URI and a remote URL, name, size in
     * bytes, a time in milliseconds, a video duration, a type string, a key and a signed-URL flag.
     * Its parcel layout is height, local URI, name, size, time, video duration, type, URL, width,
     * key, flag.
     */
    public static class FileBean implements Parcelable {

        private int file_height;
        private String file_local_uri;
        private String file_name;
        private long file_size_in_bytes;
        private long file_time_in_millis;
        /**
         * Held as a long and written with writeLong between the time and type fields.
         */
        private long file_video_duration;
        private String file_type;
        private String file_url;
        private int file_width;
        private String file_key;
        /**
         * Parcelled as a trailing byte, 1 or 0.
         */
        private boolean isSignedUrl;

        public long getFile_video_duration() {
            return file_video_duration;
        }

        public void setFile_video_duration(long file_video_duration) {
            this.file_video_duration = file_video_duration;
        }

        public int getFile_height() {
            return file_height;
        }

        public void setFile_height(int file_height) {
            this.file_height = file_height;
        }

        public String getFile_local_uri() {
            return file_local_uri;
        }

        public void setFile_local_uri(String file_local_uri) {
            this.file_local_uri = file_local_uri;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public long getFile_size_in_bytes() {
            return file_size_in_bytes;
        }

        public void setFile_size_in_bytes(long file_size_in_bytes) {
            this.file_size_in_bytes = file_size_in_bytes;
        }

        public long getFile_time_in_millis() {
            return file_time_in_millis;
        }

        public void setFile_time_in_millis(long file_time_in_millis) {
            this.file_time_in_millis = file_time_in_millis;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public int getFile_width() {
            return file_width;
        }

        public void setFile_width(int file_width) {
            this.file_width = file_width;
        }

        public String getFile_key() {
            return file_key;
        }

        public void setFile_key(String file_key) {
            this.file_key = file_key;
        }

        public boolean isSignedUrl() {
            return isSignedUrl;
        }

        public void setSignedUrl(boolean signedUrl) {
            isSignedUrl = signedUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.file_height);
            dest.writeString(this.file_local_uri);
            dest.writeString(this.file_name);
            // The three long values sit next to each other. Swapping their order on one side would
            // not fail at read time; it would silently exchange size, time and duration.
            dest.writeLong(this.file_size_in_bytes);
            dest.writeLong(this.file_time_in_millis);
            dest.writeLong(this.file_video_duration);
            dest.writeString(this.file_type);
            dest.writeString(this.file_url);
            dest.writeInt(this.file_width);
            dest.writeString(this.file_key);
            dest.writeByte(this.isSignedUrl ? (byte) 1 : (byte) 0);
        }

        public FileBean() {
        }

        /**
         * Reads the fields back in the exact order writeToParcel wrote them.
         */
        protected FileBean(Parcel in) {
            this.file_height = in.readInt();
            this.file_local_uri = in.readString();
            this.file_name = in.readString();
            this.file_size_in_bytes = in.readLong();
            this.file_time_in_millis = in.readLong();
            this.file_video_duration = in.readLong();
            this.file_type = in.readString();
            this.file_url = in.readString();
            this.file_width = in.readInt();
            this.file_key = in.readString();
            this.isSignedUrl = in.readByte() != 0;
        }

        public static final Parcelable.Creator<FileBean> CREATOR = new Parcelable.Creator<FileBean>() {
            @Override
            public FileBean createFromParcel(Parcel source) {
                return new FileBean(source);
            }

            @Override
            public FileBean[] newArray(int size) {
                return new FileBean[size];
            }
        };
    }

    /**
     * Same shape as FileBean, but for the thumbnail image and without a video duration, so its
     * parcel layout has one long fewer: height, local URI, name, size, time, type, URL, width,
     * key, flag.
     */
    public static class ThumbnailBean implements Parcelable {

        private int thumbnail_height;
        private String thumbnail_local_uri;
        private String thumbnail_name;
        private long thumbnail_size_in_bytes;
        private long thumbnail_time_in_millis;
        private String thumbnail_type;
        private String thumbnail_url;
        private int thumbnail_width;
        private String thumbnail_key;
        private boolean isSignedUrl;

        public int getThumbnail_height() {
            return thumbnail_height;
        }

        public void setThumbnail_height(int thumbnail_height) {
            this.thumbnail_height = thumbnail_height;
        }

        public String getThumbnail_local_uri() {
            return thumbnail_local_uri;
        }

        public void setThumbnail_local_uri(String thumbnail_local_uri) {
            this.thumbnail_local_uri = thumbnail_local_uri;
        }

        public String getThumbnail_name() {
            return thumbnail_name;
        }

        public void setThumbnail_name(String thumbnail_name) {
            this.thumbnail_name = thumbnail_name;
        }

        public long getThumbnail_size_in_bytes() {
            return thumbnail_size_in_bytes;
        }

        public void setThumbnail_size_in_bytes(long thumbnail_size_in_bytes) {
            this.thumbnail_size_in_bytes = thumbnail_size_in_bytes;
        }

        public long getThumbnail_time_in_millis() {
            return thumbnail_time_in_millis;
        }

        public void setThumbnail_time_in_millis(long thumbnail_time_in_millis) {
            this.thumbnail_time_in_millis = thumbnail_time_in_millis;
        }

        public String getThumbnail_type() {
            return thumbnail_type;
        }

        public void setThumbnail_type(String thumbnail_type) {
            this.thumbnail_type = thumbnail_type;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }

        public int getThumbnail_width() {
            return thumbnail_width;
        }

        public void setThumbnail_width(int thumbnail_width) {
            this.thumbnail_width = thumbnail_width;
        }

        public String getThumbnail_key() {
            return thumbnail_key;
        }

        public void setThumbnail_key(String thumbnail_key) {
            this.thumbnail_key = thumbnail_key;
        }

        public boolean isSignedUrl() {
            return isSignedUrl;
        }

        public void setSignedUrl(boolean signedUrl) {
            isSignedUrl = signedUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.thumbnail_height);
            dest.writeString(this.thumbnail_local_uri);
            dest.writeString(this.thumbnail_name);
            dest.writeLong(this.thumbnail_size_in_bytes);
            dest.writeLong(this.thumbnail_time_in_millis);
            dest.writeString(this.thumbnail_type);
            dest.writeString(this.thumbnail_url);
            dest.writeInt(this.thumbnail_width);
            dest.writeString(this.thumbnail_key);
            dest.writeByte(this.isSignedUrl ? (byte) 1 : (byte) 0);
        }

        public ThumbnailBean() {
        }

        /**
         * Mirrors writeToParcel; a field added on one side only would shift every later read.
         */
        protected ThumbnailBean(Parcel in) {
            this.thumbnail_height = in.readInt();
            this.thumbnail_local_uri = in.readString();
            this.thumbnail_name = in.readString();
            this.thumbnail_size_in_bytes = in.readLong();
            this.thumbnail_time_in_millis = in.readLong();
            this.thumbnail_type = in.readString();
            this.thumbnail_url = in.readString();
            this.thumbnail_width = in.readInt();
            this.thumbnail_key = in.readString();
            this.isSignedUrl = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ThumbnailBean> CREATOR = new Parcelable.Creator<ThumbnailBean>() {
            @Override
            public ThumbnailBean createFromParcel(Parcel source) {
                return new ThumbnailBean(source);
            }

            @Override
            public ThumbnailBean[] newArray(int size) {
                return new ThumbnailBean[size];
            }
        };
    }

    /**
     * Preview image metadata with the same fields and parcel layout as ThumbnailBean.
     */
    public static class PreviewBean implements Parcelable {

        private int preview_height;
        private String preview_local_uri;
        private String preview_name;
        private long preview_size_in_bytes;
        private long preview_time_in_millis;
        private String preview_type;
        private String preview_url;
        private int preview_width;
        private String preview_key;
        private boolean isSignedUrl;

        public int getPreview_height() {
            return preview_height;
        }

        public void setPreview_height(int preview_height) {
            this.preview_height = preview_height;
        }

        public String getPreview_local_uri() {
            return preview_local_uri;
        }

        public void setPreview_local_uri(String preview_local_uri) {
            this.preview_local_uri = preview_local_uri;
        }

        public String getPreview_name() {
            return preview_name;
        }

        public void setPreview_name(String preview_name) {
            this.preview_name = preview_name;
        }

        public long getPreview_size_in_bytes() {
            return preview_size_in_bytes;
        }

        public void setPreview_size_in_bytes(long preview_size_in_bytes) {
            this.preview_size_in_bytes = preview_size_in_bytes;
        }

        public long getPreview_time_in_millis() {
            return preview_time_in_millis;
        }

        public void setPreview_time_in_millis(long preview_time_in_millis) {
            this.preview_time_in_millis = preview_time_in_millis;
        }

        public String getPreview_type() {
            return preview_type;
        }

        public void setPreview_type(String preview_type) {
            this.preview_type = preview_type;
        }

        public String getPreview_url() {
            return preview_url;
        }

        public void setPreview_url(String preview_url) {
            this.preview_url = preview_url;
        }

        public int getPreview_width() {
            return preview_width;
        }

        public void setPreview_width(int preview_width) {
            this.preview_width = preview_width;
        }

        public String getPreview_key() {
            return preview_key;
        }

        public void setPreview_key(String preview_key) {
            this.preview_key = preview_key;
        }

        public boolean isSignedUrl() {
            return isSignedUrl;
        }

        public void setSignedUrl(boolean signedUrl) {
            isSignedUrl = signedUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.preview_height);
            dest.writeString(this.preview_local_uri);
            dest.writeString(this.preview_name);
            dest.writeLong(this.preview_size_in_bytes);
            dest.writeLong(this.preview_time_in_millis);
            dest.writeString(this.preview_type);
            dest.writeString(this.preview_url);
            dest.writeInt(this.preview_width);
            dest.writeString(this.preview_key);
            dest.writeByte(this.isSignedUrl ? (byte) 1 : (byte) 0);
        }

        public PreviewBean() {
        }

        /**
         * Rebuilds a PreviewBean; isSignedUrl becomes true for any nonzero byte.
         */
        protected PreviewBean(Parcel in) {
            this.preview_height = in.readInt();
            this.preview_local_uri = in.readString();
            this.preview_name = in.readString();
            this.preview_size_in_bytes = in.readLong();
            this.preview_time_in_millis = in.readLong();
            this.preview_type = in.readString();
            this.preview_url = in.readString();
            this.preview_width = in.readInt();
            this.preview_key = in.readString();
            this.isSignedUrl = in.readByte() != 0;
        }

        /**
         * Looked up by class name when ItemsBean's constructor calls readParcelable for the
         * preview.
         */
        public static final Parcelable.Creator<PreviewBean> CREATOR = new Parcelable.Creator<PreviewBean>() {
            @Override
            public PreviewBean createFromParcel(Parcel source) {
                return new PreviewBean(source);
            }

            @Override
            public PreviewBean[] newArray(int size) {
                return new PreviewBean[size];
            }
        };
    }
}

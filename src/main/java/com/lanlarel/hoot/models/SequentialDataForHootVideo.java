/*
 * Parcelable description of a hoot video built from a sequence of segments. It holds an audio
 * string, a preview URL and a list of DataBean entries; each DataBean holds a type and a list of
 * UrlsBean entries, each giving an image and its transition. At each level, writeToParcel writes
 * the strings and then the list with writeList. The matching Parcel constructor creates a new
 * ArrayList and fills it with readList, passing the element class loader so the nested Parcelables
 * can be found. The read and write orders must match at every level.
 */
package com.lanlarel.hoot.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SequentialDataForHootVideo implements Parcelable {

    private String audio;
    private String hoot_preview_url;
    /**
     * Element order in this list is kept through parcelling, because writeList and readList walk
     * it front to back.
     */
    private List<DataBean> data;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getHoot_preview_url() {
        return hoot_preview_url;
    }

    public void setHoot_preview_url(String hoot_preview_url) {
        this.hoot_preview_url = hoot_preview_url;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audio);
        dest.writeString(this.hoot_preview_url);
        dest.writeList(this.data);
    }

    public SequentialDataForHootVideo() {
    }

    /**
     * After this constructor runs, data is never null: a fresh ArrayList is assigned first and
     * readList only appends to it.
     */
    protected SequentialDataForHootVideo(Parcel in) {
        this.audio = in.readString();
        this.hoot_preview_url = in.readString();
        this.data = new ArrayList<>();
        // DataBean's class loader lets readList resolve the class names stored by writeList.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SequentialDataForHootVideo> CREATOR = new Parcelable.Creator<SequentialDataForHootVideo>() {
        @Override
        public SequentialDataForHootVideo createFromParcel(Parcel source) {
            return new SequentialDataForHootVideo(source);
        }

        @Override
        public SequentialDataForHootVideo[] newArray(int size) {
            return new SequentialDataForHootVideo[size];
        }
    };

    /**
     * One entry of the sequence: a type string and the URLs it uses, each with its own transition.
     */
    public static class DataBean implements Parcelable {

        private String type;
        private List<UrlsBean> urls;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<UrlsBean> getUrls() {
            return urls;
        }

        public void setUrls(List<UrlsBean> urls) {
            this.urls = urls;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeList(this.urls);
        }

        public DataBean() {
        }

        /**
         * Like the outer constructor, this always leaves urls as a non-null list that readList
         * fills in the order it was written.
         */
        protected DataBean(Parcel in) {
            this.type = in.readString();
            this.urls = new ArrayList<UrlsBean>();
            in.readList(this.urls, UrlsBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One image reference plus the transition string attached to it.
         */
        public static class UrlsBean implements Parcelable {

            private String image;
            private String transition;

            /**
             * Returns the image field; the accessor pair is named getFile and setFile, while the
             * field and the parcel data use image.
             */
            public String getFile() {
                return image;
            }

            public void setFile(String image) {
                this.image = image;
            }

            public String getTransition() {
                return transition;
            }

            public void setTransition(String transition) {
                this.transition = transition;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.image);
                dest.writeString(this.transition);
            }

            public UrlsBean() {
            }

            protected UrlsBean(Parcel in) {
                this.image = in.readString();
                this.transition = in.readString();
            }

            /**
             * Used when DataBean's readList restores its urls through UrlsBean's class loader.
             */
            public static final Parcelable.Creator<UrlsBean> CREATOR = new Parcelable.Creator<UrlsBean>() {
                @Override
                public UrlsBean createFromParcel(Parcel source) {
                    return new UrlsBean(source);
                }

                @Override
                public UrlsBean[] newArray(int size) {
                    return new UrlsBean[size];
                }
            };
        }
    }
}

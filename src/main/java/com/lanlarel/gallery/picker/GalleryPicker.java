/*
 * Builds and launches an Intent that opens a gallery picker screen and returns its result to the
 * caller. A static create call picks the caller (an Activity or a support Fragment), and the
 * subclass constructor calls init to set the defaults: limit 10 and type "image". Chained setters
 * then change the options, and start(code) calls getIntent to choose the target screen from the
 * type string and add that type's extras. The result comes back through startActivityForResult on
 * whichever object created the picker.
 */
package com.lanlarel.gallery.picker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanlarel.gallery.GalleryActivity;
import com.lanlarel.gallery.ImageAlbumSelectActivity;
import com.lanlarel.gallery.VideoAlbumSelectActivity;

public abstract class GalleryPicker
{
    private int limit;
    private String type;
    private boolean multiselection;
    private boolean showVideos = true;
    private int videoMaxDuration;

    /**
     * The activity argument is not used here; init only resets limit and type, so calling it after
     * the setters would overwrite them.
     */
    public void init(Activity activity)
    {
        limit = 10;
        type = "image";
    }

    public static GalleryPickerWithActivity create(Activity activity)
    {
        return new GalleryPickerWithActivity(activity);
    }

    public static GalleryPickerWithFragment create(Fragment fragment)
    {
        return new GalleryPickerWithFragment(fragment);
    }

    /**
     * Each setter returns this so calls can be chained before start; the chain's type is
     * GalleryPicker, which still exposes start.
     */
    public GalleryPicker limit(int limit)
    {
        this.limit = limit;
        return this;
    }

    public GalleryPicker type(String type)
    {
        this.type = type;
        return this;
    }

    public GalleryPicker videoMaxDuration(int videoMaxDuration)
    {
        // Stores the given value plus 999, so 30 is stored as 1029; the field is 0 if this is
        // never called.
        this.videoMaxDuration = videoMaxDuration + 999;
        return this;
    }

    public GalleryPicker setMultiselection(boolean multiselection)
    {
        this.multiselection = multiselection;
        return this;
    }

    public GalleryPicker setShowVideos(boolean showVideos)
    {
        this.showVideos = showVideos;
        return this;
    }

    public abstract void start(int code);

    /**
     * The type is matched case-insensitively and must be non-null, or equalsIgnoreCase throws.
     * "video" adds only the duration extra, "image" adds none, and "image_video" passes
     * multiselection, limit and showVideos. Any other type leaves the target class unset.
     */
    public Intent getIntent(Activity activity)
    {
        Intent intent = new Intent();

        if (type.equalsIgnoreCase("video"))
        {
            intent.setClass(activity, VideoAlbumSelectActivity.class);
            intent.putExtra("videoMaxDuration", videoMaxDuration);
        }
        else if (type.equalsIgnoreCase("image"))
        {
            intent.setClass(activity, ImageAlbumSelectActivity.class);
        }
        else if (type.equalsIgnoreCase("image_video"))
        {
            intent.setClass(activity, GalleryActivity.class);
            intent.putExtra("extra_multiselection", multiselection);
            intent.putExtra("extra_max_selected_items", limit);
            intent.putExtra("extra_show_videos", showVideos);
        }

        // "limit" is added for every type, so for "image_video" the limit is sent twice, under two
        // keys.
        intent.putExtra("limit", limit);
        return intent;
    }

    public static class GalleryPickerWithActivity extends GalleryPicker
    {
        private Activity activity;

        public GalleryPickerWithActivity(Activity activity)
        {
            this.activity = activity;
            init(activity);
        }

        @Override
        public void start(int code)
        {
            Intent intent = getIntent(activity);
            // The result is delivered to this activity's onActivityResult with the given request
            // code.
            activity.startActivityForResult(intent, code);
        }

    }

    public static class GalleryPickerWithFragment extends GalleryPicker
    {
        private Fragment fragment;

        public GalleryPickerWithFragment(Fragment fragment)
        {
            this.fragment = fragment;
            // getActivity() is read here and again in start, so the fragment must be attached at
            // both points.
            init(fragment.getActivity());
        }

        @Override
        public void start(int requestCode)
        {
            Intent intent = getIntent(fragment.getActivity());
            // Starting through the fragment sends the result to the fragment's own
            // onActivityResult.
            fragment.startActivityForResult(intent, requestCode);
        }

    }
}

package com.lanlarel.gallery;

/**
 * The picker for videos only, no longer than the "videoMaxDuration" extra when one is given;
 * more than one may be picked when the "limit" extra allows it.
 */
public class VideoAlbumSelectActivity extends GalleryActivity {

    @Override
    protected boolean showsImages() {
        return false;
    }

    @Override
    protected boolean showsVideos() {
        return true;
    }

    @Override
    protected boolean isMultiselection() {
        return getMaxSelectedItems() > 1;
    }

    @Override
    protected int getMaxSelectedItems() {
        return getIntent().getIntExtra("limit", 1);
    }
}

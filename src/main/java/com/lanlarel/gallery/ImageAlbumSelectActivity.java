package com.lanlarel.gallery;

/**
 * The picker for pictures only: more than one may be picked when the "limit" extra allows it.
 */
public class ImageAlbumSelectActivity extends GalleryActivity {

    @Override
    protected boolean showsVideos() {
        return false;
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

/*
 * Lists the device's pictures and videos and returns the ones the user picks. onCreate reads the
 * whole media store into media once through loadMedia, builds the album spinner from those files,
 * and then showAlbum builds the grid for the chosen album from that in-memory list, so switching
 * albums runs no new query. The four protected getters read intent extras unless a subclass
 * overrides them, and they decide which media types are queried and whether and how many items may
 * be picked. Taps arrive in onGalleryClick, and handBack sets the result and closes the screen
 * both for a single tap and for Done.
 */
package com.lanlarel.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.gallery.adapters.GalleryAdapter;
import com.lanlarel.gallery.helpers.Constants;
import com.lanlarel.gallery.models.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures and videos of the device's media store, newest first, one album at a time or
 * all together. With multiselection, up to the limit are chosen and handed back on Done;
 * otherwise the item tapped is handed back at once. The result carries the picked files as
 * MediaFiles under "images".
 */
public class GalleryActivity extends AppCompatActivity implements GalleryAdapter.OnGalleryClickListener {

    private RecyclerView grid;
    private TextView done;
    private TextView empty;
    /**
     * showAlbum replaces this on every album change, so Done and the count always read the
     * selection of the grid now shown.
     */
    private GalleryAdapter adapter;
    /**
     * Every queried file, newest first. loadMedia fills it once; after that only the spinner setup
     * and showAlbum's filter read it.
     */
    private final List<MediaFile> media = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        grid = findViewById(R.id.gallery_grid);
        done = findViewById(R.id.gallery_done);
        empty = findViewById(R.id.gallery_empty);
        Spinner albums = findViewById(R.id.gallery_albums);
        grid.setLayoutManager(new StaggeredGridLayoutManager(Constants.GRID_COLUMNS, StaggeredGridLayoutManager.VERTICAL));

        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Done is only offered when several items may be picked, because in single mode a tap
        // already returns.
        done.setVisibility(isMultiselection() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the current adapter, so items picked in an album shown earlier are
                // not included.
                handBack(adapter.getSelectedItems());
            }
        });

        // This must run before the album names are collected, because the names come from the
        // loaded files.
        loadMedia();
        // Index 0 is the all-albums label, so spinner position i matches albumNames.get(i). The
        // contains check keeps each album once, ordered by its newest file; files with a null
        // album appear only under all albums.
        final List<String> albumNames = new ArrayList<>();
        albumNames.add(getString(R.string.gallery_all_albums));
        for (MediaFile file : media) {
            if (file.album != null && !albumNames.contains(file.album)) {
                albumNames.add(file.album);
            }
        }
        ArrayAdapter<String> albumAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, albumNames);
        albumAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        albums.setAdapter(albumAdapter);
        albums.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to null, which showAlbum takes as no filter.
                showAlbum(position == 0 ? null : albumNames.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        showAlbum(null);
    }

    protected boolean showsImages() {
        return true;
    }

    protected boolean showsVideos() {
        // Defaults to true, so the base screen lists videos as well as pictures.
        return getIntent().getBooleanExtra("extra_show_videos", true);
    }

    protected boolean isMultiselection() {
        return getIntent().getBooleanExtra("extra_multiselection", false);
    }

    protected int getMaxSelectedItems() {
        // Falls back to the "limit" extra and then to 1, so with neither extra at most one item
        // counts.
        return getIntent().getIntExtra("extra_max_selected_items", getIntent().getIntExtra("limit", 1));
    }

    /**
     * Reads the media store; a positive "videoMaxDuration" (ms) leaves out longer videos.
     */
    private void loadMedia() {
        // With both types and videoMaxDuration 30000, this builds "media_type=? OR (media_type=?
        // AND duration<=?)" with three args: the image type, the video type and "30000".
        // Placeholders and args are appended in the same order so they line up.
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        if (showsImages()) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (showsVideos()) {
            if (selection.length() > 0) {
                selection.append(" OR ");
            }
            selection.append("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            int videoMaxDuration = getIntent().getIntExtra("videoMaxDuration", 0);
            if (videoMaxDuration > 0) {
                selection.append(" AND " + MediaStore.Video.VideoColumns.DURATION + "<=?");
                args.add(String.valueOf(videoMaxDuration));
            }
            selection.append(")");
        }
        // The loop below reads these columns by index, 0 to 4, so this order must be kept.
        String[] projection = {
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        };
        // The Files table holds both pictures and videos, so one query sorted by date_added gives
        // a single newest-first list.
        Uri uri = MediaStore.Files.getContentUri("external");
        Cursor cursor = getContentResolver().query(uri, projection, selection.toString(),
                args.toArray(new String[args.size()]), MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // The resolver answers null when no media store is there.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // Duration is read only for videos; pictures get 0.
                boolean video = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                media.add(new MediaFile(cursor.getString(0), video ? "video" : "image",
                        video ? cursor.getInt(3) : 0, cursor.getLong(2), cursor.getString(4)));
            }
        } finally {
            // Closing in finally means a failing read still releases the cursor.
            cursor.close();
        }
    }

    /**
     * A new grid for the album (null: all of them); the selection starts anew.
     */
    private void showAlbum(String album) {
        List<MediaFile> shown = new ArrayList<>();
        for (MediaFile file : media) {
            if (album == null || album.equals(file.album)) {
                shown.add(file);
            }
        }
        // A fresh adapter per album starts with nothing selected. Its options and listener are set
        // before the items are added.
        adapter = new GalleryAdapter(this);
        adapter.setMultiselection(isMultiselection());
        adapter.setMaxSelectedItems(getMaxSelectedItems());
        adapter.setOnGalleryClickListener(this);
        adapter.addGalleryImage(shown);
        grid.setAdapter(adapter);
        // The empty label shows when the chosen album, or the whole store, has no matching file.
        empty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        // Shows the reset count, for example "Done (0/5)" when the limit is 5.
        showSelectedCount();
    }

    private void showSelectedCount() {
        // For example, two picked with a limit of 5 reads "Done (2/5)" in the app font.
        done.setText(Constants.getFontText(this, getString(R.string.gallery_done)
                + " (" + adapter.getSelectedItems().size() + "/" + getMaxSelectedItems() + ")"));
    }

    @Override
    public void onGalleryClick(MediaFile mediaFile) {
        // In multiselection only the label is refreshed here, because the selection itself lives
        // in the adapter.
        if (isMultiselection()) {
            showSelectedCount();
        } else {
            ArrayList<MediaFile> picked = new ArrayList<>();
            picked.add(mediaFile);
            handBack(picked);
        }
    }

    @Override
    public void onCameraClick() {
        // The grid has no camera cell.
    }

    /**
     * Nothing picked is a cancel, since the callers read the first file.
     */
    private void handBack(ArrayList<MediaFile> picked) {
        // An empty list, such as Done with nothing picked, ends as a cancel with no data.
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The list is copied into a new ArrayList before it is put in the result.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", new ArrayList<>(picked)));
        }
        finish();
    }
}

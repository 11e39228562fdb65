/*
 * Sends one HootMedia item from the intent to an editor chosen by its type: images open the Adobe
 * image editor, videos open TrimFragment, and any other type ends the screen with a toast. When
 * the image editor returns a changed bitmap, the media's path is updated and a FilterEvent with
 * the item's index is posted. A result other than OK finishes the screen.
 */
package com.lanlarel.hoot.activities;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.camera.filter.TrimFragment;
import com.lanlarel.hoot.models.HootMedia;
import com.lanlarel.hoot.models.events.FilterEvent;
import com.lanlarel.hoot.utils.HLog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends HootrBaseActivity {

    private String TAG = FilterActivity.class.getSimpleName();

    private HootMedia hootMedia;
    /**
     * index is the item's position from the "INDEX" extra, default 0, sent back in the
     * FilterEvent; requestCode tags the editor's result.
     */
    private int index, requestCode = 3001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_filter);

        // Starts the service built by createCdsInitIntent before any editor is launched.
        startService(AdobeImageIntent.createCdsInitIntent(getBaseContext(), "CDS"));

        hootMedia = (HootMedia) getIntent().getParcelableExtra("DATA");
        index = getIntent().getIntExtra("INDEX", 0);
        // Type is matched by substring, so a type such as "image/jpeg" takes the image branch.
        if (hootMedia.getType().contains("image")) {
            showImageFilterView();
        } else if (hootMedia.getType().contains("video")) {
            showFragment(TrimFragment.newInstance(hootMedia, index));
        } else {
            HootUtils.showToast(this, "Invalid Media Type");
            finish();
        }

    }

    private void showImageFilterView() {
        // Each edit writes a new JPEG in the image edit folder, named from the app name and the
        // current time in milliseconds, at 1 megapixel and quality 90.
        String name = getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".jpeg";
        Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                .setData(Uri.parse(hootMedia.getFilePath()))
                .withAutoColorEnabled(false)
                .saveWithNoChanges(false)
                .withOutput(new File(HootController.getInstance().getImageEditPath() + File.separator + name))
                .withOutputFormat(Bitmap.CompressFormat.JPEG)
                .withOutputSize(MegaPixels.Mp1)
                .withOutputQuality(90)
                .build();
        startActivityForResult(imageEditorIntent, requestCode);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.filter_container, fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK with a matching request code finishes whether or not the bitmap changed; only a
        // changed bitmap updates the path and posts the event, and OK with any other code does
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    boolean changed = extras.getBoolean("bitmap-changed");
                    Uri uri = (Uri) data.getParcelableExtra("extra-output-uri");
                    if (changed) {
                        hootMedia.setFilePath(getRealPathFromURI(uri));
                        HLog.d(TAG, hootMedia.getFromScreen());
                        EventBus.getDefault().post(new FilterEvent(index, hootMedia));
                    }
                }
                finish();
            }
        } else
            finish();
    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            // With no cursor or no row, the URI's own path is returned instead.
            if (cursor == null || !cursor.moveToFirst()) {
                return contentUri.getPath();
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

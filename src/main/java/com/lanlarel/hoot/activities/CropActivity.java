/*
 * Lets the user choose a fixed-ratio part of a picture and saves that part. onCreate reads the
 * name and ratio extras and decodes the picture small and upright through decodePicture. After the
 * container is laid out, placeFrame fits the picture into it and sizes the frame. placeFrame's
 * imageLeft, imageTop and imageScale are shared state: onTouch uses them to keep drags inside the
 * picture, and saveCrop uses them to map the frame from view pixels back to bitmap pixels. Save
 * writes a JPEG into the cache directory, while back leaves without a result.
 */
package com.lanlarel.hoot.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.databinding.ActivityCropBinding;
import com.lanlarel.hoot.utils.HLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at the "file" path to the ratio "pic_ratio_w":"pic_ratio_h" (square when not
 * given). The user moves a frame of that ratio, as large as the picture allows, over the part to
 * keep; the crop is saved as "pic_name".jpg and handed back as the result's data URI.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Log tag for HLog messages from this screen.
     */
    private String TAG = CropActivity.class.getSimpleName();

    /**
     * Longest side the picture is decoded at: more than a profile or cover picture needs.
     */
    private static final int MAX_DECODE_SIDE = 2048;
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
     */
    private static final int JPEG_QUALITY = 90;

    private ActivityCropBinding binding;
    /**
     * The decoded, possibly downscaled and rotated picture. Every crop coordinate is in its
     * pixels, not in the file's.
     */
    private Bitmap bitmap;
    private String picName;
    private int ratioWidth;
    private int ratioHeight;
    // Where the picture is drawn inside the container, and its scale there.
    private float imageLeft;
    private float imageTop;
    private float imageScale;
    /**
     * Raw screen coordinates of the last touch. Raw values are used because the frame itself
     * moves, so coordinates local to it would shift under the finger.
     */
    private float lastTouchX;
    private float lastTouchY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop);

        // UserNameActivity gives only the file: its picture is the profile picture, square.
        picName = getIntent().getStringExtra("pic_name");
        // Without the extras, the name and the 1:1 ratio set here apply.
        if (picName == null) {
            picName = "hootr_profile_pic";
        }
        ratioWidth = getIntent().getIntExtra("pic_ratio_w", 1);
        ratioHeight = getIntent().getIntExtra("pic_ratio_h", 1);

        ((TextView) findViewById(R.id.headerTitle)).setText(getString(R.string.crop_title_screens));
        findViewById(R.id.imgBack).setOnClickListener(this);
        ImageView imgSave = findViewById(R.id.imgSave);
        imgSave.setVisibility(View.VISIBLE);
        imgSave.setOnClickListener(this);

        bitmap = decodePicture(getIntent().getStringExtra("file"));
        // An unreadable picture ends the screen at once with a toast and no result.
        if (bitmap == null) {
            HootUtils.showToast(this, getString(R.string.crop_failed_screens));
            finish();
            return;
        }
        binding.imgCrop.setImageBitmap(bitmap);
        // The listener sits on the frame view, so a drag starts only when the frame is touched.
        binding.cropFrame.setOnTouchListener(this);
        // The frame is placed once the container has its size.
        binding.cropContainer.post(new Runnable() {
            @Override
            public void run() {
                placeFrame();
            }
        });
    }

    /**
     * Sizes the frame to the largest rectangle of the ratio inside the picture, centred on it.
     */
    private void placeFrame() {
        FrameLayout container = binding.cropContainer;
        // The usable area is the container minus its padding.
        float areaWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        float areaHeight = container.getHeight() - container.getPaddingTop() - container.getPaddingBottom();
        // Fit-centre scale: an area of 1000x1500 and a bitmap of 2000x1500 give min(0.5, 1.0) =
        // 0.5. That shows the picture at 1000x750, with imageLeft 0 and imageTop (1500-750)/2 =
        // 375.
        imageScale = Math.min(areaWidth / bitmap.getWidth(), areaHeight / bitmap.getHeight());
        float shownWidth = bitmap.getWidth() * imageScale;
        float shownHeight = bitmap.getHeight() * imageScale;
        imageLeft = (areaWidth - shownWidth) / 2;
        imageTop = (areaHeight - shownHeight) / 2;

        // Largest frame of the ratio inside the shown picture. With 1000x750 shown and a 1:1
        // ratio, min(1000, 750) = 750 gives 750x750; with 16:9, min(1000, 1333) = 1000 gives
        // 1000x562.5, rounded to 563.
        float frameWidth = Math.min(shownWidth, shownHeight * ratioWidth / ratioHeight);
        float frameHeight = frameWidth * ratioHeight / ratioWidth;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.cropFrame.getLayoutParams();
        params.width = Math.round(frameWidth);
        params.height = Math.round(frameHeight);
        binding.cropFrame.setLayoutParams(params);
        // Centres the frame on the picture, for example 0 + (1000 - 750) / 2 = 125 for the square
        // frame above.
        binding.cropFrame.setTranslationX(imageLeft + (shownWidth - frameWidth) / 2);
        binding.cropFrame.setTranslationY(imageTop + (shownHeight - frameHeight) / 2);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Only the start point is recorded; returning true keeps the MOVE events coming to
            // this listener.
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The frame follows the finger but never leaves the picture.
                float maxX = imageLeft + bitmap.getWidth() * imageScale - view.getWidth();
                float maxY = imageTop + bitmap.getHeight() * imageScale - view.getHeight();
                view.setTranslationX(Math.max(imageLeft, Math.min(maxX, view.getTranslationX() + event.getRawX() - lastTouchX)));
                view.setTranslationY(Math.max(imageTop, Math.min(maxY, view.getTranslationY() + event.getRawY() - lastTouchY)));
                // The last point is updated even when the frame is clamped, so the frame moves
                // back as soon as the finger turns round.
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgSave:
                saveCrop();
                break;
        }
    }

    private void saveCrop() {
        View frame = binding.cropFrame;
        // Maps the frame from view back to bitmap pixels. A translation of 125 with imageLeft 0
        // and scale 0.5 gives x = 250. The max(0, ...) absorbs rounding below zero.
        int x = Math.max(0, Math.round((frame.getTranslationX() - imageLeft) / imageScale));
        int y = Math.max(0, Math.round((frame.getTranslationY() - imageTop) / imageScale));
        // Caps the size so that x + width and y + height stay inside the bitmap, which
        // createBitmap requires.
        int width = Math.min(bitmap.getWidth() - x, Math.round(frame.getWidth() / imageScale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(frame.getHeight() / imageScale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
        // The name is fixed per pic_name, so each save for the same name overwrites the previous
        // file.
        File file = new File(getCacheDir(), picName + ".jpg");
        // try-with-resources closes the stream. On an IOException a toast is shown and the screen
        // stays open.
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            HLog.e(TAG, "saveCrop: ", e);
            HootUtils.showToast(this, getString(R.string.crop_save_failed_screens));
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
        // The exit animation is set after finish so that it applies to this screen's closing.
        HootUtils.overridePendingTransitionExit(this);
    }

    /**
     * The picture, scaled down to MAX_DECODE_SIDE and turned upright as its EXIF says; null when it
     * can't be read.
     */
    private Bitmap decodePicture(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longest side fits. For a 5000x3000 file, 5000 and 2500 are
        // over 2048, but 1250 is not, so the sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        // Only the three rotations are handled. Any other EXIF orientation, or an EXIF read that
        // fails, leaves the picture as decoded.
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            HLog.e(TAG, "decodePicture: ", e);
        }
        if (degrees == 0) {
            return decoded;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 or 270 swaps width and height in the returned bitmap; true turns on
        // filtering for the rotation.
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }

    @Override
    public void onBackPressed() {
        // super closes the screen first, then the exit animation is applied.
        super.onBackPressed();
        HootUtils.overridePendingTransitionExit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause, so HootController hears each resume and pause of
        // this screen.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }
}

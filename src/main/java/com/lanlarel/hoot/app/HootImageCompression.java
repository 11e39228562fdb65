/*
 * Shrinks an image in two passes. The first decode reads only the bounds and picks a power-of-two
 * sample size, so the full decode stays near twice MAX_SIDE. A matrix then scales the result down
 * to MAX_SIDE and turns it by the EXIF angle, and the copy is written as a JPEG at QUALITY into
 * the image edit folder. Any failure returns the input path unchanged.
 */
package com.lanlarel.hoot.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.lanlarel.hoot.utils.HLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks a large picture for a hoot: at most MAX_SIDE pixels a side, upright, as a JPEG in the
 * image folder.
 */
public class HootImageCompression {

    private static final String TAG = HootImageCompression.class.getSimpleName();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    // The compressed copy's path, or the original path when it can't be compressed.
    public static String compressImage(Context context, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample until the longer side is at most 2560. For a 4000x3000 image,
            // 4000 > 2560, so the sample becomes 2, and 2000 stops the loop.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE * 2) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // The file could not be decoded, so the caller keeps the original.
            if (bitmap == null) {
                return path;
            }
            // Capped at 1 so small images are never enlarged. A 2000x1500 decode gives 1280/2000 =
            // 0.64, which makes it 1280x960.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Camera pictures are stored sideways with an EXIF turn; the copy has no EXIF.
            matrix.postRotate(getRotation(path));
            // Applies the scale and the rotation in one pass. Filtering is on, which smooths the
            // downscale.
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            File dir = new File(HootController.getInstance().getImageEditPath());
            dir.mkdirs();
            File output = new File(dir, HootUtils.generateRandomName(context, "image/jpeg", HootConstants.FILE_TYPE_FILE));
            try (FileOutputStream out = new FileOutputStream(output)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return output.getAbsolutePath();
        } catch (Exception e) {
            HLog.e(TAG, "compressImage: ", e);
            // This also covers a failure while reading EXIF or writing the file.
            return path;
        }
    }

    private static int getRotation(String path) throws java.io.IOException {
        // Flipped or transposed orientations fall to the default and are not rotated.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

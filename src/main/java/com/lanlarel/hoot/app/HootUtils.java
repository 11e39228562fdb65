/*
 * Stateless static helpers, apart from one field that holds the progress dialog from
 * showProgressDialog, so at most one such dialog is tracked and any caller's hide closes it.
 * Several helpers read app-wide objects through HootController.getInstance() (the version, the
 * highlight colour, the image folder) rather than the context they are given. The media readers
 * share release and parseInt, so getFileResolution and getVideoDuration return zeros for an
 * unreadable file instead of throwing. File names come from two sources: generateRandomName gives
 * a fresh name for each capture, and getMD5Name gives a stable name for each source.
 */
package com.lanlarel.hoot.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.ui.LoadingDialog;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The small helpers every screen shares: messages, network and keyboard, the stored user, view
 * states and transitions, hoot lengths, file names and paths, media facts and sharing.
 */
public class HootUtils {

    private static final String TAG = HootUtils.class.getSimpleName();
    /**
     * The FontCache key for the app font; defaultViewsTypeface checks the looked-up typeface for
     * null before it uses it.
     */
    private static final String APP_FONT = "montserrat_light";
    // The progress dialog of showProgressDialog, kept so hideProgressDialog can close it.
    private static LoadingDialog progressDialog;

    /* ************************ Messages ************************ */

    public static void showToast(Context context, String message) {
        // A null context, or a message that is null, empty or only spaces, shows nothing instead
        // of an empty toast.
        if (context == null || isNullOrEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // For callers off the main thread (download callbacks), which may not touch the UI directly.
    public static void showToastInBackground(final Context context, final String message) {
        // Posting to the main looper queues the toast behind pending UI work, so even a call made
        // on the main thread shows it after the caller returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showToast(context, message);
            }
        });
    }

    public static void showProgressDialog(Context context, String message) {
        // Closing any earlier dialog first means the field never drops a dialog that is still open
        // and could then no longer be dismissed.
        hideProgressDialog(context);
        progressDialog = new LoadingDialog(context, message, false, true);
        progressDialog.showLoadingDialog();
    }

    public static void hideProgressDialog(Context context) {
        if (progressDialog != null) {
            progressDialog.hideLoadingDialog();
            // Clearing the field makes a second hide do nothing.
            progressDialog = null;
        }
    }

    /**
     * The text in the app's font, for errors and dialog texts that the platform draws in its own.
     */
    public static CharSequence defaultViewsTypeface(Context context, String text) {
        // Null gives an empty string, so callers always get text back.
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Typeface typeface = FontCache.getInstance().get(APP_FONT);
        if (typeface != null) {
            // The span covers the whole text; EXCLUSIVE_EXCLUSIVE stops it from spreading onto
            // characters added at either end.
            spannable.setSpan(new TypefaceSpan(typeface), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /* ************************ Session ************************ */

    public static RegisterUserResponse getUser(Context context) {
        return SessionManager.getInstance(context).getUser();
    }

    /**
     * Status "5": the server no longer knows this session, so it is dropped here without a log-off
     * call and the user signs in again.
     */
    public static void backToLogin(Activity activity) {
        // Clearing starts the login screen on a new, cleared task; finish() also ends this
        // activity right away.
        HootLogout.clearSessionAndOpenLogin(activity);
        activity.finish();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // A missing service and no active network both count as offline; isConnected also rejects
        // a network that is still connecting.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCurrentAppVersion() {
        try {
            // Uses the application object, so no screen context is needed; any lookup failure is
            // logged and gives an empty string.
            Context context = HootController.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            HLog.e(TAG, "getCurrentAppVersion: ", e);
            return "";
        }
    }

    /* ************************ Strings ************************ */

    public static boolean isNullOrEmpty(String value) {
        // Null is tested first so trim never meets it; "  " counts as empty and gives true.
        return value == null || value.trim().isEmpty();
    }

    // Callers also pass String.valueOf(...) of a value that may be null, which reads "null".
    public static String isNullOrEmptyString(String value) {
        // Null, blank and the literal text "null" all become ""; any other value comes back
        // unchanged and untrimmed.
        return isNullOrEmpty(value) || "null".equals(value) ? "" : value;
    }

    // Profile and cover URLs travel URL-encoded to the server and come back the same way.
    public static String encodeString(String value) {
        if (value == null) {
            return "";
        }
        try {
            // UTF-8 is always supported, so the fallback is not expected to run. Spaces become '+'
            // and slashes are escaped, e.g. "a b/c" gives "a+b%2Fc".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String decodeString(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Catches every exception, not only encoding ones, because a malformed escape such as
            // a lone '%' throws IllegalArgumentException; the text then passes through as is.
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The text with each case-insensitive match of the search text in the app's colour.
     */
    public static CharSequence getHighlightedText(String text, String searchText) {
        if (text == null) {
            return "";
        }
        if (isNullOrEmpty(searchText)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Both texts are lowered with the same locale, and offsets found in the lowered text are
        // used as offsets in the original. The search text is trimmed, so " ab " searches for
        // "ab".
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerSearch = searchText.trim().toLowerCase(Locale.getDefault());
        int color = getColor(HootController.getInstance(), R.color.colorPrimary);
        int start = lowerText.indexOf(lowerSearch);
        while (start >= 0) {
            // Each match needs its own span object, because setting one instance again moves it
            // instead of adding a second.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + lowerSearch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the match, so matches never overlap: "aaa" searched for
            // "aa" highlights only the first two letters.
            start = lowerText.indexOf(lowerSearch, start + lowerSearch.length());
        }
        return spannable;
    }

    public static TextDrawable.Builder getTexDrawableBuilder() {
        // Presets white text in the app font; the caller sets the rest and builds.
        return new TextDrawable.Builder().textColor(android.graphics.Color.WHITE)
                .typeface(FontCache.getInstance().get(APP_FONT));
    }

    /* ************************ Views ************************ */

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics, so no context is needed; e.g. 3 dp at density 2.75 is
        // 8.25, which rounds to 8 px.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static float getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The width is in pixels for the current orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Takes a view's taps away while a call runs, and gives them back; callers that want it drawn
     * faded set its alpha themselves.
     */
    public static void enableDisableView(View view, boolean enable) {
        if (view == null) {
            return;
        }
        view.setEnabled(enable);
        view.setClickable(enable);
    }

    public static void disableDoubleClick(View view) {
        // The default 500 ms window swallows a second tap.
        disableDoubleClick(view, 500);
    }

    /**
     * Only clickability is switched off for the delay, so a view the caller disables meanwhile
     * stays disabled.
     */
    public static void disableDoubleClick(final View view, int delayMillis) {
        if (view == null) {
            return;
        }
        // Only clickability changes; the enabled state is left to the caller.
        view.setClickable(false);
        // The re-enable runs on the UI thread after the delay; a second call inside the window
        // posts another runnable, and whichever fires first makes the view clickable again.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, delayMillis);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so any view in the window will do, not only the
            // focused field.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // Focus comes first, because showSoftInput acts only on the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideStatusbar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window flag hides the status bar; the UI flags also hide the navigation bar, which
        // comes back at the first touch because no immersive flag is set.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void changeTabsFont(TabLayout tabLayout) {
        setFontOnTexts(tabLayout, FontCache.getInstance().get(APP_FONT));
    }

    // The home tabs carry custom views; their texts take the app font the same way.
    public static void changeMainTabsFont(TabLayout tabLayout) {
        setFontOnTexts(tabLayout, FontCache.getInstance().get(APP_FONT));
    }

    /**
     * Walks the tree depth-first and sets the font on every TextView it finds; TextViews are not
     * ViewGroups, so the walk stops at them.
     */
    private static void setFontOnTexts(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFontOnTexts(group.getChildAt(i), typeface);
            }
        }
    }

    public static void overridePendingTransitionEnter(Activity activity) {
        // Fades the new screen in and the old one out; this takes effect only right after
        // startActivity or finish.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void overridePendingTransitionExit(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /* ************************ Hoot lengths ************************ */

    // The items' play times in whole seconds.
    public static int calculateHootSizeInSec(List<ItemsBean> items) {
        // Summed as a long, so many long items cannot overflow before the division; a null list, a
        // null item or an item with no file adds nothing.
        long millis = 0;
        if (items != null) {
            for (ItemsBean item : items) {
                if (item != null && item.getFile() != null) {
                    millis += item.getFile().getFile_time_in_millis();
                }
            }
        }
        // Integer division drops the remainder: 2,500 ms plus 1,800 ms is 4,300 ms, which gives 4
        // seconds.
        return (int) (millis / 1000);
    }

    public static String calculateHootLength(List<ItemsBean> items) {
        return TimeUtils.convertHOOTDuration(calculateHootSizeInSec(items));
    }

    public static String calculateHootLength(MyHootResponse.DataBean hoot) {
        // A null hoot gives "" rather than a zero length.
        return hoot == null ? "" : calculateHootLength(hoot.getItems());
    }

    /**
     * Seconds in words, e.g. 90 gives "1 min 30 sec" and 3600 gives "1 hr".
     */
    public static String convertHootTimeInMinSecHours(int seconds) {
        // e.g. 3725 splits into 1 hour, 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds, which
        // gives "1 hr 2 min 5 sec".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append(" hr");
        }
        if (minutes > 0) {
            builder.append(builder.length() > 0 ? " " : "").append(minutes).append(" min");
        }
        // Seconds are written when non-zero or when nothing else was written, so 0 gives "0 sec".
        if (secs > 0 || builder.length() == 0) {
            builder.append(builder.length() > 0 ? " " : "").append(secs).append(" sec");
        }
        return builder.toString();
    }

    /* ************************ Files and paths ************************ */

    public static boolean dir_exists(String path) {
        File dir = new File(path);
        // True only for an existing directory; a regular file at that path gives false.
        return dir.exists() && dir.isDirectory();
    }

    public static boolean isUriExist(String uriOrPath) {
        if (isNullOrEmpty(uriOrPath)) {
            return false;
        }
        // Only the path part of the parsed string is tested, as a file on this device; a plain
        // path parses to itself.
        String path = Uri.parse(uriOrPath).getPath();
        return path != null && new File(path).exists();
    }

    // The local copy when it is still on the device, else the remote URL.
    public static String pickUriOrUrl(String uri, String url) {
        return isUriExist(uri) ? uri : url;
    }

    public static String getAudioFileName(String prefix, String id, String extension) {
        // e.g. ("audio", "42", "mp3") gives "audio_42.mp3"; the parts are not checked, so a null
        // part shows up as "null".
        return prefix + "_" + id + "." + extension;
    }

    /**
     * A unique name for a new file: its kind (file, thumbnail or preview), the time, a random part
     * and the extension of the MIME type, e.g. "thumb_20240101_101010_123.jpg".
     */
    public static String generateRandomName(Context context, String mimeType, int fileType) {
        String prefix;
        if (fileType == HootConstants.FILE_TYPE_THUMBNAIL) {
            prefix = "thumb";
        } else if (fileType == HootConstants.FILE_TYPE_PREVIEW) {
            prefix = "preview";
        } else {
            prefix = "file";
        }
        // Locale.US keeps the digits ASCII whatever the device language; the time only goes down
        // to the second, so the random part tells apart names made in the same second.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // nextInt(100000) gives 0 to 99999, with no zero padding.
        return prefix + "_" + time + "_" + new Random().nextInt(100000) + "." + getExtension(mimeType);
    }

    private static String getExtension(String mimeType) {
        // The MimeTypeMap entry is tried first; without one, the subtype after the last slash is
        // used, e.g. "audio/x-foo" gives "x-foo". "jpeg" is shortened to "jpg" in both cases.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (isNullOrEmpty(extension)) {
            extension = mimeType.substring(mimeType.lastIndexOf('/') + 1);
        }
        return "jpeg".equals(extension) ? "jpg" : extension;
    }

    // The same source always gives the same name, so a second download finds the first one.
    public static String getMD5Name(String type, String name, String extension) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero of a byte such as 0x0a and prints a negative byte as
                // unsigned (-1 as "ff"), so the 16 bytes give 32 lowercase hex digits.
                hex.append(String.format("%02x", b));
            }
            // A blank extension leaves the name without a trailing dot.
            return type + "_" + hex + (isNullOrEmpty(extension) ? "" : "." + extension);
        } catch (Exception e) {
            return type + "_" + Math.abs(name.hashCode()) + "." + extension;
        }
    }

    // A new picture file in the image folder, or null when the folder can't be made.
    public static File getOutputMediaFile(Context context) {
        File dir = new File(HootController.getInstance().getImageEditPath());
        // exists() is tested first because mkdirs returns false when it creates nothing, and that
        // includes a folder that is already there.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Only the name is chosen, always with a .jpg extension; nothing is written to the file
        // here.
        return new File(dir, generateRandomName(context, "image/jpeg", HootConstants.FILE_TYPE_FILE));
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Reads the DATA column, which providers such as MediaStore fill with a file path, and
            // try-with-resources closes the cursor on every path. A provider without that column
            // throws in getColumnIndexOrThrow, which is logged and gives null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (Exception e) {
                HLog.e(TAG, "getPath: ", e);
            }
            return null;
        }
        // Any other scheme, or none, returns the URI's path directly.
        return uri.getPath();
    }

    /**
     * The file's extension (e.g. "mp4"), which the caller puts after "video/".
     */
    public static String getUriMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        }
        return MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase(Locale.US);
    }

    /* ************************ Media ************************ */

    public static int[] getFileResolution(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header to get the size, without allocating pixels; for
        // a file that is not an image the sizes are not positive, so the code falls through to the
        // video metadata.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return new int[]{options.outWidth, options.outHeight};
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Missing metadata is null, which parseInt turns into 0, so a file with no video track
            // gives [0, 0].
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new int[]{width, height};
        } catch (Exception e) {
            // A path the retriever can't open also gives [0, 0]; in every case the finally block
            // releases the retriever.
            return new int[]{0, 0};
        } finally {
            release(retriever);
        }
    }

    // The video's length in milliseconds, 0 when it can't be read.
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    public static String getVideoSelectedWidthHeight(String path) {
        int[] resolution = getFileResolution(path);
        // e.g. "1920x1080", or "0x0" for an unreadable file.
        return resolution[0] + "x" + resolution[1];
    }

    // The frame nearest to the given second.
    public static Bitmap createThumbnailAtTime(String path, int timeInSec) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Seconds become microseconds as a long, so large times don't overflow an int: 3 s
            // asks for 3,000,000 µs. CLOSEST_SYNC takes the nearest key frame, which can sit a
            // little off the exact time. There is no catch here, so a bad path throws to the
            // caller after the retriever is released.
            return retriever.getFrameAtTime(timeInSec * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            release(retriever);
        }
    }

    // release() declares IOException from API 29 on; a failed release leaves nothing to do.
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            HLog.e(TAG, "release: ", e);
        }
    }

    private static int parseInt(String value) {
        try {
            // Integer.parseInt throws on null as well as on non-digits; both cases give 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /* ************************ Sharing ************************ */

    /**
     * The share link names the hoot and its owner, as SplashActivity reads them back from a link.
     */
    public static void shareHootHandling(Context context, MyHootResponse.DataBean hoot) {
        // The link is the share base URL followed by "<hoot id>/<owner id>".
        String link = HootConstants.HOOT_SHARE_URL + hoot.get_Id() + "/" + hoot.getUserId();
        // A missing hoot name goes into the text as "" rather than "null".
        String text = context.getString(R.string.share_hoot_text, isNullOrEmptyString(hoot.getHoot_name()), link);
        startShare(context, text);
    }

    public static void shareHootAppHandling(Activity activity) {
        startShare(activity, activity.getString(R.string.share_app_text, HootConstants.HOOT_DOWNLOAD_PAGE));
    }

    private static void startShare(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, HootConstants.APP_NAME);
        share.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(share, context.getString(R.string.share_hoot_header));
        // A context that is not an activity has no task to start in, so startActivity needs
        // NEW_TASK there.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * An invitation with the download page, sent through any app the user picks.
     */
    public static Intent getGoogleInviteIntent(Activity activity) {
        Intent invite = new Intent(Intent.ACTION_SEND);
        invite.setType("text/plain");
        invite.putExtra(Intent.EXTRA_SUBJECT, HootConstants.APP_NAME);
        invite.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, HootConstants.HOOT_DOWNLOAD_PAGE));
        // Returns the chooser without starting it; the caller decides how to launch it.
        return Intent.createChooser(invite, activity.getString(R.string.invite_friends_title));
    }

    // A typeface span that also works below API 28, where TypefaceSpan takes only family names.
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Drawing and measuring both apply the font, so line widths are measured in the same
            // font the text is drawn in.
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
            // Subpixel positioning is ORed into the existing flags, so anti-aliasing and the other
            // set flags stay on.
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}

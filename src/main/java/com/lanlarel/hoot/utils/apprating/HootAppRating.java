/*
 * Keeps three preferences (first launch time, launch count and a done flag) and reads them on each
 * call to showRateDialogIfNeeded. The counters are stored as strings and parsed back each time.
 * showRateDialog builds the three-button prompt, and each button writes to the same keys the check
 * reads.
 */
package com.lanlarel.hoot.utils.apprating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.databinding.RatingDialogBinding;

/**
 * Asks the user to rate the app. "Rate now" opens the store page and "No, thanks" ends the asking;
 * both are remembered. "Later" starts the count of days and launches again.
 */
public class HootAppRating {

    private static final String PREF_FIRST_LAUNCH = "RATING_FIRST_LAUNCH";
    private static final String PREF_LAUNCH_COUNT = "RATING_LAUNCH_COUNT";
    private static final String PREF_DONE = "RATING_DONE";
    /**
     * A long, so days times DAY_MILLIS does not overflow int.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private final Context context;
    private final HootAppRatingConfig config;

    public HootAppRating(Context context) {
        this(context, new HootAppRatingConfig());
    }

    public HootAppRating(Context context, HootAppRatingConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Counts this launch, and shows the prompt once enough days and launches have passed.
     */
    public void showRateDialogIfNeeded() {
        // Once the flag is set, launches are no longer counted and the prompt never returns.
        if (HootPref.getApplicationBooleanPreferences(context, PREF_DONE, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        // The default makes the first call store now as the first launch, so the age starts at
        // zero.
        long firstLaunch = Long.parseLong(HootPref.getApplicationPreferences(context, PREF_FIRST_LAUNCH, String.valueOf(now)));
        int launches = Integer.parseInt(HootPref.getApplicationPreferences(context, PREF_LAUNCH_COUNT, "0")) + 1;
        // Written back on every call; the stored value changes only on the first call, when it was
        // missing.
        HootPref.setApplicationPreferences(context, PREF_FIRST_LAUNCH, String.valueOf(firstLaunch));
        HootPref.setApplicationPreferences(context, PREF_LAUNCH_COUNT, String.valueOf(launches));
        // With the default 3 days and 5 launches, a fifth launch one day after the first shows
        // nothing, and the first launch that has both at least 5 launches and 3 days shows the
        // prompt. It keeps showing on each launch after that until a button ends it or resets it,
        // so closing the dialog without a button brings it back on the next launch.
        if (launches >= config.getLaunchesUntilPrompt() && now - firstLaunch >= config.getDaysUntilPrompt() * DAY_MILLIS) {
            showRateDialog(context);
        }
    }

    /**
     * This parameter hides the field. If the context is not a live Activity the call returns
     * quietly and shows nothing.
     */
    public void showRateDialog(final Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RatingDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rating_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        binding.btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the store opens, so it stays set even if the store
                // page is never reached.
                HootPref.setApplicationPreferencesBooleanValue(context, PREF_DONE, true);
                dialog.dismiss();
                PlayStoreUtil.openPlayStore((Activity) context);
            }
        });
        binding.btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both keys gone, the next check counts as a first launch (count 1, first
                // launch now), so the full wait in days and launches starts over.
                HootPref.clearSharedPreference(context, PREF_FIRST_LAUNCH);
                HootPref.clearSharedPreference(context, PREF_LAUNCH_COUNT);
                dialog.dismiss();
            }
        });
        binding.btnNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored as the same flag as "Rate now", so later checks cannot tell the two
                // answers apart.
                HootPref.setApplicationPreferencesBooleanValue(context, PREF_DONE, true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Shows an empty layout. While subscribed between onStart and onDestroy, it turns each
 * NewHootEvent into a new-hoot request: a Bundle with edit mode off and blank id, title,
 * description, audio and date-time values. About 100 ms later, the bundle goes to the listener set
 * through setiOnNewHootCreateListener. If no listener is set when that delay ends, the request is
 * dropped.
 */
package com.lanlarel.hoot.fragments.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.interfaces.IOnNewHootCreateListener;
import com.lanlarel.hoot.models.events.NewHootEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlankFragment extends Fragment {

    private IOnNewHootCreateListener iOnNewHootCreateListener;

    public BlankFragment() {
    }

    public static BlankFragment newInstance() {
        return new BlankFragment();
    }

    /**
     * Returns this so the setter can be chained onto newInstance().
     */
    public BlankFragment setiOnNewHootCreateListener(IOnNewHootCreateListener iOnNewHootCreateListener) {
        this.iOnNewHootCreateListener = iOnNewHootCreateListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked first because EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The event's contents are never read, so every NewHootEvent produces the same blank bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewHootEvent(final NewHootEvent event) {

        final Bundle data = new Bundle();
        data.putString(HootConstants.NEW_HOOT_ID, "");
        data.putBoolean(HootConstants.NEW_HOOT_EDITMODE, false);
        data.putString(HootConstants.NEW_HOOT_TITLE, "");
        data.putString(HootConstants.NEW_HOOT_DESCRIPTION, "");
        data.putString(HootConstants.NEW_HOOT_AUDIO, "");
        data.putString(HootConstants.NEW_HOOT_DATE_TIME, "");

        // The Handler is created on the main thread (ThreadMode.MAIN), so the runnable also runs
        // there. The listener is checked when the delay ends, not when the event arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iOnNewHootCreateListener != null && data != null) {
                    iOnNewHootCreateListener.onNextClick(data);
                }
            }
        }, 100);
    }
}

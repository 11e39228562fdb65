/*
 * Hosts a two-tab discover screen that keeps a users list and a hoots list as child fragments in
 * one container and swaps them with show and hide rather than replace. onCreateView builds the
 * tabs and adds the users child on first creation. Selecting a tab adds the other child the first
 * time it is chosen, then toggles visibility and reloads page 1 when the network is available.
 * Reselecting scrolls the current list to the top, and unselecting posts a ScrollListToTopEvent on
 * the default EventBus, which this fragment itself subscribes to between onStart and onDestroy.
 */
package com.lanlarel.hoot.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.discover.DiscoverHootsFragment;
import com.lanlarel.hoot.fragments.discover.DiscoverUserFragment;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.utils.HLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private static final String TAG = DiscoverFragment.class.getSimpleName();
    private TabLayout discover_tab;
    /**
     * Both children are created with the host; after a restore the fields may be repointed to
     * instances the child FragmentManager recreated.
     */
    private DiscoverUserFragment discoverUserFragment = DiscoverUserFragment.newInstance();
    private DiscoverHootsFragment discoverHootsFragment = DiscoverHootsFragment.newInstance();

    public DiscoverFragment() {
        // Required empty public constructor
    }

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        discover_tab = view.findViewById(R.id.discover_tab);
        // Tab order fixes positions: 0 is users and 1 is hoots, matching the checks in
        // onTabSelected, onTabReselected and checkCurrentVisibleFragment.
        discover_tab.addTab(discover_tab.newTab().setText(getString(R.string.users)));
        discover_tab.addTab(discover_tab.newTab().setText(getString(R.string.discover_hoots)));
        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab does not reach onTabSelected; the users child is added further down instead.
        discover_tab.addOnTabSelectedListener(this);

        HootUtils.changeTabsFont(discover_tab);
        if (savedInstanceState != null) {
            // Child fragments survive recreation in the child manager, so looking them up by tag
            // lets later show and hide calls act on the instances actually on screen.
            Fragment restored = getChildFragmentManager().findFragmentByTag(DiscoverUserFragment.class.getSimpleName());
            if (restored instanceof DiscoverUserFragment)
                discoverUserFragment = (DiscoverUserFragment) restored;
            restored = getChildFragmentManager().findFragmentByTag(DiscoverHootsFragment.class.getSimpleName());
            if (restored instanceof DiscoverHootsFragment)
                discoverHootsFragment = (DiscoverHootsFragment) restored;
        }
        // Only a fresh creation adds the users child, because restored state already holds
        // whichever children were added before.
        if (savedInstanceState == null) {


            if (!discoverUserFragment.isAdded()) {
                // The tag is the class simple name, the same key used for the lookups in
                // restoration and in onTabSelected.
                getChildFragmentManager().beginTransaction().add(R.id.discoverContainer, discoverUserFragment, DiscoverUserFragment.class.getSimpleName()).show(discoverUserFragment).commit();

            }
        }
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        HootUtils.hideSoftKeyboard(getActivity(), getView());
        switch (tab.getPosition()) {
            case 0:
                try {
                    // A missing tag means this child has never been added, so it is added and
                    // shown while the other is hidden; if the instance is already added, the
                    // method returns without switching or reloading.
                    if (getChildFragmentManager().findFragmentByTag(DiscoverUserFragment.class.getSimpleName()) == null) {
                        if (discoverUserFragment.isAdded())
                            return;
                        getChildFragmentManager().beginTransaction().add(R.id.discoverContainer, discoverUserFragment, DiscoverUserFragment.class.getSimpleName()).show(discoverUserFragment).hide(discoverHootsFragment).commit();
                    } else
                        getChildFragmentManager().beginTransaction().show(discoverUserFragment).hide(discoverHootsFragment).commit();
                    // Each switch clears the search field and reloads page 1; with no network the
                    // previous list stays as it was.
                    if (HootUtils.isNetworkAvailable(getActivity())) {
                        discoverUserFragment.resetSearchField();
                        discoverUserFragment.getAllHootersList(1, true, true, false);
                    }
                } catch (Exception e) {
                    // Any failure while switching is only printed, and the tab stays selected.
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    if (getChildFragmentManager().findFragmentByTag(DiscoverHootsFragment.class.getSimpleName()) == null) {
                        if (discoverHootsFragment.isAdded())
                            return;

                        getChildFragmentManager().beginTransaction().add(R.id.discoverContainer, discoverHootsFragment, DiscoverHootsFragment.class.getSimpleName()).show(discoverHootsFragment).hide(discoverUserFragment).commit();

                    } else {
                        getChildFragmentManager().beginTransaction().show(discoverHootsFragment).hide(discoverUserFragment).commit();
                    }

                    if (HootUtils.isNetworkAvailable(getActivity())) {
                        discoverHootsFragment.resetSearchField();
                        discoverHootsFragment.getAllHootsList(1, true, true, false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The layout manager can be null before the child has built its list, so it is checked
        // before scrolling.
        if (tab.getPosition() == 0) {
            if (discoverUserFragment.linearLayoutManager != null)
                discoverUserFragment.linearLayoutManager.scrollToPosition(0);
        } else if (tab.getPosition() == 1) {
            if(discoverHootsFragment.lLayout!=null)
            discoverHootsFragment.lLayout.scrollToPosition(0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        // The event goes to every registered subscriber, including this fragment's own handler on
        // the main thread.
        EventBus.getDefault().post(new ScrollListToTopEvent(null, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HootConstants.REQUEST_CODE_DISCOVER) {
            if (!HootUtils.isNetworkAvailable(getActivity())) {
                return;
            }

        }
    }

    /**
     * Check Current Visible Fragment
     */
    public void checkCurrentVisibleFragment() {
        try {
            if (!HootUtils.isNetworkAvailable(getActivity())) {
                return;
            }
            // The selected position decides which child reloads page 1; any other position,
            // including -1 when nothing is selected, reloads nothing.
            int CurrentTab = discover_tab.getSelectedTabPosition();
            if (CurrentTab == 0) {
                if (discoverUserFragment != null) {
                    discoverUserFragment.getAllHootersList(1, false, true, false);
                }
            }
            if (CurrentTab == 1) {
                if (discoverHootsFragment != null) {
                    discoverHootsFragment.getAllHootsList(1, false, true, false);
                }

            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent event) {
        HLog.d(TAG,"OnScrollListToTopEvent: ");


    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a repeated onStart from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps this fragment subscribed while stopped, so events
        // posted in the background still reach it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows the signed-in user's own hoots as a list inside a parent ProfileFragment, whose
 * swipe-refresh layout and bottom progress bar it borrows. getMyHoots sends the user id, search
 * text, page number and page size to the authorised service. The reply either replaces the list or
 * is appended to it, and then updates the parent's tab count, the MyLastHoot store, HomeActivity
 * and the empty view. The same myHootsList object is shared with MyHootsAdapter. When the adapter
 * needs camera, storage and audio access, it calls back here; the fragment requests the
 * permissions and then resumes the adapter with the saved row. The fragment registers with
 * EventBus on attach and unregisters on detach, and uses spotlight overlays to walk the user
 * through the first row. onCreateView must run before any load, because loading touches the views
 * it binds.
 */
package com.lanlarel.hoot.fragments.profile;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.adapters.MyHootsAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.fragments.home.ProfileFragment;
import com.lanlarel.hoot.interfaces.IOnAdapterCountChanged;
import com.lanlarel.hoot.interfaces.IOnHootEdited;
import com.lanlarel.hoot.interfaces.IOnPermissionCallBack;
import com.lanlarel.hoot.interfaces.IOnUpdateProfileTabsCount;
import com.lanlarel.hoot.models.MyLastHoot;
import com.lanlarel.hoot.models.events.ResetHeightEvent;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own text watcher, click listener and editor-action listener for the search
 * box, and it is passed to the adapter as the IOnHootEdited target so that edits reload the list.
 */
public class ProfileMyHootsFragment extends HootBaseFragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, IOnHootEdited {

    /**
     * Usage ids that label each spotlight overlay; the same keys are checked and reset through the
     * spotlight preference.
     */
    private static final String SPOT_LIGHT_PROFILE_FIRST_HOOT = "spot_light_first_hoot";
    private static final String SPOT_LIGHT_PROFILE_FIRST_HOOT_NOTIFICATION = "spot_light_first_hoot_notification";
    private static final String SPOT_LIGHT_PROFILE_LONG_PRESS_HOOT = "spot_light_long_press_hoot";
    private static final String SPOT_LIGHT_PROFILE_PRIVATE = "spot_light_private_hoot";

    /**
     * Request code 125 ties requestPermissions calls to the branch in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_PROFILE = 125;
    /**
     * This class only changes the list in place (clear, addAll, remove) and never reassigns it;
     * the same object is handed to the adapter when the view is created.
     */
    public List<MyHootResponse.DataBean> myHootsList = new ArrayList<>();
    /**
     * Sent as the page number with each request; this class only ever resets it to
     * HootConstants.PAGE before a fresh load.
     */
    public int pageno = HootConstants.PAGE;
    /**
     * Cleared at the start of every load and set only when the server's total count exceeds the
     * number of loaded items.
     */
    public boolean isLoadMore;

    private EditText inputSearch;
    private SwipeRefreshLayout swipeContainer;
    private MyHootsAdapter adapter;
    private TextView noHootsView;
    private String TAG = ProfileMyHootsFragment.class.getSimpleName();
    private RecyclerView recycler_myhoots;
    private ProgressBar bottomProgressBar;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The latest request. A new load cancels the previous one, onDetach cancels it, and onFailure
     * compares against it to ignore superseded calls.
     */
    private Call<MyHootResponse> myHootResponseCall;
    /**
     * Supplied by setOnUpdateProfileTabsCount; every call made here passes 0 as the first
     * argument.
     */
    private IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount;
    /**
     * The last trimmed search text taken from the input box.
     */
    private String strSearchHoots;
    private ImageButton imgBtnClearSearch;
    private int pagesize = HootConstants.PAGE_SIZE;
    /**
     * dataBean and holder hold the row that asked for permissions, so that
     * onRequestPermissionsResult can resume adapter.checkForPermission after the system dialog
     * returns.
     */
    private MyHootResponse.DataBean dataBean;
    private MyHootsAdapter.ViewHolder holder;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the fragment (e.g. upon screen orientation changes).
     */
    public ProfileMyHootsFragment() {
    }

    /**
     * Creates the fragment with no arguments bundle; all state is built in onCreateView.
     */
    public static ProfileMyHootsFragment newInstance() {
        ProfileMyHootsFragment fragment = new ProfileMyHootsFragment();
        return fragment;
    }

    public void setOnUpdateProfileTabsCount(IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount) {
        this.iOnUpdateProfileTabsCount = iOnUpdateProfileTabsCount;
    }

    /**
     * Called with the result of the request made in checkCameraPermission. If every needed
     * permission is granted, it continues with the saved row. Otherwise it offers a dialog that
     * opens the app's system settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_PROFILE) {

            if (grantResults.length == 0)
                return;

            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);

            // Overlays each reported result on the map by permission name; the platform returns
            // permissions and grantResults with the same length.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }

            // Every permission starts as granted, so one that was already granted and left out of
            // the request still passes this check. Only results the system reports back can turn
            // an entry to denied. An interrupted request with empty result arrays is ignored above.
            if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                // Uses the row stored by checkCameraPermission, since the permission callback
                // itself carries no row.
                adapter.checkForPermission(dataBean, holder);

            } else {


                // At least one permission ended up denied, so the only way forward is the app
                // details settings screen, reached through the dialog's button.
                DialogUtils.createDialog(getActivity(), "", getString(R.string.permission_setting_message) + " required permission", 0, true, getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The settings screen is chosen by a "package" URI built from the host
                        // activity's package name.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, true, null, null, false, "", null).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_my_hoots, container, false).getRoot();

        // The casts require the parent fragment to be a ProfileFragment. The swipe layout and the
        // progress bar belong to the parent, not to this layout.
        swipeContainer = ((ProfileFragment) getParentFragment()).swipeRefreshLayout;
        imgBtnClearSearch = view.findViewById(R.id.imgBtnClearSearch);
        ImageButton imgBtnSearch = view.findViewById(R.id.imgBtnSearch);
        inputSearch = view.findViewById(R.id.inputSearch);
        inputSearch.setFilters(new InputFilter[]{new NoInitialSpaceFilter()});
        recycler_myhoots = view.findViewById(R.id.recycler_myhoots);
        noHootsView = view.findViewById(R.id.noHootsView);
        final RelativeLayout rlMyHoots = view.findViewById(R.id.rlMyHoots);
        bottomProgressBar = ((ProfileFragment) getParentFragment()).bottomProgressBar;
        // The adapter gets this fragment as its third argument, which is how edits made from a row
        // reach onHootEdited.
        adapter = new MyHootsAdapter(getActivity(), myHootsList, ProfileMyHootsFragment.this);
        // This layout manager refuses to scroll in either direction, so the list never scrolls by
        // itself; it is measured at full height and moves with the parent, which is asked to
        // scroll through ScrollToFirstChild events.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }

            // An IndexOutOfBoundsException during layout is logged and swallowed, so a layout pass
            // that finds the list and the adapter out of step does not crash the screen.
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }

        };
        // With auto-measure, the RecyclerView sizes itself to all of its rows, which the
        // non-scrolling layout manager relies on.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_myhoots.setHasFixedSize(true);
        recycler_myhoots.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recycler_myhoots.setLayoutManager(linearLayoutManager);
        recycler_myhoots.setNestedScrollingEnabled(false);
        recycler_myhoots.setAdapter(adapter);

        // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rlMyHoots.setNestedScrollingEnabled(false);

        // The adapter asks the fragment to check permissions for a row; the fragment owns the
        // permission request and its result.
        adapter.setIOnPermissionCallBack(new IOnPermissionCallBack() {
            @Override
            public void OnPermissionResult(MyHootResponse.DataBean dataBean, MyHootsAdapter.ViewHolder holder) {
                checkCameraPermission(dataBean, holder);
            }
        });

        // Receives the adapter position of a hoot that has just been removed. The item is read
        // before it is dropped from the shared list. The row's height is read from the layout
        // manager and broadcast in a ResetHeightEvent.
        adapter.setListener(new IOnAdapterCountChanged() {
            @Override
            public void onAdapterCountChanged(int position) {
                MyHootResponse.DataBean dataBean = myHootsList.get(position);
                // The stored last hoot is read before the removal, so it can be compared with the
                // removed item below.
                MyHootResponse.DataBean dataBeanTemp = MyLastHoot.getInstance().getHoot(getActivity());
                myHootsList.remove(dataBean);
                adapter.notifyItemRemoved(position);
                // Rebinds every row after the removed one, since their positions have shifted down
                // by one.
                adapter.notifyItemRangeChanged(position, myHootsList.size() - position);
                int childHeight = linearLayoutManager.getChildAt(position).getHeight();

                EventBus.getDefault().post(new ResetHeightEvent(childHeight));

                // Only matters when the removed hoot was the stored last hoot. For example, if
                // three hoots are listed and the stored one is deleted, two remain: "-1" goes to
                // the tab count and the new first item becomes the last hoot. If none remain, the
                // store is cleared and "0" is sent.
                if (dataBeanTemp != null && dataBean.get_Id().equalsIgnoreCase(dataBeanTemp.get_Id())) {
                    if (myHootsList.size() > 0) {
                        iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(0, "-1");
                        MyLastHoot.getInstance().setHoot(getActivity(), myHootsList.get(0));
                    }else {
                        MyLastHoot.getInstance().setHoot(getActivity(), null);
                        iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(0, "0");
                    }
                    ((HomeActivity) getActivity()).checkAnyHootIsAvailable();
                }
                // Switches to the empty message when the deletion left no hoots.
                showNoHootsView();
            }
        });
        imgBtnClearSearch.setOnClickListener(this);
        imgBtnSearch.setOnClickListener(this);
        inputSearch.addTextChangedListener(this);
        inputSearch.setOnEditorActionListener(this);
        HLog.d(TAG, "onCreateView: ");
        return view;
    }
    @TargetApi(Build.VERSION_CODES.M)
    private void checkCameraPermission(MyHootResponse.DataBean dataBean, MyHootsAdapter.ViewHolder holder) {
        this.dataBean = dataBean;
        this.holder = holder;
        List<String> permissionsToRequest = new ArrayList<>();
        List<String> permissionStrings = new ArrayList<>();
        if (!addPermission(permissionsToRequest, Manifest.permission.CAMERA))
            permissionStrings.add("Camera");
        if (!addPermission(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionStrings.add("Storage");

        if (!addPermission(permissionsToRequest, Manifest.permission.RECORD_AUDIO))
            permissionStrings.add("Record Audio");

        // Three outcomes: show an explanatory dialog whose Allow button makes the request, request
        // directly when every missing permission has a suggested rationale, or go straight on when
        // nothing is missing.
        if (permissionsToRequest.size() > 0) {
            if (permissionStrings.size() > 0) {
                // Joins the names with ", ". With Camera and Record Audio listed, the text ends
                // "your Camera, Record Audio".
                String message = "HOOT requires permission to access your " + permissionStrings.get(0);
                for (int i = 1; i < permissionStrings.size(); i++)
                    message = message + ", " + permissionStrings.get(i);

                DialogUtils.createDialog(getActivity(), getString(R.string.app_name), message, 0, false, getString(R.string.permission_allow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(), permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_PROFILE);
                    }
                }, true, null, null, false, "", null).show();
                return;
            }
            ActivityCompat.requestPermissions(getActivity(), permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_PROFILE);
            return;
        }
        adapter.checkForPermission(dataBean,holder);
    }

    /**
     * This deprecated overload and the Context overload can both run for one attach. The
     * isRegistered guard in each keeps EventBus from registering the same subscriber twice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        HLog.d(TAG, "onAttach Deprecated: EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HLog.d(TAG, "onAttach: EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread when a HighLightPublishButton event is posted. It resets the
     * notification spotlight's usage id, finds the publish button in the first row and asks the
     * parent to scroll by a third of its on-screen y. With y = 900, the event carries 300. This
     * needs row 0 to be laid out, because findViewByPosition returns the row's view for this
     * lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNotificationHighlightEvent(HighLightPublishButton button) {
        HLog.d(TAG, "showNotificationHighlightEvent: ");
        HootController.getInstance().getSpotLightPreference().reset(SPOT_LIGHT_PROFILE_FIRST_HOOT_NOTIFICATION);
        View view = linearLayoutManager.findViewByPosition(0);
        View accessView = view.findViewById(R.id.btnPublished);
        int[] location = new int[2];
        accessView.getLocationOnScreen(location);
        HLog.d(TAG, "showNotificationHighlightEvent: " + location[0] + " " + location[1]);
        EventBus.getDefault().post(new ProfileFragment.ScrollToFirstChild(location[1] / 3));
        new SpotlightView.Builder(getActivity())
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(new String(Character.toChars(0x1F44C)) + getResources().getString(R.string.tutorial_msg_profile_title1))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_profile_subtitle1))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_myprofile_overlay))
                .target(accessView)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .targetPadding((int) getResources().getDimension(R.dimen._5sdp))
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .usageId(SPOT_LIGHT_PROFILE_FIRST_HOOT_NOTIFICATION)
                .show();
    }

    /**
     * Does nothing once the activity is gone or the view was never created. It also clears the
     * compound drawable, so the no-internet icon set by getMyHoots does not stay on the empty
     * message.
     */
    private void showNoHootsView() {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (recycler_myhoots == null)
            return;
        if (myHootsList.size() == 0) {
            recycler_myhoots.setVisibility(View.GONE);
            noHootsView.setVisibility(View.VISIBLE);
            noHootsView.setText(getString(R.string.no_my_hoots_available));
            noHootsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            recycler_myhoots.setVisibility(View.VISIBLE);
            noHootsView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. Returns false only when it is
     * ungranted and shouldShowRequestPermissionRationale is false. That is the case before the
     * first request, and after the user chose not to be asked again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * Handles only the keyboard's search action. That action is consumed even when the trimmed
     * text is empty, so no default IME behaviour follows; a non-empty query reloads from the first
     * page with the loading dialog.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        HLog.i(TAG, "onEditorAction: " + actionId + "," + event);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            strSearchHoots = inputSearch.getText().toString().trim();
            if (strSearchHoots.length() > 0) {
                HootUtils.hideSoftKeyboard(getActivity(), v);
                imgBtnClearSearch.setVisibility(View.VISIBLE);
                pageno = HootConstants.PAGE;
                HLog.d(TAG, "onEditorAction: ");
                getMyHoots(strSearchHoots, true, true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the tutorial only when exactly one hoot is listed and its status is "0". The one-second
     * delay gives the list time to lay out row 0, which firstHootShowCase looks up by position.
     */
    public void showTutorialCase() {

        HLog.d(TAG, "showTutorialCase");

        if (myHootsList == null || myHootsList.size() != 1 || !myHootsList.get(0).getHoot_status().equals("0"))
            return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firstHootShowCase();
            }
        }, 1000);
    }

    /**
     * isStartOver true replaces the list; false appends a page, takes the search text from the
     * input box and shows the bottom progress bar. isLoader shows the blocking dialog, but only
     * for start-over loads. With no network, the no-internet view is shown. A missing user id,
     * controller or service returns quietly, without touching the loaders.
     */
    public void getMyHoots(String searchHoots, boolean isStartOver, boolean isLoader) {
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            recycler_myhoots.setVisibility(View.GONE);
            noHootsView.setVisibility(View.VISIBLE);
            noHootsView.setText(getString(R.string.no_internet));
            noHootsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }
        String _id = HootUtils.getUser(getActivity()).getData().get_Id();
        if (_id == null)
            return;

        HootController hootController = HootController.getInstance();
        if (hootController == null)
            return;

        if (HootController.getInstance().getHootrAuthorisedService() == null)
            return;
        // Reset before the request, so a failed or non-"1" reply leaves paging switched off.
        isLoadMore = false;
        if (!isStartOver) {
            searchHoots = inputSearch.getText().toString().trim();
            bottomProgressBar.setVisibility(View.VISIBLE);
        } else if (isLoader) {
            try {
                showLoadingDialog();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // An empty search clears the input box and hides the clear button, so the view matches the
        // unfiltered load.
        try {
            if (searchHoots.equals("")) {

                if (inputSearch != null) {
                    inputSearch.getText().clear();
                }
                if (imgBtnClearSearch != null) {
                    imgBtnClearSearch.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows stay unclickable while the request is in flight; hideAllLoaders turns clicks back
        // on.
        if (adapter != null)
            adapter.setClickable(false);

        // enqueue marks a call as executed, so this cancels the previous request that was sent.
        // Its onFailure then sees a call that no longer matches the field and returns early.
        if (myHootResponseCall != null && myHootResponseCall.isExecuted()) {
            myHootResponseCall.cancel();
        }
        myHootResponseCall = hootController.getHootrAuthorisedService().GetMyHoots(_id, searchHoots, pageno, pagesize);

        myHootResponseCall.enqueue(new Callback<MyHootResponse>() {

            @Override
            public void onResponse(Call<MyHootResponse> call, Response<MyHootResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String responseMessage = response.body().getMessage();
                        try {
                            // status codes sent by the API
                            switch (status == null ? "" : status) {
                                // "1" is the success status; any other status only shows a message
                                // or leads back to login.
                                case "1": {
                                    int totalCount = response.body().getTotalCount();
                                    if (response.body().getData() != null) {
                                        if (response.body().getData() != null && response.body().getData().size() == 0) {
                                            noHootsView.setText(getResources().getString(R.string.no_my_hoots_available));
                                        }
                                        // A fresh load empties the recycled view pool and the list
                                        // before adding the new page, then rebinds everything.
                                        if (isStartOver) {
                                            recycler_myhoots.getRecycledViewPool().clear();
                                            myHootsList.clear();
                                            myHootsList.addAll(response.body().getData());
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // The insert range is captured before addAll. With 10
                                            // hoots loaded and 10 more received,
                                            // notifyItemRangeInserted(10, 10) runs on the
                                            // RecyclerView's next message.
                                            final int nextPosition = myHootsList.size();
                                            final int insertedCount = response.body().getData().size();
                                            myHootsList.addAll(response.body().getData());

                                            recycler_myhoots.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adapter.notifyItemRangeInserted(
                                                            nextPosition, insertedCount);
                                                    recycler_myhoots.requestLayout();
                                                }
                                            });
                                        }
                                    }

                                    // For example, a total of 25 with 20 loaded sets isLoadMore,
                                    // so another page can be asked for.
                                    if (totalCount > myHootsList.size()) {
                                        isLoadMore = true;
                                    }

                                    // The tab count is updated only when the search box is empty,
                                    // so a filtered total never replaces the full count.
                                    if (iOnUpdateProfileTabsCount != null && HootUtils.isNullOrEmpty(inputSearch.getText().toString())) {
                                        iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(0, String.valueOf(totalCount));
                                    }
                                    // The first listed hoot becomes the stored last hoot, and an
                                    // empty list clears it; HomeActivity is then asked to recheck.
                                    // The cast requires the host to be a HomeActivity.
                                    if (myHootsList != null && myHootsList.size() > 0) {
                                        MyLastHoot.getInstance().setHoot(getActivity(), myHootsList.get(0));
                                    }else if(myHootsList != null && myHootsList.size() == 0){
                                        MyLastHoot.getInstance().setHoot(getActivity(), null);
                                    }
                                    ((HomeActivity) getActivity()).checkAnyHootIsAvailable();
                                    showTutorialCase();
                                }
                                break;

                                // Statuses "2", "3" and any unknown value show the server's
                                // message; "5" sends the user back to login.
                                case "2":
                                    if (getActivity() != null) {
                                        HootUtils.showToast(getActivity(),responseMessage);
                                    }
                                    break;

                                case "3":
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(),responseMessage);
                                }
                                break;

                                case "5":
                                    if (getActivity() != null) {
                                        HootUtils.backToLogin(getActivity());
                                    }
                                    break;

                                default:
                                    if (getActivity() != null) {
                                        HootUtils.showToast(getActivity(),responseMessage);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        if (getActivity() != null) {
                            HootLogout.logoutUser(getActivity());
                        }
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        if (getActivity() != null) {
                            HootUtils.showToast(getActivity(),response.message());
                        }
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        if (getActivity() != null) {
                            HootUtils.showToast(getActivity(),getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    } else {
                        if (getActivity() != null) {
                            if (response.body() != null) {
                                HootUtils.showToast(getActivity(),response.body().getMessage());
                            } else {
                                HootUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                    }

                    // Runs after every branch above, so the list or the empty message matches what
                    // is now in myHootsList.
                    showNoHootsView();

                } catch (Exception e) {
                    // Any exception while handling the reply leaves the empty view up to date and
                    // shows a generic retry message.
                    e.printStackTrace();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showNoHootsView();
                        HootUtils.showToast(getActivity(),getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
                // Outside the try, so every response, whatever its outcome, re-enables rows and
                // hides all loading indicators.
                hideAllLoaders();
            }

            @Override
            public void onFailure(Call<MyHootResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: " + t.getMessage());
                // A call replaced by a newer request leaves the newer request's loaders alone.
                if (call != myHootResponseCall)
                    return;
                hideAllLoaders();
                // A cancelled current call still hides the loaders but leaves the visible list and
                // empty view alone.
                if (getActivity() != null && !getActivity().isFinishing() && t.getMessage() != null && !t.getMessage().equals("Canceled"))
                    showNoHootsView();
            }
        });
    }

    /**
     * Chains three spotlights on the first row: the publish button, then the more-options button
     * when the first is clicked, then the public/private control when the second is clicked. It
     * returns early only when all three usage ids are already recorded as displayed. The whole
     * body is inside a try, so a missing row or view just prints a stack trace.
     */
    public void firstHootShowCase() {

        try {
            if(HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_PROFILE_FIRST_HOOT) &&  HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_PROFILE_LONG_PRESS_HOOT) &&  HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_PROFILE_PRIVATE))
                return;

            View view = linearLayoutManager.findViewByPosition(0);

            // The parent is asked to scroll to the publish button only while its own spotlight is
            // still unseen; the scroll is a third of the button's on-screen y.
            if(!HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_PROFILE_FIRST_HOOT)){
                View accessView2 = view.findViewById(R.id.btnPublished);
                int[] location = new int[2];
                accessView2.getLocationOnScreen(location);
                HLog.d(TAG, "scroll position: " + location[0] + " " + location[1]);
                EventBus.getDefault().post(new ProfileFragment.ScrollToFirstChild(location[1] / 3));
            }

            View accessView4 = view.findViewById(R.id.layout_pub_pri);

            // Third step; it is built ahead of time and shown from the second step's listener.
            final SpotlightView.Builder privateHootBuilder = new SpotlightView.Builder(getActivity())
                    .introAnimationDuration(200)
                    .enableRevealAnimation(true)
                    .performClick(false)
                    .fadeinTextDuration(200)
                    .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .headingTvSize(18)
                    .headingTvText(getResources().getString(R.string.tutorial_msg_profile_title3))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(14)
                    .subHeadingTvText(getResources().getString(R.string.tutorial_msg_profile_subtitle3))
                    .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_myprofile_overlay))
                    .target(accessView4)
                    .lineAnimDuration(200)
                    .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .lineStroke(HootUtils.dpToPx(1))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(false)
                    .showTargetArc(false)
                    .targetPadding((int) getResources().getDimension(R.dimen._1sdp))
                    .setTypeface(FontCache.getInstance().get("montserrat_light"))
                    .usageId(SPOT_LIGHT_PROFILE_PRIVATE);

            // Second step, shown from the first step's click listener, where an
            // IllegalStateException from show is caught.
            final SpotlightView.Builder longPressBuilder = new SpotlightView.Builder(getActivity())
                    .introAnimationDuration(200)
                    .enableRevealAnimation(true)
                    .performClick(false)
                    .fadeinTextDuration(200)
                    .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .headingTvSize(18)
                    .headingTvText(getResources().getString(R.string.tutorial_msg_profile_title2))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(14)
                    .subHeadingTvText(getResources().getString(R.string.tutorial_msg_profile_subtitle2))
                    .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                    .target(view.findViewById(R.id.img_more_option))
                    .lineAnimDuration(200)
                    .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .lineStroke(HootUtils.dpToPx(1))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(false)
                    .targetPadding(40)
                    .showTargetArc(false)
                    .setTypeface(FontCache.getInstance().get("montserrat_light"))
                    .setListener(new SpotlightListener() {
                        @Override
                        public void onUserClicked(String s) {
                            privateHootBuilder.show();
                        }
                    })
                    .usageId(SPOT_LIGHT_PROFILE_LONG_PRESS_HOOT);


            // First step; this is the only overlay shown directly, and it starts the chain.
            new SpotlightView.Builder(getActivity())
                    .introAnimationDuration(200)
                    .enableRevealAnimation(true)
                    .performClick(false)
                    .fadeinTextDuration(200)
                    .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .headingTvSize(18)
                    .headingTvText(new String(Character.toChars(0x1F44C)) + getResources().getString(R.string.tutorial_msg_profile_title1))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(14)
                    .subHeadingTvText(getResources().getString(R.string.tutorial_msg_profile_subtitle1))
                    .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_myprofile_overlay))
                    .target(view.findViewById(R.id.btnPublished))
                    .lineAnimDuration(200)
                    .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .lineStroke(HootUtils.dpToPx(1))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(false)
                    .showTargetArc(false)
                    .targetPadding((int) getResources().getDimension(R.dimen._5sdp))
                    .setTypeface(FontCache.getInstance().get("montserrat_light"))
                    .setListener(new SpotlightListener() {
                        @Override
                        public void onUserClicked(String s) {
                            try {
                                longPressBuilder.show();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .usageId(SPOT_LIGHT_PROFILE_FIRST_HOOT)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes everything getMyHoots may have switched on: row clicks, the parent's bottom progress
     * bar, the loading dialog and the parent's swipe-refresh spinner.
     */
    private void hideAllLoaders() {
        if (adapter != null)
            adapter.setClickable(true);
        if (bottomProgressBar != null)
            bottomProgressBar.setVisibility(View.GONE);
        hideLoadingDialog();
        if (swipeContainer != null)
            swipeContainer.setRefreshing(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The adapter receives every change. A reload happens only while the box has focus, so text
     * changed in code while unfocused does not fetch. Each focused edit reloads from the first
     * page without a dialog, and the previous in-flight call is cancelled inside getMyHoots. An
     * empty box reloads the full list and makes the clear button invisible.
     */
    @Override
    public void afterTextChanged(Editable s) {
        adapter.setSearchText(s.toString());

        if (!inputSearch.hasFocus())
            return;
        if (s.toString().trim().length() > 0) {
            imgBtnClearSearch.setVisibility(View.VISIBLE);
            strSearchHoots = inputSearch.getText().toString().trim();
            HLog.d(TAG, "<<afterTextChanged if ");
            pageno = HootConstants.PAGE;
            getMyHoots(strSearchHoots, true, false);
        } else {
            imgBtnClearSearch.setVisibility(View.INVISIBLE);
            strSearchHoots = "";
            HLog.d(TAG, "<<afterTextChanged else");
            pageno = HootConstants.PAGE;
            getMyHoots(strSearchHoots, true, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 302 with RESULT_OK counts as a finished edit and triggers a reload.
        if (requestCode == 302 && resultCode == Activity.RESULT_OK) {
            onHootEdited();
        }
    }

    /**
     * Offline, this returns without refreshing. Otherwise it shows the parent's swipe spinner and
     * reloads the first page with an empty search, which also clears the search box inside
     * getMyHoots.
     */
    @Override
    public void onHootEdited() {
        if (!HootUtils.isNetworkAvailable(getActivity()))
            return;
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(true);
        HLog.d(TAG, "onHootEdited: ");
        pageno = HootConstants.PAGE;
        getMyHoots("", true, true);
    }

    /**
     * Updates only the first hoot whose id matches, ignoring case, then rebinds the list and
     * stops. An unknown id changes nothing.
     */
    public void updateHootStatus(String hootId, String newURL, String previewURL, String hootStatus) {
        HLog.d(TAG, "updateHootStatus: ");
        for (MyHootResponse.DataBean dataBean : myHootsList) {
            if (dataBean.get_Id().equalsIgnoreCase(hootId)) {
                // A hoot whose status is 0 keeps it; the publish status does not overwrite it
                if (!dataBean.getHoot_status().equals("0"))
                    dataBean.setHoot_status(hootStatus);

                dataBean.setHoot_video(newURL);
                dataBean.setHoot_preview_url(previewURL);
                dataBean.setIsPublished(true);
                dataBean.setSignedUrl(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The clear button empties the box with setText, which runs afterTextChanged; that reloads
     * only if the box already had focus, and focus is requested afterwards. The search button
     * works only when the raw text is non-empty, and then loads from the first page with the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnClearSearch:
                inputSearch.setText("");
                strSearchHoots = "";
                inputSearch.setFocusable(true);
                inputSearch.requestFocus();
                inputSearch.setSelected(true);
                imgBtnClearSearch.setVisibility(View.GONE);
                break;

            case R.id.imgBtnSearch:

                if (inputSearch.getText().length() > 0) {
                    HootUtils.hideSoftKeyboard(getActivity(), v);
                    imgBtnClearSearch.setVisibility(View.VISIBLE);
                    strSearchHoots = inputSearch.getText().toString().trim();
                    pageno = HootConstants.PAGE;
                    HLog.d(TAG, "onClick: imgBtnSearch");
                    getMyHoots(strSearchHoots, true, true);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Cancels the in-flight request and unregisters from EventBus before the base detach, so no
     * reply or event arrives for a detached fragment.
     */
    @Override
    public void onDetach() {
        if (myHootResponseCall != null) {
            myHootResponseCall.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetach();
    }

    /**
     * An empty event type; posting one through EventBus triggers showNotificationHighlightEvent in
     * an attached instance.
     */
    public static class HighLightPublishButton {

    }
}

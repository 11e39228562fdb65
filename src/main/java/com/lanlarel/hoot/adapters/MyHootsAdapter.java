/*
 * Shows the user's hoots as cards in a RecyclerView and runs the actions each card offers: opening
 * details, playing, publishing or un-publishing, switching privacy, editing, deleting, sharing and
 * downloading. onBindViewHolder fills a card from one DataBean, and the ViewHolder routes each tap
 * by view id into adapter methods. Those methods confirm with a dialog and then call the
 * authorised service through HootController. Server replies either update the same DataBean in the
 * shared list and rebind its row, or tell the host through IOnAdapterCountChanged. The context
 * must be an Activity, because several paths cast it, and setClickable(true) must be called before
 * the card, thumbnail, publish and more-option taps do anything.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HootDetailActivity;
import com.lanlarel.hoot.activities.MakeItPrivateActivity;
import com.lanlarel.hoot.activities.camera.ShootHootActivity;
import com.lanlarel.hoot.activities.playhoot.LiveHootJCVDPlayer;
import com.lanlarel.hoot.activities.playhoot.LocalHootPlayerActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootMPermission;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnAdapterCountChanged;
import com.lanlarel.hoot.interfaces.IOnHootEdited;
import com.lanlarel.hoot.interfaces.IOnItemClickListener;
import com.lanlarel.hoot.interfaces.IOnNewHootCreateListener;
import com.lanlarel.hoot.interfaces.IOnPermissionCallBack;
import com.lanlarel.hoot.models.AlertOption;
import com.lanlarel.hoot.models.MyLastHoot;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.HootPublishResponce;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.services.CheckHootIsPrivate;
import com.lanlarel.hoot.services.GetCFVideoUrl;
import com.lanlarel.hoot.ui.LoadingDialog;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.apprating.HootAppRating;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is also the IOnNewHootCreateListener that the Edit option calls into, so editing a
 * hoot leads through onNextClick to the camera screen.
 */
public class MyHootsAdapter extends RecyclerView.Adapter<MyHootsAdapter.ViewHolder> implements IOnNewHootCreateListener {

    /**
     * Cast to Activity when starting screens, inflating the options dialog and returning to login,
     * so the constructor needs an Activity context.
     */
    Context context;
    /**
     * Compared with getHoot_status as strings. Binding maps "0" to the publish-action label, "1"
     * to the pending label and "2" to an in-progress label with the button disabled.
     */
    private static final String STATUS_PUBLISH = "0";  //Local hoot
    private static final String STATUS_UNPUBLISH = "1";  //Published hoot
    private static final String STATUS_INPROGRESS = "2";  // Publishing
    /**
     * The constructor replaces this empty list with the caller's own list reference, so items the
     * caller adds or removes appear here after a notify call.
     */
    private List<MyHootResponse.DataBean> myHootsList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * The signed-in user's id, read once in the constructor. Every ownership check in binding, the
     * thumbnail tap and the options dialog compares a hoot's user id with it.
     */
    private String userid;
    /**
     * Read during binding, so rows already on screen show a new highlight only after they are
     * bound again.
     */
    private String mSearchText;
    private IOnHootEdited iOnHootEdited;
    String TAG = MyHootsAdapter.class.getSimpleName();
    /**
     * Holds the most recent options dialog from showDialog, so the option handlers, the Cancel
     * text and a successful delete can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * The user and the maximum video length are read only here, so later changes to either are not
     * seen by this adapter.
     */
    public MyHootsAdapter(Context context, List<MyHootResponse.DataBean> myHootsList, IOnHootEdited iOnHootEdited) {
        this.context = context;
        this.myHootsList = myHootsList;
        this.iOnHootEdited = iOnHootEdited;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userid = HootUtils.getUser(context).getData().get_Id();
        // onStartShootHoot multiplies this value by 1000 to set the camera's duration limit.
        this.HOOT_VIDEO_MAX_DURATION_INSEC = SessionManager.getInstance(context).getHootVideoMaxDuration();
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }

    /**
     * On Android M and later, this callback receives the more-option and long-press events; if it
     * is null, those events do nothing on those versions.
     */
    public void setIOnPermissionCallBack(IOnPermissionCallBack iOnPermissionCallBack) {
        this.iOnPermissionCallBack = iOnPermissionCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ViewDataBinding itemProfileMyHootsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_profile_my_hoots, parent, false);
        return new ViewHolder(itemProfileMyHootsBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MyHootResponse.DataBean dataBean = myHootsList.get(position);
        // The date label shows the last publish date in the format TimeUtils produces.
        holder.hootDateText.setText(TimeUtils.parseDateStringToFormat(dataBean.getLast_publish_date()));
        holder.hootNameText.setText(HootUtils.getHighlightedText(dataBean.getHoot_name(), mSearchText));
        // Both branches set the visibility, because a recycled holder may still carry the state of
        // another hoot.
        if (HootUtils.isNullOrEmpty(dataBean.getHoot_description())) {
            holder.hootDescriptionText.setVisibility(View.GONE);
        } else {
            holder.hootDescriptionText.setVisibility(View.VISIBLE);
            holder.hootDescriptionText.setText(HootUtils.getHighlightedText(dataBean.getHoot_description(), mSearchText));
        }
        // Hoots owned by another user get no publish button, bottom bar or more-option icon. The
        // hidden button is also disabled, so it cannot take taps.
        if (!dataBean.getUserId().equals(userid)) {
            HootUtils.enableDisableView(holder.btnPublished, false);
            holder.btnPublished.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.moreOptionImage.setVisibility(View.GONE);
            // Descriptions of other users' hoots are limited to two lines.
            if (!HootUtils.isNullOrEmpty(dataBean.getHoot_description()))
                holder.hootDescriptionText.setMaxLines(2);
        } else {
            HootUtils.enableDisableView(holder.btnPublished, true);
            holder.btnPublished.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.moreOptionImage.setVisibility(View.VISIBLE);
        }
        //Change the button text and icon according to the hoot is published or not
        if (dataBean.isIsPublished()) {
            // Published hoots choose the button look from hoot_status. The label matters beyond
            // looks: showPublishAlert and publishHoot compare it with the publish-action string to
            // pick the request. Status "0" therefore leads to a publish request, and shows the
            // length computed from the hoot's items.
            if (dataBean.getHoot_status().equalsIgnoreCase(STATUS_PUBLISH)) {
                holder.btnPublished.setBackgroundResource(R.drawable.btn_add_published);
                holder.btnPublished.setText(context.getResources().getString(R.string.button_published));
                holder.btnPublished.setTextColor(HootUtils.getColor(context, R.color.white));
                holder.btnPublished.setAllCaps(true);
                HootUtils.enableDisableView(holder.btnPublished, true);
                setHootTime(true, holder.hootTimeText, dataBean);
            } else if (dataBean.getHoot_status().equalsIgnoreCase(STATUS_UNPUBLISH)) {
                holder.btnPublished.setBackgroundResource(R.drawable.btn_pending);
                holder.btnPublished.setText(context.getResources().getString(R.string.button_unpublished));
                holder.btnPublished.setTextColor(HootUtils.getColor(context, R.color.colorPrimaryDark));
                holder.btnPublished.setAllCaps(false);
                HootUtils.enableDisableView(holder.btnPublished, true);
                setHootTime(false, holder.hootTimeText, dataBean);
            } else if (dataBean.getHoot_status().equalsIgnoreCase(STATUS_INPROGRESS)) {
                holder.btnPublished.setBackgroundResource(R.drawable.btn_inprogress_published);
                holder.btnPublished.setText(context.getResources().getString(R.string.button_in_progress));
                holder.btnPublished.setTextColor(HootUtils.getColor(context, R.color.friend_name));
                holder.btnPublished.setAllCaps(true);
                HootUtils.enableDisableView(holder.btnPublished, false);
                setHootTime(true, holder.hootTimeText, dataBean);
            } else {
                // Any other status is bound the same way as "1".
                holder.btnPublished.setBackgroundResource(R.drawable.btn_pending);
                holder.btnPublished.setText(context.getResources().getString(R.string.button_unpublished));
                holder.btnPublished.setAllCaps(false);
                holder.btnPublished.setTextColor(HootUtils.getColor(context, R.color.colorPrimaryDark));
                HootUtils.enableDisableView(holder.btnPublished, true);
                setHootTime(false, holder.hootTimeText, dataBean);
            }
        } else {
            // Unpublished hoots always get the publish-action label, so a tap on them asks to
            // publish.
            holder.btnPublished.setBackgroundResource(R.drawable.btn_add_published);
            holder.btnPublished.setText(context.getResources().getString(R.string.button_published));
            holder.btnPublished.setTextColor(HootUtils.getColor(context, R.color.white));
            holder.btnPublished.setAllCaps(true);
            HootUtils.enableDisableView(holder.btnPublished, true);
            setHootTime(true, holder.hootTimeText, dataBean);
        }
        // The privacy toggle and the thumbnail are refreshed last, for every row, owned or not.
        holder.togglePublicPrivateHoot(dataBean.is_hootprivate());
        holder.displayImage(dataBean);
    }

    /**
     * Fills the length label in one of two ways. With isCall true it always shows the length
     * computed from the hoot's items. With false it prefers the stored duration string, parsed as
     * a double and cast to int before TimeUtils formats it. An empty duration, or one that fails
     * to parse, falls back to the computed length.
     */
    private void setHootTime(boolean isCall, TextView hootTimeText, MyHootResponse.DataBean dataBean) {
        if (isCall) {
            String totalTime = HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(dataBean));
            hootTimeText.setText(totalTime);
        } else {
            String totalTime = HootUtils.isNullOrEmptyString(dataBean.getHoot_duration());
            // An empty string here means no stored duration, so the computed length is shown
            // instead.
            if (totalTime.equals("")) {
                totalTime = HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(dataBean));
                hootTimeText.setText(totalTime);
            } else {
                try {
                    // The cast drops the fraction, so "12.7" reaches convertHOOTDuration as 12.
                    totalTime = TimeUtils.convertHOOTDuration((int) Double.parseDouble(totalTime));
                    hootTimeText.setText(totalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in parsing or formatting, such as a non-numeric duration, lands
                    // here.
                    totalTime = HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(dataBean)); // If any exception happen we show Hoot length dynamic
                    hootTimeText.setText(totalTime);
                }
            }
        }
    }

    /**
     * Gates the publish button, card, thumbnail, more-option and long-press handlers; while it is
     * false those taps are ignored. The two privacy texts do not check it.
     */
    private boolean isClickable;
    private IOnPermissionCallBack iOnPermissionCallBack;
    /**
     * Set once in the constructor from SessionManager.
     */
    private int HOOT_VIDEO_MAX_DURATION_INSEC;

    private boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * Holds the views of one card and listens for clicks and long clicks on all of them, routing
     * each by view id. Item lookups use getAdapterPosition at tap time instead of the position
     * passed to onBindViewHolder, because rows can move after binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CardView containerView;
        TextView hootTimeText, hootDateText, hootNameText, hootDescriptionText, makePrivateText, makePublicText;
        Button btnPublished;
        SimpleDraweeView hootsPICSDV;
        ImageView moreOptionImage;
        RelativeLayout bottomLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.containerView);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            hootTimeText = itemView.findViewById(R.id.tv_profile_hoot_time);
            hootDateText = itemView.findViewById(R.id.tvHootDate);
            hootNameText = itemView.findViewById(R.id.tvHootName);
            hootDescriptionText = itemView.findViewById(R.id.tvHootDescription);
            btnPublished = itemView.findViewById(R.id.btnPublished);
            hootsPICSDV = itemView.findViewById(R.id.hootsPICSDV);
            hootsPICSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            makePrivateText = itemView.findViewById(R.id.tv_make_private);
            // Each clickable view uses this holder as its listener, and onClick switches on the
            // view id.
            makePrivateText.setOnClickListener(this);
            makePublicText = itemView.findViewById(R.id.tv_make_public);
            makePublicText.setOnClickListener(this);
            moreOptionImage = itemView.findViewById(R.id.img_more_option);
            moreOptionImage.setOnClickListener(this);
            containerView.setOnClickListener(this);
            containerView.setOnLongClickListener(this);
            btnPublished.setOnClickListener(this);
            hootsPICSDV.setOnClickListener(this);
        }

        /**
         * Selects exactly one of the two texts and gives it the filled background, giving the
         * other the white one. Private selects the right-hand private text; public selects the
         * left-hand public text.
         */
        private void togglePublicPrivateHoot(boolean isPrivate) {
            if (isPrivate) {
                makePrivateText.setSelected(true);
                makePrivateText.setBackground(ContextCompat.getDrawable(context, R.drawable.public_private_right_bg));
                makePublicText.setSelected(false);
                makePublicText.setBackground(ContextCompat.getDrawable(context, R.drawable.public_private_left_white_bg));
            } else {
                makePrivateText.setSelected(false);
                makePrivateText.setBackground(ContextCompat.getDrawable(context, R.drawable.public_private_right_white_bg));
                makePublicText.setSelected(true);
                makePublicText.setBackground(ContextCompat.getDrawable(context, R.drawable.public_private_left_bg));
            }
        }

        private void displayImage(MyHootResponse.DataBean hootDetails) {
            // Clears any Glide request still attached to this recycled view, so a slow load for a
            // previous hoot cannot land on this card.
            Glide.clear(hootsPICSDV);
            try {
                // Sources are tried in this order: the hoot's own preview URL; then the second
                // item's preview, when that item is not the title image; then the first item's
                // preview; otherwise the placeholder. For example, a hoot with no preview URL
                // whose item 1 is the title image shows the first item's preview.
                if (HootUtils.isNullOrEmpty(hootDetails.getHoot_preview_url())) {
                    if (hootDetails.getItems() != null && hootDetails.getItems().size() > 1 && hootDetails.getItems().get(1) != null
                            && !hootDetails.getItems().get(1).isTitleImage()
                            && hootDetails.getItems().get(1).getPreview() != null
                            && !HootUtils.isNullOrEmpty(hootDetails.getItems().get(1).getPreview().getPreview_url())) {
                        // The second item's preview is used when it is not the title image
                        String previewLocalUri = hootDetails.getItems().get(1).getPreview().getPreview_local_uri();
                        String hootPreviewUrl = HootUtils.decodeString(hootDetails.getItems().get(1).getPreview().getPreview_url());
                        if (!HootUtils.isNullOrEmpty(hootPreviewUrl)) {
                            String pickUri = HootUtils.pickUriOrUrl(previewLocalUri, hootPreviewUrl);
                            if (pickUri.equalsIgnoreCase(previewLocalUri)) {
                                ImageUtils.setImage((new Uri.Builder().scheme("file").path(String.valueOf(pickUri))).build(), hootsPICSDV);
                            } else {
                                // Signed URLs are loaded through Glide; all others through
                                // ImageUtils.setImage.
                                if (hootDetails.getItems().get(1).getPreview().isSignedUrl()) {
                                    ImageUtils.setImageWithGlide(context, hootPreviewUrl, hootsPICSDV);
                                } else {
                                    ImageUtils.setImage(hootPreviewUrl, hootsPICSDV);
                                }
                            }
                        } else {
                            ImageUtils.setPlaceHolderImage(R.drawable.placeholder, hootsPICSDV);
                        }
                    } else if (hootDetails.getItems() != null && !hootDetails.getItems().isEmpty() && hootDetails.getItems().get(0).getPreview() != null && !HootUtils.isNullOrEmpty(hootDetails.getItems().get(0).getPreview().getPreview_url())) {
                        String hootPreviewUrl = HootUtils.decodeString(hootDetails.getItems().get(0).getPreview().getPreview_url());
                        String previewLocalUri = hootDetails.getItems().get(0).getPreview().getPreview_local_uri();
                        if (!HootUtils.isNullOrEmpty(hootPreviewUrl)) {
                            String pickUri = HootUtils.pickUriOrUrl(hootDetails.getItems().get(0).getPreview().getPreview_local_uri(), hootDetails.getItems().get(0).getPreview().getPreview_url());
                            if (pickUri.equalsIgnoreCase(previewLocalUri)) {
                                ImageUtils.setImage((new Uri.Builder().scheme("file").path(String.valueOf(pickUri))).build(), hootsPICSDV);
                            } else {
                                if (hootDetails.getItems().get(0).getPreview().isSignedUrl()) {
                                    ImageUtils.setImageWithGlide(context, hootPreviewUrl, hootsPICSDV);
                                } else {
                                    ImageUtils.setImage(hootPreviewUrl, hootsPICSDV);
                                }
                            }
                        } else {
                            ImageUtils.setPlaceHolderImage(R.drawable.placeholder, hootsPICSDV);
                        }
                    } else {
                        ImageUtils.setPlaceHolderImage(R.drawable.placeholder, hootsPICSDV);
                    }
                } else {
                    // With a hoot-level preview URL, the local-file choice is skipped and the URL
                    // is loaded directly.
                    if (hootDetails.isSignedUrl()) {
                        ImageUtils.setImageWithGlide(context, hootDetails.getHoot_preview_url(), hootsPICSDV);
                    } else {
                        ImageUtils.setImage(hootDetails.getHoot_preview_url(), hootsPICSDV);
                    }
                }
            } catch (Exception e) {
                // An exception while choosing a source is only printed, and the card gets no new
                // image request.
                e.printStackTrace();
            }
        }


        @Override
        public void onClick(View view) {
            // Blocks a quick second tap on the same view before any case runs. The card case calls
            // it again with an explicit 1000.
            HootUtils.disableDoubleClick(view);
            switch (view.getId()) {
                // The button is disabled before the confirm dialog opens. It stays disabled until
                // the dialog is declined or cancelled, or until publishHoot finishes. If the
                // lookup throws an out-of-bounds array index, the button is re-enabled at once.
                case R.id.btnPublished:
                    if (isClickable()) {
                        // With no network the tap returns before the button is disabled, so the
                        // button stays usable.
                        if (!HootUtils.isNetworkAvailable(context))
                            return;
                        try {
                            HootUtils.enableDisableView(view, false);
                            MyHootResponse.DataBean currentHoot = myHootsList.get(getAdapterPosition());
                            showPublishAlert(currentHoot, this, view);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            HootUtils.enableDisableView(view, true);
                        }
                    }
                    break;
                case R.id.containerView:
                    HootUtils.disableDoubleClick(containerView, 1000);
                    try {
                        if (isClickable()) {
                            MyHootResponse.DataBean currentHoot = myHootsList.get(getAdapterPosition());
                            Intent intent = new Intent(context, HootDetailActivity.class);
                            intent.putExtra("CAME_FROM", 0);
                            intent.putExtra(HootConstants.HOOT_DATA, currentHoot);
                            intent.putExtra(HootConstants.HOOT_ID, currentHoot.get_Id());
                            context.startActivity(intent);
                            // This cast, and the ones below, need the adapter's context to be an
                            // Activity.
                            HootUtils.overridePendingTransitionEnter((Activity) context);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
                // Chooses the player. An owned hoot with a video URL and status "1" opens
                // LiveHootJCVDPlayer. Any other owned hoot opens LocalHootPlayerActivity. Another
                // user's hoot always opens LiveHootJCVDPlayer.
                case R.id.hootsPICSDV:
                    try {
                        if (isClickable()) {
                            MyHootResponse.DataBean dataBean = myHootsList.get(this.getAdapterPosition());
                            String localUri = HootUtils.isNullOrEmptyString(dataBean.getHoot_video());
                            Intent intent;
                            if (dataBean.getUserId().equals(userid)) {
                                if (!localUri.isEmpty() && dataBean.getHoot_status().equals("1")) { // Live hoot
                                    intent = new Intent(context, LiveHootJCVDPlayer.class);
                                } else { // Local hoot
                                    intent = new Intent(context, LocalHootPlayerActivity.class);
                                }
                            } else {
                                intent = new Intent(context, LiveHootJCVDPlayer.class);
                            }
                            // Started for result with request code 2001, so the hosting activity's
                            // onActivityResult receives the player's result. onStartShootHoot uses
                            // the same code.
                            intent.putExtra(HootConstants.HOOT_DATA, dataBean);
                            ((Activity) context).startActivityForResult(intent, 2001);
                            HootUtils.overridePendingTransitionEnter((Activity) context);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.img_more_option:
                    try {
                        if (isClickable()) {
                            MyHootResponse.DataBean dataBean = myHootsList.get(this.getAdapterPosition());
                            // From Android M on, the event goes to iOnPermissionCallBack along
                            // with the item and this holder. Below M, the options dialog opens
                            // directly through checkForPermission.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (iOnPermissionCallBack != null) {
                                    iOnPermissionCallBack.OnPermissionResult(dataBean, this);
                                }
                            } else {
                                checkForPermission(dataBean, this);
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
                // Opens MakeItPrivateActivity with the hoot id under the key HOOT_ID. This case
                // and the next one run even while isClickable is false.
                case R.id.tv_make_private:
                    try {
                        HootUtils.disableDoubleClick(makePrivateText);
                        MyHootResponse.DataBean dataBean = myHootsList.get(this.getAdapterPosition());
                        context.startActivity(new Intent(context, MakeItPrivateActivity.class).putExtra("HOOT_ID", dataBean.get_Id()));
                        HootUtils.overridePendingTransitionEnter((Activity) context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_make_public:
                    HootUtils.disableDoubleClick(makePublicText);
                    // This sends a make-public request through makeHootPrivate. As in the other
                    // cases, the list lookup here is inside a try block.
                    try {
                        makeHootPrivate(myHootsList.get(this.getAdapterPosition()));
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            HootUtils.disableDoubleClick(view);
            // Long-pressing the card does the same as tapping the more-option icon. Returning true
            // consumes the press, so no click follows it.
            if (view.getId() == R.id.containerView) {
                try {
                    if (isClickable()) {
                        MyHootResponse.DataBean dataBean = myHootsList.get(this.getAdapterPosition());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (iOnPermissionCallBack != null) {
                                iOnPermissionCallBack.OnPermissionResult(dataBean, this);
                            }
                        } else {
                            checkForPermission(dataBean, this);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * Does something only for a hoot that is private now. A public hoot, no network, or a
         * missing controller or service makes it return before any dialog or request.
         */
        private void makeHootPrivate(final MyHootResponse.DataBean dataBean) {
            if (!HootUtils.isNetworkAvailable(context)) {
                return;
            }
            if (!dataBean.is_hootprivate()) {
                return;
            }
            HootController hootController = HootController.getInstance();
            if (hootController == null) {
                return;
            }
            if (HootController.getInstance().getHootrAuthorisedService() == null) {
                return;
            }
            // The loading dialog covers the request and is hidden first thing in both callbacks.
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.showLoadingDialog();
            // On success the local flag is set to false, matching the false sent here.
            hootController.getHootrAuthorisedService().makeHootPrivate(dataBean.get_Id(), false).enqueue(new Callback<CommonCheckResponse>() {
                @Override
                public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                    loadingDialog.hideLoadingDialog();
                    try {
                        // Only a successful reply with a body is read for its status. Otherwise
                        // the HTTP code decides: unauthorised logs the user out,
                        // CLEAN_DB_BAD_REQUEST shows the HTTP reason phrase, internal server error
                        // shows the generic retry message, and any other code shows the body's
                        // message or that same generic message.
                        if (response.isSuccessful() && response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            // A null status is mapped to "" so the switch reaches the default
                            // toast instead of throwing on a null string.
                            switch (status == null ? "" : status) {
                                // Status "1" clears the local flag and redraws the toggle on this
                                // holder without a full rebind. Statuses "2", "3" and unknown
                                // codes only show the server message; "5" returns to login.
                                case "1":
                                    HootUtils.showToast(context, message);
                                    dataBean.setIs_hootprivate(false);
                                    togglePublicPrivateHoot(dataBean.is_hootprivate());
                                    break;
                                case "2":
                                    HootUtils.showToast(context, message);
                                    break;
                                case "3":
                                    HootUtils.showToast(context, message);
                                    break;
                                case "5":
                                    HootUtils.backToLogin((Activity) context);
                                    break;
                                default:
                                    HootUtils.showToast(context, message);
                                    break;
                            }
                        } else if (response.code() == HootConstants.UNAUTHORISED) {
                            HootLogout.logoutUser(context);
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            HootUtils.showToast(context, response.message());
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                        } else {
                            if (response.body() != null) {
                                HootUtils.showToast(context, response.body().getMessage());
                            } else {
                                HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while handling the reply shows the generic retry message.
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                @Override
                public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                    // A network failure only logs and hides the dialog, with no toast.
                    HLog.e(TAG, "onFailure: ", t);
                    loadingDialog.hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Sends a publish or un-publish request for one hoot and applies the server's result to its
     * DataBean. Every path re-enables the button that onClick disabled: no network, any reply, an
     * exception while handling it, and a failed call.
     */
    private void publishHoot(final MyHootResponse.DataBean dataBean, final ViewHolder viewHolder, final View btnView) {
        if (!HootUtils.isNetworkAvailable(context)) {
            HootUtils.enableDisableView(btnView, true);
            return;
        }
        // Direction comes from the button label: the publish-action string means publish, and any
        // other label means un-publish. The user id sent with the request is read from
        // HootUtils.getUser on each call, not from the userid field.
        final boolean isPublish = viewHolder.btnPublished.getText().equals(context.getString(R.string.button_published));
        //Call service api
        HootController.getInstance().getHootrAuthorisedService().UpdatePublishHoot(dataBean.get_Id(), HootUtils.getUser(context).getData().get_Id(), isPublish).enqueue(new Callback<HootPublishResponce>() {
            @Override
            public void onResponse(Call<HootPublishResponce> call, Response<HootPublishResponce> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        switch (status == null ? "" : status) {
                            case "1": // success
                                // The local flag takes the request's direction and the status
                                // comes from the reply. The row is then rebound so the button
                                // shows the new state.
                                dataBean.setIsPublished(isPublish);
                                // Stored through String.valueOf, so binding compares it in the
                                // same string form as the status constants.
                                dataBean.setHoot_status(String.valueOf(response.body().getHoot_status()));
                                notifyItemChanged(viewHolder.getAdapterPosition());
                                // The updated hoot is also saved through MyLastHoot.
                                MyLastHoot.getInstance().setHoot(context, dataBean);
                                // A reply status of "2" gets an extra toast, and the rebind shows
                                // the disabled in-progress button.
                                if (String.valueOf(response.body().getHoot_status()).equals("2")) {
                                    HootUtils.showToast(context, context.getString(R.string.alert_hoot_inprogress));
                                }
                                // The rating prompt appears after any successful call while the
                                // list holds exactly one hoot and IS_FIRST_HOOT is still "false".
                                // Setting it to "true" stops it from appearing again.
                                if (myHootsList != null && myHootsList.size() == 1 && HootPref.getApplicationPreferences(context, "IS_FIRST_HOOT", "false").equalsIgnoreCase("false")) {
                                    HootAppRating rating = new HootAppRating(context);
                                    rating.showRateDialog(context);
                                    HootPref.setApplicationPreferences(context, "IS_FIRST_HOOT", "true");
                                }
                                break;
                            case "2":
                            case "3":
                                HootUtils.showToast(context, message);
                                break;
                            case "5":
                                HootUtils.backToLogin((AppCompatActivity) context);
                                break;
                            default:
                                HootUtils.showToast(context, message);
                                break;
                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(context);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(context, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        if (response.body() != null) {
                            HootUtils.showToast(context, response.body().getMessage());
                        } else {
                            HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                    HootUtils.enableDisableView(btnView, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    HootUtils.enableDisableView(btnView, true);
                }
            }

            @Override
            public void onFailure(Call<HootPublishResponce> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(btnView, true);
            }
        });

    }

    /**
     * Below Android M, onClick and onLongClick call this directly. It goes straight to showDialog
     * with no permission check of its own.
     */
    public void checkForPermission(MyHootResponse.DataBean dataBean, ViewHolder viewHolder) {
        showDialog(dataBean, viewHolder);
    }

    /**
     * Opens the options menu only for a hoot the user owns; for another user's hoot nothing
     * happens. The options are Edit and Delete, plus Share and Download only when the hoot has a
     * video URL and status "1". The click handler switches on list position, so positions 2 and 3
     * mean Share and Download only because those entries are added after Edit and Delete.
     */
    private void showDialog(final MyHootResponse.DataBean dataBean, final ViewHolder viewHolder) {
        if (dataBean.getUserId().equals(userid)) {
            final ArrayList<AlertOption> itemsList = new ArrayList<AlertOption>() {
                {
                    add(new AlertOption(0, context.getString(R.string.edit_hoot), R.drawable.hoot_ico, false));
                    add(new AlertOption(0, context.getString(R.string.delete_hoot), R.drawable.delete_message_popover, false));
                    if (!HootUtils.isNullOrEmpty(dataBean.getHoot_video()) && dataBean.getHoot_status().equalsIgnoreCase("1")) {
                        add(new AlertOption(0, context.getString(R.string.share_hoot_header), R.drawable.share_message_popover, false));
                        add(new AlertOption(0, context.getString(R.string.download_hoot), R.drawable.ic_file_download, false));
                    }
                }
            };

            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            ViewDataBinding alertOptionBinding = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), R.layout.dialog_alert_option, null, false);
            View convertView = alertOptionBinding.getRoot();

            RecyclerView recyclerView = convertView.findViewById(R.id.recyclerView);

            TextView cancel = convertView.findViewById(R.id.cancel);
            // Cancel dismisses through the shared field, which holds this dialog because the field
            // is set before show.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            // Cases 0 to 3 follow the order of itemsList, and each one dismisses the dialog before
            // acting.
            DialogOptionListAdapter adapter = new DialogOptionListAdapter(context, itemsList, new IOnItemClickListener() {
                @Override
                public void onRecyclerItemClick(View view, int position) {
                    switch (position) {
                        case 0: // Edit Hoot
                            alertDialog.dismiss();
                            // Edit passes the hoot's fields in a Bundle to onNextClick, which
                            // opens the camera screen in edit mode once camera permission is
                            // present.
                            Bundle bundle = new Bundle();
                            bundle.putString(HootConstants.NEW_HOOT_TITLE, dataBean.getHoot_name());
                            bundle.putString(HootConstants.NEW_HOOT_ID, dataBean.get_Id());
                            bundle.putBoolean(HootConstants.NEW_HOOT_EDITMODE, true);
                            bundle.putString(HootConstants.NEW_HOOT_DESCRIPTION, dataBean.getHoot_description());
                            bundle.putString(HootConstants.NEW_HOOT_AUDIO, dataBean.getAudio_id());
                            bundle.putBoolean(HootConstants.NEW_HOOT_PUBLISH, dataBean.isIsPublished());
                            bundle.putParcelable(HootConstants.HOOT_DATA, dataBean);
                            onNextClick(bundle);
                            break;

                        case 1:
                            try{
                                alertDialog.dismiss();
                                // The holder position is read at tap time and carried through the
                                // delete confirmation to deleteHoot.
                                showDeleteAlertDialog(context, dataBean, viewHolder.getAdapterPosition());
                            }catch (ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            alertDialog.dismiss();
                            // Share hands the hoot to CheckHootIsPrivate, which is constructed
                            // only for its side effect.
                            new CheckHootIsPrivate(context, dataBean);
                            break;
                        // Builds a file name from the video URL. Anything from the last "?" on is
                        // dropped and the last path segment is kept, so "a/b/clip.mp4?x=1" becomes
                        // "clip.mp4", saved as "video_clip.mp4" in the app data folder. A file
                        // with that name that already exists is not downloaded again.
                        case 3: // download
                            alertDialog.dismiss();
                            String downloadURL = dataBean.getHoot_video();
                            if (downloadURL.contains("?")) {
                                downloadURL = downloadURL.substring(0, downloadURL.lastIndexOf("?"));
                            }
                            String fileName = downloadURL.substring(downloadURL.lastIndexOf('/') + 1, downloadURL.length());
                            final File destinationFile = new File(HootController.getInstance().getDataFolder(), "video_" + fileName);
                            if (!destinationFile.exists()){
                                // The unmodified URL is passed on, because downloadService uses
                                // the query string to decide whether to fetch a URL through
                                // GetCFVideoUrl first.
                                downloadService(dataBean.getHoot_video(),destinationFile);
                            }else {
                                HootUtils.showToast(context,context.getString(R.string.error_video_exist));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // This layout manager logs and swallows an IndexOutOfBoundsException from
            // onLayoutChildren instead of letting it crash the dialog.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                        HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                    }
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            alert.setView(convertView);
            alertDialog = alert.create();
            alertDialog.show();
        }
    }

    /**
     * A URL with a query string is downloaded as it is. A URL without one is split at
     * "cloudfront.net/", and the part after that marker goes to GetCFVideoUrl, whose returned URL
     * is then downloaded. If that lookup fails, a retry toast is shown and no file is created,
     * because downloadTask opens the file only when it is called.
     */
    private void downloadService(String downloadURL, final File destinationFile) {
        if(!downloadURL.contains("?")){
            String[] split = downloadURL.split("cloudfront.net/");
            new GetCFVideoUrl(split[1], new GetCFVideoUrl.CallBack() {
                @Override
                public void onSuccess(String url) {
                    downloadTask(url, destinationFile);
                }

                @Override
                public void onFailure() {
                    HootUtils.showToast(context, context.getString(R.string.err_failure_try_after_some_time));
                }
            });
        }else {
            downloadTask(downloadURL,destinationFile);
        }

    }

    /**
     * Cleans up after a failed or rejected download. It closes the stream, ignoring a close error,
     * and deletes the partial file so the exists check in showDialog does not treat it as
     * downloaded.
     */
    private void discardDownload(OutputStream output, File destinationFile) {
        try {
            if (output != null)
                output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        destinationFile.delete();
    }

    /**
     * Streams one URL into destinationFile through OkHttp while a loading dialog shows. Opening
     * the FileOutputStream first creates or truncates the file, so each failure path calls
     * discardDownload to remove it. OkHttp runs the callbacks on a background thread, which is why
     * the result toasts use showToastInBackground.
     */
    private void downloadTask(String downloadURL, final File destinationFile){
        final OutputStream output;
        try {
            // The destination stream is opened before the request and kept in a local, so the copy
            // loop and its finally block use this download's own stream.
            output = new FileOutputStream(destinationFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, no request is made and no dialog is shown.
            HootUtils.showToast(context, context.getString(R.string.err_failure_try_after_some_time));
            return;
        }
        Request.Builder builder = new Request.Builder().url(downloadURL);
        Request request = builder.get().build();
        final LoadingDialog dialog = new LoadingDialog(context, false);
        dialog.showLoadingDialog();
        // Each download builds a new OkHttpClient.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                HLog.d(TAG, "onFailure: ");
                discardDownload(output, destinationFile);
                dialog.hideLoadingDialog();
            }

            InputStream is;
            private long total;
            // Progress step of 256 × 1024 = 262144 bytes.
            int differenceInBytes = 256 * 1024;

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull final okhttp3.Response response) {
                // Only 200 and 201 are copied to disk; any other status code closes the response
                // unread.
                if (response.code() == 200 || response.code() == 201) {
                    is = response.body().byteStream();
                    total = response.body().contentLength();
                    try {
                        // The copy reads 4096-byte chunks into the open file. It calls
                        // publishProgress each time at least 262144 more bytes have been written,
                        // for example after the 64th full chunk (64 × 4096 = 262144). It returns
                        // true at end of stream and false after a read or write error, and finally
                        // closes both streams either way.
                        Callable<Boolean> callable = new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws IOException {

                                try {
                                    byte data[] = new byte[4096];
                                    long total = 0;
                                    int count;
                                    long previousProgress = 0;
                                    publishProgress(0);
                                    // read returns -1 only at end of stream; a short read writes
                                    // just count bytes.
                                    while ((count = is.read(data)) != -1) {
                                        output.write(data, 0, count);
                                        total += count;
                                        if (total - previousProgress >= differenceInBytes) {
                                            previousProgress = total;
                                            publishProgress(previousProgress);
                                        }
                                    }
                                    return true;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (is != null)
                                        is.close();
                                    if (output != null) {
                                        output.flush();
                                        output.close();
                                    }
                                }
                                return false;
                            }
                        };

                        // The copy runs on its own single thread, but future.get blocks this
                        // callback thread until the copy ends, so the response is fully handled
                        // before onResponse returns. Calling shutdown right after submit still
                        // lets the submitted task finish, and lets the thread end afterwards.
                        final ExecutorService executor = Executors.newSingleThreadExecutor();
                        Future<Boolean> future = executor.submit(callable);
                        executor.shutdown();
                        if (future.get()) { // blocks until the download is complete
                            // On success the file stays in place; only the dialog is hidden and a
                            // toast shown.
                            dialog.hideLoadingDialog();
                            HootUtils.showToastInBackground(context, "Download Success");
                        } else {
                            discardDownload(output, destinationFile);
                            dialog.hideLoadingDialog();
                            HootUtils.showToastInBackground(context, context.getString(R.string.err_failure_try_after_some_time));
                        }

                    }catch (InterruptedException e){
                        // An interrupt while waiting, or an exception escaping the copy such as a
                        // failed close, deletes the partial file just as a false result does.
                        e.printStackTrace();
                        discardDownload(output, destinationFile);
                        dialog.hideLoadingDialog();
                        HootUtils.showToastInBackground(context, context.getString(R.string.err_failure_try_after_some_time));
                    }catch (ExecutionException e) {
                        e.printStackTrace();
                        discardDownload(output, destinationFile);
                        dialog.hideLoadingDialog();
                        HootUtils.showToastInBackground(context, context.getString(R.string.err_failure_try_after_some_time));
                    }

                } else {
                    // The file opened before the request is deleted here, because nothing was
                    // written to it.
                    response.close();
                    discardDownload(output, destinationFile);
                    dialog.hideLoadingDialog();
                }
            }

            @UiThread
            final void publishProgress(long progress) {

            }
        });
    }

    /**
     * Asks for confirmation before deleting. Yes passes the position captured when the option was
     * tapped on to deleteHoot. No and a cancel only close the dialog.
     */
    private void showDeleteAlertDialog(final Context context, final MyHootResponse.DataBean dataBean, final int position) {
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setTitle(HootUtils.defaultViewsTypeface(context, context.getString(R.string.delete_hoot)))
                .setMessage(HootUtils.defaultViewsTypeface(context, context.getString(R.string.alert_delete_hoot)))
                .setCancelable(true)
                .setNegativeButton(HootUtils.defaultViewsTypeface(context, context.getString(R.string.mcam_no)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(HootUtils.defaultViewsTypeface(context, context.getString(R.string.mcam_yes)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteHoot(dataBean, position);
                    }
                })
                .show();
    }

    /**
     * Asks the server to delete one hoot. On success the adapter itself changes nothing: removing
     * the item and the row is left to iOnAdapterCountChanged, which gets the position captured at
     * tap time. With no network it returns silently, and a failed call does nothing.
     */
    private void deleteHoot(MyHootResponse.DataBean dataBean, final int position) {
        if (!HootUtils.isNetworkAvailable(context))
            return;
        HootController.getInstance().getHootrAuthorisedService().DeleteHoot(dataBean.get_Id(), HootUtils.getUser(context).getData().get_Id()).enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1": // success
                            // With no listener set, a successful delete leaves the row on screen.
                            if (iOnAdapterCountChanged != null) {
                                try {
                                    iOnAdapterCountChanged.onAdapterCountChanged(position);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                            alertDialog.dismiss();
                            break;
                        // Statuses "2" and "3" show the server message and "5" returns to login.
                        // The HTTP-code branches below follow the same pattern as makeHootPrivate
                        // and publishHoot.
                        case "2":
                        case "3":
                            HootUtils.showToast(context, message);
                            break;
                        case "5":
                            HootUtils.backToLogin((AppCompatActivity) context);
                            break;
                        default:
                            HootUtils.showToast(context, message);
                            break;
                    }
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    HootLogout.logoutUser(context);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(context, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                } else {
                    if (response.body() != null) {
                        HootUtils.showToast(context, response.body().getMessage());
                    } else {
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the camera intent for a new or edited hoot and starts it with request code 2001. The
     * picture and video go to fixed file names in the external storage root, so every shoot reuses
     * those two paths.
     */
    @Override
    public void onStartShootHoot(Bundle bundle) {
        ShootHootActivity.ShootHootIntentBuilder builder = new ShootHootActivity.ShootHootIntentBuilder(context);
        builder.toPicturePath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "handleMultiGalleryResult.jpg")));
        builder.skipConfirm();
        builder.facing(3008);
        // Which engine code is passed depends on whether the device runs Lollipop or older.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.forceEngine(3016);
        } else {
            builder.forceEngine(3017);
        }
        builder.quality(2);
        builder.flashMode("off");
        builder.orientationLockMode(3014);
        builder.toVideoPath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "handleMultiGalleryResult.mp4")));
        builder.setCameraMode(ShootHootActivity.ShootHootIntentBuilder.EXTRA_CAMERA_MODE_VIDEO);
        builder.quality(2);
        // The stored maximum is multiplied by 1000 here, so a stored 60 is passed as 60000.
        builder.durationLimit(HOOT_VIDEO_MAX_DURATION_INSEC * 1000);
        builder.sizeLimit(100485760);
        builder.orientationLockMode(3014);
        builder.chronoType(3003);
        Intent intent = builder.build();
        // A null or empty bundle starts a new hoot with no edit extras. A non-empty bundle, as
        // built by the Edit option, sets edit mode and forwards the id, title, description, audio,
        // publish flag, hoot data and tab position 2.
        if (bundle != null && bundle.size() > 0) {
            intent.putExtra(HootConstants.NEW_HOOT_EDITMODE, true);
            intent.putExtra(HootConstants.NEW_HOOT_ID, bundle.getString(HootConstants.NEW_HOOT_ID));
            intent.putExtra(HootConstants.NEW_HOOT_TITLE, bundle.getString(HootConstants.NEW_HOOT_TITLE));
            intent.putExtra(HootConstants.NEW_HOOT_DESCRIPTION, bundle.getString(HootConstants.NEW_HOOT_DESCRIPTION));
            intent.putExtra(HootConstants.NEW_HOOT_AUDIO, bundle.getString(HootConstants.NEW_HOOT_AUDIO));
            intent.putExtra(HootConstants.NEW_HOOT_PUBLISH, bundle.getBoolean(HootConstants.NEW_HOOT_PUBLISH));
            intent.putExtra(HootConstants.HOOT_DATA, (Parcelable) bundle.getParcelable(HootConstants.HOOT_DATA));
            intent.putExtra(HootConstants.TAB_POSITION, 2);
        }
        ((Activity) context).startActivityForResult(intent, 2001);
        HootUtils.overridePendingTransitionEnter((Activity) context);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onNextClick(Bundle bundle) {
        // When the check returns false nothing else happens here, so the camera opens only once
        // permission is present.
        if(HootMPermission.checkCameraPermission(context))
        onStartShootHoot(bundle);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return myHootsList == null ? 0 : myHootsList.size();
    }

    /**
     * Told the deleted row's position after a successful delete. Inside this adapter, that is the
     * only way a deleted hoot leaves the list.
     */
    private IOnAdapterCountChanged iOnAdapterCountChanged;

    public void setListener(IOnAdapterCountChanged iOnAdapterCountChanged) {
        this.iOnAdapterCountChanged = iOnAdapterCountChanged;
    }

    /**
     * Confirms a publish or un-publish, chosen by the same label check as publishHoot, and bolds
     * the quoted hoot name. The bold range starts at the opening quote (index 28 in the publish
     * text, 31 in the un-publish text) and spans the name length plus one. For a name "Owl" it
     * covers characters 28 to 31: the quote and the name, but not the closing quote.
     */
    private void showPublishAlert(final MyHootResponse.DataBean dataBean, final ViewHolder viewHolder, final View btnView) {
        String alertText;
        int needToBoldFrom;
        int needToBoldTo;
        if (viewHolder.btnPublished.getText().equals(context.getString(R.string.button_published))) {
            alertText = "This will publish your Hoot \"" + dataBean.getHoot_name() + "\" to the Home page of your followers. \nAre you sure you want to Publish the hoot?";
            needToBoldFrom = 28; // index of the opening double quote
            needToBoldTo = needToBoldFrom + dataBean.getHoot_name().length() + 1;  //1 for  double quote (")
        } else {
            alertText = "This will un-publish your Hoot \"" + dataBean.getHoot_name() + "\" from the Home page of your followers. \nAre you sure you want to Un-Publish the hoot?";
            needToBoldFrom = 31; // index of the opening double quote
            needToBoldTo = needToBoldFrom + dataBean.getHoot_name().length() + 1;  //1 for  double quote (")
        }
        SpannableString str = new SpannableString(HootUtils.defaultViewsTypeface(context, alertText));
        str.setSpan(new StyleSpan(Typeface.BOLD), needToBoldFrom, needToBoldTo, 0);
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setTitle(HootUtils.defaultViewsTypeface(context, context.getString(R.string.app_name)))
                .setMessage(str)
                .setCancelable(true)
                .setNegativeButton(HootUtils.defaultViewsTypeface(context, context.getString(R.string.mcam_no)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining here, or cancelling through onCancel, re-enables the publish
                        // button. Yes leaves it disabled until publishHoot finishes.
                        HootUtils.enableDisableView(viewHolder.btnPublished, true);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(HootUtils.defaultViewsTypeface(context, context.getString(R.string.mcam_yes)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        publishHoot(dataBean, viewHolder, btnView);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        HootUtils.enableDisableView(viewHolder.btnPublished, true);
                    }
                })
                .show();
    }
}

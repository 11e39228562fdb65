/*
 * Shows hoot records in a RecyclerView, one row per bean, and turns taps on a row into screen
 * launches or server calls. onBindViewHolder draws the text, preview image, friend-state button
 * and like state from each bean, and the ViewHolder's onClick routes each tapped child view.
 * Friend actions (add, remove, unblock) and likes run as enqueued Retrofit calls. Their callbacks
 * write the result back into the shared bean list and redraw rows, and friend changes also go to
 * an optional ICommunication listener. The Context must be an Activity, because several paths cast
 * it.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.CommentsActivity;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.HootDetailActivity;
import com.lanlarel.hoot.activities.LikeActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.activities.playhoot.LiveHootJCVDPlayer;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.ICommunication;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.LikeUnlikeResponse;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are found by adapter position at bind and tap time, but friend callbacks match beans by
 * user id, so one server answer updates every row posted by that user.
 */
public class DiscoverHootsAdapter extends RecyclerView.Adapter<DiscoverHootsAdapter.ViewHolder> {
    private final static String TAG = "DiscoverHootsAdapter";

    private Context context;
    /**
     * The constructor replaces this initial list with the caller's reference. Java assignment does
     * not copy, so caller and adapter share one list, and changes from either side show only after
     * a notify call.
     */
    private List<MyHootResponse.DataBean> myHootsList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Optional. When it is null, friend-state changes update only this adapter's list.
     */
    private ICommunication iCommunication;
    /**
     * Term passed to HootUtils.getHighlightedText for the hoot name, description and user name. It
     * stays null until setSearchText is called.
     */
    private String mSearchText;

    /**
     * The inflater is looked up from the context once here and reused by every onCreateViewHolder
     * call.
     */
    public DiscoverHootsAdapter(Context context, List<MyHootResponse.DataBean> myHootsList) {
        this.context = context;
        this.myHootsList = myHootsList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only changes what the next bind draws. Rows already on screen keep their old highlighting
     * until the adapter is notified.
     */
    public void setSearchText(String text){
        this.mSearchText = text;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so every view state touched here is set in both branches (VISIBLE
        // and GONE, one icon or another), so that no state from the previously bound row is left
        // behind.
        final MyHootResponse.DataBean dataBean = myHootsList.get(position);
        holder.hootDate.setText(TimeUtils.parseDateStringToFormat(dataBean.getLast_publish_date()));
        holder.hootDescription.setText(HootUtils.getHighlightedText(dataBean.getHoot_description(),mSearchText));
        holder.hootName.setText(HootUtils.getHighlightedText(dataBean.getHoot_name(),mSearchText));

        // The highlighted text is still set above; an empty description only hides the view.
        if (HootUtils.isNullOrEmpty(dataBean.getHoot_description())) {
            holder.hootDescription.setVisibility(View.GONE);
        } else {
            holder.hootDescription.setVisibility(View.VISIBLE);
        }

        // The result is compared with "" below, so an absent duration takes the computed-length
        // path.
        String duration = HootUtils.isNullOrEmptyString(dataBean.getHoot_duration());
        // No stored duration, so the length is worked out from the whole bean by
        // HootUtils.calculateHootLength.
        if (duration.equals("")) {
            holder.duration.setText(HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(dataBean)));
        } else {
            try {
                // The stored duration may hold a fraction: "90.7" parses to 90.7 and the int cast
                // truncates it to 90 before formatting. A non-numeric string throws and falls back
                // to the computed length.
                double mDouble = Double.parseDouble(duration);
                holder.duration.setText(TimeUtils.convertHOOTDuration((int) mDouble));
            } catch (Exception e) {
                e.printStackTrace();
                holder.duration.setText(HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(dataBean)));
            }
        }

        // Rows without a user name collapse the name view rather than showing an empty, clickable
        // label.
        if (!HootUtils.isNullOrEmpty(dataBean.getUsername())) {
            holder.userName.setVisibility(View.VISIBLE);
            holder.userName.setText(HootUtils.getHighlightedText(dataBean.getUsername(),mSearchText));
        } else {
            holder.userName.setVisibility(View.GONE);
        }
        // Counts are written here and again by updateLikeView at the end of the bind, which reads
        // the same bean fields.
        holder.commentCount.setText(String.valueOf(dataBean.getNoofComments()));
        holder.likeCount.setText(String.valueOf(dataBean.getNoofLikes()));

        // A null or empty preview gets a primary-colour placeholder. Otherwise a URL containing
        // the fixed prefix goes through ImageUtils.setImage, and any other URL is loaded with
        // Glide.
        if (dataBean.getHoot_preview_url() != null && !dataBean.getHoot_preview_url().isEmpty()) {
            if(dataBean.getHoot_preview_url().contains("http://media.example")) {
                ImageUtils.setImage(dataBean.getHoot_preview_url(), holder.hootsPICSDV);
            }else{
                ImageUtils.setImageWithGlide(context,dataBean.getHoot_preview_url(), holder.hootsPICSDV);
            }
        } else {
            ImageUtils.setPlaceHolderImage(R.color.colorPrimary, holder.hootsPICSDV);
        }


        // Id of the signed-in user, used to hide the friend button on the user's own hoots.
        final String userID = HootUtils.getUser(context).getData().get_Id();

        // Button states: admin rows always show the admin icon, own rows hide the button, and for
        // other users a block takes priority over the friend state in isHootrs.
        if (!dataBean.isAdmin()) {
            if (dataBean.getUserId().equals(userID)) {
                HLog.d(TAG, "USER ID = " + userID + " Other " + dataBean.getFull_name() + " ID " + dataBean.get_Id());
                holder.imgBtnAddHoot.setVisibility(View.GONE);
            } else {
                holder.imgBtnAddHoot.setVisibility(View.VISIBLE);
                if (dataBean.is_UserBlock()) {
                    holder.imgBtnAddHoot.setImageResource(R.drawable.unblock);
                } else if (dataBean.getIsHootrs() == 0) {
                    holder.imgBtnAddHoot.setImageResource(R.drawable.add_friend);
                } else if (dataBean.getIsHootrs() == 1) {
                    holder.imgBtnAddHoot.setImageResource(R.drawable.pending);
                } else if (dataBean.getIsHootrs() == 2) {
                    holder.imgBtnAddHoot.setImageResource(R.drawable.delete_friend);
                }
            }
        } else {
            holder.imgBtnAddHoot.setVisibility(View.VISIBLE);
            holder.imgBtnAddHoot.setImageResource(R.drawable.admin_user);
        }
        // Like icon, like colour and both counts are drawn by the shared helper that the like
        // callbacks also use.
        updateLikeView(holder, dataBean);
    }


    /**
     * Asks for confirmation before removing an accepted friend. Only the positive button sends the
     * request. The dismiss listener re-enables the button whichever choice closes the dialog, and
     * the guard avoids showing a dialog on a null or finishing Activity.
     */
    private void showRemoveDialog(final MyHootResponse.DataBean dataBean, final ImageButton addButton) {
        if (context == null || ((Activity) context).isFinishing()) return;
        String positive = context.getString(R.string.button_remove);
        String negative = context.getString(R.string.cancel_btn);
        DialogUtils.createDialog(context, context.getString(R.string.alert_remove_friends), context.getString(R.string.alert_remove_added_frnd) + " " + dataBean.getUsername() + " ?", R.drawable.delete_friend, true, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeFriendsFromHootr(dataBean.getUserId(), addButton);
            }
        }, true, negative, null, false, "", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HootUtils.enableDisableView(addButton, true);
            }
        }).show();
    }

    /**
     * Same confirm-then-request flow as showRemoveDialog, leading to unBlockUserFromList. This
     * guard checks only isFinishing, so the context must not be null here.
     */
    private void showUnBlockDialog(final MyHootResponse.DataBean dataBean, final ImageButton addButton) {
        if (((Activity) context).isFinishing()) return;
        String positive = context.getString(R.string.alert_yes_unblock_button);
        String negative = context.getString(R.string.cancel_btn);
        DialogUtils.createDialog(context, context.getString(R.string.alert_unblock_follower), context.getString(R.string.alert_unblock_message) + " " + dataBean.getUsername() + " ?", R.drawable.unblock, true, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unBlockUserFromList(dataBean.getUserId(), addButton);
            }
        }, true, negative, null, false, "", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HootUtils.enableDisableView(addButton, true);
            }
        }).show();
    }

    /**
     * Sends the unblock request for viewerId on behalf of the signed-in user. On status "1" the
     * matching rows are reset and redrawn. Every callback path re-enables the button disabled by
     * onClick.
     */
    private void unBlockUserFromList(String viewerId, final ImageButton addButton) {
        final String userId = HootUtils.getUser(context).getData().get_Id();
        final String viewerID = viewerId;
        // When the authorised service is absent, no request is made and nothing is shown.
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        Call<CommonCheckResponse> call = HootController.getInstance().getHootrAuthorisedService().unBlockFollowerUser(userId, viewerId);
        call.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                HootUtils.enableDisableView(addButton, true);
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // A switch on a null String throws NullPointerException, so a missing status
                    // is mapped to "" and falls to the default toast.
                    switch (status == null ? "" : status) {
                        case "1":
                            // Every row by the unblocked user is reset to 0 and unblocked, which
                            // shows add_friend on rebind. The listener gets the same 0 so other
                            // screens can follow.
                            for (MyHootResponse.DataBean mDataBean : myHootsList) {
                                // The id comparison ignores case, so ids differing only in letter
                                // case count as the same user.
                                if (mDataBean.getUserId().equalsIgnoreCase(viewerID)) {
                                    mDataBean.setIsHootrs(0);
                                    mDataBean.setIs_UserBlock(false);
                                }
                            }
                            notifyDataSetChanged();
                            if (iCommunication != null) {
                                iCommunication.onAddRemoveBlock(0, viewerID);
                            }
                            break;

                        case "2":
                            HootUtils.showToast(context, message);
                            break;

                        case "3":
                            HootUtils.showToast(context, message);
                            break;
                        // Status "5" sends the user back to the login screen instead of showing a
                        // message.
                        case "5":
                            HootUtils.backToLogin((AppCompatActivity) context);
                            break;
                        default:
                            HootUtils.showToast(context, message);
                            break;
                    }
                } else {
                    // Non-2xx or empty bodies: an unauthorised code logs the user out, a
                    // bad-request code shows the HTTP reason, and the other cases show the generic
                    // retry message or the HTTP reason.
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(context);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(context, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if (response.body()!=null){
                        HootUtils.showToast(context, response.message());
                    }else{
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // A transport failure only re-enables the button and logs. The list and icon are
                // left as they were and no message is shown.
                HootUtils.enableDisableView(addButton, true);
                HLog.d(TAG, "Error while checking email");
            }
        });
    }

    /**
     * Sends a friend request to viewerId. On status "1" the server's requeststatus becomes the new
     * isHootrs for every row by that user and is also passed to the listener.
     */
    private void addFriendAsHootr(String viewerId, final ImageButton addButton) {
        final String userId = HootUtils.getUser(context).getData().get_Id();
        final String viewerID = viewerId;
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        // Argument order here is viewerId then userId, the reverse of the unblock call.
        Call<AddFriendResponse> call = HootController.getInstance().getHootrAuthorisedService().AddFriendAsHootr(viewerId, userId, false, "2");
        call.enqueue(new Callback<AddFriendResponse>() {
            @Override
            public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                HootUtils.enableDisableView(addButton, true);
                // The try also catches a NumberFormatException from parsing requeststatus, which
                // ends in the generic retry toast.
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        HLog.d(TAG, "Response" + response.toString());
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        switch (status == null ? "" : status) {
                            case "1":
                                // Example: requeststatus "1" is stored as isHootrs 1, and the
                                // rebind then shows the pending icon for each of that user's rows.
                                String requeststatus = response.body().getRequeststatus();
                                for (MyHootResponse.DataBean mDataBean : myHootsList) {
                                    if (mDataBean.getUserId().equalsIgnoreCase(viewerID)) {
                                        mDataBean.setIsHootrs(Integer.parseInt(requeststatus));
                                    }
                                }
                                notifyDataSetChanged();
                                if (iCommunication != null) {
                                    iCommunication.onAddRemoveBlock(Integer.parseInt(requeststatus), viewerID);
                                }
                                break;

                            case "2":
                                HootUtils.showToast(context, message);
                                break;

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
                    } else {
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            HootLogout.logoutUser(context);
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            HootUtils.showToast(context, response.message());
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                        } else if (response.body()!=null){
                            HootUtils.showToast(context, response.message());
                        }else{
                            HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                HootUtils.enableDisableView(addButton, true);
                HLog.d(TAG, "Error while checking email");
            }
        });
    }

    /**
     * Removes viewerId from the signed-in user's friends. onClick uses it directly to cancel a
     * pending request (state 1), and through showRemoveDialog to drop an accepted friend (state
     * 2).
     */
    private void removeFriendsFromHootr(String viewerId, final ImageButton addButton) {
        final String userId = HootUtils.getUser(context).getData().get_Id();
        final String viewerID = viewerId;
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        Call<CommonCheckResponse> call = HootController.getInstance().getHootrAuthorisedService().RemoveFriendFromHootr(viewerId, userId, false);
        call.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                HootUtils.enableDisableView(addButton, true);
                if (response.isSuccessful() && response.body() != null) {
                    HLog.d(TAG, "Response" + response.toString());
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();

                    switch (status == null ? "" : status) {
                        case "1":
                            // Only the friend state is reset to 0; the block flag is left
                            // unchanged, unlike the unblock path.
                            for (MyHootResponse.DataBean mDataBean : myHootsList) {
                                if (mDataBean.getUserId().equalsIgnoreCase(viewerID)) {
                                    mDataBean.setIsHootrs(0);
                                }
                            }
                            notifyDataSetChanged();
                            if (iCommunication != null) {
                                iCommunication.onAddRemoveBlock(0, viewerID);
                            }
                            break;

                        case "2":
                            HootUtils.showToast(context, message);
                            break;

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
                } else {
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(context);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(context, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if (response.body()!=null){
                        HootUtils.showToast(context, response.message());
                    }else{
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HootUtils.enableDisableView(addButton, true);
                HLog.d(TAG, "Error while checking email");
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through DataBindingUtil, but the holder reads its views from the root with
        // findViewById and uses no binding fields.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_discover_hoots, parent, false);
        View view = dataBinding.getRoot();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data is supplied.
        return myHootsList == null ? 0 : myHootsList.size();
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setListener(ICommunication iCommunication) {
        this.iCommunication = iCommunication;
    }

    /**
     * Holds one row's views and routes every tap on them through onClick. A tap anywhere else on
     * the row is handled by the itemView listener set in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView duration;
        TextView userName;
        TextView likeCount;
        TextView commentCount;
        ImageButton imgBtnAddHoot;
        TextView hootDate;
        TextView hootName;
        TextView hootDescription;
        SimpleDraweeView hootsPICSDV;

        ImageView likeImage;
        ImageView commentImage;
        /**
         * Like count captured just before the optimistic change, so a failed or rejected request
         * can restore it.
         */
        private int likeCountBeforeRequest;

        public ViewHolder(View view) {
            super(view);

            duration = view.findViewById(R.id.tv_discover_hoot_time);
            userName = view.findViewById(R.id.tv_user_name);
            // Shown by default; onBindViewHolder hides it for rows without a user name.
            userName.setVisibility(View.VISIBLE);
            likeCount = view.findViewById(R.id.tv_like_count);
            commentCount = view.findViewById(R.id.tv_comment_count);
            imgBtnAddHoot = view.findViewById(R.id.imgBtnAddHoot);
            hootDate = view.findViewById(R.id.tvHootDate);
            hootName = view.findViewById(R.id.tvHootName);
            hootDescription = view.findViewById(R.id.tvHootDescription);
            hootsPICSDV = view.findViewById(R.id.hootsPICSDV);
            hootsPICSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            likeImage = view.findViewById(R.id.img_discover_like);
            commentImage = view.findViewById(R.id.img_discover_count);

            // All seven child views share this holder as listener and are told apart by view id in
            // onClick.
            likeImage.setOnClickListener(this);
            likeCount.setOnClickListener(this);
            commentCount.setOnClickListener(this);
            commentImage.setOnClickListener(this);
            imgBtnAddHoot.setOnClickListener(this);
            userName.setOnClickListener(this);
            hootsPICSDV.setOnClickListener(this);

            // A tap on the row outside the child views opens the detail screen with the full bean
            // and its id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The bean is read at tap time, not at bind time, so it matches the row's
                        // current adapter position.
                        MyHootResponse.DataBean dataBean = myHootsList.get(getAdapterPosition());
                        final Intent intent = new Intent(context, HootDetailActivity.class);
                        intent.putExtra("CAME_FROM", 1);
                        intent.putExtra(HootConstants.HOOT_DATA, dataBean);
                        intent.putExtra(HootConstants.HOOT_ID, dataBean.get_Id());
                        context.startActivity(intent);
                        HootUtils.overridePendingTransitionEnter((Activity) context);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

            });
        }

        /**
         * Likes or unlikes optimistically: the count, heart and colour change at once, but is_like
         * itself is flipped only after the server confirms. Without a network the tap does nothing
         * and shows nothing.
         */
        private void updateLikeUnlikeHoot() {
            if (!HootUtils.isNetworkAvailable(context)) return;
            try {
                final MyHootResponse.DataBean dataBean = myHootsList.get(getAdapterPosition());
                // Blocks repeated taps until the server callback re-enables the heart.
                HootUtils.enableDisableView(likeImage, false);
                likeCountBeforeRequest = dataBean.getNoofLikes();
                // An unlike lowers the count but never below zero: 0 stays 0, 5 becomes 4.
                if (dataBean.is_like()) {
                    int mLike = dataBean.getNoofLikes();
                    if (mLike > 0) {
                        mLike = mLike - 1;
                    }
                    dataBean.setNoofLikes(mLike);
                    likeImage.setImageResource(R.drawable.ic_heart_inactive);
                    likeCount.setText(String.valueOf(mLike));
                    likeCount.setTextColor(HootUtils.getColor(context, R.color.inactivt_like_comment));
                } else {
                    int mLike = dataBean.getNoofLikes();
                    mLike = mLike + 1;
                    dataBean.setNoofLikes(mLike);
                    likeImage.setImageResource(R.drawable.ic_heart_active);
                    likeCount.setText(String.valueOf(mLike));
                    likeCount.setTextColor(HootUtils.getColor(context, R.color.active_like_comment));
                }
                // Sends the change with the bean as it is now: new count, old is_like.
                updateLikeUnlikeToServer(this, dataBean);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                HootUtils.enableDisableView(likeImage, true);
            }
        }

        /**
         * Sends the like change and reconciles the bean with the answer. The count is first reset
         * to its value before the tap. Then on status "1" it takes the server's like and comment
         * counts and flips is_like, and for any other answer the reset stays, which undoes the
         * optimistic display.
         */
        private void updateLikeUnlikeToServer(final ViewHolder holder, final MyHootResponse.DataBean dataBean) {
            final String userID = HootUtils.getUser(context).getData().get_Id();
            // Copied into a final local because the holder field is overwritten if the recycled
            // holder is tapped again for another row before this callback runs.
            final int previousLikes = likeCountBeforeRequest;

            // is_like has not been flipped yet, so !is_like is the state being asked for. The
            // admin flag sent is the signed-in user's, not the hoot's.
            Call<LikeUnlikeResponse> likeUnlikeResponseCall = HootController.getInstance().getHootrAuthorisedService().UpdateLike(
                    dataBean.get_Id(), userID, !dataBean.is_like(), HootUtils.getUser(context).getData().isAdmin());

            likeUnlikeResponseCall.enqueue(new Callback<LikeUnlikeResponse>() {
                @Override
                public void onResponse(Call<LikeUnlikeResponse> call, Response<LikeUnlikeResponse> response) {
                    HootUtils.enableDisableView(likeImage, true);
                    // Restoring first means every non-success outcome falls back to the pre-tap
                    // count without needing its own rollback.
                    dataBean.setNoofLikes(previousLikes);
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        switch (status == null ? "" : status) {
                            // Example: 5 likes, not liked, tap shows 6; the server answers "1"
                            // with likeCount 6, so the bean stores 6 and is_like becomes true.
                            // Answering "2" instead leaves 5, the toast shows, and the row redraws
                            // as 5 inactive.
                            case "1":
                                int likeCount = response.body().getLikeCount();
                                dataBean.setNoofLikes(likeCount); //update like count
                                int commentCount = response.body().getCommentcount();
                                dataBean.setNoofComments(commentCount);
                                if (dataBean.is_like()) {
                                    dataBean.setIs_like(false);
                                } else {
                                    dataBean.setIs_like(true);
                                }
                                break;
                            case "2":
                                HootUtils.showToast(context, message);
                                break;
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
                        // Redraws only if the holder still shows this bean; otherwise the bean
                        // alone is updated and the next bind draws it.
                        updateLikeViewIfBound(holder, dataBean);
                    } else {
                        // The count was already restored above, so the redraw after these messages
                        // shows the pre-tap state.
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            HootLogout.logoutUser(context);
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            HootUtils.showToast(context, response.message());
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                        } else if (response.body()!=null){
                            HootUtils.showToast(context, response.body().getMessage());
                        }else{
                            HootUtils.showToast(context, context.getString(R.string.err_failure_try_after_some_time));
                        }
                        updateLikeViewIfBound(holder, dataBean);
                    }
                }

                @Override
                public void onFailure(Call<LikeUnlikeResponse> call, Throwable t) {
                    // Redraws the row from the bean. is_like was never changed before the request,
                    // so the heart goes back to its previous state, and the count goes back to its
                    // value before the tap.
                    HootUtils.enableDisableView(likeImage, true);
                    dataBean.setNoofLikes(previousLikes);
                    updateLikeViewIfBound(holder, dataBean);
                }
            });

        }

        @Override
        public void onClick(View v) {
            // The cases that read the list guard the position in one of two ways: an explicit
            // NO_POSITION check or a try/catch around the lookup.
            switch (v.getId()) {
                case R.id.img_discover_like:
                    updateLikeUnlikeHoot();
                    break;
                case R.id.tv_like_count:
                    // Taps arriving while the row is being removed or rebound have no position and
                    // are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    MyHootResponse.DataBean dataBeantvLike = myHootsList.get(getAdapterPosition());
                    // A zero like count shows a toast instead of opening an empty likes screen.
                    if (dataBeantvLike.getNoofLikes() == 0) {
                        HootUtils.showToast(context, "No Likes Found");
                    } else {
                        context.startActivity(new Intent(context, LikeActivity.class).putExtra(HootConstants.BUNDLE_HOOT_ID, dataBeantvLike.get_Id()));
                        HootUtils.overridePendingTransitionEnter((Activity) context);
                    }
                    break;
                case R.id.img_discover_count:
                case R.id.tv_comment_count:
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    // Comment icon and count both open comments with the hoot id and its owner's
                    // id.
                    context.startActivity(new Intent(context, CommentsActivity.class).putExtra(HootConstants.BUNDLE_HOOT_ID, myHootsList.get(getAdapterPosition()).get_Id()).putExtra("hoot owner id", myHootsList.get(getAdapterPosition()).getUserId()));
                    HootUtils.overridePendingTransitionEnter((Activity) context);
                    break;
                case R.id.tv_user_name:
                    // HootUtils.disableDoubleClick is applied to the tapped view first, so a
                    // second tap does not open the profile twice.
                    HootUtils.disableDoubleClick(v);
                    try {
                        MyHootResponse.DataBean dataBean = myHootsList.get(getAdapterPosition());
                        // Admin user names open nothing.
                        if(dataBean.isAdmin())return;
                        // The user's own name switches the home pager to page index 2 instead of
                        // opening a profile, so this path needs the context to be HomeActivity.
                        if (dataBean.getUserId().equals(HootUtils.getUser(context).getData().get_Id())) {
                            ((HomeActivity) context).mViewPager.setCurrentItem(2);
                        } else {
                            Intent intent = new Intent(context, OtherUserProfileActivity.class);
                            intent.putExtra("OTHER_USER_ID", dataBean.getUserId());
                            intent.putExtra("OTHER_USER_PIC", dataBean.getProfile_pic());
                            intent.putExtra("OTHER_USER_NAME", dataBean.getUsername());
                            intent.putExtra("OTHER_USER_FULL_NAME", dataBean.getFull_name());
                            ((Activity) context).startActivityForResult(intent, HootConstants.REQUEST_CODE_DISCOVER);
                            HootUtils.overridePendingTransitionEnter((Activity) context);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.hootsPICSDV:
                    HootUtils.disableDoubleClick(v);
                    try {
                        MyHootResponse.DataBean dataBean = myHootsList.get(getAdapterPosition());
                        // Only hoots with a non-empty video open the player; others show a no-hoot
                        // toast.
                        if (!HootUtils.isNullOrEmptyString(dataBean.getHoot_video()).isEmpty()) {
                            Intent intentNow = new Intent(context, LiveHootJCVDPlayer.class);
                            intentNow.putExtra(HootConstants.HOOT_DATA, dataBean);
                            ((Activity) context).startActivityForResult(intentNow, HootConstants.REQUEST_CODE_DISCOVER);
                        } else {
                            HootUtils.showToast(context, context.getResources().getString(R.string.no_hoot_to_play));
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.imgBtnAddHoot:

                    // Without a network the tap is dropped before the button is disabled.
                    if (!HootUtils.isNetworkAvailable(context)) return;
                    // Disabled before branching. Each branch re-enables it directly, through a
                    // dialog's dismiss listener, or in the request callback.
                    HootUtils.enableDisableView(imgBtnAddHoot, false);
                    try {
                        MyHootResponse.DataBean dataBean = myHootsList.get(getAdapterPosition());
                        if (dataBean.isAdmin()) {
                            HootUtils.enableDisableView(imgBtnAddHoot, true);
                            return;
                        }
                        // When the viewer's profile is blocked, the icon is only switched to
                        // add_friend and no request is sent.
                        if (dataBean.is_ViewerProfileBlock()) {
                            imgBtnAddHoot.setImageResource(R.drawable.add_friend);
                            HootUtils.enableDisableView(imgBtnAddHoot, true);
                        } else {

                            if (dataBean.is_UserBlock()) {
                                showUnBlockDialog(dataBean, imgBtnAddHoot);
                            } else {
                                // State 0 sends a request, state 2 asks before removing, and state
                                // 1 cancels the pending request without asking.
                                if (dataBean.getIsHootrs() == 0) { // make hootr
                                    addFriendAsHootr(dataBean.getUserId(), imgBtnAddHoot);
                                } else if (dataBean.getIsHootrs() == 2) {
                                    showRemoveDialog(dataBean, imgBtnAddHoot);
                                } else if (dataBean.getIsHootrs() == 1) {
                                    removeFriendsFromHootr(dataBean.getUserId(), imgBtnAddHoot);
                                }
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * A holder can be recycled for another row while a like request is pending. The position check
     * and the identity check on the bean stop a late callback from painting one hoot's like state
     * onto another hoot's row.
     */
    private void updateLikeViewIfBound(ViewHolder holder, MyHootResponse.DataBean dataBean) {
        int position = holder.getAdapterPosition();
        // Example: a holder bound to bean A at position 3 is rebound to bean B, so list.get(3) is
        // no longer A and the view is left alone.
        if (position != RecyclerView.NO_POSITION && position < myHootsList.size() && myHootsList.get(position) == dataBean) {
            updateLikeView(holder, dataBean);
        }
    }

    /**
     * Draws like state purely from the bean's is_like, like count and comment count, so the bind
     * and the like callbacks always agree on what a row shows.
     */
    private void updateLikeView(ViewHolder holder, MyHootResponse.DataBean dataBean) {
        if (dataBean.is_like()) {
            holder.likeImage.setImageResource(R.drawable.ic_heart_active);
            holder.likeCount.setTextColor(HootUtils.getColor(context, R.color.active_like_comment));
        } else {
            holder.likeImage.setImageResource(R.drawable.ic_heart_inactive);
            holder.likeCount.setTextColor(HootUtils.getColor(context, R.color.inactivt_like_comment));
        }
        holder.likeCount.setText(String.valueOf(dataBean.getNoofLikes()));
        holder.commentCount.setText(String.valueOf(dataBean.getNoofComments()));
    }
}

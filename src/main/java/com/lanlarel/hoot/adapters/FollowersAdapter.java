/*
 * Shows a list of follower entries in a RecyclerView, each row with an avatar, a name and user
 * name highlighted against the search text, follower and friend counts, and an action button whose
 * icon and action depend on the entry's getIsHootrs value (0, 1 or 2). Tapping the row, the avatar
 * or the user name opens that user's profile only after setClickable(true). The button sends an
 * add or remove request through HootController's authorised service, or asks for confirmation
 * first. On status "1" the callback updates the entry, rebinds its row and reports +1 or -1 to the
 * optional tab-count listener. The button stays disabled while a request or dialog is pending.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnUpdateProfileTabsCount;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.MyFollowersResponse;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter keeps the list reference it was given and reads it on every bind, so changes the
 * caller makes to that list show up only after the caller notifies the adapter.
 */
public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.FollowersViewHolder> {

    private static final String TAG = FollowersAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<MyFollowersResponse.FollowersEntity> followersEntities;
    /**
     * Defaults to false, so profile navigation stays off until setClickable(true) is called.
     */
    private boolean isClickable;
    private String userId;
    /**
     * Read in bindData for highlighting, so a new value only affects rows bound after it is set.
     */
    private String mSearchText;

    /**
     * Optional and null-checked before each use; it receives tab index 1 with "+1" after an add
     * and "-1" after a remove.
     */
    private IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount;

    public void setSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }

    public void setiOnUpdateProfileTabsCount(IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount) {
        this.iOnUpdateProfileTabsCount = iOnUpdateProfileTabsCount;
    }

    /**
     * The context is also used to start activities and is cast to Activity and AppCompatActivity
     * in the holder, so it must be an AppCompatActivity for those paths to work.
     */
    public FollowersAdapter(Context context, List<MyFollowersResponse.FollowersEntity> followersEntities, String userId) {
        this.mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.followersEntities = followersEntities;
        this.userId = userId;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    @Override
    public FollowersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself, and only the
        // root view of the binding is kept.
        View root = DataBindingUtil.inflate(layoutInflater, R.layout.item_discover_user, parent, false).getRoot();
        return new FollowersViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final FollowersViewHolder holder, int position) {
        holder.bindData(followersEntities.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return followersEntities == null ? 0 : followersEntities.size();
    }

    /**
     * Each holder keeps the entry it was last bound to in followersEntity. Every click handler
     * acts on that field, so it is always the current row's data.
     */
    public class FollowersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName, tvUsername, tv_follower_count, tv_frnd_count;
        private SimpleDraweeView img_frnds;
        private ImageButton btnAdd;
        private MyFollowersResponse.FollowersEntity followersEntity;

        private FollowersViewHolder(View itemView) {
            super(itemView);
            img_frnds = itemView.findViewById(R.id.userPicSDV);

            img_frnds.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            tvName = itemView.findViewById(R.id.tvName);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tv_follower_count = itemView.findViewById(R.id.tv_follower_count);
            tv_frnd_count = itemView.findViewById(R.id.tv_frnd_count);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            btnAdd.setOnClickListener(this);
            img_frnds.setOnClickListener(this);
            tvUsername.setOnClickListener(this);

            // A tap on the whole row opens the profile only when the adapter is clickable.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isClickable()) {
                            gotoOtherUserProfile();
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Called for each bind. It stores the entry first because updateAddButton and the click
         * handlers read followersEntity rather than a parameter.
         */
        private void bindData(MyFollowersResponse.FollowersEntity followersEntity) {
            this.followersEntity = followersEntity;

            // A null or empty user name gives an empty letter. The colour comes from the whole
            // name, so the same name always gets the same placeholder colour.
            String userName = followersEntity.getUser_name() == null ? "" : followersEntity.getUser_name();
            TextDrawable drawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));

            // The profile picture is stored encoded. If it is null or empty, or if it decodes to
            // an empty value, the letter placeholder is shown instead of loading a 60sdp by 60sdp
            // image.
            if (!HootUtils.isNullOrEmpty(followersEntity.getProfile_pic())) {
                String decodedString = HootUtils.decodeString(followersEntity.getProfile_pic());
                if (!HootUtils.isNullOrEmpty(decodedString)) {
                    ImageUtils.setResizeImageController(
                            mContext.getResources().getDimension(R.dimen._60sdp),
                            mContext.getResources().getDimension(R.dimen._60sdp),
                            decodedString, img_frnds, drawable);
                } else {
                    ImageUtils.setPlaceHolderDrawable(drawable, img_frnds);
                }
            } else {
                ImageUtils.setPlaceHolderDrawable(drawable, img_frnds);
            }
            // Both name fields use the same search text, so a match is highlighted in either one.
            tvUsername.setText(HootUtils.getHighlightedText(followersEntity.getUser_name(), mSearchText));
            tvName.setText(HootUtils.getHighlightedText(followersEntity.getFull_name(), mSearchText));
            // This sets only the icon. Whether the button is visible is decided next.
            updateAddButton();

            // Hides the button on the signed-in user's own row (ids compared ignoring case).
            // get_Id() must not be null here.
            if (followersEntity.get_Id().equalsIgnoreCase(HootUtils.getUser(mContext).getData().get_Id())) {
                btnAdd.setVisibility(View.GONE);
            } else {
                btnAdd.setVisibility(View.VISIBLE);
            }

            tv_follower_count.setText(String.valueOf(followersEntity.getFollowerCount()));
            tv_frnd_count.setText(String.valueOf(followersEntity.getFriendCount()));

        }

        @Override
        public void onClick(View view) {
            // Guards against repeated taps before the view-specific handling runs.
            HootUtils.disableDoubleClick(view);
            switch (view.getId()) {
                case R.id.btnAdd:
                    // The button stays disabled until a request callback runs or the remove dialog
                    // is closed.
                    HootUtils.enableDisableView(btnAdd, false);
                    // The state decides the action: 0 sends an add request, 1 removes straight
                    // away (the row shows the pending icon), and 2 asks for confirmation before
                    // removing.
                    if (followersEntity.getIsHootrs() == 0) {
                        addFriendAsHootr(followersEntity.get_Id(), getAdapterPosition());
                    } else if (followersEntity.getIsHootrs() == 1) {
                        removeFriendsFromHootr(followersEntity.get_Id(), getAdapterPosition());
                    } else if (followersEntity.getIsHootrs() == 2) {
                        showRemoveDialog(followersEntity, getAdapterPosition());
                    }
                    break;
                default:
                    try {
                        // Other views reach this branch only if this holder was registered as
                        // their listener; only the name, user name and avatar ids lead to the
                        // profile.
                        if ((view.getId() == R.id.tvName
                                || view.getId() == R.id.tvUsername
                                || view.getId() == R.id.userPicSDV) && isClickable()) {
                            gotoOtherUserProfile();
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        /**
         * Passes the profile picture in its stored, still-encoded form along with the id and both
         * names. The cast to Activity is needed to apply the enter transition.
         */
        private void gotoOtherUserProfile() {

            Intent otherUserProfileIntent = new Intent(mContext, OtherUserProfileActivity.class);
            otherUserProfileIntent.putExtra("OTHER_USER_ID", followersEntity.get_Id());
            otherUserProfileIntent.putExtra("OTHER_USER_PIC", followersEntity.getProfile_pic());
            otherUserProfileIntent.putExtra("OTHER_USER_NAME", followersEntity.getUser_name());
            otherUserProfileIntent.putExtra("OTHER_USER_FULL_NAME", followersEntity.getFull_name());
            mContext.startActivity(otherUserProfileIntent);

            HootUtils.overridePendingTransitionEnter((Activity) mContext);
        }

        /**
         * Maps 0 to the add icon, 1 to pending and 2 to remove. Any other value leaves the current
         * icon unchanged.
         */
        private void updateAddButton() {
            if (followersEntity.getIsHootrs() == 0) {
                btnAdd.setImageResource(R.drawable.add_friend);
            } else if (followersEntity.getIsHootrs() == 1) {
                btnAdd.setImageResource(R.drawable.pending);
            } else if (followersEntity.getIsHootrs() == 2) {
                btnAdd.setImageResource(R.drawable.delete_friend);
            }
        }

        /**
         * The entry is captured in target and the position at click time, so the callback updates
         * the entry that was tapped even if this holder is rebound before the response arrives.
         */
        private void addFriendAsHootr(String friendId, final int position) {
            final String userId = HootUtils.getUser(mContext).getData().get_Id();
            final MyFollowersResponse.FollowersEntity target = followersEntity;

            // Without an authorised service no request is sent and the method returns.
            if (HootController.getInstance().getHootrAuthorisedService() == null) return;

            Call<AddFriendResponse> call = HootController.getInstance().getHootrAuthorisedService().AddFriendAsHootr(friendId, userId, false, "2");

            call.enqueue(new Callback<AddFriendResponse>() {
                @Override
                public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                    // Re-enabling first means the button becomes usable again whichever branch
                    // below is taken.
                    HootUtils.enableDisableView(btnAdd, true);
                    try {
                        if (response.isSuccessful() && response.body() != null) {

                            HLog.d(TAG, "Response" + response.toString());
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            // A null status becomes "" so the switch cannot throw; it then falls
                            // to the default toast.
                            switch (status == null ? "" : status) {
                                case "1":
                                    String addFriendStatus = response.body().getRequeststatus();
                                    // The server's requeststatus sets the new state. For example,
                                    // "1" moves the row to the pending icon. A non-numeric value
                                    // throws, and the catch below shows the generic error.
                                    target.setIsHootrs(Integer.parseInt(addFriendStatus));
                                    // notifyItemChanged rebinds the captured position, and
                                    // updateAddButton refreshes this holder's icon right away.
                                    notifyItemChanged(position);
                                    updateAddButton();
                                    if (iOnUpdateProfileTabsCount != null) {
                                        iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(1, "+1");
                                    }
                                    break;
                                case "5":
                                    // Status "5" sends the user back to the login screen instead
                                    // of showing a message.
                                    HootUtils.backToLogin((AppCompatActivity) mContext);
                                    break;
                                case "2":
                                    HootUtils.showToast(mContext, message);
                                    break;
                                case "3":
                                    HootUtils.showToast(mContext, message);
                                    break;
                                default:
                                    HootUtils.showToast(mContext, message);
                                    break;
                            }
                        } else {
                            // For unsuccessful responses the checks run in order:
                            // HootConstants.UNAUTHORISED logs out, the bad-request code shows the
                            // HTTP message, a server error shows the retry text, and otherwise the
                            // body's message is shown if there is a body.
                            if (response.code() == HootConstants.UNAUTHORISED) {
                                HootLogout.logoutUser(mContext);
                            } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                                HootUtils.showToast(mContext, response.message());
                            } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                                HootUtils.showToast(mContext, mContext.getResources().getString(R.string.err_failure_try_after_some_time));
                            } else if (response.body() != null) {
                                HootUtils.showToast(mContext, response.body().getMessage());
                            } else {
                                HootUtils.showToast(mContext, mContext.getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, including a failed parse of
                        // requeststatus, ends in the generic retry toast.
                        e.printStackTrace();
                        HootUtils.showToast(mContext, mContext.getResources().getString(R.string.err_failure_try_after_some_time));
                    }

                }

                @Override
                public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                    // On a network failure the button is only re-enabled and the error logged. No
                    // message is shown to the user.
                    HLog.d(TAG, "Error while checking email");
                    HootUtils.enableDisableView(btnAdd, true);
                }
            });

        }


        /**
         * Closing the dialog by any means re-enables the button through the dismiss listener.
         * Choosing remove starts the request with the follower's id and the position from the
         * click.
         */
        private void showRemoveDialog(final MyFollowersResponse.FollowersEntity follower, final int position) {

            DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    HootUtils.enableDisableView(btnAdd, true);
                }
            };

            DialogUtils.createDialog(mContext,
                    mContext.getString(R.string.alert_remove_friends),
                    HootController.getInstance().getApplicationContext().getString(R.string.alert_remove_added_frnd) + " " + follower.getUser_name() + " ?",
                    R.drawable.delete_friend,
                    true, mContext.getString(R.string.button_remove),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeFriendsFromHootr(follower.get_Id(), position);
                        }
                    },
                    true, HootController.getInstance().getApplicationContext().getString(R.string.cancel_btn),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HootUtils.enableDisableView(btnAdd, true);
                        }
                    },
                    false, "", null).setOnDismissListener(dismissListener).show();
        }


        /**
         * Works like addFriendAsHootr, except that on success the state is set directly to 0 and
         * -1 is reported. Unlike addFriendAsHootr, there is no try/catch around the response
         * handling.
         */
        private void removeFriendsFromHootr(String friendId, final int position) {
            final String userId = HootUtils.getUser(mContext).getData().get_Id();
            final MyFollowersResponse.FollowersEntity target = followersEntity;

            if (HootController.getInstance().getHootrAuthorisedService() == null) return;
            Call<CommonCheckResponse> call = HootController.getInstance().getHootrAuthorisedService().RemoveFriendFromHootr(friendId, userId, false);

            call.enqueue(new Callback<CommonCheckResponse>() {
                @Override
                public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                    HootUtils.enableDisableView(btnAdd, true);
                    if (response.isSuccessful() && response.body() != null) {

                        HLog.d(TAG, "Response" + response.toString());
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        switch (status == null ? "" : status) {
                            case "1":
                                // The state is set locally to 0, not read from the response, so
                                // the row shows the add icon again.
                                target.setIsHootrs(0);
                                notifyItemChanged(position);
                                updateAddButton();
                                if (iOnUpdateProfileTabsCount != null) {
                                    iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(1, "-1");
                                }
                                break;
                            case "5":
                                HootUtils.backToLogin((AppCompatActivity) mContext);
                                break;
                            case "2":
                                HootUtils.showToast(mContext, message);
                                break;
                            case "3":
                                HootUtils.showToast(mContext, message);
                                break;
                            default:
                                HootUtils.showToast(mContext, message);
                                break;
                        }
                    } else {
                        // Error codes are handled in the same order as in addFriendAsHootr.
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            HootLogout.logoutUser(mContext);
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            HootUtils.showToast(mContext, response.message());
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(mContext, mContext.getResources().getString(R.string.err_failure_try_after_some_time));
                        } else if (response.body() != null) {
                            HootUtils.showToast(mContext, response.body().getMessage());
                        } else {
                            HootUtils.showToast(mContext, mContext.getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }

                }

                @Override
                public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                    // As with the add request, a failure only logs and re-enables the button.
                    HLog.d(TAG, "Error while checking email");
                    HootUtils.enableDisableView(btnAdd, true);
                }
            });

        }
    }
}

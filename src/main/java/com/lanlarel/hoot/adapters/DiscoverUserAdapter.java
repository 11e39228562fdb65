/*
 * Binds a list of discovered users to RecyclerView rows, showing each user's highlighted name and
 * username, a picture or letter avatar, follower and friend counts, and one action button whose
 * icon comes from the admin flag, the block flag and the isHootrs value. Taps on the picture, the
 * row or the username open a profile, while the button disables itself and then, based on the
 * entity's state, opens an unblock or remove dialog or sends an add or remove request through the
 * authorised Retrofit service. Both callbacks of each request re-enable the button. On status "1"
 * they update the entity in the shared list, redraw that row and tell the optional ICommunication
 * listener. The context must be an activity, because it is cast to Activity, AppCompatActivity
 * and, for the user's own row, HomeActivity.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.ICommunication;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.DiscoverHooters;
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
 * This is a class which extends RecyclerView.Adapter class.
 * This class is used for showing list of discovered users list.
 */
public class DiscoverUserAdapter extends RecyclerView.Adapter<DiscoverUserAdapter.ViewHolder> {

    /**
     * Tag used for every HLog call in this adapter.
     */
    private final static String TAG = DiscoverUserAdapter.class.getSimpleName();
    /**
     * The same list object the caller passed in, not a copy, so adapter positions index straight
     * into it and the request callbacks change its entries in place.
     */
    private List<DiscoverHooters.DataEntity> discoverEntities;
    /**
     * Used for resources, dialogs and the stored user, and also cast to several activity types, so
     * it must be the hosting activity rather than the application context.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Passed with every name and username to HootUtils.getHighlightedText. It stays null until
     * setSearchText is called.
     */
    private String mSearchText;
    /**
     * Optional listener; each use is guarded by a null check, so an adapter with no listener still
     * updates its own rows.
     */
    private ICommunication iCommunication;

    /**
     * Only stores the text and does not notify the adapter, so visible rows show the new highlight
     * only after they are bound again.
     */
    public void setSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }

    /**
     * Gets the inflater from the given context once, so onCreateViewHolder can reuse it for every
     * row.
     */
    public DiscoverUserAdapter(Context context, List<DiscoverHooters.DataEntity> discoverEntities) {
        this.context = context;
        this.discoverEntities = discoverEntities;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Receives onAddRemoveBlock(state, userId) after a successful add, remove or unblock.
     */
    public void setListener(ICommunication iCommunication) {
        this.iCommunication = iCommunication;
    }

    @Override
    public DiscoverUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; attaching here
        // would add it to the parent twice.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_discover_user, parent, false);
        View v = binding.getRoot();
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiscoverUserAdapter.ViewHolder holder, int position) {
        // Null names become "" before highlighting, so a user with no full name or username shows
        // an empty field instead of failing.
        DiscoverHooters.DataEntity entity = discoverEntities.get(position);
        holder.tvName.setText(HootUtils.getHighlightedText(
                entity.getFull_name() == null ? "" : entity.getFull_name(), mSearchText));
        holder.tvUsername.setText(HootUtils.getHighlightedText(
                entity.getUser_name() == null ? "" : entity.getUser_name(), mSearchText));
        // The avatar letter is the username's first character in upper case, and its colour comes
        // from the whole username; for example "alice" gives "A". An empty username gives an empty
        // letter.
        String letterName = entity.getUser_name() == null ? "" : entity.getUser_name();
        TextDrawable textDrawable = HootUtils.getTexDrawableBuilder().build(letterName.isEmpty() ? ""
                : letterName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL
                .getColor(letterName));
        // Three outcomes: a non-empty picture that still decodes to non-empty text is loaded, with
        // the letter drawable passed along; a missing picture, or one that decodes to empty, shows
        // only the letter drawable.
        if (!HootUtils.isNullOrEmpty(entity.getProfile_pic())) {
            String decodedPic = HootUtils.decodeString(entity.getProfile_pic());
            if (!HootUtils.isNullOrEmpty(decodedPic)) {
                // Width and height both come from the _45sdp dimension, so the image is resized to
                // a square.
                ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._45sdp),
                        context.getResources().getDimension(R.dimen._45sdp),
                        decodedPic, holder.profilePicSDV, textDrawable);
            } else {
                ImageUtils.setPlaceHolderDrawable(textDrawable, holder.profilePicSDV);
            }
        } else {
            ImageUtils.setPlaceHolderDrawable(textDrawable, holder.profilePicSDV);
        }
        // Stays "" when no user is stored, and then the own-row check below is false for every
        // entity, so the button is shown on every row.
        String userId = "";
        if (HootUtils.getUser(context) != null) {
            userId = HootUtils.getUser(context).getData().get_Id();
        }
        // Counts are numbers, so they are converted with String.valueOf; passing an int straight
        // to setText would look it up as a string resource id.
        holder.tv_follower_count.setText(String.valueOf(entity.getFollowerCount()));
        holder.tv_frnd_count.setText(String.valueOf(entity.getFriendCount()));
        // Admin rows always show the admin icon and skip the own-row, block and isHootrs checks.
        if (!entity.isAdmin()) {
            // The signed-in user's own row has no action button.
            if (!TextUtils.isEmpty(userId) && entity.get_Id().equals(userId)) {
                HLog.d(TAG, "USER ID = " + userId + " Other " + entity.getFull_name() + " ID " + entity.get_Id());
                holder.btnAdd.setVisibility(View.GONE);
            } else {
                holder.btnAdd.setVisibility(View.VISIBLE);
                // A blocked user shows the unblock icon whatever its isHootrs value is.
                if (entity.isIs_UserBlock()) {
                    holder.btnAdd.setImageResource(R.drawable.unblock);
                } else {
                    // isHootrs picks the icon: 0 shows add_friend, 1 shows pending, 2 shows
                    // delete_friend.
                    if (entity.getIsHootrs() == 0) {
                        holder.btnAdd.setImageResource(R.drawable.add_friend);
                    } else if (entity.getIsHootrs() == 1) {
                        holder.btnAdd.setImageResource(R.drawable.pending);
                    } else if (entity.getIsHootrs() == 2) {
                        holder.btnAdd.setImageResource(R.drawable.delete_friend);
                    }
                }
            }
        } else {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnAdd.setImageResource(R.drawable.admin_user);
        }
    }

    /**
     * Asks before removing someone whose isHootrs is 2. The button was disabled on tap, so Cancel
     * and cancelling the dialog both re-enable it. Confirming leaves it disabled until the request's callback
     * re-enables it. The position is looked up from the entity at confirm time.
     */
    private void showRemoveDialog(final DiscoverHooters.DataEntity entity, final int position,
                                  final ImageButton addButton) {
        // The message joins a string from the application context, a space, the username and " ?".
        DialogUtils.createDialog(context, context.getString(R.string.alert_remove_friends),
                HootController.getInstance().getApplicationContext().getString(R.string.alert_remove_added_frnd)
                        + " " + entity.getUser_name() + " ?",
                R.drawable.delete_friend, true,
                context.getString(R.string.button_remove), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        removeFriendsFromHootr(entity.get_Id(), discoverEntities.indexOf(entity), addButton);
                    }
                }, true, HootController.getInstance().getApplicationContext().getString(R.string.cancel_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HootUtils.enableDisableView(addButton, true);
                    }
                }, false, "", null).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                HootUtils.enableDisableView(addButton, true);
            }
        }).show();
    }

    /**
     * Same flow as showRemoveDialog, but for a blocked user, and only when the activity is not
     * finishing. Otherwise no dialog is shown and the button stays as the tap handler left it.
     */
    private void showUnBlockDialog(final DiscoverHooters.DataEntity entity, final int position,
                                   final ImageButton addButton) {
        if (!((Activity) context).isFinishing()) {
            DialogUtils.createDialog(context, context.getString(R.string.alert_unblock_follower),
                    context.getString(R.string.alert_unblock_message) + " " + entity.getUser_name() + " ?",
                    R.drawable.unblock, true,
                    context.getString(R.string.alert_yes_unblock_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // indexOf returns -1 if the entity left the list while the dialog was
                            // open, and the bounds check in the callback then skips the row
                            // update.
                            unBlockUserFromList(entity.get_Id(), discoverEntities.indexOf(entity), addButton);
                        }
                    }, true, context.getString(R.string.cancel_btn),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HootUtils.enableDisableView(addButton, true);
                        }
                    }, false, "", null).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    HootUtils.enableDisableView(addButton, true);
                }
            }).show();
        }
    }

    /**
     * Sends the unblock request with the signed-in user's id and the target id. On status "1" it
     * clears the block, isHootrs and isFollowers values of the entry at the given position.
     */
    private void unBlockUserFromList(final String userId, final int position, final ImageButton addButton) {
        // Reads the stored user before the service check; this expects a signed-in user, since the
        // result is dereferenced directly.
        String currentUserId = HootUtils.getUser(context).getData().get_Id();
        // With no authorised service, no request is sent and nothing here re-enables the button.
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        HootController.getInstance().getHootrAuthorisedService().unBlockFollowerUser(currentUserId, userId)
                .enqueue(new Callback<CommonCheckResponse>() {
                    @Override
                    public void onResponse(Call<CommonCheckResponse> call,
                                           Response<CommonCheckResponse> response) {
                        // Re-enabled before any branch, so every server answer, success or error,
                        // frees the button again.
                        HootUtils.enableDisableView(addButton, true);
                        if (response.isSuccessful() && response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            // A null status becomes "", because switching on a null String throws;
                            // "" reaches the default case and shows the message.
                            switch (status == null ? "" : status) {
                                case "1":
                                    // Updates the entry at the position looked up at confirm time,
                                    // then redraws only that row.
                                    if (position >= 0 && position < discoverEntities.size()) {
                                        discoverEntities.get(position).setIsHootrs(0);
                                        discoverEntities.get(position).setIsFollowers(0);
                                        discoverEntities.get(position).setIs_UserBlock(false);
                                        notifyItemChanged(position);
                                    }
                                    // Reports state 0 for this user id, even when the row itself
                                    // was out of range and not updated.
                                    if (iCommunication != null) {
                                        iCommunication.onAddRemoveBlock(0, userId);
                                    }
                                    break;
                                case "2":
                                    HootUtils.showToast(context, message);
                                    break;
                                case "3":
                                    HootUtils.showToast(context, message);
                                    break;
                                // Status "5" sends the user back to login, which needs the context
                                // to be an AppCompatActivity.
                                case "5":
                                    HootUtils.backToLogin((AppCompatActivity) context);
                                    break;
                                default:
                                    HootUtils.showToast(context, message);
                                    break;
                            }
                        } else {
                            // Error responses are sorted by HTTP code: UNAUTHORISED logs out,
                            // CLEAN_DB_BAD_REQUEST shows the HTTP reason phrase, and
                            // INTERNAL_SERVER_ERROR and other codes show a generic retry message.
                            if (response.code() == HootConstants.UNAUTHORISED) {
                                HootLogout.logoutUser(context);
                            } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                                HootUtils.showToast(context, response.message());
                            } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                                HootUtils.showToast(context, context.getResources().getString(
                                        R.string.err_failure_try_after_some_time));
                            } else {
                                if (response.body() != null) {
                                    HootUtils.showToast(context, response.body().getMessage());
                                } else {
                                    HootUtils.showToast(context, context.getResources().getString(
                                            R.string.err_failure_try_after_some_time));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                        // Network failures only log and re-enable the button; the user sees no
                        // toast.
                        HLog.d(TAG, "Error while checking email");
                        HootUtils.enableDisableView(addButton, true);
                    }
                });
    }

    /**
     * Sends the add request with the target id first, then the signed-in user's id, false and "2".
     * The server's requeststatus becomes the entity's new isHootrs value.
     */
    private void addFriendAsHootr(final String userId, final int position, final ImageButton addButton) {
        String currentUserId = HootUtils.getUser(context).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        HootController.getInstance().getHootrAuthorisedService().AddFriendAsHootr(userId, currentUserId, false, "2")
                .enqueue(new Callback<AddFriendResponse>() {
                    @Override
                    public void onResponse(Call<AddFriendResponse> call,
                                           Response<AddFriendResponse> response) {
                        HootUtils.enableDisableView(addButton, true);
                        // Unlike the other two callbacks, this handling sits in a try: parseInt
                        // throws on a null or non-numeric requeststatus, and get(position) throws
                        // if position is outside the list. Either case ends in the generic failure
                        // toast.
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                HLog.d(TAG, "Response" + response.toString());
                                String status = response.body().getStatus();
                                String message = response.body().getMessage();
                                switch (status == null ? "" : status) {
                                    case "1":
                                        String requeststatus = response.body().getRequeststatus();
                                        // The new value sets the icon on the next bind; for
                                        // example a requeststatus of "1" makes the row show the
                                        // pending icon.
                                        discoverEntities.get(position).setIsHootrs(Integer.parseInt(requeststatus));
                                        notifyItemChanged(position);
                                        if (iCommunication != null) {
                                            // The listener gets the same parsed requeststatus that
                                            // was stored on the entity.
                                            iCommunication.onAddRemoveBlock(Integer.parseInt(requeststatus), userId);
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
                                    HootUtils.showToast(context, context.getResources().getString(
                                            R.string.err_failure_try_after_some_time));
                                } else {
                                    if (response.body() != null) {
                                        HootUtils.showToast(context, response.body().getMessage());
                                    } else {
                                        HootUtils.showToast(context, context.getResources().getString(
                                                R.string.err_failure_try_after_some_time));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HootUtils.showToast(context, context.getResources().getString(
                                    R.string.err_failure_try_after_some_time));
                        }
                    }

                    @Override
                    public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                        HLog.d(TAG, "Error while checking email");
                        HootUtils.enableDisableView(addButton, true);
                    }
                });
    }

    /**
     * Called after the remove dialog is confirmed for isHootrs 2, and directly with no dialog from
     * the tap handler for isHootrs 1. Success resets isHootrs to 0, so the row returns to the
     * add_friend icon.
     */
    private void removeFriendsFromHootr(final String userId, final int position, final ImageButton addButton) {
        String currentUserId = HootUtils.getUser(context).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        HootController.getInstance().getHootrAuthorisedService().
                RemoveFriendFromHootr(userId, currentUserId, false)
                .enqueue(new Callback<CommonCheckResponse>() {
                    @Override
                    public void onResponse(Call<CommonCheckResponse> call,
                                           Response<CommonCheckResponse> response) {
                        HootUtils.enableDisableView(addButton, true);
                        if (response.isSuccessful() && response.body() != null) {
                            HLog.d(TAG, "Response" + response.toString());
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            switch (status == null ? "" : status) {
                                case "1":
                                    // The position may be -1 from indexOf, or stale after the list
                                    // changed, so it is checked before use.
                                    if (position >= 0 && position < discoverEntities.size()) {
                                        discoverEntities.get(position).setIsHootrs(0);
                                        notifyItemChanged(position);
                                    }
                                    if (iCommunication != null) {
                                        iCommunication.onAddRemoveBlock(0, userId);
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
                                HootUtils.showToast(context, context.getResources().getString(
                                        R.string.err_failure_try_after_some_time));
                            } else {
                                if (response.body() != null) {
                                    HootUtils.showToast(context, response.body().getMessage());
                                } else {
                                    HootUtils.showToast(context, context.getResources().getString(
                                            R.string.err_failure_try_after_some_time));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                        HLog.d(TAG, "Error while checking email");
                        HootUtils.enableDisableView(addButton, true);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return discoverEntities == null ? 0 : discoverEntities.size();
    }

    /**
     * Holds the UI components of a discovered user item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row views, looked up once here and reused on every bind.
         */
        private SimpleDraweeView profilePicSDV;
        private TextView tvUsername;
        private TextView tvName;
        private TextView tv_follower_count;
        private TextView tv_frnd_count;
        private ImageButton btnAdd;


        /**
         * Looks up the item's views and sets their click listeners.
         *
         * @param view the item's root view
         */
        public ViewHolder(View view) {
            super(view);
            profilePicSDV = view.findViewById(R.id.userPicSDV);
            tvUsername = view.findViewById(R.id.tvUsername);
            tvName = view.findViewById(R.id.tvName);
            tv_follower_count = view.findViewById(R.id.tv_follower_count);
            tv_frnd_count = view.findViewById(R.id.tv_frnd_count);
            // Looked up through itemView, which super(view) set to the same view passed in.
            btnAdd = itemView.findViewById(R.id.btnAdd);
            profilePicSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            profilePicSDV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the row was removed or is still waiting for layout, so a
                    // tap then is ignored instead of indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Keeps a quick double tap from opening the profile twice.
                    HootUtils.disableDoubleClick(view);
                    DiscoverHooters.DataEntity entity = discoverEntities.get(getAdapterPosition());
                    gotoOtherUserProfile(entity);
                }
            });
            // The whole row and the username open the same profile as the picture.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    HootUtils.disableDoubleClick(view);
                    DiscoverHooters.DataEntity entity = discoverEntities.get(getAdapterPosition());
                    gotoOtherUserProfile(entity);
                }
            });

            tvUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    HootUtils.disableDoubleClick(view);
                    DiscoverHooters.DataEntity entity = discoverEntities.get(getAdapterPosition());
                    gotoOtherUserProfile(entity);
                }
            });
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline taps return before the button is disabled, so it stays enabled.
                    if (!HootUtils.isNetworkAvailable(context)) {
                        return;
                    }
                    try {
                        // Disabled first. Each branch below then either re-enables it at once or
                        // passes it to a dialog or request whose callbacks re-enable it.
                        HootUtils.enableDisableView(btnAdd, false);
                        // There is no NO_POSITION check here; get(-1) throws
                        // IndexOutOfBoundsException, which the catch below handles by re-enabling
                        // the button.
                        final DiscoverHooters.DataEntity entity = discoverEntities.get(getAdapterPosition());
                        if (entity.isAdmin()) {
                            //admin user
                            HootUtils.enableDisableView(btnAdd, true);
                        } else {
                            // When the viewer's profile block flag is set, no request is sent; the
                            // button is re-enabled and switched to the add_friend icon.
                            if (entity.isIs_ViewerProfileBlock()) {
                                HootUtils.enableDisableView(btnAdd, true);
                                btnAdd.setImageResource(R.drawable.add_friend);
                            } else if (entity.isIs_UserBlock()) {
                                showUnBlockDialog(entity, getAdapterPosition(), btnAdd);
                            } else {
                                // isHootrs 0 sends the add request directly with no confirmation
                                // dialog.
                                if (entity.getIsHootrs() == 0) {
                                    addFriendAsHootr(entity.get_Id(),
                                            getAdapterPosition(), btnAdd);
                                }
                                if (entity.getIsHootrs() == 2) {
                                    showRemoveDialog(entity, getAdapterPosition(), btnAdd);
                                }
                                // isHootrs 1, shown with the pending icon, sends the remove
                                // request at once without the dialog used for 2.
                                if (entity.getIsHootrs() == 1) {
                                    removeFriendsFromHootr(entity.get_Id(), getAdapterPosition(), btnAdd);
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        HootUtils.enableDisableView(btnAdd, true);
                    }
                }
            });
        }
    }

    /**
     * Admin entities open nothing. Otherwise the user's own row switches the home pager and any
     * other user opens OtherUserProfileActivity.
     */
    private void gotoOtherUserProfile(DiscoverHooters.DataEntity entity) {
        try {
            if (!entity.isAdmin()) {
                // Needs a stored user and a HomeActivity context, because it opens page 2 of that
                // activity's view pager.
                if (entity.get_Id().equals(HootUtils.getUser(context).getData().get_Id())) {
                    ((HomeActivity) context).mViewPager.setCurrentItem(2);
                } else {
                    // The profile screen receives id, picture, username and full name through
                    // these extras.
                    Intent intent = new Intent(context, OtherUserProfileActivity.class);
                    intent.putExtra("OTHER_USER_ID", entity.get_Id());
                    intent.putExtra("OTHER_USER_PIC", entity.getProfile_pic());
                    intent.putExtra("OTHER_USER_NAME", entity.getUser_name());
                    intent.putExtra("OTHER_USER_FULL_NAME", entity.getFull_name());
                    context.startActivity(intent);
                    // Runs after startActivity so the custom enter animation replaces the default
                    // transition.
                    HootUtils.overridePendingTransitionEnter((Activity) context);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lists a user's pending follower requests in a RecyclerView and lets the user accept, reject or
 * open each requester's profile. Each row shows a profile picture or a letter placeholder, both
 * names, and accept/reject buttons. Accepting or rejecting sends an asynchronous Retrofit call,
 * and on success the row's position is reported to the listener set through
 * setDataChangedListener. An accepted row swaps its buttons for a single add button, whose icon
 * and click action follow the follower's isHootrs value. Accepted entities are kept in
 * acceptedEntities, so a recycled holder redraws them with that button.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnRequestAcceptReject;
import com.lanlarel.hoot.models.services.response.AcceptRejectResponse;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.PendingFollowers;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.lanlarel.hoot.app.HootConstants.CLEAN_DB_BAD_REQUEST;
import static com.lanlarel.hoot.app.HootConstants.INTERNAL_SERVER_ERROR;
import static com.lanlarel.hoot.app.HootConstants.UNAUTHORISED;
import static com.lanlarel.hoot.app.HootLogout.logoutUser;
import static com.lanlarel.hoot.app.HootUtils.backToLogin;
import static com.lanlarel.hoot.app.HootUtils.enableDisableView;
import static com.lanlarel.hoot.app.HootUtils.showToast;
import static com.lanlarel.hoot.utils.DialogUtils.createDialog;

/**
 * Every click, network call and callback runs on the ViewHolder, which reads the adapter's
 * context, list, listener and accepted set directly.
 */
public class PendingFollowersAdapter extends RecyclerView.Adapter<PendingFollowersAdapter.ViewHolder> {

    private static final String TAG = "PendingFollowersAdapter";
    /**
     * Later code casts this context to Activity and to AppCompatActivity, so it must be an
     * AppCompatActivity for those paths to work.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * May be null; every call site checks it before calling onAccept or onReject.
     */
    private IOnRequestAcceptReject iOnRequestAcceptReject;

    /**
     * Held by reference, not copied. Rows read it by adapter position, so a caller that changes
     * the list must notify the adapter itself.
     */
    private List<PendingFollowers.FollowersEntity> pendingRequestEntities;
    /**
     * Requests accepted on this screen. Their rows show the add button, whichever view holder
     * draws them.
     */
    private final Set<PendingFollowers.FollowersEntity> acceptedEntities = new HashSet<>();

    /**
     * The inflater is taken from the given context, so rows are inflated with that context's
     * theme.
     */
    public PendingFollowersAdapter(Context context, List<PendingFollowers.FollowersEntity> pendingRequestEntities) {
        this.context = context;
        this.pendingRequestEntities = pendingRequestEntities;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Receives the row position after a successful accept or reject. Passing null turns those
     * notifications off.
     */
    public void setDataChangedListener(IOnRequestAcceptReject iOnRequestAcceptReject) {
        this.iOnRequestAcceptReject = iOnRequestAcceptReject;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding only hands the entity to the holder; bindData resets every view, because holders
        // are reused for other rows.
        holder.bindData(pendingRequestEntities.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. Only
        // the binding's root view is kept.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.adapter_pending_follower_request, parent, false);
        View view = viewDataBinding.getRoot();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before the data arrives.
        return pendingRequestEntities == null ? 0 : pendingRequestEntities.size();
    }

    /**
     * One OnClickListener serves the row body and all three buttons, and onClick tells them apart
     * by view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView userPicSDV;
        TextView tvName, tvUsername;
        ImageView btnAccept, btnReject;
        ImageView addFriendButton;
        RelativeLayout contentRL;
        LinearLayout acceptRejectLL;
        /**
         * The entity last given to bindData. It changes whenever the holder is rebound, which is
         * why the network methods copy it into a local before enqueueing.
         */
        private PendingFollowers.FollowersEntity followersEntity;

        public ViewHolder(View itemView) {
            super(itemView);
            userPicSDV = itemView.findViewById(R.id.userPicSDV);
            tvName = itemView.findViewById(R.id.tvName);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            btnReject = itemView.findViewById(R.id.btnReject);
            addFriendButton = itemView.findViewById(R.id.img_add_frnd);
            contentRL = itemView.findViewById(R.id.contentRL);
            acceptRejectLL = itemView.findViewById(R.id.acceptRejectLL);
            // Draws the picture view in a software layer rather than a hardware one.
            userPicSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // All four clickable views are wired once here, not on every bind, because the
            // listener is the holder itself.
            contentRL.setOnClickListener(this);
            btnAccept.setOnClickListener(this);
            btnReject.setOnClickListener(this);
            addFriendButton.setOnClickListener(this);
        }

        /**
         * Sets the picture, names and button area for one row. It has to set every view in both
         * branches, or a reused holder would show the previous row's state.
         */
        private void bindData(PendingFollowers.FollowersEntity followersEntity) {
            this.followersEntity = followersEntity;

            // The placeholder letter is the user name's first character upper-cased, or empty
            // when the name is null or empty. The colour is keyed on the whole name.
            String userName = followersEntity.getUser_name() == null ? "" : followersEntity.getUser_name();
            TextDrawable drawableBuilder = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));

            // The stored picture value is passed through decodeString first. The remote image is
            // loaded at a 45sdp by 45sdp size only when decoding gives a non-empty string; a
            // missing or empty value, or an empty decode result, shows the letter drawable
            // instead.
            if (!HootUtils.isNullOrEmpty(followersEntity.getProfile_pic())) {
                String decodeStr = HootUtils.decodeString(followersEntity.getProfile_pic());
                if (!HootUtils.isNullOrEmpty(decodeStr))
                    ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._45sdp), context.getResources().getDimension(R.dimen._45sdp), decodeStr, userPicSDV, drawableBuilder);
                else
                    ImageUtils.setPlaceHolderDrawable(drawableBuilder, userPicSDV);
            } else {
                ImageUtils.setPlaceHolderDrawable(drawableBuilder, userPicSDV);
            }

            // The same null guard as above, so a user with no name shows an empty label rather
            // than a null text.
            String username = followersEntity.getUser_name() == null ? "" : followersEntity.getUser_name();
            tvUsername.setText(username);

            String full_name = followersEntity.getFull_name() == null ? "" : followersEntity.getFull_name();
            tvName.setText(full_name);

            // An accepted row keeps the add button across recycling. For example, accept row 3,
            // scroll it off screen and back, and this check shows the add button again instead of
            // accept and reject.
            if (acceptedEntities.contains(followersEntity)) {
                updateAddButton();
            } else {
                // Both visibilities are set explicitly, because this holder may last have drawn an
                // accepted row with the add button showing.
                addFriendButton.setVisibility(View.GONE);
                acceptRejectLL.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Passes the id, picture, user name and full name to the profile screen under fixed extra
         * keys, which that screen must read under the same names.
         */
        private void openOtherUserScreen(PendingFollowers.FollowersEntity followingRequestEntity) {
            Intent i = new Intent(context, OtherUserProfileActivity.class);
            i.putExtra("OTHER_USER_ID", followingRequestEntity.get_Id());
            i.putExtra("OTHER_USER_PIC", followingRequestEntity.getProfile_pic());
            i.putExtra("OTHER_USER_NAME", followingRequestEntity.getUser_name());
            i.putExtra("OTHER_USER_FULL_NAME", followingRequestEntity.getFull_name());
            context.startActivity(i);
            // Runs after startActivity, so the screen opens even if the cast throws. The exception
            // then reaches the catch in onClick.
            HootUtils.overridePendingTransitionEnter((Activity) context);
        }


        @Override
        public void onClick(View v) {
            HootUtils.disableDoubleClick(v);
            switch (v.getId()) {
                case R.id.contentRL:
                    try {
                        // The entity is looked up by the current adapter position. When the holder
                        // has no position, get(-1) throws and the catch below swallows it.
                        openOtherUserScreen(pendingRequestEntities.get(getAdapterPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btnAccept:
                    // With no network the method returns before the button is disabled, so the
                    // button stays usable.
                    if (!HootUtils.isNetworkAvailable(context))
                        return;
                    try {
                        // The button is disabled before the call and re-enabled in onResponse, in
                        // onFailure, or in the catch below if setting up the call throws.
                        HootUtils.enableDisableView(v, false);
                        PendingFollowers.FollowersEntity followingRequestEntity = pendingRequestEntities.get(getAdapterPosition());
                        // Only the id and position go to the request. The entity updated on
                        // success is the holder's field, captured inside acceptFollowerRequest.
                        acceptFollowerRequest(followingRequestEntity.get_Id(), getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                        HootUtils.enableDisableView(v, true);
                    }
                    break;
                case R.id.btnReject:
                    if (!HootUtils.isNetworkAvailable(context))
                        return;
                    try {
                        HootUtils.enableDisableView(v, false);
                        PendingFollowers.FollowersEntity rejectedEntity = pendingRequestEntities.get(getAdapterPosition());
                        // Same pattern as accept: disable first, re-enable on any callback or on
                        // an exception here.
                        rejectFollowerRequest(rejectedEntity.get_Id(), getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                        HootUtils.enableDisableView(v, true);
                    }
                    break;
                // The add button uses the holder's bound entity instead of a list lookup, so it
                // has no position check. Its state decides the action.
                case R.id.img_add_frnd:
                    HootUtils.enableDisableView(addFriendButton, false);
                    // State 0 sends an add request, 2 asks for confirmation before removing, and 1
                    // removes straight away. These match the add_friend, delete_friend and pending
                    // icons set in updateAddButton.
                    if (followersEntity.getIsHootrs() == 0) {
                        addFriendAsHootr(followersEntity.get_Id(), getAdapterPosition());
                    } else if (followersEntity.getIsHootrs() == 2) {
                        showRemoveDialog(followersEntity, getAdapterPosition());
                    } else if (followersEntity.getIsHootrs() == 1) {
                        removeFriendsFromHootr(followersEntity.get_Id(), getAdapterPosition());
                    }
                    break;
            }
        }

        /**
         * Shows the add button and picks its icon from the bound entity's isHootrs value: 0 gives
         * add_friend, 1 gives pending, 2 gives delete_friend. Any other value leaves the previous
         * icon in place.
         */
        private void updateAddButton() {
            addFriendButton.setVisibility(View.VISIBLE);

            if (followersEntity.getIsHootrs() == 0) {
                addFriendButton.setImageResource(R.drawable.add_friend);
            } else if (followersEntity.getIsHootrs() == 1) {
                addFriendButton.setImageResource(R.drawable.pending);
            } else if (followersEntity.getIsHootrs() == 2) {
                addFriendButton.setImageResource(R.drawable.delete_friend);
            }
            // Hiding accept and reject here means a row never shows both controls at once after
            // this call.
            acceptRejectLL.setVisibility(View.GONE);
        }

        /**
         * Sends the accept request for one requester. On status "1" it records the server's
         * isHootr value on the entity, marks the entity accepted, switches the row to the add
         * button and reports the position.
         */
        private void acceptFollowerRequest(String hootrId, final int position) {
            // The current user's id comes from the stored user; getUser or getData returning null
            // would throw here, before any request is made.
            String userId = HootUtils.getUser(context).getData().get_Id();
            // Captured now because the holder may be rebound to another row before the response
            // arrives; the status update must land on the entity that was requested.
            final PendingFollowers.FollowersEntity target = followersEntity;
            HootController.getInstance().getHootrAuthorisedService()
                    .AcceptFriendRequest(hootrId, userId)
                    .enqueue(new Callback<AcceptRejectResponse>() {
                        @Override
                        public void onResponse(Call<AcceptRejectResponse> call, Response<AcceptRejectResponse> response) {
                            // Re-enabled before the body is parsed, so an exception in the
                            // handling below does not leave the button disabled.
                            enableDisableView(btnAccept, true);
                            try {
                                if (response.isSuccessful() && response.body() != null) {
                                    String status = response.body().getStatus();
                                    String message = response.body().getMessage();
                                    // The default label sits before "5", but Java still matches
                                    // "5" by its own label; default only runs for a status that no
                                    // case names, a null status too.
                                    switch (status == null ? "" : status) {
                                        case "1":
                                            // Copies the follower state returned by the server, so
                                            // the add button's icon matches it.
                                            target.setIsHootrs(response.body().getIsHootr());
                                            // Recorded before updateAddButton, so any later bind
                                            // of this entity keeps the add button.
                                            acceptedEntities.add(target);
                                            updateAddButton();
                                            // The position is the one captured at click time, not
                                            // re-read after the response.
                                            if (iOnRequestAcceptReject != null) {
                                                iOnRequestAcceptReject.onAccept(position);
                                            }
                                            break;
                                        // Statuses "2" and "3" and any other unnamed status just
                                        // show the server's message; "5" sends the user back to
                                        // the login screen, which needs an AppCompatActivity
                                        // context.
                                        case "2":
                                            showToast(context, message);
                                            break;
                                        case "3":
                                            showToast(context, message);
                                            break;
                                        default:
                                            showToast(context, message);
                                            break;
                                        case "5":
                                            backToLogin((AppCompatActivity) context);
                                            break;
                                    }
                                } else {
                                    // Reached for a non-2xx response, or for a 2xx response with
                                    // no body. 401-style UNAUTHORISED logs the user out; the other
                                    // codes show a toast.
                                    if (response.code() == UNAUTHORISED) {
                                        logoutUser(context);
                                    } else if (response.code() == CLEAN_DB_BAD_REQUEST) {
                                        // Shows the HTTP reason phrase rather than a body message,
                                        // because Retrofit gives no parsed body for an
                                        // unsuccessful response.
                                        showToast(context, response.message());
                                    } else if (response.code() == INTERNAL_SERVER_ERROR) {
                                        showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                    } else {
                                        if (response.body() != null) {
                                            showToast(context, response.body().getMessage());
                                        } else
                                            showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<AcceptRejectResponse> call, Throwable t) {
                            // Transport failures only re-enable the button; the user sees no
                            // message and the row keeps accept and reject.
                            HLog.d(TAG, "Error while checking email");
                            enableDisableView(btnAccept, true);
                        }
                    });
        }


        /**
         * Declines one request through the remove endpoint. On status "1" it only reports the
         * position to the listener, which is left to remove the row.
         */
        private void rejectFollowerRequest(String hootrId, final int position) {
            String userId = HootUtils.getUser(context).getData().get_Id();
            // When the service is unavailable the button is re-enabled and nothing is sent.
            if (HootController.getInstance().getHootrAuthorisedService() == null) {
                enableDisableView(btnReject, true);
                return;
            }
            // The current user's id goes first and the requester's id second;
            // removeFriendsFromHootr passes its two ids in the opposite order to the same
            // endpoint.
            HootController.getInstance().getHootrAuthorisedService()
                    .RemoveFriendFromHootr(userId, hootrId, false)
                    .enqueue(new Callback<CommonCheckResponse>() {
                        @Override
                        public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                            enableDisableView(btnReject, true);
                            try {
                                if (response.isSuccessful() && response.body() != null) {
                                    String status = response.body().getStatus();
                                    String message = response.body().getMessage();
                                    switch (status == null ? "" : status) {
                                        case "1":
                                            // Nothing in the row itself changes here; without a
                                            // listener the rejected row stays on screen with its
                                            // buttons re-enabled.
                                            if (iOnRequestAcceptReject != null)
                                                iOnRequestAcceptReject.onReject(position);
                                            break;
                                        case "2":
                                            showToast(context, message);
                                            break;
                                        case "3":
                                            showToast(context, message);
                                            break;
                                        default:
                                            showToast(context, message);
                                            break;
                                        case "5":
                                            backToLogin((AppCompatActivity) context);
                                            break;
                                    }
                                } else {
                                    if (response.code() == UNAUTHORISED) {
                                        logoutUser(context);
                                    } else if (response.code() == CLEAN_DB_BAD_REQUEST) {
                                        showToast(context, response.message());
                                    } else if (response.code() == INTERNAL_SERVER_ERROR) {
                                        showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                    } else {
                                        if (response.body() != null) {
                                            showToast(context, response.body().getMessage());
                                        } else
                                            showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                    }
                                }
                            } catch (Exception e) {
                                // Unlike the accept handler, a parsing or handling exception here
                                // also shows the generic failure message.
                                e.printStackTrace();
                                showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                            HLog.d(TAG, "Error while checking email");
                            enableDisableView(btnReject, true);
                        }
                    });
        }

        /**
         * Sends an add request for an accepted follower and sets the entity's state from the
         * response's requeststatus, which then drives the button icon.
         */
        private void addFriendAsHootr(String followerId, final int position) {
            String userId = HootUtils.getUser(context).getData().get_Id();
            final PendingFollowers.FollowersEntity target = followersEntity;
            if (HootController.getInstance().getHootrAuthorisedService() == null)
                return;
            // Passes false and the literal "2" as the last two arguments for every add request.
            HootController.getInstance().getHootrAuthorisedService()
                    .AddFriendAsHootr(followerId, userId, false, "2")
                    .enqueue(new Callback<AddFriendResponse>() {
                        @Override
                        public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                            enableDisableView(addFriendButton, true);
                            try {
                                if (response.isSuccessful() && response.body() != null) {
                                    HLog.d(TAG, "Response" + response.toString());
                                    String status = response.body().getStatus();
                                    String message = response.body().getMessage();
                                    switch (status == null ? "" : status) {
                                        case "1":
                                            // The request status arrives as a string and is parsed
                                            // to an int. For example, "1" sets isHootrs to 1 and
                                            // shows the pending icon.
                                            String requeststatus = response.body().getRequeststatus();
                                            // A non-numeric or null requeststatus throws here; the
                                            // catch below then shows the generic failure message,
                                            // and the state is left unchanged.
                                            target.setIsHootrs(Integer.parseInt(requeststatus));
                                            updateAddButton();
                                            break;
                                        case "2":
                                            showToast(context, message);
                                            break;
                                        case "3":
                                            showToast(context, message);
                                            break;
                                        default:
                                            showToast(context, message);
                                            break;
                                        case "5":
                                            backToLogin((AppCompatActivity) context);
                                            break;
                                    }
                                } else {
                                    if (response.code() == UNAUTHORISED) {
                                        logoutUser(context);
                                    } else if (response.code() == CLEAN_DB_BAD_REQUEST) {
                                        showToast(context, response.message());
                                    } else if (response.code() == INTERNAL_SERVER_ERROR) {
                                        showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                    } else {
                                        if (response.body() != null) {
                                            showToast(context, response.body().getMessage());
                                        } else
                                            showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }

                        @Override
                        public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                            HLog.d(TAG, "Error while checking email");
                            enableDisableView(addFriendButton, true);
                        }
                    });
        }

        /**
         * Asks the user to confirm before removing an added follower. The message is a string
         * resource followed by the follower's user name and " ?".
         */
        private void showRemoveDialog(final PendingFollowers.FollowersEntity followerEntity, final int position) {
            createDialog(context,
                    context.getString(R.string.alert_remove_friends),
                    HootController.getInstance().getApplicationContext().getString(R.string.alert_remove_added_frnd) + " " + followerEntity.getUser_name() + " ?",
                    R.drawable.delete_friend,
                    true,
                    context.getString(R.string.button_remove),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the entity and position captured when the dialog opened, not
                            // whatever the holder is bound to by the time the user confirms.
                            removeFriendsFromHootr(followerEntity.get_Id(), position);
                        }
                    },
                    true,
                    HootController.getInstance().getApplicationContext().getString(R.string.cancel_btn),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling sends no request, so the add button that onClick disabled
                            // is enabled again here.
                            enableDisableView(addFriendButton, true);
                        }
                    },
                    false,
                    "",
                    null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Also re-enables the button when the dialog closes without either
                            // button, so the button is not left disabled after that.
                            enableDisableView(addFriendButton, true);
                        }
                    })
                    .show();
        }

        /**
         * Removes an added follower. On status "1" the entity goes back to state 0 and the row
         * shows the add_friend icon again.
         */
        private void removeFriendsFromHootr(String followerId, final int position) {
            String userId = HootUtils.getUser(context).getData().get_Id();
            // Captured for the same reason as in acceptFollowerRequest: the holder may be rebound
            // before the response arrives.
            final PendingFollowers.FollowersEntity target = followersEntity;
            if (HootController.getInstance().getHootrAuthorisedService() == null)
                return;
            HootController.getInstance().getHootrAuthorisedService()
                    .RemoveFriendFromHootr(followerId, userId, false)
                    .enqueue(new Callback<CommonCheckResponse>() {
                        @Override
                        public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                            enableDisableView(addFriendButton, true);
                            if (response.isSuccessful() && response.body() != null) {
                                HLog.d(TAG, "Response" + response.toString());
                                String status = response.body().getStatus();
                                String message = response.body().getMessage();
                                switch (status == null ? "" : status) {
                                    case "1":
                                        // Sets the state before the rebind, so bindData and
                                        // updateAddButton both read 0.
                                        target.setIsHootrs(0);
                                        // Asks RecyclerView to rebind the row at the click-time
                                        // position. The entity is in acceptedEntities, since the
                                        // add button only appears for accepted rows, so the rebind
                                        // keeps the add button showing.
                                        notifyItemChanged(position);
                                        // Updates the icon right away instead of waiting for the
                                        // scheduled rebind.
                                        updateAddButton();
                                        break;
                                    case "2":
                                        showToast(context, message);
                                        break;
                                    case "3":
                                        showToast(context, message);
                                        break;
                                    default:
                                        showToast(context, message);
                                        break;
                                    case "5":
                                        backToLogin((AppCompatActivity) context);
                                        break;
                                }
                            } else {
                                if (response.code() == UNAUTHORISED) {
                                    logoutUser(context);
                                } else if (response.code() == CLEAN_DB_BAD_REQUEST) {
                                    showToast(context, response.message());
                                } else if (response.code() == INTERNAL_SERVER_ERROR) {
                                    showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                } else {
                                    if (response.body() != null) {
                                        showToast(context, response.body().getMessage());
                                    } else
                                        showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                            HLog.d(TAG, "Error while checking email");
                            // As in the other calls, a transport failure only re-enables the
                            // button and shows no message.
                            enableDisableView(addFriendButton, true);
                        }
                    });
        }
    }
}

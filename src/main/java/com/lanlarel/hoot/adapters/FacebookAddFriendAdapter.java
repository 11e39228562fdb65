/*
 * Shows a list of SocialUser entries as rows, each with a full name, a user name, an avatar or
 * letter placeholder, and a button whose icon reflects that entry's is_Added state. Tapping the
 * avatar opens that user's profile. Tapping the button sends an add request or, after a
 * confirmation dialog, a remove request through the authorised service held by HootController.
 * Both requests run asynchronously through Retrofit. On status "1" the callback writes the new
 * state into the shared list and calls notifyDataSetChanged, so onBindViewHolder redraws the icon.
 * The context must be an Activity, because the click handlers and the status "5" branch cast it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.SocialUser;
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
 * The list is kept by reference, not copied, and its SocialUser objects are changed in place by
 * the request callbacks, so the caller's list sees every state change.
 */
public class FacebookAddFriendAdapter extends RecyclerView.Adapter<FacebookAddFriendAdapter.ViewHolder> {


    private static final String TAG = "FacebookAddFriendAdapter";
    private Context context;
    private List<SocialUser> hootrListEntities;

    public FacebookAddFriendAdapter(Context context, List<SocialUser> hootrListEntities) {
        this.context = context;
        this.hootrListEntities = hootrListEntities;
    }

    @Override
    public void onBindViewHolder(FacebookAddFriendAdapter.ViewHolder holder, int position) {
        // Each bind reads the current state from the list, so a rebind after notifyDataSetChanged
        // picks up an is_Added value written by a callback.
        SocialUser user = hootrListEntities.get(position);
        holder.tvUserName.setText(user.getUser_name());
        holder.tvName.setText(user.getFull_name());

        // The letter placeholder is empty when the user name is null or empty. The colour is
        // derived from the whole name, so the same name always gets the same colour.
        String userName = user.getUser_name() == null ? "" : user.getUser_name();
        // For a user name "owl", the placeholder shows "O" on the colour that
        // ColorGenerator.MATERIAL gives for "owl".
        TextDrawable textDrawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));
        if (!HootUtils.isNullOrEmpty(user.getProfile_pic())) {
            // The stored picture value goes through HootUtils.decodeString before use. Only a
            // non-empty decoded result is loaded, at the _45sdp size in both dimensions, with the
            // letter drawable passed along. Otherwise the letter drawable is shown directly.
            String imageEncodedString = HootUtils.decodeString(user.getProfile_pic());
            if (!HootUtils.isNullOrEmpty(imageEncodedString)) {
                ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._45sdp), context.getResources().getDimension(R.dimen._45sdp), imageEncodedString, holder.userPicSDV, textDrawable);
            } else {
                ImageUtils.setPlaceHolderDrawable(textDrawable, holder.userPicSDV);
            }
        } else {
            ImageUtils.setPlaceHolderDrawable(textDrawable, holder.userPicSDV);
        }

        // State 0 shows add_friend, 1 shows pending and 2 shows delete_friend. Any other value
        // sets no image, so a recycled row keeps whatever icon it last showed.
        if (user.getIs_Added() == 0) {
            holder.btnAdd.setImageResource(R.drawable.add_friend);
        } else if (user.getIs_Added() == 1) {
            holder.btnAdd.setImageResource(R.drawable.pending);
        } else if (user.getIs_Added() == 2) {
            holder.btnAdd.setImageResource(R.drawable.delete_friend);
        }


    }

    /**
     * Calling remove friend Retrofit
     */
    private void removeFriendsFromHootr(final ImageView addButton, String friendId, final int position) {
        // Reads the signed-in user's id from HootUtils.getUser and sends it with the friend's id.
        // The call is skipped when HootController has no authorised service.
        String userId = HootUtils.getUser(context).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        HootController.getInstance().getHootrAuthorisedService().RemoveFriendFromHootr(friendId, userId, false).enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                HootUtils.enableDisableView(addButton, true);
                // The status string from the body decides the outcome only when the HTTP call
                // succeeded and a body was parsed. Otherwise the HTTP code is checked against the
                // HootConstants values in order.
                if (response.isSuccessful() && response.body() != null) {
                    String responseCode = response.body().getStatus();
                    String responseMsg = response.body().getMessage();
                    switch (responseCode) {
                        case "1":
                            // The position comes from indexOf at confirm time, so it is -1 when
                            // the user is no longer in the list. The bounds check then skips the
                            // state update, but the list is still redrawn.
                            if (position >= 0 && position < hootrListEntities.size()) {
                                hootrListEntities.get(position).setIs_Added(0);
                            }
                            notifyDataSetChanged();
                            break;
                        case "2":
                            HootUtils.showToast(context, responseMsg);
                            break;
                        case "3":
                            HootUtils.showToast(context, responseMsg);
                            break;
                        case "5":
                            // Status "5" casts the context to AppCompatActivity, so this adapter
                            // must be created with one.
                            HootUtils.backToLogin((AppCompatActivity) context);
                            break;
                        default:
                            HootUtils.showToast(context, responseMsg);
                            break;
                    }
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    // An unauthorised HTTP code logs the user out instead of showing a message.
                    HootLogout.logoutUser(context);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(context, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                } else if ((response.body() != null)) {
                    HootUtils.showToast(context, response.body().getMessage());
                } else {
                    HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                }

            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable e) {
                // A network failure only logs and re-enables the button; the list and icon stay
                // unchanged.
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(addButton, true);
            }
        });
    }


    /**
     * Calling add friend Retrofit
     */
    private void addFriendAsHootr(final ImageView addButton, String friendId, final int position) {
        // Unlike the remove path, a missing service re-enables the button here before returning.
        String userId = HootUtils.getUser(context).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            HootUtils.enableDisableView(addButton, true);
            return;
        }
        HootController.getInstance().getHootrAuthorisedService().AddFriendAsHootr(friendId, userId, false, "2").enqueue(new Callback<AddFriendResponse>() {

            @Override
            public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                // The button is re-enabled first, so it becomes usable again whatever branch below
                // runs or throws.
                HootUtils.enableDisableView(addButton, true);
                // Any exception while handling the response is caught and printed, and the list is
                // left as it was. This includes a requeststatus that Integer.parseInt rejects, or
                // a position outside the list.
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String responseCode = response.body().getStatus();
                        String responseMsg = response.body().getMessage();
                        switch (responseCode) {
                            case "1":
                                // The new state comes from the server rather than being assumed.
                                // For example, requeststatus "1" stores 1, and the next bind shows
                                // the pending icon.
                                String requestStatus = response.body().getRequeststatus();
                                hootrListEntities.get(position).setIs_Added(Integer.parseInt(requestStatus));
                                notifyDataSetChanged();
                                break;
                            case "2":
                                HootUtils.showToast(context, responseMsg);
                                break;
                            case "3":
                                HootUtils.showToast(context, responseMsg);
                                break;
                            case "5":
                                HootUtils.backToLogin((AppCompatActivity) context);
                                break;
                            default:
                                HootUtils.showToast(context, responseMsg);
                                break;
                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(context);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(context, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if ((response.body() != null)) {
                        HootUtils.showToast(context, response.body().getMessage());
                    } else {
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AddFriendResponse> call, Throwable e) {
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(addButton, true);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return (hootrListEntities == null) ? 0 : hootrListEntities.size();
    }

    @Override
    public FacebookAddFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated through DataBindingUtil, but only its root view is kept. The
        // ViewHolder then finds its child views by id.
        View view = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.adapter_add_friends, parent, false).getRoot();
        return new ViewHolder(view);
    }

    /**
     * An inner, non-static class, so its click listeners can read the adapter's list and context
     * and call its request methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView userPicSDV;
        TextView tvName, tvUserName;
        ImageView btnAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            userPicSDV = itemView.findViewById(R.id.userPicSDV);
            tvName = itemView.findViewById(R.id.tvName);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            tvUserName = itemView.findViewById(R.id.tvUsername);
            userPicSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


            userPicSDV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HootUtils.disableDoubleClick(v);
                    try {
                        // getAdapterPosition is read at click time, so it reflects the row's
                        // current place after any rebinding.
                        SocialUser user = hootrListEntities.get(getAdapterPosition());
                        Intent intent = new Intent(context, OtherUserProfileActivity.class);
                        // The profile screen receives id, picture, user name and full name under
                        // these four extra keys.
                        intent.putExtra("OTHER_USER_ID", user.get_Id());
                        intent.putExtra("OTHER_USER_PIC", user.getProfile_pic());
                        intent.putExtra("OTHER_USER_NAME", user.getUser_name());
                        intent.putExtra("OTHER_USER_FULL_NAME", user.getFull_name());
                        context.startActivity(intent);
                        HootUtils.overridePendingTransitionEnter((Activity) context);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Offline taps are ignored silently, leaving the button enabled.
                    if (!HootUtils.isNetworkAvailable(context))
                        return;
                    try {
                        // The button stays disabled until a request callback or the dialog's
                        // dismissal enables it again, which blocks repeated requests for the same
                        // row.
                        HootUtils.enableDisableView(v, false);
                        final SocialUser socialUser = hootrListEntities.get(getAdapterPosition());
                        if (socialUser.getIs_Added() == 0) {
                            // btnAdd is the holder's own button, the same view as v, so the
                            // callbacks re-enable the button that was tapped.
                            addFriendAsHootr(btnAdd, socialUser.get_Id(), getAdapterPosition());
                        } else if (socialUser.getIs_Added() == 1 || socialUser.getIs_Added() == 2) {
                            // The dialog is only built while the activity is not finishing.
                            if (!((Activity) (context)).isFinishing()) {
                                // This listener runs whenever the dialog is dismissed, so
                                // cancelling also restores the button.
                                DialogInterface.OnDismissListener dismissListner = new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        HootUtils.enableDisableView(v, true);
                                    }
                                };
                                // The message joins the alert text, a space, the user name and "
                                // ?". Only the remove button has a listener; cancel passes null
                                // and just dismisses.
                                DialogUtils.createDialog(context, context.getString(R.string.alert_remove_friends),
                                        context.getString(R.string.alert_remove_added_frnd) + " " + socialUser.getUser_name() + " ?",
                                        R.drawable.delete_friend,
                                        true,
                                        context.getString(R.string.button_remove),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The position is looked up from the user at confirm
                                                // time, because the list may have been rebound while
                                                // the dialog was open.
                                                removeFriendsFromHootr(btnAdd, socialUser.get_Id(), hootrListEntities.indexOf(socialUser));
                                            }
                                        },
                                        true,
                                        context.getString(R.string.cancel_btn),
                                        null,
                                        false, "", null).setOnDismissListener(dismissListner).show();
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // Re-enables the tapped button if the list lookup throws, so the row does
                        // not stay locked.
                        HootUtils.enableDisableView(v, true);
                        e.printStackTrace();
                    }

                }
            });

        }
    }
}

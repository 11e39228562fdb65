/*
 * Shows a list of Facebook-app friends, each row with a picture, a name and a button whose icon
 * follows the entity's isAdded value (0 add, 1 pending, 2 added). Tapping the button disables it,
 * then either sends an add request straight away or, after a confirm dialog, sends a remove
 * request. The Retrofit callbacks re-enable the button, write the new isAdded into the shared
 * list, and call notifyDataSetChanged so onBindViewHolder redraws the icon. The server's status
 * strings "1", "2", "3" and "5" are mapped to local tokens before being acted on. The code casts
 * context to Activity and AppCompatActivity, so it needs to be one.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.facebook.FbAppFreindsList;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FbAppFriendsListAdapter extends RecyclerView.Adapter<FbAppFriendsListAdapter.ViewHolder> {

    private static final String TAG = FbAppFriendsListAdapter.class.getSimpleName();
    /**
     * Holds the rows in getData(); the request callbacks change entities in it in place. A null
     * model gives a count of 0, but the other methods call getData() on it directly.
     */
    private FbAppFreindsList fbAppFreindsList;
    /**
     * Used to inflate rows, read strings, show toasts and dialogs, and as the Activity cast
     * target.
     */
    private Context context;

    public FbAppFriendsListAdapter(FbAppFreindsList fbAppFreindsList, Context context) {
        this.fbAppFreindsList = fbAppFreindsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The binding is used only to get the root view; the ViewHolder finds its child views by
        // id.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.adpter_fb_friends_list, parent, false);
        View view = binding.getRoot();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // If no image URL is present, the null branch below clears the picture on a recycled row.
        FbAppFreindsList.DataEntity mDataEntity = fbAppFreindsList.getData().get(position);

        // Only the URL is null-checked. When it is null, the image is cleared, so a recycled row
        // does not keep the previous user's photo.
        String userImg = mDataEntity.getPicture().getData().getUrl();
        // The name is set as is; it has no null check.
        String userName = mDataEntity.getName();

        if (userImg != null) {
            holder.userPicSDV.setImageURI(userImg);
        } else {
            holder.userPicSDV.setImageURI((String) null);
        }
        holder.tvName.setText(userName);

        // A value other than 0, 1 or 2 leaves the icon a recycled row already had.
        if (mDataEntity.getIsAdded() == 0)
            holder.btnAdd.setImageResource(R.drawable.add_friend);
        else if (mDataEntity.getIsAdded() == 1)
            holder.btnAdd.setImageResource(R.drawable.pending);
        else if (mDataEntity.getIsAdded() == 2)
            holder.btnAdd.setImageResource(R.drawable.delete_friend);

    }

    @Override
    public int getItemCount() {
        // A null model reports no rows; a non-null model with a null data list would throw here.
        return fbAppFreindsList == null ? 0 : fbAppFreindsList.getData().size();
    }

    /**
     * Non-static inner class, so the click handler can reach context, the list and the adapter's
     * request methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView userPicSDV;
        TextView tvName;
        ImageButton btnAdd;

        public ViewHolder(View view) {
            super(view);

            userPicSDV = itemView.findViewById(R.id.userPicSDV);
            tvName = itemView.findViewById(R.id.tvName);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            // Draws the picture view with a software layer rather than a hardware one.
            userPicSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Set once per holder. The row's entity is read at click time through
            // getAdapterPosition, so a recycled holder acts on the row it currently shows.
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // Without a network the method returns before disabling the button, so the
                    // button stays usable.
                    if (!HootUtils.isNetworkAvailable(context))
                        return;
                    try {
                        // Blocks repeat taps; it is re-enabled by the request callbacks, by the
                        // dialog's dismiss listener or by the catch below.
                        HootUtils.enableDisableView(v, false);
                        final FbAppFreindsList.DataEntity mDataEntity = fbAppFreindsList.getData().get(getAdapterPosition());
                        String userName = mDataEntity.getName();
                        final String friendUserId = mDataEntity.getId();

                        // State 0 sends the add request with no dialog. The callback re-enables
                        // the button.
                        if (mDataEntity.getIsAdded() == 0)
                            addFriendAsHootr(btnAdd, friendUserId, getAdapterPosition());
                        else if (mDataEntity.getIsAdded() == 2) {
                            // State 2, an existing friend. The confirm dialog names the user, and
                            // Remove calls the same remove request as the pending case.
                            if (!((Activity) context).isFinishing())
                                DialogUtils.createDialog(context, context.getString(R.string.alert_remove_friends),
                                        context.getString(R.string.alert_remove_added_frnd) + " " + userName + " ?",
                                        R.drawable.delete_friend, false,
                                        context.getString(R.string.button_remove), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The position is looked up from the entity at confirm
                                                // time because the list may have changed while the
                                                // dialog was open.
                                                removeFriendsFromHootr(btnAdd, friendUserId, fbAppFreindsList.getData().indexOf(mDataEntity));
                                            }
                                        }, true,
                                        context.getString(R.string.cancel_btn), null, false, "", null)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                // Dismiss fires after either Remove or Cancel, so
                                                // the button is enabled again once the dialog
                                                // closes, even while a remove request is still
                                                // running.
                                                HootUtils.enableDisableView(v, true);
                                            }
                                        }).show();
                        } else if (mDataEntity.getIsAdded() == 1) {
                            // State 1, a pending request. The same remove call is made after
                            // confirmation, with a message that does not include the name.
                            if (!((Activity) context).isFinishing())
                                DialogUtils.createDialog(context, context.getString(R.string.alert_remove_friends),
                                        context.getString(R.string.alert_remove_pending_frnd),
                                        R.drawable.delete_friend, false,
                                        context.getString(R.string.button_remove), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                removeFriendsFromHootr(btnAdd, friendUserId, fbAppFreindsList.getData().indexOf(mDataEntity));
                                            }
                                        }, true,
                                        context.getString(R.string.cancel_btn), null, false, "", null)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                HootUtils.enableDisableView(v, true);
                                            }
                                        }).show();
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        // Re-enables the button when the position lookup fails, since no callback
                        // or dialog will do it.
                        HootUtils.enableDisableView(v, true);
                    }
                }
            });
        }

    }

    /**
     * Sends a remove request for userId on behalf of the logged-in user. When the status is "1",
     * it sets the entity at adapterPosition back to state 0, so the row shows the add icon again.
     */
    private void removeFriendsFromHootr(final ImageButton btnAdd, String userId, final int adapterPosition) {

        // The caller's own id comes from the stored user record.
        String authUserId = HootUtils.getUser(context).getData().get_Id();

        Call<CommonCheckResponse> mCall = HootController.getInstance().getHootrAuthorisedService()
                .RemoveFriendFromHootr(userId, authUserId, true);

        mCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {

                // Re-enabled first, whatever the outcome.
                HootUtils.enableDisableView(btnAdd, true);
                if (response.isSuccessful() && response.body() != null) {
                    // These are compile-time constant locals, so the second switch can use them as
                    // case labels.
                    final int UnFriendedSuccessfully = 0;
                    final int EmailNotExists = 1;
                    final int RequestAlreadyExists = 2;
                    final int InvalidDeviceId = 3;

                    String responsestatus = response.body().getStatus();
                    String message = response.body().getMessage();
                    int statusToken;
                    // A null status becomes "" so the String switch does not throw, and it falls
                    // to -1. For example, "5" maps to InvalidDeviceId (3), which sends the user
                    // back to login; "4" maps to -1 and shows the server message.
                    switch (responsestatus == null ? "" : responsestatus) {
                        case "1":
                            statusToken = UnFriendedSuccessfully;
                            break;
                        case "2":
                            statusToken = EmailNotExists;
                            break;
                        case "3":
                            statusToken = RequestAlreadyExists;
                            break;
                        case "5":
                            statusToken = InvalidDeviceId;
                            break;
                        default:
                            statusToken = -1;
                    }

                    switch (statusToken) {
                        case UnFriendedSuccessfully:
                            // adapterPosition was looked up when the request was sent; -1 or
                            // an index past the end skips the update. notifyDataSetChanged
                            // rebinds every row so the new icon appears.
                            if (adapterPosition >= 0 && adapterPosition < fbAppFreindsList.getData().size()) {
                                fbAppFreindsList.getData().get(adapterPosition).setIsAdded(0);
                            }
                            notifyDataSetChanged();
                            break;
                        case EmailNotExists:
                            HootUtils.showToast(context, message);
                            break;
                        case RequestAlreadyExists:
                            HootUtils.showToast(context, message);
                            break;
                        case InvalidDeviceId:
                            // The context is cast to AppCompatActivity here.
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
                } else if (response.body() != null) {
                    HootUtils.showToast(context, response.body().getMessage());
                } else {
                    HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // A network failure is only logged and the button re-enabled; no message is shown.
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(btnAdd, true);
            }
        });
    }

    /**
     * Sends an add request for userId. On status "1", it stores the server's requeststatus as the
     * entity's new isAdded, so the icon shows whatever state the server reports.
     */
    private void addFriendAsHootr(final ImageButton btnAdd, String userId, final int adapterPosition) {

        String authUserId = HootUtils.getUser(context).getData().get_Id();

        // Passed unchanged as the last request argument.
        String IsFbUser = "2";
        Call<AddFriendResponse> mCall = HootController.getInstance().getHootrAuthorisedService()
                .AddFriendAsHootr(userId, authUserId, true, IsFbUser);

        mCall.enqueue(new Callback<AddFriendResponse>() {
            @Override
            public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {

                HootUtils.enableDisableView(btnAdd, true);
                // Catches failures anywhere in handling the response and shows the generic failure
                // toast instead.
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        final int RequestSendSuccessfully = 0;
                        final int EmailNotExists = 1;
                        final int RequestAlreadyExists = 2;
                        final int InvalidDeviceId = 3;

                        String responsestatus = response.body().getStatus();
                        String message = response.body().getMessage();
                        int statusToken;
                        switch (responsestatus == null ? "" : responsestatus) {
                            case "1":
                                statusToken = RequestSendSuccessfully;
                                break;
                            case "2":
                                statusToken = EmailNotExists;
                                break;
                            case "3":
                                statusToken = RequestAlreadyExists;
                                break;
                            case "5":
                                statusToken = InvalidDeviceId;
                                break;
                            default:
                                statusToken = -1;
                        }

                        switch (statusToken) {
                            case RequestSendSuccessfully:
                                String requestStatus = response.body().getRequeststatus();
                                // Unlike the remove path, the position is not range-checked. For
                                // example, requeststatus "1" sets isAdded to 1 and shows the
                                // pending icon. A non-numeric status or out-of-range position
                                // throws, and the catch above reports it.
                                fbAppFreindsList.getData().get(adapterPosition).setIsAdded(Integer.parseInt(requestStatus));
                                notifyDataSetChanged();
                                break;
                            case EmailNotExists:
                                HootUtils.showToast(context, message);
                                break;
                            case RequestAlreadyExists:
                                HootUtils.showToast(context, message);
                                break;
                            case InvalidDeviceId:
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
                    } else if (response.body() != null) {
                        HootUtils.showToast(context, response.body().getMessage());
                    } else {
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                // Only logs and re-enables the button; the user sees no message.
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(btnAdd, true);
            }
        });
    }

}

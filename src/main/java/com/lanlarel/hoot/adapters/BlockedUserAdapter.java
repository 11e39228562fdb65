/*
 * Lists blocked users with full name, user name and avatar, and lets each one be unblocked. The
 * unblock button checks the network, confirms in a dialog and calls unBlockFollowerUser through
 * Retrofit. On status "1" it reports the row position to the IOnAdapterCountChanged listener and
 * leaves updating the list to that listener. Other statuses and HTTP errors turn into toasts, a
 * return to login or a logout.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.app.Dialog;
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
import com.lanlarel.hoot.interfaces.IOnAdapterCountChanged;
import com.lanlarel.hoot.models.services.response.BlockUsersList;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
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
 * This adapter class is use for user blocked users
 */

public class BlockedUserAdapter extends RecyclerView.Adapter<BlockedUserAdapter.ViewHolder> {

    private static final String TAG = FbAppFriendsListAdapter.class.getSimpleName();
    private List<BlockUsersList.BlockUserEntity> blockUserEntities;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Optional. If it is never set, a successful unblock makes no visible change from this class.
     */
    private IOnAdapterCountChanged iOnAdapterCountChanged;


    public void setListener(IOnAdapterCountChanged listener) {
        this.iOnAdapterCountChanged = listener;
    }

    /**
     * The list is kept by reference; this adapter never adds to it or removes from it.
     */
    public BlockedUserAdapter(Context context, List<BlockUsersList.BlockUserEntity> blockUserEntities) {
        this.context = context;
        this.blockUserEntities = blockUserEntities;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.adapter_blocked_users, parent, false);
        View view = binding.getRoot();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        BlockUsersList.BlockUserEntity entity = blockUserEntities.get(position);

        holder.tvName.setText(entity.getFull_name() == null ? "" : entity.getFull_name());

        holder.tvUsername.setText(entity.getUser_name() == null ? "" : entity.getUser_name());

        TextDrawable textDrawable;

        // The full name and user name texts above tolerate null, and the letter drawable uses an
        // empty letter when the user name is null or empty.
        String userName = entity.getUser_name() == null ? "" : entity.getUser_name();
        textDrawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));

        // The picture is used only when the raw value is non-empty and its decodeString result is
        // non-empty. It is loaded at the _45sdp dimension in both width and height.
        if (entity.getProfile_pic() != null && !entity.getProfile_pic().equals("")) {

            String profileUrl = HootUtils.decodeString(entity.getProfile_pic());

            if (!HootUtils.isNullOrEmpty(profileUrl)) {

                ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._45sdp), context.getResources().getDimension(R.dimen._45sdp), profileUrl, holder.profilePicSDV, textDrawable);

            } else {

                ImageUtils.setPlaceHolderDrawable(textDrawable, holder.profilePicSDV);
            }

        } else {

            ImageUtils.setPlaceHolderDrawable(textDrawable, holder.profilePicSDV);
        }
    }

    /**
     * Runs asynchronously. position is the value read when the user confirmed the dialog, and it
     * is passed unchanged to the listener when the response arrives.
     */
    private void unBlockUserFromList(String blockedUserId, final int position) {

        // The caller's id comes from HootUtils.getUser(context), so a stored user with data must
        // exist before an unblock is attempted.
        String userId = HootUtils.getUser(context).getData().get_Id();

        HootController.getInstance().getHootrAuthorisedService().unBlockFollowerUser(userId, blockedUserId).enqueue(new Callback<CommonCheckResponse>() {

            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    String s = response.body().getStatus();
                    String message = response.body().getMessage();

                    switch (s) {
                        case "1":

                            // Status "1" is treated as a successful unblock. The listener receives
                            // the position and is expected to remove the row.
                            if (iOnAdapterCountChanged != null)

                                iOnAdapterCountChanged.onAdapterCountChanged(position);

                            break;

                        // Statuses "2" and "3" behave exactly like the default branch and show the
                        // server's message.
                        case "2":

                            HootUtils.showToast(context, message);

                            break;

                        case "3":

                            HootUtils.showToast(context, message);

                            break;

                        case "5":

                            // Status "5" sends the user back to login and needs the context to be
                            // an AppCompatActivity.
                            HootUtils.backToLogin((AppCompatActivity) context);

                            break;

                        default:

                            HootUtils.showToast(context, message);

                            break;
                    }

                } else {

                    // Non-successful responses, and successful ones with an empty body, are sorted
                    // by HTTP code against the HootConstants values.
                    if (response.code() == HootConstants.UNAUTHORISED) {

                        HootLogout.logoutUser(context);

                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {

                        HootUtils.showToast(context, response.message());

                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {   //internal server error

                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));

                    } else {

                        // An unrecognised code shows response.message() only when a body is
                        // present; otherwise it shows the generic retry text.
                        if (response.body() != null) {

                            HootUtils.showToast(context, response.message());

                        } else {

                            HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // A transport failure is only logged, so the user gets no toast and the row stays.
                HLog.d(TAG, "Error while checking email");
            }

        });
    }

    @Override
    public int getItemCount() {
        return blockUserEntities == null ? 0 : blockUserEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView profilePicSDV;
        TextView tvUsername, tvName;
        ImageButton unblockButton;

        public ViewHolder(final View itemView) {
            super(itemView);
            profilePicSDV = itemView.findViewById(R.id.userPicSDV);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvName = itemView.findViewById(R.id.tvName);
            unblockButton = itemView.findViewById(R.id.btnBlock);

            profilePicSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            unblockButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Without a network the tap is dropped silently, before disableDoubleClick
                    // runs.
                    if (!HootUtils.isNetworkAvailable(context))
                        return;
                    HootUtils.disableDoubleClick(v);
                    try {

                        final BlockUsersList.BlockUserEntity blockUserEntity = blockUserEntities.get(getAdapterPosition());

                        // Showing a dialog on a finishing Activity can fail with a window error,
                        // so the confirmation is skipped in that case.
                        if (!((Activity) context).isFinishing()) {

                            // Example message: the alert_unblock_message text, a space, the user
                            // name, then " ?".
                            Dialog rewardDialog = DialogUtils.createDialog(context, context.getString(R.string.alert_unblock_follower), context.getString(R.string.alert_unblock_message) + " " + blockUserEntity.getUser_name() + " ?", R.drawable.unblock, false,
                                    context.getString(R.string.alert_yes_unblock_button), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // getAdapterPosition() is read when Yes is pressed,
                                            // not when the button was tapped, so the position
                                            // reflects any row changes made while the dialog was
                                            // open.
                                            unBlockUserFromList(blockUserEntity.get_Id(), getAdapterPosition());

                                        }
                                    }, true, context.getString(R.string.cancel_btn), null, false, "", null).create();

                            rewardDialog.show();

                        }

                    } catch (ArrayIndexOutOfBoundsException ae) {
                        ae.printStackTrace();
                    }

                }
            });
        }
    }
}

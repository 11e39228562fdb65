/*
 * Lists pending friend entries in a RecyclerView and lets the user remove one. Each row shows an
 * avatar, user name and full name from the entity at its position. Tapping the row opens that
 * user's profile screen. Tapping the button asks for confirmation in a dialog, then sends a remove
 * request through the authorised service. A status "1" reply passes the row position to the
 * IOnRequestAcceptReject listener, which must change the list itself. The context is cast to
 * Activity, and for status "5" to AppCompatActivity, so it has to be such an activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.databinding.AdapterPendingHootersRequestBinding;
import com.lanlarel.hoot.interfaces.IOnRequestAcceptReject;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.PendingHooters;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingFriendsAdapter extends RecyclerView.Adapter<PendingFriendsAdapter.ViewHolder> {

    private static final String TAG = "PendingFriendsAdapter";
    /**
     * Serves as the source of the inflater, resources, toasts and dialogs, and as the activity
     * that launches the profile screen.
     */
    private Context context;
    /**
     * Holds the caller's list reference as given, so binding, clicks and getItemCount all read
     * whatever that list holds at the time; a null list counts as zero rows.
     */
    private List<PendingHooters.PendingRequestEntity> pendingRequestEntities;

    private LayoutInflater layoutInflater;

    /**
     * Optional listener; while it is null, a successful removal changes nothing on screen from
     * this class.
     */
    private IOnRequestAcceptReject iOnAdapterCountChanged;


    public PendingFriendsAdapter(Context context, List<PendingHooters.PendingRequestEntity> pendingRequestEntities) {
        this.context = context;
        this.pendingRequestEntities = pendingRequestEntities;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setiOnAdapterCountChanged(IOnRequestAcceptReject iOnAdapterCountChanged) {
        this.iOnAdapterCountChanged = iOnAdapterCountChanged;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is used only to inflate; its root goes to the ViewHolder, which finds its
        // children by id itself. attachToRoot is false because RecyclerView adds the row to the
        // parent.
        AdapterPendingHootersRequestBinding mAdapterPendingHootersRequest = DataBindingUtil.inflate(layoutInflater, R.layout.adapter_pending_hooters_request, parent, false);
        View v = mAdapterPendingHootersRequest.getRoot();
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        PendingHooters.PendingRequestEntity pendingRequestEntity = pendingRequestEntities.get(position);
        String profileImage = "";

        // Set name TexDrawable as placeholder
        String userName = pendingRequestEntity.getUser_name() == null ? "" : pendingRequestEntity.getUser_name();
        // The placeholder shows the first letter of the user name, upper-cased, on a colour taken
        // from the whole name: for "sam" it is "S" on ColorGenerator.MATERIAL.getColor("sam"). An
        // empty or null name gives an empty letter.
        TextDrawable name_drawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));

        // The stored picture value is decoded before use; when it is null or empty, or decodes to
        // empty, the row keeps only the letter placeholder.
        if(!HootUtils.isNullOrEmpty(pendingRequestEntity.getProfile_pic())) profileImage = HootUtils.decodeString(pendingRequestEntity.getProfile_pic());

        if (!HootUtils.isNullOrEmpty(profileImage)) {

            // Loads the picture resized to _60sdp in both dimensions, with the letter drawable
            // shown until it arrives or if it fails.
            ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._60sdp), context.getResources().getDimension(R.dimen._60sdp), profileImage, holder.userPicSDV, name_drawable);

        } else {
            ImageUtils.setPlaceHolderDrawable(name_drawable, holder.userPicSDV);
        }

        String fullName = pendingRequestEntity.getFull_name() == null ? "" : pendingRequestEntity.getFull_name();

        holder.tvUsername.setText(userName);
        holder.tvName.setText(fullName);

    }




    /**
     * Sends the remove request for friend_id on behalf of the signed-in user and handles the reply
     * in Retrofit's callback. The position is the adapter position read when the dialog was
     * confirmed, and it reaches onReject only on status "1".
     */
    private void removeFriendsFromHootr(final ImageView btnPending, String friend_id, final int position) {

        // HootUtils.getUser must return a user with data here, because the id is read before the
        // service check.
        String user_id = HootUtils.getUser(context).getData().get_Id();

        // Without an authorised service the method returns before any request and shows no
        // message.
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }

        HootController.getInstance().getHootrAuthorisedService().RemoveFriendFromHootr(friend_id, user_id, false).enqueue(new Callback<CommonCheckResponse>() {

            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                // The button is re-enabled on every reply before its status is read, so a failed
                // removal can be tried again.
                HootUtils.enableDisableView(btnPending, true);

                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    // A null status becomes the empty string and falls to the default branch,
                    // which shows the server message.
                    switch (status == null ? "" : status) {
                        // Status "1" is the only outcome that reports the removal to the listener;
                        // "2", "3" and unknown statuses just show the message, and "5" goes back
                        // to login, which needs the context to be an AppCompatActivity.
                        case HootConstants.STATUS_ONE:
                            if (iOnAdapterCountChanged != null)
                                iOnAdapterCountChanged.onReject(position);
                            break;
                        case HootConstants.STATUS_TWO:
                            HootUtils.showToast(context, msg);
                            break;
                        case HootConstants.STATUS_THREE:
                            HootUtils.showToast(context, msg);
                            break;
                        case HootConstants.STATUS_FIVE:
                            HootUtils.backToLogin((AppCompatActivity) context);
                            break;
                        default:
                            HootUtils.showToast(context, msg);
                            break;
                    }
                } else {
                    // For an unsuccessful reply the HTTP code picks the handling: 401 logs the
                    // user out, 404 shows the HTTP reason phrase, 500 shows the generic retry
                    // text, and any other code shows the body's message, or the generic text when
                    // there is no body.
                    if (response.code() == HootConstants.UNAUTHORISED) {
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
            }

            // A network or conversion failure only logs and re-enables the button; the user sees
            // no message.
            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(btnPending, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pendingRequestEntities == null ? 0 : pendingRequestEntities.size();
    }

    /**
     * Holds one row's views and handles both of its clicks; as an inner class it uses the
     * adapter's context, list and remove method directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleDraweeView userPicSDV;
        ImageView btnPending;
        TextView tvUsername, tvName;
        RelativeLayout contentRL;

        public ViewHolder(View view) {
            super(view);

            userPicSDV = view.findViewById(R.id.userPicSDV);
            tvName = view.findViewById(R.id.tvName);
            tvUsername = view.findViewById(R.id.tvUsername);
            btnPending = view.findViewById(R.id.btnPending);
            contentRL = view.findViewById(R.id.contentRL);

            userPicSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            btnPending.setOnClickListener(this);
            contentRL.setOnClickListener(this);
        }

        /**
         * Passes the entity's id, both names and the picture value as extras; the picture goes as
         * stored, not decoded as in onBindViewHolder. The transition call needs the context to be
         * an Activity.
         */
        private void openOtherUserScreen(PendingHooters.PendingRequestEntity pendingRequestEntity) {
            Intent otherUserIntent = new Intent(context, OtherUserProfileActivity.class);

            otherUserIntent.putExtra("OTHER_USER_ID", pendingRequestEntity.get_Id());
            otherUserIntent.putExtra("OTHER_USER_PIC", pendingRequestEntity.getProfile_pic());
            otherUserIntent.putExtra("OTHER_USER_NAME", pendingRequestEntity.getUser_name());
            otherUserIntent.putExtra("OTHER_USER_FULL_NAME", pendingRequestEntity.getFull_name());

            context.startActivity(otherUserIntent);
            HootUtils.overridePendingTransitionEnter((Activity) context);
        }

        @Override
        public void onClick(final View view) {
            // Blocks repeat taps on the clicked view before either branch runs.
            HootUtils.disableDoubleClick(view);

            switch (view.getId()) {

                case R.id.btnPending:

                    // With no network the tap is ignored before the button is disabled, so the
                    // button stays usable.
                    if( !HootUtils.isNetworkAvailable(context)){ return;}
                    try {
                        // Stays disabled while the dialog is up; the dismiss listener enables it
                        // again whichever choice the user makes.
                        HootUtils.enableDisableView(view, false);

                        if( !((Activity) context).isFinishing() ){

                            // The entity is read at tap time for the dialog text and the friend
                            // id, but the position given to the remove call is read again when the
                            // user confirms.
                            final PendingHooters.PendingRequestEntity hootUserMap = pendingRequestEntities.get(getAdapterPosition());

                            DialogUtils.createDialog(context, context.getString(R.string.alert_remove_friends),
                            context.getString(R.string.alert_remove_added_frnd) + " " + hootUserMap.getUser_name() + " ?",
                            R.drawable.delete_friend, true, context.getString(R.string.button_remove), new DialogInterface.OnClickListener() {
                            @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeFriendsFromHootr(btnPending, hootUserMap.get_Id(), getAdapterPosition());
                                        }
                                    }, true, context.getString(R.string.cancel_btn), null, false, "", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    HootUtils.enableDisableView(view, true);
                                                }
                                            }).show();

                        }
                    }catch (ArrayIndexOutOfBoundsException e){
                        // When the adapter position is out of range, no dialog is shown and the
                        // button is enabled again.
                        e.printStackTrace();
                        HootUtils.enableDisableView(view, true);
                    }
                    break;

                case R.id.contentRL:
                    try {
                        // Reads the current adapter position, so the profile opened matches the
                        // row as it is bound now.
                        openOtherUserScreen(pendingRequestEntities.get(getAdapterPosition()));
                    }catch (ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }

                break;

            }
        }
    }
}

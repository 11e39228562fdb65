/*
 * Shows a list of friend entries as RecyclerView rows, each with an avatar or letter placeholder,
 * full name and user name highlighted by the current search text, follower and friend counts, and
 * one action button. The button's icon and action follow the entry's getIsHootrs value: 0 sends an
 * add request, 1 sends the remove call at once, and 2 asks for confirmation before removing.
 * Tapping the row, avatar or user name opens the other user's profile. Requests run through
 * Retrofit's enqueue, and success either removes the entry from the caller's list or updates its
 * state. Success also reports a +1 or -1 change to the optional tab-count listener.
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
import com.lanlarel.hoot.models.services.response.MyFriendsResponse;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsListAdapter extends RecyclerView.Adapter<FriendsListAdapter.ViewHolder> {


    private static final String TAG = FbAppFriendsListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Holds the caller's list without copying it. A successful remove deletes from this same list,
     * so the caller sees the change.
     */
    private List<MyFriendsResponse.HootrListEntity> hootrListEntities;
    private LayoutInflater layoutInflater;
    private String userId;
    private IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount;
    private boolean isClickable;
    /**
     * Read on every bind. Call setSearchText before the adapter is notified, because rows already
     * bound keep their old highlighting until they are bound again.
     */
    private String mSearchText;

    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    /**
     * The context is later cast to Activity and AppCompatActivity, so it must be an
     * AppCompatActivity for navigation and the status "5" path to work.
     */
    public FriendsListAdapter(Context context, List<MyFriendsResponse.HootrListEntity> hootrListEntities, String userId) {
        this.context = context;
        this.hootrListEntities = hootrListEntities;
        // Takes the inflater from the context's system services.
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.userId = userId;
    }

    public void setIOnUpdateProfileTabsCount(IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount) {
        this.iOnUpdateProfileTabsCount = iOnUpdateProfileTabsCount;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with data binding but keeps only the root view; the ViewHolder looks up its
        // child views by id.
        View view = DataBindingUtil.inflate(layoutInflater, R.layout.item_discover_user, parent, false).getRoot();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(hootrListEntities.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list, not as an error.
        return hootrListEntities == null ? 0 : hootrListEntities.size();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Each holder keeps the entity it last bound, so its click handlers and network callbacks act
     * on that entity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView img_frnds;
        private TextView tvName, tvUsername, tv_frnd_count, tv_follower_count;
        private ImageButton btnAdd;
        private MyFriendsResponse.HootrListEntity hootrListEntity;

        public ViewHolder(View view) {
            super(view);

            img_frnds = view.findViewById(R.id.userPicSDV);
            img_frnds.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            tvName = view.findViewById(R.id.tvName);
            tvUsername = view.findViewById(R.id.tvUsername);
            tv_follower_count = view.findViewById(R.id.tv_follower_count);
            tv_frnd_count = view.findViewById(R.id.tv_frnd_count);

            btnAdd = view.findViewById(R.id.btnAdd);
            // The button, avatar and user name share the onClick below, which picks its branch by
            // view id.
            btnAdd.setOnClickListener(this);
            img_frnds.setOnClickListener(this);
            tvUsername.setOnClickListener(this);
            // A tap anywhere else on the row also opens the profile.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        gotoOtherUserProfile();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        private void bindData(MyFriendsResponse.HootrListEntity hootrListEntity) {
            // Stored here because updateAddButton, the click handlers and both requests read this
            // field, not a position.
            this.hootrListEntity = hootrListEntity;
            // The placeholder letter is the first character of the user name. The colour comes
            // from the whole name, so the same name always gets the same colour. A null or empty
            // user name gives an empty letter.
            String userName = hootrListEntity.getUser_name() == null ? "" : hootrListEntity.getUser_name();
            TextDrawable textDrawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));
            // A stored picture value is decoded first. The placeholder is used when the value is
            // empty or decodes to empty, and also while a real image loads, at a requested size of
            // 60sdp by 60sdp.
            if (!HootUtils.isNullOrEmpty(hootrListEntity.getProfile_pic())) {
                String imageUrl = HootUtils.decodeString(hootrListEntity.getProfile_pic());
                if (!HootUtils.isNullOrEmpty(imageUrl))
                    ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._60sdp), context.getResources().getDimension(R.dimen._60sdp), imageUrl, img_frnds, textDrawable);
                else
                    ImageUtils.setPlaceHolderDrawable(textDrawable, img_frnds);
            } else {
                ImageUtils.setPlaceHolderDrawable(textDrawable, img_frnds);
            }

            tvName.setText(HootUtils.getHighlightedText(hootrListEntity.getFull_name(), mSearchText));
            tvUsername.setText(HootUtils.getHighlightedText(hootrListEntity.getUser_name(), mSearchText));

            // Sets a default icon first. updateAddButton replaces it only for states 0, 1 and 2,
            // so any other value keeps this icon.
            btnAdd.setImageResource(R.drawable.delete_friend);
            // Hides the button when the row is the signed-in user, comparing ids without regard to
            // case.
            if (hootrListEntity.get_Id().equalsIgnoreCase(HootUtils.getUser(context).getData().get_Id()))
                btnAdd.setVisibility(View.GONE);
            else
                btnAdd.setVisibility(View.VISIBLE);
            updateAddButton();

            tv_follower_count.setText(String.valueOf(hootrListEntity.getFollowerCount()));
            tv_frnd_count.setText(String.valueOf(hootrListEntity.getFriendCount()));
        }

        /**
         * Maps the request state to an icon: 0 add, 1 pending, 2 remove.
         */
        private void updateAddButton() {
            if (hootrListEntity.getIsHootrs() == 0)
                btnAdd.setImageResource(R.drawable.add_friend);
            else if (hootrListEntity.getIsHootrs() == 1)
                btnAdd.setImageResource(R.drawable.pending);
            else if (hootrListEntity.getIsHootrs() == 2)
                btnAdd.setImageResource(R.drawable.delete_friend);
        }

        /**
         * Sends the bound entry's id, picture, user name and full name as extras. The picture
         * value is passed as stored, before decoding.
         */
        private void gotoOtherUserProfile() {
            Intent intent = new Intent(context, OtherUserProfileActivity.class);
            intent.putExtra("OTHER_USER_ID", hootrListEntity.get_Id());
            intent.putExtra("OTHER_USER_PIC", hootrListEntity.getProfile_pic());
            intent.putExtra("OTHER_USER_NAME", hootrListEntity.getUser_name());
            intent.putExtra("OTHER_USER_FULL_NAME", hootrListEntity.getFull_name());
            context.startActivity(intent);
            // Casts the context to Activity for the transition, so a non-Activity context throws
            // here.
            HootUtils.overridePendingTransitionEnter((Activity) context);
        }


        @Override
        public void onClick(View v) {
            HootUtils.disableDoubleClick(v);
            switch (v.getId()) {
                case R.id.btnAdd:
                    try {
                        // Keeps the button disabled until the request responds or fails, or until
                        // the dialog is cancelled or dismissed, which limits repeat taps.
                        HootUtils.enableDisableView(btnAdd, false);
                        if (hootrListEntity.getIsHootrs() == 0)//add Friend
                        {
                            // Passes the position as it is when tapped. The success callback
                            // refreshes that position.
                            addFriendAsHootr(hootrListEntity.get_Id(), getAdapterPosition());
                        } else if (hootrListEntity.getIsHootrs() == 1)//pending
                            removeFriendsFromHootr(hootrListEntity.get_Id());
                        else if (hootrListEntity.getIsHootrs() == 2)//remove friend
                            showRemoveDialog(hootrListEntity);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.userPicSDV:
                case R.id.tvUsername:
                case R.id.tvName:
                    try {
                        gotoOtherUserProfile();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        /**
         * Only the confirm choice sends the request. Cancel and dismiss both re-enable the button.
         */
        private void showRemoveDialog(final MyFriendsResponse.HootrListEntity hootrListEntity) {
            DialogUtils.createDialog(context,
                    context.getString(R.string.alert_remove_friends),
                    HootController.getInstance().getApplicationContext().getString(R.string.alert_remove_added_frnd) + " " + hootrListEntity.getUser_name() + " ?",
                    R.drawable.delete_friend, true,
                    context.getString(R.string.button_remove),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeFriendsFromHootr(hootrListEntity.get_Id());
                        }
                    },
                    true, HootController.getInstance().getApplicationContext().getString(R.string.cancel_btn),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            HootUtils.enableDisableView(btnAdd, true);
                        }
                    }, false, "", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    HootUtils.enableDisableView(btnAdd, true);
                }
            }).show();
        }


        /**
         * The newid argument selects the user on the server. The list update uses the captured
         * entity instead.
         */
        private void removeFriendsFromHootr(String newid) {
            String auth = HootUtils.getUser(context).getData().get_Id();
            // Captures the entity now, because the holder may be rebound to another row before the
            // response arrives.
            final MyFriendsResponse.HootrListEntity target = hootrListEntity;

            // Without an authorised service no request is sent.
            if (HootController.getInstance().getHootrAuthorisedService() == null)
                return;

            HootController.getInstance().getHootrAuthorisedService().RemoveFriendFromHootr(newid, auth, false).enqueue(new Callback<CommonCheckResponse>() {
                @Override
                public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                    HootUtils.enableDisableView(btnAdd, true);
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String status = response.body().getStatus();
                            String msg = response.body().getMessage();
                            // A null status becomes an empty string, so the switch cannot throw
                            // and falls to the default toast.
                            switch (status == null ? "" : status) {
                                case "1":
                                    // Looks up the entry by object, not by the old position, since
                                    // earlier removals may have shifted it. An index of -1 means
                                    // it is already gone, so nothing is removed.
                                    int index = hootrListEntities.indexOf(target);
                                    if (index >= 0) {
                                        hootrListEntities.remove(index);
                                        notifyItemRemoved(index);
                                    }
                                    if (iOnUpdateProfileTabsCount != null)
                                        iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(1, "-1");
                                    break;
                                case "2":
                                    HootUtils.showToast(context, msg);
                                    break;
                                case "3":
                                    HootUtils.showToast(context, msg);
                                    break;
                                case "5":
                                    // Status "5" leaves for the login screen and needs the context
                                    // to be an AppCompatActivity.
                                    HootUtils.backToLogin((AppCompatActivity) context);
                                    break;
                                default:
                                    HootUtils.showToast(context, msg);
                                    break;
                            }
                        } else {
                            // Non-success HTTP codes are matched against the app constants.
                            // Unauthorised logs the user out, bad request shows the HTTP message,
                            // and server error shows a generic retry message.
                            if (response.code() == HootConstants.UNAUTHORISED) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                @Override
                public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                    HootUtils.enableDisableView(btnAdd, true);
                    // Transport failure only re-enables the button and logs. The user sees no
                    // message.
                    HLog.d(TAG, "Error while checking email");
                }
            });
        }


        /**
         * The "2" sent with the add call is a fixed argument of this request.
         */
        private void addFriendAsHootr(final String userId, final int pos) {
            String auth = HootUtils.getUser(context).getData().get_Id();
            // Captured for the same reason as in the remove path: the holder may be rebound to
            // another row before the response.
            final MyFriendsResponse.HootrListEntity target = hootrListEntity;

            if (HootController.getInstance().getHootrAuthorisedService() == null)
                return;

            HootController.getInstance().
                    getHootrAuthorisedService().AddFriendAsHootr(userId, auth, false, "2").enqueue(new Callback<AddFriendResponse>() {
                @Override
                public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                    HootUtils.enableDisableView(btnAdd, true);
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            HLog.d(TAG, "Response" + response.toString());
                            String status = response.body().getStatus();
                            String msg = response.body().getMessage();
                            switch (status == null ? "" : status) {
                                case "1":
                                    String requeststatus = response.body().getRequeststatus();
                                    // The server's requeststatus becomes the entity's new state,
                                    // for example "1" makes the button show pending. A non-numeric
                                    // value throws NumberFormatException, which the catch turns
                                    // into the generic retry toast.
                                    target.setIsHootrs(Integer.parseInt(requeststatus));
                                    // Rebinds the row at the tapped position. updateAddButton then
                                    // sets the icon from whichever entity this holder holds now.
                                    notifyItemChanged(pos);
                                    updateAddButton();
                                    if (iOnUpdateProfileTabsCount != null)
                                        iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(1, "+1");
                                    break;
                                case "2":
                                    HootUtils.showToast(context, msg);
                                    break;
                                case "3":
                                    HootUtils.showToast(context, msg);
                                    break;
                                case "5":
                                    HootUtils.backToLogin((AppCompatActivity) context);
                                    break;
                                default:
                                    HootUtils.showToast(context, msg);
                                    break;
                            }
                        } else {
                            if (response.code() == HootConstants.UNAUTHORISED) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                @Override
                public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                    // As in the remove path, a transport failure only logs and re-enables the
                    // button.
                    HLog.d(TAG, "Error while checking email");
                    HootUtils.enableDisableView(btnAdd, true);
                }
            });
        }
    }
}

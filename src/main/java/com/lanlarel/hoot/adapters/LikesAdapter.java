/*
 * Lists the users who liked a hoot. Each row shows the liker's username, display name, formatted
 * like time and avatar. Tapping the row or the avatar opens that user's profile in
 * OtherUserProfileActivity. Both binding and the tap handler read the same likes list by position.
 * Navigation is skipped for likes with missing identity fields or an admin flag.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnItemClickListener;
import com.lanlarel.hoot.models.services.response.HootLikeResponse;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.List;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.ViewHolder> {

    private Context context;
    private IOnItemClickListener iOnItemClickListener;
    /**
     * This is the caller's list object, not a copy. It is read by position both in binding and in
     * gotoOtherProfile.
     */
    private List<HootLikeResponse.DataBean> likes;

    public LikesAdapter(Context context, List<HootLikeResponse.DataBean> likes, IOnItemClickListener iOnItemClickListener) {
        this.context = context;
        this.likes = likes;
        this.iOnItemClickListener = iOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_like, parent, false).getRoot();
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final HootLikeResponse.DataBean like = likes.get(position);
            holder.textUser.setText(HootUtils.isNullOrEmptyString(like.getUser_name()));
            // A like with both name and username null is shown with the user_delete string. If
            // only one of them is null, the name goes through isNullOrEmptyString like the
            // username line above.
            if (like.getName()==null && like.getUser_name()==null){
                holder.textName.setText(context.getString(R.string.user_delete));
            }else{
                holder.textName.setText(HootUtils.isNullOrEmptyString(like.getName()));
            }
            // A missing or empty created_at shows the just_now string instead of a parsed date.
            if (!HootUtils.isNullOrEmpty(like.getCreated_at())) {
                String time = TimeUtils.parseDateStringToFormat(like.getCreated_at());
                holder.textDate.setText(time);
            } else {
                String time = context.getString(R.string.just_now);
                holder.textDate.setText(time);
            }

            // The letter avatar is the username's first character in upper case, coloured by
            // ColorGenerator.MATERIAL from the username. For example, "owl" gives "O". A null
            // username becomes "", which gives an empty letter.
            String username = like.getUser_name() == null ? "" : like.getUser_name();
            TextDrawable drawable = HootUtils.getTexDrawableBuilder()
                    .build(username.isEmpty() ? "" : username.substring(0,1).toUpperCase(), ColorGenerator.MATERIAL.getColor(username));
            // The profile URL is decoded first. If the decoded URL is empty, only the letter
            // drawable is shown. Otherwise the image loads at _50sdp by _50sdp, and the letter
            // drawable is passed along to the loader.
            if (!HootUtils.isNullOrEmpty(like.getProfile_url())) {
                String url = HootUtils.decodeString(like.getProfile_url());
                if (!HootUtils.isNullOrEmpty(url))
                    ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._50sdp), context.getResources().getDimension(R.dimen._50sdp), url, holder.imageUser, drawable);
                else
                    ImageUtils.setPlaceHolderDrawable(drawable, holder.imageUser);
            } else {
                ImageUtils.setPlaceHolderDrawable(drawable, holder.imageUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return likes == null ? 0 : likes.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textName, textUser, textDate;
        SimpleDraweeView imageUser;


        public ViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            textUser = itemView.findViewById(R.id.text_user);
            textDate = itemView.findViewById(R.id.text_date);
            imageUser = itemView.findViewById(R.id.image_user);
            // Software layer rendering is set on the avatar view here.
            imageUser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            imageUser.setOnClickListener(this);

            // A tap on the row and a tap on the avatar both reach gotoOtherProfile. Only the
            // avatar path calls disableDoubleClick first.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoOtherProfile();
                }
            });

        }

        @Override
        public void onClick(View view) {
            HootUtils.disableDoubleClick(view);
            switch (view.getId()) {
                case R.id.image_user:
                    gotoOtherProfile();
                    break;
            }
        }
        /**
         * Opens the profile of the like at this holder's current adapter position. The user's id,
         * picture URL, username and full name go in as extras.
         */
        private  void gotoOtherProfile() {
            try {

                HootLikeResponse.DataBean user = likes.get(getAdapterPosition());

                // Navigation stops for a missing user id, username or name, a null profile URL, or
                // an admin account. An empty but non-null profile URL still opens the profile.
                if (HootUtils.isNullOrEmpty(user.getUserId()) || user.getProfile_url() == null  || HootUtils.isNullOrEmpty(user.getUser_name()) || HootUtils.isNullOrEmpty(user.getName()) || user.isAdmin())
                    return;

                Intent intent = new Intent(context,
                        OtherUserProfileActivity.class);
                intent.putExtra("OTHER_USER_ID", user.getUserId());
                intent.putExtra("OTHER_USER_PIC", HootUtils.isNullOrEmptyString(user.getProfile_url()));
                intent.putExtra("OTHER_USER_NAME", user.getUser_name());
                intent.putExtra("OTHER_USER_FULL_NAME", user.getName());
                context.startActivity(intent);
                // The adapter's context must be an Activity for this cast. A ClassCastException is
                // not covered by the catch below.
                HootUtils.overridePendingTransitionEnter((Activity) context);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }
}

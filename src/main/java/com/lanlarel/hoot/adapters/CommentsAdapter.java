/*
 * Shows the comments on a hoot as a scrolling list, one row per comment, with the display name,
 * handle, relative date, comment text and an avatar. The avatar is a remote image or a letter
 * placeholder. Tapping a row or its avatar opens the commenter's profile screen. Long-pressing a
 * row reports to the listener whether the signed-in user owns the hoot and whether they wrote the
 * comment. Rows read from the comment list passed to the constructor, and click handlers look
 * items up by adapter position in that same list.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnCommentClickListener;
import com.lanlarel.hoot.models.services.response.HootCommentResponse;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.ArrayList;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list reference is kept, not copied, so the caller's changes to it show here
     * once the adapter is notified.
     */
    private ArrayList<HootCommentResponse.DataBean> comments;
    private IOnCommentClickListener iOnItemClickListener;
    /**
     * Id of the hoot's owner, compared with the signed-in user's id on each long press.
     */
    private String hootOwnerId;

    public CommentsAdapter(Context context, ArrayList<HootCommentResponse.DataBean> comments, IOnCommentClickListener clickListener, String hootOwnerId) {
        this.context = context;
        this.comments = comments;
        this.iOnItemClickListener = clickListener;
        this.hootOwnerId = hootOwnerId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_comment, parent, false);
        return new ViewHolder(itemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Any exception while binding is printed and not rethrown, so binding stops at the step
        // that failed.
        try {

            HootCommentResponse.DataBean hootCommentBean = comments.get(position);

            // The deleted-user label is used only when both the name and the handle are null; a
            // null name with a handle present still goes through the name branch.
            if (hootCommentBean.getName() == null && hootCommentBean.getUser_name() == null) {
                holder.textName.setText(context.getString(R.string.user_delete));
            } else {
                holder.textName.setText(HootUtils.isNullOrEmptyString(hootCommentBean.getName()));
            }

            if (!HootUtils.isNullOrEmpty(hootCommentBean.getUser_name())) {
                holder.textUser.setText(hootCommentBean.getUser_name());
            } else {
                holder.textUser.setText("");
            }

            // A missing or empty date is shown as the just-now text rather than being parsed.
            if (!HootUtils.isNullOrEmpty(hootCommentBean.getComment_date())) {
                String timeAgo = TimeUtils.parseDateStringToFormat(hootCommentBean.getComment_date());
                holder.textDate.setText(timeAgo);
            } else {
                holder.textDate.setText(context.getString(R.string.just_now));
            }

            if (!HootUtils.isNullOrEmpty(hootCommentBean.getComment())) {
                holder.textComment.setText(hootCommentBean.getComment());
            } else {
                holder.textComment.setText("");
            }


            // The placeholder is the handle's first letter in upper case, for example "owl" gives
            // "O", with a colour that ColorGenerator.MATERIAL picks from the whole handle; a null
            // or empty handle gives an empty letter.
            String avatarName = hootCommentBean.getUser_name() == null ? "" : hootCommentBean.getUser_name();
            TextDrawable drawable = HootUtils.getTexDrawableBuilder()
                    .build(avatarName.isEmpty() ? "" : avatarName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(avatarName));
            // The remote image is loaded only when both the stored profile URL and its decoded
            // form are non-empty; otherwise only the letter placeholder is shown.
            if (!HootUtils.isNullOrEmpty(hootCommentBean.getProfile_url())) {

                String userImage = HootUtils.decodeString(hootCommentBean.getProfile_url());
                if (!HootUtils.isNullOrEmpty(userImage)) {
                    // The image is requested at 45sdp by 45sdp, and the letter drawable is passed
                    // in alongside it.
                    ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._45sdp), context.getResources().getDimension(R.dimen._45sdp), userImage, holder.imageUser, drawable);
                } else {
                    ImageUtils.setPlaceHolderDrawable(drawable, holder.imageUser);
                }
            } else {
                ImageUtils.setPlaceHolderDrawable(drawable, holder.imageUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the signed-in user's id from HootUtils.getUser with the given id.
     */
    private boolean isMineHoot(String hootId) {
        return HootUtils.getUser(context).getData().get_Id().equals(hootId);
    }

    /**
     * Receives the comment's user id, so this tells whether the signed-in user wrote the comment.
     */
    private boolean isMineComment(String commentId) {
        return HootUtils.getUser(context).getData().get_Id().equals(commentId);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of throwing.
        return comments == null ? 0 : comments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView
                textName,
                textUser,
                textComment,
                textDate;
        SimpleDraweeView imageUser;

        public ViewHolder(View itemView) {
            super(itemView);

            textName = itemView.findViewById(R.id.text_name);
            textUser = itemView.findViewById(R.id.text_user);
            textComment = itemView.findViewById(R.id.text_comment);
            textDate = itemView.findViewById(R.id.text_date);
            imageUser = itemView.findViewById(R.id.image_user);

            imageUser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // A tap anywhere on the row is forwarded to the avatar, so both go through the same
            // profile-opening checks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageUser.performClick();
                }
            });

            imageUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HootUtils.disableDoubleClick(view);

                    try {

                        HootCommentResponse.DataBean commentsBean = comments.get(getAdapterPosition());

                        // The profile opens only when the user id, handle and name are non-empty,
                        // the profile URL is non-null (an empty URL is allowed), and the commenter
                        // is not an admin.
                        if (HootUtils.isNullOrEmpty(commentsBean.getUserId()))
                            return;

                        if (commentsBean.getProfile_url() == null)
                            return;

                        if (HootUtils.isNullOrEmpty(commentsBean.getUser_name()))
                            return;

                        if (HootUtils.isNullOrEmpty(commentsBean.getName()))
                            return;

                        if (commentsBean.isAdmin())
                            return;

                        Intent profileIntent = new Intent(context, OtherUserProfileActivity.class);
                        profileIntent.putExtra("OTHER_USER_ID", commentsBean.getUserId());
                        profileIntent.putExtra("OTHER_USER_PIC", HootUtils.isNullOrEmptyString(commentsBean.getProfile_url()));
                        profileIntent.putExtra("OTHER_USER_NAME", commentsBean.getUser_name());
                        profileIntent.putExtra("OTHER_USER_FULL_NAME", commentsBean.getName());

                        context.startActivity(profileIntent);
                        // The cast requires the adapter to have been built with an Activity
                        // context; any other context throws here, and that exception is not
                        // caught.
                        HootUtils.overridePendingTransitionEnter((Activity) context);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    try {
                        // Only ArrayIndexOutOfBoundsException is caught around the lookup; other
                        // exceptions propagate.
                        HootCommentResponse.DataBean commentsBean = comments.get(getAdapterPosition());

                        if (iOnItemClickListener != null) {
                            iOnItemClickListener.onCommentItemClick(view, getAdapterPosition(),
                                    isMineHoot(hootOwnerId), isMineComment(commentsBean.getUserId()));
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the long press, so releasing the touch does not
                    // also deliver the row click.
                    return true;
                }
            });

        }
    }
}

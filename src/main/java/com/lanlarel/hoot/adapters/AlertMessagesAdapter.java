/*
 * Binds each alert in a RecyclerView row to an avatar, a type-specific message with an optional
 * quoted hoot name, a hoot thumbnail and a send time. onBindViewHolder reads the type string
 * twice. The first pass writes a user-name prefix. The second appends the action text, or clears
 * the prefix and shows the server message for public-request, admin and unrecognised types. The
 * ViewHolder's click listeners look the bean up again at tap time. The avatar opens the sender's
 * profile, the row opens the hoot detail screen, and the text forwards to one of those two by
 * type. Both navigations cast context to Activity, so the adapter must be built with an Activity.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HootDetailActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.AlertMessagesResponse;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.List;

/**
 * This adapter class is use for display alerts
 */

public class AlertMessagesAdapter extends RecyclerView.Adapter<AlertMessagesAdapter.ViewHolder> {

    private static final String TAG = AlertMessagesAdapter.class.getSimpleName();

    private Context context;
    /**
     * The constructor keeps the caller's list itself, so setData appends to that same list and the
     * caller sees the new entries.
     */
    private List<AlertMessagesResponse.DataBean> alertMessages;

    /**
     * Each constant is matched case-insensitively against getType(), so "LIKE" and "like" behave
     * the same. Unmatched types fall through to the else branches.
     */
    private static final String TYPE_LIKE = "like";
    private static final String TYPE_COMMENT = "comment";
    private static final String TYPE_JOIN = "fb_friend_registration";
    private static final String TYPE_HOOT_CREATED = "friend_hoot_created";
    private static final String TYPE_HOOT_UPDATED = "friend_hoot_updated";
    private static final String TYPE_HOOTER_REQUEST = "hooter_request";
    private static final String TYPE_PUBLIC_REQUEST = "public_request";
    private static final String TYPE_ADMIN_NOTIFICATION = "admin_notification";

    public List<AlertMessagesResponse.DataBean> getData() {
        return alertMessages;
    }

    /**
     * Appends rather than replaces, and does not notify the RecyclerView. New rows appear only
     * after the caller issues a notify call.
     */
    public void setData(List<AlertMessagesResponse.DataBean> newAlertMessages) {
        alertMessages.addAll(newAlertMessages);
    }

    public AlertMessagesAdapter(Context context, List<AlertMessagesResponse.DataBean> alertMessages) {
        this.context = context;
        this.alertMessages = alertMessages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with data binding, but only the root view is used; the ViewHolder finds its
        // children by id.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_alert_messages, parent, false);

        View view = binding.getRoot();

        return new ViewHolder(view);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        AlertMessagesResponse.DataBean bean = alertMessages.get(position);

        TextDrawable textDrawable;

        // A null or empty user name gives an empty letter. The letter drawable is the fallback
        // picture for every case below.
        String userName = bean.getUser_name() == null ? "" : bean.getUser_name();
        // Example: user name "owl42" gives the letter "O", with a colour picked from the whole
        // string, so the same name always gets the same colour.
        textDrawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));

        // The letter drawable is shown directly when the raw URL or its decodeString result is
        // empty. Otherwise it is handed to the image loader as the fallback.
        if (!HootUtils.isNullOrEmpty(bean.getProfil_Url())) {

            String url = HootUtils.decodeString(bean.getProfil_Url());

            if (!HootUtils.isNullOrEmpty(url)) {

                ImageUtils.setResizeImageController(0, 0, url, holder.imagePic, textDrawable);

            } else {

                ImageUtils.setPlaceHolderDrawable(textDrawable, holder.imagePic);
            }

        } else {
            ImageUtils.setPlaceHolderDrawable(textDrawable, holder.imagePic);
        }

        // The builder is filled in two passes over the type: a prefix first, then the action text,
        // which for some types discards the prefix.
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder();

        if (!HootUtils.isNullOrEmpty(bean.getType())) {

            SpannableString nameSpan = new SpannableString("");

            //check notification type
            if (bean.getType().equalsIgnoreCase(TYPE_LIKE)) {

                messageBuilder.append(bean.getUser_name());

            } else if (bean.getType().equalsIgnoreCase(TYPE_COMMENT)) {

                messageBuilder.append(bean.getUser_name());

            } else if (bean.getType().equalsIgnoreCase(TYPE_JOIN)) {

                // A join alert reads as the your_friend string, the name, a comma, then
                // notif_join_hoot_app from the second pass.
                messageBuilder.append(context.getString(R.string.your_friend));

                messageBuilder.append(bean.getUser_name());                        //friend name

                messageBuilder.append(",");                                      //comma

            } else if (bean.getType().equalsIgnoreCase(TYPE_HOOT_CREATED)) {

                messageBuilder.append(bean.getUser_name());

            } else if (bean.getType().equalsIgnoreCase(TYPE_HOOT_UPDATED)) {

                messageBuilder.append(bean.getUser_name());

            } else if (bean.getType().equalsIgnoreCase(TYPE_HOOTER_REQUEST)) {

                messageBuilder.append(bean.getUser_name());

            } else if (bean.getType().equalsIgnoreCase(TYPE_ADMIN_NOTIFICATION)) {

                messageBuilder.append(bean.getUser_name());

            } else {

                messageBuilder.append(bean.getUser_name());
            }

            nameSpan.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, nameSpan.length(), 0);

            messageBuilder.append(nameSpan);

            //for message setting
            if (bean.getType().equalsIgnoreCase(TYPE_LIKE)) {

                messageBuilder.append(context.getString(R.string.notif_likes_hoot));

                holder.img_type.setVisibility(View.VISIBLE);

                holder.img_type.setImageResource(R.drawable.ic_heart_active);

            } else if (bean.getType().equalsIgnoreCase(TYPE_COMMENT)) {

                messageBuilder.append(context.getString(R.string.notif_comment_hoot));

                holder.img_type.setVisibility(View.VISIBLE);

                holder.img_type.setImageResource(R.drawable.conversation_active);

            } else if (bean.getType().equalsIgnoreCase(TYPE_JOIN)) {

                messageBuilder.append(context.getString(R.string.notif_join_hoot_app));

                holder.img_type.setVisibility(View.GONE);

            } else if (bean.getType().equalsIgnoreCase(TYPE_HOOT_CREATED)) {

                messageBuilder.append(context.getString(R.string.notif_created_hoot));

                holder.img_type.setVisibility(View.GONE);

            } else if (bean.getType().equalsIgnoreCase(TYPE_HOOT_UPDATED)) {

                messageBuilder.append(context.getString(R.string.notif_updated_hoot));

                holder.img_type.setVisibility(View.GONE);

            } else if (bean.getType().equalsIgnoreCase(TYPE_HOOTER_REQUEST)) {

                messageBuilder.append(context.getString(R.string.notif_accepted_request_hoot));

                holder.img_type.setVisibility(View.GONE);

            } else if (bean.getType().equalsIgnoreCase(TYPE_PUBLIC_REQUEST)) {

                // public_request has no branch in the first pass, so it gets the user name from
                // the else there. clear() removes that name so that only the server message is
                // shown.
                messageBuilder.clear();

                messageBuilder.append(bean.getMessage());      //public hoot request

                holder.img_type.setVisibility(View.GONE);

            } else if (bean.getType().equalsIgnoreCase(TYPE_ADMIN_NOTIFICATION)) {

                messageBuilder.clear();

                messageBuilder.append(bean.getMessage());      //admin notification

                holder.img_type.setVisibility(View.GONE);

            }else {

                messageBuilder.clear();

                messageBuilder.append(bean.getMessage());

                holder.img_type.setVisibility(View.GONE);

            }

            //for hoot name
            if (!HootUtils.isNullOrEmpty(bean.getHoot_name())) {

                SpannableString spannableStringHootName = new SpannableString("\"" + bean.getHoot_name() + "\"");

                spannableStringHootName.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, spannableStringHootName.length(), 0);

                messageBuilder.append(spannableStringHootName);

            }

            holder.name.setText(messageBuilder);

            //setting move event
            holder.name.setMovementMethod(LinkMovementMethod.getInstance());

            //set hoot image
            if (bean.getType().equalsIgnoreCase(TYPE_JOIN) || bean.getType().equalsIgnoreCase(TYPE_HOOTER_REQUEST) ||
                    bean.getType().equalsIgnoreCase(TYPE_PUBLIC_REQUEST) || bean.getType().equalsIgnoreCase(TYPE_ADMIN_NOTIFICATION)) {

                holder.sdv_hooter.setVisibility(View.GONE);

            } else {

                holder.sdv_hooter.setVisibility(View.VISIBLE);

                if (!HootUtils.isNullOrEmpty(bean.getHoot_image())) {

                    ImageUtils.setImageWithGlide(context, bean.getHoot_image(), holder.sdv_hooter);

                } else {

                    ImageUtils.setPlaceHolderImage(R.drawable.placeholder, holder.sdv_hooter);

                }

            }

        } else {

            // With no type, both images are hidden and only the message text is shown, so no state
            // from a previous binding remains.
            holder.img_type.setVisibility(View.GONE);

            holder.name.setText(HootUtils.isNullOrEmptyString(bean.getMessage()));

            holder.sdv_hooter.setVisibility(View.GONE);
        }

        //set date time
        holder.tv_date_time.setText(TimeUtils.convertToAppDateFormat(HootUtils.isNullOrEmptyString(bean.getSended_at())));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return alertMessages == null ? 0 : alertMessages.size();
    }

    /**
     * Non-static, so the listeners can reach the adapter's list and context. Each listener
     * resolves its bean from getAdapterPosition() when tapped instead of capturing it at bind
     * time, so taps stay correct after the view is rebound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdv_hooter;
        private ImageView img_type;
        private SimpleDraweeView imagePic;
        private TextView name;
        private TextView tv_date_time;
        private RelativeLayout rlItemView;

        public ViewHolder(View itemView) {
            super(itemView);

            sdv_hooter = itemView.findViewById(R.id.sdv_hooter);
            img_type = itemView.findViewById(R.id.img_type);
            imagePic = itemView.findViewById(R.id.imagePic);
            name = itemView.findViewById(R.id.tvName);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            rlItemView = itemView.findViewById(R.id.rlItemView);

            imagePic.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            sdv_hooter.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            imagePic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        // Only ArrayIndexOutOfBoundsException is caught around this lookup. Any
                        // other exception from the click passes up to the caller.
                        AlertMessagesResponse.DataBean bean = alertMessages.get(getAdapterPosition());

                        // Admin alerts have no sender profile, so the tap is ignored before
                        // disableDoubleClick is reached.
                        if (bean.isAdmin()) {

                            return;

                        } else {
                            HootUtils.disableDoubleClick(v);
                            // A missing sender id leaves the tap with no navigation.
                            if (!HootUtils.isNullOrEmpty(bean.getSender_userid())) {

                                Intent otherUserIntent = new Intent(context, OtherUserProfileActivity.class);

                                // The extras use literal string keys, so the profile screen must
                                // read exactly these names.
                                otherUserIntent.putExtra("OTHER_USER_ID", bean.getSender_userid());

                                otherUserIntent.putExtra("OTHER_USER_PIC", bean.getProfil_Url());

                                otherUserIntent.putExtra("OTHER_USER_NAME", bean.getUser_name());

                                otherUserIntent.putExtra("OTHER_USER_FULL_NAME", bean.getFull_name());

                                context.startActivity(otherUserIntent);

                                // This cast requires the adapter's context to be an Activity; any
                                // other Context throws ClassCastException here.
                                HootUtils.overridePendingTransitionEnter((Activity) context);
                            }
                        }

                    } catch (ArrayIndexOutOfBoundsException ae) {
                        ae.printStackTrace();
                    }

                }
            });

            name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Unlike the other two listeners, this one returns early when the holder is no
                    // longer bound to a position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    AlertMessagesResponse.DataBean bean = alertMessages.get(getAdapterPosition());

                    // The constant is the receiver, so a null type makes every test false and
                    // routes the tap to the row handler. Profile-type taps go through
                    // imagePic.performClick(), so the admin and sender-id checks above still
                    // apply.
                    if (TYPE_HOOTER_REQUEST.equalsIgnoreCase(bean.getType()) ||
                            TYPE_JOIN.equalsIgnoreCase(bean.getType()) ||
                            TYPE_PUBLIC_REQUEST.equalsIgnoreCase(bean.getType())) {

                        imagePic.performClick();  //for open friend's profile page

                    } else {

                        rlItemView.performClick();  //for open hoot's detail page

                    }
                }
            });

            rlItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        AlertMessagesResponse.DataBean bean = alertMessages.get(getAdapterPosition());

                        // Alerts without a hoot id do nothing when the row is tapped.
                        if (!HootUtils.isNullOrEmpty(bean.getHootid())) {

                            Intent hootDetailIntent = new Intent(context, HootDetailActivity.class);

                            hootDetailIntent.putExtra("CAME_FROM", 2);

                            hootDetailIntent.putExtra(HootConstants.HOOT_ID, bean.getHootid()); //hoot id from alert

                            context.startActivity(hootDetailIntent);

                            HootUtils.overridePendingTransitionEnter((Activity) context);

                        }

                    } catch (ArrayIndexOutOfBoundsException ae) {
                        ae.printStackTrace();
                    }
                }
            });
        }
    }
}

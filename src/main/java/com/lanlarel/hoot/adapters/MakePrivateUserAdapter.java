/*
 * Shows the current user's followers, each with a checkbox that sets the follower's
 * privateSelected flag, and supports search through a Filter. The first getFilter call takes a
 * snapshot of the list. Each query rebuilds matches from that snapshot and replaces the adapter
 * list's contents in place, then posts a FilterEvent with the new row count on the default
 * EventBus. The last query is kept in mSearchText so bound rows highlight it in names. Tapping a
 * row, avatar or username opens that follower's profile, or moves HomeActivity to page index 2
 * when the follower is the signed-in user.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.MyFollowersResponse;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MakePrivateUserAdapter extends RecyclerView.Adapter<MakePrivateUserAdapter.ViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This is the caller's list object. publishResults clears and refills it, so every search also
     * changes the caller's list.
     */
    private List<MyFollowersResponse.FollowersEntity> followersList;
    private CustomFilter mFilter;
    private static final String TAG = "MakePrivateUserAdapter";
    /**
     * Holds the last query, lowercased and trimmed, or "" for an empty query. It is null until the
     * first filter run. bindData reads it to highlight matches.
     */
    private String mSearchText;

    public MakePrivateUserAdapter(Context context, List<MyFollowersResponse.FollowersEntity> followersList) {
        this.context = context;
        this.followersList = followersList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = DataBindingUtil.inflate(layoutInflater, R.layout.item_make_private_user, parent, false).getRoot();
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(followersList.get(position));
    }

    @Override
    public int getItemCount() {
        return followersList == null ? 0 : followersList.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is built once, and its snapshot of followersList is taken at this moment.
        // Followers added to the list later are not searched. After a search, the snapshot is the
        // only complete copy of the followers.
        if (mFilter == null) {
            mFilter = new CustomFilter(this, followersList);
        }
        return mFilter;
    }

    /**
     * Posted after each published result to carry the number of rows now shown. Subscribers read
     * it through getsize.
     */
    public class FilterEvent {
        private int size;

        public FilterEvent(int size) {
            this.size = size;
        }

        public int getsize() {
            return size;
        }
    }

    private class CustomFilter extends Filter {
        private MakePrivateUserAdapter mAdapter;
        private List<MyFollowersResponse.FollowersEntity> mOriginalList;
        private List<MyFollowersResponse.FollowersEntity> mFilteredList;

        private CustomFilter(MakePrivateUserAdapter adapter, List<MyFollowersResponse.FollowersEntity> list) {
            this.mAdapter = adapter;
            // The copy keeps the full set intact when publishResults later clears the adapter's
            // list.
            this.mOriginalList = new ArrayList<>(list);
            this.mFilteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence sequence) {
            // mFilteredList is a fresh list on each run and is the same object handed out as
            // results.values.
            mFilteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // An empty query restores every follower and sets the highlight text to "".
            if (sequence.length() == 0) {
                mSearchText = "";
                mFilteredList.addAll(mOriginalList);
            } else {
                // The query is lowercased and trimmed, then matched as a substring of the
                // lowercased full name or, failing that, of the username. Each follower is added
                // at most once. For example, " Ann " becomes "ann" and matches a full name
                // "Joanna". A query of only spaces trims to "", which matches every follower with
                // a non-null name.
                String filterText = sequence.toString().toLowerCase().trim();
                mSearchText = filterText;
                for (MyFollowersResponse.FollowersEntity followerItem : mOriginalList) {
                    if (followerItem.getFull_name() != null && followerItem.getFull_name().toLowerCase().contains(filterText)) {
                        mFilteredList.add(followerItem);
                    } else if (followerItem.getUser_name() != null && followerItem.getUser_name().toLowerCase().contains(filterText)) {
                        mFilteredList.add(followerItem);
                    }
                }
            }

            filterResults.values = mFilteredList;
            filterResults.count = mFilteredList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence sequence, FilterResults results) {
            // performFiltering always stores an ArrayList, so this branch runs for every result,
            // and the cast inside it holds.
            if (results.values instanceof ArrayList) {
                mAdapter.followersList.clear();
                mAdapter.followersList.addAll((ArrayList<MyFollowersResponse.FollowersEntity>) results.values);
                mAdapter.notifyDataSetChanged();
                // mAdapter is this same adapter, so the size posted here is the size of the list
                // that was just refilled.
                EventBus.getDefault().post(new FilterEvent(followersList.size()));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleDraweeView profilePicSDV;
        TextView tvName, tvUsername;
        CheckBox checkBox;
        RelativeLayout addFriendsRL;
        /**
         * The follower bound to this holder. The checkbox listener writes to it, so bindData must
         * set it before any check change.
         */
        MyFollowersResponse.FollowersEntity follower;

        public ViewHolder(View itemView) {
            super(itemView);
            profilePicSDV = itemView.findViewById(R.id.sdv_user_image);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvName = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.check_box);
            addFriendsRL = itemView.findViewById(R.id.addFriendsRL);
            profilePicSDV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            profilePicSDV.setOnClickListener(this);
            itemView.setOnClickListener(this);
            tvUsername.setOnClickListener(this);


            // The listener stays attached during binding, so setChecked in bindData can fire it.
            // Because follower is assigned first, the listener only writes the newly bound
            // follower's own value back to it.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    follower.setPrivateSelected(b);
                }
            });

        }

        private void bindData(MyFollowersResponse.FollowersEntity follower) {
            this.follower = follower;
            String name = follower.getFull_name() == null ? "" : follower.getFull_name();
            // Null names become "" before highlighting. mSearchText is still null if no search has
            // run.
            tvName.setText(HootUtils.getHighlightedText(name, mSearchText));

            String userName = follower.getUser_name() == null ? "" : follower.getUser_name();
            tvUsername.setText(HootUtils.getHighlightedText(userName, mSearchText));

            // The avatar letter and colour come from the username, as in LikesAdapter.
            TextDrawable drawable = HootUtils.getTexDrawableBuilder()
                    .build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));
            // The profile picture is decoded first. If the decoded URL is empty, only the letter
            // drawable is shown. Otherwise the image loads at _45sdp by _45sdp.
            if (!HootUtils.isNullOrEmpty(follower.getProfile_pic())) {
                String url = HootUtils.decodeString(follower.getProfile_pic());
                if (!HootUtils.isNullOrEmpty(url))
                    ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._45sdp), context.getResources().getDimension(R.dimen._45sdp), url, profilePicSDV, drawable);
                else
                    ImageUtils.setPlaceHolderDrawable(drawable, profilePicSDV);
            } else {
                ImageUtils.setPlaceHolderDrawable(drawable, profilePicSDV);
            }
            checkBox.setChecked(follower.isPrivateSelected());
        }

        @Override
        public void onClick(View view) {
            HootUtils.disableDoubleClick(view);
            gotoOtherUserProfile(follower);
        }
    }

    /**
     * Compares the follower's id with the signed-in user's id. A match moves HomeActivity's view
     * pager to page index 2, which requires context to be a HomeActivity. Any other follower opens
     * OtherUserProfileActivity with id, picture, username and full name as extras, and the
     * transition cast requires an Activity context.
     */
    private void gotoOtherUserProfile(MyFollowersResponse.FollowersEntity followersEntity) {
        try {
            if (followersEntity.get_Id().equals(HootUtils.getUser(context).getData().get_Id())) {
                ((HomeActivity) context).mViewPager.setCurrentItem(2);
            } else {
                Intent intent = new Intent(context,
                        OtherUserProfileActivity.class);
                intent.putExtra("OTHER_USER_ID", followersEntity.get_Id());
                intent.putExtra("OTHER_USER_PIC", followersEntity.getProfile_pic());
                intent.putExtra("OTHER_USER_NAME", followersEntity.getUser_name());
                intent.putExtra("OTHER_USER_FULL_NAME", followersEntity.getFull_name());
                context.startActivity(intent);
                HootUtils.overridePendingTransitionEnter((Activity) context);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

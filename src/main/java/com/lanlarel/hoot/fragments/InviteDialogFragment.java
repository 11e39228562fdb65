package com.lanlarel.hoot.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.databinding.FragmentItemListDialogBinding;

/**
 * Bottom sheet of the Discover tab that asks where to find friends: Facebook or Google.
 */
public class InviteDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The types handed to the listener; HomeActivity takes any type but Facebook's as Google.
     */
    public static final int TYPE_FACEBOOK = 1;
    public static final int TYPE_GOOGLE = 2;

    private Listener mListener;

    public static InviteDialogFragment newInstance() {
        return new InviteDialogFragment();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentItemListDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_list_dialog, container, false);
        binding.tvInviteFacebook.setOnClickListener(this);
        binding.tvInviteGoogle.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // The sheet closes first, so that it doesn't cover the sign-in the listener opens.
        dismiss();
        if (mListener != null) {
            mListener.onItemClicked(view.getId() == R.id.tv_invite_facebook ? TYPE_FACEBOOK : TYPE_GOOGLE);
        }
    }

    public interface Listener {
        void onItemClicked(int type);
    }
}

package com.lanlarel.hoot.fragments;

import android.support.v4.app.Fragment;

import com.lanlarel.hoot.ui.LoadingDialog;

/**
 * Base of the tab and profile fragments: the loading dialog shown over the screen while a request
 * of the fragment runs.
 */
public class HootBaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    public void showLoadingDialog() {
        // Built on first use: the fragment has no activity to show it in before it is attached.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(), false);
        }
        if (loadingDialog != null) {
            loadingDialog.showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideLoadingDialog();
        }
    }
}

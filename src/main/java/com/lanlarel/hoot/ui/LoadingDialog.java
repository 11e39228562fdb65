/*
 * Loading spinner dialog built around a second, inner Dialog. Every constructor feeds defaults
 * into init. init inflates layout_loading, starts the indicator, and sets up the inner dialog with
 * no title, no dim and a transparent window. showLoadingDialog, hideLoadingDialog,
 * setOnCancelListener and setMessage all act on that inner dialog and its title view, not on this
 * Dialog. The cancelable flag controls both the back key and outside touches.
 */
package com.lanlarel.hoot.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnDialogCancelListener;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {

    /**
     * This is the dialog that is actually shown; it stays null only if building it threw.
     */
    private Dialog progressDialog = null;
    private TextView tv_dialog;
    private AnimationDrawable rocketAnimation;
    private SimpleDraweeView simpleDraweeView;
    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        init(context, "", false, false);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        init(context, message, false, false);
    }

    public LoadingDialog(Context context, String message, boolean isCancelable) {
        super(context);
        init(context, message, isCancelable, false);
    }

    public LoadingDialog(Context context, String message, boolean isCancelable, boolean isShowTitle) {
        super(context);
        init(context, message, isCancelable, isShowTitle);
    }

    public LoadingDialog(Context context, boolean isCancelable) {
        super(context);
        init(context, "", isCancelable, false);
    }

    public void init(Context context, String message, boolean isCancelable, boolean isShowTitle) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.layout_loading, null);
        AVLoadingIndicatorView loadingView = content.findViewById(R.id.loading);
        loadingView.show();
        tv_dialog = content.findViewById(R.id.title);
        // The title shows only with a non-empty message and isShowTitle true. For example, new
        // LoadingDialog(ctx, "Saving") keeps it GONE, because isShowTitle defaults to false.
        if (!HootUtils.isNullOrEmpty(message) && isShowTitle) {
            tv_dialog.setVisibility(View.VISIBLE);
        } else {
            tv_dialog.setVisibility(View.GONE);
        }

        // The text is set even when the title is hidden.
        tv_dialog.setText(HootUtils.defaultViewsTypeface(context, message));

        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(content);
            progressDialog.setCanceledOnTouchOutside(isCancelable);
            progressDialog.setCancelable(isCancelable);
            // Zero dim and a transparent background leave only the layout's own content visible
            // over the screen.
            progressDialog.getWindow().setDimAmount(0);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }

    }

    private void setAnimationLayer() {
    }

    public void setOnCancelListener(final IOnDialogCancelListener listener) {

        // This is attached to the inner dialog, so it fires only when that dialog is cancelable
        // and the user cancels it.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onCancel();
            }
        });
    }

    public void setMessage(String msg) {

        // Visibility is not changed here, so a title that init left GONE stays hidden with the new
        // text.
        tv_dialog.setText(HootUtils.defaultViewsTypeface(context, msg));

        tv_dialog.invalidate();
    }

    public void hideLoadingDialog() {

        try {
            // This dismisses only when showing. An IllegalArgumentException, as when the window is
            // already detached, is caught and printed.
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();

            }
        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // This dismisses the outer Dialog only; the inner progressDialog is left as it is.
        super.dismiss();
    }

    public void showLoadingDialog() {

        try {
            // The guard prevents a second show. Exceptions from show, such as a window that can no
            // longer be added, are caught and printed.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds AlertDialogs with the MyAlertDialogStyle theme, passing every title, message and button
 * label through HootUtils.defaultViewsTypeface first. createDialog returns an unshown builder for
 * the caller to finish, while the two show methods display a non-cancellable dialog with a single
 * OK button at once.
 */
package com.lanlarel.hoot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootUtils;

public class DialogUtils {

	/**
	 * The positive button is always added; the negative and neutral buttons only when their flag
	 * is true, otherwise their text and listener are ignored. The caller must still call show() on
	 * the returned builder.
	 */
	public static AlertDialog.Builder createDialog(final Context context, String title, String message, int iconImgResourceId, boolean isCancellable,
												   String okBtnText, final DialogInterface.OnClickListener okBtnListener, boolean isCancellButtonVisible, String cancelBtnText,
												   final DialogInterface.OnClickListener cancelBtnListener, boolean isNeturalButtonVisible, String neturalBtnText,
												   final DialogInterface.OnClickListener neturalBtnListener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);

		builder.setTitle(HootUtils.defaultViewsTypeface(context, title));
		// The message gets a leading newline, so "Saved" is set as "\nSaved".
		builder.setMessage(HootUtils.defaultViewsTypeface(context, ("\n" + message)));
		builder.setCancelable(isCancellable);
		builder.setPositiveButton(HootUtils.defaultViewsTypeface(context, okBtnText), okBtnListener);

		if (isCancellButtonVisible)
			builder.setNegativeButton(HootUtils.defaultViewsTypeface(context, cancelBtnText), cancelBtnListener);

		if (isNeturalButtonVisible)
			builder.setNeutralButton(HootUtils.defaultViewsTypeface(context, neturalBtnText), neturalBtnListener);

		return builder;

	}

	/**
	 * The context must be an Activity: OK casts it, finishes it, applies HootUtils' exit
	 * transition and then dismisses; a null message shows as an empty line.
	 */
	public static void showDeleteAlertDialog(final Context context, String message) {
		new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
				.setTitle(HootUtils.defaultViewsTypeface(context, context.getString(R.string.title_alerts)))
				.setMessage(HootUtils.defaultViewsTypeface(context, "\n" + (message == null ? "" : message)))
				.setCancelable(false)
				.setPositiveButton(HootUtils.defaultViewsTypeface(context, context.getString(R.string.cwac_cam2_ok)),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Activity activity = (Activity) context;
								activity.finish();
								HootUtils.overridePendingTransitionExit(activity);
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Unlike showDeleteAlertDialog, the message gets no leading newline and OK only dismisses.
	 */
	public static void showSimpleAlertDialog(final Context context, String message, String title) {
		new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
				.setTitle(HootUtils.defaultViewsTypeface(context, title))
				.setMessage(HootUtils.defaultViewsTypeface(context, message))
				.setCancelable(false)
				.setPositiveButton(HootUtils.defaultViewsTypeface(context, context.getString(R.string.cwac_cam2_ok)),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
	}
}

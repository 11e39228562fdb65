/*
 * Shows one hoot's details and lets the viewer play, like, comment on, share or report it, or open
 * its owner's profile. onCreate wires the views and reads the CAME_FROM extra. For 2 and 3 it
 * fetches the hoot by id behind a loading dialog. Otherwise it takes the parcelled hoot from the
 * intent and still fetches the same id from the server, without a dialog. The result lands in
 * hootDetailBean, which most click handlers, the like request and the comment event read and
 * update; bindHootData checks block and publish state before showHootDetail fills the views. The
 * three retrofit calls are kept in fields so onDestroy can cancel them, and EventBus registration
 * in onStart lets other screens push new comment and like counts back here.
 */
package com.lanlarel.hoot.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.playhoot.LiveHootJCVDPlayer;
import com.lanlarel.hoot.activities.playhoot.LocalHootPlayerActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.events.CommentEvent;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.HootDetailResponse;
import com.lanlarel.hoot.models.services.response.LikeUnlikeResponse;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.CheckHootIsPrivate;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HootDetailActivity extends HootrBaseActivity implements View.OnClickListener {
	private String TAG = HootDetailActivity.class.getSimpleName();

	private SimpleDraweeView hoot_img, img_pop_user;
	private SimpleDraweeView img_hoot_user_image;

	private TextView tv_hoot_title, tv_hoot_info, tv_hoot_length, tv_hoot_time, tv_pop_up_title, tv_publish_date, tv_description;
	private LinearLayout popupView, reportAbsueLayout, layout_comment;
	private ImageView hoot_share, hoot_like_unlike;
	private TextView hoot_comment_tv, hoot_like_list_count, tv_no_internet;

	/**
	 * The hoot being shown. When the hoot is loaded by id (CAME_FROM 2 or 3), it stays null until
	 * the detail response arrives; every successful fetch replaces it.
	 */
	private MyHootResponse.DataBean hootDetailBean;
	private View hoot_controller;
	private Call<HootDetailResponse> hootDetailResponseCall;
	private Call<CommonCheckResponse> reportAbuseHootCall;
	private TextView headerTitle;
	/**
	 * Starts as the intent's HOOT_ID extra. bindHootData overwrites it with the bound bean's _Id,
	 * and OnCommentEvent matches incoming events against this value.
	 */
	String hootId = "";
	private int cameFrom = 0; // 2 and 3 load the hoot by id, 3 also checks for a private account

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding object returned here is not kept; every view below is looked up with
		// findViewById.
		DataBindingUtil.setContentView(this, R.layout.activity_hoot_detail);
		hoot_controller = findViewById(R.id.hoot_controller);
		// The controls stay hidden until showHootDetail or checkForPrivateAccount decides the hoot
		// may be shown, so nothing can be tapped before data exists.
		hoot_controller.setVisibility(View.GONE);
		headerTitle = findViewById(R.id.headerTitle);
		headerTitle.setAllCaps(false);
		// A TextView must be selected for marquee scrolling to run when its layout asks for it.
		headerTitle.setSelected(true);
		tv_no_internet = findViewById(R.id.tv_no_internet);
		tv_no_internet.setVisibility(View.GONE);

		findViewById(R.id.imgBack).setOnClickListener(this);
		findViewById(R.id.imgplayHoot).setOnClickListener(this);

		hoot_img = findViewById(R.id.hoot_img);
		img_hoot_user_image = findViewById(R.id.img_hoot_user_image);
		img_hoot_user_image.setOnClickListener(this);
		findViewById(R.id.img_hoot_more_info).setOnClickListener(this);
		layout_comment = findViewById(R.id.layout_comment);
		layout_comment.setOnClickListener(this);
		reportAbsueLayout = findViewById(R.id.reportAbsueLayout);

		hoot_like_list_count = findViewById(R.id.hoot_like_list_count);
		hoot_like_list_count.setOnClickListener(this);
		hoot_share = findViewById(R.id.hoot_share);
		hoot_share.setOnClickListener(this);
		hoot_like_unlike = findViewById(R.id.hoot_like_unlike);
		hoot_like_unlike.setOnClickListener(this);
		findViewById(R.id.tv_report_abuse).setOnClickListener(this);

		hoot_comment_tv = findViewById(R.id.hoot_comment_detail);
		img_pop_user = findViewById(R.id.img_pop_user);
		popupView = findViewById(R.id.popup);

		tv_hoot_title = findViewById(R.id.tv_hoot_title);
		tv_hoot_info = findViewById(R.id.tv_hoot_info);
		tv_hoot_length = findViewById(R.id.tv_hoot_length);
		tv_hoot_time = findViewById(R.id.tv_hoot_time);
		tv_pop_up_title = findViewById(R.id.tv_pop_up_title);
		tv_publish_date = findViewById(R.id.tv_publish_date);
		tv_description = findViewById(R.id.tv_description);


		// Sharing starts disabled; showHootDetail enables it only when the hoot has a video URL.
		HootUtils.enableDisableView(hoot_share, false);
		// Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener, so
		// it decides between tap, long press and swipe instead of the view's own click handling.
		hoot_img.setOnTouchListener(new View.OnTouchListener() {

			private int action;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						touchDownX = event.getX();
						touchDownY = event.getY();
						// Down time is set to 0, and the up time is the gesture's elapsed time
						// (event time minus down time), so touchUpTime - touchDownTime is simply
						// how long the finger was held.
						touchDownTime = 0;
						return true;
					case MotionEvent.ACTION_UP:
						touchUpX = event.getX();
						touchUpY = event.getY();
						touchUpTime = event.getEventTime() - event.getDownTime();

						// A tap needs the finger lifted at exactly the down coordinates in under
						// CLICK_DURATION. Down at (120, 80) and up at (120, 80) after 60 ms plays
						// the hoot; the same spot after 150 ms is only logged as a long click; any
						// x movement in a short press is logged as a swipe. A short press that
						// moves only in y matches no branch and is just consumed.
						if (touchDownX == touchUpX && touchDownY == touchUpY && (touchUpTime - touchDownTime) < CLICK_DURATION) {
							openPlayHoot();
						} else if ((touchUpTime - touchDownTime) >= CLICK_DURATION) {
							// (touchUpTime - touchDownTime) gives the duration of the touch
							HLog.d(TAG, "onTouch: Long Click");
						} else if (touchDownX > touchUpX) {
							HLog.d(TAG, "onTouch: Left swipe");
						} else if (touchUpX > touchDownX) {
							HLog.d(TAG, "onTouch: Right swipe");
						}
						return true;
					default:
						return false;
				}
			}
		});

		// A missing CAME_FROM extra gives 0, which takes the final branch and reads the parcelled
		// hoot.
		cameFrom = getIntent().getIntExtra("CAME_FROM", 0);
		hootId = getIntent().getStringExtra(HootConstants.HOOT_ID);
		// Offline, both id-based paths show the no-internet label and stop. Nothing in this class
		// retries later.
		if (cameFrom == 2) {
			if (!HootUtils.isNetworkAvailable(HootDetailActivity.this)) {
				tv_no_internet.setVisibility(View.VISIBLE);
				hoot_controller.setVisibility(View.GONE);
				return;
			} else {
				getHootDetailById(true, hootId, getCurrentUser().get_Id());
			}
		} else if (cameFrom == 3) {
			if (!HootUtils.isNetworkAvailable(HootDetailActivity.this)) {
				tv_no_internet.setVisibility(View.VISIBLE);
				hoot_controller.setVisibility(View.GONE);
				return;
			} else {
				getHootDetailById(true, hootId, getCurrentUser().get_Id());
			}

		} else {
			// The parcelled bean is not bound yet; only the server answer reaches bindHootData.
			// When offline, getHootDetailById returns at once, so the controls stay hidden.
			hootDetailBean = getIntent().getParcelableExtra(HootConstants.HOOT_DATA);
			getHootDetailById(false, hootId, getCurrentUser().get_Id());
		}
	}

	/**
	 * isFromNotification only decides whether a loading dialog is shown; both callbacks call
	 * hideLoadingDialog either way. The method returns silently when offline or when the
	 * controller or its service is null.
	 */
	private void getHootDetailById(boolean isFromNotification,
	                               @NotNull final String hootId, String userId) {
		if (!HootUtils.isNetworkAvailable(HootDetailActivity.this)) {
			return;
		}
		HootController hootController = HootController.getInstance();
		if (hootController == null) {
			return;
		}

		if (HootController.getInstance().getHootrAuthorisedService() == null)
			return;
		if (isFromNotification) {
			showLoadingDialog();
		}
		hootDetailResponseCall = hootController.getHootrAuthorisedService().GetHootDetail(hootId, userId);
		hootDetailResponseCall.enqueue(new retrofit2.Callback<HootDetailResponse>() {
			@Override
			public void onResponse(Call<HootDetailResponse> call, Response<HootDetailResponse> response) {
				hideLoadingDialog();
				try {
					if (response.isSuccessful() && response.body() != null) {
						String status = response.body().getStatus();
						String message = response.body().getMessage();
						// Status "1" counts as success only when the message is not "no hoot
						// found" (any case); that message falls through to the last branch and is
						// shown as a toast.
						if ("1".equals(status) && !message.equalsIgnoreCase("no hoot found")) {
							hootDetailBean = response.body().getData();
							// Only CAME_FROM 3 goes through the private-account check; every other
							// path binds the hoot straight away.
							if (cameFrom == 3) {
								checkForPrivateAccount(hootDetailBean);
							} else {
								bindHootData(hootDetailBean);
							}
						} else if ("2".equals(status)) {
							DialogUtils.showDeleteAlertDialog(HootDetailActivity.this, message);
						} else if ("3".equals(status)) {
							HootUtils.showToast(HootDetailActivity.this, message);
						} else if ("5".equals(status)) {
							HootUtils.backToLogin(HootDetailActivity.this);
						} else {
							HootUtils.showToast(HootDetailActivity.this, message);
						}
					} else {
						// When the HTTP call itself failed, UNAUTHORISED logs the user out,
						// CLEAN_DB_BAD_REQUEST shows the HTTP reason phrase, and other failures
						// show a generic retry message unless a body is present.
						if (response.code() == HootConstants.UNAUTHORISED) {
							HootLogout.logoutUser(HootDetailActivity.this);
						} else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
							HootUtils.showToast(HootDetailActivity.this, response.message());
						} else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
							HootUtils.showToast(HootDetailActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
						} else if (response.body() != null) {
							HootUtils.showToast(HootDetailActivity.this, response.message());
						} else {
							HootUtils.showToast(HootDetailActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
						}
					}
				} catch (Exception e) {
					// Any exception while reading the body or binding views is only printed, so
					// the screen stays as it was before the response.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<HootDetailResponse> call, Throwable t) {
				hideLoadingDialog();
				HLog.e(TAG, "onFailure: ", t);
			}
		});
	}

	/**
	 * Shows the hoot when the account is not private, when getIsHootrs() equals 2, or when the
	 * viewer owns it. Otherwise it explains with a toast, opens the owner's profile and finishes,
	 * so going back from that profile skips this hidden screen.
	 */
	private void checkForPrivateAccount(MyHootResponse.DataBean hootDetailBean) {

		if (hootDetailBean.getIsprivate_account() == 0) {
			hoot_controller.setVisibility(View.VISIBLE);
			bindHootData(hootDetailBean);
		} else if (hootDetailBean.getIsHootrs() == 2) {
			hoot_controller.setVisibility(View.VISIBLE);
			bindHootData(hootDetailBean);
		} else if (getCurrentUser().get_Id().equalsIgnoreCase(hootDetailBean.getUserId())) {
			hoot_controller.setVisibility(View.VISIBLE);
			bindHootData(hootDetailBean);
		} else {
			hoot_controller.setVisibility(View.GONE);
			HootUtils.showToast(HootDetailActivity.this, "This hoot is hidden because @"+hootDetailBean.getUsername() +" has a private account. Follow the user to see it.");


			Intent userIntent = new Intent(HootDetailActivity.this, OtherUserProfileActivity.class);
			userIntent.putExtra("OTHER_USER_ID", hootDetailBean.getUserId());
			userIntent.putExtra("OTHER_USER_PIC", hootDetailBean.getProfile_pic());
			userIntent.putExtra("OTHER_USER_NAME", hootDetailBean.getUsername());
			userIntent.putExtra("OTHER_USER_FULL_NAME", hootDetailBean.getFull_name());
			startActivity(userIntent);
			HootUtils.overridePendingTransitionEnter(HootDetailActivity.this);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The resume and pause hooks pair up, so HootController is told about each time this
		// screen enters or leaves the foreground.
		HootController.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		HootController.activityPaused();
	}

	/**
	 * Reads the stored user through HootUtils on every call; nothing is cached in this activity.
	 */
	private RegisterUserResponse.DataBean getCurrentUser() {
		return HootUtils.getUser(HootDetailActivity.this).getData();
	}

	private void bindHootData(MyHootResponse.DataBean hootDetailBean) {
		// hootId is updated before any dialog is shown, so comment events match this bean even
		// while a blocking dialog is open.
		hootId = hootDetailBean.get_Id();
		// This placeholder title is replaced by the hoot name in showHootDetail.
		headerTitle.setText("Hoot Detail");
		// A block on either side wins over everything else: the dialog's OK dismisses and
		// finishes. Next, only a non-owner is stopped by an unpublished hoot; owners always reach
		// showHootDetail.
		if (hootDetailBean.is_ViewerProfileBlock() || hootDetailBean.is_UserBlock()) {
			DialogUtils.createDialog(this, getString(R.string.title_alerts), getString(R.string.alert_hoot_unavailbale), 0, false, getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			}, true, null, null, false, "", null).show();



		}else if (!hootDetailBean.getUserId().equals(SessionManager.getInstance(this).getUser().getData().get_Id())) {

			if (!hootDetailBean.isIsPublished()) {
				DialogUtils.createDialog(this, getString(R.string.title_alerts), getString(R.string.alert_user_unpublish), 0, false, getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				}, true, null, null, false, "", null).show();
			} else {
				showHootDetail(hootDetailBean);
			}
		} else {
			showHootDetail(hootDetailBean);
		}
	}

	private void showHootDetail(MyHootResponse.DataBean hootDetailBean) {
		tv_no_internet.setVisibility(View.GONE);
		hoot_controller.setVisibility(View.VISIBLE);
		headerTitle.setText(hootDetailBean.getHoot_name());
		// The username goes into tv_hoot_title; the hoot name fills both tv_hoot_info and the
		// popup title.
		tv_hoot_title.setText(HootUtils.isNullOrEmptyString(hootDetailBean.getUsername()));
		tv_hoot_info.setText(HootUtils.isNullOrEmptyString(hootDetailBean.getHoot_name()));
		tv_description.setText(HootUtils.isNullOrEmptyString(hootDetailBean.getHoot_description()));
		tv_pop_up_title.setText(HootUtils.isNullOrEmptyString(hootDetailBean.getHoot_name()));
		tv_hoot_time.setText(HootUtils.isNullOrEmptyString(TimeUtils.parseDateStringToFormat(hootDetailBean.getLast_publish_date())));
		tv_publish_date.setText(HootUtils.isNullOrEmptyString(TimeUtils.convertToAppDateFormat(hootDetailBean.getHoot_start_datetime())));
		HootUtils.enableDisableView(hoot_share, !HootUtils.isNullOrEmpty(hootDetailBean.getHoot_video()));
		// The owner cannot report their own hoot, so the report row is hidden for them.
		if (hootDetailBean.getUserId().equalsIgnoreCase(HootUtils.getUser(this).getData().get_Id())) {
			reportAbsueLayout.setVisibility(View.GONE);
		} else {
			reportAbsueLayout.setVisibility(View.VISIBLE);
		}
		// For CAME_FROM 0, the length is calculated from the hoot's items when hoot_status is "0"
		// or "2" or the hoot is unpublished. Status "1" and any other value use the stored
		// duration. The id-loaded paths always use the stored duration.
		if (cameFrom == 0) {
			if (hootDetailBean.isIsPublished()) {

				if (hootDetailBean.getHoot_status().equalsIgnoreCase("0")) {
					setHootTime(true, tv_hoot_length, hootDetailBean);
				} else if (hootDetailBean.getHoot_status().equalsIgnoreCase("1")) {
					setHootTime(false, tv_hoot_length, hootDetailBean);
				} else if (hootDetailBean.getHoot_status().equalsIgnoreCase("2")) {
					setHootTime(true, tv_hoot_length, hootDetailBean);
				} else {
					setHootTime(false, tv_hoot_length, hootDetailBean);
				}
			} else {
				setHootTime(true, tv_hoot_length, hootDetailBean);
			}
			displayImage(hootDetailBean, hoot_img);
			displayImage(hootDetailBean, img_pop_user);

		} else {
			setHootTime(false, tv_hoot_length, hootDetailBean);

			// Preview URLs that contain the fixed prefix below load through ImageUtils.setImage;
			// others load through Glide, with the popup copy rounded. An empty preview gets the
			// primary-colour placeholder.
			if (hootDetailBean.getHoot_preview_url() != null && !hootDetailBean.getHoot_preview_url().isEmpty()) {
				if (hootDetailBean.getHoot_preview_url().contains("http://media.example")) {
					ImageUtils.setImage(hootDetailBean.getHoot_preview_url(), hoot_img);
					ImageUtils.setImage(hootDetailBean.getHoot_preview_url(), img_pop_user);
				} else {
					ImageUtils.setImageWithGlide(HootDetailActivity.this, hootDetailBean.getHoot_preview_url(), hoot_img);
					ImageUtils.setRoundImageWithGlide(HootDetailActivity.this, hootDetailBean.getHoot_preview_url(), img_pop_user, true);
				}
			} else {
				ImageUtils.setPlaceHolderImage(R.color.colorPrimary, hoot_img);
				ImageUtils.setPlaceHolderImage(R.color.colorPrimary, img_pop_user);
			}

		}

		// The first letter of getUsername(), in upper case, becomes the placeholder avatar (empty
		// when the name is null or empty), and its colour comes from the whole name.
		String userName = hootDetailBean.getUsername() == null ? "" : hootDetailBean.getUsername();
		TextDrawable tempTextDrawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));
		// The profile picture string is decoded first. If decoding yields nothing, the letter
		// avatar is used. Otherwise the image is loaded at 48sdp square, with the letter avatar as
		// its placeholder.
		if (!HootUtils.isNullOrEmpty(hootDetailBean.getProfile_pic())) {

			String temp = HootUtils.decodeString(hootDetailBean.getProfile_pic());
			if (!HootUtils.isNullOrEmpty(temp)) {
				ImageUtils.setResizeImageController(getResources().getDimension(R.dimen._48sdp), getResources().getDimension(R.dimen._48sdp), temp, img_hoot_user_image, tempTextDrawable);
			} else {
				ImageUtils.setPlaceHolderDrawable(tempTextDrawable, img_hoot_user_image);
			}
		} else {
			ImageUtils.setPlaceHolderDrawable(tempTextDrawable, img_hoot_user_image);
		}
		// Like and comment counts are drawn last, from the same bean.
		updateLikeView(hootDetailBean);
	}

	/**
	 * With a hoot-level preview URL, it loads that, through Glide for signed URLs and setImage
	 * otherwise. Without one, it falls back to item previews. Item 1 is used when there are at
	 * least two items and isTitleImage() is false for item 1; for example, [title image, clip]
	 * shows the clip's preview. Otherwise item 0 is used if it has a preview URL, and failing
	 * both, a placeholder.
	 */
	private void displayImage(MyHootResponse.DataBean allMyHoot, SimpleDraweeView hoot_img) {

		try {
			if (HootUtils.isNullOrEmpty(allMyHoot.getHoot_preview_url())) {
				if (allMyHoot.getItems() != null && allMyHoot.getItems().size() > 1 && allMyHoot.getItems().get(1) != null && !allMyHoot.getItems().get(1).isTitleImage() && allMyHoot.getItems().get(1).getPreview() != null && !HootUtils.isNullOrEmpty(allMyHoot.getItems().get(1).getPreview().getPreview_url())) {
					String tempPath = allMyHoot.getItems().get(1).getPreview().getPreview_local_uri();
					String tempUrl = HootUtils.decodeString(allMyHoot.getItems().get(1).getPreview().getPreview_url());
					if (!HootUtils.isNullOrEmpty(tempUrl)) {
						// pickUriOrUrl chooses between the local file path and the remote URL. If
						// it returns the local path, the image loads as a file URI; otherwise the
						// decoded URL loads through Glide when signed, or setImage when not.
						String resultPath = HootUtils.pickUriOrUrl(tempPath, tempUrl);
						if (resultPath.equalsIgnoreCase(tempPath)) {
							ImageUtils.setImage(new Uri.Builder()
									.scheme(UriUtil.LOCAL_FILE_SCHEME)
									.path(String.valueOf(resultPath)).build(), hoot_img);
						} else {
							if (allMyHoot.getItems().get(1).getPreview().isSignedUrl()) {
								ImageUtils.setImageWithGlide(HootDetailActivity.this, tempUrl, hoot_img);
							} else {
								ImageUtils.setImage(tempUrl, hoot_img);
							}
						}
					} else {
						ImageUtils.setPlaceHolderImage(R.drawable.placeholder, hoot_img);
					}
				} else if (allMyHoot.getItems() != null && !allMyHoot.getItems().isEmpty() && allMyHoot.getItems().get(0).getPreview() != null && !HootUtils.isNullOrEmpty(allMyHoot.getItems().get(0).getPreview().getPreview_url())) {
					String tempUrl = HootUtils.decodeString(allMyHoot.getItems().get(0).getPreview().getPreview_url());
					if (!HootUtils.isNullOrEmpty(tempUrl)) {
						// Here pickUriOrUrl gets the raw, undecoded preview URL, while the remote
						// branch below loads the decoded tempUrl.
						String resultPath = HootUtils.pickUriOrUrl(allMyHoot.getItems().get(0).getPreview().getPreview_local_uri(), allMyHoot.getItems().get(0).getPreview().getPreview_url());
						if (resultPath.equalsIgnoreCase(allMyHoot.getItems().get(0).getPreview().getPreview_local_uri())) {
							ImageUtils.setImage(new Uri.Builder()
									.scheme(UriUtil.LOCAL_FILE_SCHEME)
									.path(String.valueOf(resultPath)).build(), hoot_img);
						} else {
							if (allMyHoot.getItems().get(0).getPreview().isSignedUrl()) {
								ImageUtils.setImageWithGlide(HootDetailActivity.this, tempUrl, hoot_img);
							} else {
								ImageUtils.setImage(tempUrl, hoot_img);
							}
						}
					} else {
						ImageUtils.setPlaceHolderImage(R.drawable.placeholder, hoot_img);
					}
				} else {
					ImageUtils.setPlaceHolderImage(R.drawable.placeholder, hoot_img);
				}
			} else {
				if (allMyHoot.isSignedUrl()) {
					ImageUtils.setImageWithGlide(HootDetailActivity.this, allMyHoot.getHoot_preview_url(), hoot_img);
				} else {
					ImageUtils.setImage(allMyHoot.getHoot_preview_url(), hoot_img);
				}
			}
		} catch (OutOfMemoryError oo) {
			oo.printStackTrace();
		}
	}

	/**
	 * With calculateDuration, the length always comes from HootUtils.calculateHootLength.
	 * Otherwise the stored duration is parsed as a double and truncated to whole units before
	 * formatting, so "95.7" becomes 95. An empty or unparsable value falls back to the calculated
	 * length.
	 */
	private void setHootTime(boolean calculateDuration, TextView textView, MyHootResponse.DataBean hootDetailBean) {
		if (calculateDuration) {
			textView.setText(HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(hootDetailBean)));
		} else {
			String duration = HootUtils.isNullOrEmptyString(hootDetailBean.getHoot_duration());
			if (duration.equals("")) {
				textView.setText(HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(hootDetailBean)));
			} else {
				try {
					duration = TimeUtils.convertHOOTDuration((int) Double.parseDouble(duration));
					textView.setText(duration);
				} catch (Exception e) {
					e.printStackTrace();
					textView.setText(HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(hootDetailBean)));
				}
			}
		}
	}


	/**
	 * These fields are shared between the touch listener's DOWN and UP events, so they live on the
	 * activity rather than inside the listener.
	 */
	private float touchDownX, touchUpX, touchDownY, touchUpY, touchDownTime, touchUpTime;

	private float CLICK_DURATION = 100; // 100ms for click duration

	/**
	 * Sends the viewer's id and the hoot id. Statuses "1", "2" and "3" and any unknown value only
	 * toast the server message; "5" returns to login; a null status is treated as unknown. The
	 * call is kept so onDestroy can cancel it.
	 */
	private void reportAbuse(String hootId) {
		reportAbuseHootCall = HootController.getInstance().getHootrAuthorisedService().ReportAsAbuseHoot(HootUtils.getUser(HootDetailActivity.this).getData().get_Id(), hootId);

		reportAbuseHootCall.enqueue(new Callback<CommonCheckResponse>() {
			@Override
			public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
				if (response.isSuccessful() && response.body() != null) {
					String status = response.body().getStatus();
					String message = response.body().getMessage();
					switch (status == null ? "" : status) {
						case "1":
							HootUtils.showToast(HootDetailActivity.this, message);

							break;
						case "2":
							HootUtils.showToast(HootDetailActivity.this, message);
							break;
						case "3":
							HootUtils.showToast(HootDetailActivity.this, message);
							break;
						case "5":
							HootUtils.backToLogin(HootDetailActivity.this);
							break;
						default:
							HootUtils.showToast(HootDetailActivity.this, message);
							break;
					}
				} else if (response.code() == HootConstants.UNAUTHORISED) {
					HootLogout.logoutUser(HootDetailActivity.this);
				} else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
					HootUtils.showToast(HootDetailActivity.this, response.message());
				} else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
					HootUtils.showToast(HootDetailActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
				} else if (response.body() != null) {
					HootUtils.showToast(HootDetailActivity.this, response.message());
				} else {
					HootUtils.showToast(HootDetailActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
				}
			}

			@Override
			public void onFailure(Call<CommonCheckResponse> call, Throwable t) {

			}
		});
	}


	/**
	 * While the popup is open, taps on the underlying image and action buttons are switched off so
	 * they cannot fire behind it.
	 */
	private void showPopUpView() {
		hoot_img.setClickable(false);
		layout_comment.setClickable(false);
		hoot_like_unlike.setClickable(false);
		hoot_like_list_count.setClickable(false);
		hoot_share.setClickable(false);
		popupView.setVisibility(View.VISIBLE);
	}

	private void hidePopUpView() {
		hoot_img.setClickable(true);
		layout_comment.setClickable(true);
		hoot_like_unlike.setClickable(true);
		hoot_like_list_count.setClickable(true);
		hoot_share.setClickable(true);
		// INVISIBLE rather than GONE is required: openPlayHoot and the more-info toggle both test
		// for INVISIBLE to decide that the popup is closed.
		popupView.setVisibility(View.INVISIBLE);
	}


	/**
	 * Kept only so onDestroy can cancel a like request still in flight.
	 */
	private Call<LikeUnlikeResponse> hootLikeResponseCall;

	/**
	 * Asks for the opposite of the bean's current like state and passes the viewer's admin flag.
	 * Only status "1" changes the bean: it takes the server's like and comment counts and flips
	 * is_like. Every outcome re-enables the button and redraws from the bean, which undoes
	 * onClick's early update when the server does not confirm. For example, if a liked hoot with 5
	 * likes shows 4 after a tap and status "3" comes back, the view returns to 5 and active.
	 */
	private void updateLikeUnlikeToServer(final MyHootResponse.DataBean cellIdeaTags) {

		hootLikeResponseCall = HootController.getInstance().getHootrAuthorisedService().UpdateLike(cellIdeaTags.get_Id(), HootUtils.getUser(HootDetailActivity.this).getData().get_Id(), !cellIdeaTags.is_like(), HootUtils.getUser(HootDetailActivity.this).getData().isAdmin());

		hootLikeResponseCall.enqueue(new Callback<LikeUnlikeResponse>() {
			@Override
			public void onResponse(Call<LikeUnlikeResponse> call, Response<LikeUnlikeResponse> response) {
				hoot_like_unlike.setClickable(true);
				hoot_like_unlike.setEnabled(true);
				if (response.isSuccessful() && response.body() != null) {
					String status = response.body().getStatus();
					String message = response.body().getMessage();
					switch (status == null ? "" : status) {
						case "1":
							int likeCount = response.body().getLikeCount();
							cellIdeaTags.setNoofLikes(likeCount);
							cellIdeaTags.setNoofComments(response.body().getCommentcount());
							if (cellIdeaTags.is_like()) {
								cellIdeaTags.setIs_like(false);
							} else {
								cellIdeaTags.setIs_like(true);
							}
							break;
						case "2":
							DialogUtils.showDeleteAlertDialog(HootDetailActivity.this, message);
							break;
						case "3":
							HootUtils.showToast(HootDetailActivity.this, message);
							break;
						case "5":
							HootUtils.backToLogin(HootDetailActivity.this);
							break;
						default:
							HootUtils.showToast(HootDetailActivity.this, message);
							break;

					}
				} else {
					if (response.code() == HootConstants.UNAUTHORISED) {
						HootLogout.logoutUser(HootDetailActivity.this);
					} else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
						HootUtils.showToast(HootDetailActivity.this, response.message());
					} else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
						HootUtils.showToast(HootDetailActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
					} else if (response.body() != null) {
						HootUtils.showToast(HootDetailActivity.this, response.message());
					} else {
						HootUtils.showToast(HootDetailActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
					}
				}
				updateLikeView(cellIdeaTags);
			}

			@Override
			public void onFailure(Call<LikeUnlikeResponse> call, Throwable t) {
				hoot_like_unlike.setClickable(true);
				hoot_like_unlike.setEnabled(true);

				updateLikeView(cellIdeaTags);
			}
		});
	}

	private void openPlayHoot() {
		// A tap while the popup is open only closes it. Playing needs at least one item in the
		// hoot.
		if (popupView.getVisibility() == View.INVISIBLE) {
			if (hootDetailBean.getItems().size() > 0) {
				Intent playHootActivity;

				String hootUrl = HootUtils.isNullOrEmptyString(hootDetailBean.getHoot_video());
				if (hootDetailBean.getUserId().equals(HootUtils.getUser(this).getData().get_Id())) {
					// Only the owner opening from CAME_FROM 0 can get the local player, and only
					// when the hoot lacks a video URL or its status is not "1"; every other case
					// uses LiveHootJCVDPlayer.
					if (cameFrom == 0) {
						if (!hootUrl.isEmpty() && hootDetailBean.getHoot_status().equals("1")) {
							// live hoot
							playHootActivity = new Intent(HootDetailActivity.this, LiveHootJCVDPlayer.class);
						} else {
							// local hoot
							playHootActivity = new Intent(HootDetailActivity.this, LocalHootPlayerActivity.class);
						}
					} else {
						// live hoot
						playHootActivity = new Intent(HootDetailActivity.this, LiveHootJCVDPlayer.class);
					}
				} else {
					// live hoot
					playHootActivity = new Intent(HootDetailActivity.this, LiveHootJCVDPlayer.class);
				}

				playHootActivity.putExtra(HootConstants.HOOT_DATA, hootDetailBean);
				// The player is started for a result with request code 2001, carrying the whole
				// bean.
				startActivityForResult(playHootActivity, 2001);
				HootUtils.overridePendingTransitionEnter(HootDetailActivity.this);
			} else {
				HootUtils.showToast(HootDetailActivity.this, getResources().getString(R.string.no_hoot_to_play));
			}


		} else {
			hidePopUpView();
		}
	}

	/**
	 * Draws the heart, its colour and both counts purely from the bean, so it can repaint after
	 * any server result.
	 */
	private void updateLikeView(MyHootResponse.DataBean hootDetailBean) {

		if (hootDetailBean.is_like()) {
			hoot_like_unlike.setImageResource(R.drawable.ic_heart_active);
			hoot_like_list_count.setTextColor(HootUtils.getColor(HootDetailActivity.this, R.color.active_like_comment));
		} else {
			hoot_like_unlike.setImageResource(R.drawable.ic_heart_inactive);
			hoot_like_list_count.setTextColor(HootUtils.getColor(HootDetailActivity.this, R.color.inactivt_like_comment));
		}
		hoot_like_list_count.setText(String.valueOf(hootDetailBean.getNoofLikes()));
		hoot_comment_tv.setText(String.valueOf(hootDetailBean.getNoofComments()));
	}

	@Override
	public void onClick(View v) {
		// Most cases call disableDoubleClick first; the like button instead disables itself until
		// its request ends.
		switch (v.getId()) {

			case R.id.imgBack:
				onBackPressed();
				break;

			case R.id.hoot_img:
				HootUtils.disableDoubleClick(v);
				openPlayHoot();
				break;
			case R.id.img_hoot_more_info:
				HootUtils.disableDoubleClick(v);
				if (popupView.getVisibility() == View.INVISIBLE) {
					showPopUpView();
				} else {
					hidePopUpView();
				}
				break;

			case R.id.tv_report_abuse:
				HootUtils.disableDoubleClick(v);
				if (HootUtils.isNetworkAvailable(HootDetailActivity.this)) {
					String hootId = hootDetailBean.get_Id();
					reportAbuse(hootId);
				}
				break;

			case R.id.layout_comment:

				HootUtils.disableDoubleClick(v);

				String hootId = (hootDetailBean.get_Id());
				String hootOwnerId = hootDetailBean.getUserId();
				// Passes the hoot id and owner id to CommentsActivity; updated counts come back
				// through OnCommentEvent.
				startActivity(new Intent(HootDetailActivity.this, CommentsActivity.class).putExtra(HootConstants.BUNDLE_HOOT_ID, hootId)
						.putExtra("hoot owner id", hootOwnerId));
				HootUtils.overridePendingTransitionEnter(this);
				break;

			case R.id.hoot_like_unlike:
				// Offline, the tap is ignored without any message.
				if (!HootUtils.isNetworkAvailable(HootDetailActivity.this)) {
					return;
				}
				// The button stays disabled until the request answers or fails, so a second tap
				// cannot send a request while one is still running.
				hoot_like_unlike.setClickable(false);
				hoot_like_unlike.setEnabled(false);
				// The count shown changes before the server answers, but the bean does not.
				// Unliking lowers it by one with a floor of 0, so 0 stays 0; liking raises it by
				// one.
				if (hootDetailBean.is_like()) {
					int likesCount = hootDetailBean.getNoofLikes();
					if (likesCount > 0) {
						likesCount = likesCount - 1;
					}
					hoot_like_unlike.setImageResource(R.drawable.ic_heart_inactive);
					hoot_like_list_count.setText(String.valueOf(likesCount));
					hoot_like_list_count.setTextColor(HootUtils.getColor(HootDetailActivity.this, R.color.inactivt_like_comment));

				} else {
					int likesCount = hootDetailBean.getNoofLikes();
					likesCount = likesCount + 1;
					hoot_like_list_count.setText(String.valueOf(likesCount));
					hoot_like_unlike.setImageResource(R.drawable.ic_heart_active);
					hoot_like_list_count.setTextColor(HootUtils.getColor(HootDetailActivity.this, R.color.active_like_comment));
				}
				updateLikeUnlikeToServer(hootDetailBean);
				break;

			case R.id.imgplayHoot:
				openPlayHoot();
				break;
			case R.id.hoot_like_list_count:
				HootUtils.disableDoubleClick(v);
				// With no likes, a toast appears instead of opening LikeActivity.
				if (hootDetailBean.getNoofLikes() == 0) {
					HootUtils.showToast(HootDetailActivity.this, "No Likes Found");
				} else {
					startActivity(new Intent(HootDetailActivity.this, LikeActivity.class).putExtra(HootConstants.BUNDLE_HOOT_ID, hootDetailBean.get_Id()));
					HootUtils.overridePendingTransitionEnter(this);
				}

				break;
			case R.id.hoot_share:
				// Sharing is handed to a new CheckHootIsPrivate built from this activity and the
				// bean; the instance is not kept.
				new CheckHootIsPrivate(HootDetailActivity.this, hootDetailBean);
				break;

			case R.id.img_hoot_user_image:
				// The avatar opens the owner's profile only when the hoot's isAdmin() is false.
				if(!hootDetailBean.isAdmin()){
                    HootUtils.disableDoubleClick(v);
                    Intent userIntent = new Intent(HootDetailActivity.this, OtherUserProfileActivity.class);
                    userIntent.putExtra("OTHER_USER_ID", hootDetailBean.getUserId());
                    userIntent.putExtra("OTHER_USER_PIC", hootDetailBean.getProfile_pic());
                    userIntent.putExtra("OTHER_USER_NAME", hootDetailBean.getUsername());
                    userIntent.putExtra("OTHER_USER_FULL_NAME", hootDetailBean.getFull_name());
                    startActivity(userIntent);
                    HootUtils.overridePendingTransitionEnter(this);
                }
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit animation is applied after the default back handling has started closing the
		// screen.
		HootUtils.overridePendingTransitionExit(this);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration happens in onStart but unregistration only in onDestroy, so the check stops
		// a second onStart from registering again, which EventBus rejects.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Any request still pending is cancelled so its callbacks do not update a destroyed
		// activity.
		if (hootDetailResponseCall != null) {
			hootDetailResponseCall.cancel();
		}
		if (reportAbuseHootCall != null) {
			reportAbuseHootCall.cancel();
		}
		if (hootLikeResponseCall != null) {
			hootLikeResponseCall.cancel();
		}
	}

	/**
	 * Runs on the main thread because it writes to views. A count of -1 means unchanged. Only the
	 * comment label is redrawn here; a new like count is stored in the bean, and the like label
	 * shows it the next time updateLikeView runs.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OnCommentEvent(CommentEvent event) {
		String hootId = event.getHootId();
		int commentCount = event.getCommentCount();
		int likeCount = event.getLikeCount();

		if (this.hootId.equalsIgnoreCase(hootId) && hoot_comment_tv != null) {
			if (commentCount != -1) {
				hootDetailBean.setNoofComments(commentCount);
				hoot_comment_tv.setText("" + commentCount);
			}
			if (likeCount != -1) {
				hootDetailBean.setNoofLikes(likeCount);
			}
		}
	}
}

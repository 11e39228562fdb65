/*
 * Shows the comment thread of one hoot and lets the user add, edit, delete and report comments
 * through the authorised Retrofit service. Comments load page by page into commentsList, which
 * CommentsAdapter shows in a reverse-laid-out RecyclerView, so position 0 sits at the bottom next
 * to the input box. A new comment is inserted as a local placeholder first, then swapped for the
 * server copy or removed again, depending on the response. Every response switches on the same
 * status strings ("1" success, "2" alert dialog, "5" back to login, others a toast) and maps HTTP
 * errors to logout or toasts. commentCount and likeCount track the latest server totals and are
 * posted in a CommentEvent on the EventBus when the screen is left.
 */
package com.lanlarel.hoot.activities;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.CommentsAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnAdapterCountChanged;
import com.lanlarel.hoot.interfaces.IOnCommentClickListener;
import com.lanlarel.hoot.models.events.CommentEvent;
import com.lanlarel.hoot.models.services.request.UpdateCommentRequest;
import com.lanlarel.hoot.models.services.response.AddCommentResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.DeleteCommentResponse;
import com.lanlarel.hoot.models.services.response.HootCommentResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.ui.ActionEditText;
import com.lanlarel.hoot.ui.LoadingDialog;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own send-button click listener, as the adapter's count-change callback and as the
 * adapter's item-click listener. The options and edit dialogs are kept in fields so their button
 * listeners can dismiss them.
 */
public class CommentsActivity extends HootrBaseActivity implements View.OnClickListener, IOnAdapterCountChanged,
        IOnCommentClickListener {

    /**
     * Assigned just before each dialog is shown; the button listeners read these fields only when
     * clicked, by which time they are set.
     */
    AlertDialog commentOptionsDialog, editCommentDialog;
    /**
     * Id of the logged-in user, read once in onCreate and sent with the page and delete requests.
     */
    String userid;
    ImageView sendCommentButton;
    private LoadingDialog progressDialog;
    private String TAG = CommentsActivity.class.getSimpleName(), hootid;
    /**
     * commentCount and likeCount start at -1 and stay there until a load, add or delete response
     * supplies real totals, so a CommentEvent posted before any response carries -1.
     */
    private int page = HootConstants.PAGE, pageSize = HootConstants.PAGE_SIZE, commentCount = -1, likeCount = -1;
    /**
     * isLoadMore gates the endless-scroll listener; isChangedDone is set after a successful add or
     * delete.
     */
    private boolean isLoadMore, isChangedDone;
    private EndlessRecyclerViewScrollListener scrollListener;
    private RecyclerView recycler_comments;
    private CommentsAdapter commentsAdapter;
    private TextView tv_nocomment;
    private ActionEditText edt_comment;
    /**
     * Backing list shared with CommentsAdapter by reference, so every change here must be followed
     * by a notify call on the adapter.
     */
    private ArrayList<HootCommentResponse.DataBean> commentsList = new ArrayList<>();

    /**
     * The three calls are kept so onBackPressed can cancel any that are still running.
     */
    private Call<HootCommentResponse> hootCommentCall;
    private Call<AddCommentResponse> addCommentCall;
    private Call<DeleteCommentResponse> deleteCommentCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_comments);

        // The hoot id comes from the launching intent and keys every request made on this screen.
        hootid = getIntent().getExtras().getString(HootConstants.BUNDLE_HOOT_ID);
        // Passed to the adapter along with the click listener, which reports per item whether
        // delete and edit are offered.
        String hootOwnerId = getIntent().getExtras().getString("hoot owner id");
        userid = HootUtils.getUser(this).getData().get_Id();
        initToolbar();

        progressDialog = new LoadingDialog(this, "", false, false);
        tv_nocomment = findViewById(R.id.tv_nocomment);
        edt_comment = findViewById(R.id.comment);
        sendCommentButton = findViewById(R.id.send_comment);
        sendCommentButton.setOnClickListener(this);
        // Rejects leading spaces and caps the comment at 1000 characters.
        edt_comment.setFilters(new InputFilter[]{new NoInitialSpaceFilter(), new InputFilter.LengthFilter(1000)});
        recycler_comments = findViewById(R.id.recycler_comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommentsActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Swallows RecyclerView's inconsistency IndexOutOfBoundsException instead of crashing
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        // With reverse layout, index 0 of commentsList is drawn at the bottom, so the newest local
        // comment, inserted at 0, appears just above the input box.
        layoutManager.setReverseLayout(true);
        recycler_comments.setLayoutManager(layoutManager);
        commentsAdapter = new CommentsAdapter(this, commentsList, CommentsActivity.this, hootOwnerId);
        recycler_comments.setAdapter(commentsAdapter);
        // The scroll listener triggers paging; the request goes out only when isLoadMore permits,
        // so a scroll during a running fetch or after the last page does nothing.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (isLoadMore) {
                    getComments(hootid, page + 1);
                }
            }
        };
        recycler_comments.addOnScrollListener(scrollListener);
        edt_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key on hardware keyboards; SEND and DONE cover the
                // soft keyboard actions.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    // On empty text the action is consumed by returning true, so nothing is sent
                    // and the keyboard stays open.
                    if (edt_comment.getText().toString().length() > 0) {
                        HootUtils.hideSoftKeyboard(CommentsActivity.this, edt_comment);
                        sendComment();
                    } else {
                        edt_comment.setFilters(new InputFilter[]{new NoInitialSpaceFilter(), new InputFilter.LengthFilter(1000)});
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        edt_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button disabled and dimmed to 0.4 alpha while the box is empty,
                // and fully enabled once it holds any character.
                if (s.toString().length() > 0) {
                    sendCommentButton.setEnabled(true);
                    sendCommentButton.setAlpha(1);
                } else {
                    sendCommentButton.setEnabled(false);
                    sendCommentButton.setAlpha((float) 0.4);
                }
            }
        });
        // Loads the first page; later pages are requested only by the scroll listener.
        getComments(hootid, page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the foreground state to HootController; onPause reports the opposite.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    /**
     * Fetches one page of comments and appends it to commentsList. With no network it stops early
     * and shows the offline message instead of requesting anything.
     */
    private void getComments(final String hootID, final int pageNo) {
        if (!HootUtils.isNetworkAvailable(CommentsActivity.this)) {
            if (progressDialog != null) {
                progressDialog.hideLoadingDialog();
            }
            // Runs before the text is set because onAdapterCountChanged writes the "no comments"
            // text when the list is empty; setting the offline text afterwards keeps it. With
            // comments already shown the label stays hidden.
            onAdapterCountChanged(0);
            tv_nocomment.setText(getString(R.string.no_internet));
            tv_nocomment.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }
        if (progressDialog != null) {
            progressDialog.showLoadingDialog();
        }
        // Cleared before every request, so scroll events cannot start a second fetch while this
        // one runs. It is set true again only when more comments remain or a later page fails.
        isLoadMore = false;
        hootCommentCall = HootController.getInstance().getHootrAuthorisedService().GetHootComment(hootID, userid, pageNo, pageSize);
        hootCommentCall.enqueue(new retrofit2.Callback<HootCommentResponse>() {
            @Override
            public void onResponse(final Call<HootCommentResponse> call, Response<HootCommentResponse> response) {
                if (progressDialog != null) {
                    progressDialog.hideLoadingDialog();
                }
                // A successful HTTP response with a body is handled by its status string; anything
                // else falls through to the HTTP-code branch below.
                if (response.isSuccessful() && response.body() != null) {
                    final String status = response.body().getStatus(), message = response.body().getMessage();
                    // Switching on a null String throws a NullPointerException, so a missing
                    // status is mapped to "" and lands in default.
                    switch (status == null ? "" : status) {
                        case "1": {
                            // A page is appended only when it has data and the server's total is
                            // positive; otherwise the list is cleared and the "no comments" text
                            // is prepared.
                            if (response.body().getData() != null && response.body().getCount() > 0) {
                                List<HootCommentResponse.DataBean> commentList = response.body().getData();
                                // Each page is reversed before being appended, so with reverse
                                // layout every later page ends up above the earlier ones on
                                // screen.
                                Collections.reverse(commentList);
                                commentsList.addAll(commentList);
                                commentsAdapter.notifyDataSetChanged();
                                commentCount = response.body().getCount();
                                // Only the first page jumps to position 0, the bottom of the
                                // reversed list; later pages keep the user's scroll position.
                                if (pageNo == HootConstants.PAGE)
                                    recycler_comments.scrollToPosition(0);
                                // Paging continues while the server's total exceeds what the
                                // adapter holds: with a total of 25 and 10 shown, isLoadMore
                                // becomes true; with 10 of 10 it stays false.
                                if (response.body().getCount() > commentsAdapter.getItemCount()) {
                                    isLoadMore = true;
                                }
                            } else {
                                tv_nocomment.setText(getResources().getString(R.string.no_comments_found));
                                tv_nocomment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                commentsList.clear();
                                commentsAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case "2": {
                            DialogUtils.showDeleteAlertDialog(CommentsActivity.this, message);
                            edt_comment.setText("");
                            break;
                        }
                        case "3":
                            HootUtils.showToast(CommentsActivity.this, message);
                            break;
                        case "5": {
                            HootUtils.backToLogin(CommentsActivity.this);
                            break;
                        }
                        default:
                            HootUtils.showToast(CommentsActivity.this, message);
                            break;
                    }
                    // Refreshes the empty-state label after any status; the label depends on the
                    // adapter's item count, not on the argument.
                    onAdapterCountChanged(commentsList.size());
                } else {
                    // UNAUTHORISED logs the user out, CLEAN_DB_BAD_REQUEST shows the HTTP message,
                    // INTERNAL_SERVER_ERROR a generic retry message, and any other code only
                    // refreshes the empty state.
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(CommentsActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(CommentsActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(CommentsActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        onAdapterCountChanged(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<HootCommentResponse> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.hideLoadingDialog();
                }
                String message = t.getMessage();
                HLog.e(TAG, "onFailure: ", t);
                // A failed later page turns paging back on and tells the scroll listener the load
                // failed, so scrolling can try again; a failed first page leaves paging off.
                if (pageNo != HootConstants.PAGE) {
                    isLoadMore = true;
                    scrollListener.loadFailed();
                }
                // A failure whose message is "Canceled" still posts the current totals on the
                // EventBus, so listeners get the counts even when the request was cut off.
                if ("Canceled".equals(message)) {
                    EventBus.getDefault().post(new CommentEvent(hootID, commentCount, likeCount));
                }
            }
        });
    }

    /**
     * Reads the stored user anew on each call instead of caching it.
     */
    public RegisterUserResponse.DataBean getCurrentUser() {
        return HootUtils.getUser(CommentsActivity.this).getData();
    }

    /**
     * Adds a new comment or updates an edited comment of a hoot
     */
    private void addComment(final boolean isEdit, final int position, final String commentValue, final HootCommentResponse.DataBean commentObject) {
        // The keyboard is hidden before the network check, so it closes even when nothing is sent.
        HootUtils.hideSoftKeyboard(getApplicationContext(), edt_comment);
        if (!HootUtils.isNetworkAvailable(this)) {
            return;
        }
        // Only new comments are inserted optimistically; an edit leaves the list untouched until
        // the server confirms it.
        if (!isEdit) {
            edt_comment.setText("");
            commentsList.add(position, commentObject);
            commentsAdapter.notifyItemInserted(position);
        }
        // The request object is filled in an instance initializer of an anonymous subclass. A new
        // comment carries an empty id from sendComment, while an edit carries the id of the
        // existing comment.
        addCommentCall = HootController.getInstance().getHootrAuthorisedService().UpdateComment("2.0", new UpdateCommentRequest() {

            {
                setHootId(hootid);
                setUserId(getCurrentUser().get_Id());
                setComment(commentValue);
                if (commentObject.get_id() == null)
                    set_id("");
                else
                    set_id(commentObject.get_id());
                setAdmin(getCurrentUser().isAdmin());
            }
        });
        addCommentCall.enqueue(new retrofit2.Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus(), message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1": {
                            // The server copy replaces the local one, and any name, user name or
                            // profile picture it lacks is filled in from the current user.
                            HootCommentResponse.DataBean commentData = response.body().getData();
                            if (HootUtils.isNullOrEmpty(commentData.getName())) {
                                commentData.setName(getCurrentUser().getFull_name());
                            }
                            if (HootUtils.isNullOrEmpty(commentData.getUser_name())) {
                                commentData.setUser_name(getCurrentUser().getUser_name());
                            }
                            if (HootUtils.isNullOrEmpty(commentData.getProfile_url())) {
                                commentData.setProfile_url(getCurrentUser().getProfile_pic());
                            }
                            if (isEdit) {
                                // An edit finds its comment again by lookup, because the list can
                                // have shifted since the dialog captured it; if the comment is
                                // gone the list is left as is.
                                int index = commentsList.indexOf(commentObject);
                                if (index >= 0) {
                                    commentsList.set(index, commentData);
                                }
                            } else {
                                // The placeholder is removed and the server copy is put at the
                                // same position, normally 0, the bottom row.
                                commentsList.remove(commentObject);
                                commentsList.add(position, commentData);
                                recycler_comments.smoothScrollToPosition(position);
                            }
                            commentsAdapter.notifyDataSetChanged();
                            // The server's totals replace the local ones so that the CommentEvent
                            // posted on exit carries them.
                            commentCount = response.body().getCommentCount();
                            likeCount = response.body().getLikeCount();
                            isChangedDone = true;
                            onAdapterCountChanged(commentsList.size());
                            break;
                        }
                        case "2": {
                            DialogUtils.showDeleteAlertDialog(CommentsActivity.this, message);
                            edt_comment.setText("");
                            break;
                        }
                        case "5": {
                            HootUtils.backToLogin(CommentsActivity.this);
                            break;
                        }
                        default:
                            HootUtils.showToast(CommentsActivity.this, message);
                            // On any other status the typed text goes back into the input box and
                            // the placeholder of a new comment is removed; notifyDataSetChanged
                            // runs only if something was actually removed.
                            edt_comment.setText(commentValue);
                            if (!isEdit && commentsList.remove(commentObject)) commentsAdapter.notifyDataSetChanged();
                            break;
                    }
                } else {
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(CommentsActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(CommentsActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(CommentsActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        edt_comment.setText(commentValue);
                    } else {
                        if (response.body() != null) {
                            HootUtils.showToast(CommentsActivity.this, response.message());
                        } else {
                            HootUtils.showToast(CommentsActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                        edt_comment.setText(commentValue);
                    }
                    // Every HTTP-error path removes the placeholder of a new comment; only the
                    // server-error and fallback branches also restore the typed text.
                    if (!isEdit && commentsList.remove(commentObject)) commentsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                String message = t.getMessage();
                HLog.e(TAG, "onFailure: ", t);
                // When the call was cut off with "Canceled", the event counts the unconfirmed
                // comment by posting commentCount + 1; with the initial -1 this posts 0.
                if ("Canceled".equals(message)) {
                    EventBus.getDefault().post(new CommentEvent(hootid, commentCount + 1, likeCount));
                } else {
                    // Any other failure clears the input and drops the placeholder of a new
                    // comment.
                    edt_comment.setText("");
                    if (!isEdit && commentsList.remove(commentObject)) commentsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Delete Comment API Call
     */
    private void deleteComment(final int position, final String commentId) {
        // With no network it returns silently, without a toast.
        if (!HootUtils.isNetworkAvailable(CommentsActivity.this)) {
            return;
        }
        // The comment is captured before the request because positions can shift while it runs; on
        // success it is found again by lookup rather than by the old position.
        final HootCommentResponse.DataBean deletedComment = commentsList.get(position);
        deleteCommentCall = HootController.getInstance().getHootrAuthorisedService().DeleteComment(commentId, userid);
        deleteCommentCall.enqueue(new retrofit2.Callback<DeleteCommentResponse>() {
            @Override
            public void onResponse(Call<DeleteCommentResponse> call, Response<DeleteCommentResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus(), message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1": {
                            int index = commentsList.indexOf(deletedComment);
                            if (index >= 0) {
                                // Removed by index with notifyItemRemoved, so the adapter can
                                // animate just that row.
                                commentsList.remove(index);
                                commentsAdapter.notifyItemRemoved(index);
                            }
                            commentCount = response.body().getCommentCount();
                            likeCount = response.body().getLikeCount();
                            isChangedDone = true;
                            onAdapterCountChanged(commentsList.size());
                            break;
                        }
                        case "2": {
                            DialogUtils.showDeleteAlertDialog(CommentsActivity.this, message);
                            break;
                        }
                        case "3":
                            HootUtils.showToast(CommentsActivity.this, message);
                            break;
                        case "5": {
                            HootUtils.backToLogin(CommentsActivity.this);
                            break;
                        }
                        default:
                            HootUtils.showToast(CommentsActivity.this, message);
                            break;
                    }
                } else {
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(CommentsActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(CommentsActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(CommentsActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        if (response.body() != null) {
                            HootUtils.showToast(CommentsActivity.this, response.message());
                        } else {
                            HootUtils.showToast(CommentsActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteCommentResponse> call, Throwable t) {
                String message = t.getMessage();
                HLog.e(TAG, "onFailure: ", t);
                if ("Canceled".equals(message)) {
                    // A delete cut off with "Canceled" posts commentCount - 1 as if it had gone
                    // through.
                    EventBus.getDefault().post(new CommentEvent(hootid, commentCount - 1, likeCount));
                }
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so that the toolbar arrow also cancels running
                // calls and posts the CommentEvent.
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.headerTitle);
        title.setText(getString(R.string.action_comments));
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog so it is not left showing after the activity is destroyed.
        if (progressDialog != null) {
            progressDialog.hideLoadingDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Only calls that have been enqueued are cancelled; their onFailure callbacks can then see
        // the "Canceled" message.
        if (hootCommentCall != null && hootCommentCall.isExecuted()) {
            hootCommentCall.cancel();
        }
        if (addCommentCall != null && addCommentCall.isExecuted()) {
            addCommentCall.cancel();
        }
        if (deleteCommentCall != null && deleteCommentCall.isExecuted()) {
            deleteCommentCall.cancel();
        }
        // Posted on every exit path that passes through this method, carrying -1 totals if no
        // response ever set them.
        EventBus.getDefault().post(new CommentEvent(hootid, commentCount, likeCount));
        finish();
        HootUtils.overridePendingTransitionExit(CommentsActivity.this);
    }

    @Override
    public void onCommentItemClick(View v, final int position, boolean enable, boolean showEdit) {
        // The adapter decides enable and showEdit for the tapped comment; this only turns them
        // into a dialog.
        showAlertDialog(position, enable, showEdit);
    }

    private void showAlertDialog(final int position, boolean enable, boolean showEdit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CommentsActivity.this);
        ViewDataBinding optionBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.popup_comment_option, null, false);
        builder.setView(optionBinding.getRoot());
        TextView abuseTxtView = optionBinding.getRoot().findViewById(R.id.tv_comment_abuse);
        TextView deleteTxtView = optionBinding.getRoot().findViewById(R.id.tv_comment_delete);
        TextView editTxtView = optionBinding.getRoot().findViewById(R.id.tv_comment_edit);

        // Visibility table: enable without showEdit shows delete and report; showEdit shows delete
        // and edit whatever enable is, since both middle branches match; neither flag shows report
        // only.
        if (enable && !showEdit) {
            deleteTxtView.setVisibility(View.VISIBLE);
            editTxtView.setVisibility(View.GONE);
            abuseTxtView.setVisibility(View.VISIBLE);
        } else if (enable && showEdit) {
            deleteTxtView.setVisibility(View.VISIBLE);
            editTxtView.setVisibility(View.VISIBLE);
            abuseTxtView.setVisibility(View.GONE);
        } else if (!enable && showEdit) {
            deleteTxtView.setVisibility(View.VISIBLE);
            editTxtView.setVisibility(View.VISIBLE);
            abuseTxtView.setVisibility(View.GONE);
        } else {
            deleteTxtView.setVisibility(View.GONE);
            editTxtView.setVisibility(View.GONE);
            abuseTxtView.setVisibility(View.VISIBLE);
        }

        abuseTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentOptionsDialog.dismiss();
                // Each option closes the dialog first, then acts on the comment at the captured
                // position, reading commentsList when the option is clicked.
                reportAbuse(position);
            }
        });
        deleteTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentOptionsDialog.dismiss();
                String commentId = commentsList.get(position).get_id();
                deleteComment(position, commentId);
            }
        });
        editTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentOptionsDialog.dismiss();
                editComment(position, commentsList.get(position));
            }
        });
        commentOptionsDialog = builder.create();
        commentOptionsDialog.show();
    }

    /**
     * Reports the comment at the given position as abuse
     */
    private void reportAbuse(final int position) {
        if (!HootUtils.isNetworkAvailable(CommentsActivity.this)) {
            return;
        }
        // Sends the current user's id and the comment's id; the comment list is not changed,
        // whatever the result.
        HootController.getInstance().getHootrAuthorisedService().ReportAsAbuseComment(getCurrentUser().get_Id(), commentsList.get(position).get_id()).enqueue(new retrofit2.Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus(), message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1": {
                            HootUtils.showToast(CommentsActivity.this, message);
                            break;
                        }
                        // Status "4" is handled like "2", with an alert dialog.
                        case "4": {
                            DialogUtils.showDeleteAlertDialog(CommentsActivity.this, message);
                            break;
                        }
                        case "2": {
                            DialogUtils.showDeleteAlertDialog(CommentsActivity.this, message);
                            break;
                        }
                        case "3":
                            HootUtils.showToast(CommentsActivity.this, message);
                            break;
                        case "5":
                            HootUtils.backToLogin(CommentsActivity.this);
                            break;
                        default:
                            HootUtils.showToast(CommentsActivity.this, message);
                            break;
                    }
                } else {
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(CommentsActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(CommentsActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(CommentsActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        HootUtils.showToast(CommentsActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // A network failure is not shown to the user.
                t.getMessage();
            }
        });
    }

    /**
     * Opens a non-cancellable dialog that is prefilled with the comment and submits the changed
     * text through addComment in edit mode. With no network the dialog is not opened.
     */
    private void editComment(final int position, final HootCommentResponse.DataBean commentObject) {
        if (!HootUtils.isNetworkAvailable(CommentsActivity.this)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(CommentsActivity.this);
        ViewDataBinding optionBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit_comment, null, false);
        builder.setView(optionBinding.getRoot());
        TextView cancelTxtView = optionBinding.getRoot().findViewById(R.id.tv_cancel);
        final TextView doneTxtView = optionBinding.getRoot().findViewById(R.id.imageButton_done);
        final ActionEditText editTxtView = optionBinding.getRoot().findViewById(R.id.editText_comment);
        editTxtView.setText(commentObject.getComment());
        // Places the cursor at the end of the existing text.
        editTxtView.setSelection(editTxtView.getText().length(), editTxtView.getText().length());
        editTxtView.setFilters(new InputFilter[]{new NoInitialSpaceFilter(), new InputFilter.LengthFilter(1000)});
        // Hides the keyboard if the dialog is cancelled.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                HootUtils.hideSoftKeyboard(CommentsActivity.this, editTxtView);
            }
        });

        cancelTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HootUtils.disableDoubleClick(v);
                editCommentDialog.dismiss();
            }
        });
        editTxtView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                HLog.i(TAG, "onFocusChange: " + hasFocus);
                // Losing focus closes the keyboard for this field.
                if (!hasFocus)
                    HootUtils.hideSoftKeyboard(CommentsActivity.this, view);
            }
        });
        editTxtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                HootUtils.disableDoubleClick(v);
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    // A keyboard action with text present runs the Done button's handler, so both
                    // paths share its blank check and cleanup.
                    if (editTxtView.getText().toString().length() > 0) {
                        doneTxtView.performClick();
                    } else {
                        editTxtView.setFilters(new InputFilter[]{new NoInitialSpaceFilter(), new InputFilter.LengthFilter(1000)});
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        doneTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HootUtils.disableDoubleClick(v);
                // Text that trims to nothing is refused with a toast and the dialog stays open.
                if (editTxtView.getText().toString().trim().length() == 0) {
                    HootUtils.showToast(CommentsActivity.this, getString(R.string.comment_not_blank));
                } else {
                    HootUtils.hideSoftKeyboard(CommentsActivity.this, v);
                    // Trims the text and collapses runs of line breaks into one, so "a\n\n\nb" is
                    // sent as "a\nb".
                    String comment = editTxtView.getText().toString().trim().replaceAll("\n+", "\n");
                    editCommentDialog.dismiss();
                    addComment(true, position, comment, commentObject);
                }
            }
        });
        editCommentDialog = builder.create();
        // Not cancellable, so the dialog closes only through Cancel or Done.
        editCommentDialog.setCancelable(false);
        editCommentDialog.show();
    }

    @Override
    public void onClick(View view) {
        // disableDoubleClick runs first, guarding against a fast second tap.
        HootUtils.disableDoubleClick(view);
        switch (view.getId()) {
            case R.id.send_comment: {
                // Sends only when the box has text and the network is up; otherwise the tap does
                // nothing.
                if (edt_comment.getText().toString().length() > 0) {
                    if (!HootUtils.isNetworkAvailable(CommentsActivity.this)) {
                        return;
                    }
                    sendComment();
                }
                break;
            }
        }
    }

    private void sendComment() {
        // The text is trimmed, so input made of whitespace only is never sent.
        final String comment = edt_comment.getText().toString().trim();
        HootUtils.hideSoftKeyboard(CommentsActivity.this, edt_comment);
        if (!HootUtils.isNullOrEmpty(comment)) {
            // Builds a local placeholder with an empty id and empty dates, filled from the current
            // user, to show the comment at once while the request runs.
            final HootCommentResponse.DataBean commentObject = new HootCommentResponse.DataBean();
            commentObject.set_id("");
            commentObject.setComment(comment);
            commentObject.setComment_date("");
            commentObject.setCreated_at("");
            commentObject.setHootId(hootid);
            commentObject.setName(getCurrentUser().getFull_name());
            commentObject.setUser_name(getCurrentUser().getUser_name());
            commentObject.setProfile_url(getCurrentUser().getProfile_pic());
            commentObject.setUserId(getCurrentUser().get_Id());
            commentObject.setUpdated_at("");
            // Position 0 places the new comment at the bottom row of the reversed list.
            addComment(false, 0, comment, commentObject);
            edt_comment.setText("");
        }
    }

    @Override
    public void onAdapterCountChanged(int count) {
        if (commentsAdapter.getItemCount() == 0) {
            tv_nocomment.setVisibility(View.VISIBLE);
            tv_nocomment.setText(getResources().getString(R.string.no_comments_found));
            tv_nocomment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            recycler_comments.setVisibility(View.GONE);
        } else {
            tv_nocomment.setVisibility(View.GONE);
            recycler_comments.setVisibility(View.VISIBLE);
        }
    }
}

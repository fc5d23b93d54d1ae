/*
 * Shows the comments on one topic page by page, with an input box for posting a new one. The topic
 * id comes from the intent, and the list loads 20 comments per page through CommentPresenter.
 * Pressing send goes through login first when no user is stored, then submits with
 * IdQueryRequest.fetchIds. The send button is disabled while a submit is in flight and re-enabled
 * on every outcome. A successful post clears the box, hides the keyboard, refreshes the list and
 * scrolls to the top.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.CommentBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.CommentPresenter;
import com.telnovel.game.mvp.presenter.IdQueryRequest;
import com.telnovel.game.ui.adapter.CommentListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.manager.UserManager;

import java.util.List;

public class CommentListActivity extends PageActivity<CommentBean> {

    @Bind(R.id.edt_subcomment)EditText mEditComment;
    @Bind(R.id.tv_send)TextView mSendComment;
    @Bind(R.id.tv_header_title)TextView mHeaderTitle;

    /**
     * Set at the start of onCreate because the delayed showSoftInput and the submit success path
     * both use it.
     */
    private InputMethodManager inputMethodManager;

    private CommentPresenter listPresenter = new CommentPresenter();
    private IdQueryRequest submitPresenter = new IdQueryRequest();
    /**
     * 0 means no topic was given, and the send button then does nothing.
     */
    private long topicId;

    @Override
    protected BaseAdapter createAdapter() {
        return new CommentListAdapter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard opens by default; callers pass false to keep it closed. The 200 ms delay
        // lets the window settle before the toggle.
        boolean isNeedTo = getIntent().getBooleanExtra("IS_NEED_SOFTINPUT", true);
        if (isNeedTo) {
            new Handler().postDelayed(this::showSoftInput, 200);
        }
        if (getIntent() != null) {
            topicId = getIntent().getLongExtra("topic_id", 0);
        }
        super.onCreate(savedInstanceState);
        // The header title is black for the DUANYOU channel and white for every other channel.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            mHeaderTitle.setTextColor(this.getResources().getColor(R.color.black));
        } else {
            mHeaderTitle.setTextColor(this.getResources().getColor(R.color.white));
        }

        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only warns: once the trimmed text reaches 200 characters, every further
                // edit toasts again, but the text is never cut.
                if (editable.toString().trim().length() >= 200) {
                    ToastUtils.showToast(R.string.comment_max_number);
                }
            }
        });
    }

    void showSoftInput() {
        // toggleSoftInput shows the keyboard when hidden and hides it when shown, so it is called
        // once, at startup.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected void loadData(int pageIndex, DataCallback callback, boolean isCache) {
        listPresenter.loadComments(callback, "YOUR_APP_ID", String.valueOf(topicId), String.valueOf(pageIndex), "20", isCache);
    }

    @OnClick({R.id.edt_subcomment, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_subcomment:
                // Tapping the input box marks the start of the comment-input analytics page.
                AnalyticsUtils.onPageStart("评论输入页");
                break;
            case R.id.tv_send:
                if (topicId == 0) {
                    break;
                }
                // A logged-in user submits straight away; otherwise login runs first, and the
                // submit follows only if login succeeds.
                if (UserManager.getInstance().hasUser()) {
                    submitComment();
                } else {
                    loginThenSubmit();
                }
                break;
        }
    }

    private void submitComment() {
        if (!ScreenUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.no_net);
            return;
        }
        // The button is disabled before the empty-text check and the request, so repeated taps
        // can't post twice. Every exit after this point re-enables it.
        mSendComment.setClickable(false);
        String content = mEditComment.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast("评论不能为空");
            mSendComment.setClickable(true);
            return;
        }

        submitPresenter.fetchIds(new DataCallback<String>() {
            @Nullable
            @Override
            public void onSuccess(List<String> data) {
                // Success is judged by a non-empty first string in the result; an empty one is
                // treated as a failed post.
                if (!TextUtils.isEmpty(data.get(0))) {
                    ToastUtils.showToast(R.string.submit_comment_success);
                    mEditComment.setText("");
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(mEditComment.getWindowToken(), 0);
                    }
                    // Reloading from the first page makes the new comment visible, and the scroll
                    // brings the list back to the top.
                    startRefresh();
                    mRecyclerView.scrollToPosition(0);
                    mSendComment.setClickable(true);
                } else {
                    ToastUtils.showToast(R.string.submit_comment_failure);
                    mSendComment.setClickable(true);
                }
            }

            @Override
            public void onCache(long timestamp, List<String> data) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showToast(R.string.submit_comment_failure);
                mSendComment.setClickable(true);
            }
        }, "YOUR_APP_ID", "YOUR_APP_KEY", String.valueOf(topicId), content, false);
    }

    @Override
    public String statsPage() {
        return "评论列表页";
    }

    /**
     * 先登录后提交
     */
    private void loginThenSubmit() {
        // After a successful login, the user is stored before submitting, so later sends skip
        // login. A failed login only toasts, and a cancel does nothing.
        LoginHelper.login(this, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(UserBean bean) {
                ToastUtils.showToast("登录成功");
                UserManager.getInstance().setUser(bean);
                submitComment();
            }

            @Override
            public void onLoginFail(String errMsg) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before the activity is torn down.
        listPresenter.cancel();
        submitPresenter.cancel();
        super.onDestroy();
    }
}

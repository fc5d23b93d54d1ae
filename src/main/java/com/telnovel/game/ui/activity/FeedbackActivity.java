/*
 * Runs a chat-style feedback thread on top of a scrolling list. initView restores the unsent draft
 * and starts a worker thread that reads undeleted messages from FeedbackStore. Message 105 on
 * messageHandler then either seeds a welcome message or fetches newer history. Sending appends a
 * user message tied to lastMessageId and posts it through FeedbackCreateRequest. On success the
 * message takes the server id, an auto-reply is added, and a history poll (106) is scheduled five
 * minutes later. Every loadHistory call with a known id schedules the next poll.
 */
package com.telnovel.game.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.manager.FeedbackStore;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.FeedbackCreateRequest;
import com.telnovel.game.mvp.presenter.FeedbackListRequest;
import com.telnovel.game.ui.adapter.FeedbackListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.ui.popup.FeedbackMessageAdapter;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈页面
 *
 */
public class FeedbackActivity extends ScrollActivity {
    @Bind(R.id.edit_content)
    EditText edit_content;

    private Context hostContext;
    /**
     * Id used to tie messages to the server thread; -1 means none is known, which makes
     * loadHistory and saveLastMessageId do nothing. Each new user message receives it, and it is
     * sent back through getPreId.
     */
    private long lastMessageId = -1;
    /**
     * Created on the first send and reused for later sends and resends.
     */
    FeedbackCreateRequest messageSender;
    FeedbackListRequest historyLoader = new FeedbackListRequest();
    /**
     * Taken from the pageStatistics extra; statsPage falls back to a fixed name when it is null or
     * empty.
     */
    private String statsPageName = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private FeedbackMessageAdapter messageAdapter;

    public void initView() {
        statsPageName = getIntent().getStringExtra("pageStatistics");
        mRecyclerView.setOnTouchListener(this::onRecyclerTouch);
        hostContext = this;
        // Reads the draft that onDestroy saves under the same key, with an empty default so a
        // first visit gets an empty box. The cursor is then put at its end.
        String lastContent = PreferenceUtils.getAppPreferences().getString("key_feedback_last_content", "");
        edit_content.setText(lastContent);
        edit_content.setSelection(lastContent.length());
        messageAdapter = new FeedbackMessageAdapter(this, itemListener);
        // messageAdapter is built around itemListener and handed to the list adapter as its resend
        // listener, which only happens when createAdapter returned a FeedbackListAdapter.
        if (adapter instanceof FeedbackListAdapter) {
            ((FeedbackListAdapter) adapter).setResendListener(messageAdapter);
        }
        // Asynchronous: the list is filled and message 105 handled later on the main thread.
        loadLocalMessages();
        // Only a toast; the screen still opens and shows locally stored messages.
        if (!ScreenUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.no_net);
        }
        edit_content.requestFocus();
    }

    // 触碰列表时收起键盘
    boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so the list still scrolls.
        return false;
    }

    @OnClick({R.id.edit_sendbutton})
    public void onClick(View v) {
        switch (v.getId()) {
            // 发送意见反馈
            case R.id.edit_sendbutton:
                // trim makes whitespace-only input count as empty, so it is never sent.
                String content = edit_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(R.string.feedbackSendEmptyContentHint);
                } else if (!ScreenUtils.isNetworkConnected()) {
                    ToastUtils.showToast("消息发送失败，请检查您的网络");
                } else {
                    // The message is shown before the request starts. The box is cleared at once,
                    // whatever the outcome of the send.
                    FeedbackMessageBean message = FeedbackMessageBean.createUserMessage(content, lastMessageId);
                    adapter.add(message);
                    sendMessage(message);
                    edit_content.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("意见反馈");
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new FeedbackListAdapter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    /**
     * 请求网络发送消息数据，发送前首先更新消息状态为发送中
     */
    private void sendMessage(final FeedbackMessageBean message) {
        // A null message is ignored.
        if (message == null) {
            return;
        }
        message.setStatusAsSending();
        adapter.notifyDataSetChanged();
        // Jumps to the last row; a resend also scrolls to the end even though its row may sit
        // higher.
        smoothScrollToPosition(getMessageCount() - 1);
        if (messageSender == null) {
            messageSender = new FeedbackCreateRequest();
        }
        messageSender.createFeedback(new DataCallback<Long>() {
            @Override
            public void onSuccess(@Nullable List<Long> data) {
                if(data!=null && data.size()>0){
                    // Only a non-empty result is used, and its first element is taken as the
                    // server id.
                    onSendSuccess(data.get(0), message);
                }
            }

            @Override
            public void onCache(long seq, @Nullable List<Long> data) {

            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                // 连接超时或失败
                ToastUtils.showToast("发送失败，请再试试");
                message.setStatusAsSendFail(); //设置该消息发送失败，让其重发
                // Messages that already carry an id, such as a stored failure being resent, are
                // not saved again here.
                if (message.get_id() == null) {
                    message.set_id(System.currentTimeMillis());//失败时使用（无法获得返回的id）
                    message.setDeleted(0);
                    FeedbackStore.getInstance().save(message);
                }
                LogUtils.info("onFailure: " + errorMsg);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }, hostContext, message.getContent(), message.getPreId());


    }

    /**
     * A message that already has an _id was stored earlier under a time-based id. That local row
     * is deleted and the message moved to the end of the list, and only then does it take the
     * server id.
     */
    private void onSendSuccess(Long id, FeedbackMessageBean message) {
        //发件箱中的信件送达
        if (message.get_id() != null) {
            FeedbackStore.getInstance().delete(message);
            if (adapter != null) {
                adapter.remove(message);
                adapter.add(message);//放到队尾
            }
        }
        // Example: the server returns 42. The message gets _id 42 and a new create date, and
        // lastMessageId becomes 42 and is written to preferences. The next message sent is then
        // tied to 42.
        message.set_id(id);
        message.setCreateDate(new Date());
        lastMessageId = id;
        saveLastMessageId();
        message.setStatusAsSendSucc();
        FeedbackStore.getInstance().save(message);
        // Added after the user message, so the reply shows below it.
        FeedbackMessageBean kefuAutoReply = FeedbackMessageBean.createKefuAutoReplyMessage(hostContext);
        if (adapter != null) adapter.add(kefuAutoReply);
        FeedbackStore.getInstance().save(kefuAutoReply);
        // A send that succeeds after onDestroy dropped the adapter is only stored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            smoothScrollToPosition(getMessageCount() - 1);
            // Schedules a history poll five minutes out; onDestroy removes pending 106 messages.
            messageHandler.sendEmptyMessageDelayed(106, 300000L);
        }
    }

    private void loadHistory() {
        // Without a known id the method also skips scheduling, so polling stops until a send
        // succeeds.
        if (lastMessageId == -1) {
            return;
        }
        historyLoader.loadFeedback(new DataCallback<FeedbackMessageBean>() {
            @Override
            public void onSuccess(@Nullable List<FeedbackMessageBean> data) {
                if(data!=null && data.size()>0){
                    // Server results are ordered by create date, oldest first, before being
                    // appended, so the list ends with the newest entry.
                    Collections.sort(data, new Comparator<FeedbackMessageBean>() {
                        @Override
                        public int compare(FeedbackMessageBean lhs, FeedbackMessageBean rhs) {
                            return lhs.getCreateDate().compareTo(rhs.getCreateDate());
                        }
                    });
                    for (FeedbackMessageBean message : data) {
                        // Deleted flag 0, the same value onFail sets before saving a failed
                        // message.
                        message.setDeleted(0);
                        adapter.add(message);
                    }
                    adapter.notifyDataSetChanged();
                    smoothScrollToPosition(getMessageCount() - 1);
                    FeedbackStore.getInstance().saveAll(data);
                    // Recomputed from the store after saveAll, so the newest stored message that
                    // qualifies becomes the reference for the next request.
                    lastMessageId = findLastMessageId();
                    saveLastMessageId();
                }
            }

            @Override
            public void onCache(long seq, @Nullable List<FeedbackMessageBean> data) {

            }

            @Override
            public void onFail(int errorNo, String errorMsg) {

            }


        }, lastMessageId);
        // Scheduled as soon as the request starts, whatever it returns, so a failed load is
        // retried five minutes later.
        messageHandler.sendEmptyMessageDelayed(106, 300000L);
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * its messages run on the main looper in the same queue as runOnUiThread work.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once onDestroy has dropped the adapter, a late 105 or 106 neither shows nor polls.
            if (adapter == null) return;
            switch (msg.what) {
                // Handled once after the local load. With stored messages it sets lastMessageId
                // and starts loading history. With none it adds and saves a welcome message, so a
                // first visit opens with a greeting.
                case 105:
                    if (getMessageCount() > 0) {
                        // 获取最后一条消息
                        LogUtils.info("Load Messages From Local Database: size = " + getMessageCount());
                        lastMessageId = findLastMessageId();
                        loadHistory();
                    } else {
                        LogUtils.info("Load Messages From Localasd Database: No Data");
                        FeedbackMessageBean welcomeMessage = FeedbackMessageBean.createDefaultWelcomeMessage(hostContext);
                        adapter.add(welcomeMessage);
                        FeedbackStore.getInstance().save(welcomeMessage);
                    }
                    showEmpty();
                    adapter.notifyDataSetChanged();
                    // Jumps without animation for the first display; later updates use
                    // smoothScrollToPosition.
                    scrollToPosition(getMessageCount() - 1);
                    break;
                case 106:
                    // Recomputes the id from the store before each poll, so messages saved since
                    // the last poll are taken into account.
                    lastMessageId = findLastMessageId();
                    loadHistory();
                    break;
                default:
                    break;
            }
        }
    };


    private FeedbackMessageAdapter.FeedbackItemListener itemListener = new FeedbackMessageAdapter.FeedbackItemListener() {
        @Override
        public void onResend(int position) {
            //点击重发
            FeedbackMessageBean message = (FeedbackMessageBean) adapter.getData().get(position);
            sendMessage(message);
        }

        @Override
        public void onDelete(int position) {
            //删除
            FeedbackMessageBean message = (FeedbackMessageBean) adapter.getData().get(position);
            // Soft delete: the message is flagged and saved, then taken out of the list.
            message.setAsDeleted();
            FeedbackStore.getInstance().save(message);
            adapter.remove(message);
            adapter.notifyDataSetChanged();
        }


        @Override
        public void onCopy(int position) {
            //复制到剪切板
            FeedbackMessageBean message = (FeedbackMessageBean) adapter.getData().get(position);
            ScreenUtils.copyToClipboard(FeedbackActivity.this, message.getContent());
            ToastUtils.showToast(R.string.alreadyCopyToClipboard);

        }


    };

    private void loadLocalMessages() {
        new Thread() {
            @Override
            public void run() {
                List<FeedbackMessageBean> localMessages = FeedbackStore.getInstance().getUndeleted();
                // The messages are read on a worker thread and handed to the adapter on the main
                // thread, ahead of message 105.
                runOnUiThread(() -> {
                    if (adapter != null) adapter.addAll(localMessages);
                });
                if (localMessages != null) {
                    int size = localMessages.size();
                    if (size > 0) {
                        localMessages.get(size - 1).get_id();
                    }
                }
                Message msg = messageHandler.obtainMessage();
                msg.what = 105;
                messageHandler.sendMessage(msg);

            }
        }.start();
    }

    /**
     * 找到 lastMessageId
     */
    private long findLastMessageId() {
        // Walks the date-sorted store from newest to oldest and returns the id of the first
        // message that isAvaliableForMakingPreId accepts. It returns -1 when none does, including
        // when the store is empty.
        List<FeedbackMessageBean> messages = FeedbackStore.getInstance().getAllSortedByDate();
        for (int i = messages.size() - 1; i > -1; i--) {
            FeedbackMessageBean message = messages.get(i);
            if (message.isAvaliableForMakingPreId()) {
                long lastId = message.get_id();
                LogUtils.info("search LastPerId: " + message.toString());
                return lastId;
            }
        }
        return -1;
    }


    private void saveLastMessageId() {
        // -1 is never written, so an id saved earlier stays in preferences.
        if (lastMessageId != -1) {
            PreferenceUtils.getAppEditor().putLong("key_last_message_id", lastMessageId).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // The trimmed input is saved so initView can restore it next time; an empty box stores an
        // empty string.
        String lastInput = edit_content.getText().toString().trim();
        if (TextUtils.isEmpty(lastInput)) {
            lastInput = "";
        } //存储最后一次输入的内容
        PreferenceUtils.getAppEditor().putString("key_feedback_last_content", lastInput).commit();
        // Only polls are cancelled here; a late 105 is stopped by the adapter check in
        // handleMessage.
        messageHandler.removeMessages(106);
        super.onDestroy();
    }

    private int getMessageCount() {
        // Counts the rows in the adapter's data, 0 when the data list is null.
        List datas = adapter.getData();
        return datas == null ? 0 : datas.size();
    }


    /**
     * Uses edit_content's window token, so the keyboard is hidden for the window holding the input
     * box.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(edit_content.getWindowToken(),
                        0);
    }

    @Override
    public String statsPage() {
        return TextUtils.isEmpty(statsPageName) ? "用户中心意见反馈" : statsPageName;
    }

}

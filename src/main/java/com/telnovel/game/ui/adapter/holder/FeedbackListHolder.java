/*
 * Holds the views of one feedback list row, inflated from item_feedback. The two-argument
 * constructor inflates the layout and passes its root to the View constructor. That constructor
 * calls ButterKnife.bind, so the matching binder fills every @Bind field before any getter is
 * used. The getters then hand those views out unchanged. A row carries a feedback_message_kefu
 * block and a user block, plus a time view, a failure icon and a progress bar.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class FeedbackListHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.feedback_message_kefu)
    LinearLayout feedback_message_kefu;
    @Bind(R.id.feedback_message_user)
    RelativeLayout feedback_message_user;
    @Bind(R.id.feedback_message_user_ll)
    LinearLayout feedback_message_user_ll;
    @Bind(R.id.feedback_message_kefu_content)
    TextView feedback_message_kefu_content;
    @Bind(R.id.feedback_message_user_content)
    TextView feedback_message_user_content;
    @Bind(R.id.feedback_time)
    TextView feedback_time;
    @Bind(R.id.feedback_message_send_fail)
    ImageView feedback_message_send_fail;
    @Bind(R.id.feedback_message_sending)
    ProgressBar feedback_message_sending;

    public FeedbackListHolder(View view) {
        // Java requires the super call first, so the @Bind fields are null until the bind call
        // after it returns.
        super(view);
        //绑定
        ButterKnife.bind(this, view);

    }

    public FeedbackListHolder(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the row root instead of parent, so binding
        // searches the row itself. parent only supplies layout parameters.
        this(inflater.inflate(R.layout.item_feedback, parent, false));
    }

    /**
     * Returns the whole feedback_message_kefu layout; the text inside it comes from
     * getReplyContentView.
     */
    public LinearLayout getReplyLayout() {
        return feedback_message_kefu;
    }

    public RelativeLayout getUserMessageView() {
        return feedback_message_user;
    }

    public LinearLayout getUserLayout() {
        return feedback_message_user_ll;
    }

    public TextView getReplyContentView() {
        return feedback_message_kefu_content;
    }

    public TextView getUserContentView() {
        return feedback_message_user_content;
    }

    public TextView getTimeView() {
        return feedback_time;
    }

    public ImageView getFailView() {
        return feedback_message_send_fail;
    }

    public ProgressBar getSendingView() {
        return feedback_message_sending;
    }
}

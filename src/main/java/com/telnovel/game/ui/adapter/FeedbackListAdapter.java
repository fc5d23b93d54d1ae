/*
 * Binds feedback messages to list rows. Each item is cast to a FeedbackMessageBean and shown
 * either in the user-side layout, with sending or failed markers, or in the reply layout, with the
 * other layout hidden. Tapping a user message passes its view, position and failed flag to the
 * popup given through setResendListener. Until a popup is set, taps do nothing.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.ui.popup.FeedbackMessageAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.FeedbackListHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 反馈消息列表适配器
 */
public class FeedbackListAdapter extends BaseAdapter {

    /**
     * Set by setResendListener and null until then; onResendClick checks for null before using it.
     */
    private FeedbackMessageAdapter resendListener;

    public FeedbackListAdapter(Context context) {
        super(context, new ArrayList<Object>());
    }

    public void setResendListener(FeedbackMessageAdapter listener) {
        this.resendListener = listener;
    }

    @Override
    protected void bindItem(BaseHolder baseHolder, Object item, int position) {
        bindMessageHolder((FeedbackListHolder) baseHolder, (FeedbackMessageBean) item, position);
    }

    protected void bindMessageHolder(FeedbackListHolder holder, FeedbackMessageBean message, int position) {

        // A new formatter is made on every bind. The pattern gives the full date with a 24-hour
        // time down to seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.getTimeView().setText(dateFormat.format(message.getCreateDate()));

        // Each branch sets the visibility of both layouts, because a recycled holder keeps
        // whatever the previous message left.
        if (message.isFromUser()) {
            holder.getUserLayout().setVisibility(View.VISIBLE);
            holder.getReplyLayout().setVisibility(View.GONE);
            holder.getUserContentView().setText(message.getContent());
            // Sending wins over failure: while a message is sending, the fail marker stays hidden
            // even if its fail flag is set.
            if (message.isSending()) {
                holder.getSendingView().setVisibility(View.VISIBLE);
                holder.getFailView().setVisibility(View.GONE);
            } else {
                holder.getSendingView().setVisibility(View.GONE);
                if (message.isSendFail()) {
                    holder.getFailView().setVisibility(View.VISIBLE);
                } else {
                    holder.getFailView().setVisibility(View.GONE);
                }
            }
            // The listener captures the position and message at bind time, so a rebind is needed
            // if the row moves.
            holder.getUserMessageView().setOnClickListener(view -> onResendClick(position, message, view));
        } else {
            holder.getReplyLayout().setVisibility(View.VISIBLE);
            holder.getUserLayout().setVisibility(View.GONE);
            holder.getReplyContentView().setText(message.getContent());
        }
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    void onResendClick(int position, FeedbackMessageBean message, View view) {
        if (resendListener != null) {
            resendListener.show(view, position, message.isSendFail());
        }
    }

    protected FeedbackListHolder createMessageHolder(ViewGroup parent, int viewType) {
        return new FeedbackListHolder(LayoutInflater.from(getContext2()), parent);
    }
}

/*
 * Click handler that captures a feedback row's position and message bean when it is made, and on
 * each click passes both, plus the clicked view, to the adapter's onResendClick.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnovel.game.bean.FeedbackMessageBean;

final class FeedbackItemClickListener implements OnClickListener
{
    private final FeedbackListAdapter adapter;
    private final int position;
    private final FeedbackMessageBean bean;

    private FeedbackItemClickListener(FeedbackListAdapter adapter,int i,FeedbackMessageBean bean)
    {
        this.adapter = adapter;
        this.position = i;
        this.bean = bean;
    }

    /**
     * The position is fixed at creation and does not follow later list changes, so a fresh
     * listener is needed whenever the row shows another item.
     */
    public static OnClickListener create(FeedbackListAdapter adapter,int i,FeedbackMessageBean bean)
    {
        return new FeedbackItemClickListener(adapter,i,bean);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onResendClick(position, bean, view);
    }
}

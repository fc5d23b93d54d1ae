/*
 * Click handler that keeps an adapter and a Context and, on each click, passes that stored Context
 * together with the clicked view to the adapter's onGuideClick.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

final class GuideClickListener implements OnClickListener
{
    private final GuideAdapter adapter;
    private final Context context;

    private GuideClickListener(GuideAdapter adapter,Context context)
    {
        this.adapter = adapter;
        this.context = context;
    }

    public static OnClickListener create(GuideAdapter adapter,Context context)
    {
        return new GuideClickListener(adapter,context);
    }

    @Override
    public void onClick(View view)
    {
        // The stored Context is used rather than view.getContext().
        adapter.onGuideClick(context, view);
    }
}

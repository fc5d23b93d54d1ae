/*
 * Relays the cover-flow view's report that an item has come to the top to
 * GuideFragment.onPageSelected. It adds the GuideAdapter captured at creation, so the fragment
 * gets that adapter alongside the position and view.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.missmess.coverflowview.CoverFlowView;
import com.telnovel.game.ui.adapter.GuideAdapter;


final class GuideCoverFlowItemClickListener implements CoverFlowView.OnViewOnTopListener {
    private final GuideFragment fragment;
    /**
     * Fixed when the listener is created. If the cover flow is given a different adapter later, a
     * new listener is needed for the fragment to see it.
     */
    private final GuideAdapter adapter;

    private GuideCoverFlowItemClickListener(GuideFragment fragment, GuideAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public static CoverFlowView.OnViewOnTopListener create(GuideFragment fragment, GuideAdapter adapter) {
        return new GuideCoverFlowItemClickListener(fragment, adapter);
    }

    @Override
    public void viewOnTop(int position, View view) {
        // The adapter comes first, ahead of the position and view that the cover flow supplies.
        fragment.onPageSelected(adapter, position, view);
    }
}

/*
 * Fragment counterpart of the state-switching activity: the StateLayout is wired up in
 * onActivityCreated and starts in loading. Subclasses call the show methods as data arrives, and
 * an error click returns the layout to loading.
 */
package com.telnovel.game.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StateLayout;

public abstract class StateFragment extends BaseFragment implements
    StateLayout.ErrorClickListener {
    @Bind(R.id.stateLayout)
    protected StateLayout mStateLayout;

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mStateLayout must be bound before onActivityCreated runs, or this throws a
        // NullPointerException.
        mStateLayout.setErrorClickListener(this);
        showLoading();
    }

    /**
     * The show methods skip their work while mStateLayout is null, such as after unbinding.
     */
    protected void showLoading() {
        if (mStateLayout != null) {
            mStateLayout.showLoading();
        }
    }

    protected void showError() {
        if (mStateLayout != null) {
            mStateLayout.showError();
        }
    }

    // The screens (PageActivity, ScrollFragment, ...) call showEmpty once their data is in and showContent
    // when there is none.
    protected void showContent() {
        if (mStateLayout != null) {
            mStateLayout.showEmpty();
        }
    }

    protected void showEmpty() {
        if (mStateLayout != null) {
            mStateLayout.showContent();
        }
    }

    /**
     * Has no null check, so call it only while the layout is bound.
     */
    public void setEmptyText(String text) {
        mStateLayout.setEmptyText(text);
    }

    /**
     * Only shows loading again; nothing is reloaded here.
     */
    @Override public void onErrorClick() {
        showLoading();
    }
}

/*
 * Gives the toolbar activity a StateLayout that switches between loading, error, content and empty
 * views. The screen starts in loading, subclasses call the show methods as their data arrives, and
 * the activity listens for error clicks, which send the layout back to loading.
 */
package com.telnovel.game.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StateLayout;

public abstract class StateActivity extends ToolbarActivity implements StateLayout.ErrorClickListener {
    @Bind(R.id.stateLayout)
    protected StateLayout mStateLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mStateLayout must be bound by the time super.onCreate returns, or this call throws a
        // NullPointerException.
        mStateLayout.setErrorClickListener(this);
        showLoading();
    }

    /**
     * Each show method does nothing while mStateLayout is null, for example after unbinding.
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
     * Unlike the show methods this has no null check, so call it only while the layout is bound.
     */
    public void setEmptyText(String text) {
        mStateLayout.setEmptyText(text);
    }

    @Override
    public void onErrorClick() {
        showLoading();
    }
}

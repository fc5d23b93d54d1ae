/*
 * ButterKnife binder that, after the parent binder has run, finds the rank selector list, the
 * swipe-refresh layout and the main list in the fragment's view and stores them in its fields.
 * findRequiredView throws, naming the quoted field, when an id is missing from the layout. unbind
 * clears the same three fields after the parent's unbind.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateFragment$$ViewBinder;

public class NewGameRankFragment$$ViewBinder
        <T extends NewGameRankFragment> extends StateFragment$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.newgame_rank_select, "field 'newgame_rank_select'");
		target.newgame_rank_select = finder.castView(view, R.id.newgame_rank_select, "field 'newgame_rank_select'");
		view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.newgame_rank_select = null;
		target.swipeRefreshLayout = null;
		target.recyclerView = null;
	}
}

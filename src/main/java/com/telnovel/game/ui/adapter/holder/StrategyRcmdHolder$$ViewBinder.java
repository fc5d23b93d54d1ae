/*
 * Binds the five views of a recommended strategy row: icon, subscribe button, game name, game info
 * and subscriber count. Each lookup runs inside the source view by id, followed by a cast to the
 * field's type. unbind sets all five back to null. Lookups run in field order, so a missing id
 * stops binding at that field with an exception naming it.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

public class StrategyRcmdHolder$$ViewBinder<T extends StrategyRcmdHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.strategy_icon, "field 'strategyIcon'");
    target.strategyIcon = finder.castView(view, R.id.strategy_icon, "field 'strategyIcon'");
    // The subscribe_button view must be a BaseSubscribeButton or a subclass of it; otherwise
    // castView throws with the field description.
    view = finder.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton'");
    target.subscribeButton = finder.castView(view, R.id.subscribe_button, "field 'subscribeButton'");
    view = finder.findRequiredView(source, R.id.game_name, "field 'gameName'");
    target.gameName = finder.castView(view, R.id.game_name, "field 'gameName'");
    view = finder.findRequiredView(source, R.id.game_info, "field 'gameInfo'");
    target.gameInfo = finder.castView(view, R.id.game_info, "field 'gameInfo'");
    view = finder.findRequiredView(source, R.id.subscribe_count, "field 'subscribeCount'");
    target.subscribeCount = finder.castView(view, R.id.subscribe_count, "field 'subscribeCount'");
  }

  /**
   * Nulling all five fields, including the custom button, leaves the holder holding no views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.strategyIcon = null;
    target.subscribeButton = null;
    target.gameName = null;
    target.gameInfo = null;
    target.subscribeCount = null;
  }
}

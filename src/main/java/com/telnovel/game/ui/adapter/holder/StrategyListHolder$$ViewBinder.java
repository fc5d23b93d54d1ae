/*
 * Attaches StrategyListHolder's seven fields to views in the strategy list row: icon, download
 * button, name, info, subscriber count, index and divider. unbind nulls all seven. bind runs from
 * ButterKnife.bind in the holder's constructor, so bindData can rely on the fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyListHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.StrategyListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.strategyIcon = finder.castView((View) finder.findRequiredView(source, R.id.strategy_icon, "field 'strategyIcon'"), R.id.strategy_icon, "field 'strategyIcon'");
    // castView turns the found view into a SubscribeDownloadButton; if the view with
    // download_button has another type, binding fails with a message naming the field.
    target.downloadButton = finder.castView((View) finder.findRequiredView(source, R.id.download_button, "field 'downloadButton'"), R.id.download_button, "field 'downloadButton'");
    target.gameName = finder.castView((View) finder.findRequiredView(source, R.id.game_name, "field 'gameName'"), R.id.game_name, "field 'gameName'");
    target.gameInfo = finder.castView((View) finder.findRequiredView(source, R.id.game_info, "field 'gameInfo'"), R.id.game_info, "field 'gameInfo'");
    target.subscribeCount = finder.castView((View) finder.findRequiredView(source, R.id.subscribe_count, "field 'subscribeCount'"), R.id.subscribe_count, "field 'subscribeCount'");
    target.strategyIndex = finder.castView((View) finder.findRequiredView(source, R.id.strategy_index, "field 'strategyIndex'"), R.id.strategy_index, "field 'strategyIndex'");
    // strategyDivider is declared as a plain View, so the found view is assigned without castView.
    target.strategyDivider = finder.findRequiredView(source, R.id.strategy_divider, "field 'strategyDivider'");
  }

  @Override public void unbind(T target) {
    target.strategyIcon = null;
    target.downloadButton = null;
    target.gameName = null;
    target.gameInfo = null;
    target.subscribeCount = null;
    target.strategyIndex = null;
    target.strategyDivider = null;
  }
}

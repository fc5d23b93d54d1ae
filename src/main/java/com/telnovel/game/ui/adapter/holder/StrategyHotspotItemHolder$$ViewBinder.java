/*
 * Finds hotspot_icon and hotspot_name in the row view, casts them to their field types and assigns
 * them to StrategyHotspotItemHolder; unbind sets both back to null. Both IDs are required, so a
 * layout lacking either fails binding with an error naming the field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyHotspotItemHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.StrategyHotspotItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.hotspotIcon = finder.castView((View) finder.findRequiredView(source, R.id.hotspot_icon, "field 'hotspotIcon'"), R.id.hotspot_icon, "field 'hotspotIcon'");
    target.hotspotName = finder.castView((View) finder.findRequiredView(source, R.id.hotspot_name, "field 'hotspotName'"), R.id.hotspot_name, "field 'hotspotName'");
  }

  @Override public void unbind(T target) {
    target.hotspotIcon = null;
    target.hotspotName = null;
  }
}

/*
 * Binds ten views of a server list row, with no title or spacing fields, to a
 * ShouyouServerListHolder and clears them. Each id is required under the source view and cast to
 * its field's type. A missing or mismatched view makes bind throw with the field text in the
 * message. unbind resets the same fields to null. The holder reaches this class by name through
 * ButterKnife.bind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * The generic bound admits subclasses. The fields are written directly, so they must stay
 * package-visible.
 */
public class ShouyouListHolder$ShouyouServerListHolder$$ViewBinder<T extends ShouyouListHolder.ShouyouServerListHolder> implements ButterKnife.ViewBinder<T> {
  public ShouyouListHolder$ShouyouServerListHolder$$ViewBinder() {
  }

  /**
   * The layout item_shouyou_server must contain all ten ids. The clock view must be a WarnButton
   * and the download view a SubscribeDownloadButton, or castView fails.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.shouyou_server_icon = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_icon, "field 'shouyou_server_icon'"), R.id.shouyou_server_icon, "field 'shouyou_server_icon'");
    target.shouyou_server_day = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_day, "field 'shouyou_server_day'"), R.id.shouyou_server_day, "field 'shouyou_server_day'");
    target.shouyou_server_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_time, "field 'shouyou_server_time'"), R.id.shouyou_server_time, "field 'shouyou_server_time'");
    target.shouyou_server_server = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_server, "field 'shouyou_server_server'"), R.id.shouyou_server_server, "field 'shouyou_server_server'");
    target.shouyou_server_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_name, "field 'shouyou_server_name'"), R.id.shouyou_server_name, "field 'shouyou_server_name'");
    target.shouyou_server_type = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_type, "field 'shouyou_server_type'"), R.id.shouyou_server_type, "field 'shouyou_server_type'");
    target.shouyou_server_company = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_company, "field 'shouyou_server_company'"), R.id.shouyou_server_company, "field 'shouyou_server_company'");
    target.shouyou_server_gift = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_gift, "field 'shouyou_server_gift'"), R.id.shouyou_server_gift, "field 'shouyou_server_gift'");
    target.shouyou_server_clock = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_clock, "field 'shouyou_server_clock'"), R.id.shouyou_server_clock, "field 'shouyou_server_clock'");
    target.shouyou_server_download = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_download, "field 'shouyou_server_download'"), R.id.shouyou_server_download, "field 'shouyou_server_download'");
  }

  /**
   * Drops all ten view references. Getters return null afterwards.
   */
  @Override
  public void unbind(T target) {
    target.shouyou_server_icon = null;
    target.shouyou_server_day = null;
    target.shouyou_server_time = null;
    target.shouyou_server_server = null;
    target.shouyou_server_name = null;
    target.shouyou_server_type = null;
    target.shouyou_server_company = null;
    target.shouyou_server_gift = null;
    target.shouyou_server_clock = null;
    target.shouyou_server_download = null;
  }
}

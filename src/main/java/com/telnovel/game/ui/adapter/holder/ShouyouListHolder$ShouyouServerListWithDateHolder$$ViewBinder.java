/*
 * Binds sixteen views of a server row with a date header to a ShouyouServerListWithDateHolder and
 * releases them again. Beyond the fields of the plain server row, it also requires the spacing
 * view, the title layout and the date, count, today and date-info texts. Every lookup must find
 * its id under the source view and match the field's type, or bind throws naming the field. unbind
 * nulls the same fields. The binding is found from the holder's binary name, so the class name
 * follows the holder.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * Subclasses of the holder are accepted through the bound. The holder's fields must remain
 * package-visible for the direct writes below.
 */
public class ShouyouListHolder$ShouyouServerListWithDateHolder$$ViewBinder<T extends ShouyouListHolder.ShouyouServerListWithDateHolder> implements ButterKnife.ViewBinder<T> {
  public ShouyouListHolder$ShouyouServerListWithDateHolder$$ViewBinder() {
  }

  /**
   * Lookups are independent, and their order only decides which failure surfaces first. Fields
   * assigned before a failure remain set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The spacing field is a plain View, so it gets a cast without a type check.
    target.spacing = (View)finder.findRequiredView(source, R.id.spacing, "field 'spacing'");
    // The title layout must be a RelativeLayout. The header views from here and the date group
    // further down are required even in rows where adapter code might not use them.
    target.shouyou_server_title_layout = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_title_layout, "field 'shouyou_server_title_layout'"), R.id.shouyou_server_title_layout, "field 'shouyou_server_title_layout'");
    target.shouyou_server_icon = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_icon, "field 'shouyou_server_icon'"), R.id.shouyou_server_icon, "field 'shouyou_server_icon'");
    target.shouyou_server_day = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_day, "field 'shouyou_server_day'"), R.id.shouyou_server_day, "field 'shouyou_server_day'");
    target.shouyou_server_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_time, "field 'shouyou_server_time'"), R.id.shouyou_server_time, "field 'shouyou_server_time'");
    target.shouyou_server_server = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_server, "field 'shouyou_server_server'"), R.id.shouyou_server_server, "field 'shouyou_server_server'");
    target.shouyou_server_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_name, "field 'shouyou_server_name'"), R.id.shouyou_server_name, "field 'shouyou_server_name'");
    target.shouyou_server_type = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_type, "field 'shouyou_server_type'"), R.id.shouyou_server_type, "field 'shouyou_server_type'");
    target.shouyou_server_company = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_company, "field 'shouyou_server_company'"), R.id.shouyou_server_company, "field 'shouyou_server_company'");
    // The date-info, date, count and today texts are the header fields. They are looked up like
    // the rest and must all exist in item_shouyou_server_with_date.
    target.shouyou_server_date_info = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_date_info, "field 'shouyou_server_date_info'"), R.id.shouyou_server_date_info, "field 'shouyou_server_date_info'");
    target.shouyou_server_date = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_date, "field 'shouyou_server_date'"), R.id.shouyou_server_date, "field 'shouyou_server_date'");
    target.shouyou_server_count = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_count, "field 'shouyou_server_count'"), R.id.shouyou_server_count, "field 'shouyou_server_count'");
    target.shouyou_server_today = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_today, "field 'shouyou_server_today'"), R.id.shouyou_server_today, "field 'shouyou_server_today'");
    target.shouyou_server_gift = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_gift, "field 'shouyou_server_gift'"), R.id.shouyou_server_gift, "field 'shouyou_server_gift'");
    target.shouyou_server_clock = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_clock, "field 'shouyou_server_clock'"), R.id.shouyou_server_clock, "field 'shouyou_server_clock'");
    target.shouyou_server_download = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_download, "field 'shouyou_server_download'"), R.id.shouyou_server_download, "field 'shouyou_server_download'");
  }

  /**
   * Clears all sixteen fields set in bind, leaving the holder's getters returning null.
   */
  @Override
  public void unbind(T target) {
    target.spacing = null;
    target.shouyou_server_title_layout = null;
    target.shouyou_server_icon = null;
    target.shouyou_server_day = null;
    target.shouyou_server_time = null;
    target.shouyou_server_server = null;
    target.shouyou_server_name = null;
    target.shouyou_server_type = null;
    target.shouyou_server_company = null;
    target.shouyou_server_date_info = null;
    target.shouyou_server_date = null;
    target.shouyou_server_count = null;
    target.shouyou_server_today = null;
    target.shouyou_server_gift = null;
    target.shouyou_server_clock = null;
    target.shouyou_server_download = null;
  }
}

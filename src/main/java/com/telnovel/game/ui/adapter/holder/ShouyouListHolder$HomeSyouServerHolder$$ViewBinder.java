/*
 * Copies the views of one home server row into the fields of a HomeSyouServerHolder and later
 * clears them. bind looks up each id under the source view, requires it to exist, casts it to the
 * field's declared type and stores it in the holder. unbind sets the same sixteen fields back to
 * null. ButterKnife.bind in the holder's constructor finds this class by the holder's binary name
 * plus "$$ViewBinder", so renaming either class breaks binding.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * The type parameter lets this binder serve HomeSyouServerHolder or any subclass. It writes the
 * package-private fields directly, so those fields must stay visible to this package.
 */
public class ShouyouListHolder$HomeSyouServerHolder$$ViewBinder<T extends ShouyouListHolder.HomeSyouServerHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The constructor is public and takes no arguments so the library can create the binder
   * reflectively.
   */
  public ShouyouListHolder$HomeSyouServerHolder$$ViewBinder() {
  }

  /**
   * Each findRequiredView call throws when the id is missing under source, and castView throws
   * when the view is not the field's type. The quoted field text goes into the error message, so a
   * layout without one of these ids fails while the holder is being built rather than with a later
   * null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.moreLayout = finder.castView((View)finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'"), R.id.more_layout, "field 'moreLayout'");
    // The spacing field is declared as a plain View, so a direct cast is enough and there is no
    // type check to fail.
    target.spacing = (View)finder.findRequiredView(source, R.id.spacing, "field 'spacing'");
    target.title = finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.more = finder.castView((View)finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    target.shouyou_server_icon = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_icon, "field 'shouyou_server_icon'"), R.id.shouyou_server_icon, "field 'shouyou_server_icon'");
    target.shouyou_server_day = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_day, "field 'shouyou_server_day'"), R.id.shouyou_server_day, "field 'shouyou_server_day'");
    target.shouyou_server_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_time, "field 'shouyou_server_time'"), R.id.shouyou_server_time, "field 'shouyou_server_time'");
    target.shouyou_server_server = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_server, "field 'shouyou_server_server'"), R.id.shouyou_server_server, "field 'shouyou_server_server'");
    target.shouyou_server_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_name, "field 'shouyou_server_name'"), R.id.shouyou_server_name, "field 'shouyou_server_name'");
    target.shouyou_server_type = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_type, "field 'shouyou_server_type'"), R.id.shouyou_server_type, "field 'shouyou_server_type'");
    target.shouyou_server_company = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_company, "field 'shouyou_server_company'"), R.id.shouyou_server_company, "field 'shouyou_server_company'");
    target.shouyou_server_gift = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_gift, "field 'shouyou_server_gift'"), R.id.shouyou_server_gift, "field 'shouyou_server_gift'");
    target.shouyou_server_download = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_download, "field 'shouyou_server_download'"), R.id.shouyou_server_download, "field 'shouyou_server_download'");
    target.shouyou_server_clock = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_clock, "field 'shouyou_server_clock'"), R.id.shouyou_server_clock, "field 'shouyou_server_clock'");
    // The field name and the id differ here. An error for this lookup names
    // shouyou_server_no_data, not tv_server_no_data.
    target.shouyou_server_no_data = finder.castView((View)finder.findRequiredView(source, R.id.tv_server_no_data, "field 'shouyou_server_no_data'"), R.id.tv_server_no_data, "field 'shouyou_server_no_data'");
    target.shouyou_server_content_layout = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_server_content_layout, "field 'shouyou_server_content_layout'"), R.id.shouyou_server_content_layout, "field 'shouyou_server_content_layout'");
  }

  /**
   * Nulls exactly the sixteen fields set in bind, dropping the holder's references to the row's
   * views. Any getter on the holder returns null afterwards.
   */
  @Override
  public void unbind(T target) {
    target.moreLayout = null;
    target.spacing = null;
    target.title = null;
    target.more = null;
    target.shouyou_server_icon = null;
    target.shouyou_server_day = null;
    target.shouyou_server_time = null;
    target.shouyou_server_server = null;
    target.shouyou_server_name = null;
    target.shouyou_server_type = null;
    target.shouyou_server_company = null;
    target.shouyou_server_gift = null;
    target.shouyou_server_download = null;
    target.shouyou_server_clock = null;
    target.shouyou_server_no_data = null;
    target.shouyou_server_content_layout = null;
  }
}

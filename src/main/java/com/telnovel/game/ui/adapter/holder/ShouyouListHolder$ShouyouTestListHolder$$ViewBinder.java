/*
 * Binds ten views of a test list row to a ShouyouTestListHolder and clears them. Each id is
 * required and cast to its field's type. A missing or mismatched view throws with the field named
 * in the message. The divider id is not bound here, because the holder searches for it on each
 * call. unbind nulls the same ten fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * The bound admits subclasses. Field writes are direct, so the fields must not become private.
 */
public class ShouyouListHolder$ShouyouTestListHolder$$ViewBinder<T extends ShouyouListHolder.ShouyouTestListHolder> implements ButterKnife.ViewBinder<T> {
  public ShouyouListHolder$ShouyouTestListHolder$$ViewBinder() {
  }

  /**
   * The state view is the one field here that the server row binder lacks. The layout
   * item_shouyou_test must contain every id below.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.shouyou_test_icon = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_icon, "field 'shouyou_test_icon'"), R.id.shouyou_test_icon, "field 'shouyou_test_icon'");
    target.shouyou_test_day = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_day, "field 'shouyou_test_day'"), R.id.shouyou_test_day, "field 'shouyou_test_day'");
    target.shouyou_test_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_time, "field 'shouyou_test_time'"), R.id.shouyou_test_time, "field 'shouyou_test_time'");
    target.shouyou_test_state = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_state, "field 'shouyou_test_state'"), R.id.shouyou_test_state, "field 'shouyou_test_state'");
    target.shouyou_test_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_name, "field 'shouyou_test_name'"), R.id.shouyou_test_name, "field 'shouyou_test_name'");
    target.shouyou_test_type = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_type, "field 'shouyou_test_type'"), R.id.shouyou_test_type, "field 'shouyou_test_type'");
    target.shouyou_test_company = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_company, "field 'shouyou_test_company'"), R.id.shouyou_test_company, "field 'shouyou_test_company'");
    target.shouyou_test_gift = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_gift, "field 'shouyou_test_gift'"), R.id.shouyou_test_gift, "field 'shouyou_test_gift'");
    target.shouyou_test_clock = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_clock, "field 'shouyou_test_clock'"), R.id.shouyou_test_clock, "field 'shouyou_test_clock'");
    target.shouyou_test_download = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_download, "field 'shouyou_test_download'"), R.id.shouyou_test_download, "field 'shouyou_test_download'");
  }

  /**
   * Resets all ten references, after which the holder's getters return null.
   */
  @Override
  public void unbind(T target) {
    target.shouyou_test_icon = null;
    target.shouyou_test_day = null;
    target.shouyou_test_time = null;
    target.shouyou_test_state = null;
    target.shouyou_test_name = null;
    target.shouyou_test_type = null;
    target.shouyou_test_company = null;
    target.shouyou_test_gift = null;
    target.shouyou_test_clock = null;
    target.shouyou_test_download = null;
  }
}

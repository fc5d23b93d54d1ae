/*
 * Fills the twenty view fields of a HomeSyouTestHolder from its row and clears them again. bind
 * requires every id, including both the normal and the banner content containers and the no-data
 * text, so the row's layout must carry all of them at once. Each view is cast to the field's type
 * before it is stored. unbind nulls the same fields. The holder's constructor reaches this class
 * by name through ButterKnife.bind, so the class name must track the holder's binary name.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * The generic bound allows subclasses of HomeSyouTestHolder. The fields written here are
 * package-private, so they must not be made private.
 */
public class ShouyouListHolder$HomeSyouTestHolder$$ViewBinder<T extends ShouyouListHolder.HomeSyouTestHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * This public no-argument constructor is needed for reflective creation by the library.
   */
  public ShouyouListHolder$HomeSyouTestHolder$$ViewBinder() {
  }

  /**
   * Lookups run in sequence, and the first missing or wrongly typed view throws with its field
   * text. Fields assigned before that point stay set. The order of the lines only decides which
   * problem is reported first.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.moreLayout = finder.castView((View)finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'"), R.id.more_layout, "field 'moreLayout'");
    // The spacing field is a plain View, so it needs only a cast and accepts any view type with
    // this id.
    target.spacing = (View)finder.findRequiredView(source, R.id.spacing, "field 'spacing'");
    target.title = finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.more = finder.castView((View)finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    // The normal content container is bound here, and the banner container further down. Both are
    // required, so neither id can be removed from the layout while these lines remain.
    target.shouyou_test_content_normal = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_content_normal, "field 'shouyou_test_content_normal'"), R.id.shouyou_test_content_normal, "field 'shouyou_test_content_normal'");
    target.shouyou_test_icon = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_icon, "field 'shouyou_test_icon'"), R.id.shouyou_test_icon, "field 'shouyou_test_icon'");
    target.shouyou_test_day = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_day, "field 'shouyou_test_day'"), R.id.shouyou_test_day, "field 'shouyou_test_day'");
    target.shouyou_test_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_time, "field 'shouyou_test_time'"), R.id.shouyou_test_time, "field 'shouyou_test_time'");
    target.shouyou_test_state = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_state, "field 'shouyou_test_state'"), R.id.shouyou_test_state, "field 'shouyou_test_state'");
    target.shouyou_test_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_name, "field 'shouyou_test_name'"), R.id.shouyou_test_name, "field 'shouyou_test_name'");
    target.shouyou_test_type = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_type, "field 'shouyou_test_type'"), R.id.shouyou_test_type, "field 'shouyou_test_type'");
    target.shouyou_test_company = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_company, "field 'shouyou_test_company'"), R.id.shouyou_test_company, "field 'shouyou_test_company'");
    target.shouyou_test_gift = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_gift, "field 'shouyou_test_gift'"), R.id.shouyou_test_gift, "field 'shouyou_test_gift'");
    target.shouyou_test_download = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_download, "field 'shouyou_test_download'"), R.id.shouyou_test_download, "field 'shouyou_test_download'");
    target.shouyou_test_clock = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_clock, "field 'shouyou_test_clock'"), R.id.shouyou_test_clock, "field 'shouyou_test_clock'");
    // The banner container and its image, title and time views form the second content block. They
    // are looked up like the rest and fail the same way when absent.
    target.shouyou_test_content_banner = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_content_banner, "field 'shouyou_test_content_banner'"), R.id.shouyou_test_content_banner, "field 'shouyou_test_content_banner'");
    target.shouyou_test_banner_img = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_banner_img, "field 'shouyou_test_banner_img'"), R.id.shouyou_test_banner_img, "field 'shouyou_test_banner_img'");
    target.shouyou_test_banner_title = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_banner_title, "field 'shouyou_test_banner_title'"), R.id.shouyou_test_banner_title, "field 'shouyou_test_banner_title'");
    target.shouyou_test_banner_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_banner_time, "field 'shouyou_test_banner_time'"), R.id.shouyou_test_banner_time, "field 'shouyou_test_banner_time'");
    // The field name differs from the id tv_test_no_data, and the error text uses the field name.
    target.shouyou_test_no_data = finder.castView((View)finder.findRequiredView(source, R.id.tv_test_no_data, "field 'shouyou_test_no_data'"), R.id.tv_test_no_data, "field 'shouyou_test_no_data'");
  }

  /**
   * Clears all twenty references set in bind. Getters on the holder then return null until it is
   * bound again.
   */
  @Override
  public void unbind(T target) {
    target.moreLayout = null;
    target.spacing = null;
    target.title = null;
    target.more = null;
    target.shouyou_test_content_normal = null;
    target.shouyou_test_icon = null;
    target.shouyou_test_day = null;
    target.shouyou_test_time = null;
    target.shouyou_test_state = null;
    target.shouyou_test_name = null;
    target.shouyou_test_type = null;
    target.shouyou_test_company = null;
    target.shouyou_test_gift = null;
    target.shouyou_test_download = null;
    target.shouyou_test_clock = null;
    target.shouyou_test_content_banner = null;
    target.shouyou_test_banner_img = null;
    target.shouyou_test_banner_title = null;
    target.shouyou_test_banner_time = null;
    target.shouyou_test_no_data = null;
  }
}

/*
 * Binds twenty-one views of a test row with a date header to a ShouyouTestListWithDateHolder and
 * releases them. The row needs the spacing view, the title layout, the date, count, today and
 * date-info texts, both the normal and the banner content containers, and the banner's image,
 * title and time. Each must exist under the source view with the field's type, or bind throws.
 * unbind nulls the same twenty-one fields. The holder's constructor reaches this class through
 * ButterKnife.bind by the holder's binary name plus "$$ViewBinder", so renaming one breaks the
 * other.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * The generic bound lets subclasses share this binder. The fields are package-private and written
 * directly here.
 */
public class ShouyouListHolder$ShouyouTestListWithDateHolder$$ViewBinder<T extends ShouyouListHolder.ShouyouTestListWithDateHolder> implements ButterKnife.ViewBinder<T> {
  public ShouyouListHolder$ShouyouTestListWithDateHolder$$ViewBinder() {
  }

  /**
   * Lookups are independent and run top to bottom. The first failure aborts the rest with its
   * field text, and the fields assigned before it keep their values.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The spacing field is a plain View, so it takes a cast and skips the castView type check.
    target.spacing = (View)finder.findRequiredView(source, R.id.spacing, "field 'spacing'");
    target.shouyou_test_title_layout = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_title_layout, "field 'shouyou_test_title_layout'"), R.id.shouyou_test_title_layout, "field 'shouyou_test_title_layout'");
    target.shouyou_test_icon = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_icon, "field 'shouyou_test_icon'"), R.id.shouyou_test_icon, "field 'shouyou_test_icon'");
    target.shouyou_test_day = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_day, "field 'shouyou_test_day'"), R.id.shouyou_test_day, "field 'shouyou_test_day'");
    target.shouyou_test_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_time, "field 'shouyou_test_time'"), R.id.shouyou_test_time, "field 'shouyou_test_time'");
    target.shouyou_test_state = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_state, "field 'shouyou_test_state'"), R.id.shouyou_test_state, "field 'shouyou_test_state'");
    target.shouyou_test_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_name, "field 'shouyou_test_name'"), R.id.shouyou_test_name, "field 'shouyou_test_name'");
    target.shouyou_test_type = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_type, "field 'shouyou_test_type'"), R.id.shouyou_test_type, "field 'shouyou_test_type'");
    target.shouyou_test_company = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_company, "field 'shouyou_test_company'"), R.id.shouyou_test_company, "field 'shouyou_test_company'");
    // The header texts are required ids even though they sit beside the item views. A layout
    // without the date group fails here.
    target.shouyou_test_date_info = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_date_info, "field 'shouyou_test_date_info'"), R.id.shouyou_test_date_info, "field 'shouyou_test_date_info'");
    target.shouyou_test_date = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_date, "field 'shouyou_test_date'"), R.id.shouyou_test_date, "field 'shouyou_test_date'");
    target.shouyou_test_count = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_count, "field 'shouyou_test_count'"), R.id.shouyou_test_count, "field 'shouyou_test_count'");
    target.shouyou_test_today = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_today, "field 'shouyou_test_today'"), R.id.shouyou_test_today, "field 'shouyou_test_today'");
    target.shouyou_test_gift = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_gift, "field 'shouyou_test_gift'"), R.id.shouyou_test_gift, "field 'shouyou_test_gift'");
    // Both content containers are bound unconditionally, so item_shouyou_test_with_date must hold
    // the normal block and the banner block together.
    target.shouyou_test_content_normal = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_content_normal, "field 'shouyou_test_content_normal'"), R.id.shouyou_test_content_normal, "field 'shouyou_test_content_normal'");
    target.shouyou_test_content_banner = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_content_banner, "field 'shouyou_test_content_banner'"), R.id.shouyou_test_content_banner, "field 'shouyou_test_content_banner'");
    // The banner image must be an ImageView and the banner title and time must be TextViews. These
    // views are looked up inside the same source as the rest.
    target.shouyou_test_banner_img = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_banner_img, "field 'shouyou_test_banner_img'"), R.id.shouyou_test_banner_img, "field 'shouyou_test_banner_img'");
    target.shouyou_test_banner_title = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_banner_title, "field 'shouyou_test_banner_title'"), R.id.shouyou_test_banner_title, "field 'shouyou_test_banner_title'");
    target.shouyou_test_banner_time = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_banner_time, "field 'shouyou_test_banner_time'"), R.id.shouyou_test_banner_time, "field 'shouyou_test_banner_time'");
    target.shouyou_test_clock = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_clock, "field 'shouyou_test_clock'"), R.id.shouyou_test_clock, "field 'shouyou_test_clock'");
    target.shouyou_test_download = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_test_download, "field 'shouyou_test_download'"), R.id.shouyou_test_download, "field 'shouyou_test_download'");
  }

  /**
   * Nulls every field set in bind, so the holder's views become unreachable through its getters.
   */
  @Override
  public void unbind(T target) {
    target.spacing = null;
    target.shouyou_test_title_layout = null;
    target.shouyou_test_icon = null;
    target.shouyou_test_day = null;
    target.shouyou_test_time = null;
    target.shouyou_test_state = null;
    target.shouyou_test_name = null;
    target.shouyou_test_type = null;
    target.shouyou_test_company = null;
    target.shouyou_test_date_info = null;
    target.shouyou_test_date = null;
    target.shouyou_test_count = null;
    target.shouyou_test_today = null;
    target.shouyou_test_gift = null;
    target.shouyou_test_content_normal = null;
    target.shouyou_test_content_banner = null;
    target.shouyou_test_banner_img = null;
    target.shouyou_test_banner_title = null;
    target.shouyou_test_banner_time = null;
    target.shouyou_test_clock = null;
    target.shouyou_test_download = null;
  }
}

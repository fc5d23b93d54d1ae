/*
 * Binds the thirteen views of a ranking row to a ShouyouRankHolder and releases them. bind looks
 * up each id under the source view, fails on a missing id or a view of the wrong type, and stores
 * the cast view in the matching field. unbind nulls the same fields. ButterKnife.bind in the
 * holder's constructor locates this class from the holder's binary name, so both names change
 * together.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * The bound allows subclasses of ShouyouRankHolder. Field access is direct, which needs the
 * holder's fields to remain package-visible.
 */
public class ShouyouListHolder$ShouyouRankHolder$$ViewBinder<T extends ShouyouListHolder.ShouyouRankHolder> implements ButterKnife.ViewBinder<T> {
  public ShouyouListHolder$ShouyouRankHolder$$ViewBinder() {
  }

  /**
   * The lines do not follow the holder's field order. No lookup depends on another, so reordering
   * them only changes which missing view is reported first.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.shouyou_rank_icon = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_icon, "field 'shouyou_rank_icon'"), R.id.shouyou_rank_icon, "field 'shouyou_rank_icon'");
    target.shouyou_rank_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_name, "field 'shouyou_rank_name'"), R.id.shouyou_rank_name, "field 'shouyou_rank_name'");
    target.shouyou_rank_gift = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_gift, "field 'shouyou_rank_gift'"), R.id.shouyou_rank_gift, "field 'shouyou_rank_gift'");
    target.shouyou_rank_type = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_type, "field 'shouyou_rank_type'"), R.id.shouyou_rank_type, "field 'shouyou_rank_type'");
    target.shouyou_rank_size = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_size, "field 'shouyou_rank_size'"), R.id.shouyou_rank_size, "field 'shouyou_rank_size'");
    target.shouyou_rank_score = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_score, "field 'shouyou_rank_score'"), R.id.shouyou_rank_score, "field 'shouyou_rank_score'");
    target.moreLayout = finder.castView((View)finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'"), R.id.more_layout, "field 'moreLayout'");
    target.shouyou_rank_download = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_download, "field 'shouyou_rank_download'"), R.id.shouyou_rank_download, "field 'shouyou_rank_download'");
    target.title = finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.shouyou_rank_score_text = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_score_text, "field 'shouyou_rank_score_text'"), R.id.shouyou_rank_score_text, "field 'shouyou_rank_score_text'");
    target.more = finder.castView((View)finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    target.shouyou_rank_position = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_rank_position, "field 'shouyou_rank_position'"), R.id.shouyou_rank_position, "field 'shouyou_rank_position'");
    // The vertical_line field is a plain View, so only a cast is done and no castView type check
    // applies.
    target.vertical_line = (View)finder.findRequiredView(source, R.id.vertical_line, "field 'vertical_line'");
  }

  /**
   * Nulls every field that bind set, so the holder's getters return null after this call.
   */
  @Override
  public void unbind(T target) {
    target.shouyou_rank_icon = null;
    target.shouyou_rank_name = null;
    target.shouyou_rank_gift = null;
    target.shouyou_rank_type = null;
    target.shouyou_rank_size = null;
    target.shouyou_rank_score = null;
    target.moreLayout = null;
    target.shouyou_rank_download = null;
    target.title = null;
    target.shouyou_rank_score_text = null;
    target.more = null;
    target.shouyou_rank_position = null;
    target.vertical_line = null;
  }
}

/*
 * Binds the fifteen views of a gift list row into GiftListHolder and releases them again. bind
 * resolves each id against the source, casts it to the field's declared type and assigns it
 * directly. unbind nulls the same fifteen fields. Each lookup stands alone, so a missing id throws
 * at that point and leaves every later field unset.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GiftListHolder$$ViewBinder<T extends GiftListHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * iv_gift_tag is cast to TextView, because that is how ivGiftTag is declared despite its prefix,
   * and frame_gift_logo is cast to RelativeLayout; a layout whose views have other types fails in
   * castView. tv_gift_tao is not looked up here: GiftListHolder finds it itself, so its absence
   * does not make bind fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gift_padding, "field 'ivGiftPadding'");
    target.ivGiftPadding = finder.castView(view, R.id.iv_gift_padding, "field 'ivGiftPadding'");
    view = finder.findRequiredView(source, R.id.iv_gift_logo, "field 'ivGiftLogo'");
    target.ivGiftLogo = finder.castView(view, R.id.iv_gift_logo, "field 'ivGiftLogo'");
    view = finder.findRequiredView(source, R.id.iv_gift_tag, "field 'ivGiftTag'");
    target.ivGiftTag = finder.castView(view, R.id.iv_gift_tag, "field 'ivGiftTag'");
    view = finder.findRequiredView(source, R.id.frame_gift_logo, "field 'frameGiftLogo'");
    target.frameGiftLogo = finder.castView(view, R.id.frame_gift_logo, "field 'frameGiftLogo'");
    view = finder.findRequiredView(source, R.id.iv_gift_tag_hot, "field 'ivGiftTagHot'");
    target.ivGiftTagHot = finder.castView(view, R.id.iv_gift_tag_hot, "field 'ivGiftTagHot'");
    view = finder.findRequiredView(source, R.id.iv_gift_tag_quality, "field 'ivGiftTagQuality'");
    target.ivGiftTagQuality = finder.castView(view, R.id.iv_gift_tag_quality, "field 'ivGiftTagQuality'");
    view = finder.findRequiredView(source, R.id.iv_gift_tag_unique, "field 'ivGiftTagUnique'");
    target.ivGiftTagUnique = finder.castView(view, R.id.iv_gift_tag_unique, "field 'ivGiftTagUnique'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.tv_game_name, "field 'tvGameName'");
    view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tvGiftName'");
    target.tvGiftName = finder.castView(view, R.id.tv_gift_name, "field 'tvGiftName'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tv_deadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tv_residue, "field 'tvResidue'");
    target.tvResidue = finder.castView(view, R.id.tv_residue, "field 'tvResidue'");
    view = finder.findRequiredView(source, R.id.iv_gift_new, "field 'ivGiftNew'");
    target.ivGiftNew = finder.castView(view, R.id.iv_gift_new, "field 'ivGiftNew'");
    view = finder.findRequiredView(source, R.id.iv_gift_recommend, "field 'ivGiftRecommend'");
    target.ivGiftRecommend = finder.castView(view, R.id.iv_gift_recommend, "field 'ivGiftRecommend'");
    view = finder.findRequiredView(source, R.id.iv_gift_game_type, "field 'ivGiftGameType'");
    target.ivGiftGameType = finder.castView(view, R.id.iv_gift_game_type, "field 'ivGiftGameType'");
    view = finder.findRequiredView(source, R.id.tv_gift_condition, "field 'tvGiftCondition'");
    target.tvGiftCondition = finder.castView(view, R.id.tv_gift_condition, "field 'tvGiftCondition'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder no longer keeps the row's
   * views referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGiftPadding = null;
    target.ivGiftLogo = null;
    target.ivGiftTag = null;
    target.frameGiftLogo = null;
    target.ivGiftTagHot = null;
    target.ivGiftTagQuality = null;
    target.ivGiftTagUnique = null;
    target.tvGameName = null;
    target.tvGiftName = null;
    target.tvDeadline = null;
    target.tvResidue = null;
    target.ivGiftNew = null;
    target.ivGiftRecommend = null;
    target.ivGiftGameType = null;
    target.tvGiftCondition = null;
  }
}

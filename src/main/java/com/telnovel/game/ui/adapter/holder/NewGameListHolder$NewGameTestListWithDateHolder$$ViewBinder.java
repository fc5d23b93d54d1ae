/*
 * Binds the twelve view fields of NewGameTestListWithDateHolder: the eight views of the plain test
 * row plus date_info, date, count and today. In both bind and unbind these four sit between
 * needkey and gift. It uses the same R.id names as the plain test binder, so each shared ID name
 * must exist in both test layouts. Renaming one affects both holders and both binders.
 */
package com.telnovel.game.ui.adapter.holder;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameListHolder$NewGameTestListWithDateHolder$$ViewBinder<T extends NewGameListHolder.NewGameTestListWithDateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.newgame_test_icon = finder.castView(finder.findRequiredView(source, R.id.newgame_test_icon, "field 'newgame_test_icon'"), R.id.newgame_test_icon, "field 'newgame_test_icon'");
    target.newgame_test_star = finder.castView(finder.findRequiredView(source, R.id.newgame_test_star, "field 'newgame_test_star'"), R.id.newgame_test_star, "field 'newgame_test_star'");
    target.newgame_test_name = finder.castView(finder.findRequiredView(source, R.id.newgame_test_name, "field 'newgame_test_name'"), R.id.newgame_test_name, "field 'newgame_test_name'");
    target.newgame_test_time = finder.castView(finder.findRequiredView(source, R.id.newgame_test_time, "field 'newgame_test_time'"), R.id.newgame_test_time, "field 'newgame_test_time'");
    target.newgame_test_info = finder.castView(finder.findRequiredView(source, R.id.newgame_test_info, "field 'newgame_test_info'"), R.id.newgame_test_info, "field 'newgame_test_info'");
    target.newgame_test_needkey = finder.castView(finder.findRequiredView(source, R.id.newgame_test_needkey, "field 'newgame_test_needkey'"), R.id.newgame_test_needkey, "field 'newgame_test_needkey'");
    target.newgame_test_date_info = finder.castView(finder.findRequiredView(source, R.id.newgame_test_date_info, "field 'newgame_test_date_info'"), R.id.newgame_test_date_info, "field 'newgame_test_date_info'");
    target.newgame_test_date = finder.castView(finder.findRequiredView(source, R.id.newgame_test_date, "field 'newgame_test_date'"), R.id.newgame_test_date, "field 'newgame_test_date'");
    target.newgame_test_count = finder.castView(finder.findRequiredView(source, R.id.newgame_test_count, "field 'newgame_test_count'"), R.id.newgame_test_count, "field 'newgame_test_count'");
    target.newgame_test_today = finder.castView(finder.findRequiredView(source, R.id.newgame_test_today, "field 'newgame_test_today'"), R.id.newgame_test_today, "field 'newgame_test_today'");
    target.newgame_test_gift = finder.castView(finder.findRequiredView(source, R.id.newgame_test_gift, "field 'newgame_test_gift'"), R.id.newgame_test_gift, "field 'newgame_test_gift'");
    target.newgame_test_subscribe = finder.castView(finder.findRequiredView(source, R.id.newgame_test_subscribe, "field 'newgame_test_subscribe'"), R.id.newgame_test_subscribe, "field 'newgame_test_subscribe'");
  }

  @Override
  public void unbind(T target) {
    target.newgame_test_icon = null;
    target.newgame_test_star = null;
    target.newgame_test_name = null;
    target.newgame_test_time = null;
    target.newgame_test_info = null;
    target.newgame_test_needkey = null;
    target.newgame_test_date_info = null;
    target.newgame_test_date = null;
    target.newgame_test_count = null;
    target.newgame_test_today = null;
    target.newgame_test_gift = null;
    target.newgame_test_subscribe = null;
  }
}

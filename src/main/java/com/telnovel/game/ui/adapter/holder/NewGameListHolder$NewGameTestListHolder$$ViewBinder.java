/*
 * Connects the eight view fields of NewGameTestListHolder to children of its row, including a
 * StarView and a BaseSubscribeButton, and releases them in unbind. castView casts to the type each
 * field is declared with in the holder. If a view's class changes in the layout, the field type
 * there has to change as well, or binding fails.
 */
package com.telnovel.game.ui.adapter.holder;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameListHolder$NewGameTestListHolder$$ViewBinder<T extends NewGameListHolder.NewGameTestListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.newgame_test_icon = finder.castView(finder.findRequiredView(source, R.id.newgame_test_icon, "field 'newgame_test_icon'"), R.id.newgame_test_icon, "field 'newgame_test_icon'");
    target.newgame_test_star = finder.castView(finder.findRequiredView(source, R.id.newgame_test_star, "field 'newgame_test_star'"), R.id.newgame_test_star, "field 'newgame_test_star'");
    target.newgame_test_name = finder.castView(finder.findRequiredView(source, R.id.newgame_test_name, "field 'newgame_test_name'"), R.id.newgame_test_name, "field 'newgame_test_name'");
    target.newgame_test_time = finder.castView(finder.findRequiredView(source, R.id.newgame_test_time, "field 'newgame_test_time'"), R.id.newgame_test_time, "field 'newgame_test_time'");
    target.newgame_test_info = finder.castView(finder.findRequiredView(source, R.id.newgame_test_info, "field 'newgame_test_info'"), R.id.newgame_test_info, "field 'newgame_test_info'");
    target.newgame_test_needkey = finder.castView(finder.findRequiredView(source, R.id.newgame_test_needkey, "field 'newgame_test_needkey'"), R.id.newgame_test_needkey, "field 'newgame_test_needkey'");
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
    target.newgame_test_gift = null;
    target.newgame_test_subscribe = null;
  }
}

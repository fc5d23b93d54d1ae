/*
 * Wires each view field of a NewGameServerListHolder to the matching child of its inflated row
 * view, and clears those fields again. bind runs when the holder calls ButterKnife.bind(this,
 * view). unbind is the reverse step and sets the same seven fields to null.
 */
package com.telnovel.game.ui.adapter.holder;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameListHolder$NewGameServerListHolder$$ViewBinder<T extends NewGameListHolder.NewGameServerListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.newgame_server_icon = finder.castView(finder.findRequiredView(source, R.id.newgame_server_icon, "field 'newgame_server_icon'"), R.id.newgame_server_icon, "field 'newgame_server_icon'");
    target.newgame_server_name = finder.castView(finder.findRequiredView(source, R.id.newgame_server_name, "field 'newgame_server_name'"), R.id.newgame_server_name, "field 'newgame_server_name'");
    target.newgame_server_company = finder.castView(finder.findRequiredView(source, R.id.newgame_server_company, "field 'newgame_server_company'"), R.id.newgame_server_company, "field 'newgame_server_company'");
    target.newgame_server_server = finder.castView(finder.findRequiredView(source, R.id.newgame_server_server, "field 'newgame_server_server'"), R.id.newgame_server_server, "field 'newgame_server_server'");
    target.newgame_server_time = finder.castView(finder.findRequiredView(source, R.id.newgame_server_time, "field 'newgame_server_time'"), R.id.newgame_server_time, "field 'newgame_server_time'");
    target.newgame_server_gift = finder.castView(finder.findRequiredView(source, R.id.newgame_server_gift, "field 'newgame_server_gift'"), R.id.newgame_server_gift, "field 'newgame_server_gift'");
    target.newgame_server_subscribe = finder.castView(finder.findRequiredView(source, R.id.newgame_server_subscribe, "field 'newgame_server_subscribe'"), R.id.newgame_server_subscribe, "field 'newgame_server_subscribe'");
  }

  @Override
  public void unbind(T target) {
    target.newgame_server_icon = null;
    target.newgame_server_name = null;
    target.newgame_server_company = null;
    target.newgame_server_server = null;
    target.newgame_server_time = null;
    target.newgame_server_gift = null;
    target.newgame_server_subscribe = null;
  }
}

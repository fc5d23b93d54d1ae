/*
 * Binds and releases the eleven view fields of NewGameServerListWithDateHolder, the server row
 * variant with four extra date-related TextViews. The first five lookups and the last two match
 * the plain server binder. The only difference is the four lookups in between: date_info, date,
 * count and today. The layout inflated for this holder must therefore provide all eleven IDs. bind
 * is reached through ButterKnife.bind in the holder's View constructor, and unbind clears exactly
 * the fields that bind filled.
 */
package com.telnovel.game.ui.adapter.holder;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameListHolder$NewGameServerListWithDateHolder$$ViewBinder<T extends NewGameListHolder.NewGameServerListWithDateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.newgame_server_icon = finder.castView(finder.findRequiredView(source, R.id.newgame_server_icon, "field 'newgame_server_icon'"), R.id.newgame_server_icon, "field 'newgame_server_icon'");
    target.newgame_server_name = finder.castView(finder.findRequiredView(source, R.id.newgame_server_name, "field 'newgame_server_name'"), R.id.newgame_server_name, "field 'newgame_server_name'");
    target.newgame_server_company = finder.castView(finder.findRequiredView(source, R.id.newgame_server_company, "field 'newgame_server_company'"), R.id.newgame_server_company, "field 'newgame_server_company'");
    target.newgame_server_server = finder.castView(finder.findRequiredView(source, R.id.newgame_server_server, "field 'newgame_server_server'"), R.id.newgame_server_server, "field 'newgame_server_server'");
    target.newgame_server_time = finder.castView(finder.findRequiredView(source, R.id.newgame_server_time, "field 'newgame_server_time'"), R.id.newgame_server_time, "field 'newgame_server_time'");
    target.newgame_server_date_info = finder.castView(finder.findRequiredView(source, R.id.newgame_server_date_info, "field 'newgame_server_date_info'"), R.id.newgame_server_date_info, "field 'newgame_server_date_info'");
    target.newgame_server_date = finder.castView(finder.findRequiredView(source, R.id.newgame_server_date, "field 'newgame_server_date'"), R.id.newgame_server_date, "field 'newgame_server_date'");
    target.newgame_server_count = finder.castView(finder.findRequiredView(source, R.id.newgame_server_count, "field 'newgame_server_count'"), R.id.newgame_server_count, "field 'newgame_server_count'");
    target.newgame_server_today = finder.castView(finder.findRequiredView(source, R.id.newgame_server_today, "field 'newgame_server_today'"), R.id.newgame_server_today, "field 'newgame_server_today'");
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
    target.newgame_server_date_info = null;
    target.newgame_server_date = null;
    target.newgame_server_count = null;
    target.newgame_server_today = null;
    target.newgame_server_gift = null;
    target.newgame_server_subscribe = null;
  }
}

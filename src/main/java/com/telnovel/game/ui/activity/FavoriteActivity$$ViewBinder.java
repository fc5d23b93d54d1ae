/*
 * Attaches FavoriteActivity's views on top of the ToolbarActivity binder. It stores five views:
 * the tab strip, the pager, the header delete icon, the bottom bar and the bottom delete label. It
 * also attaches debounced click listeners that call favorite_news_del, favorite_bottom_del and
 * favorite_bottom_all. The select-all view only receives a listener and is never kept in a field.
 * unbind clears the five stored fields but leaves the listeners on their views.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class FavoriteActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.FavoriteActivity>
    extends ToolbarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.favorite_news_del, "field 'favorite_news_del' and method 'favorite_news_del'");
    target.favorite_news_del = finder.castView(view, R.id.favorite_news_del, "field 'favorite_news_del'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it has been re-enabled
    // on the main looper, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.favorite_news_del();
        }
      });
    view = finder.findRequiredView(source, R.id.favorite_bottom_ll, "field 'favorite_bottom_ll'");
    target.favorite_bottom_ll = finder.castView(view, R.id.favorite_bottom_ll, "field 'favorite_bottom_ll'");
    view = finder.findRequiredView(source, R.id.favorite_bottom_del, "field 'favorite_bottom_del' and method 'favorite_bottom_del'");
    target.favorite_bottom_del = finder.castView(view, R.id.favorite_bottom_del, "field 'favorite_bottom_del'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.favorite_bottom_del();
        }
      });
    ((View) finder.findRequiredView(source, R.id.favorite_bottom_all, "method 'favorite_bottom_all'")).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Takes no view argument, so the clicked view p0 is not passed on, unlike a handler that
          // switches on the id.
          target.favorite_bottom_all();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The parent clears its fields first. Each anonymous listener still holds target until the
    // views themselves are released.
    super.unbind(target);
    target.tabLayout = null;
    target.viewPager = null;
    target.favorite_news_del = null;
    target.favorite_bottom_ll = null;
    target.favorite_bottom_del = null;
  }
}

/*
 * Attaches DiscoveryActivity's six row views to its fields and routes their clicks to its onClick,
 * after the parent binder has handled its own fields. bind must run before the activity uses the
 * fields. unbind sets them to null so the views can be released.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

/**
 * The bound on T lets the same binder serve subclasses of DiscoveryActivity.
 */
public class DiscoveryActivity$$ViewBinder<T extends DiscoveryActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // Reused for each row: look up the view, cast it into the field, then attach the click
    // handler.
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout. So
    // every row must exist, even one that onCreate later hides.
    view = finder.findRequiredView(source, R.id.discoveryVideoRelativeLayout, "field 'discoveryVideoRelativeLayout' and method 'onClick'");
    target.discoveryVideoRelativeLayout = finder.castView(view, R.id.discoveryVideoRelativeLayout, "field 'discoveryVideoRelativeLayout'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discoveryFunnyRelativeLayout, "field 'discoveryFunnyRelativeLayout' and method 'onClick'");
    target.discoveryFunnyRelativeLayout = finder.castView(view, R.id.discoveryFunnyRelativeLayout, "field 'discoveryFunnyRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The alone row gets the same handler, though onClick has no case for its id.
    view = finder.findRequiredView(source, R.id.discoveryAloneRelativeLayout, "field 'discoveryAloneRelativeLayout' and method 'onClick'");
    target.discoveryAloneRelativeLayout = finder.castView(view, R.id.discoveryAloneRelativeLayout, "field 'discoveryAloneRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discoveryHostRelativeLayout, "field 'discoveryHostRelativeLayout' and method 'onClick'");
    target.discoveryHostRelativeLayout = finder.castView(view, R.id.discoveryHostRelativeLayout, "field 'discoveryHostRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discoveryActivityRelativeLayout, "field 'discoveryActivityRelativeLayout' and method 'onClick'");
    target.discoveryActivityRelativeLayout = finder.castView(view, R.id.discoveryActivityRelativeLayout, "field 'discoveryActivityRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discoveryBBSRelativeLayout, "field 'discoveryBBSRelativeLayout' and method 'onClick'");
    target.discoveryBBSRelativeLayout = finder.castView(view, R.id.discoveryBBSRelativeLayout, "field 'discoveryBBSRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, then the six rows.
    super.unbind(target);
    target.discoveryVideoRelativeLayout = null;
    target.discoveryFunnyRelativeLayout = null;
    target.discoveryAloneRelativeLayout = null;
    target.discoveryHostRelativeLayout = null;
    target.discoveryActivityRelativeLayout = null;
    target.discoveryBBSRelativeLayout = null;
  }
}

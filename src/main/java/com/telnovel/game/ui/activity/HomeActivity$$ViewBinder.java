/*
 * Connects each of HomeActivity's six buttons to its handler. bind looks up every button by id in
 * source and sets a click listener that calls the matching method on target. super.bind runs
 * first, so the StateActivity bindings are in place before these. unbind adds nothing to the base
 * class because this binder stores no view fields, and the listeners stay on the views.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

public class HomeActivity$$ViewBinder<T extends HomeActivity> extends StateActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming "method 'button'" if the layout has no view with
    // this id, so all six ids must exist in activity_home.
    view = finder.findRequiredView(source, R.id.button, "method 'button'");
    // DebouncingOnClickListener ignores a click that arrives before clicks are enabled again after
    // the previous one, so a rapid double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.button(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button2, "method 'button2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.button2();
      }
    });
    view = finder.findRequiredView(source, R.id.button3, "method 'button3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.button3();
      }
    });
    view = finder.findRequiredView(source, R.id.button4, "method 'button4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.button4();
      }
    });
    view = finder.findRequiredView(source, R.id.button5, "method 'button5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.button5();
      }
    });
    view = finder.findRequiredView(source, R.id.button6, "method 'button6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.button6();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}

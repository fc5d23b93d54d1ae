/*
 * Binds the four views of a MsgCenterHolder row, checkbox, ivRead, titleContent and pushTime, to
 * the holder's fields and nulls them again in unbind. ButterKnife.bind in the holder's constructor
 * runs bind. findRequiredView throws if the row layout lacks any of the four ids.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class MsgCenterHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.MsgCenterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.iv_read, "field 'ivRead'");
    target.ivRead = finder.castView(view, R.id.iv_read, "field 'ivRead'");
    view = finder.findRequiredView(source, R.id.title_content, "field 'titleContent'");
    target.titleContent = finder.castView(view, R.id.title_content, "field 'titleContent'");
    view = finder.findRequiredView(source, R.id.push_time, "field 'pushTime'");
    target.pushTime = finder.castView(view, R.id.push_time, "field 'pushTime'");
  }

  @Override public void unbind(T target) {
    target.checkbox = null;
    target.ivRead = null;
    target.titleContent = null;
    target.pushTime = null;
  }
}

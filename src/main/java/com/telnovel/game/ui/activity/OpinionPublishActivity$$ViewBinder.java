/*
 * Wires the publish-opinion screen's widgets to OpinionPublishActivity. bind looks up the edit
 * field, send button and two face grids by id and stores them in the activity's fields. The edit
 * field and send button get debounced click listeners that forward to the activity's onClick.
 * unbind later clears the same four fields.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class OpinionPublishActivity$$ViewBinder<T extends OpinionPublishActivity> extends ToolbarActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class bindings run first, so the toolbar layer is wired before this screen's own
        // views.
        super.bind(finder, target, source);
        View view;
        // @formatter:off
    view = finder.findRequiredView(source, R.id.edt_subopinion, "field 'edtSubopinion' and method 'onClick'");
    target.edtSubopinion = finder.castView(view, R.id.edt_subopinion, "field 'edtSubopinion'"); 
    // Both listeners forward to the same onClick, which tells the two widgets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override 
        public void doClick(View p0) { 
      target.onClick(p0);
    }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'"); 
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override 
        public void doClick(View p0) { 
      target.onClick(p0);
    }
    });
    // The grids get no click binding here; their item listeners are set in the activity.
    target.gvPopular = finder.castView(finder.findRequiredView(source, R.id.gvPopular, "field 'gvPopular'"), R.id.gvPopular, "field 'gvPopular'"); 
    target.gvClassic = finder.castView(finder.findRequiredView(source, R.id.gvClassic, "field 'gvClassic'"), R.id.gvClassic, "field 'gvClassic'"); 
    // @formatter:on
    }

    @Override
    public void unbind(T target) {
        // The nulls release the view references once the base class has run its own unbind.
        super.unbind(target);
        target.edtSubopinion = null;
        target.tvSend = null;
        target.gvPopular = null;
        target.gvClassic = null;
    }
}

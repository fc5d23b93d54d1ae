/*
 * Binds the comment input box, the send button and the header title after the parent binder has
 * bound the ScrollActivity views. The input box and send button both route their clicks to
 * CommentListActivity.onClick, which tells them apart by view id. The clicks pass through
 * DebouncingOnClickListener, so a second click that arrives before the first has been handled is
 * dropped. unbind clears all three fields after the parent unbinds.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> extends ScrollActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Throws if the layout lacks edt_subcomment; the string names the field and method in that
        // error.
        view = finder.findRequiredView(source, R.id.edt_subcomment, "field 'mEditComment' and method 'onClick'");
        target.mEditComment = finder.castView(view, R.id.edt_subcomment, "field 'mEditComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'mSendComment' and method 'onClick'");
        target.mSendComment = finder.castView(view, R.id.tv_send, "field 'mSendComment'");
        // Debouncing here also keeps a fast double tap on send from reaching submitComment twice
        // before the button is disabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'mHeaderTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // These fields are cleared so the activity no longer holds its views after unbinding.
        target.mEditComment = null;
        target.mSendComment = null;
        target.mHeaderTitle = null;
    }

}

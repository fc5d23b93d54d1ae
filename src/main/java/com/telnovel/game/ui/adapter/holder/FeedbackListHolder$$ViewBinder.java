/*
 * Connects the eight view fields of a FeedbackListHolder to views found by id under a source, and
 * clears them again. bind runs one find-then-cast pair per field. findRequiredView fails with an
 * error naming the field when the id is absent from the source. castView fails when the found view
 * is not the field's declared type. So a layout missing any of these ids, or holding the wrong
 * widget type, stops binding. unbind sets the same eight fields back to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * T is bounded by FeedbackListHolder rather than fixed to it, so one binder fills the fields of a
 * subclass too. The fields are written directly through target, which only works while they stay
 * non-private and in this package.
 */
public class FeedbackListHolder$$ViewBinder<T extends FeedbackListHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is used only in error messages, to name the field that the missing or
        // mistyped view was meant for.
        view = finder.findRequiredView(source, R.id.feedback_message_kefu, "field 'feedback_message_kefu'");
        target.feedback_message_kefu = finder.castView(view, R.id.feedback_message_kefu, "field 'feedback_message_kefu'");
        view = finder.findRequiredView(source, R.id.feedback_message_user, "field 'feedback_message_user'");
        target.feedback_message_user = finder.castView(view, R.id.feedback_message_user, "field 'feedback_message_user'");
        view = finder.findRequiredView(source, R.id.feedback_message_user_ll, "field 'feedback_message_user_ll'");
        target.feedback_message_user_ll = finder.castView(view, R.id.feedback_message_user_ll, "field 'feedback_message_user_ll'");
        view = finder.findRequiredView(source, R.id.feedback_message_kefu_content, "field 'feedback_message_kefu_content'");
        target.feedback_message_kefu_content = finder.castView(view, R.id.feedback_message_kefu_content, "field 'feedback_message_kefu_content'");
        view = finder.findRequiredView(source, R.id.feedback_message_user_content, "field 'feedback_message_user_content'");
        target.feedback_message_user_content = finder.castView(view, R.id.feedback_message_user_content, "field 'feedback_message_user_content'");
        view = finder.findRequiredView(source, R.id.feedback_time, "field 'feedback_time'");
        target.feedback_time = finder.castView(view, R.id.feedback_time, "field 'feedback_time'");
        view = finder.findRequiredView(source, R.id.feedback_message_send_fail, "field 'feedback_message_send_fail'");
        target.feedback_message_send_fail = finder.castView(view, R.id.feedback_message_send_fail, "field 'feedback_message_send_fail'");
        view = finder.findRequiredView(source, R.id.feedback_message_sending, "field 'feedback_message_sending'");
        target.feedback_message_sending = finder.castView(view, R.id.feedback_message_sending, "field 'feedback_message_sending'");
    }

    /**
     * After this runs, every getter of the holder returns null until bind is called again.
     */
    @Override public void unbind(T target) {
        target.feedback_message_kefu = null;
        target.feedback_message_user = null;
        target.feedback_message_user_ll = null;
        target.feedback_message_kefu_content = null;
        target.feedback_message_user_content = null;
        target.feedback_time = null;
        target.feedback_message_send_fail = null;
        target.feedback_message_sending = null;
    }
}

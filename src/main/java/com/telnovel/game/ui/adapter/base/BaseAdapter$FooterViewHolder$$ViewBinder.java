/*
 * Binds the footer views of the list adapter's FooterViewHolder: bind looks up footerText,
 * footerProgressBar and errorIcon by id and casts each, and ButterKnife fails with an error naming
 * the field if a view is absent or of another type. unbind sets all three to null, so the holder
 * must not touch them after unbinding until bind runs again.
 */
package com.telnovel.game.ui.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * ButterKnife binder for the list footer; its three views are required.
 */
public class BaseAdapter$FooterViewHolder$$ViewBinder<T extends BaseAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    public BaseAdapter$FooterViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.footerText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.footerText, "field 'footerText'"), R.id.footerText, "field 'footerText'");
        target.footerProgressBar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.footerProgressBar, "field 'footerProgressBar'"), R.id.footerProgressBar, "field 'footerProgressBar'");
        target.errorIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.errorIcon, "field 'errorIcon'"), R.id.errorIcon, "field 'errorIcon'");
    }

    @Override
    public void unbind(T target) {
        target.footerText = null;
        target.footerProgressBar = null;
        target.errorIcon = null;
    }
}

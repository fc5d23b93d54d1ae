/*
 * Connects GuideFragment's four view fields to views found by id in the given source, and wires
 * the two guide images to the fragment's onClick. bind needs the layout to exist already, because
 * findRequiredView fails on a missing id. unbind nulls every field, so the fragment keeps no views
 * afterwards.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GuideFragment$$ViewBinder<T extends com.telnovel.game.ui.fragment.GuideFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error message raised when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.coverflow_view, "field 'coverflow_view'");
        // castView converts the found view to the field's type, and its description string
        // likewise appears only in errors.
        target.coverflow_view = finder.castView(view, R.id.coverflow_view, "field 'coverflow_view'");
        view = finder.findRequiredView(source, R.id.guide_image_duanyou, "field 'guide_image_duanyou' and method 'onClick'");
        target.guide_image_duanyou = finder.castView(view, R.id.guide_image_duanyou, "field 'guide_image_duanyou'");
        // The debouncing listener drops rapid repeat clicks, so a fast double tap calls onClick
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.guide_image_shouyou, "field 'guide_image_shouyou' and method 'onClick'");
        target.guide_image_shouyou = finder.castView(view, R.id.guide_image_shouyou, "field 'guide_image_shouyou'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.radio_group_point, "field 'radio_group_point'");
        target.radio_group_point = finder.castView(view, R.id.radio_group_point, "field 'radio_group_point'");
    }

    @Override public void unbind(T target) {
        // Releases the views so the fragment does not hold them after its view is gone.
        target.coverflow_view = null;
        target.guide_image_duanyou = null;
        target.guide_image_shouyou = null;
        target.radio_group_point = null;
    }
}

/*
 * Binds the nine views of a ManagerDownloadingHolder row, wires the expand arrow's click to the
 * holder's onClick, and clears the fields on unbind. Each view is looked up by id in the source
 * and cast to its declared field type, so download_button must be a ManagerDownloadButton. Only
 * download_more_down gets a listener from this binder; the other buttons get none here.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.download.ManagerDownloadButton;

public class ManagerDownloadingHolder$$ViewBinder<T extends ManagerDownloadingHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.downloadIcon = finder.castView(finder.findRequiredView(source, R.id.download_icon,
                "field 'downloadIcon'"), R.id.download_icon, "field 'downloadIcon'");
        target.downloadButton = finder.castView(finder.findRequiredView(source, R.id.download_button,
                "field 'downloadButton'"), R.id.download_button, "field 'downloadButton'");
        target.launchButton = finder.castView(finder.findRequiredView(source, R.id.launch_button,
                "field 'launchButton'"), R.id.launch_button, "field 'launchButton'");
        // The arrow view is fetched once and used both for the field and for the listener. The
        // description names both uses, so an exception for a missing view reports each of them.
        View view = finder.findRequiredView(source, R.id.download_more_down, "field 'downloadMoreDown' and method 'onClick'");
        target.downloadMoreDown = finder.castView(view, R.id.download_more_down, "field 'downloadMoreDown'");
        // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
        // thread, so a quick double tap toggles the panel once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                // target is final so the anonymous listener can capture it. The clicked view is
                // passed on, but onClick does not read it.
                target.onClick(clicked);
            }
        });
        target.downloadTitle = finder.castView(finder.findRequiredView(source, R.id.download_title,
                "field 'downloadTitle'"), R.id.download_title, "field 'downloadTitle'");
        target.downloadSpeed = finder.castView(finder.findRequiredView(source, R.id.download_speed,
                "field 'downloadSpeed'"), R.id.download_speed, "field 'downloadSpeed'");
        target.downloadMore = finder.castView(finder.findRequiredView(source, R.id.download_more,
                "field 'downloadMore'"), R.id.download_more, "field 'downloadMore'");
        target.downloadDetail = finder.castView(finder.findRequiredView(source, R.id.download_detail,
                "field 'downloadDetail'"), R.id.download_detail, "field 'downloadDetail'");
        target.downloadDelete = finder.castView(finder.findRequiredView(source, R.id.download_delete,
                "field 'downloadDelete'"), R.id.download_delete, "field 'downloadDelete'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears all nine fields that bind assigned, in the same order.
        target.downloadIcon = null;
        target.downloadButton = null;
        target.launchButton = null;
        target.downloadMoreDown = null;
        target.downloadTitle = null;
        target.downloadSpeed = null;
        target.downloadMore = null;
        target.downloadDetail = null;
        target.downloadDelete = null;
    }
}

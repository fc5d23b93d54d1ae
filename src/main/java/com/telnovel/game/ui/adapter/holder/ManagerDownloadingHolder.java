/*
 * View holder for one row of the download manager list, inflated from item_manager_downloading. It
 * binds an icon, title, speed text, a ManagerDownloadButton, launch, detail and delete buttons,
 * and a downloadMore panel through ManagerDownloadingHolder$$ViewBinder, then exposes them through
 * getters. The only behaviour it owns is the expand arrow: onClick flips the panel between shown
 * and gone and swaps the arrow image to match. Arrow and panel stay in step only if other code
 * changes both together.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.download.ManagerDownloadButton;

public class ManagerDownloadingHolder extends BaseAdapter.BaseHolder
{

    @Bind(R.id.download_icon)
    ImageView downloadIcon;
    @Bind(R.id.download_button)
    ManagerDownloadButton downloadButton;
    @Bind(R.id.launch_button)
    Button launchButton;
    @Bind(R.id.download_more_down)
    Button downloadMoreDown;
    @Bind(R.id.download_title)
    TextView downloadTitle;
    @Bind(R.id.download_speed)
    TextView downloadSpeed;
    /**
     * This is the panel that onClick toggles. Its starting visibility comes from the layout, and
     * any value other than VISIBLE counts as collapsed.
     */
    @Bind(R.id.download_more)
    LinearLayout downloadMore;
    @Bind(R.id.download_detail)
    Button downloadDetail;
    @Bind(R.id.download_delete)
    Button downloadDelete;

    public ManagerDownloadingHolder(LayoutInflater inflater, ViewGroup viewGroup)
    {
        this(inflater.inflate(R.layout.item_manager_downloading, viewGroup, false));
    }

    public ManagerDownloadingHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Button getDownloadDelete()
    {
        return downloadDelete;
    }

    public Button getLaunchButton()
    {
        return launchButton;
    }

    public Button getDownloadDetail()
    {
        return downloadDetail;
    }

    public ManagerDownloadButton getDownloadButton()
    {
        return downloadButton;
    }

    public TextView getDownloadSpeed()
    {
        return downloadSpeed;
    }

    public LinearLayout getDownloadMore()
    {
        return downloadMore;
    }

    public TextView getDownloadTitle()
    {
        return downloadTitle;
    }

    public ImageView getDownloadIcon()
    {
        return downloadIcon;
    }

    public Button getDownloadMoreDown()
    {
        return downloadMoreDown;
    }

    @OnClick(R.id.download_more_down)
    public void onClick(View view)
    {
        // INVISIBLE and GONE both lead to expanding, so a panel hidden with INVISIBLE elsewhere
        // still opens on the first tap. For example, if the layout starts it GONE, the first tap
        // shows it with the up arrow and the second hides it with the down arrow.
        if (getDownloadMore().getVisibility() != View.VISIBLE){
            getDownloadMore().setVisibility(View.VISIBLE);
            getDownloadMoreDown().setBackgroundResource(R.mipmap.download_item_arrow_up);
        } else {
            // GONE rather than INVISIBLE makes the collapsed panel give up its space in the row.
            getDownloadMore().setVisibility(View.GONE);
            getDownloadMoreDown().setBackgroundResource(R.mipmap.download_item_arrow_down);
        }
    }
}

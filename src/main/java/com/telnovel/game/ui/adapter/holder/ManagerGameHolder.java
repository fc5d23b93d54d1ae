/*
 * View holder for one installed-game row of the manager list, inflated from item_manager_game.
 * Construction binds icon, name, version, size, uninstall, detail and open buttons and a
 * collapsible downloadMore panel through ManagerGameHolder$$ViewBinder. onClick on the arrow
 * toggles that panel and swaps the arrow image, using the same rule as ManagerDownloadingHolder.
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

public class ManagerGameHolder extends BaseAdapter.BaseHolder
{

    @Bind(R.id.game_icon)
    ImageView gameIcon;
    @Bind(R.id.game_uninstall)
    Button gameUninstall;
    @Bind(R.id.game_name)
    TextView gameName;
    @Bind(R.id.game_version)
    TextView gameVersion;
    @Bind(R.id.game_size)
    TextView gameSize;
    @Bind(R.id.download_more_down)
    Button downloadMoreDown;
    @Bind(R.id.download_more)
    LinearLayout downloadMore;
    @Bind(R.id.game_detail)
    Button gameDetail;
    @Bind(R.id.game_open)
    Button gameOpen;

    public ManagerGameHolder(LayoutInflater inflater, ViewGroup container)
    {
        // attachToRoot is false so the row view itself is returned and the container only lends
        // layout parameters.
        this(inflater.inflate(R.layout.item_manager_game, container, false));
    }

    public ManagerGameHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Button getGameDetail()
    {
        return gameDetail;
    }

    public TextView getGameName()
    {
        return gameName;
    }

    public TextView getGameVersion()
    {
        return gameVersion;
    }

    public ImageView getGameIcon()
    {
        return gameIcon;
    }

    public TextView getGameSize()
    {
        return gameSize;
    }

    public Button getDownloadMoreDown()
    {
        return downloadMoreDown;
    }

    public LinearLayout getDownloadMore()
    {
        return downloadMore;
    }

    @OnClick(R.id.download_more_down)
    public void onClick(View view)
    {
        // Any state other than VISIBLE, including INVISIBLE, expands the panel and shows the up
        // arrow. Tapping again from VISIBLE sets GONE with the down arrow, so two taps return a
        // GONE panel to GONE.
        if (getDownloadMore().getVisibility() != View.VISIBLE){
            getDownloadMore().setVisibility(View.VISIBLE);
            getDownloadMoreDown().setBackgroundResource(R.mipmap.download_item_arrow_up);
        } else {
            // GONE removes the panel from layout, so the row shrinks back when collapsed.
            getDownloadMore().setVisibility(View.GONE);
            getDownloadMoreDown().setBackgroundResource(R.mipmap.download_item_arrow_down);
        }
    }
}

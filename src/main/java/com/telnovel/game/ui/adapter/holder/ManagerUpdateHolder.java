/*
 * Holds the views of one update row in a download manager list: icon, title, version, size, speed,
 * a ManagerDownloadButton and a panel of action buttons. The constructors inflate the row and let
 * ButterKnife fill the fields. The adapter reads the views through the getters to bind data and
 * handlers. The only behaviour kept in the holder is the arrow button, whose onClick opens or
 * closes the panel downloadMore and swaps the arrow image to match.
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

public class ManagerUpdateHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.download_icon)
    ImageView downloadIcon;
    @Bind(R.id.download_button)
    ManagerDownloadButton downloadButton;
    @Bind(R.id.download_unignore)
    Button downloadUnignore;
    @Bind(R.id.download_more_down)
    Button downloadMoreDown;
    @Bind(R.id.download_title)
    TextView downloadTitle;
    @Bind(R.id.download_speed)
    TextView downloadSpeed;
    /**
     * The panel that onClick shows or hides. Its visibility is the only state the toggle reads, so
     * code that resets it when rebinding a recycled row must also reset the arrow image, or the
     * two will disagree.
     */
    @Bind(R.id.download_more)
    LinearLayout downloadMore;
    @Bind(R.id.download_detail)
    Button downloadDetail;
    @Bind(R.id.download_delete)
    Button downloadDelete;
    @Bind(R.id.download_ignore)
    Button downloadIgnore;

    @Bind(R.id.game_version)
    TextView gameVersion;
    @Bind(R.id.game_size)
    TextView gameSize;




    public ManagerUpdateHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_manager_update, parent, false));
    }

    public ManagerUpdateHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Button getDownloadMoreDown() {
        return downloadMoreDown;
    }

    public TextView getDownloadSpeed() {
        return downloadSpeed;
    }

    public ManagerDownloadButton getDownloadButton() {
        return downloadButton;
    }

    public ImageView getDownloadIcon() {
        return downloadIcon;
    }

    public LinearLayout getDownloadMore() {
        return downloadMore;
    }

    public TextView getDownloadTitle() {
        return downloadTitle;
    }

    public Button getDownloadUnignore() {
        return downloadUnignore;
    }

    public Button getDownloadDetail() {
        return downloadDetail;
    }

    public Button getDownloadDelete() {
        return downloadDelete;
    }

    public Button getDownloadIgnore() {
        return downloadIgnore;
    }

    public TextView getGameVersion() {
        return gameVersion;
    }

    public TextView getGameSize() {
        return gameSize;
    }


    /**
     * Decides on the panel's current visibility: any value other than VISIBLE, INVISIBLE as well
     * as GONE, opens it and shows the up arrow, and VISIBLE closes it to GONE with the down arrow.
     * Closing uses GONE so the row collapses and no longer reserves the panel's height.
     */
    @OnClick(R.id.download_more_down)
    public void onClick(View view) {
        if (getDownloadMore().getVisibility() != View.VISIBLE) {
            getDownloadMore().setVisibility(View.VISIBLE);
            getDownloadMoreDown().setBackgroundResource(R.mipmap.download_item_arrow_up);
        } else {
            getDownloadMore().setVisibility(View.GONE);
            getDownloadMoreDown().setBackgroundResource(R.mipmap.download_item_arrow_down);
        }

    }
}

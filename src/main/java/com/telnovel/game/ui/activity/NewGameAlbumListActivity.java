/*
 * Shows a two-column grid of picture albums, loaded page by page through a presenter using an
 * album id taken from the launching intent. Tapping an album opens the picture gallery with that
 * album's pictures and game code, then records analytics events. The FROM_DETAIL intent flag picks
 * both the event name logged on tap and the page name reported for stats.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.model.PicturesBean;
import com.telnovel.game.mvp.presenter.NewGameAlbumPresenter;
import com.telnovel.game.ui.adapter.NewGameAlbumAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

import java.io.Serializable;
import java.util.List;

public class NewGameAlbumListActivity extends PageActivity<NewGameBean.NewGameAlbum> {

    NewGameAlbumPresenter presenter = new NewGameAlbumPresenter();
    /**
     * Stays 0 when the launching intent carries no NEW_GAME_ALBUM_INTENT extra.
     */
    private int albumId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set while the base class's onCreate
        // runs.
        albumId = getIntent().getIntExtra("NEW_GAME_ALBUM_INTENT", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter() {
        NewGameAlbumAdapter adapter = new NewGameAlbumAdapter(this);
        // The cast picks the ItemLongClickListener type for the method reference; onAlbumClick
        // ignores position and view.
        adapter.setOnItemtClickListener((ItemLongClickListener<NewGameBean.NewGameAlbum>) this::onAlbumClick);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("图集");
    }

    void onAlbumClick(int position, View view, NewGameBean.NewGameAlbum item) {
        openAlbumGallery(item);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean refresh) {
        // Page and refresh pass through unchanged; the album id is fixed for this activity's
        // lifetime.
        presenter.loadAlbumPage(callback, refresh, page, albumId);
    }

    private void openAlbumGallery(NewGameBean.NewGameAlbum item) {
        List<PicturesBean> list = item.getPictures();
        Intent intent = new Intent(getApplicationContext(), PicGalleryActivity.class);
        // The cast throws ClassCastException if the returned list's runtime class is not
        // Serializable.
        intent.putExtra("allpic", (Serializable) list);
        intent.putExtra("gamecode", item.getGameCode());
        startActivity(intent);
        if (getIntent().getBooleanExtra("FROM_DETAIL", false)) {
            AnalyticsUtils.onEvent("2级端游详情页全部图集内容");
        } else {
            AnalyticsUtils.onEvent("2级端游新网游截图内层点击");
        }
        // The album name is sent as both label and value.
        AnalyticsUtils.onEventWithValue("内容点击攻略新闻", item.getName(), item.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onDestroy() {
        // Cancels presenter work before the base class tears the activity down.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    protected ScrollActivity.LayoutType getLayoutType() {
        return ScrollActivity.LayoutType.GRID;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    @Override
    public String statsPage() {
        return getIntent().getBooleanExtra("FROM_DETAIL", false) ? "端游详情页全部图集" : "端游新网游新游截图";
    }

}

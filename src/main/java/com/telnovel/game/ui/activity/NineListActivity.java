/*
 * Shows a paged list of mobile games. The PageActivity base drives paging and display, while this
 * class supplies a MobileGameAdapter and forwards each page request, with its cache flag, to one
 * MobileGamePresenter.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.presenter.MobileGamePresenter;
import com.telnovel.game.ui.adapter.MobileGameAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;

public class NineListActivity extends PageActivity<MobileGameBean> {

    MobileGamePresenter dataSource = new MobileGamePresenter();

    @Override
    protected BaseAdapter createAdapter() {
        return new MobileGameAdapter(this);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean fromCache) {
        this.dataSource.loadGamesPage(page, callback, fromCache);
    }

    @Override
    protected void onDestroy() {
        // The presenter created with the activity is released before the base class tears down.
        dataSource.cancel();
        super.onDestroy();
    }

}

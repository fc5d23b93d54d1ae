/*
 * Adds paged loading to ScrollActivity: the subclass's loadData fetches a page and reports back
 * through dataCallback, which is the activity itself by default. The first load in onCreate reads
 * cache only when isAutoLoad is true. Refresh, error taps and load-more all request again without
 * cache.
 */
package com.telnovel.game.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

import java.util.List;

public abstract class PageActivity<DataType> extends ScrollActivity implements DataCallback<DataType> {

    protected DataCallback<DataType> dataCallback;

    protected long lastUpdateTime = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataCallback = createDataCallback();
        if (isAutoLoad()) {
            loadData(1, dataCallback, true);
        } else {
            loadData(1, dataCallback, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page;
    }


    @Override
    public void onReload() {
        super.onReload();
        loadData(1, dataCallback, false);
    }

    @Override
    public void onLoadMore(int page) {
        loadData(page, dataCallback, false);
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        loadData(1, dataCallback, false);
    }

    @Override
    public void onSuccess(@Nullable List<DataType> datas) {
        // Results are ignored while getAdapter returns null. lastUpdateTime records when fresh
        // data last arrived.
        if (getAdapter() != null) {
            lastUpdateTime = System.currentTimeMillis();
            showEmpty();
            getAdapter().addAll(datas);
        }
    }

    @Override
    public void onCache(long lastUpdateTime, List<DataType> datas) {
        if (getAdapter() != null) {
            if (datas != null) {
                // Cached items are applied only to an empty adapter, so they never replace data
                // already shown.
                if (getAdapter().getItemCount() == 0) {
                    finishLoadingIfEmpty();
                    getAdapter().addAll(datas);
                }
                // cache older than 30 minutes: refresh
                if (lastUpdateTime != 0L && System.currentTimeMillis() - lastUpdateTime > 1800000L) {
                    // The age is taken from the cache stamp passed in, not from the field. A stamp
                    // from 31 minutes ago gives 1,860,000 ms, which is above 1,800,000, so a
                    // refresh starts. A stamp of 0 never triggers one.
                    startRefresh();
                }
            } else {
                // A null cache list means nothing is stored, so page 1 is requested without cache.
                loadData(1, dataCallback, false);
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (getAdapter() != null) {
            handleLoadStatus(code);
        }
    }

    protected abstract void loadData(int page, final DataCallback callback, boolean needLoadCache);

    protected DataCallback<DataType> createDataCallback(){
        return this;
    }

    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    protected abstract BaseAdapter createAdapter();
}

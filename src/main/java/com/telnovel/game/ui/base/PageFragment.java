/*
 * Fragment form of the paged loader: once the host activity is created, loadData requests page 1,
 * reading cache only when isAutoLoad is true. Later reloads, error taps and load-more call it
 * again with cache off. Replies come back through dataCallback, which is this fragment unless
 * createDataCallback is overridden.
 */
package com.telnovel.game.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

import java.util.List;

public abstract class PageFragment<DataType> extends ScrollFragment implements DataCallback<DataType> {
    protected DataCallback<DataType> dataCallback;

    protected long lastUpdateTime = 0L;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback is created before the first load, so loadData never receives a null
        // callback from this path.
        dataCallback = createDataCallback();
        if (isAutoLoad()) {
            loadData(1, dataCallback, true);
        } else {
            loadData(1, dataCallback, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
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
        if (getAdapter() != null) {
            // Nothing happens while getAdapter returns null. Otherwise the arrival time of fresh
            // data is recorded before the adapter is filled.
            lastUpdateTime = System.currentTimeMillis();
            showEmpty();
            getAdapter().addAll(datas);
        }
    }

    @Override
    public void onCache(long lastUpdateTime, List<DataType> datas) {
        if (getAdapter() != null) {
            if (datas != null) {
                // Cache fills the list only when it is still empty, so shown data is never
                // overwritten by older entries.
                if (getAdapter().getItemCount() == 0) {
                    finishLoadingIfEmpty();
                    getAdapter().addAll(datas);
                }
                // cache older than 30 minutes: refresh
                if (lastUpdateTime != 0L && System.currentTimeMillis() - lastUpdateTime > 1800000L) {
                    // Uses the cache's own stamp, not the field. A stamp from 45 minutes ago gives
                    // 2,700,000 ms, which exceeds 1,800,000 and starts a refresh. A stamp of 0
                    // skips this check.
                    startRefresh();
                }
            } else {
                // With no cached list, page 1 is requested again without cache.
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

    protected DataCallback<DataType> createDataCallback() {
        return this;
    }

    protected boolean isAutoLoad() {
        return true;
    }

    protected abstract void loadData(int page, DataCallback callback, boolean needLoadCache);

    @Override
    protected abstract BaseAdapter createAdapter();
}

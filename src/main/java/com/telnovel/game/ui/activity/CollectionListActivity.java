/*
 * Lists game collections in a two-column grid, loaded page by page through
 * CollectionListPresenter. Before a later page is requested, the total count carried by the first
 * loaded item is checked against the items already covered. Tapping a collection logs an analytics
 * event and opens CollectionDetailActivity with the id and title extras that activity reads.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.CollectionlistBean;
import com.telnovel.game.mvp.presenter.CollectionListPresenter;
import com.telnovel.game.ui.adapter.CollectionListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DimenUtils;

public class CollectionListActivity extends PageActivity<CollectionlistBean> {

    /**
     * One presenter serves every page request and is released in onDestroy.
     */
    CollectionListPresenter presenter= new CollectionListPresenter();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Side and top padding stand in for spacing, since createItemDecoration returns no
        // decoration.
        mRecyclerView.setPadding(DimenUtils.dpToPx(4.5f),DimenUtils.dpToPx(9.0f), DimenUtils.dpToPx(4.5f),0);
    }


    @Override
    protected BaseAdapter createAdapter() {
        CollectionListAdapter adapter = new CollectionListAdapter(this);
        adapter.setOnItemtClickListener(this::onCollectionClick);
        return adapter;
    }

    void onCollectionClick(int pos,View view,Object data){
        CollectionlistBean.CollectionItemBean collectionBean = (CollectionlistBean.CollectionItemBean) data;
        openCollectionDetail(collectionBean);
    }

    private void openCollectionDetail(CollectionlistBean.CollectionItemBean item){
        AnalyticsUtils.onEvent("2级手游专题"+item.getTitle()+"标签");
        Intent intent = new Intent(this,CollectionDetailActivity.class);
        // The key names must match the ones CollectionDetailActivity.onCreate reads, or the detail
        // screen gets -1 and loads nothing.
        intent.putExtra("collectionId",item.getId());
        intent.putExtra("title",item.getTitle());
        startActivity(intent);
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected ScrollActivity.LayoutType getLayoutType() {
        return ScrollActivity.LayoutType.GRID;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected void loadData(int pageIndex, DataCallback callback, boolean isCache) {
        // Page 1 is always requested; a later page is requested only while hasMorePages says items
        // remain, otherwise the error view is shown through handleLoadStatus with CODE_1002.
        if(pageIndex!=1&&!hasMorePages(pageIndex)){
            handleLoadStatus(BaseApi.CODE_1002);
        }else{
            presenter.loadCollectionListPage(pageIndex, callback, isCache);
        }
    }

    // Pages hold 20 items each
    private boolean hasMorePages(int curPage){
        CollectionListAdapter adapter = (CollectionListAdapter) getAdapter();
        if(adapter!=null&&adapter.getCollections()!=null&&adapter.getCollections().size()!=0){
            // With a total of 45, page 3 passes because 45 > 40, and page 4 stops because 45 > 60
            // is false. An empty or missing adapter gives false.
            return adapter.getCollections().get(0).getTotal()>(curPage-1)*20;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Released before super so that no request outlives the screen.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public String statsPage() {
        return "手游全部游戏专栏";
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("全部专题");
    }
}

/*
 * Shows a paged list of picture posts for one section and opens a detail screen when an item is
 * tapped. loadData reads the "sections" argument and the publish date of the last item the adapter
 * holds, and passes both with the page number to the presenter. In this class topName is assigned
 * only in toString; openDetail and statsPage then read it for intent extras and analytics names.
 * onDestroyView walks the root view to clear background drawable callbacks and remove child views.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.JiongListBean;
import com.telnovel.game.mvp.presenter.JiongListPresenter;
import com.telnovel.game.ui.activity.JiongDetailActivity;
import com.telnovel.game.ui.adapter.JiongListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.ui.customview.RecycleViewDivider;
import com.telnovel.game.util.AnalyticsUtils;

//发现囧图
public class JiongFragment extends PageFragment<JiongListBean> {

    JiongListPresenter presenter = new JiongListPresenter();
    private String topName = "";
    /**
     * Starts at 0 and is overwritten on each loadData once the adapter has data, so it carries the
     * publish date of the last loaded item to the presenter.
     */
    private long lastPublicDate = 0;


    @Override
    protected BaseAdapter createAdapter() {
        final JiongListAdapter adapter = new JiongListAdapter(getContext());
        adapter.setOnItemtClickListener(JiongItemClickListener.create(this));
        return adapter;
    }

    /**
     * Position and view are ignored; only the clicked bean is used.
     */
    void onItemClick(int position, View view, JiongListBean item) {
        openDetail(item);
    }


    private void openDetail(JiongListBean item) {
        Intent intent = new Intent(getContext(), JiongDetailActivity.class);
        // The whole bean travels as the "jiongdetail" extra, alongside the current topName, which
        // stays "" until toString has run.
        intent.putExtra("jiongdetail", item);
        intent.putExtra("topname", topName);
        startActivity(intent);
        AnalyticsUtils.onEvent("2级发现囧图" + topName + "内容");
        AnalyticsUtils.onEventWithValue("内容点击不可分辨新闻", "具体标题", item.getTitle());
    }


    @Override
    protected void loadData(final int page, final DataCallback callback, boolean flag) {
        // Bundle.getInt returns 0 when "sections" is absent; getArguments itself must not be null
        // here.
        int sections = getArguments().getInt("sections");
        if (getAdapter() != null) {
            if (getAdapter().getData() != null) {
                int size = getAdapter().getData().size();
                // The last item's publish date is sent with the request so the next page continues
                // after what is already listed.
                JiongListBean last = (JiongListBean) getAdapter().getData().get(size - 1 );
                lastPublicDate = last.getPublicDate();
            }
        }
        presenter.loadList(callback, sections, lastPublicDate,page, flag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancel();
    }


    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    @Override
    public String toString() {
        // Besides giving the label, this caches the "topname" argument in topName, which
        // openDetail and statsPage depend on.
        topName = getArguments().getString("topname");
        return topName;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(context, RecycleViewDivider.Orientation.VERTICAL, 0, getResources().getColor(R.color.grey));
    }

    @Override
    public String statsPage() {
        return "发现囧图" + topName;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // rootView is checked because the view may never have been created.
            releaseViews(rootView);
        }
    }

    /**
     * Detaches background drawable callbacks and removes child views recursively,
     * leaving adapter views untouched.
     */
    private void releaseViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it does not support removeAllViews and throws
        // UnsupportedOperationException; its children are left in place.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // Every child is visited before its parent's children are removed, so the whole
            // subtree has its drawable callbacks cleared.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                this.releaseViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


}

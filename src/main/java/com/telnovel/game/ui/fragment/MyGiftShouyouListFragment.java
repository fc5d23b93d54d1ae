/*
 * Lists the user's mobile-game gift packs page by page, using the same argument handling,
 * analytics and presenter cancelling as the PC-game list. A tapped item opens GiftDetailActivity
 * with its id and name only when it is a GiftModel. isAutoLoad returns false.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.presenter.GiftPresenter;
import com.telnovel.game.ui.activity.GiftDetailActivity;
import com.telnovel.game.ui.adapter.MyGiftAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;

//我的手游礼包列表
public class MyGiftShouyouListFragment extends PageFragment<GiftModel> {

    GiftPresenter presenter = new GiftPresenter();
    private String statisticsName = "";//统计
    private String pageFrom = "";//页面来源
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Read before super so statisticsName and pageFrom are set during base setup; missing keys
        // give null, which the isEmpty checks cover.
        if (getArguments() != null) {
            statisticsName = getArguments().getString("pageStatistics");
            pageFrom = getArguments().getString("pageFrom");
        }
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected BaseAdapter createAdapter() {
        final MyGiftAdapter adapter = new MyGiftAdapter(getContext());
        adapter.setOnItemtClickListener(MyGiftShouyouItemClickListener.create(this));
        return adapter;
    }

    /**
     * Takes Object rather than GiftModel, so the type is checked in openDetail.
     */
    void onItemClick(int position, View view, Object item) {
            openDetail(item);
    }

    private void openDetail(Object object) {
        // Items of any other type open nothing, yet the "pageFrom" event below is still sent.
        if (object instanceof GiftModel){
            GiftModel datas = (GiftModel) object;
            Intent intent = new Intent(getContext(), GiftDetailActivity.class);
            intent.putExtra("gift_id",datas.getGiftId());
            intent.putExtra("gift_name",datas.getGiftName());
            startActivity(intent);
        }
        if (!TextUtils.isEmpty(pageFrom))
            AnalyticsUtils.onEvent(pageFrom);
    }

    @Override
    protected void loadData(final int page, final DataCallback callback, boolean flag) {
        presenter.loadGiftList(callback,page,flag);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending gift requests are cancelled once the fragment leaves its activity.
        presenter.cancel();
    }


    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public String toString() {
        return "手游礼包";
    }

    @Override
    public String statsPage() {
        // Uses the "pageStatistics" argument when non-empty, else the base class name.
        return TextUtils.isEmpty(statisticsName)?super.statsPage():statisticsName;
    }
}

/*
 * Lists the user's PC-game gift packs page by page and opens a detail screen with the gift's id,
 * name, card number and password on tap. Loading goes through the presenter, which is cancelled on
 * detach, and isAutoLoad returns false. Optional "pageStatistics" and "pageFrom" arguments set the
 * stats page name and an analytics event sent after each detail is opened.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftDuanBean;
import com.telnovel.game.mvp.presenter.GiftDuanPresenter;
import com.telnovel.game.ui.activity.GiftDuanDetailActivity;
import com.telnovel.game.ui.adapter.MyGiftDuanAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;

//我的端游礼包列表
public class MyGiftDuanyouListFragment extends PageFragment<GiftDuanBean> {

    GiftDuanPresenter presenter = new GiftDuanPresenter();
    private String statisticsName = "";//统计
    private String pageFrom = "";//页面来源

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Arguments are read before calling super so both fields already hold their values during
        // the base class setup; getString gives null for a missing key, which TextUtils.isEmpty
        // treats as empty.
        if (getArguments() != null) {
            statisticsName = getArguments().getString("pageStatistics");
            pageFrom = getArguments().getString("pageFrom");
        }
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected BaseAdapter createAdapter() {
        final MyGiftDuanAdapter adapter = new MyGiftDuanAdapter(getContext());
        adapter.setOnItemtClickListener(MyGiftDuanyouItemClickListener.create(this));
        return adapter;
    }

    void onItemClick(int position, View view, GiftDuanBean item) {
            openDetail(item);
    }

    private void openDetail(GiftDuanBean datas) {
        Intent intent = new Intent(getContext(), GiftDuanDetailActivity.class);
        // Card number and password are passed as extras so the detail screen can show them without
        // a reload.
        intent.putExtra("gift_id",datas.getGiftId());
        intent.putExtra("gift_name",datas.getGiftName());
        intent.putExtra("gift_num",datas.getCardNumber());
        intent.putExtra("gift_pwd",datas.getCardPwd());
        startActivity(intent);
        // The event is sent only when the caller supplied a non-empty "pageFrom".
        if (!TextUtils.isEmpty(pageFrom))
            AnalyticsUtils.onEvent(pageFrom);
    }

    @Override
    protected void loadData(final int page, final DataCallback callback, boolean flag) {
        presenter.loadGiftDuanList(callback,page,flag);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling stops pending requests once the fragment is detached.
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
        return "端游礼包";
    }

    @Override
    public String statsPage() {
        // For example, "pageStatistics" = "mygift" returns "mygift"; absent or empty falls back to
        // the base page name.
        return TextUtils.isEmpty(statisticsName) ? super.statsPage() : statisticsName;
    }
}

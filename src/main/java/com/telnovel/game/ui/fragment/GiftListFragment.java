/*
 * Lists gift packs from a source chosen by the gift_type argument: records for one game, paged
 * gift lists, or a keyword search. onActivityCreated copies the arguments into fields, and
 * loadData then branches on giftType to pick the presenter call. A click on a gift opens its
 * detail screen and may log an analytics event. The optional pageStatistics and pageFrom strings
 * set the stats page name and the click event name.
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
import com.telnovel.game.ui.adapter.GiftListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

public class GiftListFragment extends PageFragment<GiftModel> {

    GiftPresenter presenter = new GiftPresenter();
    /**
     * Read from "gift_type" with a default of 0. Values 1 to 5 choose a request in loadData; any
     * other value makes loadData request nothing.
     */
    private int giftType; // 礼包类型
    private long gameCode;
    private String searchKeyword;
    /**
     * Null after onActivityCreated if the argument is absent. statsPage and the click handler both
     * use TextUtils.isEmpty, which treats null like an empty string.
     */
    private String pageStatistics = "";// 统计的名称
    private String pageFrom = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The fields are set before super.onActivityCreated, so they already hold their values for
        // anything the base setup runs.
        if(getArguments() != null) {
            this.giftType = getArguments().getInt("gift_type", 0);
            gameCode = getArguments().getLong("gift_game_code", 0l);
            searchKeyword = getArguments().getString("gift_search_keyword");
            pageStatistics = getArguments().getString("pageStatistics");
            pageFrom = getArguments().getString("pageFrom");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter() {
        GiftListAdapter adapter = new GiftListAdapter(getContext());
        // Type 1 hides the adapter's extra part.
        if(giftType == 1) {
            adapter.setShowExtra(false);
        }
        // The cast fixes the listener type that the method reference is converted to.
        adapter.setOnItemtClickListener((ItemLongClickListener<GiftModel>) this::onGiftClick);
        return adapter;
    }

    void onGiftClick(int position, View view, GiftModel giftModel){

        openGiftDetail(giftModel);
    }

    private void openGiftDetail(GiftModel giftModel) {
        Intent intent = new Intent(getContext(), GiftDetailActivity.class);
        intent.putExtra("gift_id", giftModel.getGiftId());
        intent.putExtra("gift_name", giftModel.getGiftName());
        startActivity(intent);
        // 统计礼包列表页礼包点击次数
        if (!TextUtils.isEmpty(pageFrom)) {
            AnalyticsUtils.onEvent(pageFrom);
        }
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // Types 1 and 3 load records for gameCode, passing 2 and 0. Types 4 and 2 load paged
        // lists, passing 3 and 1. Type 5 searches by keyword. For example, giftType 3 with page 2
        // calls loadGiftRecords(callback, 0, gameCode, 2, isRefresh).
        if(giftType == 1) presenter.loadGiftRecords(callback, 2, this.gameCode, page, isRefresh);
        else if(giftType == 3) presenter.loadGiftRecords(callback, 0, this.gameCode, page, isRefresh);
        else if(giftType == 4) presenter.loadGiftPage(callback, page, isRefresh, 3);
        else if(giftType == 2) presenter.loadGiftPage(callback, page, isRefresh, 1);
        else if(giftType ==5){
            // The search call takes no page number. adapter here is the base class's field, and it
            // is checked for null before use.
            presenter.loadGiftByKeyword(callback, searchKeyword, isRefresh);
            // 关键词搜索时更新底部状态
            if(adapter!=null) {
                adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(giftType == 5){
            // Logs the search-result gift tab each time the keyword fragment resumes.
            AnalyticsUtils.onEvent("搜索结果礼包标签");
        }
    }

    @Override
    public String toString() {
        return "礼包";
    }

    @Override
    public boolean getLoadMoreEnabled() {
        // Load-more stays on for every type, including keyword search, where loadData has already
        // marked the footer as ended.
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancel();
    }

    @Override
    public String statsPage() {
        // Uses pageStatistics when it is non-empty, otherwise the base class's page name.
        return TextUtils.isEmpty(pageStatistics) ? super.statsPage() : pageStatistics;
    }
}

/*
 * Lists the games of one category, sorted by whichever radio button is checked, with a gift count
 * added to each game. The category comes from intent extras, either a status or a type. loadData
 * picks the matching request, and a radio change stores a new sort value and refreshes. The page
 * callback is wrapped in a DataDispatcher, which drives load and onResult, so gift counts for a
 * loaded page are fetched afterwards and written into the beans.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.model.GameCategoryListBean;
import com.telnovel.game.mvp.model.MobileGiftCountBean;
import com.telnovel.game.mvp.presenter.GameCategoryListRequest;
import com.telnovel.game.mvp.presenter.MobileGiftCountPresenter;
import com.telnovel.game.ui.adapter.GameCategoryListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类列表界面
 */
public class GameCategoryListActivity extends PageActivity<GameCategoryListBean>
        implements RadioGroup.OnCheckedChangeListener
        , DataDispatcher.Subscriber<GameCategoryListBean, MobileGiftCountBean> {

    @Bind(R.id.game_category_radio_group)
    RadioGroup mRadioGroup;

    /**
     * Set from the category_type extra and defaulting to 0, which loadData treats as absent.
     */
    private int categoryType;
    private int categoryStatus;
    private String categoryName;// 分类名称

    /**
     * Starts at 7, matching the score button checked in onCreate. onCheckedChanged sets 7, 1 or 2.
     */
    private int sortType = 7;// 排序，记录当前排序

    GameCategoryListRequest gamePresenter = new GameCategoryListRequest();

    MobileGiftCountPresenter giftPresenter = new MobileGiftCountPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_category_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set if the base
        // setup calls createAdapter or loadData.
        categoryType = getIntent().getIntExtra("category_type", 0);
        categoryStatus = getIntent().getIntExtra("category_status", 0);
        categoryName = getIntent().getStringExtra("category_name");
        super.onCreate(savedInstanceState);
        // The button is checked before the listener is attached, so this first check neither fires
        // onCheckedChanged nor triggers a second refresh.
        mRadioGroup.check(R.id.game_category_score);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        String category_name = getIntent().getStringExtra("category_name");
        // A missing or empty category_name extra falls back to a fixed title.
        toolbar.setTitle(TextUtils.isEmpty(category_name) ? "游戏" : category_name);
    }

    @Override
    protected BaseAdapter createAdapter() {
        GameCategoryListAdapter adapter = new GameCategoryListAdapter(this);
        adapter.setCategoryTag(categoryName);
        adapter.setOnItemtClickListener(this::onItemClick);
        return adapter;
    }

    void onItemClick(int index, View view, Object o) {
        if (o instanceof GameCategoryListBean) {
            GameCategoryListBean bean = (GameCategoryListBean) o;
            Intent intent = new Intent(GameCategoryListActivity.this, ShouYouGameDetailActivity.class);
            // An empty game code becomes 0. A code that is not numeric throws
            // NumberFormatException.
            long gamecode = TextUtils.isEmpty(bean.getGame_code()) ? 0 : Long.parseLong(bean.getGame_code());
            intent.putExtra("gamecode", gamecode);
            startActivity(intent);
        }
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // status优先，其次按type加载
        if (categoryStatus != 0) {
            // If both status and type are 0, neither request runs and the callback is never
            // called.
            gamePresenter.loadCategories(page, categoryStatus, sortType, callback, isRefresh);
        } else if (categoryType != 0) {
            gamePresenter.loadCategoryDetail(page, categoryType, sortType, callback, isRefresh);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int index) {
        switch (index) {
            case R.id.game_category_score:
                sortType = 7;
                AnalyticsUtils.onEventWithValue("2级手游分类排序选择",
                        "具体排序", "按分数");
                break;
            case R.id.game_category_time:
                sortType = 1;
                AnalyticsUtils.onEventWithValue("2级手游分类排序选择",
                        "具体排序", "按事件");
                break;
            case R.id.game_category_download:
                sortType = 2;
                AnalyticsUtils.onEventWithValue("2级手游分类排序选择",
                        "具体排序", "按下载");
                break;
            default:
                break;
        }

        // Runs for every change, including an unknown ID, and reloads with whatever sortType now
        // holds.
        startRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                Intent search = new Intent(this, SearchActivity.class);
                startActivity(search);
                break;
        }
        // Returns true for every item, so the event is treated as consumed even when it is not the
        // search item.
        return true;
    }

    @Override
    public String statsPage() {
        return "手游分类" + categoryName;
    }

    @Override
    protected DataCallback<GameCategoryListBean> createDataCallback() {
        DataCallback<GameCategoryListBean> callback = super.createDataCallback();
        // The dispatcher wraps the base callback and subscribes this activity, so the page data
        // and the follow-up gift lookups go through load and onResult.
        DataDispatcher dispatcher = new DataDispatcher<>(callback);
        dispatcher.addSubscriber(this);
        return dispatcher;
    }

    @Override
    public void load(List<GameCategoryListBean> gameCodes, DataCallback<MobileGiftCountBean> callback, boolean isRefresh) {
        List<String> values = new ArrayList<>();
        for (GameCategoryListBean data : gameCodes) {
            // The empty-string concatenation turns a null game code into the text "null" instead
            // of throwing.
            values.add("" + data.getGame_code());
        }
        giftPresenter.loadGiftCounts(callback, values);
    }

    @Override
    public void onResult(List<GameCategoryListBean> gameCodes, List<MobileGiftCountBean> giftCounts, boolean isRefresh) {
        // Each pair of game and gift count is compared, so n games and m counts take n×m checks.
        // If a code appears in several counts, the last match wins.
        for (GameCategoryListBean gameCode : gameCodes) {
            for (MobileGiftCountBean giftCount : giftCounts) {
                if (gameCode.getGame_code() != null && gameCode.getGame_code().equals(giftCount.getGameCode())) {
                    // 设置给实体
                    gameCode.setGiftCount(giftCount.getGiftCount());
                }
            }
        }
        if (getAdapter() != null) {
            // Redraws the whole list, because gift counts may change rows anywhere on the page.
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Gift count failures are ignored. The games stay listed without counts.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    protected void onDestroy() {
        // Both presenters are cancelled, so neither a late page nor a late gift count result
        // reaches a destroyed activity.
        super.onDestroy();
        giftPresenter.cancel();
        gamePresenter.cancel();
    }
}

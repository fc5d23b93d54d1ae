/*
 * Shows a strategy's extra menu entries as a three-column grid with refresh and load-more turned
 * off, and opens the matching screen when an entry is tapped. On start and on reload, two loads
 * run side by side: gift records, and game app info for type 1 strategies when downloads are
 * enabled. Each load stores its result on the shared StrategyInfo and sets its own done flag. The
 * grid is filled only after both flags are set; at that point gift entries are dropped if there
 * are no gifts, and a download entry is added or removed depending on whether a package name is
 * known.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.ShouyouGameInfoBean;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.mvp.presenter.GameInfoLoader;
import com.telnovel.game.mvp.presenter.GiftPresenter;
import com.telnovel.game.ui.adapter.StrategyMenuAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.ui.customview.RecycleViewDivider;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.StrategyIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略页更多
 */
public class StrategyMoreActivity extends ScrollActivity {

    /**
     * Taken from the intent and edited in place by removeGiftMenus and updateDownloadMenu, so
     * removals and the added download entry carry over into later reloads.
     */
    private List<StrategyMenu> menus;
    private StrategyInfo strategyInfo;

    //data
    private GiftPresenter giftPresenter = new GiftPresenter();
    private GameInfoLoader gameInfoPresenter = new GameInfoLoader();
    /**
     * Completion flags for the two loads; refreshMenus fills the grid only when both are true,
     * whichever load finishes last.
     */
    private boolean giftLoaded = false;
    private boolean gameInfoLoaded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so they are already set if the base class
        // calls setupToolbar or createAdapter during it; setupToolbar reads strategyInfo's name
        // directly.
        menus = (List<StrategyMenu>) getIntent().getSerializableExtra("request_menu_list");
        strategyInfo = (StrategyInfo) getIntent().getSerializableExtra("request_strategy_info");
        super.onCreate(savedInstanceState);

        loadData();
    }

    private void loadData() {
        // Both flags are reset before either load starts, so true values left over from an earlier
        // load cannot let the first finished load fill the grid too early.
        giftLoaded = false;
        gameInfoLoaded = false;
        loadGifts();
        loadGameInfo();
    }


    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(strategyInfo.getName());
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected LayoutType getLayoutType() {
        return LayoutType.GRID;
    }

    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(this, RecycleViewDivider.Orientation.BOTH);
    }

    @Override
    protected BaseAdapter createAdapter() {
        StrategyMenuAdapter wrapAdapter = new StrategyMenuAdapter(this);
        wrapAdapter.setOnItemtClickListener((position, view, item) -> onMenuClick(position, view, item));
        return wrapAdapter;
    }

    void onMenuClick(int position, View view, Object item) {
        if (item instanceof StrategyMenu) {
            StrategyMenu menu = (StrategyMenu) item;
            // The helper may return null for a menu it does not handle, and in that case the tap
            // does nothing.
            Intent intent = StrategyIntents.createMenuIntent(this, strategyInfo, menu, false);
            if (intent != null) {
                startActivity(intent);
            }
        }

    }

    // =========================data
    private void loadGifts() {
        // When gifts are turned off, no request is made and the load counts as done at once, so
        // refreshMenus can run before the game info load has even started. It returns early
        // because gameInfoLoaded is still false.
        if (!FeatureFlags.giftAll) {
            giftLoaded = true;
            refreshMenus();
        } else {
            giftPresenter.loadGiftRecords(new DataCallback<GiftModel>() {
                @Override
                @Nullable
                public void onSuccess(List<GiftModel> data) {
                    // The received list is stored on strategyInfo, and removeGiftMenus later reads
                    // it there to decide whether the gift entries stay.
                    strategyInfo.setGiftList(data);
                    giftLoaded = true;
                    refreshMenus();
                }

                @Override
                public void onCache(long timestamp, List<GiftModel> data) {

                }

                @Override
                public void onFail(int code, String msg) {
                    // A failure still marks the load as done so the grid is not blocked; with no
                    // gift list stored, the gift entries are removed.
                    giftLoaded = true;
                    refreshMenus();
                }
            }, strategyInfo.getType(), strategyInfo.getGameCode(), 1, false);
        }
    }

    private void loadGameInfo() {
        // Game info is requested only for type 1 strategies with downloads enabled; any other case
        // counts as done immediately and leaves no app on strategyInfo.
        if (strategyInfo.getType() == 1 && FeatureFlags.gameAll) {
            gameInfoPresenter.loadGameInfoWithParam(new DataCallback<ShouyouGameInfoBean>() {
                @Override
                @Nullable
                public void onSuccess(List<ShouyouGameInfoBean> data) {
                    // Only the first returned record becomes the strategy's game app.
                    strategyInfo.setGameApp(data.get(0).createApp());
                    gameInfoLoaded = true;
                    refreshMenus();
                }

                @Override
                public void onCache(long timestamp, List<ShouyouGameInfoBean> data) {
                }

                @Override
                public void onFail(int code, String msg) {
                    gameInfoLoaded = true;
                    refreshMenus();
                }
            }, strategyInfo.getGameCode(),
                    ScreenUtils.getDeviceUniqueId(this), false);
        } else {
            gameInfoLoaded = true;
            refreshMenus();
        }
    }

    private void refreshMenus() {
        // The grid is built only after both loads have reported, whether they succeeded or failed.
        if (giftLoaded && gameInfoLoaded) {
            if (getAdapter() != null) {
                removeGiftMenus();
                updateDownloadMenu();


                // The adapter gets a copy of menus, so later changes to menus reach the adapter
                // only when refreshMenus runs again.
                List<StrategyMenu> newMenus = new ArrayList<>();
                newMenus.addAll(menus);

                showEmpty();
                getAdapter().addAll(newMenus);
            }
        }
    }

    private void removeGiftMenus() {
        List<GiftModel> giftList = strategyInfo.getGiftList();
        // Gift entries, which are menus of type 10, stay only when the gift list is non-empty; a
        // null list, as after a failed or skipped load, removes them.
        if (giftList == null || giftList.size() <= 0) {
            List<StrategyMenu> removeList = new ArrayList<>();
            //去掉 礼包
            for (StrategyMenu menu : menus) {
                if (menu.getType() == 10) {
                    removeList.add(menu);
                }
            }
            if (removeList.size() > 0) {
                menus.removeAll(removeList);
            }
        }
    }

    private void updateDownloadMenu() {
        // A download entry is wanted only when the game app has a non-empty package name;
        // otherwise every type 13 entry is removed.
        if (strategyInfo.getGameApp() != null
                && !TextUtils.isEmpty(strategyInfo.getGameApp().getPackageName())) {
            //添加下载功能的可用
            boolean exist = false;
            for (StrategyMenu menu : menus) {
                // The flag stays true once any type 13 entry has been seen, so at most one
                // download entry is ever appended, however many refreshes run.
                exist = menu.getType() == 13 || exist;
            }
            if (!exist) {
                StrategyMenu strategyDownload = new StrategyMenu();
                strategyDownload.setName("下载游戏");
                // The synthetic entry gets id -1 and type 13, which is what updateDownloadMenuName
                // looks for when relabelling it.
                strategyDownload.setId(-1);
                strategyDownload.setType(13);
                strategyDownload.setPicUrl("android.resource://com.telnovel.game/drawable/2130837701");
                menus.add(strategyDownload);
            }

        } else {
            List<StrategyMenu> removeList = new ArrayList<>();
            for (StrategyMenu menu : menus) {
                if (menu.getType() == 13) {
                    removeList.add(menu);
                }
            }
            menus.removeAll(removeList);
        }
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Every event except 10008 triggers a relabel of the download entry.
        switch (event.what) {
            case Event.GLOBAL_EVENT_DOWNLOAD_PROCESSING:
                break;
            default:
                updateDownloadMenuName();
        }
    }

    private void updateDownloadMenuName() {
        if (strategyInfo.getGameApp() != null
                && !TextUtils.isEmpty(strategyInfo.getAndroidPackageName())) {
            AppBean app = AppManager.getInstance().getAppByPackage(strategyInfo.getGameApp().getPackageName());

            String resultName = "下载游戏";
            // The label follows the app's download state: state 32 gives the run label, state 8
            // gives the install label, and any other state, or no app record, keeps the download
            // label.
            if (app != null && app.getDownloadState().intValue() == 32) {
                resultName = "运行游戏";
            } else if (app != null && app.getDownloadState().intValue() == 8) {
                resultName = "安装游戏";
            }

            // All type 13 entries are renamed in place; because the adapter holds the same
            // StrategyMenu objects, notifyDataSetChanged is enough to show the new text.
            for (StrategyMenu menu : menus) {
                if (menu.getType() == 13) {
                    menu.setName(resultName);
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload resets both flags and runs both loads again, starting from the menus list as
        // earlier refreshes left it.
        loadData();
    }

    @Override
    public String statsPage() {
        return "攻略详情页更多";
    }
}

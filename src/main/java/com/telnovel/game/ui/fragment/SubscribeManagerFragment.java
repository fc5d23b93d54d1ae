/*
 * Shows the user's subscribed strategies and games in a three-column grid, using a type read from
 * the fragment arguments. reload resets three loaded flags and starts up to three presenter
 * requests built from the subscribed codes in SubscribeManager. Each callback fills its list, sets
 * its flag and calls refreshView, which rebuilds the grid only once all three flags are true.
 * buildGroups merges the lists, drops games already covered by a strategy or an earlier game, and
 * sets isEmpty and showSetPrompt as side effects that the caller reads afterwards. An edit mode,
 * toggled from the big edit button, puts the adapter into selection mode and stops item taps from
 * navigating; delete taps open an unsubscribe confirmation, and global subscribe, refresh, login
 * and logout events trigger a reload.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.GameAboutBean;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.model.NewGameListBean;
import com.telnovel.game.mvp.model.PcGameBean;
import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.mvp.presenter.GameAboutRequest;
import com.telnovel.game.mvp.presenter.MobileGameBatchPresenter;
import com.telnovel.game.mvp.presenter.NewGameListPresenter;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.activity.StrategyDetailActivity;
import com.telnovel.game.ui.activity.StrategyShouyouActivity;
import com.telnovel.game.ui.activity.StrategyZoneDetailActivity;
import com.telnovel.game.ui.activity.SubscribeSetActivity;
import com.telnovel.game.ui.adapter.SubscribeManagerAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.ExpandableAdapter;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注选项卡的fragment
 */
public class SubscribeManagerFragment extends ScrollFragment {

    /**
     * Both views are set by the view binder and cleared on unbind, so code that may run after
     * onDestroyView has to check them for null, as toggleEditMode does.
     */
    @Bind(R.id.subscribe_edit_big) RelativeLayout mBigEditButton;
    @Bind(R.id.subscribe_info_layout) LinearLayout mInfoLayout;

    /** 显示的类型 */
    private int type = 3;
    /** 攻略是否加载 */
    private boolean strategiesLoaded = false;
    /** 手游是否加载 */
    private boolean mobileLoaded = false;
    /** 新游戏列表是否加载 */
    private boolean newGamesLoaded = false;
    /** 加载攻略的presenter */
    private GameAboutRequest strategyPresenter = new GameAboutRequest();
    /** 加载手游的presenter */
    private MobileGameBatchPresenter mobilePresenter = new MobileGameBatchPresenter();
    /** 加载游戏列表的presenter */
    private NewGameListPresenter newGamePresenter = new NewGameListPresenter();

    /** 关注的攻略列表 */
    private List<StrategyListBean> strategies = new ArrayList<>();
    /** 关注的pc游戏列表 */
    private List<PcGameBean> pcGames = new ArrayList<>();
    /** 关注的手游列表 */
    private List<MobileGameBean> mobileGames = new ArrayList<>();
    /** 游戏列表 */
    private List<NewGameListBean> newGames = new ArrayList<>();

    /** 是否是编辑模式 */
    private boolean editMode = false; // 是否是编辑模式
    /** 列表是否为空 */
    private boolean isEmpty = false;
    /** 是否需要打开订阅入口 */
    private boolean showSetPrompt = false;
    /** 是否已打开过订阅入口 */
    private boolean promptShown = false;
    /** 是否网络加载失败 */
    private boolean loadFailed = false;

    @Override protected int getLayoutId() {
        return R.layout.fragment_subscribe_manager;
    }

    /**
     * getArguments() must not be null here. If it has no int "type", getInt returns 0, which
     * matches no case in reload, so no request starts and the grid never fills.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getInt("type");
        mBigEditButton.setVisibility(View.VISIBLE);
        mInfoLayout.setVisibility(View.VISIBLE);
        setEmptyText("还没有订阅游戏");
        reload();
    }

    /**
     * For a source the current type does not use, the loaded flag is set to true directly so that
     * refreshView's all-loaded gate can still open. For example, type 1 starts only the strategy
     * request and marks mobile and new games as done. Clearing loadFailed means a new round is
     * judged only by its own callbacks. Any type other than 1, 2 or 3 starts nothing and leaves
     * all three flags false.
     */
    private void reload() {
        mobileLoaded = false;
        strategiesLoaded = false;
        newGamesLoaded = false;
        loadFailed = false;
        switch (type) {
            case 1: // 手游的攻略，不展示游戏
                loadStrategies();
                mobileLoaded = true;
                newGamesLoaded = true;
                break;
            case 2: // 端游的攻略，不展示手游
                loadStrategies();
                loadNewGames();
                mobileLoaded = true;
                break;
            case 3: // 用户中心的攻略，攻略和游戏到展示
                loadStrategies();
                loadMobileGames();
                loadNewGames();
                break;
        }
    }

    /**
     * Cancels the pending strategy and mobile requests before the base class teardown runs.
     */
    @Override public void onDestroy() {
        if (mobilePresenter != null) {
            mobilePresenter.cancel();
        }
        if (strategyPresenter != null) {
            strategyPresenter.cancel();
        }
        super.onDestroy();
    }

    /**
     * Routes taps on an item's icon to onItemClick and taps on its delete view to onItemDelete.
     * Each handler receives the position, the tapped view and the bound item, which can be any of
     * the four bean types or a SubscribeAddItem. buildGroups also calls this method, but only to
     * get an enclosing instance for its inner-class items.
     */
    @Override protected BaseAdapter createAdapter() {
        SubscribeManagerAdapter adapter = new SubscribeManagerAdapter(getActivity());
        adapter.registerViewClickListener(R.id.subscribe_icon,
            (position, v, item) -> onItemClick(position, v, item));
        adapter.registerViewClickListener(R.id.subscribe_delete,
            (position, v, item) -> onItemDelete(position, v, item));
        return adapter;
    }

    /**
     * In edit mode, taps do nothing. Otherwise the item's class picks the screen to open. A
     * strategy opens an article page when isZone is 0 and a zone page when it is 1; any other
     * value opens nothing. PC and new-list games both open NewGameDetailActivity with the game
     * code and name, a mobile game opens ShouYouGameDetailActivity with its game id, and the add
     * tile opens the subscribe entry.
     */
    void onItemClick(int position, View v, Object item) {
        if (!editMode) {
            if (item instanceof StrategyListBean) {// 跳转至攻略详情页面
                StrategyListBean data = (StrategyListBean) item;
                if (data.getIsZone() == 0) {//文章
                    Intent intent = new Intent(getActivity(), StrategyDetailActivity.class);
                    intent.putExtra("request_id", data.getId());
                    getActivity().startActivity(intent);
                } else if (data.getIsZone() == 1) {//专区
                    Intent intent = new Intent(getActivity(), StrategyZoneDetailActivity.class);
                    intent.putExtra("request_id", data.getId());
                    intent.putExtra("strategy_name", data.getName());
                    getActivity().startActivity(intent);
                }
            } else if (item instanceof PcGameBean) {
                PcGameBean data = (PcGameBean) item;
                Intent intent = new Intent(getContext(), NewGameDetailActivity.class);
                intent.putExtra("NEW_GAME_DETAIL_INTENT", data.getGameCode());
                intent.putExtra("NEW_GAME_GAME_NAME",data.getGameName());
                getActivity().startActivity(intent);
            } else if (item instanceof MobileGameBean) {
                MobileGameBean data = (MobileGameBean) item;
                Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
                intent.putExtra("gamecode", data.getGameId());
                getActivity().startActivity(intent);
            }
            else if (item instanceof NewGameListBean) {
                NewGameListBean data = (NewGameListBean) item;
                Intent intent = new Intent(getContext(), NewGameDetailActivity.class);
                intent.putExtra("NEW_GAME_DETAIL_INTENT", data.getGameCode());
                intent.putExtra("NEW_GAME_GAME_NAME",data.getGameName());
                getActivity().startActivity(intent);
            }
            else if (item instanceof SubscribeManagerAdapter.SubscribeAddItem) {
                openSubscribeEntry();
            }
            exitEditMode();
        }
    }

    /**
     * Only types 2 and 1 have an entry. Each logs its own analytics event and then opens its own
     * screen: SubscribeSetActivity for type 2 and StrategyShouyouActivity for type 1. For type 3
     * this method does nothing.
     */
    private void openSubscribeEntry() {
        if (type == 2) {//端游
            AnalyticsUtils.onEvent("2级端游攻略逛一逛");
            Intent intent = new Intent(getActivity(), SubscribeSetActivity.class);
            getActivity().startActivity(intent);
        }
        else if (type == 1){//手游
            AnalyticsUtils.onEvent("2级手游攻略逛一逛");
            Intent intent = new Intent(getActivity(), StrategyShouyouActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Leaving the page ends edit mode, so the grid is not still in selection mode when the user
     * comes back.
     */
    @Override public void onHide() {
        super.onHide();
        exitEditMode();
    }

    /**
     * Analytics are logged by the state before the toggle: leaving edit mode logs the "done" event
     * and entering it logs the "edit" event, for type 2 or 1 only. The toggle then runs for every
     * type.
     */
    private void releaseViews(View view) {
        if (editMode) {
            if (type == 2) {
                AnalyticsUtils.onEvent("2级端游攻略攻略订阅完成");
            }
            else if (type == 1)
            {
                AnalyticsUtils.onEvent("2级手游攻略攻略订阅完成");
            }
        } else {
            if (type == 2) {
                AnalyticsUtils.onEvent("2级端游攻略我的订阅编辑");
            }
            else if (type == 1)
            {
                AnalyticsUtils.onEvent("2级手游攻略我的订阅编辑");
            }
        }
        toggleEditMode();
    }

    /**
     * When the view is unbound, mBigEditButton is null and nothing happens. Otherwise this flips
     * editMode and keeps the button text, the icon and the adapter's selection mode in step with
     * it, then redraws every item so the selection state shows. The casts assume getAdapter
     * returns the SubscribeManagerAdapter made by createAdapter.
     */
    private void toggleEditMode() {
        if (mBigEditButton != null) {
            TextView editText = (TextView) mBigEditButton.findViewById(R.id.subscribe_edit_button);
            ImageView editIcon = (ImageView) mBigEditButton.findViewById(R.id.subscribe_edit_icon);
            if (editMode) {
                editMode = false;
                editText.setText("编辑");
                editIcon.setImageResource(R.mipmap.subscribe_edit);
                ((SubscribeManagerAdapter) getAdapter()).setSelectionMode(false);
            } else {
                editMode = true;
                editText.setText("完成");
                editIcon.setImageResource(R.mipmap.subscribe_finish);
                ((SubscribeManagerAdapter) getAdapter()).setSelectionMode(true);
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Toggles only when edit mode is on, so callers can use it at any time to force normal mode.
     */
    public void exitEditMode() {
        if (editMode) {
            toggleEditMode();
        }
    }

    /**
     * The bean type decides where the code and name come from: the game code for strategy, PC and
     * new-list items, and the game id for mobile items. Any other item, such as the add tile, gets
     * code 0, and so does a bean whose code is 0; in both cases no dialog appears. The confirm
     * button passes the captured code on, and the cancel button has no listener.
     */
    final void onItemDelete(int position, View v, Object item) {
        long code;
        String name = "该游戏";
        if (item instanceof StrategyListBean) {
            code = ((StrategyListBean) item).getGameCode();
            name = ((StrategyListBean) item).getName();
        } else if (item instanceof PcGameBean) {
            code = ((PcGameBean) item).getGameCode();
            name = ((PcGameBean) item).getGameName();
        } else if (item instanceof MobileGameBean) {
            code = ((MobileGameBean) item).getGameId();
            name = ((MobileGameBean) item).getGameName();
        } else if (item instanceof NewGameListBean){
            code = ((NewGameListBean) item).getGameCode();
            name = ((NewGameListBean) item).getGameName();
        } else {
            code = 0;
        }
        if (code != 0) {
            String title = "注意";
            String msg = "亲，确认要取消" + name + "的订阅吗？";
            String actionOk = "确认";
            String actionCancel = "取消";
            DialogUtils.showConfirmDialog(getActivity(), title, msg, actionOk,
                (dialogInterface, which) -> onUnsubscribeConfirmed(code, dialogInterface, which), actionCancel, null);
        }
    }

    /**
     * The dialog and the button index are not read; confirming only unsubscribes the captured
     * code.
     */
    void onUnsubscribeConfirmed(final long code, DialogInterface dialogInterface, int i) {
        unsubscribe(code);
    }

    /**
     * 根据code，更新关注列表
     * @param code 游戏code
     */
    private synchronized void unsubscribe(final long code) {
        // Only type 2 passes an analytics label to SubscribeManager; types 1 and 3 pass an empty
        // string.
        String attr = "";
        if (type == 2){//端游
            attr = "2级端游攻略我的订阅编辑";
        }
        // The local lists below are edited only when there is no network; with a network this
        // method leaves them unchanged.
        SubscribeManager.getInstance().updateSubscribePosition(code,attr);
        // 没有网的话，直接从列表移除掉该游戏
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // Each loop removes at most the first match and then breaks at once. Removing and then
            // going on with the for-each loop would throw ConcurrentModificationException.
            for(StrategyListBean info : strategies) {
                if (info.getGameCode() == code) {
                    strategies.remove(info);
                    break;
                }
            }
            for(PcGameBean info : pcGames) {
                if (info.getGameCode() == code) {
                    pcGames.remove(info);
                    break;
                }
            }
            for(MobileGameBean info : mobileGames) {
                if (info.getGameId() == code) {
                    mobileGames.remove(info);
                    break;
                }
            }
            for (NewGameListBean info : newGames) {
                if (info.getGameCode() == code) {
                    newGames.remove(info);
                    break;
                }
            }
            // The adapter is refilled from freshly built groups, which also updates isEmpty and
            // showSetPrompt. The empty or content state is not switched here.
            getAdapter().clearData();
            getAdapter().addAll(buildGroups());
        }
    }

    /**
     * Every subscribed code is sent as a string. onSuccess expects data to hold at least one map
     * and walks only the first one. For type 1 or 2, a bean with a strategy adds it only when the
     * strategy's type matches the fragment type; for type 3 every strategy is added. A bean
     * without a strategy adds its popgame, but only for types 3 and 1.
     */
    private void loadStrategies() {
        long[] gameCodes = SubscribeManager.getInstance().getSubscribedCodes();
        List<String> codeList = new ArrayList<String>();
        for (int i = 0; i < gameCodes.length; i++) {
            codeList.add(String.valueOf(gameCodes[i]));
        }

        strategyPresenter.loadGameAbout(new DataCallback<HashMap<String, GameAboutBean>>() {

            @Nullable @Override public void onSuccess(List<HashMap<String, GameAboutBean>> data) {
                strategies.clear();
                pcGames.clear();
                strategiesLoaded = true;
                for (GameAboutBean bean : data.get(0).values()) {

                    if (bean.getStrategy() != null) {
                        if (type == 2 && bean.getStrategy().getType() == 2) {// 端游
                            strategies.add(bean.getStrategy());
                        } else if (type == 1 && bean.getStrategy().getType() == 1) {
                            // 手游
                            strategies.add(bean.getStrategy());
                        }
                        else if (type == 3){//用户中心
                            strategies.add(bean.getStrategy());
                        }
                    } else if (bean.getPopgame() != null && (type == 3 || type == 1)) {//用户中心和手游显
                        // 示端游
                        pcGames.add(bean.getPopgame());
                    }
                }

                refreshView();
            }

            @Override public void onFail(int code, String msg) {
                strategies.clear();
                pcGames.clear();
                strategiesLoaded = true;
                // BaseApi.CODE_1002 empties the lists without setting loadFailed, so it shows as
                // having no subscriptions rather than as an error. Any other code sets loadFailed.
                if (code != BaseApi.CODE_1002) {
                    loadFailed = true;
                }

                refreshView();
            }

            @Override
            public void onCache(long pageCount, List<HashMap<String, GameAboutBean>> data) {

            }
        }, codeList, false, 2, 0, 2,
            0, 0, 0);
    }

    /**
     * The results are kept only for type 3, and the list is cleared for other types. On success,
     * mobileGames is replaced by the callback's own list object.
     */
    private void loadMobileGames() {
        long[] gameCodes = SubscribeManager.getInstance().getSubscribedCodes();
        mobilePresenter.loadGamesByIds(gameCodes, new DataCallback<MobileGameBean>() {
            @Nullable @Override public void onSuccess(List<MobileGameBean> data) {
                mobileGames.clear();
                if (type == 3) {
                    mobileGames = data;
                }
                mobileLoaded = true;

                refreshView();
            }

            @Override public void onFail(int code, String msg) {
                mobileGames.clear();
                mobileLoaded = true;
                // Codes BaseApi.CODE_1002 and 1 count as having no data, not as a failure.
                if (code != BaseApi.CODE_1002 && code != 1) {
                    loadFailed = true;
                }
                refreshView();
            }

            @Override public void onCache(long pageCount, List<MobileGameBean> data) {
            }
        }, false);
    }

    /**
     * Success replaces newGames with the returned list. Failure with any code other than
     * BaseApi.CODE_1002 sets loadFailed. Both paths set newGamesLoaded before refreshView, so a
     * failed source does not block the gate.
     */
    private void loadNewGames() {
        long[] gameCodes = SubscribeManager.getInstance().getSubscribedCodes();
        newGamePresenter.loadGameList(new DataCallback<NewGameListBean>() {
            @Nullable @Override public void onSuccess(List<NewGameListBean> data) {
                newGames.clear();
                newGames = data;
                newGamesLoaded = true;
                refreshView();
            }

            @Override public void onFail(int code, String msg) {
                newGames.clear();
                newGamesLoaded = true;
                if (code != BaseApi.CODE_1002) {
                    loadFailed = true;
                }
                refreshView();
            }

            @Override public void onCache(long pageCount, List<NewGameListBean> data) {

            }
        }, gameCodes);
    }

    /**
     * Callbacks that arrive before all three loaded flags are true, or while there is no adapter,
     * return without touching the screen, so the last callback to arrive does the rebuild. A
     * failure takes priority over any data that did load. The no-network toast appears only when
     * the device is actually offline at that moment.
     */
    private void refreshView(){
        if (strategiesLoaded && mobileLoaded && newGamesLoaded
            && getAdapter() != null) {
            List<ExpandableAdapter.DataSet> groups = buildGroups();
            // isEmpty is the value set by the buildGroups call just above. Empty data goes to
            // showContent, and a list with items goes to showEmpty and then the data. These
            // names come from ScrollFragment, so their meaning there decides what is shown.
            if (loadFailed) {
                if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
                    ToastUtils.showToast(R.string.no_net);
                }
                showEmpty();
            } else if (isEmpty) {
                showContent();
            } else { // 有数据展示游戏列表
                // For example, when type 1 has no strategies, showSetPrompt is true and the first
                // rebuild opens the entry. promptShown is set on every pass through this branch,
                // so later rebuilds never open it again from here, although
                // openSubscribeEntryIfNeeded still can.
                if ((type == 2 || type == 1) && showSetPrompt && !promptShown) {// 端游、手游攻略展示订阅
                    openSubscribeEntry();
                }
                promptShown = true;
                showEmpty();
                getAdapter().clearData();
                getAdapter().addAll(groups);
            }
        }
    }
    /**
     * showSetPrompt is computed before the add tile is appended. It is true when type 1 has no
     * strategies, or when there are no games and no strategies at all. Type 1 then gets a single
     * strategy group ending in an add tile, type 2 gets that group plus a game group, and every
     * other type gets both groups with no tile.
     */
    private List<ExpandableAdapter.DataSet> buildGroups() {
        // This adapter only provides an enclosing instance for the DataSet and SubscribeAddItem
        // objects; it is not the adapter that receives the groups.
        SubscribeManagerAdapter adapter = (SubscribeManagerAdapter) createAdapter();
        List<Object> gameItems = getGameItems();
        List<Object> strategyItems = getStrategyItems();
        if (strategyItems.size() == 0 && type == 1) {// 没有攻略
            showSetPrompt = true;
        } else if (gameItems.size() == 0 && strategyItems.size() == 0) {// 没有关注
            showSetPrompt = true;
        } else {
            showSetPrompt = false;
        }

        List<ExpandableAdapter.DataSet> groups = new ArrayList<>();

        if (type == 1) {
            strategyItems.add(adapter.new SubscribeAddItem("逛一逛"));
            groups.add(adapter.new DataSet("我的攻略", strategyItems));
        } else if (type == 2) {
            strategyItems.add(adapter.new SubscribeAddItem("逛一逛"));
            groups.add(adapter.new DataSet("我的攻略", strategyItems));
            groups.add(adapter.new DataSet("游戏订阅", gameItems));
        } else {
            groups.add(adapter.new DataSet("我的攻略", strategyItems));
            groups.add(adapter.new DataSet("游戏订阅", gameItems));
        }

        // For types 1 and 2 the add tile is already in strategyItems at this point, so isEmpty is
        // false for them; only type 3 can come out empty.
        if (gameItems.size() == 0 && strategyItems.size() == 0) {// 没有数据
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return groups;
    }

    /**
     * Returns a new list, so buildGroups can append the add tile without changing strategies.
     */
    private List<Object> getStrategyItems() {
        List<Object> items = new ArrayList<>();
        items.addAll(strategies);
        return items;
    }

    /**
     * Games are merged in order: PC, then mobile, then new-list. A mobile game is dropped when a
     * strategy has the same code. A new-list game is dropped when a strategy, or a PC or mobile
     * game already in items, has that code. Example: strategies [100], mobile [100, 200] and new
     * [200, 300] give the PC games, then mobile 200, then new 300.
     */
    private List<Object> getGameItems() {
        List<Object> items = new ArrayList<>();
        items.addAll(pcGames);
        for(MobileGameBean mInfo : mobileGames) {
            boolean found = false;
            for (StrategyListBean sInfo : strategies) {
                if (mInfo.getGameId() == sInfo.getGameCode()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                items.add(mInfo);
            }
        }

        for(NewGameListBean newInfo : newGames) {
            boolean found = false;
            for (StrategyListBean sInfo : strategies) {
                if (newInfo.getGameCode() == sInfo.getGameCode()){
                    found = true;
                    break;
                }
            }
            if (!found) {
                // items may also hold new-list games added earlier, but only PC and mobile entries
                // are compared here.
                for(Object object : items){
                    if (object instanceof  MobileGameBean){
                        if (((MobileGameBean) object).getGameId() == newInfo.getGameCode()){
                            found = true;
                            break;
                        }
                    }
                    else  if (object instanceof  PcGameBean){
                        if (((PcGameBean) object).getGameCode() == newInfo.getGameCode()){
                            found = true;
                            break;
                        }
                    }
                }
            }
            if (!found) {
                items.add(newInfo);
            }
        }
        return items;
    }

    /**
     * Paging and pull-to-refresh are off. The whole list comes from one round of loads, and new
     * rounds start only from events and from the error tap.
     */
    @Override public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override public boolean getRefreshEnabled() {
        return false;
    }

    /**
     * The grid has three columns, and createItemDecoration returns no decoration.
     */
    @Override protected int getSpanCount() {
        return 3;
    }

    @Override protected ScrollFragment.LayoutType getLayoutType() {
        return ScrollFragment.LayoutType.GRID;
    }

    @Override protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override public String toString() {
        return "订阅攻略";
    }

    /**
     * After unbinding, mBigEditButton is null, and toggleEditMode checks for that.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The edit button goes through the analytics and toggle path. The clear view hides the info
     * layout, which onActivityCreated makes visible again the next time it runs.
     */
    @OnClick({ R.id.subscribe_edit_big, R.id.subscribe_info_clear }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subscribe_edit_big:
                releaseViews(mBigEditButton);
                break;
            case R.id.subscribe_info_clear:
                mInfoLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each listed event restarts every load for the current type; all other events are ignored.
     */
    @Override
    public void onEvent(Event event) {
        if (event.what == Event.GLOBAL_EVENT_SUBSCRIBE_ADD || event.what == Event.GLOBAL_EVENT_SUBSCRIBE_REMOVE || event.what == Event.GLOBAL_EVENT_LOGIN || event.what == Event.GLOBAL_EVENT_LOGOUT
                || event.what == Event.GLOBAL_EVENT_SUBSCRIBE_REFRESH) {
            reload();
        }
    }

    @Override
    public String statsPage() {
        // Gives the stats page name for the type; any type other than 2 or 1 reports the
        // user-center name.
        return type == 2 ? "端游攻略我的订阅" : type == 1 ? "手游攻略我的订阅" : "用户中心我的订阅";
    }

    /**
     * Opens the entry for type 1 or 2 whenever the last buildGroups set showSetPrompt, whatever
     * promptShown says.
     */
    public void openSubscribeEntryIfNeeded() {
        if ((type == 2 || type == 1) && showSetPrompt) {// 端游、手游攻略展示订阅
            openSubscribeEntry();
        }
    }

    /**
     * The reload resets loadFailed and starts new requests before the base class handles the error
     * tap.
     */
    @Override
    public void onErrorClick() {
        reload();
        super.onErrorClick();
    }
}

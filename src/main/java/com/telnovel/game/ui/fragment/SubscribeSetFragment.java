/*
 * Shows one platform's game groups as radio buttons and the checked group's games in a
 * three-column grid, where the user toggles games and then saves the changes to the subscription
 * manager. The presenter is handed a DataDispatcher with this fragment as both callback and
 * subscriber: as subscriber, load() requests stats for every game code and onResult() copies
 * subscriber counts into the games; as callback, onSuccess() stores the groups, records which
 * games are already subscribed and builds the buttons. Button ids equal group indexes, which
 * onCheckedChanged uses to index gameSets. submitSelection() compares the adapter's current
 * selection with the recorded set, so it needs onSuccess to have run first.
 */
package com.telnovel.game.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.model.GameAboutBean;
import com.telnovel.game.mvp.model.SubscribeGame;
import com.telnovel.game.mvp.model.SubscribeGameSet;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.GameAboutRequest;
import com.telnovel.game.mvp.presenter.SubscribeGameSetPresenter;
import com.telnovel.game.ui.adapter.SubscribeSetItemAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribeSetFragment extends ScrollFragment
        implements RadioGroup.OnCheckedChangeListener, DataDispatcher.Subscriber<SubscribeGameSet, HashMap<String, GameAboutBean>>, DataCallback<SubscribeGameSet> {

    /**
     * Argument key for the platform; when the key is absent, DEFAULT_PLATFORM (1) is used.
     */
    public static String platformKey = "request_platform";
    public static int DEFAULT_PLATFORM = 1;
    public static int PLATFORM_TWO = 2;

    @Bind(R.id.subscribe_set)
    RadioGroup radioGroup;
    private SubscribeGameSetPresenter presenter;
    private GameAboutRequest aboutLoader;
    /**
     * Groups from the last successful load, indexed by radio button id.
     */
    private List<SubscribeGameSet> gameSets;
    /**
     * Games that were already subscribed when the groups arrived; this is the baseline for
     * saveSubscriptionChanges and stays null until onSuccess runs.
     */
    private List<SubscribeGame> selectedGames;

    private int platform;

    public SubscribeSetFragment() {
        presenter = new SubscribeGameSetPresenter();
        aboutLoader = new GameAboutRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe_set;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must return a bundle here; only the key itself may be missing.
        platform = getArguments().getInt(platformKey, DEFAULT_PLATFORM);
        DataDispatcher dispatcher = new DataDispatcher<>(this);
        dispatcher.addSubscriber(this);
        presenter.loadSubscribeGameSet(platform, dispatcher, false);

        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected BaseAdapter createAdapter() {
        SubscribeSetItemAdapter adapter = new SubscribeSetItemAdapter(getContext());
        // Taps on an item's icon are routed to onSubscribeIconClick with that item's data.
        adapter.registerViewClickListener(R.id.subscribe_icon, this::onSubscribeIconClick);
        return adapter;
    }

    /**
     * Only the adapter's selection changes here; nothing is saved until submitSelection runs, and
     * items whose data is not a SubscribeGame are ignored.
     */
    void onSubscribeIconClick(int position, View v, Object data) {
        if (data instanceof SubscribeGame) {
            SubscribeGame game = (SubscribeGame) data;
            ((SubscribeSetItemAdapter) getAdapter()).toggleSelection(game);
        }
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean getRefreshEnabled() {
        return false;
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
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * filterSubscribedGames must run before selectGames because it is what fills selectedGames.
     */
    @Override
    public void onSuccess(@Nullable List<SubscribeGameSet> result) {
        gameSets = result;
        filterSubscribedGames();

        SubscribeSetItemAdapter adapter = (SubscribeSetItemAdapter) getAdapter();
        adapter.selectGames(selectedGames);
        showEmpty();

        addRadioButtons(result);
        // 没有分组时不选中，否则 onCheckedChanged 会越界
        if (!result.isEmpty()) {
            // Id 0 is the first group's button, since createRadioButton uses the list index as the
            // id; checking it also fills the grid through onCheckedChanged.
            radioGroup.check(0);
        }
    }

    /**
     * Compares every game of every group with every current subscription, parsing the game code as
     * a long, so a code of "1024" matches a subscription whose code is 1024. A non-numeric code
     * makes parseLong throw. The break adds a game at most once per group, but a game listed in
     * two groups is added twice.
     */
    private void filterSubscribedGames() {
        List<SubscribeBean> subscribedGames = SubscribeManager.getInstance().getSubscriptions();
        List<SubscribeGame> currentSelectedGames = new ArrayList<>();
        for (SubscribeGameSet gameSet : gameSets) {
            List<SubscribeGame> rela = gameSet.getRela();
            for (SubscribeGame game : rela) {
                for (SubscribeBean bean : subscribedGames) {
                    if (bean.getCode() == Long.parseLong(game.getGameCode())) {
                        currentSelectedGames.add(game);
                        break;
                    }
                }
            }
        }
        selectedGames = currentSelectedGames;
    }

    private void addRadioButtons(List<SubscribeGameSet> result) {
        for (int i = 0; i < result.size(); i++) {
            // The index i becomes the button id, so ids run from 0 to size minus 1.
            RadioButton button = createRadioButton(result.get(i), i);
            radioGroup.addView(button);
        }
    }

    private RadioButton createRadioButton(SubscribeGameSet subscribeGameSet, int i) {
        // The view is inflated without a parent, so its layout params are set explicitly: full
        // width, 53dp high and centered.
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_subscribe_game, null);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(53f));
        params.gravity = Gravity.CENTER;
        button.setLayoutParams(params);
        button.setText(subscribeGameSet.getName());
        button.setId(i);
        return button;
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Passes the fragment itself as the callback instead of a DataDispatcher, so this retry
        // does not go through the dispatcher built in onActivityCreated.
        presenter.loadSubscribeGameSet(platform, this, false);
    }

    @Override
    public void onCache(long cacheKey, List<SubscribeGameSet> result) {

    }

    @Override
    public void onFail(int loadTag, String error) {
        handleLoadStatus(loadTag);
    }

    /**
     * checkedId is a group index because of the ids given in createRadioButton. The grid's
     * contents are replaced with that group's games, then every button is recolored. For example,
     * with three groups and checkedId 1, button 1 gets the pressed colors and buttons 0 and 2 get
     * the normal ones.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (getAdapter() != null) {
            getAdapter().clearData();
            List<SubscribeGame> result = new ArrayList<>();
            result.addAll(gameSets.get(checkedId).getRela());
            // The raw List cast lets the SubscribeGame list pass to the adapter's addAll.
            getAdapter().addAll((List) result);
        }

        for (int i = 0; i < gameSets.size(); i++) {
            RadioButton button = (RadioButton) radioGroup.findViewById(i);
            if (i == checkedId) {
                button.setBackgroundColor(getResources().getColor(R.color.sub_game_bg_press));
                button.setTextColor(getResources().getColor(R.color.sub_game_txt_press));
            } else {
                button.setBackgroundColor(getResources().getColor(R.color.sub_game_bg_normal));
                button.setTextColor(getResources().getColor(R.color.sub_game_txt_normal));
            }
        }

        // Logs the checked group's name as the event value.
        AnalyticsUtils.onEventWithValue(
                "2级端游攻略攻略选择标签", "具体标签", gameSets.get(checkedId).getName());
    }

    /**
     * Logged-in users save and close right away. Otherwise login runs first, and the save and
     * close happen only on success. Failure or cancel leaves the screen open with nothing saved.
     * The selection is read before login, so it is the one present at the time of the tap.
     */
    public void submitSelection() {
        final List<SubscribeGame> selected = ((SubscribeSetItemAdapter) getAdapter()).getSelectedGames();
        if (UserManager.getInstance().hasUser()) {
            saveSubscriptionChanges(selected);
            getActivity().finish();
        } else {
            LoginHelper.login(getContext(), new LoginHelper.LoginCallback() {
                @Override
                public void onLoginSuccess(UserBean userBean) {
                    saveSubscriptionChanges(selected);
                    getActivity().finish();
                }

                @Override
                public void onLoginFail(String e) {

                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    /**
     * Returns without changes when either list is null, for example before the groups have loaded.
     * Otherwise it computes a diff: a baseline game missing from the selection is unsubscribed if
     * the manager still lists it, and a selected game missing from the baseline is subscribed if
     * the manager does not. With baseline {A, B} and selection {B, C}, A is unsubscribed and C is
     * subscribed. Matching uses contains, so it follows SubscribeGame's equals.
     */
    private void saveSubscriptionChanges(List<SubscribeGame> selected) {
        if (selected == null || selectedGames == null) {
            return;
        }
        List<SubscribeBean> subscribeList = new ArrayList<>(); // 需要订阅的游戏列表
        List<SubscribeBean> unsubscribeList = new ArrayList<>(); // 需要取消订阅的游戏列表

        // Platform 2 maps to type 1; every other platform, the default 1 included, maps to type 2.
        int type = platform == PLATFORM_TWO ? 1 : 2;

        // 从初始选择中挑出移除掉的，然后进行取消订阅操作
        for (SubscribeGame game : selectedGames) {
            // 当前选择不包含这个游戏，但是这个游戏已经订阅了 --> 取消订阅
            if (!selected.contains(game) && SubscribeManager.getInstance().isSubscribed(Long.parseLong(game.getGameCode()))) {
                SubscribeBean subscribeBean = game.createSubscribe();
                subscribeBean.setSubscribePosition("2级端游攻略攻略订阅完成");
                subscribeBean.setType(type);
                unsubscribeList.add(subscribeBean);
            }
        }

        // 从当前选择中挑出新订阅的游戏
        for (SubscribeGame game : selected) {
            // 不在初始选择中且当前没有订阅 --> 订阅
            if (!selectedGames.contains(game)
                    && !SubscribeManager.getInstance().isSubscribed(Long.parseLong(game.getGameCode()))) {
                SubscribeBean subscribeBean = game.createSubscribe();
                subscribeBean.setSubscribePosition("2级端游攻略攻略订阅完成");
                subscribeBean.setType(type);
                subscribeList.add(subscribeBean);
            }
        }

        if (subscribeList.size() > 0) {
            SubscribeManager.getInstance().subscribeAll(subscribeList);
        }
        // The toast is shown only when unsubscribing alone; if subscribeAll also ran, no toast is
        // shown here.
        if (unsubscribeList.size() > 0) {
            SubscribeManager.getInstance().unsubscribeAll(unsubscribeList);
            if (subscribeList.size() == 0) {
                ToastUtils.showToast("取消订阅成功");
            }
        }
    }

    @Override
    public String statsPage() {
        return "端游攻略订阅攻略选择页";
    }

    @Override
    public String toString() {
        return "全部";
    }

    /**
     * Collects the code of every game across all groups as a string, duplicates included, and
     * requests their stats in a single call. The adapter is notified before the request is sent.
     */
    @Override
    public void load(List<SubscribeGameSet> sources, DataCallback<HashMap<String, GameAboutBean>> callback, boolean isRefresh) {
        List<String> gameCodes = new ArrayList<>();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        for (SubscribeGameSet set : sources) {
            List<SubscribeGame> subscribeGameList = set.getRela();
            for (SubscribeGame subscribeGame : subscribeGameList) {
                gameCodes.add(subscribeGame.getGameCode()+"");
            }
        }
        aboutLoader.loadGameAbout(callback, gameCodes, isRefresh, 0, 0, 0, 0, 1, 0);
    }

    /**
     * Only the first map in aboutResult is used, so aboutResult must hold at least one element.
     * Each game whose code is a key in that map gets that entry's subscriber count, and games
     * without an entry keep their current value. The adapter is then refreshed to show the counts.
     */
    @Override
    public void onResult(List<SubscribeGameSet> gameSets, List<HashMap<String, GameAboutBean>> aboutResult, boolean isRefresh) {
        HashMap<String, GameAboutBean> result = aboutResult.get(0);
        for (SubscribeGameSet set : gameSets) {
            List<SubscribeGame> games = set.getRela();
            for (SubscribeGame subscribeGame : games) {
                if (result.containsKey(subscribeGame.getGameCode() + "")) {
                    subscribeGame.setSyncSub(result.get(subscribeGame.getGameCode() + "").getGameSubCount());

                }
            }
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int loadTag, String error) {

    }
}

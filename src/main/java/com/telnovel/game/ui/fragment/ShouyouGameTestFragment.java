/*
 * Shows a game's test schedule and server openings. The fragment reads a game bean from its
 * arguments, asks the loader for full game info by that game's id, and fills two sections from the
 * first bean returned. The test section shows the time, status and wipe requirement of the entry
 * with the latest test time. The server section lists every server in a vertical RecyclerView
 * through the inner adapter and holder. Each section is hidden when its list is null or empty, and
 * the pending request is cancelled in onDetach.
 */
package com.telnovel.game.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.GameInfoLoader;
import com.telnovel.game.mvp.model.ShouyouGameInfoBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.StateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe  开服开测界面
 */
public class ShouyouGameTestFragment extends StateFragment {
    @Bind(R.id.detail_game_test_layout)
    LinearLayout mGameTestLayout;
    @Bind(R.id.tv_game_test_time)
    TextView mGameTestTime;
    @Bind(R.id.tv_game_test_state)
    TextView mGameTestState;
    @Bind(R.id.tv_game_test_chk)
    TextView mGameTestChk;
    @Bind(R.id.detail_game_server_layout)
    LinearLayout mGameServerLayout;
    @Bind(R.id.game_server_recyclerView)
    RecyclerView mGameServerRecyclerView;

    /**
     * Holds the bean passed in the arguments; only its game id is used, to request the fuller
     * info.
     */
    private ShouyouGameInfoBean gameInfo;
    private ServerAdapter serverAdapter;//服务器列表
    private LinearLayoutManager layoutManager;

    /**
     * Created with the fragment, so one loader serves its whole life and is cancelled in onDetach.
     */
    private GameInfoLoader presenter = new GameInfoLoader();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouyou_game_test;
    }

    @Override
    public String toString() {
        return "开服开测";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments must carry a serializable bean under this key; if the arguments or the
        // value are missing, getGameId in loadGameInfo throws NullPointerException.
        gameInfo = (ShouyouGameInfoBean) getArguments().getSerializable("shou_you_game_info");

        // Runs after the arguments are read, because the request needs the game id.
        loadGameInfo();
    }

    private void loadGameInfo() {
        presenter.loadGameInfoPage(new DataCallback<ShouyouGameInfoBean>() {
            @Override
            @Nullable
            public void onSuccess(List<ShouyouGameInfoBean> gameInfo) {
                // Only the first bean of the result is shown; a null or empty list switches to the
                // error state.
                if(gameInfo != null && gameInfo.size() > 0) {
                    showGameInfo(gameInfo.get(0));
                } else {
                    showError();
                }
            }

            @Override
            public void onCache(long oldest, List<ShouyouGameInfoBean> data) {

            }

            @Override
            public void onFail(int code, String errorMsg) {
                ////此处如果接口请求失败进行提示
                showContent();
            }
        }, gameInfo.getGameId(), false);
    }

    private void showGameInfo(ShouyouGameInfoBean gameInfo) {
        // The cast requires getTestList to return an ArrayList or null; any other List type throws
        // ClassCastException.
        ArrayList<ShouyouGameInfoBean.TestListBean> testListArray = (ArrayList<ShouyouGameInfoBean.TestListBean>) gameInfo.getTestList();
        if (testListArray != null && testListArray.size() != 0) {
            // The list is known non-empty here, which showTestInfo relies on when it reads element
            // 0.
            showTestInfo(testListArray);
        } else {
            mGameTestLayout.setVisibility(View.GONE);
        }
        ArrayList<ShouyouGameInfoBean.ServerListBean> serverListArray = (ArrayList<ShouyouGameInfoBean.ServerListBean>) gameInfo.getServerList();
        if (serverListArray != null && serverListArray.size() != 0) {
            //游戏服务器列表
            serverAdapter = new ServerAdapter(context);
            serverAdapter.addAll(serverListArray);
            // All servers are added at once, and the footer is set to its invisible state.
            serverAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mGameServerRecyclerView.setLayoutManager(layoutManager);
            mGameServerRecyclerView.setAdapter(serverAdapter);
            mGameServerRecyclerView.setNestedScrollingEnabled(true);
        } else {
            mGameServerLayout.setVisibility(View.GONE);
        }
        if((testListArray != null && testListArray.size() > 0) || (serverListArray != null && serverListArray.size() > 0)) {
            showEmpty();
        } else {
            showError();
        }
    }

    /**
     * Bridges BaseAdapter to server rows: the base class calls createItemHolder and bindItem,
     * which forward to the typed versions, so every item must be a ServerListBean and every holder
     * a ServerHolder or the casts throw.
     */
    public class ServerAdapter extends BaseAdapter {

        public ServerAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindItem(BaseHolder holder, Object item, int position) {
            bindServerItem((ServerHolder) holder, (ShouyouGameInfoBean.ServerListBean) item, position);
        }

        @Override
        protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
            return createServerHolder(parent, viewType);
        }

        protected void bindServerItem(ServerHolder holder, ShouyouGameInfoBean.ServerListBean serverItem, int position) {
            holder.getTimeView().setText(serverItem.getServerTimeStr());
            String serverName = serverItem.getServerName();
            // A null or empty server name shows the fixed text "未知" instead.
            holder.getNameView().setText(TextUtils.isEmpty(serverName)?"未知":serverName);
            holder.getStateView().setText(serverItem.getServerStatusName());
        }

        protected ServerHolder createServerHolder(ViewGroup parent, int viewType) {
            return new ServerHolder(LayoutInflater.from(getContext()), parent);
        }

    }

    /**
     * Holds one server row; the constructor binds its three text views through the generated
     * binder, and the getters hand them to the adapter.
     */
    public class ServerHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.tvDetailGameServerTime)
        TextView mGameServerTime;//开服时间
        @Bind(R.id.tvDetailGameServerName)
        TextView mGameServerName;//开服服务器

        @Bind(R.id.tvDetailGameServerState)
        TextView mGameServerState;//开服状态

        public ServerHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflating with attachToRoot false uses parent only for layout parameters; the
            // RecyclerView attaches the row itself.
            this(inflater.inflate(R.layout.game_info_server_item, parent, false));
        }

        public ServerHolder(View itemView) {
            super(itemView);
            // Must follow super(itemView) so the fields are set before the adapter binds data into
            // them.
            ButterKnife.bind(this, itemView);
        }

        public TextView getTimeView() { return mGameServerTime; }
        public TextView getNameView() { return mGameServerName; }
        public TextView getStateView() { return mGameServerState; }
    }

    /**
     * Shows the single entry with the largest numeric test time. longMax starts at the first
     * entry's time and the test is >=, so the first entry always qualifies and on ties the later
     * one wins: for times 100, 300, 300 the third entry is shown. A time that is not a decimal
     * long throws NumberFormatException. The wipe flag "0" or "1" maps to a string resource, any
     * other value shows "未知", and a null flag throws NullPointerException.
     */
    private void showTestInfo(ArrayList<ShouyouGameInfoBean.TestListBean> testListArray) {
        String mTestTimeStr = "";//测试时间
        String mTestStateStr = "";//测试状态
        String mTestIsChkStr = "";//是否需要删档
        long longMax = Long.parseLong(testListArray.get(0).getTestTime());
        for(ShouyouGameInfoBean.TestListBean item:testListArray) {
            long newVal = Long.parseLong(item.getTestTime());
            if(newVal >= longMax) {
                longMax = newVal;
                mTestTimeStr = item.getTestTimeStr();
                mTestStateStr = item.getTestStatusName();
                if (item.getTestIschk().equals("0")) {
                    mTestIsChkStr = getString(R.string.detail_game_noneed);
                } else if (item.getTestIschk().equals("1")) {
                    mTestIsChkStr = getString(R.string.detail_game_need);
                } else {
                    mTestIsChkStr = "未知";
                }
            }
        }

        mGameTestTime.setText(mTestTimeStr);
        mGameTestState.setText(mTestStateStr);
        mGameTestChk.setText(mTestIsChkStr);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the pending load once the fragment leaves its activity, after the base detach.
        presenter.cancel();
    }
}

/*
 * Shows the detail page for one mobile game, identified by the "gamecode" intent extra. onCreate
 * starts the short-video load. setupViews then sends two status requests, asking whether a
 * strategy or a gift was already requested, and the game-info request. When info arrives,
 * bindGameInfo fills the header, picks which action buttons are visible, starts the
 * subscriber-count request, builds the comment view and finally the tabbed ViewPager. The name and
 * codes stored during binding gate the strategy and gift request calls on the shared begModel and
 * the navigation in onClick. A retry from the error state reruns setupViews, and onDestroy
 * unsubscribes all three loaders.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.ShouyouGameInfoBean;
import com.telnovel.game.mvp.presenter.GameInfoLoader;
import com.telnovel.game.mvp.presenter.GameStateLoader;
import com.telnovel.game.mvp.presenter.GameSubmitRequest;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.GameShortVideoView;
import com.telnovel.game.ui.customview.download.DetailDownloadButton;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;
import com.telnovel.game.ui.fragment.GiftListFragment;
import com.telnovel.game.ui.fragment.ShouyouGameInfoFragment;
import com.telnovel.game.ui.fragment.ShouyouGameTestFragment;
import com.telnovel.game.ui.fragment.VideoListFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 手游游戏详情
 */
public class ShouYouGameDetailActivity extends StateActivity {

    @Bind(R.id.tv_title)
    TextView mTitle;                //标题
    /**
     * Also passed to CommentView in initComments; its background and text colour are chosen per
     * channel in setupViews.
     */
    @Bind(R.id.btn_comment_count)
    TextView mCommentCount;         //评论数量数

    @Bind(R.id.ll_gameinfo_top)
    LinearLayout mGameTopLayout;    // 游戏信息布局
    @Bind(R.id.iv_game_icon)
    ImageView mGameIcon;            // 游戏图标
    @Bind(R.id.btn_subscribe)
    BaseSubscribeButton mSubscribe;  // 订阅
    @Bind(R.id.tv_game_name)
    TextView mGameNameTv;          // 游戏名称
    @Bind(R.id.tv_game_category)
    TextView mGameCategory;        // 游戏类型
    /**
     * Hidden in bindGameInfo when the size is empty or "0" or there is no package URL; nothing in
     * this class shows it again.
     */
    @Bind(R.id.ll_download)
    LinearLayout mDownloadLayout;   // 游戏下载组
    @Bind(R.id.tv_game_size)
    TextView mGameSize;             // 游戏大小
    @Bind(R.id.tv_game_download)
    TextView mGameDownload;        // 下载量
    @Bind(R.id.tv_game_subscribe)
    TextView mGameSubNum;         // 订阅量
    @Bind(R.id.tv_game_score)
    TextView mGameScore;           // 游戏评分
    /**
     * Shown after info binds, then toggled by the pager so it is visible only while page 0 is
     * selected.
     */
    @Bind(R.id.ll_bottom)
    LinearLayout mGameBottomLayout;
    @Bind(R.id.btn_game_strategy)
    Button mGameStrategy;           // 有攻略按钮
    @Bind(R.id.btn_game_beg_strategy)
    Button mGameBegStrategy;        // 无攻略按钮
    @Bind(R.id.btn_game_gift)
    Button mGameBegGift;            // 无礼包按钮
    /**
     * Hidden whenever the download button is shown or downloads are disabled; otherwise its
     * visibility is left as the layout sets it.
     */
    @Bind(R.id.btn_crack_game_download)
    Button mGameCrackDownload;      // 破解游戏下载按钮

    @Bind(R.id.btn_game_download)
    DetailDownloadButton mGameDownloadBtn;            // 下载安装按钮DetailDownloadButton
    @Bind(R.id.btn_game_subscribe)
    BaseSubscribeButton mGameSubscribeBtn;            // 订阅按钮

    @Bind(R.id.game_short_video_view)
    GameShortVideoView mShortVideoView;   //游戏短视频

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;                //顶部导航栏
    @Bind(R.id.viewPager)
    ViewPager mViewPager;                       //主体内容,滑动

    /**
     * Loads the game details for gameCode; a successful result drives bindGameInfo.
     */
    GameInfoLoader infoModel = new GameInfoLoader();
    /**
     * Serves both status checks in loadBegState and both submit calls, so its single unsubscribe
     * in onDestroy covers all four.
     */
    GameSubmitRequest begModel = new GameSubmitRequest();
    /**
     * Used only by loadSubscribeCount to fetch the subscriber count.
     */
    GameStateLoader subscribeModel = new GameStateLoader();

    /**
     * Read from the intent with a default of 0; a value of 0 blocks the beg submits and the
     * crack-list navigation.
     */
    private long gameCode;
    /**
     * Null until bindGameInfo runs, which keeps begStrategy and begGift from sending anything
     * before info has loaded.
     */
    private String gameName;    // 游戏名称
    /**
     * Copied from the info in bindGameInfo; the strategy button opens the strategy page only when
     * this is positive.
     */
    private int strategyCode;   // 攻略id

    /**
     * Built in initComments and handed to the info fragment, so it must exist before
     * createFragments runs.
     */
    private CommentView commentView;  //游戏评论数量

    /**
     * Filled by createFragments and handed to the pager adapter; tab order is info, optional gift,
     * optional test, then video.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private boolean hasLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouyou_gamedetail;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {

        toolbar.setTitle("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initShortVideoView, which passes it on to the video view.
        gameCode = getIntent().getLongExtra("gamecode", 0);
        initShortVideoView();
        setupViews();
    }

    private void setupViews() {
        // Only warns; the requests below still run and report their own failures.
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
            ToastUtils.showToast(R.string.no_net);
        }

        // The DUANYOU channel uses dark text and its own comment-count background; every other
        // channel uses white.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {

            mTitle.setTextColor(Color.BLACK);
            mCommentCount.setBackgroundResource(R.drawable.btn_dy_comment_count);
            mCommentCount.setTextColor(Color.BLACK);

        } else {
            mTitle.setTextColor(Color.WHITE);
            mCommentCount.setBackgroundResource(R.drawable.btn_comment_count);
            mCommentCount.setTextColor(Color.WHITE);

        }

        // Type "0" is the strategy status and "1" the gift status; loadBegState picks which button
        // to update from this string.
        loadBegState("0"); // 请求 是否求过攻略
        loadBegState("1"); // 请求 是否求过礼包

        loadGameInfo();
    }

    private void initShortVideoView() {

        mShortVideoView.setActivity(this);
        mShortVideoView.setContext(this);
        mShortVideoView.setGameCode(gameCode);
        // The callback receives whether a video is available and shows or removes the view; until
        // then it stays as laid out.
        mShortVideoView.loadVideo(this::setShortVideoVisible);
    }

    void setShortVideoVisible(boolean visible) {
        if (visible) {
            mShortVideoView.setVisibility(View.VISIBLE);
        } else {
            mShortVideoView.setVisibility(View.GONE);
        }
    }

    //游戏详情信息
    private void loadGameInfo() {

        infoModel.loadGameInfo(new DataCallback<ShouyouGameInfoBean>() {
            @Nullable
            @Override
            public void onSuccess(List<ShouyouGameInfoBean> list) {
                // Only the first element is bound; a null or empty list goes to showError instead.
                if (list != null && list.size() > 0) {
                    bindGameInfo(list.get(0));
                    showEmpty();
                } else {
                    showError();
                }
            }

            @Override
            public void onCache(long lastCacheTime, List<ShouyouGameInfoBean> list) {

            }

            @Override
            public void onFail(int errCode, String msg) {
                showError();
            }
        }, gameCode, false);
    }

    private void bindGameInfo(ShouyouGameInfoBean gameInfo) {

        // Sets the statistics position label before the bean is handed to the subscribe and
        // download buttons below.
        gameInfo.setStatsPos("详情页手游游戏");

        // The icon URL is resized to 67 and displayed rounded.
        ImageUtils.displayRound(this, mGameIcon,
                ImageUtils.resizeUrl(gameInfo.getPic(), 67));
        gameName = gameInfo.getGameName();   // 游戏名称
        mGameNameTv.setText(gameName);

        mGameCategory.setText("类型：" + gameInfo.getCategoryName());  // 游戏类型

        // An empty size counts as 0 bytes; any other value must parse as a long before formatting.
        mGameSize.setText("大小：" + CommonUtils.formatFileSize(
                TextUtils.isEmpty(gameInfo.getGameSize()) ? 0 : Long.parseLong(gameInfo.getGameSize()), 1));  // 游戏大小

        // 游戏下载量
        int dowRealnum = TextUtils.isEmpty(gameInfo.getDownloadCount()) ? 0 : Integer.parseInt(gameInfo.getDownloadCount());
        // Counts above 10000 are shown in units of 万 with one decimal, e.g. 123456 gives 12.3456
        // and prints as 12.3万; exactly 10000 and below print as the plain integer, and an empty
        // count is 0.
        if (dowRealnum > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            String s = df.format(dowRealnum / (10000.00));//返回的是String类型的
            mGameDownload.setText("下载：" + s + "万");
        } else {
            mGameDownload.setText("下载：" + dowRealnum);
        }

        // Hides the download group when the size is missing or "0" or there is no package URL.
        if(TextUtils.isEmpty(gameInfo.getGameSize()) || gameInfo.getGameSize().equals("0") || TextUtils.isEmpty(gameInfo.getPackageUrl())){
            mDownloadLayout.setVisibility(View.GONE);
        }


        // Started here rather than in setupViews, so the count is fetched only after info has
        // loaded successfully.
        loadSubscribeCount();

        // The score is held in tenths: 85 displays as 8.5 with zero padding and larger text; 0 or
        // below shows 暂无.
        if (gameInfo.getScoreLevel() > 0) {   // 游戏评分
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            mGameScore.setText("" + df.format(gameInfo.getScoreLevel() / 10.0));
            mGameScore.setPadding(0, 0, 0, 0);
            mGameScore.setTextSize(21);
        } else {
            mGameScore.setText("暂无");
        }
        // The header and bottom bar become visible only after a successful bind.
        mGameTopLayout.setVisibility(View.VISIBLE);
        mGameBottomLayout.setVisibility(View.VISIBLE);

        strategyCode = gameInfo.getStrategyCode();   // 是否有攻略
        // A positive strategy code shows the open-strategy button; otherwise the request-strategy
        // button is shown.
        if (gameInfo.getStrategyCode() > 0) {
            mGameStrategy.setVisibility(View.VISIBLE);
            mGameBegStrategy.setVisibility(View.GONE);
        } else {
            mGameStrategy.setVisibility(View.GONE);
            mGameBegStrategy.setVisibility(View.VISIBLE);
        }
        // The gift request button is shown only when the info has no gift dispatch entries; the
        // check below can still hide it.
        if (gameInfo.getGiftDispatching() != null && gameInfo.getGiftDispatching().size() > 0) {
            mGameBegGift.setVisibility(View.GONE);
        } else {
            mGameBegGift.setVisibility(View.VISIBLE);
        }
        // Runs after the dispatch check and overrides it: with gifts disabled or a positive gift
        // count the request button is hidden.
        if (!FeatureFlags.giftAll || gameInfo.getGiftCount() > 0) {
            mGameBegGift.setVisibility(View.GONE);
        }

        // The header subscribe button and the bottom subscribe button get the same bean and the
        // same settings.
        mSubscribe.setSubscribeModel(gameInfo);
        mSubscribe.setAutoRefresh(true);
        mSubscribe.setCancelable(true);

        mGameDownloadBtn.setDownloadModel(gameInfo);
        mGameSubscribeBtn.setSubscribeModel(gameInfo);
        mGameSubscribeBtn.setAutoRefresh(true);
        mGameSubscribeBtn.setCancelable(true);

        // isDownloadable relies on setDownloadModel having been called just above. A downloadable
        // game shows the download button, the crack button when it has a cracked version, and hides
        // the subscribe button; otherwise
        // subscribe replaces download.
        if (mGameDownloadBtn.isDownloadable()) {
            if (gameInfo.getIsCrack() == 1 ) {    //  判断是否有破解版
                mGameCrackDownload.setVisibility(View.VISIBLE);
            } else {
                mGameCrackDownload.setVisibility(View.GONE);
            }
            mGameDownloadBtn.setVisibility(View.VISIBLE);
            mGameSubscribeBtn.setVisibility(View.GONE);
        } else {
            mGameDownloadBtn.setVisibility(View.GONE);
            mGameSubscribeBtn.setVisibility(View.VISIBLE);
        }
        // Applied last, so it overrides the branch above: with downloads disabled, the size, count
        // and both download buttons are hidden even for a downloadable game.
        if(!FeatureFlags.gameAll){
            mGameSize.setVisibility(View.GONE);
            mGameDownload.setVisibility(View.GONE);
            mGameDownloadBtn.setVisibility(View.GONE);
            mGameCrackDownload.setVisibility(View.GONE);
        }
        // Must come before setupViewPager, because createFragments passes commentView into the
        // info fragment; it also uses gameName, which is set earlier in this method.
        initComments(String.valueOf(gameInfo.getGameId()));

        /** 设置ViewPager */
        setupViewPager(gameInfo);

    }

    private void loadSubscribeCount() {

        // Shows the first element as the subscriber count, or 0 when the list is null or empty; a
        // failure hides the count instead.
        subscribeModel.loadGameCodes(new DataCallback<Integer>() {
            @Nullable
            @Override
            public void onSuccess(List<Integer> list) {

                if (list != null && list.size() > 0) {
                    mGameSubNum.setText("订阅：" + String.valueOf(list.get(0)));

                } else {
                    mGameSubNum.setText("订阅：0");
                }

            }

            @Override
            public void onCache(long lastCacheTime, List<Integer> list) {

            }

            @Override
            public void onFail(int errCode, String msg) {

                // The views are nulled by the binder's unbind, so a failure arriving after
                // teardown is guarded here.
                if (mGameSubNum != null) {
                    mGameSubNum.setVisibility(View.GONE);

                }

            }
        }, gameCode, false);
    }

    private void initComments(String gameId) {

        // The topic id is the game id with a fixed suffix, e.g. game id 1234 gives
        // "1234_SY_90124".
        String topicId = gameId + "_SY_90124";

        // The comment view receives mCommentCount; the game name in its stat params comes from
        // bindGameInfo.
        commentView = new CommentView(this, topicId, mCommentCount);
        commentView.setStatParams("详情页手游游戏评论", "具体游戏名", gameName);
        commentView.setMoreClickEvent("详情页手游游戏评论");
    }

    private void setupViewPager(final ShouyouGameInfoBean bean) {

        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
                createFragments(bean)));

        // The tab layout reads its tabs from the pager, so the adapter must be set first.
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int fragment) {

                // The bottom action bar belongs to the info tab and is hidden on every other page.
                if (fragment == 0) {
                    mGameBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    mGameBottomLayout.setVisibility(View.GONE);
                }

                // Events are chosen by page index. Which fragment sits at each index depends on
                // the flags checked in createFragments, and an index of 4 or more sends nothing.
                switch (fragment){
                    case 0:
                        AnalyticsUtils.onEvent("详情页手游游戏简介");
                        break;
                    case 1:
                        AnalyticsUtils.onEvent("详情页手游游戏礼包内容");
                        break;
                    case 2:
                        AnalyticsUtils.onEvent("详情页手游游戏开服开测内容");
                        break;
                    case 3:
                        AnalyticsUtils.onEvent("详情页手游游戏相关视频内容");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private List<Fragment> createFragments(ShouyouGameInfoBean bean) {

        // The info fragment takes commentView in its constructor, so initComments must already
        // have run.
        ShouyouGameInfoFragment infoFragment = new ShouyouGameInfoFragment(commentView);
        GiftListFragment giftFragment = new GiftListFragment();
        ShouyouGameTestFragment testFragment = new ShouyouGameTestFragment();

        VideoListFragment videoFragment = new VideoListFragment();

        // One Bundle instance goes to all four fragments. Keys keep being added after the info and
        // test fragments receive it: first the gift keys, then the video channel keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("shou_you_game_info", bean);
        infoFragment.setArguments(bundle);
        testFragment.setArguments(bundle);
        // The gift list keys use the game id from the info, not gameCode from the intent; type 1
        // and the two statistics labels go with it.
        bundle.putLong("gift_game_code", bean.getGameId());
        bundle.putInt("gift_type", 1);
        bundle.putString("pageStatistics", "手游礼包礼包");
        bundle.putString("pageFrom", "2级手游礼包礼包内容");
        giftFragment.setArguments(bundle);

        // The video fragment gets a ChannelBean of type 4 keyed by the game id, plus a tab name.
        ChannelBean videoChannelBean = new ChannelBean();
        videoChannelBean.setChannelType(4);
        videoChannelBean.setGameCode(bean.getGameId());

        bundle.putSerializable("channel", videoChannelBean);
        bundle.putString("channel_name", "相关视频");

        videoFragment.setArguments(bundle);

        // Appends to the field rather than to a new list. For example, with gifts enabled and
        // tests off the result is [info, gift, video], so the video tab is index 2.
        fragments.add(infoFragment);

        if (FeatureFlags.giftAll) {
            fragments.add(giftFragment);
        }

        if (FeatureFlags.debugMode && FeatureFlags.blankKeyFlag) {
            fragments.add(testFragment);
        }

        //相关视频始终显示
        fragments.add(videoFragment);

        return fragments;
    }

    private void loadBegState(final String type) {

        // A true first result disables the matching button and labels it 已求购; false, an empty list
        // or a failure leaves the button as it is.
        begModel.updateGameType(new DataCallback<Boolean>() {
            @Nullable
            @Override
            public void onSuccess(List<Boolean> isUpdate) {

                if (isUpdate != null && isUpdate.size() > 0) {

                    if (isUpdate.get(0) == true) {

                        // Any type other than "0" updates the gift button.
                        if (type.equals("0")) {
                            mGameBegStrategy.setEnabled(false);
                            mGameBegStrategy.setText("已求购");
                        } else {
                            mGameBegGift.setEnabled(false);
                            mGameBegGift.setText("已求购");
                        }
                    }
                }
            }

            @Override
            public void onCache(long lastCacheTime, List<Boolean> isUpdate) {

            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        }, String.valueOf(gameCode), type, false);
    }

    // 求攻略
    private void begStrategy() {

        // 游戏名称为空或游戏编号为0时不请求
        if (TextUtils.isEmpty(gameName) || gameCode == 0) {
            return;
        }

        // Only a true first result counts as success and disables the button so it cannot be sent
        // again. False, an empty result or a failure shows a failure toast and leaves the button
        // enabled.
        begModel.submitGame(new DataCallback<Boolean>() {
            @Nullable
            @Override
            public void onSuccess(List<Boolean> list) {

                if (list != null && list.size() > 0) {

                    if (list.get(0) == true) {

                        ToastUtils.showToast(R.string.detail_game_beg_strategy_tips);
                        mGameBegStrategy.setEnabled(false);
                        mGameBegStrategy.setText("已求购");
                    } else {
                        ToastUtils.showToast("求购失败");
                    }
                } else {
                    ToastUtils.showToast("求购失败");
                }
            }

            @Override
            public void onCache(long lastCacheTime, List<Boolean> list) {

            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.showToast("求购失败");
            }
        }, String.valueOf(gameCode), gameName, false);
    }

    // 求礼包
    private void begGift() {

        // 游戏名称为空或游戏编号为0时不请求
        if (TextUtils.isEmpty(gameName) || gameCode == 0) {
            return;
        }

        // Same flow as begStrategy but through submitGameTyped and the gift button; the type "1"
        // status check can already have disabled this button before any click.
        begModel.submitGameTyped(new DataCallback<Boolean>() {
            @Nullable
            @Override
            public void onSuccess(List<Boolean> list) {

                if (list != null && list.size() > 0) {

                    if (list.get(0) == true) {
                        ToastUtils.showToast(R.string.detail_game_beg_gift_tips);
                        mGameBegGift.setEnabled(false);
                        mGameBegGift.setText("已求购");
                    } else {
                        ToastUtils.showToast("求购失败");
                    }
                } else {
                    ToastUtils.showToast("求购失败");
                }
            }

            @Override
            public void onCache(long lastCacheTime, List<Boolean> list) {

            }

            @Override
            public void onFail(int errorCode, String msg) {

                ToastUtils.showToast("求购失败");
            }
        }, String.valueOf(gameCode), gameName, false);

    }

    @OnClick({R.id.btn_game_strategy, R.id.btn_game_beg_strategy, R.id.btn_game_gift,
            R.id.btn_crack_game_download})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_game_strategy:  // 有攻略
                // strategyCode stays 0 until info loads, so clicks before that do nothing.
                if (strategyCode > 0) {
                    AnalyticsUtils.onEvent("详情页手游游戏进入攻略");
                    Intent intent = new Intent(ShouYouGameDetailActivity.this, StrategyDetailActivity.class);
                    intent.putExtra("request_id", strategyCode);
                    startActivity(intent);
                }
                break;
            case R.id.btn_game_beg_strategy:
                AnalyticsUtils.onEvent("详情页手游游戏求攻略");
                //求购攻略
                begStrategy();
                break;
            case R.id.btn_game_gift:
                AnalyticsUtils.onEvent("详情页手游游戏求礼包");
                // 求购礼包
                begGift();
                break;
            case R.id.btn_crack_game_download:
                // Requires a positive game code from the intent; the list activity receives it
                // under "game_code".
                if (gameCode > 0) {
                    Intent downIntent = new Intent(this, ShouyouCrackGameListActivity.class);
                    downIntent.putExtra("game_code", gameCode);
                    startActivity(downIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorClick() {

        // Reruns the beg-state and info requests; the short video is not reloaded.
        showLoading();
        setupViews();
    }

    @Override
    public void onEvent(Event event) {
        // A subscription added or removed changes the subscriber count once the server has it (10013).
        if (event.what == Event.GLOBAL_EVENT_SUBSCRIBE_REFRESH) {
            loadSubscribeCount();
        }
        super.onEvent(event);
    }

    @Override
    protected void onDestroy() {
        infoModel.cancel();
        begModel.cancel();
        subscribeModel.cancel();
        super.onDestroy();
    }

    @Override
    public String statsPage() {
        // Page name reported for statistics.
        return "手游详情页";
    }
}

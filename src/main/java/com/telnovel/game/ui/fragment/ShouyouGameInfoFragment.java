/*
 * Shows the profile tab of a mobile game's detail screen: screenshots, a short review, the intro
 * with an expand toggle, developer, related news, recommended games and a comment area.
 * onActivityCreated reads a ShouyouGameInfoBean from the arguments, and bindData fills the static
 * parts at once. bindData then starts three loaders whose callbacks show or hide the evaluation,
 * news and recommendation sections as results arrive; onDetach cancels those loaders. The
 * CommentView is passed in through the constructor, added to the comment layout in bindData,
 * reloaded on every onResume and detached in onDestroyView.
 */
package com.telnovel.game.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.model.ShouyouGameEvaluationBean;
import com.telnovel.game.mvp.model.ShouyouGameInfoBean;
import com.telnovel.game.mvp.presenter.GameEvaluationLoader;
import com.telnovel.game.mvp.presenter.NewsListRequest;
import com.telnovel.game.mvp.presenter.RecommendListLoader;
import com.telnovel.game.ui.activity.AlbumGalleryActivity;
import com.telnovel.game.ui.activity.NewGameNewsActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.adapter.NewGameNewsAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.BaseFragment;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.download.SubscribeDownloadButton;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.ShareHelper;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页-游戏资料
 */
@SuppressLint("ValidFragment")
public class ShouyouGameInfoFragment extends BaseFragment {

    /**
     * These fields are filled by the matching view binder and set back to null by its unbind.
     */
    @Bind(R.id.game_info_gallery)
    RecyclerView mGameInfoGallery;
    @Bind(R.id.ll_game_evaluation)
    LinearLayout mGameEvalutaionLayout;
    @Bind(R.id.tv_game_evaluation)
    TextView mTvGameEvaluation;
    @Bind(R.id.tv_game_intro)
    TextView mGameIntro;
    @Bind(R.id.tv_game_info_extend_btn)
    TextView mGameIntroBtn;
    @Bind(R.id.ll_game_company)
    LinearLayout mGameCompanyLayout;
    @Bind(R.id.tv_game_company)
    TextView mGameCompany;
    @Bind(R.id.ll_game_relative_news)
    LinearLayout mGameRelativeNewsLayout;
    @Bind(R.id.tv_more)
    TextView mGameRelativeNewsMore;
    @Bind(R.id.rv_game_relative_news)
    RecyclerView mGameRelativeNews; //相关资讯
    @Bind(R.id.ll_game_recommend)
    LinearLayout mGameRecommendLayout;
    @Bind(R.id.rv_game_recommend)
    RecyclerView mGameRecommend;     //游戏推荐
    @Bind(R.id.ll_game_comment_layout)
    LinearLayout mGameCommentLayout;//游戏评论

    /**
     * Adapters are rebuilt whenever their section is shown; they hold the bound lists.
     */
    private ScreenPicAdapter screenPicAdapter;
    private ShouyouGameInfoBean gameInfo;
    private RecommendAdapter recommendAdapter;
    private NewGameNewsAdapter newsAdapter;

    /**
     * These three loaders are started from bindData and cancelled together in onDetach.
     */
    private RecommendListLoader gameRecommendPresenter = new RecommendListLoader();
    GameEvaluationLoader gameEvaluationPresenter = new GameEvaluationLoader();
    NewsListRequest gameNewsPresenter = new NewsListRequest();

    /**
     * True while the intro is shown in full. onDescriptionClick reads it to pick a branch and then
     * flips it.
     */
    private boolean introExpanded;
    private CommentView commentView;

    /**
     * The comment view is owned by the caller; this fragment only adds it to and removes it from
     * mGameCommentLayout.
     */
    public ShouyouGameInfoFragment(CommentView commentView) {
        introExpanded = false;
        this.commentView = commentView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouyou_game_info;
    }


    @Override
    public String toString() {
        return "游戏详情";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The arguments must carry the bean under this key before the activity is created, because
        // every step of bindData reads gameInfo.
        gameInfo = (ShouyouGameInfoBean) getArguments().getSerializable("shou_you_game_info");
        bindData();
    }

    private void bindData() {
        // A null or empty screenshot list hides the gallery and never creates screenPicAdapter.
        if (gameInfo.getScreenshots() == null || gameInfo.getScreenshots().size() == 0) {
            mGameInfoGallery.setVisibility(View.GONE);
        } else {
            setupGallery();
        }
        loadEvaluation();
        final String intro = gameInfo.getIntroduce();
        if (TextUtils.isEmpty(intro)) {
            mGameIntro.setText(R.string.detail_no_game_description);
        } else {
            mGameIntro.setText(intro);

        }
        // The intro's width is only known after layout, so the line estimate runs in a one-shot
        // global layout listener.
        mGameIntro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the padding and max-lines changes below
                // don't trigger it again.
                mGameIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = mGameIntro.getMeasuredWidth();
                int textSize = DimenUtils.spToPx(15);

                // Estimates characters per line as width over a 15sp glyph, then lines as length
                // over that. Example: width 1050px and textSize 45px give 23 per line; a 60-char
                // intro gives 2.6, which rounds to 3, so it collapses to two lines; a 50-char
                // intro gives 2.17, which rounds to 2, so the button is hidden.
                int countInLine = width / textSize;
                // The placeholder text is not counted: an empty intro gives length 0 and 0 lines,
                // so the expand button is hidden.
                int introLength = intro == null ? 0 : intro.length();
                float lines = (float) introLength / countInLine;
                // If width is under one text size, countInLine is 0. Float division then yields
                // Infinity, which rounds to Integer.MAX_VALUE and collapses the text, or NaN for
                // an empty intro, which rounds to 0.
                int linesCount = Math.round(lines);
                // Short text gets no toggle: the button is hidden, padding is set to 10dp on all
                // sides and ellipsizing is removed.
                if (linesCount <= 2) {
                    mGameIntroBtn.setVisibility(View.GONE);
                    mGameIntro.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_10dp), getResources().getDimensionPixelSize(R.dimen.dimen_10dp),
                            getResources().getDimensionPixelSize(R.dimen.dimen_10dp), getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
                    mGameIntro.setEllipsize(null);
                } else {
                    mGameIntro.setMaxLines(2);
                }
            }
        });
        // An empty developer name hides both the text and its surrounding row.
        String company = gameInfo.getDeveloperCompany();
        if (TextUtils.isEmpty(company)) {
            mGameCompany.setVisibility(View.GONE);
            mGameCompanyLayout.setVisibility(View.GONE);
        } else {
            mGameCompany.setText(company);
        }
        //评论
        if (mGameCommentLayout != null) {
            // Adding a view that still has a parent throws, which is why onDestroyView removes it
            // before the view is recreated.
            mGameCommentLayout.addView(commentView);
        }
        // The news and recommendations are loaded last; their sections stay as laid out until a
        // callback changes them.
        loadNews();
        loadRecommend();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from another screen refreshes
        // the comments.
        refreshComment();
    }

    private void refreshComment() {
        if (commentView != null) {
            commentView.loadComments();
        }
    }

    //加载GameEvaluation
    private void loadEvaluation() {
        // Only success changes the UI; cached data and failures are ignored.
        DataCallback<ShouyouGameEvaluationBean> callback = new DataCallback<ShouyouGameEvaluationBean>() {
            @Override
            public void onSuccess(@Nullable List<ShouyouGameEvaluationBean> result) {
                // Only the first evaluation's short review is shown; the row is made visible only
                // when that text is non-empty.
                if (result != null && result.size() > 0) {
                    String shortReview = result.get(0).getShortReview();
                    if (!TextUtils.isEmpty(shortReview)) {
                        mGameEvalutaionLayout.setVisibility(View.VISIBLE);
                        mTvGameEvaluation.setText(shortReview);
                    }
                }
            }

            @Override
            public void onCache(long refreshTime, List<ShouyouGameEvaluationBean> list) {

            }

            @Override
            public void onFail(int code, String msg) {
            }
        };
        // Requests evaluations for this game id through the evaluation loader, passing false as
        // the third argument.
        gameEvaluationPresenter.loadEvaluations(callback, gameInfo.getGameId(), false);
    }

    private void loadNews() {
        DataCallback<NewGameBean.NewGameNewsBean> callback1 = new DataCallback<NewGameBean.NewGameNewsBean>() {
            @Override
            public void onSuccess(@Nullable List<NewGameBean.NewGameNewsBean> result) {
                // The news section becomes visible only with at least one item; an empty result or
                // a failure hides it.
                if (result != null && result.size() > 0) {
                    showNews(result);
                    mGameRelativeNewsLayout.setVisibility(View.VISIBLE);
                } else {
                    mGameRelativeNewsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCache(long refreshTime, List<NewGameBean.NewGameNewsBean> list) {

            }

            @Override
            public void onFail(int code, String msg) {
                mGameRelativeNewsLayout.setVisibility(View.GONE);
            }
        };
        // The long game id is narrowed to int here, so ids above Integer.MAX_VALUE keep only their
        // low 32 bits.
        gameNewsPresenter.loadLatestNews(callback1, (int) gameInfo.getGameId(), false);
    }

    private void loadRecommend() {
        DataCallback<ShouyouGameInfoBean.RecommendListBean> callback2 = new DataCallback<ShouyouGameInfoBean.RecommendListBean>() {
            @Override
            public void onSuccess(@Nullable List<ShouyouGameInfoBean.RecommendListBean> result) {
                // An empty or null list hides both the section and the grid.
                if (result == null || result.size() == 0) {
                    mGameRecommendLayout.setVisibility(View.GONE);
                    mGameRecommend.setVisibility(View.GONE);
                } else {
                    showRecommend(result);
                }
            }

            @Override
            public void onCache(long refreshTime, List<ShouyouGameInfoBean.RecommendListBean> list) {

            }

            @Override
            public void onFail(int code, String msg) {
                // onFail checks the layout for null before hiding it.
                if (mGameRecommendLayout != null) {
                    mGameRecommendLayout.setVisibility(View.GONE);
                }
            }
        };
        // The recommendation query uses the game's id together with its type id.
        gameRecommendPresenter.loadRecommendList(callback2, gameInfo.getGameId(), gameInfo.getTypeId(), false);
    }

    @OnClick({R.id.share_weibo, R.id.share_wechat, R.id.share_moment, R.id.share_QQ, R.id.share_QZone})
    public void onShareClick(View view) {
        // A game id of 0 makes sharing a no-op: no analytics event and no share call.
        if (gameInfo.getGameId() != 0) {
            int sharePlatform = 0;
            // Maps each button id to the platform code passed to ShareHelper: weibo 1, wechat 2,
            // moment 3, QQ 4, QZone 5. Any other id leaves 0.
            switch (view.getId()) {
                case R.id.share_wechat:
                    sharePlatform = 2;
                    break;
                case R.id.share_moment:
                    sharePlatform = 3;
                    break;
                case R.id.share_weibo:
                    sharePlatform = 1;
                    break;
                case R.id.share_QQ:
                    sharePlatform = 4;
                    break;
                case R.id.share_QZone:
                    sharePlatform = 5;
                    break;
                default:
                    break;
            }
            // Logs the share with the game name as the value before handing the name, id, an empty
            // string and the picture to ShareHelper.
            AnalyticsUtils.onEventWithValue("详情页手游游戏分享", "具体游戏名", gameInfo.getGameName());
            ShareHelper.shareMobileGame(getContext(), gameInfo.getGameName(),
                    String.valueOf(gameInfo.getGameId()), "",
                    gameInfo.getPic(), sharePlatform);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the externally owned comment view before the base teardown, so the next
        // bindData can add it again without a parent conflict.
        mGameCommentLayout.removeAllViews();
        super.onDestroyView();
    }

    /**
     * Called only when at least one screenshot exists. It builds a horizontal strip with the
     * adapter footer kept invisible.
     */
    private void setupGallery() {
        screenPicAdapter = new ScreenPicAdapter(getContext());
        screenPicAdapter.addAll(gameInfo.getScreenshots());
        screenPicAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
        mGameInfoGallery.setAdapter(screenPicAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGameInfoGallery.setLayoutManager(layoutManager);
        // With nested scrolling off, the strip does not take part in nested scrolling with its
        // scrolling parent.
        mGameInfoGallery.setNestedScrollingEnabled(false);
    }


    @OnClick({R.id.tv_game_info_extend_btn})
    public void onDescriptionClick(View view) {
        // The collapse branch restores the two-line ellipsized intro and the dropdown icon, and it
        // is the only branch that sends the analytics event.
        if (introExpanded) {
            AnalyticsUtils.onEvent("详情页手游游戏查看全部简介");
            mGameIntro.setEllipsize(TextUtils.TruncateAt.END);
            mGameIntro.setMaxLines(2);
            mGameIntroBtn.setText(getString(R.string.detail_introduce_open));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_dropdown);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mGameIntroBtn.setCompoundDrawables(null, null, drawable, null);

        } else {
            mGameIntro.setEllipsize(null);
            // introExpanded is false in this branch, so this calls setSingleLine(false), which
            // also lifts the max-lines limit and lets the full intro show.
            mGameIntro.setSingleLine(introExpanded);
            mGameIntroBtn.setText(getString(R.string.detail_introduce_close));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_dropup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mGameIntroBtn.setCompoundDrawables(null, null, drawable, null);
        }
        // Flips only after the views are updated, so the next click takes the other branch.
        introExpanded = !introExpanded;
    }

    private void showNews(List<NewGameBean.NewGameNewsBean> newsList) {
        if (mGameRelativeNews != null) {
            newsAdapter = new NewGameNewsAdapter(getContext());
            newsAdapter.addAll(newsList);
            newsAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
            // Item clicks go to onNewsItemClick through a method reference cast to the adapter's
            // listener type.
            newsAdapter.setOnItemtClickListener((ItemLongClickListener<NewGameBean.NewGameNewsBean>) this::onNewsItemClick);


            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mGameRelativeNews.setLayoutManager(layoutManager);
            mGameRelativeNews.setAdapter(newsAdapter);
            mGameRelativeNewsMore.setOnClickListener(this::onNewsMoreClick);
        }
    }

    /**
     * Opens the tapped news item in WebViewActivity, passing its title and url as extras.
     */
    void onNewsItemClick(int position, View v, NewGameBean.NewGameNewsBean data) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("title", data.getTitle());
        intent.putExtra("url_address", data.getUrl());
        getContext().startActivity(intent);
    }

    void onNewsMoreClick(View v) {
        Intent intent = new Intent(getContext(), NewGameNewsActivity.class);
        // Passes the game id, narrowed to int as in loadNews, to the full news list screen.
        intent.putExtra("NEW_GAME_NEWS_INTENT", ((int) gameInfo.getGameId()));
        startActivity(intent);
    }


    private void showRecommend(List<ShouyouGameInfoBean.RecommendListBean> recommends) {
        if (mGameRecommend != null) {
            recommendAdapter = new RecommendAdapter(getContext());
            recommendAdapter.addAll(recommends);
            recommendAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
            mGameRecommend.setAdapter(recommendAdapter);
            // Lays the recommendations out as a grid of three columns; nested scrolling is off as
            // in the gallery.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            mGameRecommend.setLayoutManager(layoutManager);
            mGameRecommend.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the three loaders started in bindData when the fragment leaves its activity.
        gameRecommendPresenter.cancel();
        gameEvaluationPresenter.cancel();
        gameNewsPresenter.cancel();
    }

    /**
     * Holds screenshot URLs; each item shows a 128-sized resized image with a gray placeholder and
     * opens the full gallery on tap.
     */
    public class ScreenPicAdapter extends BaseAdapter<ScreenPicHolder, String> {
        public ScreenPicAdapter(Context context) {
            super(context);
        }

        @Override
        protected ScreenPicHolder createItemHolder(ViewGroup parent, int viewType) {
            return createScreenPicHolder(parent, viewType);
        }

        @Override
        protected void bindItem(final ScreenPicHolder holder, final String data, final int position) {
            bindScreenPic(holder, data, position);
        }

        protected void bindScreenPic(ScreenPicHolder holder, final String pic, final int position) {
            ImageUtils.display(getContext(), holder.getImage(), ImageUtils.resizeUrl(pic, 128), R.drawable.def_gray_normal2);
            // The position captured at bind time becomes the gallery's starting index.
            holder.getImage().setOnClickListener(v -> onScreenPicClick(position, v));
        }

        void onScreenPicClick(int position, View view) {
            Intent intent = new Intent(getActivity(), AlbumGalleryActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires getScreenshots to return an ArrayList; any other List type throws
            // ClassCastException here.
            bundle.putSerializable("allurl", (ArrayList<String>) (gameInfo.getScreenshots()));
            bundle.putInt("initIndex", position);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }

        /**
         * Inflates without attaching to parent, leaving attachment to the RecyclerView.
         */
        protected ScreenPicHolder createScreenPicHolder(ViewGroup parent, int viewType) {
            return new ScreenPicHolder(LayoutInflater.from(getContext()), parent);
        }
    }

    /**
     * The constructor binds mGameImage through ButterKnife, so getImage is valid once the holder
     * exists.
     */
    public class ScreenPicHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.detail_game_image)
        ImageView mGameImage;

        public ScreenPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ScreenPicHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.game_info_gllery_item, parent, false));
        }

        public ImageView getImage() {
            return mGameImage;
        }
    }


    /**
     * Each row shows one recommended game's icon, name, size and subscribe/download button.
     */
    public class RecommendAdapter extends BaseAdapter<RecommendHolder, ShouyouGameInfoBean.RecommendListBean> {
        public RecommendAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecommendHolder createItemHolder(ViewGroup parent, int viewType) {
            return createRecommendHolder(parent, viewType);
        }

        @Override
        protected void bindItem(RecommendHolder holder, ShouyouGameInfoBean.RecommendListBean data, int position) {
            bindRecommendItem(holder, data, position);
        }


        protected void bindRecommendItem(RecommendHolder holder, ShouyouGameInfoBean.RecommendListBean data, int position) {
            // Tags the bean with this screen's stats position before handing it to the download
            // button as its model.
            data.setStatsPos("详情页手游游戏相关游戏");
            ImageUtils.displayRound(getContext(), holder.getIcon(), ImageUtils.resizeUrl(data.getPic(), 82), R.drawable.def_gray_small);
            holder.getIcon().setOnClickListener(v -> onRecommendClick(data, v));
            holder.getName().setText(data.getGameName());
            // Shows the formatted game size, which is hidden whenever FeatureFlags.gameAll is
            // false.
            holder.getSize().setText(CommonUtils.formatFileSize(data.getGameSize(), 1));
            holder.getDownloadButton().setDownloadModel(data);
            holder.getDownloadButton().setSubscribeModel(data);
            holder.getDownloadButton().setAutoRefresh(true);
            // Size is hidden only through this flag; nothing here sets it back to visible.
            if (!FeatureFlags.gameAll) {
                holder.getSize().setVisibility(View.GONE);
            }
        }


        void onRecommendClick(ShouyouGameInfoBean.RecommendListBean data, View view) {
            AnalyticsUtils.onEvent("详情页手游游戏相关游戏点击");
            //相同页面，杀掉当前页面，打开新的页面
            Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
            // The recommendation's string id is parsed to long, so a non-numeric id throws
            // NumberFormatException before any navigation.
            intent.putExtra("gamecode", Long.parseLong(data.getGameId()));
            getContext().startActivity(intent);
            // Finishing after starting the new detail screen replaces this one instead of stacking
            // it.
            getActivity().finish();

        }

        protected RecommendHolder createRecommendHolder(ViewGroup parent, int viewType) {
            return new RecommendHolder(LayoutInflater.from(getContext()), parent);
        }

    }

    /**
     * The four fields are bound through ButterKnife in the view constructor; the getters expose
     * them to bindRecommendItem.
     */
    public class RecommendHolder extends BaseAdapter.BaseHolder {

        @Bind(R.id.iv_game_icon)
        ImageView mGameIcon;
        @Bind(R.id.tv_game_name)
        TextView mGameName;
        @Bind(R.id.tv_game_size)
        TextView mGameSize;
        @Bind(R.id.btn_game_download)
        SubscribeDownloadButton mGameDownLoadBtn;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Inflates the row layout without attaching, then delegates to the binding constructor.
         */
        public RecommendHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.game_info_recomand_item, parent, false));
        }

        public ImageView getIcon() {
            return mGameIcon;
        }

        public TextView getName() {
            return mGameName;
        }

        public TextView getSize() {
            return mGameSize;
        }

        public SubscribeDownloadButton getDownloadButton() {
            return mGameDownLoadBtn;
        }
    }
}

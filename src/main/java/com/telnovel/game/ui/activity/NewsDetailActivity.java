/*
 * Shows one news article in a WebView and the actions around it. initViews reads the article id,
 * request type and URI from the launching Intent, or from push extras. loadNews then picks a
 * presenter call, and NewsLoadCallback passes the first returned item to showNewsDetail, which
 * stores it in newsItem and renders it. The page-finished hook, the JavaScript bridges "attitude"
 * and "comment", the favorite toggle and sharing all read newsItem, so they depend on that load
 * having finished. A right-to-left edge fling, the comment icon or a page call opens the comment
 * list for the inherited topicId, which is saved across activity recreation.
 */
package com.telnovel.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.ActionPresenter;
import com.telnovel.game.mvp.presenter.NewsDetailPresenter;
import com.telnovel.game.service.GameDownloadService;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.FavoriteRequests;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ShareHelper;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.xinge.push.XinGePushReceiver;

import java.util.List;

/**
 * 资讯详情页
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewsDetailActivity extends NewsDetailBaseActivity {
    private static final String TAG = "NewsDetailActivity";
    /**
     * Intent extra keys. initViews reads CHANNEL_ID, NEWS_IDS, REQUEST_TYPE and NEWS_URI, and
     * REQUEST_TYPE defaults to 0 when absent.
     */
    public static final String REQUEST_TYPE = "request_type";
    public static final String CHANNEL_ID = "CHANNEL_id";
    public static final String NEWS_IDS = "NEWS_IDS";
    public static final String NEWS_THUMBNAIL = "NEWS_THUMBNAIL";
    public static final String NEWS_URI = "NEWS_URI";
    public static final String NEWS_NTS = "NEWS_NTS";
    /**
     * Fling thresholds for the gesture listener, in raw pixels and pixels per second with no
     * density scaling. A swipe must exceed both to count.
     */
    private final int minSwipeDistance = 100;
    private final int minSwipeVelocity = 160;
    /**
     * Issues every article request, and onDestroy cancels its outstanding work.
     */
    private NewsDetailPresenter newsPresenter = new NewsDetailPresenter();
    ActionPresenter actionPresenter = new ActionPresenter();
    /**
     * A single callback instance shared by every request branch in requestNews.
     */
    DataCallback<NewsItemBean> newsCallback = new NewsLoadCallback();
    private String channelId;
    // 文章 ID
    private String newsId;
    private String newsUri;
    /**
     * Path family chosen together with the request in requestNews and passed to ShareHelper. It
     * stays null until requestNews runs, for example when the device was offline at start.
     */
    private String newsPath;
    // 请求资讯数据的类型
    private int requestType;
    private String newsClass = null;
    private String newsChannel = null;
    /**
     * Null until a load succeeds. onPageFinished, the JavaScript bridges and the favorite add path
     * all read it.
     */
    private NewsItemBean newsItem = null;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the value written in onSaveInstanceState, so the comment shortcuts keep their
        // target after the activity is recreated.
        if (savedInstanceState != null && savedInstanceState.containsKey("topicId")) {
            topicId = savedInstanceState.getLong("topicId");
        }
        // Order matters: initViews fills newsId and requestType, which loadNews needs, and
        // bindClickListeners needs the views that initViews set up.
        initViews();
        bindClickListeners();
        loadNews(0, newsId);

        // Screen metrics are captured once here, and the fling handler uses them for its
        // right-edge test.
        final DisplayMetrics metric = ScreenUtils.getDisplayMetrics(getApplicationContext());

        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float y_dis = Math.abs(e2.getY() - e1.getY());
                final float x_dis = Math.abs(e2.getX() - e1.getX());
                Log.i(TAG, "Scroll gesture, y_dis: " + y_dis + ", x_dis: " + x_dis
                        + ", velocityX: " + velocityX + ", velocityY: " + velocityY);
                // Worked example on a screen 1080 px wide: a fling from x=900 to x=700 with 50 px
                // vertical drift and velocityX -800 passes every test (200>100, 800>160, 50<200,
                // leftward, 900>780). A fling starting at x=700 fails the edge test.
                if (x_dis > minSwipeDistance &&
                        Math.abs(velocityX) > minSwipeVelocity &&
                        y_dis < x_dis &&
                        e1.getX() - e2.getX() > 0 &&
                        e1.getX() > metric.widthPixels - 300) {
                    // A topicId of 0 means no comment topic is known. The method then returns
                    // false and the touch continues normally.
                    if (topicId != 0) {
                        Intent intent = new Intent(NewsDetailActivity.this, CommentListActivity.class);
                        intent.putExtra("topic_id", topicId);
                        NewsDetailActivity.this.startActivity(intent);
                        AnalyticsUtils.onEvent("详情页新闻评论");
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("topicId", topicId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes through the detector first. With SimpleOnGestureListener defaults, it
        // returns true only for the accepted fling, and that event is then withheld from the
        // WebView.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Log.d(TAG, "NewsDetailActivity initComponent ");
        // 获取文章ID
        Intent intent = getIntent();
        channelId = intent.getStringExtra(NewsDetailActivity.CHANNEL_ID);
        newsId = intent.getStringExtra(NewsDetailActivity.NEWS_IDS);
        requestType = intent.getIntExtra(NewsDetailActivity.REQUEST_TYPE, 0);
        newsUri = intent.getStringExtra(NewsDetailActivity.NEWS_URI);

        // A push launch carries both the content extra and "s". These override the id and URI and
        // force request type 5, so requestNews takes its URI branch when "s" is non-empty.
        String msg = intent.getStringExtra(XinGePushReceiver.contentKey);
        String pushNewsUri = intent.getStringExtra("s");
        if (msg != null && pushNewsUri != null) {
            newsId = msg;
            requestType = 5;
            newsUri = pushNewsUri;
        }
        // The id must be null-free and digits only, or the screen closes. finish() only schedules
        // the close, so the rest of initViews and onCreate still run.
        if (newsId != null) {
            if (!CommonUtils.isDigitsOnly(newsId)) {
                Log.d(TAG, "FragmentParentNewsDetail initComponent finish");
                finish();
            }
        } else {
            finish();
        }
        configureWebView(webView);

        // For a logged-in user this only sets the favorite icon; needAdd is false, so nothing is
        // added here.
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            initCollectState(userBean, false);
        }
    }

    /**
     * Queries whether the article is a favorite and sets the icon. When needAdd is true (after a
     * login) and the article is not yet a favorite and newsItem is loaded, it also uploads the
     * favorite. The picture is the first content video picture, else the cover image. The key is
     * the news key plus "@" and the request type, e.g. "123_4" with type 1 gives "123_4@1".
     */
    private void initCollectState(final UserBean userBean, final boolean needAdd) {
        FavoriteRequests.getInstance().isNewsSubscribed(userBean.getUid(), newsId,
                new FavoriteRequests.ActionCallback() {
                    @Override
                    public void actionSuccess(boolean subscribed) {
                        if (subscribed) {
                            ivCollect.setImageResource(R.mipmap.btn_collect_hil);
                        } else {
                            ivCollect.setImageResource(R.mipmap.btn_collect_nor);
                            if (needAdd && newsItem != null) {
                                String picUrl = null;
                                if (newsItem.getContentVpicList() != null && newsItem.getContentVpicList().size() > 0) {
                                    picUrl = newsItem.getContentVpicList().get(0);
                                } else {
                                    picUrl = ImageUtils.getCoverImageUrl(newsItem);
                                }

                                String newsKey = newsItem.getNewsKey() + "@" + requestType;
                                FavoriteRequests.getInstance().uploadNewsRecord(userBean.getUid(), newsId,
                                        newsKey, newsItem.getTitle(), picUrl,
                                        new FavoriteRequests.ActionCallback() {
                                            @Override
                                            public void actionSuccess(boolean success) {
                                                if (success) {
                                                    ivCollect.setImageResource(R.mipmap.btn_collect_hil);
                                                    ToastUtils.showToast("收藏成功");
                                                }
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    @Override
    protected void configureWebView(WebView webView) {
        super.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, " onPageFinished  url:" + url);
                // Request types 2, 6, 7 and 8 skip the gallery ad. For the others, when the flag
                // is on, the comma-separated game codes are split, e.g. "g1,g2" becomes
                // ["g1","g2"]. Comments are loaded after every page finish regardless of type.
                if (requestType != 2 &&
                        requestType != 8 &&
                        requestType != 7 &&
                        requestType != 6) {
                    if (FeatureFlags.gameAll) {
                        String gameCode = newsItem.getGameCode();
                        List<String> allGames = CommonUtils.splitToList(gameCode, ",");
                        initGalleryAdv(allGames);
                    }
                    Log.d(TAG, "SystemProperty.game_all is " + FeatureFlags.gameAll);
                }
                load(commentsJson);
            }

            /**
             * 接收网页发出的请求
             * 拦截 viewpic 开头的请求 启动图片浏览界面
             **/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Log.d(TAG, " shouldOverrideUrlLoading  url:" + url);
                // Defaults to true, so the WebView does not navigate itself. Only the two picture
                // branches can return false, through showPictureView's result.
                boolean handle = true;
                // The lowercase copy is used only for matching, and the original url is passed on
                // so the case inside the link is kept. Checks run in order: .m3u8 video, viewer
                // prefix, image host or extension, any ".apk", then an external browser. For
                // example, a link ending ".PNG" reaches the picture branch.
                String lcUrl = url.toLowerCase();
                if (lcUrl.endsWith(".m3u8")) {
                    videoPlay(url);
                } else if (lcUrl.startsWith("http://news.portal.example/viewpic.htm?url=")) {
                    // Removes the image-viewer prefix, leaving the image address that followed
                    // "url=".
                    String newurl = url.replace("http://news.portal.example/viewpic.htm?url=", "");
                    handle = showPictureView(newurl);
                } else if (lcUrl.startsWith("http://images.example") ||
                        lcUrl.startsWith("http://imgfiles.example") ||
                        lcUrl.endsWith(".jpg") || lcUrl.endsWith(".gif") ||
                        lcUrl.endsWith(".jpeg") ||
                        lcUrl.endsWith(".png")) {
                    Log.d(TAG, "imageUrl:" + url);
                    handle = showPictureView(url);
                } else if (lcUrl.contains(".apk")) { // 下载 APP
                    Intent intent = new Intent();
                    intent.setClass(NewsDetailActivity.this, GameDownloadService.class);
                    intent.putExtra("download_url", url);
                    intent.putExtra("download_position", "新闻详情");
                    startService(intent);
                } else { // 系统浏览器打开链接地址
                    // Other links open in whatever app handles ACTION_VIEW. If none exists the
                    // exception is logged instead of crashing, and the page stays put because
                    // handle is still true.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "No activity for url: " + url, e);
                    }
                }

                return handle;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resets the background to white at the start of every page load.
                view.setBackgroundColor(getResources().getColor(android.R.color.white));
                Log.d(TAG, " onPageStarted  url:" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d(TAG, " onReceivedError errorCode :" + errorCode + ", failingUrl = " + failingUrl);
            }

        });

        // Page script calls these as attitude.* and comment.*. Per Android's WebView rules, their
        // @JavascriptInterface methods run on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new OpinionJsInterface(), "attitude");
        webView.addJavascriptInterface(new CommentJsInterface(), "comment");
    }

    /**
     * Without a user, this logs in first and then adds the favorite through requestLogin. With a
     * user, it toggles the current state.
     */
    protected void onCollectClick() {
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean == null) {
            requestLogin();
        } else {
            toggleCollect(userBean);
            AnalyticsUtils.onEvent("详情页新闻收藏");
        }

    }

    /**
     * Checks the server-side state first, then removes or adds accordingly. The icon and toast
     * change only when that second call reports success. If the article is not a favorite and
     * newsItem is still null, nothing happens.
     */
    private void toggleCollect(final UserBean userBean) {
        FavoriteRequests.getInstance().isNewsSubscribed(userBean.getUid(), newsId,
                new FavoriteRequests.ActionCallback() {
                    @Override
                    public void actionSuccess(boolean subscribed) {
                        if (subscribed) {
                            FavoriteRequests.getInstance().removeNewsFavorite(userBean.getUid(), newsId,
                                    new FavoriteRequests.ActionCallback() {
                                        @Override
                                        public void actionSuccess(boolean success) {
                                            if (success) {
                                                ivCollect.setImageResource(R.mipmap.btn_collect_nor);
                                                ToastUtils.showToast("取消收藏");
                                            }
                                        }
                                    });
                        } else if (newsItem != null) {

                            String picUrl = null;
                            if (newsItem.getContentVpicList() != null && newsItem.getContentVpicList().size() > 0) {
                                picUrl = newsItem.getContentVpicList().get(0);
                            } else {
                                picUrl = ImageUtils.getCoverImageUrl(newsItem);
                            }

                            // Same key format as in initCollectState, so records added by either
                            // path match.
                            String newsKey = newsItem.getNewsKey() + "@" + requestType;
                            FavoriteRequests.getInstance().uploadNewsRecord(userBean.getUid(), newsId,
                                    newsKey, newsItem.getTitle(), picUrl,
                                    new FavoriteRequests.ActionCallback() {
                                        @Override
                                        public void actionSuccess(boolean success) {
                                            if (success) {
                                                ivCollect.setImageResource(R.mipmap.btn_collect_hil);
                                                ToastUtils.showToast("收藏成功");
                                            }
                                        }
                                    });

                        }
                    }
                });
    }

    /**
     * After a successful login, initCollectState runs with needAdd true, so the tap that prompted
     * the login ends with the article saved unless it already was. A cancelled login does nothing.
     */
    private void requestLogin() {
        LoginHelper.login(this, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(UserBean userBean) {
                ToastUtils.showToast("登录成功");
                initCollectState(userBean, true);
            }

            @Override
            public void onLoginFail(String reason) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Bridge exposed to the page as "comment". showmorecomment opens the comment list without the
     * soft keyboard, and does nothing while topicId is 0.
     */
    private final class CommentJsInterface {

        @JavascriptInterface
        public void showmorecomment() {
            if (topicId != 0) {
                Intent commentIntent = new Intent(NewsDetailActivity.this, CommentListActivity.class);
                commentIntent.putExtra("topic_id", topicId);
                commentIntent.putExtra("IS_NEED_SOFTINPUT", false);
                NewsDetailActivity.this.startActivity(commentIntent);
                AnalyticsUtils.onEvent("详情页新闻评论");
            }
        }
    }

    /**
     * Bridge exposed as "attitude". publish and showMore build an opinion id from the channel and
     * the first "_" segment of the news key, e.g. key "8841_2" in channel "12" gives
     * "cms_12_8841". A key made only of underscores splits to an empty array, and then nothing
     * opens.
     */
    private final class OpinionJsInterface {
        @JavascriptInterface
        public void publish() {
            String[] key = newsItem.getNewsKey().split("_");

            if (key.length > 0) {
                String newsId = "cms_" + newsItem.getNewsChannel() + "_" + key[0];
                Intent intent = new Intent(NewsDetailActivity.this, OpinionPublishActivity.class);
                intent.putExtra("for_news", true);
                intent.putExtra("news_id", newsId);
                intent.putExtra("news_title", newsItem.getTitle());
                intent.putExtra("news_url", newsItem.getNewsUrl());
                intent.putExtra("news_channelNo", newsItem.getNewsChannel());
                startActivity(intent);
                AnalyticsUtils.onEvent("详情页新闻自己表态");
            }
        }

        @JavascriptInterface
        public void showMore() {
            String[] key = newsItem.getNewsKey().split("_");

            if (key.length > 0) {
                String newsId = "cms_" + newsItem.getNewsChannel() + "_" + key[0];

                Intent forum = new Intent(NewsDetailActivity.this, OpinionListActivity.class);
                forum.putExtra("news_id", newsId);
                forum.putExtra("news_title", newsItem.getTitle());
                forum.putExtra("news_url", newsItem.getNewsUrl());
                forum.putExtra("news_channelNo", newsItem.getNewsChannel());
                startActivity(forum);
            }
        }

        /**
         * Passes the opinion id to subscribeGame, and only a failure from that check reaches the
         * user, as a toast.
         */
        @JavascriptInterface
        public void support(String opinionId) {
            subscribeGame(opinionId);
            AnalyticsUtils.onEvent("详情页新闻支持别人观点");
        }

        /**
         * The no-argument overload is what the page calls for an opinion already supported; it
         * only shows a notice and logs the event.
         */
        @JavascriptInterface
        public void support() {
            ToastUtils.showToast("你已经支持过该观点!");
            AnalyticsUtils.onEvent("详情页新闻支持别人观点");
        }
    }

    private void bindClickListeners() {
        relativeBottomState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, shows the no-network toast; while contentLoadPending is set, it
                // also returns early.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showToast(getString(R.string.no_net));
                    return;
                }
                if (contentLoadPending) {
                    return;
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent("详情页新闻分享");
                // The popup reports the chosen share channel as an int, which shareNews forwards
                // to ShareHelper.
                ShareHelper.showSharePopup(getApplicationContext(), v, new ShareHelper.ShareCallback() {
                    @Override
                    public void onShare(int share) {
                        shareNews(share);
                    }
                });

            }
        });

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClick();
            }
        });

        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the fling and the JavaScript bridge, this opens the list even when
                // topicId is 0.
                Intent commentIntent = new Intent(getApplicationContext(), CommentListActivity.class);
                commentIntent.putExtra("topic_id", topicId);
                startActivity(commentIntent);
                AnalyticsUtils.onEvent("详情页新闻评论");
            }
        });
    }

    /**
     * 加载资讯并显示给用户
     *
     * @param timestamp 消息时间戳
     * @param newsId    资讯 ID
     */
    private void loadNews(long timestamp, String newsId) {
        // When offline or without an id, showContent is called instead of a request, so the screen
        // leaves its loading state. onErrorClick re-enters here to retry.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getString(R.string.no_net));
            showContent();
        } else if (newsId != null) {
            requestNews(timestamp, newsId);
        } else {
            showContent();
        }

    }

    private void requestNews(long timestamp, String newsId) {
        Log.d(TAG, "channelId is  " + channelId);
        Log.d(TAG, "newsId is  " + newsId);
        Log.d(TAG, "requestType is  " + requestType);
        Log.d(TAG, "newsUri is  " + newsUri);

        // A non-empty URI takes priority over requestType. A URI containing "/cont/" is joined
        // directly with the id, e.g. URI ".../cont/x/" and id "123" give ".../cont/x/123". Any
        // other URI falls back to the parameter request.
        if (!TextUtils.isEmpty(newsUri)) {
            if (newsUri.contains("/cont/")) {
                Log.d(TAG, "有 cont");
                newsPresenter.loadDetailById(newsCallback, newsUri + newsId);
            } else {
                Log.d(TAG, "没有有 cont");
                newsPresenter.loadDetailWithParams(newsCallback, newsId);
            }
            newsPath = newsUri;
        } else if (requestType == 0 ||
                requestType == 1) {
            Log.e(TAG, "getNewsDetailRequest");
            newsPresenter.loadDetailWithParams(newsCallback, newsId);
            newsPath = "/ops/news/";
        } else if (requestType == 3 ||
                requestType == 7) {
            newsPresenter.loadDetailByCode(newsCallback, newsId);
            newsPath = "/cont/popgame/news/";
        } else if (requestType == 2) {
            newsPresenter.loadDetailBySlug(newsCallback, newsId);
            newsPath = "/cont/strategy/news/";
        } else if (requestType == 4 ||
                requestType == 5 ||
                requestType == 6) {
            // With an empty URI, types 4, 5 and 6 only set newsPath and issue no request, so
            // newsCallback never fires. Types not listed in any branch change nothing at all.
            Log.e(TAG, "GlobleConstant.PUSH");
            newsPath = newsUri;
        }
    }

    /**
     * Fresh and cached results are handled the same way: the first item is shown, and the flag
     * tells showNewsDetail whether it came from cache. An empty or null list shows the error view,
     * while a failed request only calls showContent.
     */
    private class NewsLoadCallback implements DataCallback<NewsItemBean> {

        @Nullable
        @Override
        public void onSuccess(List<NewsItemBean> newsItemBean) {
            if (newsItemBean != null && newsItemBean.size() > 0) {
                showNewsDetail(newsItemBean.get(0), false);
            } else {
                showError();
            }

        }

        @Override
        public void onCache(long timestamp, List<NewsItemBean> newsItemBean) {
            if (newsItemBean != null && newsItemBean.size() > 0) {
                showNewsDetail(newsItemBean.get(0), true);
            } else {
                showError();
            }
        }

        @Override
        public void onFail(int code, String reason) {
            showContent();
        }
    }


    /**
     * newsItem is assigned before the check, so an item with empty content is still kept even
     * though the error view is shown. Otherwise the item is rendered and its comments and opinions
     * are loaded.
     */
    private void showNewsDetail(NewsItemBean newsItemBean, boolean isCache) {
        newsItem = newsItemBean;
        if ((newsItem == null) || TextUtils.isEmpty(newsItem.getContent())) {
            showError();
            return;
        }

        newsClass = newsItem.getNewsClass();
        newsChannel = newsItem.getNewsChannel();
        showNewsContent(newsItem);

        if (newsItem != null) {
            loadComments(newsItem);
            loadOpinions(newsItem);
        }
    }

    /**
     * Checks the action status for the given id with the flag false. Success and cache results are
     * ignored, and a failure's reason is shown as a toast.
     */
    private void subscribeGame(String newsId) {
        DataCallback<Boolean> callback = new DataCallback<Boolean>() {

            @Nullable
            @Override
            public void onSuccess(List<Boolean> subscribed) {
            }

            @Override
            public void onCache(long timestamp, List<Boolean> subscribed) {
            }

            @Override
            public void onFail(int code, String reason) {
                ToastUtils.showToast(reason);
            }
        };

        actionPresenter.checkStatus(callback, newsId, false);
    }

    private void shareNews(int share) {
        AnalyticsUtils.onEventWithValue("详情页新闻分享", "具体标题", newsTitle);
        // newsTitle and newsUrl are inherited fields. The image comes from getImageUrl, and
        // newsPath is whatever requestNews chose.
        ShareHelper.shareNews(this, newsTitle, newsId, newsPath, newsUrl, getImageUrl(newsItem), share);

    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retries with the same id and a zero timestamp, the same way onCreate first loaded it.
        loadNews(0, newsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads comments and opinions whenever the screen returns to the foreground, e.g. after
        // the user visits the comment list, as long as an article is loaded.
        if (newsItem != null) {
            loadComments(newsItem);
            loadOpinions(newsItem);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newsPresenter.cancel();
    }

    /**
     * Priority: the first content video picture wins. Otherwise a non-empty big picture, else a
     * non-empty small picture, else the first content picture, else "". For example, with no video
     * pictures, content pictures [a], an empty big picture and a small picture "p", the result is
     * "p".
     */
    @Override
    public String getImageUrl(NewsItemBean item) {
        String imageUrl = null;
        if (item.getContentVpicList() != null && item.getContentVpicList().size() > 0) {
            imageUrl = item.getContentVpicList().get(0);
        } else {
            if (item.getContentPicList() != null && item.getContentPicList().size() > 0) {
                imageUrl = item.getContentPicList().get(0);
            }
            if (TextUtils.isEmpty(item.getBigPicUrl())) {
                if (!TextUtils.isEmpty(item.getPicUrl())) {
                    imageUrl = item.getPicUrl();
                }
            } else {
                imageUrl = item.getBigPicUrl();
            }
            if (imageUrl == null) {
                imageUrl = "";
            }
        }
        return imageUrl;
    }

    @Override
    public String statsPage() {
        // Returns a constant label, whichever article is shown.
        return "新闻详情页";
    }

}

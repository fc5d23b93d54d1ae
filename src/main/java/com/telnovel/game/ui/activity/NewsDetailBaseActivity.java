/*
 * Renders a news article in a WebView and links the page's JavaScript to native screens.
 * showNewsContent rewrites the article HTML (video covers, lazy images, alt removal), scans it for
 * picture and video links, fills an asset template and loads it. loadComments and loadOpinions
 * fetch data and push it to the page through posted javascript: URLs. initGalleryAdv starts three
 * requests; each callback stores its map and rebuilds the game ad HTML, which createAdvItemHtml
 * builds per game code and which also drives the bottom subscribe bar. The page calls back through
 * the object that configureWebView registers as "Comment", so that method must run before page
 * script uses it.
 */
package com.telnovel.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.download.AppDownloadHandler;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.CommentBean;
import com.telnovel.game.mvp.model.CommentLoadBean;
import com.telnovel.game.mvp.model.GameAboutBean;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.model.OpinionBean;
import com.telnovel.game.mvp.model.PcGameBean;
import com.telnovel.game.mvp.presenter.CommentLoadPresenter;
import com.telnovel.game.mvp.presenter.GameAboutRequest;
import com.telnovel.game.mvp.presenter.GameGiftRequest;
import com.telnovel.game.mvp.presenter.MobileGameMapPresenter;
import com.telnovel.game.mvp.presenter.OpinionPresenter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.CustomWebView;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.FileUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.NewsKeyUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.xinge.push.PushHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情页的基类
 */
public class NewsDetailBaseActivity extends StateActivity {

    /**
     * Last JSON handed to the page's comment update, shaped {"comments":[...]} with at most three
     * entries; written by updateUIWithContent.
     */
    protected String commentsJson;
    /**
     * Set to this activity in onCreate and used as the Intent source in the bridge callbacks and
     * for the installed-package lookup, so it is null until onCreate runs.
     */
    private Context context;
    protected TextView tvCommentCount;
    /**
     * Created by the first loadComments call and reused after that, so later calls keep the first
     * news key and stat title.
     */
    private CommentView commentView;
    // 底部状态
    protected TextView tvState, ivComment;
    protected ImageView ivShare, ivCollect;
    protected RelativeLayout relativeBottomState;
    /**
     * Fetched in onCreate; createAdvItemHtml reads subscription state from it and orderGame writes
     * new subscriptions to it.
     */
    private SubscribeManager subscribeManager;

    /**
     * Per-code game info requests; the first map of a successful response replaces gameAboutMap
     * through gameAboutCallback.
     */
    private GameAboutRequest galleryAdvPresenter = new GameAboutRequest();
    DataCallback<HashMap<String, GameAboutBean>> gameAboutCallback = new GameAboutCallback();

    /**
     * Per-code gift requests; the first map of a successful response replaces giftMap through
     * giftCallback.
     */
    private GameGiftRequest giftPresenter = new GameGiftRequest();
    DataCallback<HashMap<String, List<GiftModel>>> giftCallback = new GiftCallback();

    /**
     * Per-code mobile game requests; results replace mobileGameMap through mobileGameCallback,
     * which rebuilds the ad HTML on failure as well as on success.
     */
    MobileGameMapPresenter mobileGamePresenter = new MobileGameMapPresenter();
    DataCallback<HashMap<String, MobileGameBean>> mobileGameCallback = new MobileGameCallback();

    CommentLoadPresenter commentPresenter = new CommentLoadPresenter();
    OpinionPresenter opinionPresenter = new OpinionPresenter();
    /**
     * Last JSON handed to the page's opinion update, shaped
     * {"praisingTotal":n,"opinionList":[...],"opinionTotal":m}; written by updateOpiniinUI.
     */
    protected String opinionsJson;

    // 新闻内容页
    protected FrameLayout webViewContainer;

    /**
     * A CustomWebView created in initViews and added to webViewContainer by code; every
     * javascript: call into the page goes through it from the handler's thread.
     */
    protected WebView webView;
    /**
     * Both flags start true and are set only by page script through isCanScrollBack and
     * isCanScrollForwardBack.
     */
    protected boolean canScrollBack = true;
    protected boolean canScrollForwardBack = true;
    /**
     * Stays true until showNewsContent has loaded the filled template; a missing template leaves
     * it true.
     */
    protected boolean contentLoadPending = true;
    // 视频id
    protected HashMap<String, String> videoIdMap = new HashMap<>();
    // 图片列表
    protected ArrayList<String> pictureUrls = null;
    /**
     * Title and URL of the loaded article, set after a successful showNewsContent; videoPlay
     * passes the title to the player.
     */
    protected String newsTitle = "";
    protected String newsUrl = "";
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity. Bridge methods run on a WebView worker thread and post through it so WebView
     * calls and view changes happen on that looper.
     */
    private Handler handler = new Handler();
    // 图片宽度
    private Integer picWidth = -1;
    /**
     * Hrefs of anchors whose attribute text holds id=, in document order; matchLabelOfImg pairs
     * its i-th entry with the i-th video cover image, so the order is meaningful.
     */
    public ArrayList<String> videoUrlList = new ArrayList<String>();

    /**
     * Maps a video href to its cover image URL; filled by matchLabelOfImg and read by videoPlay.
     */
    protected HashMap<String, String> videoCoverImages = new HashMap<>();

    /**
     * Both are copied from the comment response; topicId stays -1 until a comment load succeeds or
     * is served from cache.
     */
    protected int commentTotal = 0;
    protected long topicId = -1;

    /**
     * Holds the list passed to initGalleryAdv by reference; initGalleryHtml walks it in order and
     * uses the position as each item's index.
     */
    private List<String> galleryGameCodes = new ArrayList<>();
    /**
     * Each map is replaced as a whole by its callback, not merged. createAdvItemHtml looks every
     * code up in all three and treats a missing key as no data.
     */
    HashMap<String, GameAboutBean> gameAboutMap = new HashMap<>();
    HashMap<String, List<GiftModel>> giftMap = new HashMap<>();
    HashMap<String, MobileGameBean> mobileGameMap = new HashMap<>();

    /**
     * Bottom bar mode: -1 none, 0 subscribed, 1 subscribe, 2 download, 3 strategy, 4 gift.
     * createAdvItemHtml sets it as a side effect and initGalleryHtml reads it after building all
     * items.
     */
    private int advButtonType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_news;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields must be set before any bridge callback or ad build uses them.
        context = this;
        subscribeManager = SubscribeManager.getInstance();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("新闻");
    }

    /**
     * Looks up the bottom bar views and creates the WebView in code; it must run before
     * configureWebView and showNewsContent, which use webView. The comment count badge gets a
     * background and text colour that depend on the app channel.
     */
    protected void initViews() {
        tvCommentCount = (TextView) this.findViewById(R.id.tv_comment_count);
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            tvCommentCount.setBackgroundResource(R.drawable.btn_dy_comment_count);
            tvCommentCount.setTextColor(Color.BLACK);
        } else {
            tvCommentCount.setBackgroundResource(R.drawable.btn_comment_count);
            tvCommentCount.setTextColor(Color.WHITE);
        }

        webViewContainer = (FrameLayout) this.findViewById(R.id.webViewContainer);

        webView = new CustomWebView(getApplicationContext());
        webViewContainer.addView(webView);
        tvState = (TextView) findViewById(R.id.tvState);
        relativeBottomState = (RelativeLayout) findViewById(R.id.relativeBottomState);
        ivComment = (TextView) findViewById(R.id.ivComment);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivCollect = (ImageView) findViewById(R.id.ivCollect);
    }

    /**
     * Turns on JavaScript and exposes this activity to the page; must be called with webView
     * before loading content that calls window.Comment.
     */
    protected void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Page script reaches this object as window.Comment. Only methods marked
        // @JavascriptInterface are callable, and they run on a WebView worker thread, not the UI
        // thread.
        webView.addJavascriptInterface(this, "Comment");
    }

    /**
     * 加载评论js
     */
    @JavascriptInterface
    public void load(final String data) {
        // data is spliced in as a JavaScript expression, so it must already be valid JSON such as
        // the string from updateUIWithContent; the second argument tells the page function to
        // refresh.
        handler.post(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:Comment.update(" + data
                        + ",\"refresh\")");
            }
        });
    }

    /**
     * 加载观点js
     */
    @JavascriptInterface
    public void loadOpinion(final String data) {
        // Same posting pattern as load; data is placed as the single argument of the page's
        // attitude update function.
        handler.post(new Runnable() {
            public void run() {
                System.out.println("观点数据" + data);
                webView.loadUrl("javascript:attitudeUpdate(" + data
                        + ")");
            }
        });
    }

    /**
     * 显示log日志
     */
    @JavascriptInterface
    public void jsLog(String data) {
        Log.d("NewsDetailBaseActivity", "这是js里面的log ------" + data);
    }

    /**
     * A second bridge entry point that logs the same way as jsLog.
     */
    @JavascriptInterface
    public void jsLog1(String data) {
        Log.d("NewsDetailBaseActivity", "这是js里面的log ------" + data);
    }

    /**
     * Picks a cover image: the first item of the video-picture list when that list is non-empty,
     * otherwise getContentPic. A null from the fallback becomes "", so that path never returns
     * null.
     */
    public String getImageUrl(NewsItemBean data) {
        String imageUrl = null;

        if (data.getContentVpicList() != null && data.getContentVpicList().size() > 0) {
            imageUrl = data.getContentVpicList().get(0);
        } else {
            // 如果没有封面图就使用内容里面的第一张图片
            imageUrl = getContentPic(data);

            if (imageUrl == null) {
                imageUrl = "";
            }
        }
        return imageUrl;
    }

    /**
     * Precedence, last assignment wins: big picture URL, then list picture URL, then first content
     * picture. Example: content list [a], big empty, list pic b gives b; all empty gives a;
     * nothing at all gives null.
     */
    public String getContentPic(NewsItemBean data) {
        String contentImage = null;
        if (data.getContentPicList() != null && data.getContentPicList().size() > 0) {
            contentImage = data.getContentPicList().get(0);
        }
        if (TextUtils.isEmpty(data.getBigPicUrl())) {
            // 如果大图为空，使用列表里面的图片
            if (!TextUtils.isEmpty(data.getPicUrl())) {
                contentImage = data.getPicUrl();
            }
        } else {
            contentImage = data.getBigPicUrl();
        }
        return contentImage;
    }

    /**
     * The rewrite order below matters: video covers first, then plain images, then covers into
     * data-src, then alt removal. Each step matches on what the earlier step left behind.
     */
    protected void showNewsContent(NewsItemBean newsData) {
        showEmpty();
        String newsContent = newsData.getContent();
        int width = ImageUtils.getTargetWidth(
                (ScreenUtils.getScreenWidth(getApplicationContext()) - 20)
                        / ScreenUtils.getScreenDensity(getApplicationContext()), false);
        Log.d("NewsDetailBaseActivity", "dev 宽度：width:" + width);

        // 1.视频封面提取，视频类型的接受处理
        Pattern pv = Pattern
                .compile(".m3u8\"><[iI][mM][gG](?:[^>]+)[sS][rR][cC]=[\\\"']?http://([^>]+)(\\.[^>]+)\\s*[\\\"'] /");
        Matcher mv = pv.matcher(newsContent);
        String s1 = mv.replaceAll(".m3u8\"><span class=\"imgholder\" data-type=\"video\">"
                + "<img thumb=\"http://$1$2\" /></span");

        Pattern pvs = Pattern
                .compile(".m3u8\"><[iI][mM][gG](?:[^>]+)[sS][rR][cC]=[\\\"']?https://([^>]+)(\\.[^>]+)\\s*[\\\"'] /");
        // Same rewrite for https. The http output no longer contains src= in that tag, so this
        // pass does not match it again.
        Matcher mvs = pvs.matcher(s1);
        String news_content = mvs.replaceAll(".m3u8\"><span class=\"imgholder\" data-type=\"video\">"
                + "<img thumb=\"https://$1$2\" /></span");

        // 2.图片拆分后再加载
        Pattern p2 = Pattern.compile("<[iI][mM][gG](?:[^>]+)[sS][rR][cC]=[\\\"']?http://([^>]+)(\\.[^>]+)\\s*[\\\"']");
        // Runs after the cover passes, so tags now holding thumb= are skipped. Every remaining
        // http img src becomes data-src inside an imgholder span. The match ends at the closing
        // quote, and whatever follows it in the original tag, such as " />", stays after the
        // inserted "</span".
        Matcher m2 = p2.matcher(news_content);
        String s2 = m2.replaceAll("<span class=\"imgholder\"><img data-src=\"http://$1$2\" alt=\"\" /></span");

        // https counterpart of the image pass, applied to the http result.
        Pattern p2s = Pattern.compile("<[iI][mM][gG](?:[^>]+)[sS][rR][cC]=[\\\"']?https://([^>]+)(\\.[^>]+)\\s*[\\\"']");
        Matcher m2s = p2s.matcher(s2);
        news_content = m2s.replaceAll("<span class=\"imgholder\"><img data-src=\"https://$1$2\" alt=\"\" /></span");

        // 3.视频封面特殊
        Pattern p3 = Pattern
                .compile("<[iI][mM][gG](?:[^>]+)[tT][hH][uU][mM][bB]=[\\\"']?http://([^>]+)(\\.[^>]+)\\s*[\\\"']");
        // Turns the thumb= cover tags from the first pass into data-src tags marked flag="video";
        // matchLabelOfImg later relies on that marker to tell covers from pictures.
        Matcher m3 = p3.matcher(news_content);
        String s3 = m3.replaceAll("<img data-src=\"http://$1$2\" alt=\"\" flag=\"video\" ");

        Pattern p3s = Pattern
                .compile("<[iI][mM][gG](?:[^>]+)[tT][hH][uU][mM][bB]=[\\\"']?https://([^>]+)(\\.[^>]+)\\s*[\\\"']");
        // https counterpart of the cover-marker pass.
        Matcher m3s = p3s.matcher(s3);
        news_content = m3s.replaceAll("<img data-src=\"https://$1$2\" alt=\"\" flag=\"video\" ");

        // Removes every alt attribute, including the empty ones inserted above; the non-greedy
        // match stops each removal at its first closing quote.
        Pattern patternDeleteAlt = Pattern.compile("alt=\".*?\"");
        Matcher matcherDeleteAlt = patternDeleteAlt.matcher(news_content);
        String content = matcherDeleteAlt.replaceAll("");


        // initPictureUrlList must receive the rewritten content, because its image scan matches
        // data-src= and the flag="video" marker added above.
        Log.d("NewsDetailBaseActivity", "Title:" + newsData.getTitle());
        //取得图片url
        initPictureUrlList(content);
        // 读取Html文件，加入新闻内容
        String detailModel = ScreenUtils.readAssetFile("news_detail_test.html");
        // A missing template shows a toast and closes the screen; nothing is loaded and
        // contentLoadPending stays true.
        if (detailModel == null) {
            Toast.makeText(getApplicationContext(), "读取本地文件出错", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (newsData.getAuthor() != null) {
                // String.replace already swaps every occurrence, so each of these loops normally
                // finishes in one pass; a null field leaves its placeholder in the page.
                while (detailModel.contains("{author}")) {
                    detailModel = detailModel.replace("{author}", newsData.getAuthor());
                }
            }
            if (newsData.getTitle() != null) {
                while (detailModel.contains("{news_title}")) {
                    detailModel = detailModel.replace("{news_title}", newsData.getTitle());
                }
            }
            if (newsData.getAddTime() != null) {
                String datetime = null;
                // addTime is parsed as a long and formatted; any parse or format exception leaves
                // datetime null, and the raw addTime string is inserted instead.
                try {
                    datetime = CommonUtils.formatDateSecond(Long.valueOf(newsData.getAddTime()));
                } catch (Exception e) {
                }

                while (detailModel.contains("{date_time}")) {
                    if (datetime == null) {
                        detailModel = detailModel.replace("{date_time}", newsData.getAddTime());
                    } else {
                        detailModel = detailModel.replace("{date_time}", datetime);
                    }
                }
            }
            if (content != null) {
                while (detailModel.contains("{content}")) {
                    detailModel = detailModel.replace("{content}", content);
                }
            }
            // The braces are regex-escaped because replaceAll takes a pattern; every {whatsys}
            // becomes android.
            detailModel = detailModel.replaceAll("\\{whatsys\\}", "android");
            // 加载UI
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, detailModel, "text/html", "utf-8", null);
            newsTitle = newsData.getTitle();
            newsUrl = newsData.getNewsUrl();
            // Cleared only on this success path.
            contentLoadPending = false;
        }
    }

    /**
     * 获取内容区域的宽度
     *
     * @return 返回内容区域的实际宽度,减去边距
     */
    public int getPicWidth() {
        // picWidth starts at -1 and is computed once: screen width in pixels minus 20, e.g. 1080
        // gives 1060. Later calls reuse it even if the screen width changes.
        if (picWidth < 0) {
            picWidth = ScreenUtils.getScreenWidth(getApplicationContext()) - 20;
        }
        Log.d("NewsDetailBaseActivity", "dev 宽度：width:" + picWidth);

        return picWidth;
    }

    /**
     * Called by the page for each lazy image: resizes the URL to getPicWidth through
     * ImageUtils.resizeUrl2 and returns the result for the page to load.
     */
    @JavascriptInterface
    public String updatePic(String data) {
        System.out.println("使用魔图规则哦" + data);
        int width = getPicWidth();
        String newUrl = ImageUtils.resizeUrl2(data, width);

        // gif 图片替换为 jpg 格式
        if (newUrl.endsWith(".gif") && newUrl.length() > 5) {
            newUrl = newUrl.substring(0, newUrl.length() - 4) + ".jpg";
        }
        System.out.println("使用魔图规则后" + newUrl);
        return newUrl;
    }

    // ----------------点击图片放大---------------//
    /**
     * 初始化图片下载的链接
     */
    public void initPictureUrlList(final String data) {
        // Runs three steps in a chain: collect anchor tags, pull their hrefs, keep the picture
        // ones. matchLabelOfA also resets and refills the video maps as a side effect. Any
        // exception is only logged and leaves pictureUrls as it was, null if never set.
        try {
            pictureUrls = (ArrayList<String>) getPictureUrlFromUrlList(getUrlFromLabelAList(matchLabelOfA(data)));
        } catch (Exception e) {
            Log.d("NewsDetailBaseActivity",
                    "--initPictureUrlList----------这里的异常呀" + e.toString());
        }

    }

    /**
     * 匹配所有a标签并存入List中
     *
     * @param data
     * @return List<StringBuffer>
     */
    public List<StringBuffer> matchLabelOfA(final String data) {
        // Collects whole anchor tags and records video links, then scans images. The image scan
        // must come after the anchor loop, because it pairs covers with the videoUrlList entries
        // filled here.
        List<StringBuffer> s = new ArrayList<StringBuffer>();
        // Group 1 is the attribute text before href=, group 2 the href value. Because the leading
        // group is greedy, a tag with several href= matches on the last one.
        String u3 = "<[Aa]([^>]+)[Hh][Rr][Ee][Ff]=[\\\"']?([^>]+)[\\\"'][^>]*>";
        Pattern p3 = Pattern.compile(u3);
        Matcher m3 = p3.matcher(data);

        // Cleared on each scan so reloading content does not add to old entries.
        videoIdMap.clear();
        videoUrlList.clear();
        videoCoverImages.clear();

        while (m3.find()) {
            String res = m3.group();  //完整的一段内容
            // An anchor counts as a video link when the text before href= contains id=. Example:
            // <a id=720 href="v.m3u8"> maps v.m3u8 to " id=720 " and adds v.m3u8 to videoUrlList.
            if (m3.group(1) != null && m3.group(1).contains("id=")) {
                if (m3.group(2) != null) {
                    videoIdMap.put(m3.group(2), m3.group(1));
                    videoUrlList.add(m3.group(2));
                }
            }
            s.add(new StringBuffer(res));
        }
        //match viewImage
        matchLabelOfImg(data);
        return s;
    }

    /**
     * 获取标记a标签内的url
     *
     * @param s
     * @return List<String>
     */
    public List<String> getUrlFromLabelAList(List<StringBuffer> s) {
        List<String> imgUrl = new ArrayList<String>();
        for (int i = 0; i < s.size(); i++) {
            StringBuffer res = s.get(i);
            // Uses a double quote when href=" appears anywhere in the tag, otherwise a single
            // quote; the value must be closed by the same quote character.
            String quote = res.indexOf("href=\"") >= 0 ? "\"" : "'";
            int startIndex = res.indexOf("href=" + quote) + 6;
            res.delete(0, startIndex);

            int endIndex = res.indexOf(quote);
            res.delete(endIndex, res.length());

            imgUrl.add(res.toString());
        }
        return imgUrl;
    }

    /**
     * 获取图片下载地址
     *
     * @param urls
     * @return List<String>
     */
    public List<String> getPictureUrlFromUrlList(List<String> urls) {

        // Returns null for a null list, otherwise a new list of only picture links. m3u8 links are
        // dropped, links through the article picture viewer are unwrapped to the inner URL after
        // the prefix, and other links are kept when they start with a known image host or end in a
        // common image extension.
        List<String> imgUrl = new ArrayList<String>();
        if (urls == null) {
            return null;
        } else {
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                // Prefixes and extensions are compared on a lower-case copy; the original case is
                // kept in the URL that is added.
                String urlForMatch = url.toLowerCase();

                if (!urlForMatch.endsWith(".m3u8")) {
                    if (urlForMatch.startsWith("http://news.portal.example/viewpic.htm?url=")) {
                        url = url.replace("http://news.portal.example/viewpic.htm?url=", "");
                        imgUrl.add(url);
                    } else if (urlForMatch.startsWith("http://images.portal.example") ||
                            url.toLowerCase().startsWith("http://imgfiles.plaync.com") ||
                            urlForMatch.endsWith(".jpg") ||
                            urlForMatch.endsWith(".gif") ||
                            urlForMatch.endsWith(".jpeg") ||
                            urlForMatch.endsWith(".png")) {
                        imgUrl.add(url);
                    }
                }
            }
        }
        return imgUrl;
    }

    public void matchLabelOfImg(final String data) {
        String u3 = "<[iI][mM][gG](?:[^>]+)[sS][rR][cC]=[\\\"']?([^>]+)[\\\"'][^>]*>";
        Pattern p3 = Pattern.compile(u3);
        Matcher m3 = p3.matcher(data);
        int i = 0;
        while (m3.find()) {
            if (m3.group(1) != null) {
                String res = m3.group(1);  //完整的一段内容
                if (res.contains("flag=\"video")) {
                    StringBuffer s = new StringBuffer(res);
                    int endIndex = s.indexOf("\"");
                    s.delete(endIndex, s.length());
                    // i counts only cover images. The i-th cover is stored under the i-th video
                    // href; covers beyond the number of video links are ignored.
                    if (videoUrlList != null && videoUrlList.size() > i) {
                        videoCoverImages.put(videoUrlList.get(i), s.toString());
                    }

                    i++;
                }
            }
        }
    }

    /**
     * 视频播放
     *
     * @param url String
     * @return Boolean
     */
    public Boolean videoPlay(String url) {
        // Starts the player for url with its title, cover and quality. Quality is the attribute
        // text stored by matchLabelOfA with id= removed, e.g. " id=720 " becomes " 720 ". It is
        // null when url was never recorded, and so is the cover.
        String qualityId = videoIdMap.get(url);
        if (qualityId != null) {
            qualityId = qualityId.replace("id=", "");
        }
        //init播放参数
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", newsTitle);
        bundle.putString("cover_img", videoCoverImages.get(url));
        bundle.putString("quality", qualityId);

        System.out.println("url is " + url);
        System.out.println("newsTitle is " + newsTitle);
        System.out.println("IMG_URL is " + videoCoverImages.get(url));
        System.out.println("id is " + qualityId);


        //启动播放
        Intent intent = new Intent(
                getApplicationContext(),
                NewsVideoPlayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

        // Returns false on every call, including after the player has been started.
        return false;
    }

    /**
     * 图片显示
     *
     * @param url String
     * @return Boolean
     */
    public Boolean showPictureView(String url) {
        // Opens the gallery at the tapped picture. With pictureUrls [a,b,c]: tapping b opens
        // [a,b,c] at index 1; tapping d, which the scan missed, opens [a,b,c,d] at index 3. With
        // no scanned pictures the gallery gets [url] at index 0. A null url opens nothing and
        // returns false.
        int initIndex = 0;
        if (url != null) {
            ArrayList<String> imagesList = null;

            imagesList = new ArrayList<String>();
            //need match original picture's list
            if (pictureUrls != null && pictureUrls.size() > 0) {
                initIndex = -1;
                for (int i = 0; i < pictureUrls.size(); i++) {
                    //add to a new list
                    imagesList.add(pictureUrls.get(i));

                    // No break, so if the same URL appears twice the later position wins.
                    if (url.equals(pictureUrls.get(i))) {
                        initIndex = i;
                    }
                }
                if (initIndex == -1) {
                    imagesList.add(url);
                    initIndex = imagesList.size() - 1;
                    Log.d("NewsDetailBaseActivity", " ====URL提取不完全，漏提取url:" + url);
                }
            } else {
                initIndex = 0;
                imagesList.add(url);
            }


            Log.d("NewsDetailBaseActivity", "当前图片index" + initIndex + "第" + (initIndex + 1) + "张");

            //package the array list and the beginOnIndex into Bundle
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "allurl", imagesList);
            bundle.putInt(
                    "initIndex", initIndex);

            //start the activity
            Intent intent = new Intent(getApplicationContext(),
                    AlbumGalleryActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }
        return false;
    }

    // ----- 加载评论
    public void loadComments(NewsItemBean newsData) {
        // Fetches comments for this article's key. Success and cached data take the same path;
        // only the first bean in the list is used, and failures are ignored, leaving the comment
        // area as it is.
        String key = NewsKeyUtils.buildNewsKey(newsData);
        if (commentView == null) {
            commentView = new CommentView(this, key, tvCommentCount);
            commentView.setStatParams("详情页新闻评论",
                    "具体标题", newsData.getTitle());
            commentView.setMoreClickEvent("详情页新闻评论");
        }
        commentPresenter.loadCommentDetail(new DataCallback<CommentLoadBean>() {
                    @Override
                    public void onSuccess(@Nullable List<CommentLoadBean> result) {
                        if (result != null && result.size() > 0) {
                            updateUIWithContent(result.get(0));
                        }
                    }

                    @Override
                    public void onFail(int errcode, String errDesc) {
                    }

                    @Override
                    public void onCache(long lastUpTime, List<CommentLoadBean> caches) {
                        if (caches != null && caches.size() > 0) {
                            updateUIWithContent(caches.get(0));
                        }
                    }
                }, "YOUR_COMMENT_APP_ID", key, key, "20",
                false);
    }

    public void loadOpinions(NewsItemBean newsData) {
        String newsKey = newsData.getNewsKey();
        // The opinion id uses the part of the news key before the first underscore, e.g. key
        // 123_abc and channel 5 give cms_5_123. A key made only of underscores splits to an empty
        // array and no request is sent; the key must not be null.
        String[] str = newsKey.split("_");
        if (str.length > 0) {
            String id = "cms_" + newsData.getNewsChannel() + "_" + str[0];
            opinionPresenter.loadOpinions(new DataCallback<OpinionBean>() {
                @Override
                public void onSuccess(@Nullable List<OpinionBean> result) {
                    for (int i = 0; i < result.size(); i++) {
                        System.out.println("???" + result.get(i).toString());
                    }
                    // Success and cache both forward a non-empty list to updateOpiniinUI; failures
                    // are ignored.
                    if (result != null && result.size() > 0) {
                        updateOpiniinUI(result);
                    }
                }

                @Override
                public void onFail(int errcode, String errDesc) {

                }

                @Override
                public void onCache(long lastUpTime, List<OpinionBean> caches) {
                    if (caches != null && caches.size() > 0) {
                        updateOpiniinUI(caches);
                    }
                }
            }, id, "1", "20", false);
        }
    }

    /**
     * Stores the topic id and total, shows the count badge, then sends up to three comments to the
     * page. comments must be non-null, and each comment must have a non-null passport for the
     * nickname.
     */
    public void updateUIWithContent(CommentLoadBean data) {
        topicId = data.getTopic_id();
        commentTotal = data.getCmt_sum();
        tvCommentCount.setVisibility(View.VISIBLE);

        List<CommentBean> comments = data.getComments();
        JSONArray jsonarray = new JSONArray();
        // Caps the preview at three, e.g. five comments send the first three and two comments send
        // both.
        int loadCount = comments.size() > 3 ? 3 : comments.size();
        for (int i = 0; i < loadCount; i++) {
            JSONObject json = new JSONObject();
            // A JSONException on one field leaves the remaining fields of that comment unset; the
            // object is still added.
            try {
                json.put("content", comments.get(i).getContent());
                json.put("create_time", comments.get(i).getCreate_time());
                json.put("nickname", comments.get(i).getPassport().getNickname());
                json.put("ip_location", comments.get(i).getIp_location());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonarray.put(json);
        }
        commentsJson = "{\"comments\":" + jsonarray.toString() + "}";
        load(commentsJson);
    }

    /**
     * Builds the opinion payload from up to four entries plus the totals the presenter kept from
     * its last response, then posts it to the page through loadOpinion.
     */
    public void updateOpiniinUI(List<OpinionBean> result) {
        System.out.println("praisingTotal" + opinionPresenter.getPraisingTotal());
        JSONArray jsonarray = new JSONArray();
        // At most four opinions are sent, e.g. six send the first four.
        int loadCount = result.size() > 4 ? 4 : result.size();
        for (int i = 0; i < loadCount; i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("id", result.get(i).getId());
                json.put("opinion", result.get(i).getOpinion());
                json.put("opinionNum", result.get(i).getOpinionNum());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonarray.put(json);
        }
        opinionsJson = "{\"praisingTotal\":" + opinionPresenter.getPraisingTotal() + ",\"opinionList\":" + jsonarray.toString() + ",\"opinionTotal\":" + opinionPresenter.getOpinionTotal() + "}";
        loadOpinion(opinionsJson);
    }


    // ----- gallery游戏广告代码 -----
    public void initGalleryAdv(List<String> keyCodes) {
        // Stores the codes and starts three independent requests. Each success callback rebuilds
        // the ads, so the page may receive loadAdvList several times, each time with whatever maps
        // have arrived. An empty list starts no request.
        for (int i = 0; i < keyCodes.size(); i++) {
            System.out.println("游戏的code is " + keyCodes.get(i));
        }
        if (keyCodes != null && keyCodes.size() >= 1) {
            galleryGameCodes = keyCodes;
            galleryAdvPresenter.loadGameAbout(gameAboutCallback, galleryGameCodes, false, 2, 1, 2, 1, 1, 2);
            giftPresenter.loadGameGifts(giftCallback, galleryGameCodes);
            mobileGamePresenter.loadGamesMap(mobileGameCallback, galleryGameCodes);
        }
    }

    /**
     * 判断是否能回退
     */
    @JavascriptInterface
    public void isCanScrollBack(boolean isCan) {
        // Written by page script; no code here reads it.
        canScrollBack = isCan;
    }

    /**
     * 判断是否能前进
     */
    @JavascriptInterface
    public void isCanScrollForwardBack(boolean isCan) {
        canScrollForwardBack = isCan;
    }

    /**
     * Builds the whole ad list on the handler's thread. It is called by the three request
     * callbacks and by orderGame, so each call rebuilds from the current maps and subscription
     * state.
     */
    public void initGalleryHtml() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                StringBuffer gameData = new StringBuffer();
                // Starts at the number of codes and drops by one for each code that yields no
                // HTML, so it ends as the number of items actually shown.
                int gameCount = galleryGameCodes.size();
                int index = 0;
                String gameCode = "";
                for (String s : galleryGameCodes) {
                    //index 从0开始，最后创建完成进行+1
                    String str = createAdvItemHtml(s, index++);
                    if (TextUtils.isEmpty(str)) {
                        gameCount--;
                    } else {
                        // gameCode ends as the last code that produced HTML; it is the one the
                        // bottom bar acts on.
                        gameCode = s;
                    }
                    if (!TextUtils.isEmpty(str)) {
                        gameData.append(str);
                    }
                }
                // The HTML is passed as a single-quoted JavaScript string literal;
                // createAdvItemHtml escapes its quotes for that literal.
                String data = "'" + gameData.toString() + "'";
                System.out.println("gamedata is " + data);
                webView.loadUrl("javascript:Comment.loadAdvList(" + data + ","
                        + gameCount + ")");
                // The bar shows only when exactly one item was built. It uses advButtonType as the
                // last createAdvItemHtml call left it; a call that returns early without assigning
                // keeps the older value.
                if (gameCount == 1) {// 只有一个游戏广告的时候才显示底部状态栏
                    relativeBottomState.setVisibility(View.VISIBLE);
                    updateBottomState(advButtonType, gameCode);
                } else {
                    relativeBottomState.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds one ad item for a code, or "" when there is nothing to show. Game info from
     * gameAboutMap wins over mobile data for name, icon and type. It also sets advButtonType for
     * the button it chose.
     */
    private String createAdvItemHtml(String gameCode, int index) {
        Log.d("NewsDetailBaseActivity", "createAdvItemHtml gamecode is " + gameCode + "index is " + index);
        String gameName = "";
        String iconUrl = "";
        String type = "";// 1 手游 2 端游
        boolean needDownload = false;
        PcGameBean pcGameBean = null;
        if (gameAboutMap.get(gameCode) != null && gameAboutMap.get(gameCode).getPopgame() != null) {
            pcGameBean = gameAboutMap.get(gameCode).getPopgame();
        }
        MobileGameBean mobileGameBean = null;
        if (mobileGameMap.get(gameCode) != null) {
            mobileGameBean = mobileGameMap.get(gameCode);
        }
        if (pcGameBean != null) {
            gameName = pcGameBean.getGameName();
            iconUrl = pcGameBean.getLogoPicUrl();
            needDownload = false;
            type = "2";
            // A game needs a download-style button when its info has a current test name or its
            // mobile data has a package URL.
            if (!TextUtils.isEmpty(pcGameBean.getCurrTestName())) {
                needDownload = true;
            }
        } else if (mobileGameBean != null) {
            gameName = mobileGameBean.getGameName();
            iconUrl = mobileGameBean.getPic();
            needDownload = false;
            type = "1";
            if (!TextUtils.isEmpty(mobileGameBean.getPackageUrl())) {
                needDownload = true;
            }
        }
        // gameCode must be numeric; Long.valueOf throws NumberFormatException otherwise.
        boolean isSub = subscribeManager.isSubscribed(Long.valueOf(gameCode));
        Log.i("NewsDetailBaseActivity", "GAMECODE IS " + gameCode + "AND ISSUB " + isSub);
        //是否安装
        boolean isInstalled = false;
        if (mobileGameBean != null) {
            // Only mobile games are checked against the installed packages, by package name; other
            // games count as not installed.
            isInstalled = ScreenUtils.getInstalledUserPackages(context).contains(mobileGameBean.getPackageName());
        }

        final StringBuffer sb = new StringBuffer("<figure><ul class=\"wrap\"><li>");


        // The item's outer link goes to the strategy when both game info and mobile data exist,
        // otherwise to the game detail page with type 2 or 1.
        if ((gameAboutMap.get(gameCode) != null) && (mobileGameBean != null)) {
            if (gameAboutMap.get(gameCode).getStrategy() != null) {
                // \\' in the Java source becomes \' in the HTML payload, which the outer
                // single-quoted JavaScript literal turns into a plain quote in the final onclick.
                sb.append("<div class=\"libao-link\" onclick=\"window.Comment.enterStrategy(\\'" + gameAboutMap.get(gameCode).getStrategy().getId() + "\\',\\'" + gameAboutMap.get(gameCode).getStrategy().getGameCode() + "\\',\\'" + escapeJsArg(gameAboutMap.get(gameCode).getStrategy().getName()) + "\\')\">");
            }
        } else if (pcGameBean != null) {
            sb.append("<div class=\"libao-link\" onclick=\"window.Comment.enterGameDetail(\\'" + gameCode + "\\',\\'" + escapeJsArg(gameName) + "\\',2)\">");
        } else if (mobileGameBean != null) {
            sb.append("<div class=\"libao-link\" onclick=\"window.Comment.enterGameDetail(\\'" + gameCode + "\\',\\'" + escapeJsArg(gameName) + "\\',1)\">");
        } else {
            sb.append("<div class=\"libao-link\">");
        }

        String strImg = null;
        String strDesc = null;
        String strTag = null;
        String downloadHtml = null;

        String packageUrl = "";
        //if国服
        if (pcGameBean != null) {
            strImg = "<em class=\"libao-img\"><img src=\"" + pcGameBean.getLogoPicUrl() + "\"onerror=\"this.src=\\'file:///android_asset/images/img_bg.png\\'\" alt=\"\" /></em>";
            strTag = "<div class=\"libao-det\"><h3>" + escapeJsText(pcGameBean.getGameName()) + "</h3>";
            strDesc = "<p>" + pcGameBean.getGameIntro() + "</p></div>";
        } else if (mobileGameBean != null) {
            //if手游
            strImg = "<em class=\"libao-img\"><img src=\"" + mobileGameBean.getPic() + "\" onerror=\"this.src=\\'file:///android_asset/images/img_bg.png\\'\" alt=\"\" /></em>";
            strTag = "<div class=\"libao-det\"><h3>" + escapeJsText(mobileGameBean.getGameName()) + "</h3>";
            strDesc = "<p>" + mobileGameBean.getIntroduce() + "</p></div>";
            packageUrl = mobileGameBean.getPackageUrl();
        } else {
            // No game info and no mobile data: the item is dropped, and initGalleryHtml counts it
            // out.
            return "";
        }

        if (needDownload) {
            // The download button appears only for a mobile game that is not installed and has a
            // package URL. The description then shows size and download count, with an empty count
            // shown as 0.
            if (!isInstalled && mobileGameBean != null && !TextUtils.isEmpty(packageUrl)) {
                strDesc = "<p>" + FileUtils.formatSize(Long.valueOf(mobileGameBean.getGameSize())) + " | " + (mobileGameBean.getDownloadCount().equals("") ? "0" : CommonUtils.formatCount(Integer.valueOf(mobileGameBean.getDownloadCount()))) + "次</p></div>";
                downloadHtml = "<div class=\"libao-a\"></div></div><div class=\"libao-lingqu\" style=\"background-color:#52ca8d;\" onclick=\"window.Comment.downloadGame(\\'" + packageUrl + "\\',\\'" + gameCode + "\\',\\'" + escapeJsArg(gameName) + "\\',\\'" + iconUrl + "\\',\\'" + mobileGameBean.getPackageName() + "\\',\\'" + mobileGameBean.getGameSize() + "\\',\\'" + index + "\\')\" >免费下载</div>";
                Log.i("NewsDetailBaseActivity", "免费下载 mIconUrl is " + iconUrl);
                // Bottom bar mode 2 for a download, or 0 when the game is already subscribed.
                advButtonType = isSub ? 0 : 2;
            } else {
                //if攻略
                if (gameAboutMap.get(gameCode) != null && gameAboutMap.get(gameCode).getStrategy() != null) {
                    String escapedName = "";
                    if (mobileGameBean != null) {
                        escapedName = escapeJsText(mobileGameBean.getGameName());
                    } else if (pcGameBean != null) {
                        escapedName = escapeJsText(pcGameBean.getGameName());
                    }
                    downloadHtml = "<div class=\"libao-a\"></div></div><div class=\"libao-lingqu\" style=\"background-color:#ffb108;\" onclick=\"window.Comment.enterStrategy(\\'" + gameAboutMap.get(gameCode).getStrategy().getId() + "\\',\\'" + gameAboutMap.get(gameCode).getStrategy().getGameCode() + "\\',\\'" + escapeJsArg(gameAboutMap.get(gameCode).getStrategy().getName()) + "\\')\" >进入攻略</div>";
                    System.out.println("进入攻略进入攻略");
                    advButtonType = isSub ? 0 : 3;
                    // 直播、礼包图标
                    if (giftMap.get(gameCode) != null) {
                        if (gameAboutMap.get(gameCode).getLive() == 1 && giftMap.get(gameCode).size() > 0) {
                            strTag = "<div class=\"libao-det\"><h3>" + escapedName + " <img style=\"vertical-align:middle;width:20px;heigh:20px;\" src=\"file:///android_asset/images/ic_mark_gift.png\"/>  <img style=\"vertical-align:middle;width:20px;heigh:20px;\" src=\"file:///android_asset/images/ic_mark_live.png\"/></h3>";
                        } else if (gameAboutMap.get(gameCode).getLive() == 1 && giftMap.get(gameCode).size() <= 0) {
                            strTag = "<div class=\"libao-det\"><h3>" + escapedName + " <img style=\"vertical-align:middle;width:20px;heigh:20px;\" src=\"file:///android_asset/images/ic_mark_live.png\"/></h3>";
                        } else if (gameAboutMap.get(gameCode).getLive() != 1 && giftMap.get(gameCode).size() > 0) {
                            strTag = "<div class=\"libao-det\"><h3>" + escapedName + " <img style=\"vertical-align:middle;width:20px;heigh:20px;\" src=\"file:///android_asset/images/ic_mark_gift.png\"/></h3>";
                        } else {
                            strTag = "<div class=\"libao-det\"><h3>" + escapedName + "</h3>";
                        }
                    }
                }
                //if礼包
                else if (giftMap.get(gameCode) != null && giftMap.get(gameCode).size() > 0) {
                    //获取giftId,giftName
                    int mGiftSize = giftMap.get(gameCode).size();
                    // With one gift, its id, name and game name go to getGift; with several, 0 and
                    // empty strings are sent and only the count matters. Example: three gifts pass
                    // count 3, which getGift routes to the gift list.
                    int mGiftId = mGiftSize > 1 ? 0 : giftMap.get(gameCode).get(0).getGiftId();
                    String mGiftName = mGiftSize > 1 ? "" : giftMap.get(gameCode).get(0).getGiftName();
                    String mGameName = mGiftSize > 1 ? "" : escapeJsArg(giftMap.get(gameCode).get(0).getGameName());
                    // 1 when game info exists for this code, else 0; passed to getGift as the last
                    // argument.
                    String pcGame = pcGameBean != null ? "1" : "0";
                    downloadHtml = "<div  class=\"libao-a\"></div></div><div class=\"libao-lingqu\" style=\"background-color:#f06239;\" onclick=\"window.Comment.getGift(\\'" + giftMap.get(gameCode).size() + "\\',\\'" + mGameName + "\\',\\'" + gameCode + "\\',\\'" + mGiftId + "\\',\\'" + mGiftName + "\\',\\'" + pcGame + "\\')\" >领取礼包</div>";
                    System.out.println("领取礼包领取礼包");
                    advButtonType = isSub ? 0 : 4;
                } else if (pcGameBean != null) {
                    downloadHtml = "<div class=\"libao-a\"></div></div><div class=\"libao-lingqu\" style=\"background-color:#ffb108;\" onclick=\"window.Comment.enterGameDetail(\\'" + gameCode + "\\',\\'" + escapeJsArg(gameName) + "\\',2)\" >了解详情</div>";
                    // A download-style game with no download, strategy or gift button shows no
                    // item; the same holds at the next branch for mobile games.
                    return "";
                } else if (mobileGameBean != null) {
                    return "";
                }
            }
        } else {
            //订阅游戏
            if (!isSub && !TextUtils.isEmpty(gameCode)) {
                downloadHtml = "<div class=\"libao-a\"></div></div><div class=\"libao-lingqu\" style=\"background-color:#f06239;\" onclick=\"window.Comment.orderGame(\\'" + gameCode + "\\',\\'" + escapeJsArg(gameName) + "\\',\\'" + type + "\\',\\'" + iconUrl + "\\',\\'" + index + "\\')\" >订阅游戏</div>";
                System.out.println("订阅游戏订阅游戏");
                advButtonType = 1;
            } else {
                downloadHtml = isSub ? "<div class=\"libao-a\"></div></div><div class=\"libao-lingqu\" style=\"background-color:#bac1cc;\">已订阅</div>" : "";
                advButtonType = 0;
            }
        }
        // strTag and strDesc are always set by this point; downloadHtml may be null, and
        // StringBuffer then appends the text null.
        sb.append(strImg).append(strTag).append(strDesc).append(downloadHtml).append("</li></ul></figure>");
        return sb.toString();
    }

    /**
     * Escapes a value for an onclick argument that passes through two JavaScript string levels.
     * Example: O'Neil becomes O\\\'Neil in the payload, O\'Neil after the outer literal, and
     * O'Neil inside the handler. Double quotes become &quot; so they cannot close the onclick
     * attribute. A null value becomes the text null.
     */
    private static String escapeJsArg(String value) {
        return String.valueOf(value).replace("\\", "\\\\\\\\").replace("'", "\\\\\\'").replace("\"", "&quot;");
    }

    /**
     * One level of escaping for text shown in the page: after the outer literal is parsed the
     * original text is restored. A null value becomes the text null.
     */
    private static String escapeJsText(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * A count of exactly 1 opens the gift detail with the parsed gift id; any other count opens
     * the list for the game, which needs a numeric gameCode. Non-numeric ids or codes throw
     * NumberFormatException.
     */
    @JavascriptInterface
    public void getGift(String giftCount, String gameName, String gameCode, String giftId, String giftName, String pcGameFlag) {
        Log.d("NewsDetailBaseActivity", "这是js里面的getGift --giftCount---" + giftCount + ", gameName = " + gameName + ", gameCode = " + gameCode + ", giftId = " + giftId + ", giftName= " + giftName);
        Intent intent = new Intent();
        if (giftCount.equals("1")) {
            intent.setClass(context, GiftDetailActivity.class);
            intent.putExtra("gift_id", Integer.valueOf(giftId));
            intent.putExtra("gift_name", giftName);
        } else {
            intent.setClass(context, GiftListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", gameName);
            bundle.putLong("GIFT_GAME_CODE", Long.valueOf(gameCode));
            bundle.putInt("GIFT_TYPE", 3);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Subscribes to the game through subscribeManager, logs an analytics event and rebuilds the
     * ads so the button and bottom bar reflect the new state. gameCode and gameType must be
     * numeric.
     */
    @JavascriptInterface
    public void orderGame(String gameCode, String gameName, String gameType, String iconPath, String index) {
        Log.d("NewsDetailBaseActivity", "这是js里面的orderGame --gameCode = " + gameCode + ", gameName = " + gameName + ", gameType = " + gameType + ", iconPath= " + iconPath);
        SubscribeBean bean = new SubscribeBean();
        bean.setCode(Long.parseLong(gameCode));
        bean.setName(gameName);
        bean.setType(Integer.valueOf(gameType));
        subscribeManager.subscribe(this, bean);
        AnalyticsUtils.onEventWithValue("详情页新闻订阅", "具体标题", gameName);
        initGalleryHtml();
    }

    /**
     * Opens the strategy only when an id was sent; a non-numeric id throws NumberFormatException.
     */
    @JavascriptInterface
    public void enterStrategy(String strategyId, String gameCode, String gameName) {
        Log.d("NewsDetailBaseActivity", "这是js里面的enterStrategy --strategyId---" + strategyId + ", gameCode = " + gameCode + ", gameName = " + gameName);
        if (!TextUtils.isEmpty(strategyId)) {
            Intent intent = new Intent(context, StrategyDetailActivity.class);
            intent.putExtra("request_id", Integer.valueOf(strategyId));
            startActivity(intent);
        }
    }

    /**
     * Type 1 opens the mobile game detail with a long code; any other type opens the game detail
     * with an int code, so a code beyond int range throws there.
     */
    @JavascriptInterface
    public void enterGameDetail(String gameCode, String gameName, String type) {
        Log.d("NewsDetailBaseActivity", "这是js里面的enterGameDetail --gameCode---" + gameCode + ", gameName = " + gameName + ", type = " + type);
        if (!TextUtils.isEmpty(gameCode)) {
            Intent intent;
            if ("1".equals(type)) {
                intent = new Intent(context, ShouYouGameDetailActivity.class);
                intent.putExtra("gamecode", Long.parseLong(gameCode));
            } else {
                intent = new Intent(context, NewGameDetailActivity.class);
                intent.putExtra("NEW_GAME_DETAIL_INTENT", Integer.parseInt(gameCode));
                intent.putExtra("NEW_GAME_GAME_NAME", gameName);
            }
            startActivity(intent);
        }
    }

    /**
     * The download is started on the handler's thread. Code and size are parsed there, so
     * non-numeric values throw on that thread, not on the bridge thread.
     */
    @JavascriptInterface
    public void downloadGame(final String downPath, final String gameCode, final String gameName, final String iconUrl, final String packagename, final String appSize, String index) {
        Log.d("NewsDetailBaseActivity", "这是js里面的downloadGame --downPath---" + downPath + ", gameName = " + gameName + ", iconUrl = " + iconUrl + ", packagename = " + packagename + ", appSize = " + appSize + "gameCode is " + gameCode);

        handler.post(new Runnable() {
            @Override
            public void run() {
                AppBean bean = new AppBean();
                bean.setGameCode(Long.parseLong(gameCode));
                bean.setGameName(gameName);
                bean.setPic(iconUrl);
                bean.setPackageName(packagename);
                bean.setPackageUrl(downPath);
                bean.setSize(Long.parseLong(appSize));
                bean.setDownloadPostion("详情页新闻游戏下载");
                AppDownloadHandler.getInstance().onDownloadClick(bean);

            }
        });
    }

    //------------------
    private class MobileGameCallback implements DataCallback<HashMap<String, MobileGameBean>> {
        /**
         * Replaces mobileGameMap on a non-empty result and rebuilds the ads whether the request
         * succeeds or fails; cached data is ignored.
         */
        @Override
        public void onSuccess(@Nullable List<HashMap<String, MobileGameBean>> result) {
            if (result != null && result.size() > 0) {
                System.out.println("有手游相关数据哦");
                mobileGameMap = result.get(0);
            }
            for (Map.Entry<String, MobileGameBean> entry : mobileGameMap.entrySet()) {
                System.out.println("手游数据Key = " + entry.getKey());
            }
            initGalleryHtml();
        }

        @Override
        public void onFail(int errcode, String errDesc) {
            initGalleryHtml();
        }

        @Override
        public void onCache(long lastUpTime, List<HashMap<String, MobileGameBean>> caches) {

        }
    }

    private class GiftCallback implements DataCallback<HashMap<String, List<GiftModel>>> {
        /**
         * Replaces giftMap on a non-empty result and rebuilds; a failure or cached result leaves
         * giftMap unchanged and triggers no rebuild.
         */
        @Override
        public void onSuccess(@Nullable List<HashMap<String, List<GiftModel>>> result) {
            if (result != null && result.size() > 0) {
                System.out.println("有礼包数据哦");
                giftMap = result.get(0);
                for (Map.Entry<String, List<GiftModel>> entry : giftMap.entrySet()) {
                    System.out.println("礼包Key = " + entry.getKey() + ", Value = " + entry.getValue().toString());
                }
            }
            initGalleryHtml();
        }

        @Override
        public void onFail(int errcode, String errDesc) {

        }

        @Override
        public void onCache(long lastUpTime, List<HashMap<String, List<GiftModel>>> caches) {

        }
    }

    private class GameAboutCallback implements DataCallback<HashMap<String, GameAboutBean>> {

        /**
         * Replaces gameAboutMap on a non-empty result and rebuilds; a failure or cached result
         * triggers no rebuild.
         */
        @Override
        public void onSuccess(@Nullable List<HashMap<String, GameAboutBean>> result) {
            if (result != null && result.size() > 0) {
                System.out.println("有端游相关数据哦");
                gameAboutMap = result.get(0);
                for (Map.Entry<String, GameAboutBean> entry : gameAboutMap.entrySet()) {
                    System.out.println("端游数据Key = " + entry.getKey() + ", Value = " + entry.getValue().toString());
                }
            }
            initGalleryHtml();
        }

        @Override
        public void onFail(int errcode, String errDesc) {

        }

        @Override
        public void onCache(long lastUpTime, List<HashMap<String, GameAboutBean>> caches) {

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the three ad requests so their callbacks stop, then drops posted runnables so
        // none of them touches the WebView after destroy.
        super.onDestroy();
        galleryAdvPresenter.cancel();
        giftPresenter.cancel();
        mobileGamePresenter.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // 如果是通过push打开的，需要自己重启Guide
        if ("PUSH_TYPE".equals(getIntent().getStringExtra("PUSH_TYPE"))) {
            // An article opened from a push notification goes back through the guide screen
            // instead of the normal back stack.
            PushHelper.restartToGuide(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Modes 1 to 4 all show the same orange subscribe bar, whose click subscribes through
     * subscribeGame; 0 shows a black subscribed bar with no click; -1 hides the bar; other values
     * change nothing.
     */
    private void updateBottomState(int advTye, final String gameCode) {
        Log.d("NewsDetailBaseActivity", "gameCode = " + gameCode + ", type = " + advTye);
        // 0 已订阅，1 订阅游戏，2 免费下载，3 进入攻略，4 领取礼包
        switch (advTye) {
            case -1:
                // 非订阅流程都不显示底部状态栏
                relativeBottomState.setVisibility(View.GONE);
                break;
            case 0:
                relativeBottomState.setVisibility(View.VISIBLE);
                relativeBottomState.setBackgroundResource(R.color.news_detail_bottom_black);
                tvState.setText("已订阅");
                relativeBottomState.setOnClickListener(null);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                relativeBottomState.setVisibility(View.VISIBLE);
                relativeBottomState.setBackgroundResource(R.color.news_detail_bottom_orange);
                tvState.setText("订阅游戏");
                relativeBottomState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsUtils.onEvent("详情页新闻游戏订阅");
                        subscribeGame(gameCode);
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * Resolves name, type and icon with the same precedence as createAdvItemHtml: game info gives
     * type 2, mobile data type 1, and neither gives empty strings. It then subscribes through
     * orderGame, which also rebuilds the ads.
     */
    private void subscribeGame(String gameCode) {
        String gameName = "";
        String type = "";
        String iconPath = "";
        PcGameBean pcGameBean = null;
        if (gameAboutMap.get(gameCode) != null && gameAboutMap.get(gameCode).getPopgame() != null) {
            pcGameBean = gameAboutMap.get(gameCode).getPopgame();
        }
        MobileGameBean mobileGameBean = null;
        if (mobileGameMap.get(gameCode) != null) {
            mobileGameBean = mobileGameMap.get(gameCode);
        }
        if (pcGameBean != null) {
            gameName = pcGameBean.getGameName();
            iconPath = pcGameBean.getLogoPicUrl();
            type = "2";
        } else if (mobileGameBean != null) {
            gameName = mobileGameBean.getGameName();
            iconPath = mobileGameBean.getPic();
            type = "1";
        }
        orderGame(gameCode, gameName, type, iconPath, "");
    }
}

/*
 * Fills a CarouselView with pages built from a mixed list of items, and sends taps on those pages
 * to analytics, in-app screens, downloads or a system intent. The carousel asks
 * CarouselViewListener for each page, and that listener calls viewForPosition. createView then
 * branches on the runtime type of the item at that index and calls one create method. Each create
 * method inflates a holder and fills it. For clickable kinds it also attaches a small listener
 * class, and that class calls back into the matching on...Click method here. The key_syou
 * preference is read while building ad pages and again on ad and GoodYe clicks, to choose badge
 * images and analytics event names.
 */
package com.telnovel.game.ui.customview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.StrategyIntents;
import com.telnovel.game.mvp.model.ADBean;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.model.StrategyFocusImg;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.model.goodye.GoodYe;
import com.telnovel.game.mvp.model.goodye.GoodYeCustomInfo;
import com.telnovel.game.ui.activity.DiscoveryVideoActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.adapter.holder.CarouselDailyRecmdHolder;
import com.telnovel.game.ui.adapter.holder.CarouselHomeImgHolder;
import com.telnovel.game.ui.adapter.holder.CarouselImgHolder;
import com.telnovel.game.ui.adapter.holder.CarouselVideoHolder;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class CarouselController {

    private CarouselView carousel;
    private Activity activity;
    /**
     * Raw list stored by setItems. It may mix String image URLs, MobileGameBean, ADBean, GoodYe,
     * Video and StrategyFocusImg, and null means zero pages.
     */
    private List<Object> items;
    /**
     * Created during field initialisation, before the constructor body runs, so it already exists
     * when setup registers it. release clears this reference.
     */
    private ViewListener listener = CarouselViewListener.create(this);

    public CarouselController(Activity activity, CarouselView carouselView) {
        this.activity = activity;
        this.carousel = carouselView;

        // setup registers the listener with a page count of zero, so the carousel requests no page
        // until setItems supplies items.
        setup();
    }

    // call by CarouselViewListener's ViewListener to get view by position
    View viewForPosition(int position) {
        return createView(position);
    }

    private void setup() {
        carousel.setPageCount(0);
        carousel.setViewListener(listener);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        this.items = items;
        // The page count follows the list size, or 0 for null. For example, a list of 3 items
        // gives the carousel positions 0 to 2 to request through viewForPosition.
        carousel.setPageCount(this.items == null ? 0 : this.items.size());
    }

    private View createView(int position) {
        // The indicator margins (10 dp horizontal, 8 dp vertical) and bottom-right gravity are
        // reapplied every time a page is built.
        carousel.setIndicatorMarginHorizontal(DimenUtils.dpToPx(10.0F));
        carousel.setIndicatorMarginVertical(DimenUtils.dpToPx(8.0F));
        carousel.setIndicatorGravity(Gravity.BOTTOM | Gravity.RIGHT);
        /**
         * item类型有: 图片地址，游戏(每日推荐)，广告，优也广告，视频，攻略图
         */
        Object item = items.get(position);

        View view;
        // Branches are checked in this order. Any other type, or a null element (instanceof is
        // false for null), reaches the final IllegalArgumentException.
        if (item instanceof String) {
            view = createImageView((String) item);
        } else if (item instanceof MobileGameBean) {
            view = createGameView((MobileGameBean) item);
        } else if (item instanceof ADBean) {
            view = createAdView((ADBean) item, position);
        } else if (item instanceof GoodYe) {
            GoodYeCustomInfo customInfo = ((GoodYe) item).getCustom();
            // createGoodYeView and its click handler read the title, image and redirect URL from
            // the custom info, so a missing one is rejected here.
            if (customInfo == null) {
                throw new IllegalArgumentException("GoodYeCustomInfo can not be null");
            }
            view = createGoodYeView((GoodYe) item, position);
        } else if (item instanceof Video) {
            view = createVideoView((Video) item);
        } else if (item instanceof StrategyFocusImg) {
            view = createStrategyView(position, (StrategyFocusImg) item);
        } else {
            throw new IllegalArgumentException("No support carousel data:" + item);
        }
        return view;
    }

    private View createImageView(String imgUrl) {
        CarouselImgHolder carouselImgHolder = new CarouselImgHolder(activity.getLayoutInflater(), null);
        ImageUtils.display(activity, carouselImgHolder.getCarouselImg(),
                ImageUtils.resizeUrl(imgUrl), R.mipmap.def_carousel);
        View root = carouselImgHolder.getView();
        return root;
    }

    private View createGameView(MobileGameBean gameBean) {
        // This method attaches no click listener to game pages.
        CarouselDailyRecmdHolder carouselRecomHolder = new CarouselDailyRecmdHolder(activity.getLayoutInflater(), null);
        //轮播的标题、副标题、评分
        carouselRecomHolder.getCarouselName().setText(gameBean.getGameName());
        carouselRecomHolder.getCarouselDesc().setText(gameBean.getIntroduce());
        carouselRecomHolder.getCarouselStar().setRate(gameBean.getGameScore());
        //轮播图
        ImageUtils.display(activity, carouselRecomHolder.getCarouselImg(), ImageUtils.resizeUrl(gameBean.getDayBestPic()), R.mipmap.def_carousel);

        View root = carouselRecomHolder.getView();
        return root;
    }

    private View createAdView(ADBean ad, int position) {
        CarouselHomeImgHolder carouselHomeImgHolder = new CarouselHomeImgHolder(activity.getLayoutInflater(), null);
        // Only the first DataBean is used. With null or empty data, the holder's view is returned
        // unfilled and without a click listener.
        if (ad.getData() != null && ad.getData().size() > 0) {
            final ADBean.DataBean dataBean = ad.getData().get(0);
            //轮播图
            ImageUtils.display(activity, carouselHomeImgHolder.getCarouselImg(), ImageUtils.resizeUrl(dataBean.getPicUrl()), R.mipmap.def_carousel);
            // A non-empty ad name shows the bottom caption; an empty or null name hides the whole
            // bottom layout.
            if (!TextUtils.isEmpty(dataBean.getAdName())) {
                carouselHomeImgHolder.getCarouselBottomLayout().setVisibility(View.VISIBLE);
                //轮播的底部文字部分
                carouselHomeImgHolder.getCarouselText().setText(dataBean.getAdName());
                // key_syou defaults to false. When it is set the badge is green, otherwise yellow,
                // and onAdClick reads the same flag to choose its event names.
                boolean shouyouSwitch = PreferenceUtils.getAppPreferences().getBoolean("key_syou", false);
                if (shouyouSwitch) {
                    carouselHomeImgHolder.getCarouselTextleftImg().setImageDrawable(activity.getResources().getDrawable(R.mipmap.banner_green));
                } else {
                    carouselHomeImgHolder.getCarouselTextleftImg().setImageDrawable(activity.getResources().getDrawable(R.mipmap.banner_yellow));
                }
            } else {
                carouselHomeImgHolder.getCarouselBottomLayout().setVisibility(View.GONE);
            }

            // The listener captures this position and dataBean now, so a later click reports the
            // values this page was built with.
            View.OnClickListener outClickListener = AdClickListener.create(this, position, dataBean);

            carouselHomeImgHolder.getView().setOnClickListener(outClickListener);
        }
        View root = carouselHomeImgHolder.getView();
        return root;
    }

    /**
     * Logs three analytics events whose names depend on key_syou, each with the ad name as the
     * value. The first name has the position appended as digits, so position 2 ends in "2". It
     * then acts on the ad's action type.
     */
    void onAdClick(int position, ADBean.DataBean dataBean, View v) {
        boolean shouyouSwitch = PreferenceUtils.getAppPreferences().getBoolean("key_syou", false);
        if (!shouyouSwitch) {
            AnalyticsUtils.onEventWithValue("2级端游首页轮播图" + position, "具体标题", dataBean.getAdName());
            AnalyticsUtils.onEventWithValue("内容点击端游新闻", "具体标题", dataBean.getAdName());
            AnalyticsUtils.onEventWithValue("广告端游首页轮播图", "具体标题", dataBean.getAdName());
        } else {
            AnalyticsUtils.onEventWithValue("2级手游首页轮播图" + position, "具体标题", dataBean.getAdName());
            AnalyticsUtils.onEventWithValue("内容点击手游新闻", "具体标题", dataBean.getAdName());
            AnalyticsUtils.onEventWithValue("广告手游首页轮播图", "具体标题", dataBean.getAdName());
        }
        //1：打开webview页面；2：下载指定的安装包；4：打开外部浏览器
        int actionType = dataBean.getActionType();
        String androidUrl = dataBean.getAndroidUrl();
        String goTitle = dataBean.getAdName();
        // Type 1 opens the URL in WebViewActivity with the ad name as title. Type 2 downloads it
        // as an app package. Type 4 hands it to ACTION_VIEW. Any other type does nothing beyond
        // the analytics already sent.
        switch (actionType) {
            case 1:
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url_address", androidUrl);
                intent.putExtra("title", goTitle);
                intent.putExtra("url_domain", ".gamebox.example");
                activity.startActivity(intent);
                break;
            case 2:
                //下载
                String picUrl = dataBean.getPicUrl();
                String name = dataBean.getAndroidPackage();
                String gameName = dataBean.getAppName();
                // A null app name falls back to a fixed default, so the download request always
                // carries a game name.
                if (gameName == null) {
                    gameName = "GameBox";
                }
                AppBean apkBean = new AppBean();
                apkBean.setPackageName(name);
                apkBean.setPackageUrl(androidUrl);
                apkBean.setPic(picUrl);
                apkBean.setGameName(gameName);
                // The AppBean hands the package name, download URL, picture and name to the shared
                // download manager instance.
                AppDownloadManager.getInstance().startDownload(apkBean);
                break;
            case 4:
                // The system chooses which app handles the parsed URL.
                Intent intentAd = new Intent(Intent.ACTION_VIEW, Uri.parse(androidUrl));
                activity.startActivity(intentAd);
                break;
        }
    }

    private View createGoodYeView(final GoodYe bean, final int position) {
        final GoodYeCustomInfo customInfo = bean.getCustom();
        CarouselImgHolder carouselImgHolder = new CarouselImgHolder(activity.getLayoutInflater(), null);

        // GoodYe pages always show the ad label. The caption appears only when the ad title is
        // non-empty, and the image is stretched with FIT_XY.
        carouselImgHolder.getCarouselAd().setVisibility(View.VISIBLE);//优也广告标签

        if (!TextUtils.isEmpty(customInfo.getAd_title())) {
            carouselImgHolder.getCarouselText().setVisibility(View.VISIBLE);
            carouselImgHolder.getCarouselText().setText(customInfo.getAd_title());
        } else {
            carouselImgHolder.getCarouselText().setVisibility(View.GONE);
        }
        carouselImgHolder.getCarouselImg().setScaleType(ImageView.ScaleType.FIT_XY);
        // The sc URL is requested on every build of this page, so it is sent again whenever the
        // carousel asks for the page again. onGoodYeClick sends the cc URL the same way on a tap.
        AnalyticsUtils.httpGet(XGPushManager.getApplicationContext(), bean.getSc());
        ImageUtils.display(activity, carouselImgHolder.getCarouselImg(), ImageUtils.resizeUrl(customInfo.getAd_url()), R.mipmap.def_carousel);

        // Captures the bean, its already-checked custom info and the position for the click
        // handler.
        View.OnClickListener adListener = GoodYeClickListener.create(this, bean, customInfo, position);
        carouselImgHolder.getView().setOnClickListener(adListener);

        View root = carouselImgHolder.getView();
        return root;
    }

    void onGoodYeClick(final GoodYe bean, final GoodYeCustomInfo customInfo, int position, View v) {
        // The cc request is sent before the analytics events and before any navigation.
        AnalyticsUtils.httpGet(XGPushManager.getApplicationContext(), bean.getCc());
        boolean shouyouSwitch = PreferenceUtils.getAppPreferences().getBoolean("key_syou", false);
        if (!shouyouSwitch) {
            AnalyticsUtils.onEventWithValue("内容点击端游新闻", "具体标题", customInfo.getAd_title());
            // Unlike onAdClick, the position here is embedded in the middle of the event name
            // rather than appended at its end.
            AnalyticsUtils.onEventWithValue("端游首页轮播图第" + position + "位", "具体标题", customInfo.getAd_title());
            AnalyticsUtils.onEventWithValue("广告端游首页轮播图", "具体标题", customInfo.getAd_title());
        } else {
            AnalyticsUtils.onEventWithValue("内容点击手游新闻", "具体标题", customInfo.getAd_title());
            AnalyticsUtils.onEventWithValue("手游首页轮播图第" + position + "位", "具体标题", customInfo.getAd_title());
            AnalyticsUtils.onEventWithValue("广告手游首页轮播图", "具体标题", customInfo.getAd_title());
        }
        //打开对应详情
        if (customInfo.getRedirect_url() != null) {
            // URLs starting with the app's own scheme prefix go to ACTION_VIEW. Every other URL
            // opens in WebViewActivity with the ad title, and unlike onAdClick no url_domain extra
            // is set.
            if (customInfo.getRedirect_url().startsWith("app.gamebox:")) {
                //跳转应用内页面
                Uri uri = Uri.parse(customInfo.getRedirect_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                //跳转外链
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", customInfo.getAd_title());
                intent.putExtra("url_address", customInfo.getRedirect_url());
                activity.startActivity(intent);
            }
        }
    }

    private View createVideoView(Video video) {
        CarouselVideoHolder carouselVideo = new CarouselVideoHolder(activity.getLayoutInflater(), null);

        ImageUtils.display(activity, carouselVideo.getCarouselImg(),
                ImageUtils.resizeUrl(video.getBigPicUrl()), R.mipmap.def_carousel);
        carouselVideo.getCarouselName().setText(video.getName());

        // Video pages show the big picture and the name, and a tap opens playback for that Video.
        View.OnClickListener videoListener = VideoClickListener.create(this, video);
        carouselVideo.getView().setOnClickListener(videoListener);

        View root = carouselVideo.getView();
        return root;
    }

    void onVideoClick(Video video, View v) {
        // The analytics event is sent only when the host activity is a DiscoveryVideoActivity; the
        // playback screen opens in every case.
        if (activity instanceof DiscoveryVideoActivity) {
            AnalyticsUtils.onEvent("2级发现视频" + video.getTitle() + "轮播图");
        }

        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // The whole Video goes in as the VIDEO extra, so its class must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("VIDEO", video);
        activity.startActivity(intent);
    }

    private View createStrategyView(final int position, final StrategyFocusImg focusImg) {
        CarouselImgHolder carouselImgHolder = new CarouselImgHolder(activity.getLayoutInflater(), null);
        // The description caption is shown only when it is non-empty.
        if (!TextUtils.isEmpty(focusImg.getDescription())) {
            carouselImgHolder.getCarouselText().setVisibility(View.VISIBLE);
            carouselImgHolder.getCarouselText().setText(focusImg.getDescription());
        } else {
            carouselImgHolder.getCarouselText().setVisibility(View.GONE);
        }
        ImageUtils.display(activity, carouselImgHolder.getCarouselImg(),
                ImageUtils.resizeUrl(focusImg.getPicUrl()), R.mipmap.def_carousel);

        View.OnClickListener adListener = StrategyClickListener.create(this, position, focusImg);
        carouselImgHolder.getView().setOnClickListener(adListener);

        View root = carouselImgHolder.getView();
        return root;
    }

    void onStrategyClick(int position, StrategyFocusImg focusImg, View v) {
        // The event name has the position appended, and the value is the focus image's game name.
        AnalyticsUtils.onEventWithValue("详情页攻略详情页轮播图" + position, "具体游戏",
                focusImg.getGameName());

        Intent intent = StrategyIntents.createFocusImgIntent(activity, focusImg);
        // createFocusImgIntent may return null, and then the tap only logs the analytics event.
        if (intent != null) activity.startActivity(intent);
    }

    /**
     * Pauses and stops auto-scroll, then drops the carousel, listener and activity references. Any
     * later page build or click that reaches those fields would dereference null.
     */
    public void release() {
        carousel.pauseCarousel();
        carousel.stopCarousel();
        carousel = null;
        listener = null;
        activity = null;
    }

}

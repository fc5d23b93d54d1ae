/*
 * Shows one game collection. The collection id and title are read from the launching intent, and
 * the detail is requested with this activity as the callback. On success, the related games' codes
 * are joined and used in a second request for download info, which is merged into the games before
 * the header image and game list are shown. If that second request fails, the collection is still
 * shown without the extra info. A failed first request shows the error screen, and its retry click
 * requests the same id again.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.CollectionDetailBean;
import com.telnovel.game.mvp.presenter.CollectionDetailPresenter;
import com.telnovel.game.mvp.presenter.DownloadInfoPresenter;
import com.telnovel.game.ui.adapter.CollectionDetailAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

public class CollectionDetailActivity extends ScrollActivity implements DataCallback<CollectionDetailBean>{
    /**
     * Header image filled with the collection thumbnail; it is assigned by the matching ViewBinder
     * when the view is bound.
     */
    @Bind(R.id.collection_detail_img)ImageView mCollectionDetailImg;
    private String title;
    private int collectionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collectiondetail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // -1 marks a missing id; with no id, no request is made and the content view is shown with
        // nothing loaded.
        collectionId = getIntent().getIntExtra("collectionId",-1);
        super.onCreate(savedInstanceState);
        if(collectionId!=-1){
            loadCollection(false,collectionId);
        }else{
            showContent();
        }
    }

    /**
     * 加载数据
     * @param isCache  是否缓存
     * @param collectionID  专题 ID
     */
    private void loadCollection(boolean isCache,int collectionID) {
        // A new presenter is made per load, and results come back through this activity's
        // onSuccess, onCache or onFail; every caller here passes false for isCache.
        CollectionDetailPresenter collectionDetailPresenter = new CollectionDetailPresenter();
        collectionDetailPresenter.loadCollectionDetail(this,isCache,collectionID);
    }

    @Override
    protected BaseAdapter createAdapter() {
        CollectionDetailAdapter adapter = new CollectionDetailAdapter(this);
        adapter.setOnItemtClickListener(this::onRelatedGameClick);
        return adapter;
    }

    /**
     * 点击相关游戏，打开游戏详情
     */
    void onRelatedGameClick(int pos,View view,Object data){
        // The adapter hands each row's bound object as data, so the cast holds only while the
        // adapter is filled with RelatedGamesBean items, as showCollection does.
        CollectionDetailBean.RelatedGamesBean bean = (CollectionDetailBean.RelatedGamesBean) data;
        Intent intent = new Intent(this,ShouYouGameDetailActivity.class);
        intent.putExtra("gamecode",bean.getGameCode());
        AnalyticsUtils.onEvent("详情页专题详情页点击");
        AnalyticsUtils.onEvent("2级手游专题"+bean.getGameName()+"内容");
        startActivity(intent);
    }

    @Override
    public boolean getRefreshEnabled() {
        // Refresh and load-more are both off because the whole collection arrives in one request.
        return false;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Nullable
    @Override
    public void onSuccess(List<CollectionDetailBean> data) {
        DownloadInfoPresenter downloadInfoPresenter = new DownloadInfoPresenter();
        // Only the first bean in the result is used; joinGameCodes gives null when there are no
        // related games, and TextUtils.isEmpty treats that like an empty string.
        String gamecodes = joinGameCodes(data.get(0).getRelatedGames());


        if (!TextUtils.isEmpty(gamecodes)) {
            // The substring drops the final comma, so codes a and b go out as "a,b" rather than
            // "a,b,".
            downloadInfoPresenter.loadDownloadInfo(gamecodes.substring(0,gamecodes.length() - 1), new DataCallback<CollectionDetailBean.DownloadInfoByGamecodesBean>() {
                @Nullable
                @Override
                public void onSuccess(List<CollectionDetailBean.DownloadInfoByGamecodesBean> infos) {
                    // The merged list replaces the original only when it is non-null and
                    // non-empty; otherwise the games keep their data without download info.
                    List<CollectionDetailBean.RelatedGamesBean> relatedGameBeans = DownurlParser.bindDownloadInfos(infos, data.get(0).getRelatedGames());
                    if (relatedGameBeans != null && relatedGameBeans.size() > 0) {
                        data.get(0).setRelatedGames(relatedGameBeans);
                    }

                    showCollection(data);
                }

                @Override
                public void onCache(long timestamp, List<CollectionDetailBean.DownloadInfoByGamecodesBean> infos) {

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failed download-info request still shows the collection, just without the
                    // merged info.
                    showCollection(data);
                }
            });
        } else {
            showCollection(data);
        }


    }

    /**
     * Cached results are ignored; only fresh data from onSuccess is displayed.
     */
    @Override
    public void onCache(long timestamp, List<CollectionDetailBean> data) {

    }

    @Override
    public void onFail(int errCode, String errMsg) {
        // The error view's retry is handled in onErrorClick below.
        handleLoadStatus(errCode);
    }

    private void showCollection(List<CollectionDetailBean> data){
        // The thumbnail URL is resized first, and def_carousel is shown until it loads or if it
        // fails.
        ImageUtils.display(this,mCollectionDetailImg, ImageUtils.resizeUrl(data.get(0).getThumb()),R.mipmap.def_carousel);
        List<CollectionDetailBean.RelatedGamesBean> relatedGames =data.get(0).getRelatedGames();
        // The list is filled only when there are related games and the adapter exists; otherwise
        // only the header image changes.
        if(relatedGames!=null&&relatedGames.size()!=0&&getAdapter()!=null){
            showEmpty();
            getAdapter().addAll(relatedGames);
        }
    }

    // Joins the game codes with a trailing comma after each one
    private String joinGameCodes(List<CollectionDetailBean.RelatedGamesBean> relatedGames) {
        if (relatedGames == null || relatedGames.size() == 0)
            return null;

        StringBuffer sb = new StringBuffer();
        for (CollectionDetailBean.RelatedGamesBean bean : relatedGames) {
            sb.append(bean.getGameCode()).append(",");
        }

        return sb.toString();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retry only makes sense with a real id, so a missing id leaves the error screen as it is.
        if(collectionId!=-1){
            loadCollection(false,collectionId);
        }
    }

    @Override
    public String statsPage() {
        return "专题详情页";
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("游戏专题");
        Window window = getWindow();
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
    }
}

/*
 * Fetches one news article through MainApi by one of four keys: a posted parameter body with an
 * id, a plain id, a slug or a code. Every loader passes false as the cache flag. The
 * DefaultCallback from createCallback maps the whole reply onto a single NewsItemBean.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 新闻详情
 */
public class NewsDetailPresenter extends CachedRequest {

    private MainApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(MainApi.class);
        cacheHandler = ApiClient.getConfig(MainApi.class);
    }

    public void loadDetailWithParams(DataCallback<NewsItemBean> callback, String id) {
        BodyParam params = new BodyParam();
        params.addParam("", 0);
        // Unlike the other loaders, this one sends a BodyParam along with the id through
        // updateNews.
        execute(apiService.updateNews(params, id), callback, false);
    }

    public void loadDetailById(DataCallback<NewsItemBean> callback, String id) {
        execute(apiService.getRestSearch(id), callback, false);
    }

    public void loadDetailBySlug(DataCallback<NewsItemBean> callback, String slug) {
        execute(apiService.getStrategyNewsDetail(slug), callback, false);
    }

    public void loadDetailByCode(DataCallback<NewsItemBean> callback, String code) {
        execute(apiService.getPopgameNewsDetail(code), callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<NewsItemBean>(call, callback, cacheHandler) {
            @Override
            protected List<NewsItemBean> parseList(String json) {
                List<NewsItemBean> beans = new ArrayList<>();
                // The entire body is parsed as one bean. The returned list therefore always has
                // exactly one element, whatever Gson returns for it.
                NewsItemBean detail = GsonUtils.fromJson(json, NewsItemBean.class);
                beans.add(detail);
                return beans;
            }
        };
    }
}

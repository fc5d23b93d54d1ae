/*
 * Loads one page of subscribed news for a passport and parses it into a list of NewsItemBean.
 * loadNews builds a BodyParam with paging values, passes it together with the passport and page to
 * subscribePassportNews, and hands the call to execute. The DefaultCallback from createCallback
 * reads the response body as a JSON array.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;
import static com.telnovel.game.util.ListUtils.newList;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewsPresenter extends CachedRequest<NewsItemBean> {
    private MainApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        requestHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadNews(int page, DataCallback<NewsItemBean> callback, boolean reimportant,String passport){
        BodyParam bodyParam=new BodyParam();
        // The page number is sent twice: as the string "curPage" in the body (page 3 becomes "3")
        // and again as a direct argument on the call. The page size in the body is fixed at "20".
        bodyParam.addParam("curPage",page+"");
        bodyParam.addParam("pageSize","20");
        execute(api.subscribePassportNews(bodyParam,passport,page), callback, reimportant);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                        DataCallback<NewsItemBean> callback) {
        return new DefaultCallback<NewsItemBean>(call, callback, requestHelper) {
            @Override
            protected List<NewsItemBean> parseList(String responseStr) {
                // Each element of the JSON array becomes one NewsItemBean, in the order received.
                return newList(fromJson(responseStr, NewsItemBean[].class));
            }
        };
    }

}

/*
 * Loads pages of news items from several MainApi endpoints: a column feed, a strategy range, a
 * keyword search and a tag list. All of them share one DefaultCallback parser. Besides the items,
 * parsing records on this presenter whether more pages remain and the reported row count, which
 * callers read through hasMore and getRowCount after a reply. The newsFormat flag chooses which
 * array the parser reads, so it must be set before the reply is parsed.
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
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 新闻列表
 */
public class NewsListPresenter extends CachedRequest<NewsItemBean> {

    private MainApi apiService;
    private BaseApi cacheHandler;
    /**
     * When true the parser reads the "news" array; otherwise it reads "content".
     */
    private boolean newsFormat = false;
    /**
     * Starts true and is rewritten by each parsed reply.
     */
    private boolean hasMore = true;
    /**
     * Stays -1 until a reply is parsed. After that it holds the reply's "rowCount", or 0 when the
     * key is missing, because optInt falls back to 0.
     */
    private int rowCount = -1;


    @Override
    protected void initialize() {
        apiService = ApiClient.createService(MainApi.class);
        cacheHandler = ApiClient.getConfig(MainApi.class);
    }

    public void setNewsFormat(boolean newsFormat) {
        this.newsFormat = newsFormat;
    }

    public void loadNewsPage(int page, DataCallback<NewsItemBean> callback, boolean isLoadingCache, int value, long orderts) {
        int size = 20;
        loadNewsPageSized(page, size, callback, isLoadingCache, value, orderts);

    }

    /**
     * 请求新闻 pagesize
     */
    public void loadNewsPageSized(int page, int size, DataCallback<NewsItemBean> callback, boolean isLoadingCache, int value, long orderts) {
        BodyParam param = new BodyParam();
        param.addParam("page", page);
        param.addParam("size", size);
        param.addParam("orderts", orderts);
        // The page is sent twice, once inside the body and once as a separate argument to
        // postColumnNews, along with value.
        execute(apiService.postColumnNews(param, value, page), callback, isLoadingCache);
    }

    public void loadNewsRange(int page, int size, long orderts, DataCallback<NewsItemBean> callback, boolean isLoadingCache) {
        execute(apiService.getStrategyNews(page, size, 20, orderts), callback, isLoadingCache);
    }

    /**
     * 搜索新闻
     */
    public void loadNewsByKey(DataCallback<NewsItemBean> callback, String keyWord, int page, boolean isLoadingCache) {
        execute(apiService.searchNews(keyWord, page, 20), callback, isLoadingCache);
    }

    public void loadNewsByTag(DataCallback<NewsItemBean> callback, String type, int page, boolean isLoadingCache) {
        execute(apiService.getPopgameNews(type, 0, page), callback, isLoadingCache);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewsItemBean> callback) {
        return new DefaultCallback<NewsItemBean>(call, callback, cacheHandler) {
            @Override
            protected List<NewsItemBean> parseList(String json) {
                List<NewsItemBean> beans = null;
                JSONObject jsonObject = null;
                String result = "";
                try {
                    jsonObject = new JSONObject(json);
                    // Only an explicit "more" of 0 marks the end. A missing key leaves hasMore
                    // true.
                    if (jsonObject.has("more") && jsonObject.getInt("more") == 0)
                        setHasMore(false);
                    else setHasMore(true);
                    setRowCount(jsonObject.optInt("rowCount"));

                    // optJSONArray returns null when the chosen key is absent, so the toString
                    // call throws inside the try. The method then returns null, with hasMore and
                    // rowCount already updated.
                    if (newsFormat)
                        result = jsonObject.optJSONArray("news").toString();
                    else result = jsonObject.optJSONArray("content").toString();
                    beans = ListUtils.newList(GsonUtils.fromJson(result, NewsItemBean[].class));
                } catch (Exception e) {
                }
                return beans;
            }
        };
    }
}

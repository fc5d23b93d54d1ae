/*
 * Builds the game detail page as a single RecyclerView list. flattenData regroups a mixed list of
 * gifts, albums, videos, news and online games around the separately set detail bean into an
 * ordered list of rows. getItemType gives each row a view type, createItemHolder inflates a holder
 * for that type, and bindItem fills it. Each data kind has an even type, and the odd number one
 * below it marks the first row of a run, so the first demo or news row gets a section title
 * holder. setDetail, setListType and setCommentView must be called before the data is flattened,
 * and clicks are forwarded to a NewGameDetailListener that must be set first.
 */
package com.telnovel.game.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GameAboutBean;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.presenter.GameAboutRequest;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailAlbumHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailCommentHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailGuess;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailHeaderHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailIntroHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailNewsHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailNewsTitleHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailReviewHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailReviewTitleHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailShareHolder;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder.NewGameDetailVideoHolder;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewGameDetailAdapter extends TypeAdapter {

    /**
     * Receives every click on the page; the click handlers call it without a null check, so it
     * must be set through setListener before rows can be tapped.
     */
    private NewGameDetailListener listener;
    /**
     * Game detail used to build the header, intro and demo rows; if it is null when flattenData
     * runs, those rows are left out.
     */
    private NewGameBean.NewGameDetail detail;
    /**
     * Passed to NewOnlineGameList.setList when the guess row is built; if that yields a null list,
     * the row is dropped.
     */
    private int listType;
    /**
     * View placed into the comment row; each time that row binds, the view is moved out of any
     * earlier parent.
     */
    private CommentView commentView;
    /**
     * Subscriber count label of the most recently bound header row; updateSubscribe writes to it.
     */
    private TextView subscribeView;
    private Activity activity;

    public NewGameDetailAdapter(Context context) {
        super(context);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDetail(NewGameBean.NewGameDetail detail) {
        this.detail = detail;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setCommentView(CommentView commentView) {
        this.commentView = commentView;
    }

    /**
     * Consecutive rows of the same kind keep the even type, and the first row of a run gets the
     * odd type one below. For example, rows header, detail, demo, demo, news, news, news give 17,
     * 9, 1, 2, 7, 8, 8. Wrapper rows such as the album list appear once, so they always start a
     * run and get odd types.
     */
    @Override
    public int getItemType(int position) {
        int type;

        Object item = getItem(position);

        if (position == 0) {
            // 当前是第一个, 没有上一个, 取这一个类型的标题类型
            type = typeOf(item) - 1;
        } else {
            // 后面的都要比较当前类型与前一个类型
            Object preItem = getItem(position - 1);

            if (typeOf(item) == typeOf(preItem)) {
                // 与上一个类型相同，直接取这个类型
                type = typeOf(item);
            } else {
                // 与上一个类型不同，取这一个类型的标题类型
                type = typeOf(item) - 1;
            }
        }

        return type;
    }

    // 每种数据对应一个偶数类型, 减一即为其标题类型
    private int typeOf(Object item) {

        // The default of 18 is the same value as NewGameDetailBase, so any unmatched object is
        // typed as the header.
        int type = 18;

        // Each row bean maps to a distinct even number from 2 to 18; createItemHolder and bindItem
        // switch on these values and on their odd neighbours.
        if (item instanceof NewGameBean.NewGameDetail) {
            type = 10;
        } else if (item instanceof NewGameBean.NewGameDetailAlbumList) {
            type = 4;
        } else if (item instanceof NewGameBean.NewGameDetailBase) {
            type = 18;
        } else if (item instanceof NewGameBean.NewGameDetailVideoList) {
            type = 6;
        } else if (item instanceof NewGameBean.DemoListBean) {
            type = 2;
        } else if (item instanceof NewGameBean.NewGameNewsBean) {
            type = 8;
        } else if (item instanceof NewGameBean.NewGameShareBean) {
            type = 14;
        } else if (item instanceof NewGameBean.NewGameComment) {
            type = 16;
        } else if (item instanceof NewGameBean.NewOnlineGameList) {
            type = 12;
        }
        return type;
    }

    @Override
    protected List<Object> flattenData(List list) {

        boolean hasGift = false;
        List<Object> flats = null;

        // A null input yields a null row list rather than an empty one.
        if (null == list) {

            flats = null;

        } else {

            flats = new ArrayList<>();
            NewGameBean.NewGameDetailBase headerBean;

            List<NewGameBean.NewGameDetailGift> giftA = new ArrayList<>();
            List<NewGameBean.NewGameAlbum> albumA = new ArrayList<>();
            List<NewGameBean.NewGameVideo> videoA = new ArrayList<>();
            List<NewGameBean.NewGameNewsBean> newsA = new ArrayList<>();
            List<NewGameBean.GameListBean> onlineA = new ArrayList<>();

            // Sorts the input by class into five buckets; items of any other class are dropped.
            for (Object item : list) {
                if (item instanceof NewGameBean.NewGameDetailGift) {
                    giftA.add((NewGameBean.NewGameDetailGift) item);
                } else if (item instanceof NewGameBean.NewGameAlbum) {
                    albumA.add((NewGameBean.NewGameAlbum) item);
                } else if (item instanceof NewGameBean.NewGameVideo) {
                    videoA.add((NewGameBean.NewGameVideo) item);
                } else if (item instanceof NewGameBean.NewGameNewsBean) {
                    newsA.add((NewGameBean.NewGameNewsBean) item);
                } else if (item instanceof NewGameBean.GameListBean) {
                    onlineA.add((NewGameBean.GameListBean) item);
                }
            }

            String url = "";
            String name = "";

            // Only the first gift is used, and its name and URL go into the header bean. Without
            // gifts, both stay empty strings and hasGift stays false.
            if (giftA.size() > 0) {
                NewGameBean.NewGameDetailGift gift = giftA.get(0);
                hasGift = true;
                url = gift.getGiftUrl();
                name = gift.getGiftName();
            }

            // The header, intro and demo rows all depend on detail, so setDetail must run before
            // the data is flattened.
            if (null != detail) {
                headerBean = NewGameBean.getInstance().new NewGameDetailBase(detail, hasGift, name, url);
                flats.add(headerBean);
                flats.add(detail);
                for (NewGameBean.DemoListBean bean : detail.getDemoList()) {
                    flats.add(bean);
                }
            }

            // Albums and videos are each wrapped into one row that holds the whole list, so each
            // appears as a single grid section.
            if (albumA.size() > 0) {
                NewGameBean.NewGameDetailAlbumList albumT = NewGameBean.getInstance().new NewGameDetailAlbumList();
                albumT.setList(albumA);
                flats.add(albumT);
            }
            if (videoA.size() > 0) {

                NewGameBean.NewGameDetailVideoList videoT = NewGameBean.getInstance().new NewGameDetailVideoList();
                videoT.setList(videoA);
                flats.add(videoT);
            }

            // News items are added one by one, giving one row each; getItemType turns the first of
            // them into the titled row.
            if (newsA.size() > 0) {
                flats.addAll(newsA);
            }

            // setList receives listType along with the games, and the row is added only when the
            // resulting list is not null.
            if (onlineA.size() > 0) {
                NewGameBean.NewOnlineGameList onlineT = NewGameBean.getInstance().new NewOnlineGameList();
                onlineT.setList(listType, onlineA);
                if (null != onlineT.getList()) {
                    flats.add(onlineT);
                }
            }

            // The share and comment rows are appended even when no items matched, so a non-null
            // input always ends with these two rows.
            flats.add(NewGameBean.getInstance().new NewGameShareBean());

            NewGameBean.NewGameComment comment = NewGameBean.getInstance().new NewGameComment();
            // commentView is captured here, so it must be set before flattening, because
            // bindCommentHolder dereferences it.
            comment.setCommentView(commentView);
            flats.add(comment);
        }
        return flats;
    }

    /**
     * Wrapper rows bind the same way whether they are typed odd or even. Demo and news rows bind
     * through separate title holders for types 1 and 7, and types outside 1 to 18 bind nothing.
     */
    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, final Object t, int position) {

        switch (getItemType(position)) {
            case 17:
            case 18:
                bindHeaderHolder((NewGameDetailHeaderHolder) holder, (NewGameBean.NewGameDetailBase) t);
                break;

            case 9:
            case 10:
                bindIntroHolder((NewGameDetailIntroHolder) holder, (NewGameBean.NewGameDetail) t);
                break;

            case 3:
            case 4:
                bindAlbumHolder((NewGameDetailAlbumHolder) holder, (NewGameBean.NewGameDetailAlbumList) t);
                break;
            case 5:
            case 6:
                bindVideoHolder((NewGameDetailVideoHolder) holder, (NewGameBean.NewGameDetailVideoList) t);
                break;
            case 1:
                bindReviewTitleHolder((NewGameDetailReviewTitleHolder) holder, (NewGameBean.DemoListBean) t);
                break;
            case 2:
                bindReviewHolder((NewGameDetailReviewHolder) holder, (NewGameBean.DemoListBean) t);
                break;
            case 7:
                bindNewsTitleHolder((NewGameDetailNewsTitleHolder) holder, (NewGameBean.NewGameNewsBean) t);
                break;

            case 8:
                bindNewsHolder((NewGameDetailNewsHolder) holder, (NewGameBean.NewGameNewsBean) t);
                break;
            case 11:
            case 12:
                bindGuessHolder((NewGameDetailGuess) holder, (NewGameBean.NewOnlineGameList) t);
                break;
            case 15:
            case 16:
                bindCommentHolder((NewGameDetailCommentHolder) holder, (NewGameBean.NewGameComment) t);
                break;
            case 13:
            case 14:
                bindShareHolder((NewGameDetailShareHolder) holder);
                break;
        }
    }

    /**
     * Each type must inflate the holder class that bindItem casts to for that type. The pairs
     * 17/18, 9/10, 3/4, 5/6, 13/14, 11/12 and 15/16 share a holder, while 1, 2, 7 and 8 each get
     * their own. An unknown type returns null.
     */
    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int type) {

        BaseAdapter.BaseHolder holder = null;
        switch (type) {
            case 18:
            case 17:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailHeaderHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 10:
            case 9:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailIntroHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 4:
            case 3:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailAlbumHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 6:
            case 5:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailVideoHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 1:

                holder = NewGameDetailHolder.getInstance().new NewGameDetailReviewTitleHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 7:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailNewsTitleHolder(LayoutInflater.from(getContext2()), parent);
                break;

            case 2:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailReviewHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 8:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailNewsHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 14:
            case 13:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailShareHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 12:

            case 11:
                holder = NewGameDetailHolder.getInstance().new NewGameDetailGuess(LayoutInflater.from(getContext2()), parent);
                break;

            case 16:
            case 15:

                holder = NewGameDetailHolder.getInstance().new NewGameDetailCommentHolder(LayoutInflater.from(getContext2()), parent);
                break;

        }

        return holder;
    }

    /**
     * Wires all five share buttons to listener callbacks; only the Weibo callback receives the
     * clicked view.
     */
    private void bindShareHolder(final NewGameDetailShareHolder holder) {

        //微博分享
        holder.getShareWeibo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shareWeibo(v);
            }
        });

        //微信分享
        holder.getShareWechat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWechatShareClick();
            }
        });

        //朋友圈分享
        holder.getShareMoments().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQzoneShareClick();
            }
        });

        //QQ分享
        holder.getShareQq().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQqShareClick();
            }
        });

        //QQ空间分享
        holder.getShareQzone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTencentShareClick();
            }
        });

    }

    /**
     * Builds a fresh horizontal adapter over the online games on each bind, so the nested list
     * always shows the data of the row currently being bound.
     */
    private void bindGuessHolder(final NewGameDetailGuess holder, NewGameBean.NewOnlineGameList t) {
        final NewOnlineGameListAdapter adapter = new NewOnlineGameListAdapter(getContext2());
        LinearLayoutManager manager = new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false);
        adapter.setData(t.getList());
        holder.getRecyclerview().setAdapter(adapter);
        holder.getRecyclerview().setLayoutManager(manager);

        // Tapping a game opens another detail page for it and logs an analytics event.
        adapter.setOnItemClickListener(new NewOnlineGameListAdapter.OnGameListItemClickListener() {
            @Override
            public void onItemClick(View view, NewGameBean.GameListBean item) {

                startNextDetailActivity(item);

                AnalyticsUtils.onEvent("详情页端游游戏猜你喜欢"); // 统计
            }
        });

    }

    /**
     * Passes the game code and name as extras under the keys NEW_GAME_DETAIL_INTENT and
     * NEW_GAME_GAME_NAME.
     */
    private void startNextDetailActivity(NewGameBean.GameListBean item) {
        Intent intentTemp = new Intent(getContext2(), NewGameDetailActivity.class);
        intentTemp.putExtra("NEW_GAME_DETAIL_INTENT", item.getGameCode());
        intentTemp.putExtra("NEW_GAME_GAME_NAME", item.getGameName());

        getContext2().startActivity(intentTemp);

    }

    /**
     * A View can have only one parent, and addView throws if the child is still attached
     * elsewhere. The shared comment view is therefore detached from its previous container first.
     * The holder's container is also cleared, so it holds only this one view.
     */
    private void bindCommentHolder(NewGameDetailCommentHolder holder, NewGameBean.NewGameComment t) {

        holder.getComment().removeAllViews();
        if (t.getCommentView().getParent() instanceof ViewGroup) {
            ((ViewGroup) t.getCommentView().getParent()).removeView(t.getCommentView());
        }
        holder.getComment().addView(t.getCommentView());

    }

    /**
     * Fills the header from the wrapped detail. The star widget gets the level scaled by 20, so a
     * level of 4.5 gives a rate of 90.
     */
    private void bindHeaderHolder(NewGameDetailHeaderHolder holder, final NewGameBean.NewGameDetailBase t) {
        // The description and its divider are made visible only when there is text.
        if (!TextUtils.isEmpty(t.getDetail().getDescription())) {
            holder.getDescription().setVisibility(View.VISIBLE);
            holder.getLine().setVisibility(View.VISIBLE);
            holder.getDescription().setText(t.getDetail().getDescription());
        }

        holder.getName().setText(t.getDetail().getGameName());
        holder.getStar().setRate((int) (t.getDetail().getStarLevel() * 20.0F));
        // The gift block appears only when the giftAll feature flag is on and flattenData found a
        // gift; otherwise it is hidden.
        if (FeatureFlags.giftAll && t.isGift()) {
            holder.getGiftContent().setVisibility(View.VISIBLE);
            holder.getGiftName().setText(t.getGiftName());
            holder.getGiftContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGiftClick(t.getGiftName(), t.getGiftUrl());
                }
            });
        } else {
            holder.getGiftContent().setVisibility(View.GONE);
        }
        // Tags the detail with a stats position before it is handed to the subscribe widget.
        t.getDetail().setStatsPos("详情页端游游戏");
        holder.getSubscribe().setSubscribeModel(t.getDetail());
        // Keeps this header's count label so the public updateSubscribe can refresh it without a
        // rebind. updateSubscribe therefore needs a header row to have been bound first.
        subscribeView = holder.getSubcount();
        updateSubscribe(t.getDetail().getGameCode());
    }

    /**
     * Shows the count only when SubscribeManager reports the game as subscribed. The label becomes
     * visible at once, and its text is filled in when the asynchronous request returns: "订阅:"
     * followed by the count, or 0 on failure.
     */
    public void updateSubscribe(int gameCode) {
        if (SubscribeManager.getInstance().isSubscribed(gameCode)) {
            subscribeView.setVisibility(View.VISIBLE);
            loadSubscribeCount(gameCode, new SubscribeCountCallback() {
                @Override
                public void onSubscribeCount(int count) {
                    subscribeView.setText("订阅:" + count);
                }
            });
        } else {
            subscribeView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests game info for a single game code sent as a string, then reads the subscriber count
     * from the first map of the result, keyed by that same string. Cached results are ignored. A
     * missing entry leaves the callback uncalled, while a failure reports 0.
     */
    private void loadSubscribeCount(int gameCode, final SubscribeCountCallback callback) {
        List<String> gameCodeList = new ArrayList<>();
        gameCodeList.add(gameCode + "");
        new GameAboutRequest().loadGameAbout(new DataCallback<HashMap<String, GameAboutBean>>() {
            @Override
            public void onCache(long tag, List<HashMap<String, GameAboutBean>> obj) {

            }

            @Nullable
            @Override
            public void onSuccess(List<HashMap<String, GameAboutBean>> obj) {
                GameAboutBean aboutBean = obj.get(0).get(gameCode + "");
                if (null != callback && null != aboutBean) {
                    callback.onSubscribeCount(aboutBean.getGameSubCount());
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (null != callback) {
                    callback.onSubscribeCount(0);
                }
            }
        }, gameCodeList, false, 0, 0, 0, 0, 1, 0);
    }

    /**
     * Hands the loaded subscriber count back to updateSubscribe.
     */
    private interface SubscribeCountCallback {
        void onSubscribeCount(int count);
    }

    /**
     * Shows the albums in a two-column grid. The nested adapter gets a null bottom listener and an
     * invisible footer.
     */
    private void bindAlbumHolder(final NewGameDetailAlbumHolder holder, final NewGameBean.NewGameDetailAlbumList t) {

        // Tapping the album view calls onAlbumMoreClick.
        holder.getAlbum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumMoreClick();
            }
        });

        final NewGameAlbumAdapter adapter = new NewGameAlbumAdapter(getContext2());
        GridLayoutManager manager = new GridLayoutManager(getContext2(), 2);
        holder.getRecyclerview().setAdapter(adapter);
        holder.getRecyclerview().setLayoutManager(manager);

        // Item clicks are cast to NewGameAlbum before they reach the listener.
        adapter.setOnItemtClickListener((p, v, item) -> onAlbumItemClick(p, v, (NewGameBean.NewGameAlbum) item));
        adapter.addAll(t.getList());
        adapter.setOnBottomListener(null);
        adapter.setFooterState(FooterViewHolder.STATE_INVISIBLE);
    }

    void onAlbumItemClick(int position, View view, NewGameBean.NewGameAlbum item) {
        listener.onAlbumClick(item);
    }

    /**
     * Same setup as the album section but for videos: a two-column grid, with both the more click
     * and item clicks forwarded to the listener.
     */
    private void bindVideoHolder(final NewGameDetailVideoHolder holder, NewGameBean.NewGameDetailVideoList t) {
        holder.getVideo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoMoreClick();
            }
        });
        final NewGameVideoAdapter adapter = new NewGameVideoAdapter(getContext2());
        GridLayoutManager manager = new GridLayoutManager(getContext2(), 2);
        holder.getRecyclerview().setAdapter(adapter);
        holder.getRecyclerview().setLayoutManager(manager);
        adapter.setOnItemtClickListener((p, v, item) -> onVideoItemClick(p, v, (NewGameBean.NewGameVideo) item));
        adapter.addAll(t.getList());
        adapter.setOnBottomListener(null);
        adapter.setFooterState(FooterViewHolder.STATE_INVISIBLE);
    }

    void onVideoItemClick(int position, View view, NewGameBean.NewGameVideo item) {
        listener.onVideoClick(item);

    }

    /**
     * Fills the intro row. Frame, type, style and theme are read without null checks, while
     * developer, test info and SP info are optional.
     */
    private void bindIntroHolder(final NewGameDetailIntroHolder holder, final NewGameBean.NewGameDetail t) {
        holder.getFrame().setText(t.getFrame().getName());
        holder.getType().setText(t.getType().getName());
        holder.getDrawing().setText(t.getStyle().getName());
        holder.getTheme().setText(t.getTheme().getName());
        if (t.getDeveloper() != null) {
            holder.getDeveloper().setText(t.getDeveloper().getName());
        }

        // Each feature name is followed by two spaces, so features RPG and PVP become "RPG  PVP
        // ", with trailing spaces.
        String feature = "";
        for (NewGameBean.FeatureBean item : t.getFeature()) {
            feature += item.getName() + "  ";
        }
        holder.getFeature().setText(feature);

        // Expanding is one-way: the button and the short intro are hidden and the full intro is
        // shown, and nothing here collapses it again.
        holder.getMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getMore().setVisibility(View.GONE);
                holder.getInfo().setVisibility(View.GONE);
                holder.getInfoAll().setVisibility(View.VISIBLE);
                AnalyticsUtils.onEvent("详情页端游游戏查看全部简介");//统计
            }
        });

        // Only the first test entry is shown. Its time is a string of seconds that is converted to
        // milliseconds before formatting, so "60" becomes 60000 ms.
        if (t.getTestInfo() != null && t.getTestInfo().size() > 0) {
            NewGameBean.DetailTestInfo testInfo = t.getTestInfo().get(0);
            String text = CommonUtils.formatDate(Long.valueOf(testInfo.getTestTime()) * 1000L) + " ";
            text += testInfo.getTestName() + " ";
            text += testInfo.isNeedKey() ? "需要激活码" : "不需要激活码";
            holder.getTest().setText(text);
        }

        // Only the first SP entry is used, for both the label and the website link.
        if (t.getSpInfo() != null && t.getSpInfo().size() > 0) {
            holder.getSpinfo().setText(t.getSpInfo().get(0).getName());
            final NewGameBean.SpInfoBean bean = t.getSpInfo().get(0);
            holder.getWebsite().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSpInfoClick(bean.getGameUrl());

                }
            });
        }

        // Removes only the literal sequences <p>, </p> and &nbsp;, so any other markup stays in
        // the text. The same cleaned text feeds both the short and the full intro views.
        String introTemp = t.getIntro().replace("<p>", "");//过滤详情简介中的p标签
        introTemp = introTemp.replace("</p>", "");//过滤详情页简介中的p标签
        introTemp = introTemp.replace("&nbsp;", "");
        holder.getInfo().setText(introTemp);
        holder.getInfoAll().setText(introTemp);

    }

    /**
     * Binds demo rows after the first in a run: the title, an image resized to 100 with a
     * placeholder, and a click that hands the demo to the listener.
     */
    private void bindReviewHolder(NewGameDetailReviewHolder holder, final NewGameBean.DemoListBean t) {
        holder.getTitle().setText(t.getTitle());
        ImageUtils.display(context, holder.getIcon(), ImageUtils.resizeUrl(t.getImage(), 100), R.mipmap.def_img_newspic);

        holder.getContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDemoClick(t);

            }
        });
    }

    /**
     * Binds the first demo row of a run with the same fields as a plain demo row, but through the
     * title holder used for type 1.
     */
    private void bindReviewTitleHolder(NewGameDetailReviewTitleHolder holder, final NewGameBean.DemoListBean t) {
        holder.getTitle().setText(t.getTitle());
        ImageUtils.display(context, holder.getIcon(), ImageUtils.resizeUrl(t.getImage(), 100), R.mipmap.def_img_newspic);

        holder.getContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDemoClick(t);

            }
        });
    }

    /**
     * Datetime is in seconds and is multiplied by 1000 into milliseconds before formatting.
     */
    private void bindNewsHolder(NewGameDetailNewsHolder holder, final NewGameBean.NewGameNewsBean t) {
        holder.getTitle().setText(t.getTitle());
        holder.getDate().setText(CommonUtils.formatMonthDaySlash(t.getDatetime() * 1000L));

        holder.getContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsClick(t);
            }
        });

    }

    /**
     * Binds the first news row of a run like a plain news row, and also wires its more button to
     * onNewsMoreClick.
     */
    private void bindNewsTitleHolder(NewGameDetailNewsTitleHolder holder, final NewGameBean.NewGameNewsBean t) {
        holder.getTitle().setText(t.getTitle());
        holder.getDate().setText(CommonUtils.formatMonthDaySlash(t.getDatetime() * 1000L));

        holder.getMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsMoreClick();
            }
        });
        holder.getContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsClick(t);
            }
        });

    }

    /**
     * Callbacks for the actions the page hands to its host. The only actions the adapter performs
     * itself are opening the next detail page and requesting the subscriber count.
     */
    public interface NewGameDetailListener {
        void onAlbumClick(NewGameBean.NewGameAlbum item);

        void onDemoClick(NewGameBean.DemoListBean bean);

        void onNewsClick(NewGameBean.NewGameNewsBean item);

        void onVideoClick(NewGameBean.NewGameVideo item);

        void onSpInfoClick(String gameUrl);

        void onGiftClick(String name, String url);

        void onAlbumMoreClick();

        void onNewsMoreClick();

        void onWechatShareClick();

        void onQzoneShareClick();

        void onQqShareClick();

        void onTencentShareClick();

        void onVideoMoreClick();

        void shareWeibo(View view);
    }

    public void setListener(NewGameDetailListener listener) {
        this.listener = listener;
    }
}

/*
 * Groups eight view holders for game list rows built on BaseAdapter.BaseHolder. Each holder
 * inflates one item layout or takes an inflated row, then calls ButterKnife.bind so its matching
 * $$ViewBinder fills the @Bind fields from that row. Getters hand the bound views to callers, and
 * the holders store no data of their own. The holders are inner, non-static classes, so creating
 * one needs an enclosing ShouyouListHolder, such as the object getInstance returns, for example
 * getInstance().new ShouyouRankHolder(inflater, parent).
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.download.SubscribeDownloadButton;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;
import com.telnovel.game.ui.customview.warn.WarnButton;

/**
 * 手游列表
 */
public class ShouyouListHolder {
    /**
     * Holds the single shared enclosing object. It stays null until the first getInstance call
     * creates it.
     */
    public static ShouyouListHolder instance;

    /** 获取单例 */
    public static ShouyouListHolder getInstance() {
        // The outer null check avoids taking the lock once the object exists. The inner check,
        // made under the class lock, stops two threads that both saw null from each creating an
        // object.
        if (instance == null) {
            synchronized (ShouyouListHolder.class) {
                if (instance == null) {
                    instance = new ShouyouListHolder();
                }
            }
        }
        // Returns the object created here or by an earlier call, so callers share one enclosing
        // instance.
        return instance;
    }
    /**
     * 手游排行条目
     */
    public class ShouyouRankHolder extends BaseAdapter.BaseHolder {
        /**
         * The title, more and moreLayout fields are bound for every rank row, so item_shouyou_rank
         * must contain all three ids. The views must be TextView, TextView and RelativeLayout, or
         * construction throws.
         */
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.more)
        TextView more;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        /**
         * The vertical_line field is declared as a plain View, so any view with this id satisfies
         * the binder.
         */
        @Bind(R.id.vertical_line)
        View vertical_line;

        @Bind(R.id.shouyou_rank_position)
        TextView shouyou_rank_position; // 排名
        @Bind(R.id.shouyou_rank_icon)
        ImageView shouyou_rank_icon; // 游戏图标
        @Bind(R.id.shouyou_rank_name)
        TextView shouyou_rank_name; // 游戏名称
        @Bind(R.id.shouyou_rank_gift)
        ImageView shouyou_rank_gift; // 礼包图标
        /**
         * The type, size, score and score-text views are required TextViews like the others. Each
         * one is reached only through its getter below.
         */
        @Bind(R.id.shouyou_rank_type)
        TextView shouyou_rank_type;
        @Bind(R.id.shouyou_rank_size)
        TextView shouyou_rank_size;
        @Bind(R.id.shouyou_rank_score)
        TextView shouyou_rank_score;
        @Bind(R.id.shouyou_rank_score_text)
        TextView shouyou_rank_score_text;
        /**
         * The layout's view must be a SubscribeDownloadButton or a subclass, because the binder
         * casts to the field type.
         */
        @Bind(R.id.shouyou_rank_download)
        SubscribeDownloadButton shouyou_rank_download; // 下载按钮

        /**
         * Inflates with attachToRoot false, so parent only supplies layout parameters and the row
         * comes back unattached. The row is then passed to the View constructor.
         */
        public ShouyouRankHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_shouyou_rank, parent, false));
        }
        public ShouyouRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * This getter and the ones after it return the bound fields without any lookup. They
         * return null once the binder's unbind has run.
         */
        public TextView getRankNumber() {
            return shouyou_rank_position;
        }
        public TextView getScoreText() {
            return shouyou_rank_score_text;
        }
        public RelativeLayout getMoreLayout() {
            return moreLayout;
        }
        public TextView getTitle() {
            return title;
        }
        public TextView getMore() {
            return more;
        }
        public ImageView getIcon() {
            return shouyou_rank_icon;
        }
        public TextView getName() {
            return shouyou_rank_name;
        }
        public ImageView getGift() {
            return shouyou_rank_gift;
        }
        public TextView getType() {
            return shouyou_rank_type;
        }
        public TextView getSize() {
            return shouyou_rank_size;
        }
        public TextView getScore() {
            return shouyou_rank_score;
        }
        public SubscribeDownloadButton getDownload() {
            return shouyou_rank_download;
        }
        public View getVerticalLine() {
            return vertical_line;
        }
    }
    /**
     * 年度游戏条目
     */
    public class ShouyouYearGameHolder extends BaseAdapter.BaseHolder {
        /**
         * The row layout item_shouyou_year_game must contain all three ids for binding to succeed.
         */
        @Bind(R.id.shouyou_year_game_name)
        TextView shouyou_year_game_name; // 游戏名称
        @Bind(R.id.shouyou_year_game_intro)
        TextView shouyou_year_game_intro; // 简介
        /**
         * This must be a BaseSubscribeButton or a subclass, since the binder checks the type with
         * castView.
         */
        @Bind(R.id.shouyou_year_game_subscribe)
        BaseSubscribeButton shouyou_year_game_subscribe; // 预约按钮

        /**
         * Inflation does not attach the row to parent, so parent only supplies layout parameters.
         */
        public ShouyouYearGameHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_shouyou_year_game, parent, false));
        }
        /**
         * Binding runs after super, so getSubscribe, getName and getIntro return views once
         * construction finishes.
         */
        public ShouyouYearGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public BaseSubscribeButton getSubscribe() {
            return shouyou_year_game_subscribe;
        }
        public TextView getName() {
            return shouyou_year_game_name;
        }
        public TextView getIntro() {
            return shouyou_year_game_intro;
        }
    }
    /**
     * 首页开服条目
     */
    public class HomeSyouServerHolder extends BaseAdapter.BaseHolder {
        /**
         * The spacing, title, more and moreLayout fields form this row's header part, and
         * homesyou_server must contain all of them.
         */
        @Bind(R.id.spacing)
        View spacing;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.more)
        TextView more;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;

        /**
         * The annotation id tv_server_no_data does not match the field name. A binding error for
         * this view names the field, so search by the field name.
         */
        @Bind(R.id.tv_server_no_data) // 暂无开服
        TextView shouyou_server_no_data;
        /**
         * The content layout and the no-data text are both required. The layout needs each id even
         * though a caller may show only one of them.
         */
        @Bind(R.id.shouyou_server_content_layout)
        RelativeLayout shouyou_server_content_layout;
        @Bind(R.id.shouyou_server_day)
        TextView shouyou_server_day;
        @Bind(R.id.shouyou_server_type)
        TextView shouyou_server_type;
        @Bind(R.id.shouyou_server_time)
        TextView shouyou_server_time;
        @Bind(R.id.shouyou_server_server)
        TextView shouyou_server_server;
        @Bind(R.id.shouyou_server_gift)
        ImageView shouyou_server_gift; // 礼包图标
        @Bind(R.id.shouyou_server_download)
        SubscribeDownloadButton shouyou_server_download; // 下载按钮
        @Bind(R.id.shouyou_server_icon)
        ImageView shouyou_server_icon; // 游戏图标
        @Bind(R.id.shouyou_server_clock)
        WarnButton shouyou_server_clock; // 闹钟按钮
        @Bind(R.id.shouyou_server_company)
        TextView shouyou_server_company; // 厂商名称
        @Bind(R.id.shouyou_server_name)
        TextView shouyou_server_name; // 游戏名称

        /**
         * Inflates homesyou_server unattached to parent, then binds through the View constructor.
         */
        public HomeSyouServerHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.homesyou_server, parent, false));
        }
        /**
         * Binding happens here, so a homesyou_server layout missing any bound id throws while the
         * holder is being constructed.
         */
        public HomeSyouServerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public View getSpacing() {
            return spacing;
        }
        public TextView getTitle() {
            return title;
        }
        public TextView getMore() {
            return more;
        }
        public RelativeLayout getMoreLayout() {
            return moreLayout;
        }


        /**
         * Exposes the no-data text and, below it, the content layout. Callers switch between these
         * two views; the holder itself never changes their visibility.
         */
        public TextView getNoData() {
            return shouyou_server_no_data;
        }
        public RelativeLayout getContentLayout() {
            return shouyou_server_content_layout;
        }
        public TextView getDay() {
            return shouyou_server_day;
        }
        public TextView getType() {
            return shouyou_server_type;
        }

        public TextView getTime() {
            return shouyou_server_time;
        }
        public TextView getServer() {
            return shouyou_server_server;
        }
        public ImageView getGift() {
            return shouyou_server_gift;
        }
        public SubscribeDownloadButton getDownload() {
            return shouyou_server_download;
        }
        public ImageView getIcon() {
            return shouyou_server_icon;
        }
        public WarnButton getClock() {
            return shouyou_server_clock;
        }
        public TextView getCompany() {
            return shouyou_server_company;
        }
        public TextView getName() {
            return shouyou_server_name;
        }
    }
    /**
     * 手游开服列表，没有标题
     */
    public class ShouyouServerListHolder extends BaseAdapter.BaseHolder {
        /**
         * This holder has no spacing, title or more fields. It binds only the ten item views,
         * which item_shouyou_server must provide.
         */
        @Bind(R.id.shouyou_server_icon)
        ImageView shouyou_server_icon; // 游戏图标
        @Bind(R.id.shouyou_server_day)
        TextView shouyou_server_day;
        @Bind(R.id.shouyou_server_time)
        TextView shouyou_server_time;
        @Bind(R.id.shouyou_server_server)
        TextView shouyou_server_server;
        @Bind(R.id.shouyou_server_name)
        TextView shouyou_server_name; // 游戏名称
        @Bind(R.id.shouyou_server_type)
        TextView shouyou_server_type;
        @Bind(R.id.shouyou_server_company)
        TextView shouyou_server_company; // 厂商名称
        @Bind(R.id.shouyou_server_gift)
        ImageView shouyou_server_gift; // 礼包图标
        /**
         * The layout view must be a WarnButton, which the binder enforces by casting.
         */
        @Bind(R.id.shouyou_server_clock)
        WarnButton shouyou_server_clock; // 消息预约
        @Bind(R.id.shouyou_server_download)
        SubscribeDownloadButton shouyou_server_download; // 下载按钮

        /**
         * Inflates item_shouyou_server with attachToRoot false and delegates to the binding
         * constructor.
         */
        public ShouyouServerListHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_shouyou_server, parent, false));
        }
        /**
         * After super, ButterKnife.bind fills all ten fields, or throws if the layout lacks one of
         * them.
         */
        public ShouyouServerListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ImageView getIcon() {
            return shouyou_server_icon;
        }
        public TextView getDay() {
            return shouyou_server_day;
        }
        public TextView getTime() {
            return shouyou_server_time;
        }
        public TextView getServer() {
            return shouyou_server_server;
        }
        public TextView getName() {
            return shouyou_server_name;
        }
        public TextView getType() {
            return shouyou_server_type;
        }
        public TextView getCompany() {
            return shouyou_server_company;
        }
        public ImageView getGift() {
            return shouyou_server_gift;
        }
        public WarnButton getClock() {
            return shouyou_server_clock;
        }
        public SubscribeDownloadButton getDownload() {
            return shouyou_server_download;
        }
    }
    /**
     * 手游开服列表，有时间标题
     */
    public class ShouyouServerListWithDateHolder extends BaseAdapter.BaseHolder {
        /**
         * The spacing view and the title layout are header views that the plain server row lacks.
         * They are required in item_shouyou_server_with_date.
         */
        @Bind(R.id.spacing)
        View spacing;
        @Bind(R.id.shouyou_server_title_layout)
        RelativeLayout shouyou_server_title_layout;

        @Bind(R.id.shouyou_server_day)
        TextView shouyou_server_day;
        @Bind(R.id.shouyou_server_type)
        TextView shouyou_server_type;
        @Bind(R.id.shouyou_server_time)
        TextView shouyou_server_time;
        @Bind(R.id.shouyou_server_server)
        TextView shouyou_server_server;
        @Bind(R.id.shouyou_server_gift)
        ImageView shouyou_server_gift; // 礼包图标
        @Bind(R.id.shouyou_server_download)
        SubscribeDownloadButton shouyou_server_download; // 下载按钮
        @Bind(R.id.shouyou_server_icon)
        ImageView shouyou_server_icon; // 游戏图标
        @Bind(R.id.shouyou_server_clock)
        WarnButton shouyou_server_clock; // 闹钟按钮
        @Bind(R.id.shouyou_server_company)
        TextView shouyou_server_company; // 厂商名称

        /**
         * The date-info, date, count and today texts make up the date header. Each one is required
         * by the binder.
         */
        @Bind(R.id.shouyou_server_date_info)
        TextView shouyou_server_date_info;
        @Bind(R.id.shouyou_server_date)
        TextView shouyou_server_date; // 日期
        @Bind(R.id.shouyou_server_count)
        TextView shouyou_server_count; // 数量
        @Bind(R.id.shouyou_server_today)
        TextView shouyou_server_today; // 今日
        @Bind(R.id.shouyou_server_name)
        TextView shouyou_server_name; // 游戏名称

        /**
         * Inflates the dated server layout unattached and binds it through the View constructor.
         */
        public ShouyouServerListWithDateHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_shouyou_server_with_date, parent, false));
        }
        /**
         * Binding all sixteen fields happens here. A layout missing any of them fails at
         * construction.
         */
        public ShouyouServerListWithDateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The getters return bound views directly. The spacing view and the title layout have no
         * getters, so callers reach them only through the fields within this package.
         */
        public TextView getDay() {
            return shouyou_server_day;
        }
        public TextView getType() {
            return shouyou_server_type;
        }

        public TextView getTime() {
            return shouyou_server_time;
        }
        public TextView getServer() {
            return shouyou_server_server;
        }
        public ImageView getGift() {
            return shouyou_server_gift;
        }
        public SubscribeDownloadButton getDownload() {
            return shouyou_server_download;
        }
        public ImageView getIcon() {
            return shouyou_server_icon;
        }
        public WarnButton getClock() {
            return shouyou_server_clock;
        }
        public TextView getCompany() {
            return shouyou_server_company;
        }

        public TextView getDateInfo() {
            return shouyou_server_date_info;
        }
        public TextView getDate() {
            return shouyou_server_date;
        }
        public TextView getCount() {
            return shouyou_server_count;
        }
        public TextView getToday() {
            return shouyou_server_today;
        }
        public TextView getName() {
            return shouyou_server_name;
        }
    }
    /**
     * 手游测试列表，没有时间标题
     */
    public class ShouyouTestListHolder extends BaseAdapter.BaseHolder {
        /**
         * This holder binds ten item views with no header. The divider below is deliberately left
         * out of the bound fields.
         */
        @Bind(R.id.shouyou_test_icon)
        ImageView shouyou_test_icon; // 游戏图标
        @Bind(R.id.shouyou_test_day)
        TextView shouyou_test_day;
        @Bind(R.id.shouyou_test_time)
        TextView shouyou_test_time;
        @Bind(R.id.shouyou_test_state)
        TextView shouyou_test_state;
        @Bind(R.id.shouyou_test_name)
        TextView shouyou_test_name; // 游戏名称
        @Bind(R.id.shouyou_test_type)
        TextView shouyou_test_type;
        @Bind(R.id.shouyou_test_company)
        TextView shouyou_test_company; // 厂商名称
        @Bind(R.id.shouyou_test_gift)
        ImageView shouyou_test_gift; // 礼包图标
        @Bind(R.id.shouyou_test_clock)
        WarnButton shouyou_test_clock; // 消息预约
        @Bind(R.id.shouyou_test_download)
        SubscribeDownloadButton shouyou_test_download; // 下载按钮

        /**
         * Inflates item_shouyou_test without attaching it to parent, then binds.
         */
        public ShouyouTestListHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_shouyou_test, parent, false));
        }
        /**
         * The super call runs first, then all ten fields are bound from itemView.
         */
        public ShouyouTestListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ImageView getIcon() {
            return shouyou_test_icon;
        }
        public TextView getDay() {
            return shouyou_test_day;
        }
        public TextView getTime() {
            return shouyou_test_time;
        }
        public TextView getState() {
            return shouyou_test_state;
        }
        public TextView getName() {
            return shouyou_test_name;
        }
        public TextView getType() {
            return shouyou_test_type;
        }
        public TextView getCompany() {
            return shouyou_test_company;
        }
        public ImageView getGift() {
            return shouyou_test_gift;
        }
        public WarnButton getClock() {
            return shouyou_test_clock;
        }
        public SubscribeDownloadButton getDownload() {
            return shouyou_test_download;
        }

        /**
         * Unlike the other getters, this view is not bound. It searches itemView on every call and
         * returns null when the row has no shouyou_test_divider, instead of failing at
         * construction.
         */
        public View getDividerView() {
            return itemView.findViewById(R.id.shouyou_test_divider);
        }
    }
    /**
     * 手游测试列表，有时间标题
     */
    public class ShouyouTestListWithDateHolder extends BaseAdapter.BaseHolder {
        /**
         * The spacing view and the title layout are required header views of
         * item_shouyou_test_with_date.
         */
        @Bind(R.id.spacing)
        View spacing;
        @Bind(R.id.shouyou_test_title_layout)
        RelativeLayout shouyou_test_title_layout;

        @Bind(R.id.shouyou_test_icon)
        ImageView shouyou_test_icon; // 游戏图标
        @Bind(R.id.shouyou_test_day)
        TextView shouyou_test_day;
        @Bind(R.id.shouyou_test_time)
        TextView shouyou_test_time;
        @Bind(R.id.shouyou_test_state)
        TextView shouyou_test_state;
        @Bind(R.id.shouyou_test_name)
        TextView shouyou_test_name; // 游戏名称
        @Bind(R.id.shouyou_test_type)
        TextView shouyou_test_type;
        @Bind(R.id.shouyou_test_company)
        TextView shouyou_test_company; // 厂商名称

        /**
         * The date-info text is bound with the other header texts, but no getter exposes it.
         */
        @Bind(R.id.shouyou_test_date_info)
        TextView shouyou_test_date_info;
        @Bind(R.id.shouyou_test_date)
        TextView shouyou_test_date; // 日期
        @Bind(R.id.shouyou_test_count)
        TextView shouyou_test_count; // 数量
        @Bind(R.id.shouyou_test_today)
        TextView shouyou_test_today; // 今日
        @Bind(R.id.shouyou_test_gift)
        ImageView shouyou_test_gift; // 礼包图标
        @Bind(R.id.shouyou_test_clock)
        WarnButton shouyou_test_clock; // 消息预约
        @Bind(R.id.shouyou_test_download)
        SubscribeDownloadButton shouyou_test_download; // 下载按钮

        /**
         * Both content containers are bound, so the dated test layout must include the normal
         * block and the banner block together.
         */
        @Bind(R.id.shouyou_test_content_normal)
        RelativeLayout shouyou_test_content_normal;
        @Bind(R.id.shouyou_test_content_banner)
        RelativeLayout shouyou_test_content_banner;
        /**
         * The banner views are bound with the rest, although this holder offers no getters for
         * them or for the two containers.
         */
        @Bind(R.id.shouyou_test_banner_img)
        ImageView shouyou_test_banner_img; // banner
        @Bind(R.id.shouyou_test_banner_title)
        TextView shouyou_test_banner_title; // banner 标题
        @Bind(R.id.shouyou_test_banner_time)
        TextView shouyou_test_banner_time; // banner 时间

        /**
         * Inflates item_shouyou_test_with_date unattached, then delegates to the binding
         * constructor.
         */
        public ShouyouTestListWithDateHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_shouyou_test_with_date, parent, false));
        }
        /**
         * Binding all twenty-one fields here means a missing header, content or banner id throws
         * during construction.
         */
        public ShouyouTestListWithDateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ImageView getIcon() {
            return shouyou_test_icon;
        }
        public TextView getDay() {
            return shouyou_test_day;
        }

        public TextView getTime() {
            return shouyou_test_time;
        }
        public TextView getState() {
            return shouyou_test_state;
        }
        public TextView getName() {
            return shouyou_test_name;
        }
        public TextView getType() {
            return shouyou_test_type;
        }
        public TextView getCompany() {
            return shouyou_test_company;
        }

        /**
         * This getter returns the bound date-info text, which is declared with the other header
         * fields.
         */
        public TextView getDateInfo() {
            return shouyou_test_date_info;
        }
        public TextView getDate() {
            return shouyou_test_date;
        }
        public TextView getCount() {
            return shouyou_test_count;
        }
        public TextView getToday() {
            return shouyou_test_today;
        }
        public ImageView getGift() {
            return shouyou_test_gift;
        }
        public SubscribeDownloadButton getDownload() {
            return shouyou_test_download;
        }
        public WarnButton getClock() {
            return shouyou_test_clock;
        }
    }
    /**
     * 首页测试条目，有普通和 banner 两种内容
     */
    public class HomeSyouTestHolder extends BaseAdapter.BaseHolder {
        /**
         * The spacing, title, more and moreLayout fields form the header part, and homesyou_test
         * must contain all of them.
         */
        @Bind(R.id.spacing)
        View spacing;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.more)
        TextView more;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;

        /**
         * The id tv_test_no_data differs from the field name, and binding errors cite the field
         * name.
         */
        @Bind(R.id.tv_test_no_data) // 暂无测试
        TextView shouyou_test_no_data;
        /**
         * The normal and banner containers are both required ids. Getters below expose each one so
         * callers can choose which to show.
         */
        @Bind(R.id.shouyou_test_content_normal)
        RelativeLayout shouyou_test_content_normal;
        @Bind(R.id.shouyou_test_content_banner)
        RelativeLayout shouyou_test_content_banner;

        @Bind(R.id.shouyou_test_icon)
        ImageView shouyou_test_icon; // 游戏图标
        @Bind(R.id.shouyou_test_day)
        TextView shouyou_test_day;
        @Bind(R.id.shouyou_test_time)
        TextView shouyou_test_time;
        @Bind(R.id.shouyou_test_state)
        TextView shouyou_test_state;
        @Bind(R.id.shouyou_test_name)
        TextView shouyou_test_name; // 游戏名称
        @Bind(R.id.shouyou_test_type)
        TextView shouyou_test_type;
        @Bind(R.id.shouyou_test_company)
        TextView shouyou_test_company; // 厂商名称
        @Bind(R.id.shouyou_test_gift)
        ImageView shouyou_test_gift; // 礼包图标
        @Bind(R.id.shouyou_test_download)
        SubscribeDownloadButton shouyou_test_download; // 下载按钮
        @Bind(R.id.shouyou_test_clock)
        WarnButton shouyou_test_clock; // 消息预约

        /**
         * The banner's image, title and time are bound alongside the normal item views, so both
         * content forms are ready after construction.
         */
        @Bind(R.id.shouyou_test_banner_img)
        ImageView shouyou_test_banner_img; // banner
        @Bind(R.id.shouyou_test_banner_title)
        TextView shouyou_test_banner_title; // banner 标题
        @Bind(R.id.shouyou_test_banner_time)
        TextView shouyou_test_banner_time; // banner 时间

        /**
         * Inflates homesyou_test with attachToRoot false, so parent only provides layout
         * parameters.
         */
        public HomeSyouTestHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.homesyou_test, parent, false));
        }
        /**
         * ButterKnife.bind runs after super and fills all twenty fields, or throws on a missing
         * id.
         */
        public HomeSyouTestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public View getSpacing() {
            return spacing;
        }
        public TextView getTitle() {
            return title;
        }
        public TextView getMore() {
            return more;
        }
        public RelativeLayout getMoreLayout() {
            return moreLayout;
        }

        public TextView getNoData() {
            return shouyou_test_no_data;
        }
        /**
         * The getters for the two containers return the layouts themselves. Switching between them
         * is left to callers.
         */
        public RelativeLayout getContentNormal() {
            return shouyou_test_content_normal;
        }
        public RelativeLayout getContentBanner() {
            return shouyou_test_content_banner;
        }

        public ImageView getIcon() {
            return shouyou_test_icon;
        }
        public TextView getDay() {
            return shouyou_test_day;
        }
        public TextView getTime() {
            return shouyou_test_time;
        }
        public TextView getState() {
            return shouyou_test_state;
        }
        public TextView getName() {
            return shouyou_test_name;
        }
        public TextView getType() {
            return shouyou_test_type;
        }
        public TextView getCompany() {
            return shouyou_test_company;
        }
        public ImageView getGift() {
            return shouyou_test_gift;
        }
        public SubscribeDownloadButton getDownload() {
            return shouyou_test_download;
        }
        public WarnButton getClock() {
            return shouyou_test_clock;
        }

        /**
         * These getters give access to the banner views inside the banner container.
         */
        public ImageView getBannerImg() {
            return shouyou_test_banner_img;
        }
        public TextView getBannerTitle() {
            return shouyou_test_banner_title;
        }
        public TextView getBannerTime() {
            return shouyou_test_banner_time;
        }
    }
}

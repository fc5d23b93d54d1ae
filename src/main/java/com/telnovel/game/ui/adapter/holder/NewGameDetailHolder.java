/*
 * Groups the view holders for each section of a new-game detail list: header, video, album, intro,
 * news item and news with title, review item and review with title, comment, guess and share. Each
 * holder is a non-static inner class extending BaseAdapter.BaseHolder, so creating one needs an
 * enclosing NewGameDetailHolder, which getInstance supplies lazily as a shared object. A holder's
 * inflater constructor inflates its own item layout without attaching it. It then delegates to the
 * View constructor, which passes the view to BaseHolder and calls ButterKnife.bind to fill the
 * @Bind fields that the getters expose.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.StarView;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

public class NewGameDetailHolder {
    /**
     * Holds the single lazily created outer object that inner holders are constructed against. It
     * stays null until the first getInstance call, e.g. getInstance().new
     * NewGameDetailHeaderHolder(inflater, parent).
     */
    public static NewGameDetailHolder instance;

    /**
     * Double-checked creation. The unlocked check skips synchronization once the instance exists.
     * The check repeated inside the class lock stops a thread that waited on the lock from
     * creating a second object after another thread already did.
     */
    public static NewGameDetailHolder getInstance() {
        if (instance == null) {
            synchronized (NewGameDetailHolder.class) {
                if (instance == null) {
                    instance = new NewGameDetailHolder();
                }
            }
        }
        return instance;
    }

    // header 游戏详情头 Hold
    public class NewGameDetailHeaderHolder extends BaseAdapter.BaseHolder {

        @Bind(R.id.newgame_detail_header_name)
        TextView newgame_detail_header_name;
        @Bind(R.id.newgame_detail_header_star)
        StarView newgame_detail_header_star;
        /**
         * The field name keeps the spelling contnet, the same as its id, and getGiftContent
         * returns it.
         */
        @Bind(R.id.newgame_detail_header_gift_contnet)
        RelativeLayout newgame_detail_header_gift_contnet;
        @Bind(R.id.newgame_detail_header_gift_name)
        TextView newgame_detail_header_gift_name;
        /**
         * Typed as the custom BaseSubscribeButton, so the view under newgame_detail_subscribe must
         * be that class or a subclass.
         */
        @Bind(R.id.newgame_detail_subscribe)
        BaseSubscribeButton newgame_detail_subscribe;
        @Bind(R.id.newgame_detail_subcount)
        TextView newgame_detail_subcount;
        @Bind(R.id.newgame_detail_header_description)
        TextView newgame_detail_header_description;
        /**
         * The last two fields use camelCase names while their ids use underscores.
         * newgameDetailHeaderStarText has no getter, so only code in this package can reach it.
         */
        @Bind(R.id.newgame_detail_line)
        ImageView newgameDetailLine;
        @Bind(R.id.newgame_detail_header_star_text)
        TextView newgameDetailHeaderStarText;

        /**
         * Getters return the bound views as they stand. Each is set once ButterKnife.bind has run
         * in the constructor, and null again only after an unbind.
         */
        public TextView getDescription() {
            return newgame_detail_header_description;
        }

        public TextView getSubcount() {
            return newgame_detail_subcount;
        }

        public BaseSubscribeButton getSubscribe() {
            return newgame_detail_subscribe;
        }

        public RelativeLayout getGiftContent() {
            return newgame_detail_header_gift_contnet;
        }

        public TextView getGiftName() {
            return newgame_detail_header_gift_name;
        }

        public TextView getName() {
            return newgame_detail_header_name;
        }

        public StarView getStar() {
            return newgame_detail_header_star;
        }

        public ImageView getLine() {
            return newgameDetailLine;
        }

        /**
         * Inflates item_newgame_detail_header with attachToRoot false, so the view comes back
         * unattached and parent only supplies layout parameters. It then hands off to the View
         * constructor.
         */
        public NewGameDetailHeaderHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_header, parent, false));
        }

        public NewGameDetailHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // video 游戏详情video Hold
    public class NewGameDetailVideoHolder extends BaseAdapter.BaseHolder {

        /**
         * Container and list for the video section. Their types must match the casts in the video
         * binder.
         */
        @Bind(R.id.newgame_detail_video)
        RelativeLayout newgame_detail_video;
        @Bind(R.id.newgame_detail_video_recyclerview)
        RecyclerView newgame_detail_video_recyclerview;

        /**
         * getVideo returns the container and getRecyclerview the list inside the item. Both are
         * set during construction.
         */
        public RelativeLayout getVideo() {
            return newgame_detail_video;
        }

        public RecyclerView getRecyclerview() {
            return newgame_detail_video_recyclerview;
        }

        /**
         * Inflates item_newgame_detail_video unattached and binds it through the View constructor.
         */
        public NewGameDetailVideoHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_video, parent, false));
        }

        public NewGameDetailVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // album 游戏详情album Hold
    public class NewGameDetailAlbumHolder extends BaseAdapter.BaseHolder {

        /**
         * Container and list for the album section. The binder casts them to RelativeLayout and
         * RecyclerView.
         */
        @Bind(R.id.newgame_detail_album)
        RelativeLayout newgame_detail_album;
        @Bind(R.id.newgame_detail_album_recyclerview)
        RecyclerView newgame_detail_album_recyclerview;

        /**
         * In this holder the constructors come before the getters, but the flow is the same:
         * inflate item_newgame_detail_album unattached, then bind in the View constructor.
         */
        public NewGameDetailAlbumHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_album, parent, false));
        }

        public NewGameDetailAlbumHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public RelativeLayout getAlbum() {
            return newgame_detail_album;
        }

        public RecyclerView getRecyclerview() {
            return newgame_detail_album_recyclerview;
        }
    }

    // intro 游戏简介
    public class NewGameDetailIntroHolder extends BaseAdapter.BaseHolder {

        /**
         * Field types must match the casts in the intro binder: eleven TextViews, including
         * newgame_detail_intro_frame, and one RelativeLayout for more.
         */
        @Bind(R.id.newgame_detail_intro_frame)
        TextView newgame_detail_intro_frame;
        @Bind(R.id.newgame_detail_intro_type)
        TextView newgame_detail_intro_type;
        @Bind(R.id.newgame_detail_intro_drawing)
        TextView newgame_detail_intro_drawing;
        @Bind(R.id.newgame_detail_intro_theme)
        TextView newgame_detail_intro_theme;
        @Bind(R.id.newgame_detail_intro_feature)
        TextView newgame_detail_intro_feature;
        @Bind(R.id.newgame_detail_intro_test)
        TextView newgame_detail_intro_test;
        @Bind(R.id.newgame_detail_intro_website)
        TextView newgame_detail_intro_website;
        @Bind(R.id.newgame_detail_intro_developer)
        TextView newgame_detail_intro_developer;
        @Bind(R.id.newgame_detail_intro_spinfo)
        TextView newgame_detail_intro_spinfo;
        @Bind(R.id.newgame_detail_intro_info)
        TextView newgame_detail_intro_info;
        @Bind(R.id.newgame_detail_intro_info_all)
        TextView newgame_detail_intro_info_all;
        @Bind(R.id.newgame_detail_intro_more)
        RelativeLayout newgame_detail_intro_more;

        /**
         * getInfoAll and getInfo return two separate TextViews with their own ids.
         */
        public TextView getInfoAll() {
            return newgame_detail_intro_info_all;
        }

        public TextView getFrame() {
            return newgame_detail_intro_frame;
        }

        public TextView getType() {
            return newgame_detail_intro_type;
        }

        public TextView getDrawing() {
            return newgame_detail_intro_drawing;
        }

        public TextView getTheme() {
            return newgame_detail_intro_theme;
        }

        public TextView getFeature() {
            return newgame_detail_intro_feature;
        }

        public TextView getTest() {
            return newgame_detail_intro_test;
        }

        public TextView getWebsite() {
            return newgame_detail_intro_website;
        }

        public TextView getDeveloper() {
            return newgame_detail_intro_developer;
        }

        public TextView getSpinfo() {
            return newgame_detail_intro_spinfo;
        }

        public TextView getInfo() {
            return newgame_detail_intro_info;
        }

        /**
         * The only getter here that returns a RelativeLayout rather than a TextView.
         */
        public RelativeLayout getMore() {
            return newgame_detail_intro_more;
        }

        /**
         * Inflates item_newgame_detail_intro unattached. Every one of the twelve ids must be
         * present in it or construction fails in ButterKnife.bind.
         */
        public NewGameDetailIntroHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_intro, parent, false));
        }

        public NewGameDetailIntroHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // newsitem 游戏详情newsitem Hold
    public class NewGameDetailNewsHolder extends BaseAdapter.BaseHolder {

        @Bind(R.id.newgame_detail_news_title)
        TextView newgame_detail_news_title;
        @Bind(R.id.newgame_detail_news_date)
        TextView newgame_detail_news_date;
        /**
         * Content is a LinearLayout, unlike the RelativeLayout content of the review holders.
         */
        @Bind(R.id.newgame_detail_news_content)
        LinearLayout newgame_detail_news_content;


        public LinearLayout getContent() {
            return newgame_detail_news_content;
        }

        public TextView getTitle() {
            return newgame_detail_news_title;
        }

        public TextView getDate() {
            return newgame_detail_news_date;
        }

        /**
         * Uses item_newgame_detail_news. The news-title holder binds the same three ids from
         * item_newgame_detail_news_with_title.
         */
        public NewGameDetailNewsHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_news, parent, false));
        }

        public NewGameDetailNewsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // newstitle 游戏详情newstitle Hold
    public class NewGameDetailNewsTitleHolder extends BaseAdapter.BaseHolder {

        /**
         * Adds a more view to the three ids that the plain news holder binds. All four must exist
         * in item_newgame_detail_news_with_title.
         */
        @Bind(R.id.newgame_detail_news_more)
        RelativeLayout newgame_detail_news_more;
        @Bind(R.id.newgame_detail_news_title)
        TextView newgame_detail_news_title;
        @Bind(R.id.newgame_detail_news_date)
        TextView newgame_detail_news_date;
        @Bind(R.id.newgame_detail_news_content)
        LinearLayout newgame_detail_news_content;

        public LinearLayout getContent() {
            return newgame_detail_news_content;
        }

        public RelativeLayout getMore() {
            return newgame_detail_news_more;
        }

        public TextView getTitle() {
            return newgame_detail_news_title;
        }

        public TextView getDate() {
            return newgame_detail_news_date;
        }

        /**
         * Inflates the with-title news layout unattached, then binds all four fields through the
         * View constructor.
         */
        public NewGameDetailNewsTitleHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_news_with_title, parent, false));
        }

        public NewGameDetailNewsTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // reviewitem 游戏详情评测 Hold
    public class NewGameDetailReviewHolder extends BaseAdapter.BaseHolder {

        /**
         * Icon, title and content for a review item. Content is a RelativeLayout here.
         */
        @Bind(R.id.newgame_detail_review_icon)
        ImageView newgame_detail_review_icon;
        @Bind(R.id.newgame_detail_review_title)
        TextView newgame_detail_review_title;
        @Bind(R.id.newgame_detail_review_content)
        RelativeLayout newgame_detail_review_content;

        public RelativeLayout getContent() {
            return newgame_detail_review_content;
        }

        public ImageView getIcon() {
            return newgame_detail_review_icon;
        }

        public TextView getTitle() {
            return newgame_detail_review_title;
        }

        /**
         * Inflates item_newgame_detail_review unattached and binds it through the View
         * constructor.
         */
        public NewGameDetailReviewHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_review, parent, false));
        }

        public NewGameDetailReviewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // reviewtitle 游戏详情评测 title Hold
    public class NewGameDetailReviewTitleHolder extends BaseAdapter.BaseHolder {


        /**
         * Same three ids and field types as NewGameDetailReviewHolder. Only the inflated layout
         * differs.
         */
        @Bind(R.id.newgame_detail_review_icon)
        ImageView newgame_detail_review_icon;
        @Bind(R.id.newgame_detail_review_title)
        TextView newgame_detail_review_title;
        @Bind(R.id.newgame_detail_review_content)
        RelativeLayout newgame_detail_review_content;

        public RelativeLayout getContent() {
            return newgame_detail_review_content;
        }

        public ImageView getIcon() {
            return newgame_detail_review_icon;
        }

        public TextView getTitle() {
            return newgame_detail_review_title;
        }

        /**
         * Inflates item_newgame_detail_review_with_title, which must therefore also define the
         * icon, title and content ids.
         */
        public NewGameDetailReviewTitleHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_review_with_title, parent, false));
        }

        public NewGameDetailReviewTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // commentitem 游戏详情评论 Hold
    public class NewGameDetailCommentHolder extends BaseAdapter.BaseHolder {

        /**
         * The only view bound for a comment item is this LinearLayout container.
         */
        @Bind(R.id.newgame_detail_comment)
        LinearLayout newgame_detail_comment;

        public LinearLayout getComment() {
            return newgame_detail_comment;
        }

        /**
         * Inflates item_newgame_detail_comment unattached and binds its single field through the
         * View constructor.
         */
        public NewGameDetailCommentHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_comment, parent, false));
        }

        public NewGameDetailCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // guess 游戏详情guess Hold
    public class NewGameDetailGuess extends BaseAdapter.BaseHolder {

        /**
         * The class is named NewGameDetailGuess without the Holder suffix. ButterKnife finds its
         * binder from this exact name, so renaming the class means renaming the binder too.
         */
        @Bind(R.id.newgame_detail_guess_recyclerview)
        RecyclerView newgame_detail_guess_recyclerview;

        public RecyclerView getRecyclerview() {
            return newgame_detail_guess_recyclerview;
        }

        /**
         * Inflates item_newgame_detail_guess unattached, then binds the RecyclerView through the
         * View constructor.
         */
        public NewGameDetailGuess(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_guess, parent, false));
        }

        public NewGameDetailGuess(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // share 游戏详情分享 Hold
    public class NewGameDetailShareHolder extends BaseAdapter.BaseHolder {

        /**
         * Ids use the share_ prefix while fields use newgame_detail_share_. For example,
         * share_moment maps to the field ending in moments.
         */
        @Bind(R.id.share_weibo)
        TextView newgame_detail_share_weibo;
        @Bind(R.id.share_wechat)
        TextView newgame_detail_share_wechat;
        @Bind(R.id.share_moment)
        TextView newgame_detail_share_moments;
        @Bind(R.id.share_QQ)
        TextView newgame_detail_share_QQ;
        @Bind(R.id.share_QZone)
        TextView newgame_detail_share_QZone;

        /**
         * Getter names differ in case from the fields: getShareQq and getShareQzone return
         * newgame_detail_share_QQ and newgame_detail_share_QZone.
         */
        public TextView getShareWeibo() {
            return newgame_detail_share_weibo;
        }

        public TextView getShareWechat() {
            return newgame_detail_share_wechat;
        }

        public TextView getShareMoments() {
            return newgame_detail_share_moments;
        }

        public TextView getShareQq() {
            return newgame_detail_share_QQ;
        }

        public TextView getShareQzone() {
            return newgame_detail_share_QZone;
        }

        /**
         * Inflates item_newgame_detail_share unattached. It must contain all five share ids, since
         * each is required when binding.
         */
        public NewGameDetailShareHolder(LayoutInflater mInflater, ViewGroup parent) {
            this(mInflater.inflate(R.layout.item_newgame_detail_share, parent, false));
        }

        public NewGameDetailShareHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

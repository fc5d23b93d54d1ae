/*
 * Groups five row holders for a list adapter; each inflates its own layout and lets ButterKnife
 * fill its @Bind fields from that view. The holders are inner, non-static classes, so creating one
 * needs an enclosing NewsItemHolder, and getInstance supplies one shared object for that, created
 * on the first call. Every holder follows the same path. The inflater constructor builds the row
 * view and delegates to the View constructor, which passes the view to BaseAdapter.BaseHolder and
 * then runs ButterKnife.bind. After that, the getters hand the bound widgets to the code that
 * fills in the row.
 */
package com.telnovel.game.ui.adapter.holder;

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

public class NewsItemHolder {

    /**
     * Shared outer object; it is public, so code may read it directly, but it stays null until
     * getInstance first runs.
     */
    public static NewsItemHolder instance;

    /**
     * Double-checked lazy creation: the unsynchronized null test skips locking once the object
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static NewsItemHolder getInstance() {
        if (instance == null) {
            synchronized (NewsItemHolder.class) {
                if (instance == null) {
                    instance = new NewsItemHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Built through an outer instance, for example NewsItemHolder.getInstance().new
     * NewsItemTitleHolder(inflater, parent). The fields are package-private because the binder
     * class in this package assigns them directly.
     */
    public class NewsItemTitleHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newsitem_title_tag)
        TextView newsitemtitleTag;
        @Bind(R.id.newsitem_title1)
        TextView newsitemTitle1;
        @Bind(R.id.newsitem_title2)
        TextView newsitemTitle2;
        @Bind(R.id.newsitem_title3)
        TextView newsitemTitle3;
        @Bind(R.id.newsitem_top_img)
        ImageView newsitemTopImg;


        public NewsItemTitleHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false, so parent only supplies layout parameters for the inflated
            // newsitem_title view and the row is not added to it here.
            this(inflater.inflate(R.layout.newsitem_title, parent, false));
        }

        public NewsItemTitleHolder(View itemView) {
            // super must run first by Java's rules. Binding afterwards means the fields are set by
            // the time this constructor returns, and a layout missing any bound id makes
            // construction throw.
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The getters return the bound widgets, or null once the binder's unbind has cleared them.
         */
        public ImageView getNewsitemTopImg() {
            return newsitemTopImg;
        }

        public TextView getNewsitemTitle1() {
            return newsitemTitle1;
        }

        public TextView getNewsitemTitle3() {
            return newsitemTitle3;
        }

        public TextView getNewsitemtitleTag() {
            return newsitemtitleTag;
        }

        public TextView getNewsitemTitle2() {
            return newsitemTitle2;
        }
    }

    /**
     * Holder for the newsitem_longpic layout: one TextView and two ImageViews, all required by its
     * binder.
     */
    public class NewsItemLongpicHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newsitem_longpic_title)
        TextView newsitemLongpicTitle;
        @Bind(R.id.newsitem_longpic_logo)
        ImageView newsitemLongpicLogo;
        @Bind(R.id.newsitem_longpic_pic)
        ImageView newsitemLongpicPic;


        public NewsItemLongpicHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.newsitem_longpic, parent, false));
        }

        public NewsItemLongpicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public TextView getNewsitemLongpicTitle() {
            return newsitemLongpicTitle;
        }

        public ImageView getNewsitemLongpicLogo() {
            return newsitemLongpicLogo;
        }

        public ImageView getNewsitemLongpicPic() {
            return newsitemLongpicPic;
        }
    }

    /**
     * Holder for newsitem_normal; besides its text views it exposes the imglayout RelativeLayout
     * and the video-play ImageView as widgets of their own.
     */
    public class NewsItemNormalHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newsitem_normal_title)
        TextView newsitemNormalTitle;
        @Bind(R.id.newsitem_normal_video_play)
        ImageView newsitemNormalVideoPlay;
        @Bind(R.id.newsitem_normal_img)
        ImageView newsitemNormalImg;
        @Bind(R.id.newsitem_normal_tag)
        TextView newsitemNormalTag;
        @Bind(R.id.newsitem_normal_time)
        TextView newsitemNormalTime;
        @Bind(R.id.newsitem_normal_imglayout)
        RelativeLayout newsitemNormalImglayout;
        @Bind(R.id.newsitem_normal_comment)
        TextView newsitemNormalComment;

        public NewsItemNormalHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.newsitem_normal, parent, false));
        }

        public NewsItemNormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public TextView getNewsitemNormalTitle() {
            return newsitemNormalTitle;
        }

        public ImageView getNewsitemNormalVideoPlay() {
            return newsitemNormalVideoPlay;
        }

        public ImageView getNewsitemNormalImg() {
            return newsitemNormalImg;
        }

        public TextView getNewsitemNormalTag() {
            return newsitemNormalTag;
        }

        public TextView getNewsitemNormalTime() {
            return newsitemNormalTime;
        }

        public RelativeLayout getNewsitemNormalImglayout() {
            return newsitemNormalImglayout;
        }

        public TextView getNewsitemNormalComment() {
            return newsitemNormalComment;
        }
    }

    /**
     * Holder for newsitem_pics with three fixed image fields, each with its own getter, and the
     * LinearLayout container.
     */
    public class NewsItemPicsHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newsitem_pics_title)
        TextView newsitemPicsTitle;
        @Bind(R.id.newsitem_pics_img1)
        ImageView newsitemPicsImg1;
        @Bind(R.id.newsitem_pics_img2)
        ImageView newsitemPicsImg2;
        @Bind(R.id.newsitem_pics_img3)
        ImageView newsitemPicsImg3;
        @Bind(R.id.newsitem_pics_layout)
        LinearLayout newsitemPicsLayout;


        public NewsItemPicsHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.newsitem_pics, parent, false));
        }

        public NewsItemPicsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public ImageView getNewsitemPicsImg1() {
            return newsitemPicsImg1;
        }

        public ImageView getNewsitemPicsImg2() {
            return newsitemPicsImg2;
        }

        public TextView getNewsitemPicsTitle() {
            return newsitemPicsTitle;
        }

        public ImageView getNewsitemPicsImg3() {
            return newsitemPicsImg3;
        }

        public LinearLayout getNewsitemPicsLayout() {
            return newsitemPicsLayout;
        }
    }


    /**
     * Inflates newsitem_normal_title, which must contain the three header ids (more_layout, title,
     * more) and all seven newsitem_normal ids. Its fields repeat NewsItemNormalHolder's, but the
     * class does not extend it, so the two are not interchangeable where one type is expected.
     */
    public class NewsItemNormalTitleHolder extends BaseAdapter.BaseHolder {

        /**
         * Header views; ButterKnife binds them from the same itemView as the news fields below, so
         * both parts live in one row layout.
         */
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.more)
        TextView more;

        @Bind(R.id.newsitem_normal_title)
        TextView newsitemNormalTitle;
        @Bind(R.id.newsitem_normal_video_play)
        ImageView newsitemNormalVideoPlay;
        @Bind(R.id.newsitem_normal_img)
        ImageView newsitemNormalImg;
        @Bind(R.id.newsitem_normal_tag)
        TextView newsitemNormalTag;
        @Bind(R.id.newsitem_normal_time)
        TextView newsitemNormalTime;
        @Bind(R.id.newsitem_normal_imglayout)
        RelativeLayout newsitemNormalImglayout;
        @Bind(R.id.newsitem_normal_comment)
        TextView newsitemNormalComment;

        public NewsItemNormalTitleHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.newsitem_normal_title, parent, false));
        }

        public NewsItemNormalTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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

        public TextView getNewsitemNormalTime() {
            return newsitemNormalTime;
        }

        public ImageView getNewsitemNormalImg() {
            return newsitemNormalImg;
        }

        public TextView getNewsitemNormalComment() {
            return newsitemNormalComment;
        }

        public RelativeLayout getNewsitemNormalImglayout() {
            return newsitemNormalImglayout;
        }

        public TextView getNewsitemNormalTag() {
            return newsitemNormalTag;
        }

        public ImageView getNewsitemNormalVideoPlay() {
            return newsitemNormalVideoPlay;
        }

        public TextView getNewsitemNormalTitle() {
            return newsitemNormalTitle;
        }
    }
}

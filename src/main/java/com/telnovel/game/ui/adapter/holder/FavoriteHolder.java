/*
 * Groups the two favorites row holders, one for videos and one for news, as inner classes of a
 * lazily created shared FavoriteHolder. Because the holders are non-static inner classes, each one
 * is created through an enclosing instance, for example getInstance().new
 * FavoriteVideoHolder(inflater, parent). Each holder inflates its own layout, binds its fields
 * through ButterKnife and exposes them by getters.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

/**
 * 收藏页关联组件的ViewHolder
 */
public class FavoriteHolder {
    private static FavoriteHolder instance;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * keeps two threads that both saw null from creating two instances.
     */
    public static FavoriteHolder getInstance() {
        if (instance == null) {
            synchronized (FavoriteHolder.class) {
                if (instance == null) {
                    instance = new FavoriteHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Fields are package-private so the binder in this package can assign them.
     */
    public class FavoriteVideoHolder extends BaseAdapter.BaseHolder {

        @Bind(R.id.favorite_video_image)
        ImageView favorite_video_image;

        @Bind(R.id.favorite_video_check)
        ImageView favorite_video_check;

        @Bind(R.id.favorite_video_title)
        TextView favorite_video_title;

        @Bind(R.id.favorite_video_play_count)
        TextView favorite_video_play_count;

        public TextView getFavoriteVideoPlayCount() {
            return favorite_video_play_count;
        }

        public ImageView getFavoriteVideoImage() {
            return favorite_video_image;
        }

        public ImageView getFavoriteVideoCheck() {
            return favorite_video_check;
        }

        public TextView getFavoriteVideoTitle() {
            return favorite_video_title;
        }

        /**
         * Inflates item_favorite_video without attaching it, since parent is used only for layout
         * params, then binds through the View constructor.
         */
        public FavoriteVideoHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_favorite_video, parent, false));
        }

        public FavoriteVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FavoriteNewsHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.favorite_news_image)
        ImageView favorite_news_image;
        @Bind(R.id.favorite_news_check)
        ImageView favorite_news_check;
        @Bind(R.id.favorite_news_title)
        TextView favorite_news_title;

        public ImageView getFavoriteNewsCheck() {
            return favorite_news_check;
        }

        public ImageView getFavoriteNewsImage() {
            return favorite_news_image;
        }

        public TextView getFavoriteNewsTitle() {
            return favorite_news_title;
        }

        public FavoriteNewsHolder(LayoutInflater inflater, ViewGroup parent) {
            // Same pattern with item_favorite_news: inflate unattached, then the View constructor
            // binds the image, check mark and title.
            this(inflater.inflate(R.layout.item_favorite_news, parent, false));
        }
        public FavoriteNewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

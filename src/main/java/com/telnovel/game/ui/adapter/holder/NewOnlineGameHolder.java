/*
 * Groups seven item holders, each extending BaseAdapter.BaseHolder: a horizontal list with a title
 * and a more layout, a holder wrapping only a RecyclerView, an item with a star view, a plain game
 * list item, a cover-flow album, and two demo rows that share view ids. Each holder inflates its
 * own layout under the given parent without attaching it. ButterKnife.bind then fills its @Bind
 * fields through the matching $$ViewBinder, and public getters hand those views to callers. The
 * holders are inner classes, so each one is created through an outer instance, which getInstance
 * supplies lazily as one shared object.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.missmess.coverflowview.CoverFlowView;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.StarView;

public class NewOnlineGameHolder {

    /**
     * Created on the first getInstance call. Every inner holder built through it keeps an implicit
     * reference to this object.
     */
    public static NewOnlineGameHolder instance;

    /**
     * The unsynchronized test skips the lock once instance exists. The repeated test inside the
     * lock stops a thread that waited on the lock from creating a second object.
     */
    public static NewOnlineGameHolder getInstance() {
        if (instance == null) {
            synchronized (NewOnlineGameHolder.class) {
                if (instance == null)
                    instance = new NewOnlineGameHolder();
            }
        }
        return instance;
    }

    /* 横向列表的holder */
    public class HorizontalListWithMoreHolder extends BaseAdapter.BaseHolder {
        /**
         * This holder is a row with a title text, a more layout and a horizontal RecyclerView.
         * Field names and ids must match
         * NewOnlineGameHolder$HorizontalListWithMoreHolder$$ViewBinder, which writes these
         * package-private fields directly.
         */
        @Bind(R.id.item_horizontal_title)
        TextView item_horizontal_title;
        @Bind(R.id.item_horizontal_more)
        RelativeLayout item_horizontal_more;
        @Bind(R.id.item_horizontal_recyclerview)
        RecyclerView item_horizontal_recyclerview;

        public TextView getTitleView() {
            return item_horizontal_title;
        }

        public RelativeLayout getMoreView() {
            return item_horizontal_more;
        }

        public RecyclerView getRecyclerView() {
            return item_horizontal_recyclerview;
        }

        /**
         * Inflating with attachToRoot false lets parent supply layout params but leaves the view
         * detached. RecyclerView adds item views itself and fails on a view that already has a
         * parent.
         */
        public HorizontalListWithMoreHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_newgame_horizontal_list_with_more, parent, false));
        }

        /**
         * Takes an already inflated view and hands it to BaseHolder first, so the fields are null
         * only until ButterKnife.bind returns.
         */
        public HorizontalListWithMoreHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the class named after this holder plus $$ViewBinder and calls
            // its bind with itemView as source. A missing id or a wrong view type throws here,
            // during construction.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the RecyclerView found in item_online_test; whatever fills that nested list
     * reaches it through getRecyclerView.
     */
    public class NewOnlineTestHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.new_online_game_test_recyclerview)
        RecyclerView new_online_game_test_recyclerview;

        public RecyclerView getRecyclerView() {
            return new_online_game_test_recyclerview;
        }

        public NewOnlineTestHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_online_test, parent, false));
        }

        public NewOnlineTestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item from item_online_test_list with an icon, a StarView, and info and name texts. The
     * layout's view under the star id must be a StarView for binding to succeed.
     */
    public class NewOnlineTestItemHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.new_online_game_test_icon)
        ImageView new_online_game_test_icon;
        @Bind(R.id.new_online_game_test_star)
        StarView new_online_game_test_star;
        @Bind(R.id.new_online_game_test_info)
        TextView new_online_game_test_info;
        @Bind(R.id.new_online_game_test_name)
        TextView new_online_game_test_name;

        public ImageView getIconView() {
            return new_online_game_test_icon;
        }

        public StarView getStarView() {
            return new_online_game_test_star;
        }

        public TextView getInfoView() {
            return new_online_game_test_info;
        }

        public TextView getNameView() {
            return new_online_game_test_name;
        }

        public NewOnlineTestItemHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_online_test_list, parent, false));
        }

        public NewOnlineTestItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Field names carry a doubled game_ while the ids do not; for example,
     * new_online_game_game_icon is bound from R.id.new_online_game_icon.
     */
    public class NewOnlineGameListItemHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.new_online_game_icon)
        ImageView new_online_game_game_icon;
        @Bind(R.id.new_online_game_name)
        TextView new_online_game_game_name;
        @Bind(R.id.new_online_game_type)
        TextView new_online_game_game_type;

        public ImageView getIconView() {
            return new_online_game_game_icon;
        }

        public TextView getNameView() {
            return new_online_game_game_name;
        }

        public TextView getTypeView() {
            return new_online_game_game_type;
        }

        public NewOnlineGameListItemHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_online_game_list, parent, false));
        }

        public NewOnlineGameListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Album row pairing a more layout with a CoverFlowView, both found in item_online_album.
     */
    public class NewOnlineAlbumHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.new_online_game_album_more)
        RelativeLayout new_online_game_album_more;
        @Bind(R.id.coverflow_view)
        CoverFlowView coverflow_view;

        public CoverFlowView getCoverFlowView() {
            return coverflow_view;
        }

        public RelativeLayout getMoreView() {
            return new_online_game_album_more;
        }

        public NewOnlineAlbumHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_online_album, parent, false));
        }

        public NewOnlineAlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Demo row with five views from item_online_demo. NewOnlineDemoTitleHolder below declares the
     * same five fields and ids but inflates a different layout.
     */
    public class NewOnlineDemoHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.new_online_demo_icon)
        ImageView new_online_demo_icon;
        @Bind(R.id.new_online_demo_title)
        TextView new_online_demo_title;
        @Bind(R.id.new_online_demo_type)
        TextView new_online_demo_type;
        @Bind(R.id.new_online_demo_score)
        TextView new_online_demo_score;
        @Bind(R.id.new_online_demo_info)
        TextView new_online_demo_info;

        public TextView getTypeView() {
            return new_online_demo_type;
        }

        public TextView getScoreView() {
            return new_online_demo_score;
        }

        public TextView getInfoView() {
            return new_online_demo_info;
        }

        public ImageView getIconView() {
            return new_online_demo_icon;
        }

        public TextView getTitleView() {
            return new_online_demo_title;
        }

        public NewOnlineDemoHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_online_demo, parent, false));
        }

        public NewOnlineDemoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same fields, ids and getters as NewOnlineDemoHolder; it differs only in the layout it
     * inflates, item_online_demo_title.
     */
    public class NewOnlineDemoTitleHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.new_online_demo_icon)
        ImageView new_online_demo_icon;
        @Bind(R.id.new_online_demo_title)
        TextView new_online_demo_title;
        @Bind(R.id.new_online_demo_type)
        TextView new_online_demo_type;
        @Bind(R.id.new_online_demo_score)
        TextView new_online_demo_score;
        @Bind(R.id.new_online_demo_info)
        TextView new_online_demo_info;

        public TextView getTypeView() {
            return new_online_demo_type;
        }

        public TextView getScoreView() {
            return new_online_demo_score;
        }

        public TextView getInfoView() {
            return new_online_demo_info;
        }

        public ImageView getIconView() {
            return new_online_demo_icon;
        }

        public TextView getTitleView() {
            return new_online_demo_title;
        }


        /**
         * The title layout must contain all five new_online_demo ids, or binding throws in the
         * next constructor.
         */
        public NewOnlineDemoTitleHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_online_demo_title, parent, false));
        }

        public NewOnlineDemoTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Groups four holders for collection lists. Each one inflates its own layout, using the parent
 * only as a layout reference, binds its annotated views with ButterKnife in the single-view
 * constructor, and exposes them through getters. The two-argument constructors always delegate to
 * the single-view one, so binding runs once per holder whichever constructor is used. The bound
 * fields are package-private so the matching binder classes in this package can assign them.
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

public class CollectionHolder {
    /**
     * Holder for an item_collection cell that exposes its title and image views.
     */
    static public class CollectionItemHolder extends BaseAdapter.BaseHolder {

        public TextView getItemCollectionTitle() {
            return itemCollectionTitle;
        }

        public ImageView getItemCollectionImg() {
            return itemCollectionImg;
        }

        /**
         * Package-private so the binder class in this package can assign it; it stays null until
         * the constructor's bind call.
         */
        @Bind(R.id.item_collection_title)
        TextView itemCollectionTitle;
        @Bind(R.id.item_collection_img)
        ImageView itemCollectionImg;
        /**
         * Both creation routes end here, so ButterKnife.bind runs exactly once, after super(view).
         */
        public CollectionItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        /**
         * inflate with attachToRoot false uses parent only for layout parameters and returns the
         * new cell unattached.
         */
        public CollectionItemHolder(LayoutInflater layout, ViewGroup parent) {
            this(layout.inflate(R.layout.item_collection, parent, false));
        }
    }

    /**
     * Holder for the homeitem_collection_more cell, which carries one image and no title.
     */
    static public class CollectionItemMoreHolder extends BaseAdapter.BaseHolder {

        public ImageView getHomeitemCollectionMore() {
            return homeitemCollectionMore;
        }

        @Bind(R.id.homeitem_collection_more)
        ImageView homeitemCollectionMore;

        public CollectionItemMoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public CollectionItemMoreHolder(LayoutInflater layout, ViewGroup parent) {
            this(layout.inflate(R.layout.homeitem_collection_more, parent, false));
        }
    }

    /**
     * Holder for a homeitem_collection cell; its RelativeLayout is bound but has no getter, so
     * only code in this package reads it.
     */
    static public class CollectionHomeItemHolder extends BaseAdapter.BaseHolder {

        @Bind(R.id.homeitem_collection_layout)
        RelativeLayout homeitemCollectionLayout;

        @Bind(R.id.homeitem_collection_img)
        ImageView homeitemCollectionImg;
        @Bind(R.id.homeitem_collection_title)
        TextView homeitemCollectionTitle;

        public ImageView getHomeitemCollectionImg() {
            return homeitemCollectionImg;
        }

        public TextView getHomeitemCollectionTitle() {
            return homeitemCollectionTitle;
        }



        public CollectionHomeItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public CollectionHomeItemHolder(LayoutInflater layout, ViewGroup parent) {
            this(layout.inflate(R.layout.homeitem_collection, parent, false));
        }
    }

    /**
     * Holder for the homesyou_collection row, with a more area, a title, a more text and two
     * LinearLayout containers, each handed out through a getter.
     */
    static public class HomeCollectionListHolder extends BaseAdapter.BaseHolder {

        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.more)
        TextView more;
        @Bind(R.id.homesyou_collection_content)
        LinearLayout homesyouCollectionContent;
        @Bind(R.id.homesyou_collection_content_hl)
        LinearLayout homesyouCollectionContentHL;
        public HomeCollectionListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Follows the same inflate-then-delegate pattern as the item holders, but with the row
         * layout.
         */
        public HomeCollectionListHolder(LayoutInflater layout, ViewGroup parent) {
            this(layout.inflate(R.layout.homesyou_collection, parent, false));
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


        public LinearLayout getHomesyouCollectionContentHL() {
            return homesyouCollectionContentHL;
        }

        public LinearLayout getHomesyouCollectionContent() {
            return homesyouCollectionContent;
        }
    }
}

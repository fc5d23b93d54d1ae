/*
 * Defines four row holders for the new-game lists: a test row and a server row, each in a plain
 * and a with-date variant. Each holder inflates its own layout, hands the root view to
 * BaseAdapter.BaseHolder and has ButterKnife fill its @Bind fields. Callers then reach the views
 * through getters instead of the package-private fields. The holders are non-static inner classes,
 * so creating one needs an enclosing NewGameListHolder. getInstance supplies that as one shared
 * object, which has no other state.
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
import com.telnovel.game.ui.customview.StarView;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

public class NewGameListHolder {
    /**
     * Null until the first getInstance call.
     */
    public static NewGameListHolder instance;

    /**
     * Checks for null without locking first, then checks again inside the class lock. Two threads
     * that both saw null therefore create only one object, and later calls return it without
     * taking the lock. Typical use is NewGameListHolder.getInstance().new
     * NewGameTestListHolder(inflater, parent).
     */
    public static NewGameListHolder getInstance() {
        if (instance == null) {
            synchronized (NewGameListHolder.class) {
                if (instance == null) {
                    instance = new NewGameListHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Test row holder with eight bound views: icon, StarView, name, time, info, need-key text,
     * gift image and subscribe button.
     */
    public class NewGameTestListHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newgame_test_icon)
        ImageView newgame_test_icon;
        @Bind(R.id.newgame_test_star)
        StarView newgame_test_star;
        @Bind(R.id.newgame_test_name)
        TextView newgame_test_name;
        @Bind(R.id.newgame_test_time)
        TextView newgame_test_time;
        @Bind(R.id.newgame_test_info)
        TextView newgame_test_info;
        @Bind(R.id.newgame_test_needkey)
        TextView newgame_test_needkey;
        @Bind(R.id.newgame_test_gift)
        ImageView newgame_test_gift;
        @Bind(R.id.newgame_test_subscribe)
        BaseSubscribeButton newgame_test_subscribe;

        /**
         * Inflates item_newgame_test with attachToRoot false. parent only supplies layout
         * parameters, so the returned view is the row itself and not parent. It is then bound
         * through the View constructor.
         */
        public NewGameTestListHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_newgame_test, parent, false));
        }

        public NewGameTestListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The getters return the bound fields unchanged. They are set only after the constructor's
         * bind and until the binder's unbind nulls them.
         */
        public BaseSubscribeButton getSubscribeButton() {
            return newgame_test_subscribe;
        }

        public ImageView getGiftImage() {
            return newgame_test_gift;
        }

        public ImageView getIconImage() {
            return newgame_test_icon;
        }

        public StarView getStarView() {
            return newgame_test_star;
        }

        public TextView getNameView() {
            return newgame_test_name;
        }

        public TextView getTimeView() {
            return newgame_test_time;
        }

        public TextView getInfoView() {
            return newgame_test_info;
        }

        public TextView getNeedKeyView() {
            return newgame_test_needkey;
        }
    }

    /**
     * Has the same eight views as the plain test holder, with the same IDs, plus four TextViews
     * for date info, date, count and today. It inflates its own with-date layout.
     */
    public class NewGameTestListWithDateHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newgame_test_icon)
        ImageView newgame_test_icon;
        @Bind(R.id.newgame_test_star)
        StarView newgame_test_star;
        @Bind(R.id.newgame_test_name)
        TextView newgame_test_name;
        @Bind(R.id.newgame_test_time)
        TextView newgame_test_time;
        @Bind(R.id.newgame_test_info)
        TextView newgame_test_info;
        @Bind(R.id.newgame_test_needkey)
        TextView newgame_test_needkey;
        @Bind(R.id.newgame_test_date_info)
        TextView newgame_test_date_info;
        @Bind(R.id.newgame_test_date)
        TextView newgame_test_date;
        @Bind(R.id.newgame_test_count)
        TextView newgame_test_count;
        @Bind(R.id.newgame_test_today)
        TextView newgame_test_today;
        @Bind(R.id.newgame_test_gift)
        ImageView newgame_test_gift;
        @Bind(R.id.newgame_test_subscribe)
        BaseSubscribeButton newgame_test_subscribe;

        public NewGameTestListWithDateHolder(LayoutInflater inflater, ViewGroup parent) {
            // Same inflate-then-bind path as the plain holder, but with the with-date layout,
            // which must contain all twelve IDs.
            this(inflater.inflate(R.layout.item_newgame_test_with_date, parent, false));
        }

        public NewGameTestListWithDateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public BaseSubscribeButton getSubscribeButton() {
            return newgame_test_subscribe;
        }

        public ImageView getGiftImage() {
            return newgame_test_gift;
        }

        public ImageView getIconImage() {
            return newgame_test_icon;
        }

        public StarView getStarView() {
            return newgame_test_star;
        }

        public TextView getNameView() {
            return newgame_test_name;
        }

        public TextView getTimeView() {
            return newgame_test_time;
        }

        public TextView getInfoView() {
            return newgame_test_info;
        }

        public TextView getNeedKeyView() {
            return newgame_test_needkey;
        }

        /**
         * These four getters exist only on the with-date variants. Code that holds a plain holder
         * cannot reach date views through it.
         */
        public TextView getDateInfoView() {
            return newgame_test_date_info;
        }

        public TextView getDateView() {
            return newgame_test_date;
        }

        public TextView getCountView() {
            return newgame_test_count;
        }

        public TextView getTodayView() {
            return newgame_test_today;
        }
    }

    /**
     * Server row holder: it has no StarView, info or need-key view, and carries company and server
     * TextViews instead. It keeps the icon, name, time, gift and subscribe views shared with the
     * test row.
     */
    public class NewGameServerListHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newgame_server_icon)
        ImageView newgame_server_icon;
        @Bind(R.id.newgame_server_name)
        TextView newgame_server_name;
        @Bind(R.id.newgame_server_company)
        TextView newgame_server_company;
        @Bind(R.id.newgame_server_server)
        TextView newgame_server_server;
        @Bind(R.id.newgame_server_time)
        TextView newgame_server_time;
        @Bind(R.id.newgame_server_gift)
        ImageView newgame_server_gift;
        @Bind(R.id.newgame_server_subscribe)
        BaseSubscribeButton newgame_server_subscribe;

        public NewGameServerListHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflates item_newgame_server detached from parent, as the test holders do, before
            // ButterKnife binds its seven fields.
            this(inflater.inflate(R.layout.item_newgame_server, parent, false));
        }

        public NewGameServerListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public BaseSubscribeButton getSubscribeButton() {
            return newgame_server_subscribe;
        }

        public ImageView getGiftImage() {
            return newgame_server_gift;
        }

        public ImageView getIconImage() {
            return newgame_server_icon;
        }

        public TextView getNameView() {
            return newgame_server_name;
        }

        public TextView getCompanyView() {
            return newgame_server_company;
        }

        public TextView getServerView() {
            return newgame_server_server;
        }

        public TextView getTimeView() {
            return newgame_server_time;
        }
    }

    /**
     * Has the seven server-row views plus the same four date-related TextViews as the test
     * with-date holder, all bound from item_newgame_server_with_date.
     */
    public class NewGameServerListWithDateHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.newgame_server_icon)
        ImageView newgame_server_icon;
        @Bind(R.id.newgame_server_name)
        TextView newgame_server_name;
        @Bind(R.id.newgame_server_company)
        TextView newgame_server_company;
        @Bind(R.id.newgame_server_server)
        TextView newgame_server_server;
        @Bind(R.id.newgame_server_time)
        TextView newgame_server_time;
        @Bind(R.id.newgame_server_date_info)
        TextView newgame_server_date_info;
        @Bind(R.id.newgame_server_date)
        TextView newgame_server_date;
        @Bind(R.id.newgame_server_count)
        TextView newgame_server_count;
        @Bind(R.id.newgame_server_today)
        TextView newgame_server_today;
        @Bind(R.id.newgame_server_gift)
        ImageView newgame_server_gift;
        @Bind(R.id.newgame_server_subscribe)
        BaseSubscribeButton newgame_server_subscribe;

        public NewGameServerListWithDateHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflates the with-date server layout detached from parent. Binding in the View
            // constructor then requires all eleven IDs to be present in it.
            this(inflater.inflate(R.layout.item_newgame_server_with_date, parent, false));
        }

        public NewGameServerListWithDateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public BaseSubscribeButton getSubscribeButton() {
            return newgame_server_subscribe;
        }

        public ImageView getGiftImage() {
            return newgame_server_gift;
        }

        public ImageView getIconImage() {
            return newgame_server_icon;
        }

        public TextView getNameView() {
            return newgame_server_name;
        }

        public TextView getCompanyView() {
            return newgame_server_company;
        }

        public TextView getServerView() {
            return newgame_server_server;
        }

        public TextView getTimeView() {
            return newgame_server_time;
        }

        /**
         * Date getters for the server variant, mirroring those of NewGameTestListWithDateHolder so
         * both with-date rows expose the same four views.
         */
        public TextView getDateInfoView() {
            return newgame_server_date_info;
        }

        public TextView getDateView() {
            return newgame_server_date;
        }

        public TextView getCountView() {
            return newgame_server_count;
        }

        public TextView getTodayView() {
            return newgame_server_today;
        }
    }
}

/*
 * Fills a TableLayout with at most five item views, placed in rows of a given column count, and
 * pads the last row with blank views so cells stay equal in width. Only Video items are drawn:
 * each is inflated from item_video_list, filled with picture, game name, play count and title, and
 * given a VideoItemClickListener. Layout runs once, from the four-argument constructor, and only
 * when items is non-null; the no-argument constructor leaves every field unset.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;

import com.telnovel.game.R;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.adapter.holder.VideoListHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 视频列表数据
 */
public class VideoGridAdapter {
    protected TableLayout layout;
    /**
     * Read by index up to the five-item cap; only Video entries are rendered.
     */
    protected ArrayList<? extends Object> items;

    protected Context context;
    /**
     * Must be at least 1, since layoutGrid divides by it and takes a remainder by it.
     */
    protected int columns;

    public VideoGridAdapter() {}

    public VideoGridAdapter(int columns, TableLayout layout, ArrayList<? extends Object> items, Context context) {
        this.context = context;
        this.items = items;
        this.layout = layout;
        this.columns = columns;
        // With null items nothing is laid out, and any views already in layout are left in place.
        if(items != null)
            layoutGrid(columns, layout, items, context);
    }

    private void layoutGrid(int columns, TableLayout layout, ArrayList<? extends Object> items, Context context) { // 排版
        // Existing rows are dropped first, so the table holds only this grid.
        layout.removeAllViews();
        int count = items.size() <= 5 ? items.size() : 5;// 最多显示5个
        // Rows are rounded up: 5 items in 2 columns gives 5 / 2 = 2 plus 1 for the remainder, so 3
        // rows and 6 cells; 4 items in 2 columns gives exactly 2; 0 items gives 0 rows and an
        // empty table.
        int rows = count / columns;
        if (count % columns != 0) {
            rows++; // if there is still need a row for extra
        }

        View view;
        TableRow tableRow = null;
        LayoutParams lp;
        // Loops over cells, not items, so the last row is always full; a new row starts each time
        // i is a multiple of columns.
        for (int i = 0; i < rows * columns; i++) {
            // Zero width with weight 1 makes every cell in a row share the row's width equally,
            // whatever its content.
            lp = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            if (i % columns == 0) {
                tableRow = new TableRow(context);
                layout.addView(tableRow,
                        new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // With 5 items in 2 columns, cell index 5 becomes a blank spacer.
            if (i >= count) {// 补空view
                view = new View(context);
            } else {// 显示正主
                view = createItemView(context, this.items.get(i), i);
            }
            tableRow.addView(view, lp);
        }
    }

    /**
     * Returns a filled view for a Video and null for any other item type.
     */
    private View createItemView(Context context, Object item, int i) {
        View convertView = null;
        if (item instanceof Video) {
            Video video = (Video) item;
            VideoListHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_video_list, null);
                holder = new VideoListHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VideoListHolder) convertView.getTag();
            }
            ImageUtils.display(context, holder.getIvPic(), ImageUtils.resizeUrl(video.getPicUrl()));
            // A null or empty game name hides the name view; the text is still set below.
            if (TextUtils.isEmpty(video.getGameName())) {
                holder.getTvGamename().setVisibility(View.GONE);
            }
            holder.getTvGamename().setText(video.getGameName());
            long playCount = video.getPlayedTimes();
            // Counts above 10000 are shown in units of 万 with one decimal: 123456 gives 12.3456,
            // formatted as 12.3万; exactly 10000 takes the plain branch and shows 10000.
            if (playCount > 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                holder.getTvPlayerCount().setText("播放：" + df.format(playCount / 10000.0) + "万");
            } else {
                holder.getTvPlayerCount().setText("播放：" + String.valueOf(playCount));
            }
            holder.getTvQuemark().setVisibility(View.GONE);
            holder.getTvTitle().setText(video.getTitle());

            // Each cell gets its own listener that carries its Video and the Context.
            convertView.setOnClickListener(VideoItemClickListener.create(video, context));
        }
        return convertView;
    }
}

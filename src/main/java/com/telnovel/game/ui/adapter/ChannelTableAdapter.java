/*
 * Builds a grid of channel name cells inside a TableLayout and tracks which channel is selected by
 * its id string. The constructor fills the table at once through populate, which lays cells out
 * row by row and calls createCell for each item. createCell styles the label, adds lines through
 * addDividers and wires clicks to onItemClick. A click stores the channel id through
 * setSelectedId, which rebuilds the whole table so the highlight moves, then reports the item and
 * position to the registered listener.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.ChannelBean;

import java.util.ArrayList;

public class ChannelTableAdapter {

    private Context context;
    private ArrayList<? extends Object> items;
    /**
     * Compared against String.valueOf of each channel id in createCell; null or empty means no
     * cell is highlighted.
     */
    private String selectedId;
    private OnItemSelectListener listener;
    private TableLayout table;
    private int columns;

    /**
     * Leaves every field unset, while populate, and so setSelectedId, dereference the table and
     * items that only the other constructor assigns.
     */
    public ChannelTableAdapter() {

    }

    public ChannelTableAdapter(int columns, TableLayout table, ArrayList<? extends Object> items, String selectedId, Context context) {
        this.context = context;
        this.items = items;
        this.table = table;
        this.columns = columns;
        this.selectedId = selectedId;
        // The table is filled right away, so the selected id passed in decides the first
        // highlight.
        populate(columns, table, items, context);
    }

    protected void populate(int columns, TableLayout table, ArrayList<? extends Object> items, Context context) {
        table.removeAllViews();
        int size = items.size();
        // Ceiling division: 7 items in 3 columns give 7/3 = 2, plus 1 for the remainder, so 3
        // rows. columns must be above zero or this throws ArithmeticException, and an empty list
        // gives 0 rows and an empty table.
        int rowsSize = size / columns + (size % columns == 0 ? 0 : 1);
        TableRow row = null;
        int rowHeight = context.getResources().getDimensionPixelSize(R.dimen.video_header_height);
        // Loops over whole rows, 9 slots in the example, so indices 7 and 8 past the end get blank
        // FrameLayouts that keep every column the same width.
        for (int i = 0; i < rowsSize * columns; i++) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, rowHeight);
            params.weight = 1;
            // A new row starts at each multiple of columns, and i = 0 is one, so row is set before
            // the first child is added.
            if (i % columns == 0) {
                row = new TableRow(context);
                table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
            View child = i >= size ? new FrameLayout(context) : createCell(context, this.items.get(i), i);
            row.addView(child, params);
        }
    }

    public FrameLayout createCell(Context context, Object object, int position) {
        FrameLayout cell = new FrameLayout(context);
        FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cellParams.setMargins(6, 6, 6, 6);
        // Items must be ChannelBean or this cast throws ClassCastException.
        final ChannelBean channel = (ChannelBean) object;
        final TextView headerTextView = new TextView(context);
        headerTextView.setText(channel.getName());
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        headerTextView.setGravity(Gravity.CENTER);
        headerTextView.setSingleLine();
        headerTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The selected channel gets the highlight colour and fake-bold text; every other channel
        // gets the plain colour.
        if (!TextUtils.isEmpty(getSelectedId()) && getSelectedId().equals(String.valueOf(channel.getId()))) {
            headerTextView.setTextColor(0xffffd200);
            TextPaint paint = headerTextView.getPaint();
            paint.setFakeBoldText(true);
        } else {
            headerTextView.setTextColor(0xff48423c);
        }
        if (channel instanceof ChannelBean) {
            // Channels whose isMark is 1 get the header background; any other value gets a
            // transparent one.
            if (channel.getIsMark() == 1) {
                headerTextView.setBackgroundResource(R.drawable.bg_channel_header);
            } else {
                headerTextView.setBackgroundResource(android.R.color.transparent);
            }
        } else {
            headerTextView.setBackgroundResource(android.R.color.transparent);
        }
        View.OnClickListener clickListener = (v) -> {
            onItemClick(channel, object,position,v);
        };
        headerTextView.setOnClickListener(clickListener);
        cell.addView(headerTextView, cellParams);
        addDividers(context, cell, position, columns);
        return cell;
    }

    /**
     * setSelectedId rebuilds the table before the listener runs, so the clicked view has already
     * been removed when the listener is called. The listener gets the original item object, not
     * the cast bean.
     */
    void onItemClick(ChannelBean channel, Object object, int position, View view) {
        setSelectedId(String.valueOf(channel.getId()));
        if (listener != null) {
            listener.onItemSelected(object, position);
        }
    }

    private void addDividers(Context context, FrameLayout cell, int position, int columns) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.video_header_div_padding);
        View divCol = new View(context);
        divCol.setBackgroundResource(R.color.gray_line);
        FrameLayout.LayoutParams divColParams = new FrameLayout.LayoutParams(1,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        divColParams.bottomMargin = padding;
        divColParams.topMargin = padding;

        View divRow = new View(context);
        divRow.setBackgroundResource(R.color.gray_line);
        FrameLayout.LayoutParams divRowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                1, Gravity.BOTTOM);
        divRowParams.rightMargin = padding;
        divRowParams.leftMargin = padding;

        // Adds a right-hand line to every column but the last. With 3 columns, position 5 gives 5
        // % 3 = 2, the last column, so it gets no line.
        if (position % columns != (columns - 1)) {
            cell.addView(divCol, divColParams);
        }
        int size = items.size();
        int rows = (size / columns + (size % columns == 0 ? 0 : 1));
        int index = position / columns;
        // Adds a bottom line to every row but the last. With 7 items there are 3 rows, so position
        // 6, in row 6 / 3 = 2, gets none while position 5 in row 1 gets one. Blank filler cells
        // from populate never get lines.
        if (index != (rows - 1)) {
            cell.addView(divRow, divRowParams);
        }
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Any call redraws every cell from scratch, even one that passes the id already selected.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        populate(columns, table, items, context);
    }

    /**
     * Clicks made before a listener is set still move the selection.
     */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(Object channel, int position);
    }
}

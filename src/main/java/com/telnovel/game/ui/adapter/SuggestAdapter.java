/*
 * Backs an AutoCompleteTextView with search suggestions drawn from pinned and recent entries, with
 * pinned entries first. setPinnedItems and setRecentItems rebuild matchedItems from both lists.
 * The SearchFilter snapshots matchedItems into sourceCopy on its first run, keeps case-insensitive
 * substring matches up to maxResults, and publishResults moves pinned matches to the front before
 * notifying. getCount, getItemText and buildView read allItems while the input is empty and
 * matchedItems otherwise, so what the list shows switches with the text the view currently holds.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.game.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends BaseAdapter implements Filterable {

    /**
     * Rebuilt by either setter and replaced by each published filter result; read whenever the
     * input has text.
     */
    private List<String> matchedItems = new ArrayList<String>();
    private List<String> allItems = new ArrayList<String>();
    private List<String> recentItems = new ArrayList<String>();
    private List<String> pinnedItems = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;
    private AutoCompleteTextView inputView;
    private SearchFilter filter;
    /**
     * Copied from matchedItems on the first filter run only, so later calls to the setters do not
     * change what is searched.
     */
    private ArrayList<String> sourceCopy;

    private final Object lock = new Object();

    /**
     * Zero or less means no limit on the number of matches.
     */
    private int maxResults = 10;

    public SuggestAdapter(Context context, AutoCompleteTextView inputView, int maxResults) {
        init(context, inputView);
        this.maxResults = maxResults;
    }

    private void init(Context context, AutoCompleteTextView inputView) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inputView = inputView;
    }

    /**
     * Null is ignored. The given list is kept as is, and pinnedItems is edited in place: with
     * pinned [a, b] and recent [b, c], pinned becomes [a] and matched becomes [a, b, c].
     */
    public void setRecentItems(List<String> recentItems) {
        if (recentItems != null) {
            this.recentItems = recentItems;
            matchedItems = null;
            matchedItems = new ArrayList<String>();
            if (pinnedItems != null) {//去重
                pinnedItems.removeAll(recentItems);
                matchedItems.addAll(pinnedItems);// 置顶搜索项优先
            }
            matchedItems.addAll(recentItems);
        }
    }

    /**
     * Mirrors setRecentItems, but here recentItems loses the entries shared with the new pinned
     * list: pinned [a, b] and recent [b, c] give recent [c] and matched [a, b, c]. Both setters
     * change the lists the caller passed in.
     */
    public void setPinnedItems(List<String> pinnedItems) {
        if (pinnedItems != null) {
            this.pinnedItems = pinnedItems;
            matchedItems = null;
            matchedItems = new ArrayList<String>();
            matchedItems.addAll(pinnedItems);
            if (recentItems != null) {//去重
                recentItems.removeAll(pinnedItems);
                matchedItems.addAll(recentItems);// 历史搜索项次之
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public int getCount() {
        // Must use the same test as getItemText, which indexes the same list.
        return inputView.getText().length() == 0 ? allItems.size() : matchedItems.size();
    }

    // get itemText
    public String getItemText(int position) {
        return inputView.getText().length() == 0 ? allItems.get(position) : matchedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    /**
     * Build the item view and display it.
     */
    private View buildView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_auto_text, parent, false);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon_auto);
        if (inputView.getText().length() == 0) {
            icon.setImageResource(R.mipmap.icon_auto_popup);
        }

        TextView tvSearchResult = (TextView) convertView.findViewById(R.id.tv_search_auto);
        tvSearchResult.setText(getItemText(position).toString());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every later query searches the same sourceCopy snapshot.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // performFiltering runs on the Filter's worker thread, so it searches a copy rather
            // than matchedItems, which publishResults replaces on the UI thread.
            if (sourceCopy == null) {
                synchronized (lock) {
                    sourceCopy = new ArrayList<String>(matchedItems);
                }
            }

            // Null or empty text yields an empty result, so publishResults empties matchedItems
            // and, with a count of zero, does not notify.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<String> list = new ArrayList<String>();
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<String> values = sourceCopy;
                final int count = values.size();
                final List<String> newValueList = new ArrayList<String>(count);

                // Stop once maxResults matches are collected (when maxResults > 0)
                for (int i = 0; i < count; i++) {
                    String item = values.get(i);
                    // Matches anywhere in the item, not only at its start: "ar" matches "Star"
                    // after both are lowercased.
                    if (item.toString().toLowerCase().indexOf(prefixString) != -1) {
                        newValueList.add(item);
                    }

                    // Breaks once the list holds maxResults items: with 10, the tenth match stops
                    // the loop.
                    if (maxResults > 0 && newValueList.size() > (maxResults - 1)) {
                        break;
                    }
                }

                results.values = newValueList;
                results.count = newValueList.size();

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            List<String> items = (List<String>) results.values;
            List<String> resultedPinned = new ArrayList<String>();
            if (items != null && items.size() > 0) {
                // Walks backwards, inserting pinned hits at index 0 and appending the rest. [a,
                // p1, b, p2], with p1 and p2 pinned, becomes [p1, p2, b, a]: pinned order is kept
                // and the rest is reversed.
                for (int i = items.size() - 1; i >= 0; i--) {
                    String item = items.get(i);
                    if (pinnedItems.contains(item)) {
                        resultedPinned.add(0, item);//置顶项插到最前
                    } else {
                        resultedPinned.add(item);
                    }
                }
            }
            matchedItems = resultedPinned;
            // Only a non-empty result calls notifyDataSetChanged; an empty one still replaces
            // matchedItems.
            if (results.count > 0) {
                notifyDataSetChanged();
            }
        }
    }
}

/*
 * A drop-down adapter whose rows come straight from the public suggestions list. Each row is the
 * platform one-line drop-down layout showing a suggestion's text. Its filter ignores the typed
 * text: it copies the list and, on publishing, only notifies observers. The drop-down therefore
 * shows whatever the list holds at that moment.
 */
package com.zenlanor.platformsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the account input. Its entries are filled by EmailSuggestWatcher, so the
 * filter passes them through unchanged.
 */
public class EmailSuggestAdapter extends BaseAdapter implements Filterable {
    /**
     * This list is public and changed from outside. The adapter never notifies on its own when it
     * changes.
     */
    public List<String> suggestions = new ArrayList<String>();
    private final Context context;

    public EmailSuggestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line,
                    parent, false);
        }
        ((TextView) convertView).setText(suggestions.get(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // performFiltering runs off the UI thread, so the results hold a copy of the list
                // rather than the live one.
                List<String> values = new ArrayList<String>(suggestions);
                results.values = values;
                results.count = values.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The results are not read. The notification makes the view read suggestions
                // again, so an empty list still triggers an update.
                notifyDataSetChanged();
            }
        };
    }
}

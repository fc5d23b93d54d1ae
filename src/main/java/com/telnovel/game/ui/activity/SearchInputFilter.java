/*
 * Delegates text filtering for a search input to the search activity's filterInput, passing every
 * filter argument through and returning its result unchanged.
 */
package com.telnovel.game.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

final class SearchInputFilter implements InputFilter {
    private final SearchActivity activity;

    private SearchInputFilter(final SearchActivity activity) {
        this.activity = activity;
    }

    public static InputFilter create(final SearchActivity activity) {
        return new SearchInputFilter(activity);
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // Under the InputFilter contract, a null return keeps the proposed text and any other
        // value replaces it.
        return this.activity.filterInput(source, start, end, dest, dstart, dend);
    }
}

/*
 * Hands input filtering on the search result screen to filterKeywordInput and returns its result
 * as the filter's output.
 */
package com.telnovel.game.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

final class SearchResultInputFilter implements InputFilter {
    private final SearchResultActivity activity;

    private SearchResultInputFilter(final SearchResultActivity activity) {
        this.activity = activity;
    }

    public static InputFilter create(final SearchResultActivity activity) {
        return new SearchResultInputFilter(activity);
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // Per the InputFilter contract, null accepts the source range as typed, and any other
        // return replaces it.
        return this.activity.filterKeywordInput(source, start, end, dest, dstart, dend);
    }
}

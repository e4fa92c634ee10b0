/*
 * Recent-search content provider that stores plain queries under the authority shared with
 * CalendarSearchActivity.
 */
package com.veldefen.ui.calendar.search;

import android.content.SearchRecentSuggestionsProvider;

public class CalendarSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public CalendarSuggestionsProvider() {
        setupSuggestions(CalendarSearchActivity.suggestionsAuthority,
                SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
    }
}

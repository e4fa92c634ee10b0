/*
 * Shows a search box for calendar events with recent-search suggestions, and sends a chosen query
 * to CalendarActivity as an ACTION_SEARCH intent. On open it loads the full search history from
 * the recent-suggestions content provider under suggestionsAuthority. If any history exists, it
 * lists it under a header row with a clear-history action. Typing non-blank text replaces the list
 * with history entries containing that text. Pressing the keyboard's search action or tapping a
 * row launches the search and finishes this activity. The anonymous listeners reach the activity's
 * fields and methods through the static accessor methods at the end.
 */
package com.veldefen.ui.calendar.search;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.calendar.CalendarActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRequestCodes;
import unnamed.AppContext;
import unnamed.DrawableFactory;
import unnamed.GlobalSearchFragment;
import unnamed.HistoryAdapter;
import unnamed.LayoutRes;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ThemedArrayAdapter;
import unnamed.ViewIds;

/**
 * Displays the Search interface for a Calendar.
 */
public class CalendarSearchActivity extends BaseActivity {

    /**
     * Read once when the class loads. CalendarSuggestionsProvider registers under this same
     * authority, so the queries here and clearHistory reach that provider's table.
     */
    public static String suggestionsAuthority = AppContext.getInstance().getConfig().getSearchAuthority();

    public ListView listView;
    public View emptyView;
    /**
     * Last text seen by the text watcher; null until the first edit.
     */
    public String query;
    public List suggestions;

    /**
     * NO_HISTORY keeps the results screen out of the back stack once the user leaves it, and
     * finish removes this search screen as well.
     */
    private void launchSearchResults(String query) {
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(SearchManager.QUERY, query);
        startActivity(intent);
        finish();
    }

    /**
     * View.VISIBLE is 0, so the activity finishes only while the status text is invisible or gone.
     */
    public void closeActivity(View view) {
        if (((TextView) this.findViewById(ViewIds.statusText)).getVisibility() != 0) {
            this.finish();
        }
    }

    /**
     * With a null query it returns every stored query. Otherwise it keeps rows whose query column
     * contains the text anywhere; for example, "eur" becomes the LIKE argument "%eur%". The result
     * is an empty list when the cursor is null or has no rows.
     */
    public final List loadSuggestions(String query) {
        List suggestions = new ArrayList();
        Uri base = Uri.parse("content://" + suggestionsAuthority + "/suggestions");
        
        String[] projection = SearchRecentSuggestions.QUERIES_PROJECTION_1LINE;
        Cursor cursor = null;
        if (query != null) {
            String selection = projection[2] + " LIKE ? "; // query column
            cursor = getContentResolver().query(base, projection, selection, new String[]{"%" + query + "%"} , null);
        } else {
            cursor = getContentResolver().query(base, projection, null, null, null);
        }
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String item = cursor.getString(2); // query column
                suggestions.add(item);
            } while (cursor.moveToNext());
        }
        // Closed on every path that received a cursor, including the one with no rows.
        if (cursor != null) {
            cursor.close();
        }
        return suggestions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!launchMainPage()) return;

        if (getAppInstance().isScaleUnknown()) {
            Intent intent = new Intent().setClass(this, getAppInstance().getSplashScreenClass());
            startActivity(intent);
            finish();
            return;
        }

        setContentView(LayoutRes.calendarSearch);

        actionBarController.setDisplayOptions(4);

        int rightSidePanel = ViewIds.rightSidePanel;
        findViewById(rightSidePanel).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        listView = (ListView) findViewById(ViewIds.list);
        listView.setFastScrollEnabled(true);
        listView.setCacheColorHint(QuoteNavigator.getAppSettings().getBackgroundColor());
        // Both views stay hidden until there is history or typed text to show.
        listView.setVisibility(View.GONE);

        emptyView = findViewById(ViewIds.emptyView);
        emptyView.setVisibility(View.GONE);

        TextView searchEdit = (EditText) findViewById(ViewIds.searchEdit);
        searchEdit.setHintTextColor(QuoteNavigator.getAppSettings().getHintTextColor());
        emptyView.setBackgroundDrawable(
                DrawableFactory.createFadeLayers(false));

        searchEdit.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                setQuery(CalendarSearchActivity.this, s.toString());
                // Blank or whitespace-only text leaves the current list and its visibility as they
                // were.
                if (getQuery(CalendarSearchActivity.this).trim().length() != 0) {
                    // update suggestions to the search
                    suggestions = searchSuggestions(CalendarSearchActivity.this, getQuery(CalendarSearchActivity.this));
                    // This plain adapter replaces the history adapter, so the header row and clear
                    // action are gone once the user types.
                    getListView(CalendarSearchActivity.this).setAdapter(new ThemedArrayAdapter(CalendarSearchActivity.this, android.R.layout.simple_list_item_1, suggestions));
                    // Do we have to display the suggestions?
                    if (getListView(CalendarSearchActivity.this).getVisibility() != View.VISIBLE) {
                        getListView(CalendarSearchActivity.this).setVisibility(View.VISIBLE);
                        getEmptyView(CalendarSearchActivity.this).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        searchEdit.setHint(StringRes.searchHint);

        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch(actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        submitSearch(CalendarSearchActivity.this, getQuery(CalendarSearchActivity.this));
                        break;
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        // Unfiltered history for the initial list.
        suggestions = loadSuggestions(null);
        
        findViewById(rightSidePanel).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        if (suggestions.size() > 0) {
            // Add the history header entry at the top of the suggestions
            suggestions.add(0, "recent_search_history");

            // The header string sits at position 0 of the same list handed to this adapter, so
            // history rows start at position 1.
            final HistoryAdapter adapter = new HistoryAdapter(this);
            adapter.setOnMenuActionListener(new GlobalSearchFragment.OnMenuActionListener() {
                @Override
                public void onItemAddClick(View anchor, int position) {
                }
                @Override
                public void onHistoryCleared() {
                    // Deletes every stored query through the provider, then hides both views since
                    // nothing remains to show.
                    new SearchRecentSuggestions(CalendarSearchActivity.this,
                            suggestionsAuthority, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
                    getListView(CalendarSearchActivity.this).setVisibility(View.GONE);
                    getEmptyView(CalendarSearchActivity.this).setVisibility(View.GONE);
                }
            });
            adapter.setItems(suggestions);

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setCacheColorHint(QuoteNavigator.getAppSettings().getBackgroundColor());
            listView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Each row is cast to String, which matches both adapters since each is given the
                // String list from loadSuggestions.
                String selected = (String) parent.getItemAtPosition(position);
                submitSearch(CalendarSearchActivity.this, selected);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
                // Returning true consumes long presses so they trigger nothing else.
                return true;
            }

        });
    }

    /**
     * These static accessors let the anonymous listeners above read and write the activity's
     * fields by taking the activity as an argument.
     */
    public static String getQuery(CalendarSearchActivity activity) {
        return activity.query;
    }

    public static void setQuery(CalendarSearchActivity activity, String query) {
        activity.query = query;
    }

    public static ListView getListView(CalendarSearchActivity activity) {
        return activity.listView;
    }

    public static View getEmptyView(CalendarSearchActivity activity) {
        return activity.emptyView;
    }

    public static List searchSuggestions(CalendarSearchActivity activity, String query) {
        return activity.loadSuggestions(query);
    }

    public static void submitSearch(CalendarSearchActivity activity, String query) {
        activity.launchSearchResults(query);
    }

    @Override
    public void onPause() {
        // Only a finishing activity gets the custom exit animation; 0 means no enter animation for
        // the screen that returns.
        if(isFinishing()) {
            overridePendingTransition(0, ActivityRequestCodes.exitAnimation);
        }
        super.onPause();
    }
}

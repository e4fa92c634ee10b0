/*
 * Shows past search terms kept as one comma-joined string, lets the user type a new search or pick
 * an old one, and hands the chosen term back to the host activity as a result before finishing it.
 * The history comes from the analysis object for searchKey when its name is non-null, otherwise
 * from shared preferences under "recent_search_history". While the view is shown, a clear label is
 * appended as the last list row. onPause strips that label and writes the history back to both the
 * analysis object and preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment2 {

	public String searchKey;
	public String searchHistory = "";

	public SearchHistoryFragment(String searchKey) {
		this.searchKey = searchKey;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(LayoutIds.h2, container, false);

		final ListView searchHistoryListView = (ListView) rootView.findViewById(ViewIds.X7);
		final EditText searchEditText = (EditText) rootView.findViewById(ViewIds.Bc);
		String clear = getResources().getString(Strings.s4);
		
		// A non-null name wins even when it is empty; preferences are read only when the name is
		// null.
		SeriesInfo2 search = getAppComponent().getOrCreateAnalysis(searchKey);

		if (search.getName() != null) {
			searchHistory = search.getName();
		} else {
			searchHistory = PreferenceStore.open(getContext(), getAppComponent().getPrefsName()).getString("recent_search_history", "");
		}

		searchEditText.setHintTextColor(ActivityHolder.getInstance().getPrimaryTextColor());
		searchEditText.setTextColor(ActivityHolder.getInstance().getPrimaryTextColor());
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);

		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int id, KeyEvent event) {
				if (id == EditorInfo.IME_ACTION_SEARCH) {
					String newText = v.getText().toString();
					// The history may already end with the clear label L appended below, so a new
					// term lands after it: "a,b,L" plus "c" gives "a,b,L,c", and onPause later
					// strips ",L" to leave "a,b,c". Entries are compared lowercased, so "Foo" is
					// not added when "foo" is stored.
					if (searchHistory.isEmpty()) {
						searchHistory = newText;
					} else {
						List<String> list = Arrays.asList(searchHistory.toLowerCase().split(","));
						if (!list.contains(newText.toLowerCase())) {
							searchHistory += "," + newText;
						}
					}
					returnResult(newText);
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});

		// The clear label is added only to a non-empty history; with an empty history no adapter
		// is set and the list shows no rows.
		if (searchHistory != null && !searchHistory.isEmpty()) {
			// the last entry is the label used to clear the history
			searchHistory += "," + clear;
			String[] searchHistoryArray = searchHistory.split(",");
			ThemedArrayAdapter adapter = new ThemedArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, searchHistoryArray) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);

					TextView tv = (TextView) view;
					// The last row is always the clear label, so it is centered and accent-colored
					// while real entries stay left-aligned.
					if (position == getCount() - 1) {
						tv.setGravity(Gravity.CENTER);
						tv.setTextColor(ActivityHolder.getInstance().getAccentColor());
						return view;
					} else {
						tv.setTextColor(ActivityHolder.getInstance().getPrimaryTextColor());
						tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					}
					return view;
				}
			};

			searchHistoryListView.setAdapter(adapter);
		}

		searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the last row clears only the in-memory string; the empty history is
				// stored by onPause.
				if (position == searchHistoryListView.getAdapter().getCount() - 1) {
					searchHistory = "";
					searchHistoryListView.setVisibility(View.GONE);
				} else {
					String searchItem = (String) parent.getItemAtPosition(position);
					returnResult(searchItem);
				}
			}
		});

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		String clear = getResources().getString(Strings.s4);
		// Removes every ",label" occurrence, wherever it sits, before the history is stored.
		searchHistory = searchHistory.replace("," + clear, "");

		getAppComponent().getOrCreateAnalysis(searchKey).setName(searchHistory);

		saveHistory(searchHistory);
	}

	public void returnResult(String returnString) {
		Intent intent = new Intent();
		intent.putExtra("CELLTICK_NEWS_SEARCH_RESULT", returnString);
		// Needs the fragment to be attached, since getActivity() is used for both the result and
		// finish().
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}


	public void saveHistory(String historyData) {
		SharedPreferences.Editor edit = PreferenceStore.open(getContext(), getAppComponent().getPrefsName()).edit();
		edit.putString("recent_search_history", historyData);
		// commit writes synchronously, so the history is on disk before onPause returns.
		edit.commit();
	}
}

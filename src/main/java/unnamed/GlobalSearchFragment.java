package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base of the instrument and workspace search screens: a search box, the instruments found in each
 * searched source under its header (a "load more" row while the source has more), and, while the
 * box is empty, the recent searches. A result opens its full quote; its check adds it to the
 * workspace searched from, or takes it out again. Subclasses name the actions they offer. Their
 * result rows report the row menu's actions through OnMenuActionListener.
 */
public abstract class GlobalSearchFragment extends BaseFragment2 {

    public interface OnMenuActionListener {
        /** The add button of the row at this position was pressed. */
        void onItemAddClick(View anchor, int position);

        /** The clear button of the search history header was pressed. */
        void onHistoryCleared();
    }

    public static final String ACTION_ADD_TO_WORKSPACE = "add_to_workspace";
    public static final String ACTION_ADD_TO_LIST = "add_to_list";

    /** The preference holding the recent searches, newest first, comma-separated. */
    public static final String HISTORY_KEY = "recent_instrument_searches";
    public static final int HISTORY_SIZE = 10;

    public Workspace mWorkspace;
    public boolean mNewTab;
    public boolean mShowAllMarkets;
    public boolean mForceWorkspace;
    public String mDefaultAction;
    public String mQuery = "";
    public EditText mSearchBox;
    public ListView mListView;
    public WorkspaceQuoteAdapter mAdapter;
    /** The pages found for the query so far (SearchPage), to which "load more" adds. */
    public List mResults = new ArrayList();

    public GlobalSearchFragment() {
    }

    public GlobalSearchFragment(Workspace workspace, boolean newTab, boolean showAllMarkets) {
        this.mWorkspace = workspace;
        this.mNewTab = newTab;
        this.mShowAllMarkets = showAllMarkets;
    }

    public abstract String[] getActionOptions();

    /** A row's own menu of actions, anchored on the row; none here. */
    public void showItemContextMenu(AdapterView<?> parent, View view, int position, long id) {
    }

    /** The spinner of the actions a subclass offers, in the given view; none here. */
    public void setupActionSpinner(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.global_search, container, false);
        mDefaultAction = getActionOptions()[0];
        mAdapter = new WorkspaceQuoteAdapter(getActivity(), getSearchRequest().getDirection(), getAppComponent().getTradingSession(),
                null, getApplication3().getChartStyle(), mWorkspace, false);
        mAdapter.setListener(new OnMenuActionListener() {
            @Override
            public void onItemAddClick(View anchor, int position) {
                addToWorkspace(position);
            }

            @Override
            public void onHistoryCleared() {
                clearHistory();
            }
        });
        mListView = (ListView) view.findViewById(ViewIds.listView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                onItemSelected2(parent, row, position, id);
            }
        });
        mSearchBox = (EditText) view.findViewById(ViewIds.searchBox);
        mSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mQuery = s.toString().trim();
                if (StringUtils2.isBlank(mQuery)) {
                    showHistory();
                } else {
                    search(mQuery);
                }
            }
        });
        showHistory();
        return view;
    }

    /** The search the configuration gives (instr_search): how many per page, the sources searched. */
    public InstrumentSearchRequest getSearchRequest() {
        return getAppComponent().getSettingsRegistry().getModel().getSearchRequest();
    }

    public final ObserverHolder getStore() {
        return AppContext.getInstance().getSettings().getFormatter();
    }

    /** Shows the instruments the sources find for the query, once they answer (if still asked). */
    public void search(String query) {
        new SearchInstrumentsTask(query, getSearchRequest(), null, getStore()) {
            @Override
            public void handleError(Exception ex, Collection groups, String query) {
                if (query.equals(mQuery) && groups != null) {
                    mResults = new ArrayList(groups);
                    mAdapter.clear();
                    mAdapter.addGroupedItems(new ArrayList(groups));
                }
            }
        }.executeOn(getApplication3().getExecutor());
    }

    /** Adds the source's next instruments before its "load more" row. */
    public void performRemoteSearch(final Endpoint source) {
        final String query = mQuery;
        final List pages = new ArrayList(mResults);
        new SearchLoadTask(query, source, pages, getStore()) {
            @Override
            public void onComplete(Exception ex, Object result) {
                if (query.equals(mQuery) && pages.size() > mResults.size()) {
                    List added = pages.subList(mResults.size(), pages.size());
                    mResults = pages;
                    mAdapter.addGroupedItems(new ArrayList(added));
                }
            }
        }.executeOn(getApplication3().getExecutor());
    }

    public void onItemSelected2(AdapterView<?> parent, View view, int position, long id) {
        Object item = mAdapter.getItem(position);
        if (item instanceof InstrumentInfo2) {
            handleInstrumentClick((InstrumentInfo2) item, view, null);
        } else if (item instanceof String && !HistoryAdapter.HEADER.equals(item)) {
            setSearchText((String) item);
        }
    }

    /** A "load more" row pages on; a found instrument opens its full quote. */
    public void handleInstrumentClick(InstrumentInfo2 instrument, View view, Integer action) {
        if (instrument.isPlaceholder() && !StringUtils2.isBlank(mQuery)) {
            performRemoteSearch(instrument.source);
        } else if (!instrument.isPlaceholder() && !instrument.isRestricted()) {
            saveSearchHistory();
            WorkspaceItem quote = WorkspaceQuotesTask.buildWorkspaceAccount(instrument);
            openWorkspaceForItem(getAppComponent().getDataService().getQuoteItem(quote), view, false);
        }
    }

    public void openWorkspaceForItem(QuoteItem quoteitem, View view, boolean mainScreen) {
        getApplication3().openQuoteList(mWorkspace, quoteitem, getActivity(), mainScreen);
    }

    /** The check of a found instrument: adds it to the workspace, or takes it out when it is there. */
    public void addToWorkspace(int position) {
        WorkspaceItem quote = WorkspaceQuotesTask.buildWorkspaceAccount((InstrumentInfo2) mAdapter.getItem(position));
        WorkspaceItems items = mWorkspace.getItems();
        WorkspaceItem listed = items.findByKey(quote.getKey());
        if (listed != null) {
            items.removeItem(listed);
        } else {
            items.addItem(quote);
        }
        mWorkspace.getBasic().markModified(true);
    }

    public void setSearchText(String text) {
        mSearchBox.setText(text);
    }

    public final SharedPreferences getHistoryStore() {
        return PreferenceStore.open(getActivity(), getAppComponent().getPrefsName());
    }

    public final List<String> getHistory() {
        String saved = getHistoryStore().getString(HISTORY_KEY, "");
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(saved.split(",")));
    }

    /** Puts the query first in the recent searches. */
    public void saveSearchHistory() {
        if (StringUtils2.isBlank(mQuery)) {
            return;
        }
        List<String> history = getHistory();
        history.remove(mQuery.replace(",", " "));
        history.add(0, mQuery.replace(",", " "));
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        getHistoryStore().edit().putString(HISTORY_KEY, android.text.TextUtils.join(",", history)).commit();
    }

    /** The recent searches under their header, when there are any. */
    public void showHistory() {
        List rows = new ArrayList();
        List<String> history = getHistory();
        if (!history.isEmpty()) {
            rows.add(HistoryAdapter.HEADER);
            rows.addAll(history);
        }
        mResults = new ArrayList();
        mAdapter.setItems(rows);
    }

    public void clearHistory() {
        getHistoryStore().edit().remove(HISTORY_KEY).commit();
        showHistory();
    }

    /** The three-argument form, from a caller holding the context (WorkspaceListAdapter). */
    public GlobalSearchFragment(Context context, Workspace workspace, boolean newTab, boolean showAllMarkets) {
        this(workspace, newTab, showAllMarkets);
    }

    /** Whether the found rows offer their add checks: the adapter's read-only state, inverted. */
    public void setAdapterEditMode(boolean editMode) {
        mAdapter.readOnly = !editMode;
        mAdapter.notifyDataSetChanged();
    }

    /** What a long press on a row does; nothing here. */
    public AdapterView.OnItemLongClickListener createLongClickListener() {
        return null;
    }

    /** The header above the list, in the given view; kept here. */
    public void setupHeader(View view) {
    }

    /** The close button, in the given view; kept here. */
    public void setupCloseButton(View view) {
    }
}

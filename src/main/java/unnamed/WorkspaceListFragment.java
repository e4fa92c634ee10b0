/*
 * Search list fragment whose only action is opening a workspace. A tap, or the context popup's
 * single entry, goes through onItemSelected2, which saves the search history and then acts by item
 * type. It runs a remote search for a placeholder, opens the workspace built from an instrument or
 * held by an entry, or fills an entry's matching instruments into the list. A suggestion string is
 * copied into the search box. Opening a workspace finishes the current activity before navigating.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloSpinner;

import java.util.Arrays;
import java.util.List;

public class WorkspaceListFragment extends GlobalSearchFragment {

	/**
	 * Static, so every constructor call overwrites it, for all instances, with the localized open
	 * label.
	 */
	public static String title;

	public WorkspaceListFragment() {
		super();
		title = AbstractBaseApplication.appResources.getString(StringRes.openAction);
		super.mForceWorkspace = true;
	}

	@Override
	public void showItemContextMenu(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The row's window coordinates define the rectangle that anchors the popup to the pressed
		// item.
		int[] itemLoc = new int[2];
		view.getLocationInWindow(itemLoc);
		Rect rect = new Rect(itemLoc[0], itemLoc[1], itemLoc[0] + view.getWidth(), itemLoc[1] + view.getHeight());
		ItemPopupMenu listpopup = new ItemPopupMenu(getActivity(), view, rect);
		Drawable icon = DrawableFactory.getTintedDrawable(IconIds.actionIcon, AbstractBaseApplication.appResources.getColor(ColorRes.iconTint));
		listpopup.addItem(icon, title, new View.OnClickListener() {

			@Override
			public void onClick(final View arg) {
				onItemSelected2(parent, view, position, id);
			}
		});
		listpopup.show();
	}

	@Override
	public String[] getActionOptions() {
		return new String[] { title, };
	}

	public final void openWorkspace(WorkspaceItem selectedWorkspace) {
		Bundle b = new Bundle();
		b.putInt("itemId", selectedWorkspace.getFeedType());
		Activity activity = getActivity();
		// getActivity must not return null here; the activity is finished first, and its reference
		// is still passed on to the navigation call.
		activity.finish();
		QuoteNavigator.openAlertsForWorkspace(selectedWorkspace, activity, b, null, getAppComponent().getDataService(), null);

	}

	@Override
	public void setupActionSpinner(View view) {

		HoloSpinner spinner = (HoloSpinner) view.findViewById(ViewIds.actionSpinner);

		AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Records the chosen option as the default action; with a single option, position
				// can only be 0.
				setSelectedOption(WorkspaceListFragment.this, getActionOptions()[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}

		};

		List<String> values = Arrays.asList(getActionOptions());
		HoloSpinner.setup(getContext(), values, listener, spinner, 0, HoloSpinner.SpinnerAlignment.LEFT);
	}

	@Override
	public void onItemSelected2(AdapterView<?> parent, View view, int position, long id) {

		saveSearchHistory();

		Object item = mListView.getItemAtPosition(position);
		if (item instanceof InstrumentInfo2) {
			InstrumentInfo2 instrumentInfo = (InstrumentInfo2) mListView.getItemAtPosition(position);
			// Placeholders start a remote search only when the query is non-blank, and restricted
			// items are ignored.
			if (instrumentInfo.placeholder && !StringUtils2.isBlank(mQuery)) {
				performRemoteSearch(instrumentInfo.source);
			} else if (!instrumentInfo.placeholder && !instrumentInfo.restricted) {
				openWorkspace(WorkspaceQuotesTask.buildWorkspaceAccount(instrumentInfo));
			}

		} else if (item instanceof WorkspaceEntry) {
			WorkspaceEntry entry = ((WorkspaceEntry) item);
			WorkspaceItem workspace = entry.getWorkspace();
			if (workspace == null) {
				List<InstrumentInfo2> candidates = entry.getSettings().searchItems(mQuery);
				// An entry without a workspace is expanded instead: its settings are searched with
				// the current query and the results go to the adapter at position - 1.
				this.mAdapter.updateItems(position - 1, candidates);
			} else {
				openWorkspace(workspace);
			}
		} else if (item instanceof String) {
			setSearchText((String) mListView.getItemAtPosition(position));
		}
	}

	public static String setSelectedOption(WorkspaceListFragment x, String option) {
		// Assigns the field and returns the option, so the spinner's anonymous listener can set
		// the default action.
		return x.mDefaultAction = option;
	}

}

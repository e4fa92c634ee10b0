package com.veldefen.ui.quotelist;

import android.content.Intent;

import com.veldefen.core.data.model.Workspace;

import com.veldefen.ui.views.editableTabs.TabItem;

import java.util.List;

import unnamed.Strings;

/**
 * Extends {@link EditTabsActivity} with framework for add tab functionality.
 */
public abstract class AbstractAddItemTabActivity extends EditTabsActivity {
	/** The passed in workspace for adding to the list of tabs */
	public Workspace workspace;

	/** Set once the user discards the addition, so leaving does not save it */
	private boolean discarded;

	@Override
	public final void setupActionBar() {
		actionBarController.setMenuItems(createActions());
		setActionBarTitleWithUp(46, getString(Strings.add_tab_title));
	}

	@Override
	public void onTabsUpdated() {
		// Do nothing
	}

	/**
	 * Call to get the workspace from the intent which launched the activity
	 */
	public abstract Workspace getWorkspaceFromIntent(Intent intent);

	/**
	 * Get the workspace's title
	 */
	public String getWorkspaceName(Workspace workspace) {
		return workspace.getTitle();
	}

	/**
	 * Get the workspace's id
	 */
	public abstract String getWorkspaceId(Workspace workspace);

	/**
	 * Get the position to store on the workspace's tab
	 */
	public abstract int getWorkspaceIndex(Workspace workspace);

	@Override
	public final List buildSelectedTabs(List items) {
		List tabs = super.buildSelectedTabs(items);

		// The workspace field is set here and then read by buildAvailableTabs and
		// hasUnsavedChanges. If it stays null, they pass null to getWorkspaceId.
		workspace = getWorkspaceFromIntent(getIntent());
		if (workspace != null) {
			String id = getWorkspaceId(workspace);
			String name = getWorkspaceName(workspace);
			TabItem tab = getSession().getTradingDataRepo().createTabFromWorkspace(workspace.getBasic(), false, this);
			tab.setName(name);
			tab.setIconId(getWorkspaceIndex(workspace));
			// Index 0 puts the passed-in workspace first among the selected tabs.
			tabs.add(0, tab);
		}

		return tabs;
	}

	/**
	 * Remove the workspace from the list of tabs
	 */
	@Override
	public final List buildAvailableTabs(List items) {
		List tabs = super.buildAvailableTabs(items);

		String workspaceName = getWorkspaceName(workspace);
		for (int i = 0; i < tabs.size(); i++) {
			TabItem tab = (TabItem)tabs.get(i);
			// Available tabs are matched by name against the workspace name. Only the first match is
			// removed.
			if (tab.getName().equals(workspaceName)) {
				tabs.remove(i);
				break;
			}
		}

		return tabs;
	}

	/**
	 * The task that saves the added workspace (flags: what changed, as addTradeBoardTab gives
	 * them); onLoad runs once it is saved.
	 */
	public com.veldefen.utils.AbstractAsyncTask createLoadTask(Integer flags, Runnable onLoad) {
		return new unnamed.SaveQuotesTask(this, flags, workspace, onLoad);
	}

	/** Adds the workspace's tab; gives the flags of what changed (2: the quotes) for createLoadTask. */
	public Integer addTradeBoardTab() {
		return 2;
	}

	@Override
	public final boolean hasUnsavedChanges() {
		if (discarded) {
			return false;
		}
		boolean modified = super.hasUnsavedChanges();
		// With no other edits, the workspace being among the selected ids still counts as a
		// change, so leaving prompts to save the addition.
		if (!modified) {
			String id = getWorkspaceId(workspace);
			List selectedWorkspaces = getSelectedTabIds();
			for (int i = 0; i < selectedWorkspaces.size() && !modified; i++) {
				Object selectedWorkspace = selectedWorkspaces.get(i);
				if (id.equals(selectedWorkspace)) {
					modified = true;
				}
			}
		}

		return modified;
	}

	/** Leaving with the addition chosen adds the tab and saves it; the hub then lays out its tabs. */
	@Override
	public void onPause() {
		if (hasUnsavedChanges()) {
			createLoadTask(addTradeBoardTab(), () -> unnamed.ListenerRegistry2.getInstance().notifyListeners(8)).start(getAppInstance().getExecutor());
		}
		super.onPause();
	}

	@Override
	public final void discardChanges(Runnable discard) {
		// Discarding runs the discard runnable and closes the activity without saving.
		discarded = true;
		discard.run();
		finish();
	}
}

package com.veldefen.ui.quotelist;

import android.content.Intent;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import unnamed.BaseAppController;
import unnamed.QuoteItem;

/**
 * Adds the tab of a new quote list. The workspace, and the quote it starts with when one was
 * given, are taken from the app session by the ids in the intent.
 */
public class AddQuoteListTabActivity extends AbstractAddItemTabActivity {

    @Override
    public Workspace getWorkspaceFromIntent(Intent intent) {
        BaseAppController session = getAppInstance().getAppSession();
        QuoteItem quote = session.removeCallback(intent.getIntExtra("quote.id", -1));
        Workspace workspace = session.takeWorkspace(intent.getIntExtra("workspace.id", -1));
        if (workspace != null && quote != null) {
            workspace.addItem(quote.getQuote());
        }
        return workspace;
    }

    @Override
    public String getWorkspaceId(Workspace workspace) {
        return workspace.getName();
    }

    /** The icon of the new tab: the list's own, else the default tab icon. */
    @Override
    public int getWorkspaceIndex(Workspace workspace) {
        int icon = EditableTabActivity.tabIconFor(workspace.getBasic());
        return icon != 0 ? icon : EditableTabActivity.lightDrawableId("ic_tab_default_wk");
    }
}

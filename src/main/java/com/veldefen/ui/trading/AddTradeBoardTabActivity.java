/*
 * Adds a trade board tab backed by a quote list workspace. getWorkspaceFromIntent takes the quote
 * item and the workspace out of the app session by the ids in the intent and keeps the provider id
 * and username. When the tab is added, the quote is appended to the workspace only if all three
 * values are present. Then the tab is stored in the trading data repository, the quote list is
 * registered, and the navigator title is set. The workspace must be a QuoteList, because both the
 * load task and the registration cast it.
 */
package com.veldefen.ui.trading;

import android.content.Intent;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.tabs.GeneralTabItem;
import com.veldefen.ui.quotelist.AbstractAddItemTabActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.utils.AbstractAsyncTask;

import unnamed.BaseAppController;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.QuoteNavigator;
import unnamed.SaveQuoteListTabTask;

public class AddTradeBoardTabActivity extends AbstractAddItemTabActivity {

    public QuoteItem quote;
    public String tradingProviderId;
    public String tradingProviderUsername;

    @Override
    public Workspace getWorkspaceFromIntent(Intent intent) {
        int quoteId = intent.getIntExtra("quote.id", -1);
        int workspaceId = intent.getIntExtra("workspace.id", -1);

        BaseAppController instance = getAppInstance().getAppSession();
        // The quote is fetched through removeCallback, so it is taken out of the session by id
        // rather than merely read.
        quote = instance.removeCallback(quoteId);
        tradingProviderId = intent.getStringExtra("tradingProviderId");
        tradingProviderUsername = intent.getStringExtra("tradingProviderUsername");

        return instance.takeWorkspace(workspaceId);
    }

    @Override
    public final AbstractAsyncTask createLoadTask(final Integer flags, final Runnable onLoad) {
        return new SaveQuoteListTabTask(this, flags, onLoad, (QuoteList) workspace, tradingProviderId,
                tradingProviderUsername);
    }

    @Override
    public Integer addTradeBoardTab() {
        if (quote != null && tradingProviderId != null && tradingProviderUsername != null) {
            // Skipped when any of the three is missing, so the tab is still created with the
            // workspace as loaded.
            workspace.addItem(quote.getQuote());
        }

        String workspaceId = workspace.getName();
        // The workspace name serves as the tab id, the same value that getWorkspaceId returns.
        GeneralTabItem tabItem = new GeneralTabItem(2, workspace.getTitle(), workspaceId);

        BaseAppController appSession = getAppInstance().getAppSession();
        appSession.getTradingDataRepo().addTab(tabItem);
        appSession.getSettingsRegistry().register((QuoteList) workspace);

        QuoteNavigator.setTitle(workspaceId);
        return super.addTradeBoardTab();
    }

    @Override
    public String getWorkspaceId(Workspace workspace) {
        return workspace.getName();
    }

    @Override
    public int getWorkspaceIndex(Workspace workspace) {
        // Despite its name, this returns a drawable id for the tab icon rather than a position
        // index.
        return EditableTabActivity.flagDrawableId("ic_tab_my_tradeboard_light");
    }
}

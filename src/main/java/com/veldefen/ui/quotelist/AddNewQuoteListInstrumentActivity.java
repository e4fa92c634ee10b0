/*
 * An edit-quotes screen that takes quote ids from the launching intent and resolves each one
 * through the session in readIntent. getOwnedWorkspaces then appends one entry of type 1 per
 * quote. Both change checks report a change when any of these quotes is listed, so readIntent must
 * run before them.
 */
package com.veldefen.ui.quotelist;

import android.content.Intent;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItem;
import unnamed.QuoteItem;

public final class AddNewQuoteListInstrumentActivity extends EditQuotesActivity {
	
	public List selectedQuotes;

	@Override
	public List getOwnedWorkspaces() {
		List list = super.getOwnedWorkspaces();
		for (int i = 0; i < selectedQuotes.size(); i++) {
			WorkspaceItem quote = ((QuoteItem)selectedQuotes.get(i)).getQuote();
			list.add(new ListItem(1, quote.getName(), quote.getKey(), quote));
		}
		
		return list;
	}
	
	@Override
	public boolean hasOwnedChanges() {
		// Every incoming quote is checked.
		return super.hasOwnedChanges() || isAnySelectedQuoteListed();
	}

	/**
	 * Stops at the first listed quote; an empty selection gives false.
	 */
	private boolean isAnySelectedQuoteListed() {
		for (int i = 0; i < selectedQuotes.size(); i++) {
			if (isWorkspaceListed((QuoteItem)selectedQuotes.get(i))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasUnsavedChanges() {
		return super.hasUnsavedChanges() || isAnySelectedQuoteListed();
	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		
		// The ids keep their intent order, and the resolved quotes are added in that order.
		int[] quoteIds = intent.getIntArrayExtra("com.netania.quotes.ids");

		// Add new instruments.
		selectedQuotes = new ArrayList<>();
		for (int i = 0; i < quoteIds.length; i++) {
			QuoteItem quote = getSession().findCallback(quoteIds[i]);
			selectedQuotes.add(quote);
		}

		// Set after the superclass has read the intent.
		userMarket = true;
	}		
}

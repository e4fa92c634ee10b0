/*
 * Quote-item action that opens the screen for adding a trade board tab for a symbol. execute
 * builds a comparison workspace for the symbol from the session's settings, registers it and the
 * optional quote item with the app session, and puts only the returned integer ids in the intent
 * so the next activity can look the objects up. The launch is handed to the application as a
 * pending navigation rather than started here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.trading.AddTradeBoardTabActivity;

public class ModifyTradeBoardsAction extends QuoteItemAction {
	/**
	 * May be null; the provider id and username are added to the intent only when it is set.
	 */
	public final VeldeFenTradingAccount tradingAccount;

	public ModifyTradeBoardsAction(Activity activity, QuoteItem quoteItem, VeldeFenTradingAccount tradingAccount) {
		super(activity, quoteItem);
		this.tradingAccount = tradingAccount;
	}

	@Override
	public String getTitle() {
		// The title string is formatted with the value 10 as its argument.
		return getResources().getString(R.string.widget_modify_title, Integer.valueOf(10));
	}

	@Override
	public String getDescription() {
		return getResources().getString(R.string.widget_modify_text);
	}

	@Override
	public String getActionText() {
		return getResources().getString(R.string.common_modify);
	}

	@Override
	public String getActionId() {
		return "com.veldefen.modify_tradeboards";
	}

	@Override
	public void execute(String symbol) {
		AbstractBaseApplication app = getApplication();
		BaseAppController appSession = app.getAppSession();
		
		String symbolProvider = appSession.getTradingDataRepo().uniqueTabId(symbol);
		WorkspaceController tab = appSession.getSettingsRegistry();
		QuoteList comparison = WorkspaceController.buildComparison(symbolProvider,
				symbol, tab.getDateFormat(), tab);
		Intent intent = new Intent(activity, AddTradeBoardTabActivity.class);
		
		//register in session and put id in intent
		int workspaceID = appSession.registerWorkspace(comparison);
		if (quoteItem != null) {
			int quoteID = appSession.registerCallback(quoteItem);
			intent.putExtra("quote.id", quoteID);
		}
		intent.putExtra("workspace.id", workspaceID);
		if (tradingAccount != null) {
			intent.putExtra("tradingProviderId", tradingAccount.getProviderId());
			intent.putExtra("tradingProviderUsername", tradingAccount.getTradingUsername());
		}
		
		app.setPendingNavigation(new ActivityLaunchRequest(activity, intent, 0, 0, false, false));
	}
}

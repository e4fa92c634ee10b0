/*
 * Builds the quote context menu with trading entries added around the base items. A trade header
 * and the market and entry order actions go at the top. A boards section follows, with an
 * add-to-board action and board editing, then optional extra items when settings enable them.
 * buildCloseItem first loads any missing board contents for the account from storage, then picks
 * the user-editable boards that still lack the current item.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.trading.OrderType;

import java.util.ArrayList;
import java.util.List;

public class TradingMenuBuilder extends QuoteMenuBuilder {

    /**
     * May be null, in which case board data is loaded without an instrument list.
     */
    public final TradingSession tradeContext;

    public TradingMenuBuilder(final FragmentActivity activity, final TradingSession tradeContext) {
        super(activity);
        this.tradeContext = tradeContext;
    }

    /**
     * Inserting at positions 0, 1 and 2 puts the trade header and both order actions ahead of the
     * default items, in that order. Every later entry is appended after the default items.
     */
    public List buildMenuItems(final VeldeFenTradingAccount account, final ChartFragment2 chartFragment) {
        final List items = buildDefaultItems(chartFragment);

        items.add(0, new NamedGroup2(getString(Strings.trade_header)));

        items.add(1, new MenuItem(getString(Strings.market_order), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradingAccountService accountSession = getAccountService();
                // item is read when the click happens, not when the menu is built.
                TradingUtils.openOrderDialog(item.getQuote(), activity, OrderType.MARKET, accountSession);
            }
        }));

        items.add(2, new MenuItem(getString(Strings.entry_order), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradingAccountService accountSession = getAccountService();
                TradingUtils.openOrderDialog(item.getQuote(), activity, OrderType.ENTRY, accountSession);
            }
        }));

        items.add(new NamedGroup2(getString(Strings.boards_header)));

        // Left out when no board can take the current item.
        final MenuItem closeItem = buildCloseItem(account);
        if (closeItem != null) {
            items.add(closeItem);
        }

        items.add(new MenuItem(getString(Strings.modify_boards), new ModifyTradeBoardsAction(activity, item, account)));

        final BaseAppController session = ((AbstractBaseApplication) activity.getApplication()).getAppSession();

        // The extra block always adds its header and footer; the chart item between them is
        // skipped when buildChartItem returns null.
        if (session.getSettingsRegistry().isExtraOptionsEnabled()) {
            items.add(buildExtraHeader());

            MenuItem alert = buildChartItem(chartFragment);
            if (alert != null)
                items.add(alert);

            items.add(buildExtraFooter());
        }

        return items;
    }

    /**
     * Returns an action that adds the current item to a board, or null when no board qualifies.
     */
    public final MenuItem buildCloseItem(final VeldeFenTradingAccount account) {
        final AbstractBaseApplication baseApplication = (AbstractBaseApplication) activity.getApplication();
        final BaseAppController session = baseApplication.getAppSession();
        final List quoteList = session.getSettingsRegistry().getQuoteLists();
        final Countable generator = baseApplication.getConfigManager().getCountable();
        final AbstractShortMapper state = baseApplication.getShortMapper();
        final List availableBoards = new ArrayList();
        final UserAccount userAccount = session.getSession();

        AccountFileStore storage = null;

        boolean persistenceEnabled = false;

        // Lists whose items are not loaded yet get them from the account file store. The store and
        // the per-account persistence flag are created once, for the first such list.
        for (int i = 0; i < quoteList.size(); i++) {
            final QuoteList list = (QuoteList)quoteList.get(i);
            if (list.getItems() == null) {
                if (storage == null) {
                    storage = new AccountFileStore(baseApplication.getBaseContext(), userAccount);
                    persistenceEnabled = new AppPreferences2(baseApplication.getBaseContext(), userAccount).isPersistTradeboardInstrumentsPerAccount();
                }
                // A failed load is printed and skipped, leaving that list unloaded, so the check
                // below does not offer it.
                try {
                    final List instruments = tradeContext != null ? tradeContext.getBridge().getAllInstruments() : null;
                    final WorkspaceItems items = storage.loadAccountData(instruments, persistenceEnabled, account, list.getDefinition(), generator, state, userAccount.isLoggedIn());
                    // Lists whose definition has a filter are narrowed to the loaded instruments.
                    if (list.getDefinition().getFilter() != null) {
                        TradeUtils.filterWorkspaceInstruments(items, instruments);
                    }
                    list.setItems(account, items);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // A board qualifies when it has items, does not already hold the current item by
            // display code and symbol, and is user editable.
            if (list.getItems() != null && list.getItems().findItem(item.getDisplayCode(), item.getSymbol()) == null && list.getDefinition().isUserEditable()) {
                availableBoards.add(list);
            }
        }


        if (availableBoards.size() > 0) {
            final List items = new ArrayList();
            items.add(item);

            // With one qualifying board named X, the menu gets a direct action whose label
            // includes X. With two or more, it gets one picker listing all of them.
            if (availableBoards.size() == 1) {
                final QuoteList list0 = (QuoteList)availableBoards.get(0);
                String text = formatString(Strings.add_to_board_format, list0.getName());
                return new MenuItem(text, new AddToTradeBoardClickListener(activity, items, list0));
            }
            return new MenuItem(getString(Strings.add_to_boards), new ItemPickerButton(activity, items, availableBoards));
        }
        return null;
    }
}

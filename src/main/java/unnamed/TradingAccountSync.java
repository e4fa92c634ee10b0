/*
 * Reconciles a trading account's instrument list with the items of a workspace, then copies the
 * result into the workspace's basic lists. The vault field is the item container taken from the
 * workspace at construction. syncInstruments fills it in one of two ways: from scratch, using a
 * saved quote list for the account's provider and the incoming instruments, or by updating and
 * pruning existing items. The static helpers build a workspace item from an instrument and find
 * items or instruments by key or symbol.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TradingAccountSync {
    public final VeldeFenTradingAccount account;
    /**
     * Item container taken from the workspace passed to the constructor; every change in
     * syncInstruments goes through it.
     */
    public final WorkspaceItems vault;
    public final AbstractShortMapper listener;
    public final BaseAppController appController;
    public final Countable store;
    public Workspace workspace;

    public TradingAccountSync(Workspace workspace, VeldeFenTradingAccount account, Countable store, BaseAppController appController, AbstractShortMapper listener) {
        this.vault = workspace.getItems();
        this.workspace = workspace;
        this.listener = listener;
        this.account = account;
        this.store = store;
        this.appController = appController;
    }

    public static WorkspaceItem createWorkspaceEntry(InstrumentInformation instrumentInformation, VeldeFenTradingAccount account, ConfigFactory configFactory, TradingAccountService tradingSession) {
        // The provider URL, chosen by whether the instrument is a derivative, becomes the item's
        // suffix.
        String suffix = account.getProvider().getUrl(instrumentInformation.getInstrumentType() == InstrumentType.DERIVATIVE);
        WorkspaceItem item = new WorkspaceItem(instrumentInformation, account, suffix, AppContext.getInstance().getCounter());
        // The exchange name is FX plus the symbol with slashes and its currency ending removed;
        // for EUR/USD with ending USD, EURUSD becomes EUR and the exchange becomes FXEUR.
        String description = instrumentInformation.getSymbol().replaceAll("/", "");
        if (!StringUtils2.isBlank(instrumentInformation.getCurrencyEnding())) {
            description = description.substring(0, description.length() - instrumentInformation.getCurrencyEnding().length());
        }
        item.setExchange("FX" + description);
        configFactory.getQuoteItem(item);
        return item;
    }

    /**
     * Returns the first item whose key matches ignoring case, or null for a null key, a null
     * collection or no match.
     */
    public static WorkspaceItem findByVaultId(String key, Collection items) {
        if (items == null || key == null) {
            return null;
        }
        for (WorkspaceItem item : (Collection<WorkspaceItem>) items) {
            if (item.getKey().equalsIgnoreCase(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Linear search with an exact, case-sensitive symbol match; returns the first hit or null.
     */
    public static InstrumentInformation findInstrumentBySymbol(String symbol, List instruments) {
        for (int i = 0; i < instruments.size(); i++) {
            InstrumentInformation info = (InstrumentInformation) instruments.get(i);
            if (info.getSymbol().equals(symbol)) {
                return info;
            }
        }
        return null;
    }

    public final void syncInstruments(List instruments, List removedFromWatchlist, AccountFileStore accountStorage) {
        if (instruments != null) {
            // Works on a copy so the removals and sorting below never touch the caller's list.
            instruments = new ArrayList(instruments);
        }
        TradingAccountService tradingSession = appController.getTradingSession();
        VeldeFenTradingSettings settings = tradingSession.getSettings(account);
        // Merging happens for read-only accounts, missing settings, brokers that do not supply the
        // list, or a non-empty incoming list; otherwise the broker supplied an empty or null list,
        // and both item lists are cleared.
        if (account.isReadOnly() || settings == null || !settings.isInstrumentListSupplied() || (instruments != null && !instruments.isEmpty())) {
            String workspaceKey = account.getProvider().getCode();
            // This local workspace is the saved quote list for the provider code and shadows the
            // field within this block; the field is still what gets written at the end.
            Workspace workspace = appController.getSettingsRegistry().findQuoteList(workspaceKey);
            ConfigFactory requestHelper = appController.getRequestHelper();
            Collection workspaceInstruments = null;
            Collection savedCustomWorkspaceInstruments;
            if (workspace != null) {
                ItemWrapper savedInstruments = workspace.getBasic();
                savedCustomWorkspaceInstruments = savedInstruments.getCustomItems();
                // Saved items come from the basic list when it has entries, or else from loading
                // the workspace when its items are null; a load failure leaves them null.
                if (!savedInstruments.getItemList().isEmpty()) {
                    workspaceInstruments = savedInstruments.getItemList();
                } else if (workspace.getItems() == null) {
                    try {
                        WorkspaceLoader.load(com.veldefen.ui.AbstractBaseApplication.instance, workspace, appController.getUserAccount(), store, appController.getSession().getId(), listener);
                        workspaceInstruments = AppUtils.toCollection(workspace.getItems().getItems());
                    } catch (Throwable e) {
                        // A failed load leaves workspaceInstruments unset
                    }
                }
            } else {
                savedCustomWorkspaceInstruments = null;
            }

            // When both item lists of the vault are empty or null, the vault is filled from
            // scratch; otherwise existing items are updated.
            if (((vault.getCustomItems() == null || vault.getCustomItems().isEmpty())
                    && (vault.getItems() == null || vault.getItems().isEmpty()))) {
                if (workspaceInstruments == null) {
                    int i = 0;
                    while (instruments != null && i < instruments.size()) {
                        WorkspaceItem newItem = createWorkspaceEntry((InstrumentInformation) instruments.get(i), account, requestHelper, tradingSession);
                        // The first ten instruments, indices 0 to 9, are regular items and the
                        // rest are custom; with 12 instruments, indices 10 and 11 are custom.
                        newItem.setCustom(i >= 10);
                        vault.addItem(newItem);
                        i++;
                    }
                } else {
                    Iterator it = workspaceInstruments.iterator();
                    Iterator it2;
                    WorkspaceItem newItem2;
                    InstrumentInformation info2;
                    while (it.hasNext()) {
                        WorkspaceItem workspaceInstrument = (WorkspaceItem) it.next();
                        info2 = instruments == null ? null : findInstrumentBySymbol(workspaceInstrument.getSymbol(), instruments);
                        if (info2 != null) {
                            newItem2 = createWorkspaceEntry(info2, account, requestHelper, tradingSession);
                            newItem2.setCustom(workspaceInstrument.getCustom());
                            newItem2.setLabel(workspaceInstrument.getLabel());
                            vault.addItem(newItem2);
                            // Removing the matched instrument leaves only unmatched ones for the
                            // custom pass below.
                            instruments.remove(info2);
                        } else if (account.isReadOnly() || (settings != null && !settings.isInstrumentListSupplied())) {
                            workspaceInstrument.setAccountRef(account.getProviderId(), account.getTradingUsername());
                            vault.addItem(workspaceInstrument);
                        }
                    }
                    if (account.isReadOnly() || (settings != null && !settings.isInstrumentListSupplied())) {
                        // This is reached only when saved items were found, which requires a saved
                        // workspace, so this list was read from it.
                        it2 = savedCustomWorkspaceInstruments.iterator();
                        while (it2.hasNext()) {
                            WorkspaceItem customInstrument = (WorkspaceItem) it2.next();
                            customInstrument.setAccountRef(account.getProviderId(), account.getTradingUsername());
                            vault.addBasicItem(customInstrument);
                        }
                    }
                    if (instruments != null && !instruments.isEmpty()) {
                        it = instruments.iterator();
                        while (it.hasNext()) {
                            info2 = (InstrumentInformation) it.next();
                            newItem2 = createWorkspaceEntry(info2, account, requestHelper, tradingSession);
                            newItem2.setCustom(true);
                            vault.addItem(newItem2);
                        }
                    }
                    if (removedFromWatchlist != null && !removedFromWatchlist.isEmpty()) {
                        it = removedFromWatchlist.iterator();
                        while (it.hasNext()) {
                            info2 = (InstrumentInformation) it.next();
                            newItem2 = createWorkspaceEntry(info2, account, requestHelper, tradingSession);
                            newItem2.setCustom(false);
                            // An item already present is moved out of the custom items, marked
                            // non-custom and added back as a custom item; otherwise the new item
                            // is added there.
                            WorkspaceItem existingItem = vault.findExistingByKey(newItem2.getKey());
                            if (existingItem != null) {
                                vault.removeCustomItem(existingItem);
                                existingItem.setCustom(false);
                                vault.addCustomItem(existingItem);
                            } else {
                                vault.addCustomItem(newItem2);
                            }
                        }
                    }
                }
            } else {
                if (instruments != null) {
                    // Sorting uses the instruments' natural order, so new items are added in that
                    // order.
                    Collections.sort(instruments);
                }
                Map instrumentSymbols = new HashMap();
                for (int i2 = 0; instruments != null && i2 < instruments.size(); i2++) {
                    InstrumentInformation connectedInstrument = (InstrumentInformation) instruments.get(i2);
                    String suffix = account.getProvider().getUrl(connectedInstrument.getInstrumentType() == InstrumentType.DERIVATIVE);
                    String key = WorkspaceItem.buildKey(connectedInstrument.getSymbol(), suffix);
                    // Symbols are recorded for the pruning step; only the keys are looked up.
                    instrumentSymbols.put(connectedInstrument.getSymbol(), connectedInstrument.getSymbol());
                    WorkspaceItem workspaceItem = vault.findByKey(key);
                    if (workspaceItem == null) {
                        // New items are not created for a workspace named Trade in any letter
                        // case.
                        if (this.workspace.getName().equalsIgnoreCase("Trade") == false) {
                            WorkspaceItem item5 = createWorkspaceEntry(connectedInstrument, account, requestHelper, tradingSession);
                            WorkspaceItem workspaceInstrument2 = findByVaultId(key, workspaceInstruments);
                            // A new item is custom unless a saved item with the same key exists
                            // and is non-custom; the saved label is carried over.
                            item5.setCustom((workspaceInstrument2 == null || workspaceInstrument2.getCustom()));
                            if (workspaceInstrument2 != null) {
                                item5.setLabel(workspaceInstrument2.getLabel());
                            }
                            vault.addItem(item5);
                        }
                    } else if (connectedInstrument.isFullyLoaded()) {
                        TradeUtils.fillWorkspaceItem(connectedInstrument, workspaceItem, account);
                    }
                }

                // Only remove items if the list is being supplied by the broker
                if (settings != null && settings.isInstrumentListSupplied()) {
                    Iterator it3 = vault.getItems().iterator();
                    while (it3.hasNext()) {
                        // Iterator removal drops items whose symbol is not in the incoming list
                        // without disturbing the loop.
                        if (instrumentSymbols.get(((WorkspaceItem) it3.next()).getSymbol()) == null) {
                            it3.remove();
                        }
                    }

                    Iterator it4 = vault.getCustomItems().iterator();
                    while (it4.hasNext()) {
                        if (instrumentSymbols.get(((WorkspaceItem) it4.next()).getSymbol()) == null) {
                            it4.remove();
                        }
                    }
                }
            }
        } else {
            vault.clearItems();
            vault.clearCustomItems();
        }

        List basicItems = workspace.getBasic().getItemList();
        // The basic list is rebuilt from scratch on every call, so afterwards it starts with the
        // vault's regular items in their order.
        basicItems.clear();
        Iterator it5 = vault.getItems().iterator();
        while (it5.hasNext()) {
            basicItems.add((WorkspaceItem) it5.next());
        }

        // Read-only accounts keep their custom items in a separate list
        if (account.isReadOnly()) {
            List customItems = workspace.getBasic().getCustomItems();
            customItems.clear();
            Iterator it6 = vault.getCustomItems().iterator();
            while (it6.hasNext()) {
                customItems.add((WorkspaceItem) it6.next());
            }
        } else {
            // For other accounts, custom items follow the regular ones in the same basic list.
            Iterator it6 = vault.getCustomItems().iterator();
            while (it6.hasNext()) {
                basicItems.add((WorkspaceItem) it6.next());
            }
        }
    }
}

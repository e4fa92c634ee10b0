/*
 * Lists the registered trading providers and runs add, edit, sync and delete against the trading
 * account service's registry, on tasks started on the data context's executor. Each of these four
 * operations first puts a progress string resource into pendingStates for the provider and rebinds
 * that row, then starts its task. The task's onComplete leads to a matching on…Result method,
 * which removes the pending entry and then rebinds the row, changes the adapter's items, reloads
 * the whole list or shows an error. Add and edit go through ProviderEditDialog, whose callback
 * starts addProvider or updateProvider, and delete goes through a confirmation dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.veldefen.core.trading.TradingProvider;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists the trading providers and lets the user add, sync, edit and delete them.
 */
public class TradingProvidersFragment extends BaseListFragment {

    /**
     * Callback from ProviderEditDialog; oldProvider is null when a provider is being added.
     */
    public interface ProviderChangeListener {
        void onChanged(TradingProvider oldProvider, TradingProvider newProvider);
    }

    /**
     * Maps a provider to the string resource naming its in-flight operation. The adapter receives
     * this same map, and each on…Result method removes the entry when its task ends. Keys rely on
     * TradingProvider equality.
     */
    public Map pendingStates = new HashMap<>();

    @Override
    public String getEmptyTitle() {
        return getString(R.string.net_no_trading_connections);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewGroup content = (ViewGroup) getView();
        listView = (ListView) content.findViewById(R.id.loggedin_list);

        // An adapter is created only when the list has none, so an existing adapter and its row
        // listeners are kept.
        if (listView.getAdapter() == null) {

            View.OnClickListener syncClicker = new View.OnClickListener() {
                public void onClick(View v) {
                    syncProvider(v);
                }
            };

            View.OnClickListener deleter = new View.OnClickListener() {
                public void onClick(View v) {
                    showDeleteConfirmation(v);
                }
            };

            View.OnClickListener editor = new View.OnClickListener() {
                public void onClick(View v) {
                    editProviderFromView(v);
                }
            };

            // The three listeners read the row's TradingProvider from the clicked view's tag, so
            // the adapter must tag those views with it.
            TradingProviderAdapter adapter = new TradingProviderAdapter(getActivity(), pendingStates,
                    ActivityHolder.getAppSettings(), syncClicker, deleter, editor);
            listView.setAdapter(adapter);
        }

        // set empty view
        TextView emptyView = new TextView(getActivity());
        emptyView.setText(R.string.net_no_trading_connections_found);
        emptyView.setTypeface(Typeface.DEFAULT_BOLD);
        emptyView.setTextColor(ActivityHolder.getAppSettings().getTextColor());
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(emptyView);
        // The empty view must be in the layout to be drawn; setEmptyView only toggles visibility
        // between it and the list.
        content.addView(emptyView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View content = inflater.inflate(R.layout.trading_provider_list, container, false);
        content.setBackgroundColor(ActivityHolder.getAppSettings().getBackgroundColor());
        return content;
    }


    @Override
    public void reloadData() {
        // clearFlags() sits in finally so change flags clear even if loading throws.
        synchronized (loadState) {
            try {
                // A visible fragment reloads asynchronously; otherwise the 32 flag triggers a
                // synchronous refetch on the calling thread, and with neither nothing loads.
                if (loadState.isVisible()) {
                    loadProviders();
                } else if (loadState.intersects(32)) {
                    reloadProviders();
                }
            } finally {
                loadState.clearFlags();
            }
        }
    }

    /**
     * Rebinds the first on-screen row whose provider equals the given one. Only attached child
     * views are scanned, so a provider scrolled out of view is skipped; every child's tag must be
     * a ViewHolder.
     */
    public final void refreshRowState(TradingProvider provider) {
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            TradingProviderAdapter.ViewHolder ah = (TradingProviderAdapter.ViewHolder) listView.getChildAt(i).getTag();
            TradingProvider cProv = ah.getProvider();
            // equals decides the match, so a provider equal to but distinct from the row's object
            // still matches.
            if (cProv.equals(provider)) {
                ah.bindDisplay();
                return;
            }
        }
    }

    /**
     * On failure the row added optimistically by addProvider is removed and an error names the
     * provider; on success only its row is rebound to drop the pending text.
     */
    public final void onAddResult(Exception e, TradingProvider provider) {
        pendingStates.remove(provider);
        if (e != null) {
            getProviderAdapter().removeItem(provider);
            showError(getString(R.string.net_add_connection_failure, provider.getDisplayName()));
        } else {
            refreshRowState(provider);
        }
    }


    /**
     * Shows the new row at once with the adding state, then registers the provider on the
     * executor. The task gets null as primary and the new provider as secondary, which is why both
     * runWithProviders and handleResult read the secondary slot.
     */
    public final void addProvider(final TradingProvider provider) {
        pendingStates.put(provider, R.string.net_adding);
        getProviderAdapter().addItem(provider);
        refreshRowState(provider);

        DualProviderTask task = new DualProviderTask(null, provider) {
            @Override
            public String getErrorMessage() {
                return "Exception while adding the trading provider.";
            }

            @Override
            public void onComplete(Exception e, Object result) {
                handleResult(e, (Void) result);
            }

            @Override
            public Void runWithProviders(MarketDataContext c, TradingProvider primary, TradingProvider secondary) throws IOException {
                TradingProvidersFragment.this.getBaseActivity().getTradingAccountService().getProviderRegistry().addProvider(secondary);
                return null;
            }

            public void handleResult(Exception e, Void result) {
                onAddResult(e, getSecondaryProvider());
            }
        };
        task.start(getDataContext().getExecutor());
    }

    public final void onDeleteResult(Exception e, TradingProvider provider) {
        pendingStates.remove(provider);
        if (e != null) {
            refreshRowState(provider);
            showError(getString(R.string.net_delete_connection_failure, provider.getDisplayName()));
        } else {
            getProviderAdapter().removeItem(provider);
        }
    }

    /**
     * Marks the row as deleting and runs the removal in the background; the row stays until
     * onDeleteResult removes it on success.
     */
    public final void deleteProvider(final TradingProvider provider) {
        pendingStates.put(provider, R.string.net_deleting);
        refreshRowState(provider);
        prepareTask();
        DualProviderTask task = new DualProviderTask(provider, null) {
            @Override
            public String getErrorMessage() {
                return "Exception while deleting the trading provider.";
            }

            @Override
            public void onComplete(Exception e, Object result) {
                handleResult(e, (Void) result);
            }

            @Override
            public Void runWithProviders(MarketDataContext c, TradingProvider prov, TradingProvider secondary) throws IOException {
                // Only LOCAL providers are touched: the service is told of the uninstall, the
                // provider leaves the registry, then its accounts are cleared. For any other
                // source the task does nothing and completes without error, so the row is still
                // removed.
                if (prov.getSource() == TradingProvider.Source.LOCAL) {
                    TradingAccountService tas = TradingProvidersFragment.this.getBaseActivity().getTradingAccountService();
                    tas.onProviderUninstalled(c, prov);
                    tas.getProviderRegistry().removeProvider(prov);
                    TradingUtils.clearProviderAccounts(TradingProvidersFragment.this.app, prov);
                }
                return null;
            }

            public void handleResult(Exception e, Void result) {
                onDeleteResult(e, getPrimaryProvider());
            }
        };
        task.start(getDataContext().getExecutor());
    }

    /**
     * Failure restores the row and lets the user retry. The edit dialog opens straight away when
     * editing is allowed; otherwise an item dialog with the failure message offers it. Success
     * refetches the whole sorted list, since the registry now holds the replacement in place of
     * the old object.
     */
    public final void onEditResult(Exception e, TradingProvider oldProvider, TradingProvider provider) {
        pendingStates.remove(oldProvider);
        if (e != null) {
            refreshRowState(oldProvider);

            if (isEditAllowed()) {
                showEditDialog(oldProvider);
            } else {
                String message = getString(R.string.net_update_connection_failure_dock, oldProvider.getDisplayName());
                ItemAction action = new ItemAction(oldProvider) {
                    @Override
                    public void onItem(Object item) {
                        showEditDialog((TradingProvider) item);
                    }
                };
                showItemDialog(action, message);
            }
        } else {
            reloadProviders();
        }
    }

    /**
     * The pending state is keyed by oldProvider, the object currently in the adapter, and
     * onEditResult removes that same key.
     */
    public final void updateProvider(final TradingProvider oldProvider, final TradingProvider provider) {
        pendingStates.put(oldProvider, R.string.net_updating);
        refreshRowState(oldProvider);

        // Primary is the old provider and secondary the new one, mapping to previous and current
        // in replaceProvider.
        DualProviderTask task = new DualProviderTask(oldProvider, provider) {
            @Override
            public String getErrorMessage() {
                return "Exception while editing the trading provider.";
            }

            @Override
            public void onComplete(Exception e, Object result) {
                handleResult(e, (Void) result);
            }

            @Override
            public Void runWithProviders(MarketDataContext c, TradingProvider previous, TradingProvider current) throws IOException {
                TradingProvidersFragment.this.getBaseActivity().getTradingAccountService().getProviderRegistry().replaceProvider(previous, current);
                return null;
            }

            public void handleResult(Exception e, Void result) {
                onEditResult(e, getPrimaryProvider(), getSecondaryProvider());
            }
        };

        task.start(getDataContext().getExecutor());
    }

    public final TradingProviderAdapter getProviderAdapter() {
        return (TradingProviderAdapter) listView.getAdapter();
    }

    /**
     * failureMsg and successMessage come from the finished sync task.
     */
    public final void onSyncResult(Exception e, TradingProvider provider, String failureMsg, String successMessage) {
        pendingStates.remove(provider);
        if (e != null) {
            refreshRowState(provider);
            showError(failureMsg);
        } else {
            // With no success message, the list is not reloaded and only the row is rebound.
            if (successMessage != null) {

                reloadProviders();

                Toast toast = Toast.makeText(getActivity(), successMessage, Toast.LENGTH_LONG);
                toast.show();
            } else {
                refreshRowState(provider);
            }
        }
    }

    /**
     * Unlike the other operations this uses SyncProviderTask with the app object; its failure and
     * success messages decide how onSyncResult reports.
     */
    public final void refreshProvider(final TradingProvider provider) {

        pendingStates.put(provider, R.string.net_syncing);
        refreshRowState(provider);

        SyncProviderTask task = new SyncProviderTask(app, provider) {
            @Override
            public void onComplete(Exception e, Object result) {
                handleResult(e, (Void) result);
            }

            public void handleResult(Exception e, Void result) {
                onSyncResult(e, getProvider(), getFailureMessage(), getSuccessMessage());
            }
        };
        task.start(getDataContext().getExecutor());
    }

    private void editProviderFromView(View v) {
        TradingProvider provider = (TradingProvider) v.getTag();
        showEditDialog(provider);
    }

    public final void syncProvider(View v) {

        TradingProvider provider = (TradingProvider) v.getTag();
        refreshProvider(provider);

    }

    /**
     * Reads the registry synchronously on the calling thread, unlike loadProviders, and replaces
     * the adapter's items in sorted order.
     */
    public final void reloadProviders() {
        TradingAccountService accountService = getBaseActivity().getTradingAccountService();
        List providers = accountService.getProviderRegistry().getSortedProviders();
        TradingProviderAdapter adapter = getProviderAdapter();
        adapter.setItemsAndNotify(providers);
    }

    public final void loadProviders() {

        AbstractAsyncTask task = new AbstractAsyncTask() {
            @Override
            public String getErrorMessage() {
                return "Exception while loading the trading providers.";
            }

            @Override
            public void onComplete(Exception e, Object result) {
                handleLoaded(e, (List) result);
            }

            // The registry read happens in the task's background step; handleLoaded then applies
            // the result.
            @Override
            public List doInBackground(ResponseBody c) {
                return TradingProvidersFragment.this.getBaseActivity().getTradingAccountService().getProviderRegistry().getSortedProviders();
            }

            public void handleLoaded(Exception e, List providers) {
                if (e != null) {
                    // A failed load shows an empty list, which brings up the empty view, rather
                    // than leaving stale rows.
                    getProviderAdapter().setItemsAndNotify(new ArrayList(0));
                } else {
                    getProviderAdapter().setItemsAndNotify(providers);
                }
            }
        };
        task.start(getDataContext().getExecutor());
    }

    /**
     * The registry is passed as the dialog's lookup so a name already used in the chosen
     * environment is rejected; saving calls updateProvider with the edited and the new provider.
     */
    public final void showEditDialog(final TradingProvider provider) {
        ProviderChangeListener callback = new ProviderChangeListener() {
            @Override
            public void onChanged(TradingProvider oldProvider, TradingProvider newProvider) {
                updateProvider(oldProvider, newProvider);
            }
        };
        DialogFragment dialog = new ProviderEditDialog(provider, callback, getBaseActivity().getTradingAccountService().getProviderRegistry());
        dialog.setShowsDialog(true);
        dialog.show(getChildFragmentManager(), "editTradingProvider");
    }

    public void showAddDialog() {
        ProviderChangeListener callback = new ProviderChangeListener() {
            @Override
            public void onChanged(TradingProvider oldProvider, TradingProvider provider) {
                // oldProvider is null here, so only the new provider is passed on.
                addProvider(provider);
            }
        };
        TradingProviderManager store = getBaseActivity().getTradingAccountService().getProviderRegistry();
        DialogFragment dialog = new ProviderEditDialog(null, callback, store);
        dialog.setShowsDialog(true);
        dialog.show(getChildFragmentManager(), "addTradingProvider");

    }


    /**
     * Offers deletion only when no account usernames are registered under the provider's id.
     * Otherwise the dialog lists those usernames and has just a dismiss button, so the accounts
     * must be removed first.
     */
    private void showDeleteConfirmation(final View v) {
        final TradingProvider provider = (TradingProvider) v.getTag();

        TradingAccountService accountService = getBaseActivity().getTradingAccountService();
        AccountRepository accountRegistry = accountService.getAccountRegistry();
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());

        Set<String> accountIds = accountRegistry.collectUsernames(provider.getId());
        String message;
        if (accountIds.size() > 0) {
            // do not allow delete
            StringBuilder nameList = new StringBuilder();
            // Joins with a comma and space: usernames a and b become "a, b", in the set's
            // iteration order.
            for (String id : accountIds) {
                if (nameList.length() > 0) {
                    nameList.append(", ");
                }
                nameList.append(id);
            }
            message = getString(R.string.net_delete_connection_failure_accounts_exist);
            message += "\n\n" + getString(R.string.net_delete_connection_failure_remove_accounts, nameList.toString());
            builder.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.outright_not_now), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // just cancel
                }
            });
        } else {
            message = getString(R.string.net_delete_connection_confirm);
            builder.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(R.string.mk_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteProvider(provider);
                }
            });
            builder.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.n_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // just cancel
                }
            });
        }
        String title;
        // Environment 0 gets the demo title, any other value the live title.
        if (provider.getEnvironment() == 0) {
            title = getString(R.string.net_delete_demo_connection_title, provider.getDisplayName());
        } else {
            title = getString(R.string.net_delete_live_connection_title, provider.getDisplayName());
        }

        builder.setTitle(title);
        builder.setMessage(message);
        // Unlike the edit dialog, this one may be dismissed by touching outside, which deletes
        // nothing since only the Yes button calls deleteProvider.
        builder.setCanceledOnTouchOutside(true);
        builder.show();


    }


}

/*
 * Reuses the GlobalSearchFragment search list as a picker. It hides the action spinner, header
 * title and close button, forces edit mode off, supplies no long-click listener, and passes the
 * chosen instrument's or quote's symbol, second label and name to bindLabels. Subclasses implement
 * bindLabels to receive that selection.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloSpinner;

public abstract class WorkspaceListAdapter extends GlobalSearchFragment {

    public WorkspaceListAdapter(Context context, AbstractBaseApplication application, Workspace workspace) {
        super(context, workspace, false, false);
        setApplication(application);
    }

    // Edit mode is always turned off for this list.
    @Override
    public void setAdapterEditMode(boolean editMode) {
        super.setAdapterEditMode(false);
    }

    @Override
    public AdapterView.OnItemLongClickListener createLongClickListener() {
        return null;
    }

    /**
     * Receives the three text labels of the chosen entry; it is called from both click paths
     * below.
     */
    public abstract void bindLabels(String symbol, String marketCode, String name);

    @Override
    public void setupActionSpinner(View view) {
        ((HoloSpinner) view.findViewById(ViewIds.action_spinner)).setVisibility(View.GONE);
    }

    @Override
    public void setupHeader(View view) {
        ((TextView) view.findViewById(ViewIds.header_title)).setVisibility(View.GONE);
    }

    @Override
    public void setupCloseButton(View view) {
        ((ImageView) view.findViewById(ViewIds.close_button)).setVisibility(View.GONE);
    }

    /**
     * A placeholder row starts a remote search on its source only when the current query is not
     * blank; a real, unrestricted instrument passes its provider symbol, provider name and display
     * name to bindLabels. Restricted instruments and placeholders under a blank query do nothing.
     */
    @Override
    public void handleInstrumentClick(InstrumentInfo2 instrument, View view, Integer action) {
        if (instrument.isPlaceholder() && !StringUtils2.isBlank(mQuery)) {
            performRemoteSearch(instrument.source);
        } else if (!instrument.isPlaceholder() && !instrument.isRestricted()) {
            bindLabels(instrument.providerSymbol, instrument.providerName, instrument.displayName);
        }
    }

    /**
     * Quote items skip the placeholder and restriction checks and bind the quote's symbol, market
     * code and name directly; view and mainScreen are not used.
     */
    @Override
    public void openWorkspaceForItem(QuoteItem quoteitem, View view, boolean mainScreen) {
        WorkspaceItem quote = quoteitem.getQuote();
        bindLabels(quote.getSymbol(), quote.getMarketCode(), quote.getName());
    }
}

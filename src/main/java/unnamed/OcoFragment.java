/*
 * Shows an EditOcoView for one account, side and instrument, then sends the orders the user picked
 * in it through PlaceOcoTask on the app's shared executor. The view exists only after onCreateView
 * runs, so applyChanges does nothing before that. The first contingency id goes to the task as the
 * group id, and null goes when the list is empty.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.trading.views.EditOcoView;

import java.util.List;

/**
 * Hosts an EditOcoView for one account. The contingency ids name the OCO group being edited; with
 * none, the selected orders form a new group.
 */
public class OcoFragment extends Fragment {
    /**
     * Must not be null, because applyChanges calls isEmpty on it.
     */
    public final List<String> contingencyIds;
    public final VeldeFenTradingAccount account;
    public final OrderSide side;
    public final InstrumentInformation instrument;
    public final TradingAccountService tradingService;
    public EditOcoView editView;

    public OcoFragment(List<String> contingencyIds, VeldeFenTradingAccount account, OrderSide side,
                       InstrumentInformation instrument, TradingAccountService tradingService) {
        this.contingencyIds = contingencyIds;
        this.account = account;
        this.side = side;
        this.instrument = instrument;
        this.tradingService = tradingService;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, since its session is handed to the view; any
        // other host fails here with ClassCastException.
        editView = new EditOcoView(getActivity(), account, contingencyIds, side, instrument,
                ((BaseActivity) getActivity()).getSession());
        return editView;
    }

    /** Sends the checked orders as the OCO group in the background. */
    public void applyChanges() {
        // Returns without sending when onCreateView has not run yet or the view gives back no
        // selection.
        List orders = editView != null ? editView.getSelectedOrders() : null;
        if (orders == null) return;
        String groupId = contingencyIds.isEmpty() ? null : contingencyIds.get(0);
        new PlaceOcoTask(account, groupId, orders, tradingService).execute(AppContext.getInstance().getExecutor());
    }
}

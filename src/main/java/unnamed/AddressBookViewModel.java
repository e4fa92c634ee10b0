/*
 * Holds the address book screen's state, switching between a crypto and a fiat address-book
 * sub-model. The two selection methods change which sub-model is current, and each publishes a new
 * state through one flow. The screen observes the read-only uiState and calls refresh, which
 * dismisses whichever sub-model is current at that moment.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel;
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel;

public final class AddressBookViewModel extends ViewModel {
    public final CryptoAddressBookViewModel cryptoViewModel;
    public final FiatAddressBookViewModel fiatViewModel;
    public Dismissable currentViewModel;
    public final MutableStateFlow stateFlow;
    public final StateFlow uiState;

    public AddressBookViewModel(CryptoAddressBookViewModel cryptoAddressBookViewModel, FiatAddressBookViewModel fiatAddressBookViewModel) {
        super();
        Intrinsics.checkNotNullParameter(cryptoAddressBookViewModel, "cryptoAddressBookViewModel");
        Intrinsics.checkNotNullParameter(fiatAddressBookViewModel, "fiatAddressBookViewModel");
        this.cryptoViewModel = cryptoAddressBookViewModel;
        this.fiatViewModel = fiatAddressBookViewModel;
        // Both sub-models are listed in the initial state, with the second state value left to its
        // default.
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(new AddressBookViewState(Lists.listOf(cryptoAddressBookViewModel, fiatAddressBookViewModel), null, 2, null));
        this.stateFlow = flow;
        // The same flow is exposed again under the read-only StateFlow type, so observers cannot
        // set values.
        this.uiState = flow;
        // Crypto is current from the start, until selectFiat is called.
        this.currentViewModel = cryptoAddressBookViewModel;
    }

    public final Dismissable getCurrentViewModel() {
        return this.currentViewModel;
    }

    public final StateFlow getUiState() {
        return this.uiState;
    }

    public final void refresh() {
        this.currentViewModel.dismiss();
    }

    public final void selectCrypto() {
        this.currentViewModel = this.cryptoViewModel;
        MutableStateFlow flow = this.stateFlow;
        // Copies the current state and replaces only the selected sub-model, so the list of both
        // sub-models is kept.
        flow.setValue(AddressBookViewState.copyDefault((AddressBookViewState) flow.getValue(), null, this.cryptoViewModel, 1, null));
    }

    public final void selectFiat() {
        this.currentViewModel = this.fiatViewModel;
        MutableStateFlow flow = this.stateFlow;
        flow.setValue(AddressBookViewState.copyDefault((AddressBookViewState) flow.getValue(), null, this.fiatViewModel, 1, null));
    }
}

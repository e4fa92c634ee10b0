/*
 * Draws the address book screen from the view model's state. The tab row and the add button share
 * one row, and below them only the list of the selected tab is composed. Tab clicks go to
 * selectCrypto or selectFiat, and the back arrow hands over to the back dispatcher.
 */
package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.veldefen.ui.ouinexsettings.addressbook.componenets.CryptoAddressBook
import com.veldefen.ui.ouinexsettings.addressbook.componenets.FiatAddressBook

/**
 * The address book screen: a crypto and a fiat tab, the add button that opens the selected tab's
 * new-address sheet, and the selected tab's list.
 */
@Composable
fun AddressBookContent(
    onBackDispatcher: OnBackPressedDispatcher,
    viewModel: AddressBookViewModel,
    repository: CryptoAssetApi,
) {
    val state by viewModel.uiState.collectAsState()
    // The tab counts as crypto only when the selected tab is the very crypto view model object;
    // any other value, the fiat view model included, counts as fiat.
    val cryptoSelected = (state as AddressBookViewState).selectedTab === viewModel.cryptoViewModel

    ScaffoldWithTopBarBack(
        title = "Address book",
        onBackPressed = { onBackDispatcher.onBackPressed() },
        content = {
            Column(Modifier.fillMaxSize()) {
                // The TabRow's weight of 1 gives it the width the add icon leaves, so the icon
                // keeps its own size.
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Index 0 is crypto and 1 is fiat, taken from the same flag as the body below,
                    // so the tabs and the list always agree.
                    TabRow(selectedTabIndex = if (cryptoSelected) 0 else 1, modifier = Modifier.weight(1f)) {
                        Tab(selected = cryptoSelected, onClick = { viewModel.selectCrypto() }, text = { Text(stringResource(Strings.cryptoTitle)) })
                        Tab(selected = !cryptoSelected, onClick = { viewModel.selectFiat() }, text = { Text(stringResource(Strings.fiatTitle)) })
                    }
                    // refresh() asks the selected tab to show its new-address sheet.
                    IconButton(onClick = { viewModel.refresh() }) {
                        ComposableContent(AddressBookComposables.addIconLambda)
                    }
                }
                // Only one list is in the composition at a time; switching tabs drops the other
                // list's composables.
                if (cryptoSelected) {
                    CryptoAddressBook(viewModel.cryptoViewModel, repository)
                } else {
                    FiatAddressBook(viewModel.fiatViewModel, repository)
                }
            }
        },
    )
}

package com.veldefen.ui.ouinexsettings.addressbook.componenets

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.AddCryptoAddressViewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel
import unnamed.AddressViewModelFactory
import unnamed.AppTheme
import unnamed.CryptoAssetApi
import unnamed.Dropdown
import unnamed.Strings
import unnamed.AppShapes

/**
 * Modal bottom sheet with the form for adding a new crypto address to the address book.
 *
 * The form holds an asset dropdown, an address name field, a wallet address field and a
 * network dropdown, followed by a submit button. Dismissing the sheet, or saving the address
 * successfully, calls [CryptoAddressBookViewModel.hideLoading]; saving also hands
 * [CryptoAddressBookViewModel.fetchData] to [AddCryptoAddressViewModel] to refresh the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewCryptoAddressModalBottomSheet(
    repository: CryptoAssetApi,
    addressBookViewModel: CryptoAddressBookViewModel
) {
    // viewModel() returns the instance already held by the current ViewModelStoreOwner and uses
    // this factory only when it first creates one, so a different repository passed in later does
    // not reach an existing instance.
    val addNewCryptoAddressViewModelFactory = AddressViewModelFactory(repository)
    val viewModel: AddCryptoAddressViewModel =
        viewModel(factory = addNewCryptoAddressViewModelFactory)

    // Every field below reads from this one collected state, so each emission from uiStateFlow
    // recomposes the whole form.
    val addCryptoAddressState by viewModel.uiStateFlow.collectAsState()

    // Swiping the sheet away or tapping outside it calls the same hideLoading as a successful
    // save. The form's view model is not reset here, so values entered earlier can reappear when
    // the sheet is shown again under the same owner.
    ModalBottomSheet(
        onDismissRequest = {
            addressBookViewModel.hideLoading()
        },
        containerColor = AppTheme.colorScheme.background
    ) {
        // Scrolling keeps the save button reachable when the sheet is shorter than the form, for
        // example while the keyboard is open.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(Strings.addNewCryptoAddress),
                style = AppTheme.typography.headlineSmall.copy(color = AppTheme.colorScheme.onBackground)
            )

            // The dropdowns show asset.error and network.error as plain strings, while the text
            // fields look theirs up as string resources.
            LabeledFormEntry(label = stringResource(Strings.asset)) {
                Dropdown(
                    items = addCryptoAddressState.run { asset.items },
                    selected = addCryptoAddressState.asset.selected,
                    onSelect = { newAsset ->
                        viewModel.selectAsset(newAsset)
                    },
                    label = stringResource(Strings.selectAsset),
                    isError = addCryptoAddressState.asset.isError,
                    error = { Text(addCryptoAddressState.asset.error) }
                )
            }

            LabeledFormEntry(label = stringResource(Strings.addressName)) {
                // errorMessage.res is resolved on every composition, not only while isError is
                // true, so it must always hold a valid string resource id.
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = addCryptoAddressState.run { addressName.value },
                    onValueChange = { newAddressName ->
                        viewModel.setAddressName(newAddressName)
                    },
                    supportingText = {
                        Text(stringResource(id = addCryptoAddressState.run { addressName.errorMessage.res }))
                    },
                    isError = addCryptoAddressState.run { addressName.isError },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    colors = AppTheme.textFieldColors
                )
            }

            LabeledFormEntry(label = stringResource(Strings.walletAddress)) {
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = addCryptoAddressState.run { walletAddress.value },
                    onValueChange = { newWalletAddress ->
                        viewModel.setWalletAddress(newWalletAddress)
                    },
                    supportingText = {
                        Text(stringResource(id = addCryptoAddressState.run { walletAddress.errorMessage.res }))
                    },
                    isError = addCryptoAddressState.run { walletAddress.isError },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    colors = AppTheme.textFieldColors
                )
            }

            // Only this dropdown takes an enabled flag, so it can be locked by state while the
            // asset dropdown stays usable.
            LabeledFormEntry(label = stringResource(Strings.network)) {
                Dropdown(
                    items = addCryptoAddressState.run { network.items },
                    selected = addCryptoAddressState.network.selected,
                    onSelect = { newNetwork ->
                        viewModel.setNetwork(newNetwork)
                    },
                    label = stringResource(Strings.selectNetwork),
                    enabled = addCryptoAddressState.network.enabled,
                    isError = addCryptoAddressState.network.isError,
                    error = { Text(addCryptoAddressState.network.error) }
                )
            }

            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    // The sheet is closed only when the address was saved.
                    if (viewModel.saveTapped(addressBookViewModel::fetchData)) {
                        addressBookViewModel.hideLoading()
                    }
                },
                enabled = addCryptoAddressState.isSubmitEnabled(),
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colorScheme.primary,
                    contentColor = AppTheme.colorScheme.onPrimary
                ),
                content = {
                    Text(text = stringResource(Strings.save))
                }
            )

            Spacer(modifier = Modifier.height(36.dp))
        }
    }
}

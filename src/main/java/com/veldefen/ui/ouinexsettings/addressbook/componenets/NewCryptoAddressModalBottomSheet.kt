/*
 * Shows a bottom-sheet form for adding a crypto address and sends every edit, selection and save
 * to an AddCryptoAddressViewModel built from the given repository. The form reads all its values,
 * error flags and the submit button's enabled flag from that view model's collected state, so each
 * new state redraws the sheet. Dismissing the sheet and a successful save both end in the address
 * book view model's hideLoading, and fetchData goes along with the save request.
 */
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
import unnamed.LabeledComponent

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
    // The factory is rebuilt on every recomposition, but viewModel() returns the instance already
    // held by the nearest ViewModelStoreOwner and uses the factory only the first time, so the
    // form state lives as long as that owner and not as long as the sheet.
    val addNewCryptoAddressViewModelFactory = AddressViewModelFactory(repository)
    val viewModel: AddCryptoAddressViewModel =
        viewModel(factory = addNewCryptoAddressViewModelFactory)

    // All fields below read from this one snapshot, so a new emitted state redraws them together.
    val addCryptoAddressState by viewModel.state.collectAsState()

    // This function never removes the sheet itself: swipe-down or a scrim tap only reaches
    // onDismissRequest, which calls hideLoading.
    ModalBottomSheet(
        onDismissRequest = {
            addressBookViewModel.hideLoading()
        },
        containerColor = AppTheme.colors.background
    ) {
        // Remembered so the scroll position survives recompositions caused by state changes while
        // typing.
        val scrollState = rememberScrollState()

        // The two unnamed arguments are the vertical arrangement and horizontal alignment, and the
        // padding comes after verticalScroll, so it scrolls with the content.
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
                style = AppTheme.typography.headlineSmall.copy(color = AppTheme.colors.onBackground)
            )

            // The dropdowns show asset.errorMessage and network.errorMessage as plain strings, while the text
            // fields look theirs up as string resources.
            LabeledComponent(label = stringResource(Strings.asset)) {
                // Options are turned into strings with toString, so selectAsset receives the
                // chosen string, not the option object, and selectedOption is compared against
                // these strings.
                Dropdown(
                    options = addCryptoAddressState.run { asset.availableOptions.map { it.toString() } },
                    selectedOption = addCryptoAddressState.asset.selectedOption,
                    onSelectedOption = { newAsset ->
                        viewModel.selectAsset(newAsset)
                    },
                    label = stringResource(Strings.selectAsset),
                    isError = addCryptoAddressState.asset.hasError,
                    supportingText = { Text(addCryptoAddressState.asset.errorMessage) }
                )
            }

            // ImeAction.Next makes the keyboard action move focus on to the following field.
            LabeledComponent(label = stringResource(Strings.addressName)) {
                // errorCode.value is resolved on every composition, not only while isError is
                // true, so it must always hold a valid string resource id.
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = addCryptoAddressState.run { addressName.text },
                    onValueChange = { newAddressName ->
                        viewModel.setAddress(newAddressName)
                    },
                    supportingText = {
                        Text(stringResource(id = addCryptoAddressState.run { addressName.errorCode.value }))
                    },
                    isError = addCryptoAddressState.run { addressName.isError },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    colors = AppTheme.textFieldColors
                )
            }

            // Edits to the wallet address field are sent to setLabel, while the address name field
            // above sends its edits to setAddress.
            LabeledComponent(label = stringResource(Strings.walletAddress)) {
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = addCryptoAddressState.run { address.text },
                    onValueChange = { newWalletAddress ->
                        viewModel.setLabel(newWalletAddress)
                    },
                    supportingText = {
                        Text(stringResource(id = addCryptoAddressState.run { address.errorCode.value }))
                    },
                    isError = addCryptoAddressState.run { address.isError },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    colors = AppTheme.textFieldColors
                )
            }

            // expandable follows network.isEnabled, so the network list cannot be opened until the
            // state marks it enabled.
            LabeledComponent(label = stringResource(Strings.network)) {
                Dropdown(
                    options = addCryptoAddressState.run { network.availableOptions.map { it.toString() } },
                    selectedOption = addCryptoAddressState.network.selectedOption,
                    onSelectedOption = { newNetwork ->
                        viewModel.setNetwork(newNetwork)
                    },
                    label = stringResource(Strings.selectNetwork),
                    expandable = addCryptoAddressState.network.isEnabled,
                    isError = addCryptoAddressState.network.hasError,
                    supportingText = { Text(addCryptoAddressState.network.errorMessage) }
                )
            }

            // isSubmitEnabled is checked again on every composition. While it returns false the
            // button ignores taps and saveTapped is never called.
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
                    containerColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.onPrimary
                ),
                content = {
                    Text(text = stringResource(Strings.save))
                }
            )

            // The spacer sits inside the scrolling column, so there is always 36dp of space below
            // the button when the form is scrolled to the end.
            Spacer(modifier = Modifier.height(36.dp))
        }
    }
}

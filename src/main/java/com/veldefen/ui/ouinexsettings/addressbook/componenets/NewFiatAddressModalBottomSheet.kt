/*
 * Shows the add-bank-account form in a modal sheet. The form's state lives in an
 * AddFiatAddressViewModel built by a factory from the given repository and is read back through
 * its PriceFormat flow. Each field shows its slice of that state and sends edits to a matching
 * setter, so what appears on screen is always what the view model holds. The address book's
 * FiatAddressBookViewModel is only told to reload and to close the sheet.
 */
package com.veldefen.ui.ouinexsettings.addressbook.componenets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.AddFiatAddressViewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel
import unnamed.AddFiatAddressViewModelFactory
import unnamed.AppShapes
import unnamed.AppTheme
import unnamed.CryptoAssetApi
import unnamed.DropDownFormFieldState
import unnamed.Dropdown
import unnamed.LabeledComponent
import unnamed.Strings
import unnamed.TextFormFieldState

/**
 * Modal bottom sheet with the form for a new bank account of the address book: the account name,
 * the beneficiary and their address, the bank and its address, reference and notes. Dismissing it,
 * or a save the form accepts, closes it through [FiatAddressBookViewModel.stopLoading]; a save
 * also reloads the list.
 */
@Composable
fun NewFiatAddressModalBottomSheet(
    repository: CryptoAssetApi,
    addressBookViewModel: FiatAddressBookViewModel,
) {
    // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
    // factory is used only on first creation. Later recompositions get the same form with the
    // values already entered.
    val viewModel: AddFiatAddressViewModel = viewModel(factory = AddFiatAddressViewModelFactory(repository))
    // Each new state emitted recomposes the sheet. Every field and the save button's enabled flag
    // read from this one value.
    val state by viewModel.PriceFormat.collectAsState()

    // Material3's sheet does not remove itself. Swiping it down or tapping outside only calls this
    // lambda, and the sheet stays composed until the caller stops showing it.
    ModalBottomSheet(
        onDismissRequest = { addressBookViewModel.stopLoading() },
        containerColor = AppTheme.colors.background,
    ) {
        // verticalScroll lets the long form scroll inside the sheet when it is taller than the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each field is wired the same way: the field's state goes in and a setter reference
            // comes back out. Adding a field needs a state property and a setter on the view
            // model.
            FiatTextEntry("Account name", state.accountName, viewModel::setAccountName)
            FiatTextEntry("Beneficiary name", state.beneficiaryName, viewModel::setBeneficiaryName)
            FiatTextEntry("Beneficiary street address", state.beneficiaryStreetAddress, viewModel::setBeneficiaryStreetAddress)
            FiatTextEntry("Beneficiary city", state.beneficiaryCity, viewModel::setBeneficiaryCity)
            FiatTextEntry("Beneficiary region", state.beneficiaryRegion, viewModel::setBeneficiaryRegion)
            // Countries are picked from a dropdown rather than typed, so only the field's listed
            // options can be chosen.
            FiatCountryEntry("Beneficiary country", state.beneficiaryCountry, viewModel::setBeneficiaryCountry)
            FiatTextEntry("Beneficiary postal code", state.beneficiaryPostalCode, viewModel::setBeneficiaryPostalCode)
            FiatTextEntry("Bank name", state.bankName, viewModel::setBankName)
            FiatTextEntry("Account number", state.accountNumber, viewModel::setAccountNumber)
            FiatTextEntry("SWIFT/BIC code", state.swiftBicCode, viewModel::setSwiftBicCode)
            FiatTextEntry("Bank routing number", state.bankRoutingNumber, viewModel::setBankRoutingNumber)
            FiatTextEntry("Bank street address", state.bankStreetAddress, viewModel::setBankStreetAddress)
            FiatTextEntry("Bank city", state.bankCity, viewModel::setBankCity)
            FiatTextEntry("Bank region", state.bankRegion, viewModel::setBankRegion)
            FiatCountryEntry("Bank country", state.bankCountry, viewModel::setBankCountry)
            FiatTextEntry("Bank postal code", state.bankPostalCode, viewModel::setBankPostalCode)
            FiatTextEntry("Reference", state.reference, viewModel::setReference)
            FiatTextEntry("Notes", state.notes, viewModel::setNotes)

            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    // The sheet is closed only when the form was accepted.
                    if (viewModel.saveTapped { addressBookViewModel.fetchData() }) {
                        addressBookViewModel.stopLoading()
                    }
                },
                enabled = state.isSubmitEnabled(),
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.onPrimary,
                ),
            ) {
                Text(text = stringResource(Strings.save))
            }
            // Leaves empty space below the button at the end of the scrolling form.
            Spacer(modifier = Modifier.height(36.dp))
        }
    }
}

/**
 * A labeled text field bound to one TextFormFieldState. Its error text is a string resource looked
 * up from field.errorCode.value, and it is shown only while isError is true.
 */
@Composable
private fun FiatTextEntry(label: String, field: TextFormFieldState, onChange: (String) -> Unit) {
    LabeledComponent(label = label) {
        // The field is controlled: onValueChange passes the full new text to the setter, and the
        // text shown is field.text. Typed characters appear only once the view model's state
        // carries them back.
        TextField(
            modifier = Modifier.fillMaxWidth(),
            value = field.text,
            onValueChange = onChange,
            supportingText = { if (field.isError) Text(stringResource(field.errorCode.value)) },
            isError = field.isError,
            colors = AppTheme.textFieldColors,
        )
    }
}

/**
 * A labeled dropdown bound to one DropDownFormFieldState. Options are shown through toString(),
 * and the chosen string is what the setter receives. Unlike the text fields, the error text is
 * used as given rather than looked up as a resource.
 */
@Composable
private fun FiatCountryEntry(label: String, field: DropDownFormFieldState, onSelect: (String) -> Unit) {
    LabeledComponent(label = label) {
        Dropdown(
            options = field.availableOptions.map { it.toString() },
            selectedOption = field.selectedOption,
            onSelectedOption = onSelect,
            isError = field.hasError,
            supportingText = { if (field.hasError) Text(field.errorMessage) },
        )
    }
}

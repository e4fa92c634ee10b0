/*
 * Shows a crypto address book driven by the view model's UI state flow, drawing a
 * delete-confirmation dialog, an add-address bottom sheet, and either an empty placeholder or a
 * swipeable list. Each row's delete action asks the view model to open the dialog, and confirming
 * passes the pending address back through confirmDelete. Dialog and sheet visibility come only
 * from state flags, so opening or closing them happens through the view model.
 */
package com.veldefen.ui.ouinexsettings.addressbook.componenets

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel
import unnamed.AppTheme
import unnamed.ComposableContent
import unnamed.CryptoAddressBookViewState
import unnamed.CryptoAddressRequest
import unnamed.CryptoAssetApi
import unnamed.DeleteAddressDialog
import unnamed.DeleteIconComposables
import unnamed.EmptyAddressBook

@Composable
fun CryptoAddressBook(
    viewModel: CryptoAddressBookViewModel,
    repository: CryptoAssetApi,
    onItemClick: (CryptoAddressRequest) -> Unit = {}
) {
    val uiState = viewModel.uiStateFlow.collectAsState()
    if (uiState.value.showDeleteDialog) {
        // Relies on addressToDelete being non-null whenever showDeleteDialog is true, since both
        // the confirm action and the account label unwrap it with !!.
        DeleteAddressDialog(
            onDismissRequest = viewModel::dismissDialog,
            onConfirm = {
                viewModel.confirmDelete(uiState.value.addressToDelete!!)
            },
            account = uiState.value.addressToDelete!!.address
        )
    }
    if (uiState.value.showAddNewAddressView) {
        NewCryptoAddressModalBottomSheet(repository, viewModel)
    }
    // The dialog and sheet above are still drawn when the list is empty; only the list itself is
    // swapped for the placeholder.
    if (uiState.value.addresses.isEmpty()) {
        EmptyAddressBook()
    } else {
        LazyColumn {
            addressList(uiState, viewModel, onItemClick)
        }
    }
}

private fun LazyListScope.addressList(
    uiState: State<CryptoAddressBookViewState>,
    model: CryptoAddressBookViewModel,
    onItemClick: (CryptoAddressRequest) -> Unit
) {
    itemsIndexed(uiState.value.addresses) { index, currentItem ->
        val isRevealed = currentItem.isOptionsRevealed
        // Reveal state is read from each item, and both expand callbacks do nothing, so swiping
        // writes nothing back here.
        SwipeableItemWithActions(
            isRevealed = isRevealed,
            onExpanded = {},
            onCollapsed = { },
            actions = {
                IconButton(
                    onClick = { model.showDeleteDialog(currentItem) },
                    modifier = Modifier.fillMaxHeight(),
                ) {
                    ComposableContent(DeleteIconComposables.deleteIconLambda)
                }
            },
            content = {
                AddressItem(model, currentItem, onItemClick)
            })

        // Draws dividers only between rows: with three addresses, indices 0 and 1 get one and
        // index 2 does not.
        if (index < uiState.value.addresses.size - 1) {
            HorizontalDivider(color = AppTheme.colors.divider)
        }
    }
}

/*
 * Draws the fiat address book from the view model's UI state: a delete confirmation dialog, a
 * new-address bottom sheet, and then either an empty placeholder or a swipeable list of entries.
 * Delete actions from the dialog and the row buttons are passed to view-model methods rather than
 * handled here.
 */
package com.veldefen.ui.ouinexsettings.addressbook.componenets

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel
import unnamed.AppTheme
import unnamed.CryptoAssetApi
import unnamed.DeleteAddressDialog
import unnamed.EmptyAddressBook
import unnamed.FiatAddress
import unnamed.ComposableContent
import unnamed.FiatAddressBookComposables

@Composable
fun FiatAddressBook(viewModel: FiatAddressBookViewModel, repository: CryptoAssetApi, onItemClick: (FiatAddress) -> Unit = {}) {

    // The by delegate keeps this composable subscribed to the uiState StateFlow, so each new state
    // it emits recomposes the whole screen.
    val viewState by viewModel.uiState.collectAsState()

    // showDeleteDialog must only be true while addressToDelete is set, because the !! below throws
    // during composition otherwise.
    if (viewState.showDeleteDialog) {
        DeleteAddressDialog(
            onDismissRequest = { viewModel.dismissDeleteDialog() },
            // The entry is read again when the deletion is confirmed
            onConfirm = { viewModel.confirmDelete(viewState.addressToDelete!!) },
            account = viewState.addressToDelete!!.accountName
        )
    }

    // Both overlays are emitted before the empty check below, so they can still appear when there
    // are no addresses.
    if (viewState.dismissed) {
        NewFiatAddressModalBottomSheet(repository, viewModel)
    }

    // Returning early here skips the list entirely.
    if (viewState.addresses.isEmpty()) {
        EmptyAddressBook()
        return
    }

    LazyColumn {
        // The index is needed only for the divider rule; items have no key, so they are tracked by
        // position.
        itemsIndexed(viewState.addresses) { index, entry ->
            SwipeableItemWithActions(
                isRevealed = entry.isOptionsRevealed,
                actions = {
                    IconButton(
                        onClick = { viewModel.requestDelete(entry) },
                        modifier = Modifier.fillMaxHeight()
                    ) {
                        ComposableContent(FiatAddressBookComposables.deleteIconLambda)
                    }
                },
                onExpanded = { },
                onCollapsed = { },
            ) {
                // The default onItemClick is a no-op.
                AddressRow(viewModel, entry, onItemClick)
                // No divider below the last entry
                if (index < viewState.addresses.lastIndex) HorizontalDivider(color = AppTheme.colors.divider)
            }
        }
    }
}

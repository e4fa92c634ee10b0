/*
 * Renders the saved-address rows of the address book, crypto and bank alike, through one shared
 * private layout. Each public composable maps its item to a title, detail lines and a pin state.
 * It sends pin taps to its view model and row taps to the caller with the item's underlying model
 * object. AddressRowLayout then draws the row, hides blank detail lines and shows a filled or
 * outlined star.
 */
package com.veldefen.ui.ouinexsettings.addressbook.componenets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel
import unnamed.AppTheme
import unnamed.CryptoAddressRequest
import unnamed.CryptoAddressState
import unnamed.FiatAddress
import unnamed.FiatAddressItem

/** One saved crypto address: its name, the address, asset and network, and its pin. */
@Composable
fun AddressItem(
    model: CryptoAddressBookViewModel,
    item: CryptoAddressState,
    onItemClick: (CryptoAddressRequest) -> Unit,
) {
    // listOfNotNull drops a missing currency or network before joining. For example, currency
    // "USDT" with a null network gives "USDT". Both null gives "", which the layout then hides.
    AddressRowLayout(
        title = item.addressName,
        lines = listOf(item.address, listOfNotNull(item.currencyName, item.networkName).joinToString(" · ")),
        pinned = item.isPinned,
        onPin = { model.switchPinned(item) },
        onClick = { onItemClick(item.modelReference) },
    )
}

/** One saved bank account: its name, the beneficiary, the bank and the account number, and its pin. */
@Composable
fun AddressRow(
    model: FiatAddressBookViewModel,
    item: FiatAddressItem,
    onItemClick: (FiatAddress) -> Unit,
) {
    // With an empty bank name and an empty account number, this line is a single space, which the
    // layout's blank filter drops.
    AddressRowLayout(
        title = item.accountName,
        lines = listOf(item.beneficiaryName, "${item.bankName} ${item.accountNumber}"),
        pinned = item.isPinned,
        onPin = { model.togglePinned(item) },
        onClick = { onItemClick(item.fiatAddress) },
    )
}

/**
 * The whole row is clickable, but the star's IconButton takes its own taps, so pinning does not
 * also fire onClick.
 */
@Composable
private fun AddressRowLayout(
    title: String,
    lines: List<String>,
    pinned: Boolean,
    onPin: () -> Unit,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the star leaves, which keeps the star at
        // the end edge.
        Column(Modifier.weight(1f)) {
            Text(title, style = AppTheme.typography.subtitle.copy(color = AppTheme.colors.textPrimary))
            // Lines that are empty or only whitespace are not drawn, so the row shrinks rather
            // than showing empty text.
            lines.filter { it.isNotBlank() }.forEach {
                Text(it, style = AppTheme.typography.bodySmall.copy(color = AppTheme.colors.textSecondary))
            }
        }
        IconButton(onClick = onPin) {
            Icon(
                imageVector = if (pinned) Icons.Filled.Star else Icons.Outlined.StarOutline,
                contentDescription = null,
                tint = AppTheme.colors.iconTint,
            )
        }
    }
}

/*
 * Shows the referral history as a collapsible section. A title row holds a toggle button that
 * flips a local expanded flag. While expanded, a lazy list shows a header followed by one
 * ReferralRow per referral, or a single EmptyHistory item when the list is empty.
 */
package com.veldefen.ui.referral.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.AppTheme
import unnamed.R
import unnamed.Referral
import unnamed.ReferralRow

@Composable
fun HistorySection(referralHistory: List<Referral>) {
    // Survives recomposition but not leaving composition or a configuration change, since remember
    // rather than rememberSaveable holds it; it starts expanded.
    var expanded by remember { mutableStateOf(true) } // Default to expanded

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title with expand/collapse
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.referral_history),
                style = AppTheme.typography.titleMedium.copy(color = AppTheme.colors.onSurface)
            )

            // Flipping the flag recomposes the section, which adds or removes the whole LazyColumn
            // below.
            IconButton(onClick = { expanded = !expanded }) {
                // An up arrow means the list is open. A null contentDescription leaves the icon
                // unlabelled for accessibility services.
                Icon(
                    imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    tint = AppTheme.colors.onSurface
                )
            }
        }

        // Collapsible LazyColumn
        if (expanded) {
            // When collapsed, the list leaves composition entirely, so its scroll position is lost
            // and reopening starts at the top.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // For example, three referrals give four items (header plus three rows), while an
                // empty list gives only the EmptyHistory item and no header.
                if (referralHistory.isNotEmpty()) {
                    item { HistoryHeader() }
                    // No key is given, so rows are identified by their position in the list.
                    items(referralHistory) { referral -> ReferralRow(referral) }
                } else {
                    item { EmptyHistory() }
                }
            }
        }
    }
}

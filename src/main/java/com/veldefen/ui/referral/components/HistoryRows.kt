/*
 * Two small composables for the referral history: a header row that names the columns, and the
 * text shown when there is nothing to list. Both take their strings from resources and their
 * colour from the theme's secondary text colour, so they follow the current language and theme.
 */
package com.veldefen.ui.referral.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.AppTheme
import unnamed.StringRes
import unnamed.Strings

/** Column titles above the referral rows. */
@Composable
internal fun HistoryHeader() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The left title joins the type and date resources with a slash between them. SpaceBetween
        // keeps it at the start edge and the amount title at the end edge.
        Text(
            text = stringResource(Strings.type) + " / " + stringResource(Strings.date),
            style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
        )
        Text(
            text = stringResource(StringRes.amount),
            style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
        )
    }
}

/** Shown instead of the rows when there are no rewarded referrals. */
@Composable
internal fun EmptyHistory() {
    Text(
        text = stringResource(Strings.emptyHistory),
        modifier = Modifier.padding(vertical = 16.dp),
        style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
    )
}

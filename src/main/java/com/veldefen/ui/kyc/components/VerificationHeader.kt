/*
 * Stacks the KYC title and message in a full-width column. The title uses the theme's title style
 * in the primary text colour, and the message uses the body style in the secondary colour.
 */
package com.veldefen.ui.kyc.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.AppTheme
import unnamed.Strings

/** Title and message above the KYC options. */
@Composable
internal fun VerificationHeader() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(Strings.kycTitle),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
        )
        // Puts an 8 dp gap between the title and the message.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(Strings.kycMessage),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
        )
    }
}

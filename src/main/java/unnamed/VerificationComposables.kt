/*
 * Draws one selectable KYC option as a bordered, rounded card: an optional icon followed by a
 * column with the title and the description. Whether the card takes clicks, and the title's
 * colour, both follow option.isEnabled.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** One KYC option: icon, title and description; a disabled option does not react to clicks. */
@Composable
fun VerificationOptionItem(option: VerificationOption, onClick: Action) {
    // Modifier order matters here. The background and border are drawn before clickable and
    // padding, so the whole card, padding included, reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .clickable(enabled = option.isEnabled) { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An iconRes of 0 means no icon. Both the image and its spacer are skipped, and the text
        // starts at the left padding.
        if (option.iconRes != 0) {
            Image(painter = painterResource(option.iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(modifier = Modifier.width(12.dp))
        }
        // weight(1f) gives the text column all the row width the icon leaves.
        Column(modifier = Modifier.weight(1f)) {
            // The title dims to textDisabled when the option is disabled. The description uses
            // textSecondary either way.
            Text(
                text = option.title,
                style = AppTheme.typography.body.copy(
                    color = if (option.isEnabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = option.description,
                style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
            )
        }
    }
}

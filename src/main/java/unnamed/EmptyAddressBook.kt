/*
 * Fills all available space with a single centered line of themed text, the empty-address-book
 * message, read from string resources so it follows the device locale.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun EmptyAddressBook() {
    // Without fillMaxSize the Column would wrap the text, and the Center arrangement and alignment
    // would have no room to act in.
    Column(
        modifier = Modifier.Companion.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Text(
            text = stringResource(Strings.empty_address_book),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.text)
        )
    }
}

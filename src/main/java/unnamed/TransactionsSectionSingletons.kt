/*
 * Holds one composable lambda, created once with the object, that a lazy list can use as item
 * content. It shows the transactions section message in label style with the theme's text color.
 * fillMaxWidth is what lets TextAlign.Center center the message across the item's full width.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object TransactionsSectionSingletons {

    // Centered message shown as a list item of the transactions section
    val composableLambda: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(Strings.transactionsSectionMessage)
        val baseStyle = AppTheme.typography.label
        val style = baseStyle.copy(color = AppTheme.colors.text)

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = style
        )
    }

}

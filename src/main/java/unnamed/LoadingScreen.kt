/*
 * Fills the available space and centres a row holding a progress spinner and a text label. Both
 * are tinted with the text colour that ActivityHolder's instance reports on each composition.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The label defaults to the loading string resource. stringResource is composable, so this default
 * is resolved during composition.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    text: String = stringResource(Strings.loading)
) {
    Box(
        modifier = modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color(Int) reads getTextColor's value as packed ARGB, so a value with a zero alpha
            // byte would draw fully transparent.
            CircularProgressIndicator(
                color = Color(ActivityHolder.getInstance().getTextColor())
            )
            // The gap between the spinner and the label is a fixed 16dp. Arrangement.Start keeps
            // both packed together inside the centred row.
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = text,
                color = Color(ActivityHolder.getInstance().getTextColor()),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

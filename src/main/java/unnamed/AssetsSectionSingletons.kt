/*
 * Keeps the empty-state row of the asset list as one lambda held by an object, so the lazy list
 * reuses the same instance.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The row the wallet's asset list shows when it has no asset to list.
 */
object AssetsSectionSingletons {
    /**
     * The text colour is read from AppTheme at composition time, so it follows the scheme that
     * AppSurface provides.
     */
    val emptyAssetsContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_assets),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
        )
    }
}

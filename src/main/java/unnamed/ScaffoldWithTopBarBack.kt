/*
 * Builds a screen shell with a top app bar holding a back button and places the caller's content
 * in a column beneath a divider. Two overloads share one layout: one takes a composable title
 * slot, the other a string drawn in the theme's titleLarge style tinted onSurface. Each click on
 * the back button calls onBackPressed. Bar, body and divider colors all come from AppTheme.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Slot overload: the caller supplies the whole title composable, so its text style and color are
 * left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldWithTopBarBack(
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The innerPadding Scaffold passes to the body reserves room for the top bar; applying it to
    // the Column keeps content from being drawn under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    title()
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onBackPressed() },
                        content = { BackIcon() }
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.surface
                )
            )
        },
        containerColor = AppTheme.colors.background
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // As the Column's first child, the divider sits directly under the bar, and content
            // starts below it.
            HorizontalDivider(color = AppTheme.colors.outline)
            content()
        }
    }
}

/**
 * String overload for plain text titles.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldWithTopBarBack(
    title: String,
    content: @Composable () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The layout here repeats the slot overload except for the title, so a change to one should be
    // mirrored in the other.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        style = AppTheme.typography.titleLarge
                            .copy(
                                color = AppTheme.colors.onSurface
                            ),
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onBackPressed() },
                        content = { BackIcon() }
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.surface
                )
            )
        },
        containerColor = AppTheme.colors.background
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(color = AppTheme.colors.outline)
            content()
        }
    }
}

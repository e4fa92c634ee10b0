/*
 * Shows one margin account summary as a rounded, outlined card: a header, balance / usable / used
 * figures, a margin level with an info dialog, and a profit/loss line. All figures come from the
 * view model's marginCardState LiveData, read through one Compose state so the card recomposes
 * when a new MarginCardState is posted. A DisposableEffect hands the current lifecycle owner to
 * the view model and ties an observer to that owner. Taps on the title, the back button or the
 * balance label navigate to the "Margin" route, and the info dialog opens and closes through one
 * saveable flag.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController

/**
 * showBack controls both the back button and whether tapping the title navigates, so the same card
 * can appear on the "Margin" screen itself without linking back to it.
 */
@Composable
fun MarginBalanceCard(viewModel: MarginViewModel, showBack: Boolean = false, navController: NavHostController) {
    val lyfecycle = LocalLifecycleOwner.current
    @Suppress("UNCHECKED_CAST")
    val cardState = (viewModel.marginCardState as LiveData<MarginViewModel.MarginCardState>).observeAsState(initial = MarginViewModel.MarginCardState())
    // rememberSaveable keeps the dialog's open flag across configuration changes and process
    // recreation, so an open info dialog reappears after rotation.
    val infoState = rememberSaveable { mutableStateOf(false) }
    // Keyed on the lifecycle owner and the view model, so the block runs again whenever either
    // changes. Each run calls viewModel.observe with the current owner. onDispose removes the
    // observer added in that run before the next run adds a new one, or when the card leaves the
    // composition.
    DisposableEffect(key1 = lyfecycle, key2 = viewModel) {
        val test = object : DefaultLifecycleObserver {}
        lyfecycle.lifecycle.addObserver(test)
        viewModel.observe(lyfecycle)
        onDispose { lyfecycle.lifecycle.removeObserver(test) }
    }
    val colors = AppTheme.colors
    val typography = AppTheme.typography

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface, RoundedCornerShape(12.dp))
            .border(1.dp, colors.outline, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the title to the start and, when present, the back button to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tap handler is always attached, but it only navigates when showBack is true;
            // otherwise a tap does nothing.
            Text(
                text = "Margin Balance",
                modifier = Modifier.clickable { if (showBack) navController.navigate("Margin") },
                style = typography.titleMedium.copy(color = colors.onSurface)
            )

            if (showBack)
                IconButton(
                    onClick = {
                        navController.navigate("Margin")
                    }
                ) {}
        }

        Spacer(Modifier.height(16.dp))

        // With SpaceBetween, the three columns sit at the start, centre and end, and their
        // alignments match those positions.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Unlike the title, this label navigates on every tap regardless of showBack.
                Text(
                    text = "Balance:",
                    modifier = Modifier.clickable { navController.navigate("Margin") },
                    style = typography.bodySmall.copy(color = colors.onSurfaceVariant)
                )
                Text(
                    text = cardState.value.marginBalance,
                    style = typography.bodyMedium.copy(color = colors.onSurface)
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Usable:", style = typography.bodySmall.copy(color = colors.onSurfaceVariant))
                Text(
                    text = cardState.value.availableMarginText,
                    style = typography.bodyMedium.copy(color = colors.onSurface)
                )
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                Text(text = "Used:", style = typography.bodySmall.copy(color = colors.onSurfaceVariant))
                Text(
                    text = cardState.value.usedMarginText,
                    style = typography.bodyMedium.copy(color = colors.onSurface)
                )
            }
        }

        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The label text comes from string resources, with the colon appended in code rather
            // than in the resource.
            Text(
                text = stringResource(Strings.margin_level) + ":",
                style = typography.bodySmall.copy(color = colors.onSurfaceVariant)
            )
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The value is suffixed with a space and "ML", e.g. leftMargin "150" renders as
                // "150 ML".
                Text(
                    text = cardState.value.leftMargin + " ML",
                    style = typography.bodyMedium.copy(color = colors.onSurface)
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    Icons.Outlined.Info,
                    "Info",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Top)
                        .clickable { infoState.value = true },
                    tint = colors.onSurfaceVariant
                )
                // The dialog is composed only while the flag is true; both dismissing it and the
                // confirm button reset the flag, which removes it on the next recomposition.
                if (infoState.value) AlertDialog(
                    onDismissRequest = { infoState.value = false },
                    confirmButton = {
                        TextButton(onClick = { infoState.value = false }) {

                        }
                    },
                    title = {},
                    text = {}
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The colour depends only on the first character of the formatted text: "+12.50" gets
            // the positive colour, while "-3.10" or "0.00" gets the negative one.
            val pl = cardState.value.profitLoss
            Text(
                text = pl,
                style = typography.bodyMedium.copy(
                    color = if (pl.startsWith("+")) colors.positive else colors.negative
                )
            )
            Spacer(Modifier.width(4.dp))
            // The percentage is wrapped in parentheses, e.g. "2.5%" becomes "(2.5%)". It always
            // uses the neutral onSurface colour whatever its sign.
            Text(
                text = "(" + cardState.value.percentProfitLoss + ")",
                style = typography.bodyMedium.copy(color = colors.onSurface)
            )
        }
    }
}

/*
 * Builds the vault screen in Jetpack Compose: a vertical list with a header, a carousel of the
 * user's active vaults, a dedicated OUIX staking card and a carousel of the other available
 * vaults. OuinexVaultScreen collects the view model's flows as lifecycle-aware state. It splits
 * the available entries by a case-insensitive "OUIX" match on manager or name, and wraps each
 * entry's card in a lambda for CarouselWithScrollControl. Cards navigate by building route strings
 * with the vault id as a query argument. The carousel keeps its counter in sync with the first
 * visible card through a snapshot flow, and its arrows scroll one position from that counter.
 */
package com.veldefen.ui.ouinexvault.composables

import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.ouinexvault.OuinexVaultViewModel
import kotlinx.coroutines.launch
import unnamed.ActiveVaultEntryState
import unnamed.AppTheme
import unnamed.AvailableVaultEntryState
import unnamed.OuixLevelState
import unnamed.TradeUtils
import com.veldefen.ouinex.R
import unnamed.VaultHeader

/**
 * Renders the screen from the view model's flows: availableVaults and activeVaults are read here,
 * ouixLevel inside the OUIX item. Each is read through collectAsStateWithLifecycle, so collection
 * pauses while the lifecycle is below STARTED and new values recompose the list. The
 * DisposableEffect ties the view model to the current lifecycle owner for as long as the screen is
 * composed.
 */
@Composable
internal fun OuinexVaultScreen(viewModel: OuinexVaultViewModel, navController: NavHostController) {
    viewModel.uiState.collectAsStateWithLifecycle()
    val availableVaultEntries by viewModel.availableVaults.collectAsStateWithLifecycle()
    val activeVaultEntries by viewModel.activeVaults.collectAsStateWithLifecycle()

    // Because the effect is keyed on this owner, a new owner first disposes the old observer and
    // calls markHidden, and only then registers a new one.
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        // A fresh observer is created on each run of the effect, so the instance removed in
        // onDispose is the one that was added.
        val observer = ViewModelLifecycleObserver(viewModel)
        // Adding an observer replays the events up to the owner's current state, so the observer's
        // onResume also runs each time the effect is set up.
        lifecycleOwner.lifecycle.addObserver(observer)

        // The observer is removed before markHidden is called, so the view model gets no
        // further lifecycle events after it. This runs whenever the screen leaves composition or
        // the lifecycle owner changes, not only when the lifecycle is destroyed.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            viewModel.markHidden()
        }
    }

    // Four items in fixed order: header, active-vault carousel, OUIX section, then the remaining
    // available vaults. Each carousel is a single lazy item, so it scrolls horizontally inside its
    // own row.
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .fillMaxSize()
    ) {
        item {
            // The header receives the uiState flow itself, not a collected value.
            VaultHeader(viewModel.uiState, false, navController)
        }
        item {
            CarouselWithScrollControl(
                title = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.active_vaults_title),
                            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Opens the VaultHistory route. It has no arguments, so it does not depend
                        // on any entry.
                        TextButton(
                            onClick = { navController.navigate("VaultHistory") }
                        ) {
                            Text(text = "History")
                        }
                    }
                },
                carouselItems = activeVaultEntries.map { entry ->
                    @Composable { ActiveVaultEntry(entry, navController) }
                }
            )
        }
        item {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.ouix_section_title),
                style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
            )
            // The level is collected inside this item, so a level change recomposes only the OUIX
            // section. The value may be null, which OUIXAvailableVaultEntry treats as level 0 with
            // no power.
            val ouixLevel by viewModel.ouixLevel.collectAsStateWithLifecycle()
            // find returns the first entry whose manager or name equals OUIX, ignoring case. If
            // two entries match, only the first gets the OUIX card, while both are dropped from
            // the carousel below. With no match, the section shows only its title.
            val ouixVaultEntry = availableVaultEntries.find {
                it.manager.equals("OUIX", ignoreCase = true) ||
                    it.name.equals("OUIX", ignoreCase = true)
            }
            if (ouixVaultEntry != null) {
                Spacer(modifier = Modifier.height(8.dp))
                OUIXAvailableVaultEntry(ouixVaultEntry, navController, ouixLevel)
            }
        }
        item {
            // Uses the same predicate as the find above, so the OUIX vault appears in its own
            // section and not again in the Available Vaults carousel.
            val filteredEntries = availableVaultEntries.filterNot {
                it.manager.equals("OUIX", ignoreCase = true) ||
                    it.name.equals("OUIX", ignoreCase = true)
            }
            CarouselWithScrollControl(
                title = {
                    Text(
                        text = "Available Vaults",
                        style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
                    )
                },
                carouselItems = filteredEntries.map { entry ->
                    @Composable { AvailableVaultEntry(entry, navController, viewModel) }
                }
            )
        }
    }
}

/**
 * Card for a vault the user holds: logo, manager and name with a yield chip; then amount and value
 * on the left and profit or loss on the right; then Deposit and Withdraw actions. All figures
 * arrive as preformatted strings from ActiveVaultEntryState. Only plIsPositive changes the output,
 * picking the positive or negative colour for both P/L lines.
 */
@Composable
fun ActiveVaultEntry(
    activeVaultEntryState: ActiveVaultEntryState,
    navController: NavHostController
) {
    // Fixed at 336 by 232 dp so active cards line up in the carousel. The inner Column fills that
    // height, and SpaceBetween spreads its three rows across it.
    Card(
        modifier = Modifier
            .width(336.dp)
            .height(232.dp)
            .padding(8.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardColors(
            containerColor = AppTheme.colors.cardBackground,
            contentColor = Color.Black,
            disabledContainerColor = Color.Black,
            disabledContentColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 24.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row {
                    // The lowercased manager is used as a drawable resource name. Logo falls back
                    // to another drawable when no drawable has that name.
                    Logo(activeVaultEntryState.manager.lowercase())

                    Spacer(modifier = Modifier.width(8.dp))

                    Column {
                        Text(
                            text = activeVaultEntryState.manager,
                            style = AppTheme.typography.bodyBold.copy(color = AppTheme.colors.textPrimary)
                        )
                        Text(
                            text = activeVaultEntryState.name,
                            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
                        )
                    }
                }
                // The onClick is empty, so the button only serves as a styled chip showing the
                // yearly rate.
                ElevatedButton(
                    onClick = {},
                    modifier = Modifier.height(36.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.chipBackground, contentColor = AppTheme.colors.onSurface)
                ) {
                    // annualPercentageYield is a string. buildPer1YearText parses it and shows 0
                    // formatted when it is not a number.
                    Text(text = buildPer1YearText(activeVaultEntryState.annualPercentageYield))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    Text(
                        text = activeVaultEntryState.amount,
                        style = AppTheme.typography.bodyBold.copy(color = AppTheme.colors.textPrimary)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = activeVaultEntryState.value,
                        style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = activeVaultEntryState.pl,
                        style = AppTheme.typography.bodyBold.copy(
                            color = if (activeVaultEntryState.plIsPositive) {
                                AppTheme.colors.positive
                            } else {
                                AppTheme.colors.negative
                            }
                        )
                    )
                    Text(
                        text = activeVaultEntryState.plPercent,
                        style = AppTheme.typography.caption.copy(
                            color = if (activeVaultEntryState.plIsPositive) {
                                AppTheme.colors.positive
                            } else {
                                AppTheme.colors.negative
                            }
                        )
                    )
                }
            }
            Row {
                // weight(1f) on both buttons splits the row width equally on either side of the 8
                // dp spacer.
                Button(
                    onClick = { navController.navigate("VaultDeposit?vaultId=${activeVaultEntryState.vaultId}") },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.buttonPrimary,
                        contentColor = AppTheme.colors.onButtonPrimary
                    )
                ) {
                    Text(text = "Deposit")
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Name and manager pass through Uri.encode, so spaces, & or = in them cannot break
                // the query string; the manager travels as cryptoSymbol. The vaultId is inserted
                // as is, as in every Deposit route in this file.
                Button(
                    onClick = { navController.navigate("Withdraw?vaultId=${activeVaultEntryState.vaultId}&cryptoName=${Uri.encode(activeVaultEntryState.name)}&cryptoSymbol=${Uri.encode(activeVaultEntryState.manager)}") },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.chipBackground,
                        contentColor = AppTheme.colors.secondaryContent
                    )
                ) {
                    Text(text = "Withdraw")
                }
            }
        }
    }
}

/**
 * Chooses the card for an available vault. The OUIX test matches the one OuinexVaultScreen filters
 * with, so entries from that carousel always take the else branch. An OUIX entry renders nothing
 * here.
 */
@Composable
fun AvailableVaultEntry(
    availableVaultEntryState: AvailableVaultEntryState,
    navController: NavHostController,
    viewModel: OuinexVaultViewModel
) {
    when {
        availableVaultEntryState.manager.equals("OUIX", ignoreCase = true) ||
            availableVaultEntryState.name.equals("OUIX", ignoreCase = true) -> {
            // The OUIX vault is shown in its own section.
        }

        else -> {
            DefaultAvailableVaultEntry(availableVaultEntryState, navController)
        }
    }
}

/**
 * Card for an available vault: logo and manager with an APY chip, then a full-width Deposit
 * button. Unlike the active card it has no fixed height, so its size follows its content.
 */
@Composable
fun DefaultAvailableVaultEntry(
    availableVaultEntryState: AvailableVaultEntryState,
    navController: NavHostController
) {
    Card(
        modifier = Modifier
            .width(336.dp)
            .padding(8.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardColors(
            containerColor = AppTheme.colors.cardBackground,
            contentColor = Color.Black,
            disabledContainerColor = Color.Black,
            disabledContentColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 40 dp minimum matches the logo size, so the row is at least as tall as the
                // icon and the chip is centred against it.
                Row(
                    modifier = Modifier.heightIn(min = 40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Logo(availableVaultEntryState.manager.lowercase())

                    Spacer(modifier = Modifier.width(8.dp))

                    Column {
                        Text(
                            text = availableVaultEntryState.manager,
                            style = AppTheme.typography.bodyBold.copy(color = AppTheme.colors.textPrimary)
                        )
                    }
                }
                ElevatedButton(
                    onClick = {},
                    modifier = Modifier.height(36.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.chipBackground, contentColor = AppTheme.colors.onSurface)
                ) {
                    Text(text = buildAPYText(availableVaultEntryState.annualPercentageYield))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Opens the same VaultDeposit route as the active card's Deposit button, using this
            // vault's id.
            ElevatedButton(
                onClick = { navController.navigate("VaultDeposit?vaultId=${availableVaultEntryState.vaultId}") },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonPrimary,
                    contentColor = AppTheme.colors.onButtonPrimary
                )
            ) {
                Text(text = "Deposit")
            }
        }
    }
}

/**
 * Card for the OUIX staking vault: benefits on the left, level progress on the right and a Stake
 * button across the bottom. currentLevel may be null; then the level is 0, the next level is 1,
 * power is 0, the progress bar is empty and the APY chip is hidden. The Info icon opens a dialog
 * that repeats the current, target and remaining power.
 */
@Composable
private fun OUIXAvailableVaultEntry(
    entry: AvailableVaultEntryState,
    navController: NavHostController,
    currentLevel: OuixLevelState?
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardColors(
            containerColor = AppTheme.colors.cardBackground,
            contentColor = Color.Black,
            disabledContainerColor = Color.Black,
            disabledContentColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 24.dp)
                .fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both columns take weight(1f), so the benefits half and the level half share the
                // width equally after the 16 dp spacer.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A fixed drawable name is passed instead of the entry's manager, so the
                        // OUIX card always looks up the same icon.
                        Logo("ic_ouinex_index")
                        Spacer(modifier = Modifier.width(8.dp))
                        Column {
                            Text(
                                "OUIX",
                                style = AppTheme.typography.bodyBold.copy(color = AppTheme.colors.textPrimary)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    BenefitRowSmall(R.drawable.ic_lower_fees, "Lower Trading Fees")
                    BenefitRowSmall(R.drawable.ic_cashback, "OUIX Cashback")
                    BenefitRowSmall(R.drawable.ic_higher_yields, "Higher Yields on Earn")
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Both formatters are built on each recomposition. Two decimals are used for
                    // the power figures in the caption and dialog, none for the headline power.
                    val twoDecimalFormat = TradeUtils.createDecimalFormat(2)
                    val noDecimalFormat = TradeUtils.createDecimalFormat(0)
                    // The APY chip is drawn only once a level is present, even though its value
                    // comes from the entry.
                    currentLevel?.let {
                        ElevatedButton(
                            onClick = {},
                            modifier = Modifier.height(36.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.chipBackground, contentColor = AppTheme.colors.onSurface)
                        ) {
                            Text(text = buildAPYText(entry.annualPercentageYield))
                        }
                    }
                    Text(
                        "OUIX Power " + noDecimalFormat.format(currentLevel?.power ?: 0.0),
                        style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
                    )
                    // Progress is power divided by the next level's power, clamped to 0..1. Power
                    // 150 with nextLevelPower 200 gives 0.75; power 250 against 200 clamps to 1. A
                    // null or non-positive nextLevelPower yields 0 before any division, so the
                    // last branch only divides by a positive number. The max level always shows a
                    // full bar.
                    val progress = when {
                        currentLevel == null -> 0f
                        currentLevel.isMaxLevel -> 1f
                        (currentLevel.nextLevelPower ?: 0.0) <= 0.0 -> 0f
                        else -> (currentLevel.power / currentLevel.nextLevelPower!!).coerceIn(0.0, 1.0).toFloat()
                    }
                    // The lambda form of progress is read when the bar is drawn; it returns the
                    // local value computed above.
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.positive
                    )
                    // A missing level shows as 0, so the target then reads Level 1.
                    val level = currentLevel?.level ?: 0
                    // At the maximum level the "next" level is the current one.
                    val nextLevel = if (currentLevel != null && currentLevel.isMaxLevel) level else level + 1
                    // Dialog visibility is remembered at this spot in the composition. It survives
                    // recomposition of the card but resets when the OUIX item leaves composition.
                    var showDialog by remember { mutableStateOf(false) }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Level $level",
                            style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                "Level $nextLevel",
                                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            // The whole 16 dp icon is the tap target that opens the dialog.
                            Icon(
                                imageVector = Icons.Outlined.Info,
                                contentDescription = "Info",
                                modifier = Modifier
                                    .size(16.dp)
                                    .clickable { showDialog = true },
                                tint = AppTheme.colors.secondaryContent
                            )
                        }
                    }
                    if (currentLevel != null && currentLevel.isMaxLevel) {
                        Text(
                            "Max level",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.End,
                            style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
                        )
                    } else {
                        // Remaining power is nextLevelPower minus power, clamped at 0, so a power
                        // already above the target reads 0 rather than a negative number. For
                        // example, next 200 and power 150 give 50, shown with two decimals as the
                        // distance to Level nextLevel.
                        Text(
                            twoDecimalFormat.format(
                                ((currentLevel?.nextLevelPower ?: 0.0) - (currentLevel?.power ?: 0.0)).coerceAtLeast(0.0)
                            ) + " power to: Level $nextLevel",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.End,
                            style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
                        )
                    }
                    if (showDialog) {
                        // These three strings use the same zero defaults for null values and the
                        // same clamp as the caption above, so the dialog and the caption agree.
                        // They are computed only while the dialog is showing.
                        val currentPower = twoDecimalFormat.format(currentLevel?.power ?: 0.0)
                        val targetPower = twoDecimalFormat.format(currentLevel?.nextLevelPower ?: 0.0)
                        val remainingPower = twoDecimalFormat.format(
                            ((currentLevel?.nextLevelPower ?: 0.0) - (currentLevel?.power ?: 0.0)).coerceAtLeast(0.0)
                        )
                        // Tapping outside the dialog or pressing Got it both clear showDialog,
                        // which removes the dialog on the next recomposition.
                        AlertDialog(
                            onDismissRequest = { showDialog = false },
                            confirmButton = {
                                TextButton(onClick = { showDialog = false }) { Text("Got it") }
                            },
                            title = { Text("OUIX Level") },
                            text = {
                                if (currentLevel != null && currentLevel.isMaxLevel) {
                                    Text("You\u2019re at the maximum level ($level). Keep staking to maintain it.")
                                } else {
                                    Text(
                                        "Current: $currentPower/$targetPower power\n" +
                                            "Need: $remainingPower more power to reach Level $nextLevel."
                                    )
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
            // Staking goes through the same VaultDeposit route as the other cards' Deposit
            // buttons, with the OUIX entry's id.
            Button(
                onClick = { navController.navigate("VaultDeposit?vaultId=${entry.vaultId}") },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonPrimary,
                    contentColor = AppTheme.colors.onButtonPrimary
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp)
            ) {
                Text(text = "Stake")
            }
        }
    }
}

/**
 * One benefit line: a 12 dp icon drawn in its own colours, since Color.Unspecified disables
 * tinting, followed by the label. contentDescription is null because the text beside the icon
 * carries the meaning.
 */
@Composable
private fun BenefitRowSmall(iconRes: Int, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text,
            style = AppTheme.typography.caption.copy(color = AppTheme.colors.textPrimary)
        )
    }
}

/**
 * Shows a title row with previous/next controls and a "current / total" indicator above a
 * horizontally scrolling row of items, or an empty-state text when there are no items.
 *
 * @param title The composable shown at the start of the title row.
 * @param carouselItems The composables shown in the carousel, one per item.
 */
@Composable
fun CarouselWithScrollControl(
    title: @Composable () -> Unit,
    carouselItems: List<@Composable () -> Unit>
) {
    // listState is shared by the LazyRow, the layout watcher and the arrow handlers. The watcher
    // writes selectedIndex and the arrows read it.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // selectedIndex is zero-based and set from the first visible card, so the counter shows
    // selectedIndex + 1.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val itemSize = carouselItems.size

    // Keyed on listState, the collector starts once and runs for as long as the carousel stays
    // composed. snapshotFlow emits whenever the layout info changes, such as after a swipe or an
    // arrow scroll. If cards 0 and 1 are both partly visible, the first visible index is 0 and the
    // counter reads 1 / total. An empty visible list leaves selectedIndex unchanged.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo }.collect { layoutInfo ->
            val firstVisibleItemIndex = layoutInfo.visibleItemsInfo.firstOrNull()?.index
            if (firstVisibleItemIndex != null) {
                selectedIndex = firstVisibleItemIndex
            }
        }
    }

    Column {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            title()

            Spacer(modifier = Modifier.height(12.dp))

            // The arrows and counter appear only when there are items. An empty list shows the
            // title alone, with the empty-state text below.
            if (itemSize > 0) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = {
                            coroutineScope.launch {
                                // The check reads selectedIndex when the coroutine runs. At 0 the
                                // left arrow does nothing.
                                if (selectedIndex > 0) {
                                    scrollToCarouselItem(listState, selectedIndex - 1)
                                }
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                            contentDescription = null
                        )
                    }

                    Text(
                        "${selectedIndex + 1} / $itemSize",
                        style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
                    )

                    IconButton(
                        onClick = {
                            coroutineScope.launch {
                                // With 3 items, selectedIndex 1 scrolls to index 2. At 2 the right
                                // arrow does nothing, because 2 is not below itemSize - 1.
                                if (selectedIndex < itemSize - 1) {
                                    scrollToCarouselItem(listState, selectedIndex + 1)
                                }
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null
                        )
                    }
                }
            }
        }

        // Uses the same itemSize > 0 condition as the arrows, so the arrows are never shown
        // without the row they scroll.
        if (itemSize > 0) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState
            ) {
                // items(itemSize) yields indices 0 until itemSize, each invoking the matching
                // lambda, so the on-screen order follows the order of carouselItems.
                items(itemSize) { index ->
                    carouselItems[index]()
                }
            }
        } else {
            Text(
                text = stringResource(R.string.carousel_empty),
                modifier = Modifier.padding(8.dp),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
            )
        }
    }
}

/**
 * Suspends until the animated scroll finishes. The arrows launch it in the composition's coroutine
 * scope so the click handler itself returns at once.
 */
internal suspend fun scrollToCarouselItem(
    listState: LazyListState,
    index: Int
) {
    // The target card is aligned to the row's start, so it becomes the first visible card and
    // the counter follows the arrows.
    listState.animateScrollToItem(index)
}

@Composable
fun buildAPYText(percent: String): AnnotatedString {
    val formatter = remember { TradeUtils.createDecimalFormat(2).apply { minimumFractionDigits = 2 } }
    val formatted = formatter.format(percent.toDoubleOrNull() ?: 0.0)

    return buildAnnotatedString {
        append("APY up to ")
        withStyle(
            style = SpanStyle(
                color = AppTheme.colors.positive,
                fontWeight = FontWeight.Bold
            )
        ) {
            append("$formatted%")
        }
    }
}

/**
 * Same parsing and formatting as buildAPYText, but the percentage comes first, styled from the
 * label typography in the positive colour, followed by plain " per 1 year".
 */
@Composable
fun buildPer1YearText(percent: String): AnnotatedString {
    val formatter = remember { TradeUtils.createDecimalFormat(2).apply { minimumFractionDigits = 2 } }
    val formatted = formatter.format(percent.toDoubleOrNull() ?: 0.0)

    return buildAnnotatedString {
        withStyle(
            style = AppTheme.typography.label.copy(color = AppTheme.colors.positive).toSpanStyle()
        ) {
            append("$formatted%")
        }
        append(" per 1 year")
    }
}

/**
 * Looks up a drawable by name at runtime through the application's resources. getIdentifier
 * returns 0 when no drawable has that name, and the code then looks up the drawable named atom
 * instead. The result is drawn at 40 dp without tinting.
 */
@Composable
fun Logo(assetName: String) {
    Box {
        val id = AbstractBaseApplication.appResources.getIdentifier(
            assetName,
            "drawable",
            AbstractBaseApplication.appContext.getPackageName()
        )
        val finalDrawable = if (id == 0) {
            AbstractBaseApplication.appResources.getIdentifier(
                "atom",
                "drawable",
                AbstractBaseApplication.appContext.getPackageName()
            )
        } else {
            id
        }
        Icon(
            painter = painterResource(finalDrawable),
            contentDescription = "Crypto",
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
    }
}

/*
 * Draws a token screen from the latest OuinexTokenData in the view model's tokenFlow. Once the
 * data is non-null, it stacks these sections: power, current tier advantages, progress bars toward
 * the next tier, next tier advantages (unless at max tier), the index section, a buy button and a
 * table of every tier. The power and index sections each keep their own remembered boolean. An
 * info icon click sets it, and the dialog's dismiss and confirm both clear it. The only call back
 * into the view model is buildOrderIntent from the buy button; the rest only reads the data.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.veldefen.ui.ouinextoken.OuinexTokenViewModel

@Composable
fun OuinexPowerSection(ouinexTokenData: OuinexTokenData) {

    // The flag is remembered in this section's composition, so it survives recomposition but
    // starts false again if the section leaves composition; it is separate from the index
    // section's flag.
    var openDialog by remember { mutableStateOf(false) }
    // The dialog is composed only while the flag is true, so clearing it from either the dismiss
    // request or the confirm button removes it on the next recomposition.
    if (openDialog) {
        AlertDialog(
            onDismissRequest = {
                openDialog = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        openDialog = false
                    },
                    content = OuinexTokenComposables.powerDialogConfirm
                )
            },
            title = OuinexTokenComposables.powerDialogTitle,
            text = OuinexTokenComposables.powerDialogText,
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = Strings.ouinexPowerTitle),
                style = AppTheme.typography.titleStyle.copy(
                    color = AppTheme.colors.textPrimary
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = stringResource(id = Strings.infoDescription),
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .clickable {
                        // Setting the flag recomposes the section, which brings up the AlertDialog
                        // above.
                        openDialog = true
                    },
                tint = AppTheme.colors.textSecondary
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The power figure is shown with toString(), with no number formatting or units.
        Text(
            text = ouinexTokenData.ouixPower.toString(),
            style = AppTheme.typography.titleStyle.copy(
                color = AppTheme.colors.textPrimary
            )
        )
    }
}

@Composable
fun OuinexTokenScreen(
    viewModel: OuinexTokenViewModel
) {

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading value here makes the column recompose on each emission of tokenFlow; while it is
        // null nothing inside is drawn, leaving an empty padded, scrollable column.
        val data = viewModel.tokenFlow.collectAsState().value

        if (data != null) {
            OuinexPowerSection(data)
            // Indexing tiers by currentTierIndex assumes that index lies inside the list, or the
            // lookup throws.
            TierAdvantages(
                data.currentTierIndex,
                data.tiers[data.currentTierIndex],
            )

            // Every access to currentTierIndex + 1 below is guarded by this flag, so the code
            // relies on isMaxTier being true whenever the current tier is the last entry of tiers.
            val isMaxTier = data.isMaxTier
            // The targets are the next tier's entry thresholds, or null at max tier. For example,
            // power 1200 with a next tier ouixPowerFrom of 2000 passes 2000 as the power target.
            ProgressBar(
                tierProgress = TierProgress(
                    data.ouixPower,
                    if (isMaxTier) null else data.tiers[data.currentTierIndex + 1].ouixPowerFrom,
                    data.ouixTokens,
                    if (isMaxTier) null else data.tiers[data.currentTierIndex + 1].ouixIndexFrom
                )
            )

            // This previews only the tier directly above the current one, shown after the progress
            // bars so the bars sit between the two tiers.
            if (!isMaxTier) {
                TierAdvantages(
                    data.currentTierIndex + 1,
                    data.tiers[data.currentTierIndex + 1]
                )
            }

            OuinexIndexSection(data)

            BuyOuixButton(viewModel)

            // These six headers follow the same order as the six values built for each tier below,
            // so reordering one list without the other mislabels the table.
            val headers = listOf(
                stringResource(id = Strings.tierTablePowerHeader),
                stringResource(id = Strings.tierTableIndexHeader),
                stringResource(id = Strings.tierTableBaseFeeDiscountHeader),
                stringResource(id = Strings.tierTableFeeDiscountHeader),
                stringResource(id = Strings.tierTableRewardRateHeader),
                stringResource(id = Strings.tierTableBonusCountHeader)
            )

            val rows: MutableList<AdvantageGroup> =
                mutableListOf()

            // Rows are built in tiers order, one AdvantageGroup per tier, each titled with its
            // tier number.
            for (tierItem in data.tiers) {
                // indexOf scans from the start for the first element equal to tierItem, so the
                // number used is the position of the first matching tier, found by a linear scan
                // per row.
                val groupIndex = data.tiers.indexOf(tierItem)
                // The two thresholds are inserted as plain string templates, while the discounts,
                // reward rate and bonus count go through format resources.
                rows.add(
                    AdvantageGroup(
                        name = stringResource(id = Strings.tierTitle, groupIndex),
                        values = listOf(
                            "${tierItem.ouixPowerFrom}",
                            "${tierItem.ouixIndexFrom}",
                            stringResource(id = Strings.discountFormat, tierItem.baseFeeDiscount),
                            stringResource(id = Strings.discountFormat, tierItem.feeDiscount),
                            stringResource(id = Strings.rewardRateFormat, tierItem.rewardRate),
                            stringResource(id = Strings.bonusCountFormat, tierItem.bonusCount)
                        )
                    )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(
                    id = Strings.tierTableTitle
                ),
                style = AppTheme.typography.bodyStyle.copy(
                    color = AppTheme.colors.textPrimary
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The max height bounds the table inside the verticalScroll parent, which otherwise
            // measures its children with unbounded height.
            ColumnDrivenTable(
                labels = headers,
                columns = rows,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 500.dp),
                columnWidth = 70.dp
            )
            // The note sits after the table, inside the non-null branch, so it appears only when
            // data is present.
            Text(
                text = stringResource(
                    id = Strings.tierTableNote
                ),
                modifier = Modifier.padding(top = 8.dp),
                style = AppTheme.typography.smallStyle.copy(
                    color = AppTheme.colors.textSecondary
                )
            )
        }
    }
}

/**
 * Two bars are drawn, each with progress computed as current divided by target. For example, 1200
 * against 2000 gives 0.6. No clamping happens here, so a current value above its target gives a
 * ratio above 1.
 */
@Composable
fun ProgressBar(
    modifier: Modifier = Modifier,
    tierProgress: TierProgress
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without a next tier the current value is its own target, so the bar is full.
        LabeledProgressBar(
            title = stringResource(
                id = Strings.powerProgressLabel
            ),
            progress = tierProgress.currentPower.toFloat() / (tierProgress.nextLevelPowerRequired
                ?: tierProgress.currentPower).toFloat(),
            valueText = tierProgress.currentPower,
            targetText = tierProgress.nextLevelPowerRequired
                ?: tierProgress.currentPower,
            modifier = Modifier
                .width(180.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The second bar follows the same rule as the first with the stacked values, and its null
        // target likewise falls back to the current value.
        LabeledProgressBar(
            title = stringResource(
                id = Strings.indexProgressLabel
            ),
            progress = tierProgress.currentStacked.toFloat() / (tierProgress.nextLevelStackedRequired
                ?: tierProgress.currentStacked).toFloat(),
            valueText = tierProgress.currentStacked,
            targetText = tierProgress.nextLevelStackedRequired ?: tierProgress.currentStacked,
            modifier = Modifier.width(180.dp)
        )
    }
}

/**
 * The index is used only in the title, so callers pass the tier's position in the list. The three
 * lines show fee discount, reward rate and bonus count, but not the base fee discount that appears
 * in the table.
 */
@Composable
fun TierAdvantages(
    index: Int,
    tier: OuixPowerTier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = Strings.tierTitle, index),
            style = AppTheme.typography.titleStyle.copy(
                color = AppTheme.colors.accent
            )
        )
        // The outer style colours the label, and withStyle overrides the colour only for the text
        // appended inside its block, so the value stands out in the highlight colour.
        Text(
            buildAnnotatedString {
                append(stringResource(id = Strings.feeDiscountLabel))
                // A literal space separates the label resource from the highlighted value, so the
                // label resource itself carries no trailing space.
                append(" ")
                withStyle(
                    style = AppTheme.typography.smallStyle.copy(
                        color = AppTheme.colors.highlight
                    ).toSpanStyle()
                ) {
                    append(stringResource(id = Strings.discountFormat, tier.feeDiscount))
                }
            },
            style = AppTheme.typography.smallStyle.copy(
                color = AppTheme.colors.textPrimary
            ),
            textAlign = TextAlign.Center
        )
        Text(
            buildAnnotatedString {
                append(stringResource(id = Strings.rewardRateLabel))
                append(" ")
                withStyle(
                    style = AppTheme.typography.smallStyle.copy(
                        color = AppTheme.colors.highlight
                    ).toSpanStyle()
                ) {
                    append(stringResource(id = Strings.rewardRateFormat, tier.rewardRate))
                }
            },
            style = AppTheme.typography.smallStyle.copy(
                color = AppTheme.colors.textPrimary
            ),
            textAlign = TextAlign.Center
        )
        Text(
            buildAnnotatedString {
                append(stringResource(id = Strings.bonusCountLabel))
                append(" ")
                withStyle(
                    style = AppTheme.typography.smallStyle.copy(
                        color = AppTheme.colors.highlight
                    ).toSpanStyle()
                ) {
                    append(stringResource(id = Strings.bonusCountFormat, tier.bonusCount))
                }
            },
            style = AppTheme.typography.smallStyle.copy(
                color = AppTheme.colors.textPrimary
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The click only calls buildOrderIntent; any result of that call is not used here. Returning the
 * Button call just returns Unit like a plain call.
 */
@Composable
fun BuyOuixButton(viewModel: OuinexTokenViewModel) {
    // The container colour and corner shape come from the app theme, and the label content is a
    // shared composable held in OuinexTokenComposables.
    return Button(
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.buttonContainer
        ),
        onClick = {
            viewModel.buildOrderIntent()
        },
        modifier = Modifier.fillMaxWidth(),
        shape = AppShapes.defaultCornerShape,
        content = OuinexTokenComposables.buyButtonContent
    )
}

@Composable
fun OuinexIndexSection(ouinexTokenData: OuinexTokenData) {

    // This flag is independent of the power section's flag, so the two info dialogs open and close
    // separately.
    var openDialog by remember { mutableStateOf(false) }
    if (openDialog) {
        AlertDialog(
            onDismissRequest = {
                openDialog = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        openDialog = false
                    },
                    content = OuinexTokenComposables.indexDialogConfirm
                )
            },
            title = OuinexTokenComposables.indexDialogTitle,
            text = OuinexTokenComposables.indexDialogText,
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = Strings.ouinexIndexTitle),
                style = AppTheme.typography.headerStyle.copy(
                    color = AppTheme.colors.textPrimary
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = stringResource(Strings.infoDescription),
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .clickable {
                        // Setting the flag recomposes the section, which brings up the index
                        // AlertDialog above.
                        openDialog = true
                    },
                tint = AppTheme.colors.textSecondary
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The formatted community discount is followed directly by the suffix in a secondary
        // emphasis span, with no separator added in code, so any spacing must come from the
        // resources.
        Text(
            buildAnnotatedString {
                append(
                    stringResource(
                        Strings.communityDiscountFormat,
                        ouinexTokenData.communitySpotFeeDiscount
                    )
                )
                // Only the suffix gets the emphasis span; the formatted discount keeps the Text's
                // body style and primary colour.
                withStyle(
                    style = AppTheme.typography.emphasisStyle.copy(
                        color = AppTheme.colors.textSecondary
                    ).toSpanStyle()
                ) {
                    append(stringResource(Strings.communityDiscountSuffix))
                }
            },
            style = AppTheme.typography.bodyStyle.copy(
                color = AppTheme.colors.textPrimary
            ),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(
                id = Strings.ouixIndexLabel
            ),
            style = AppTheme.typography.bodyStyle.copy(
                color = AppTheme.colors.textPrimary
            )
        )
        // The index is turned to text with toString() and a literal percent sign, with no
        // rounding. For example, a value of 12 shows as 12%.
        Text(
            text = ouinexTokenData.ouixIndex.toString() + "%",
            style = AppTheme.typography.bodyStyle.copy(
                color = AppTheme.colors.textPrimary
            )
        )
    }
}

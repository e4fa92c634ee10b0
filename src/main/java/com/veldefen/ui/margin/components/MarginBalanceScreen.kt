/*
 * Renders the margin balance screen from a view model's UI state: a header card with the total
 * value, the one-day change and a trend chart, a margin level gauge, a block of P/L and margin
 * metrics, a Details button, and a disclaimer held at the bottom. MarginBalanceScreen collects
 * uiState and passes its preformatted strings and flags down to the stateless card composables,
 * which only lay them out and color them. Button clicks go back to MarginBalanceViewModel through
 * lambdas. The only local state is the dialog flag inside MarginLevelIndicator. The gauge's
 * colored bands and its marker share one 0–300 scale, so the band edges line up with the
 * thresholds that pick the level color.
 */
package com.veldefen.ui.margin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ui.margin.MarginBalanceViewModel
import com.veldefen.ui.wallet.DepositViewModel
import unnamed.AppTheme
import org.achartengine.chart.XYChart
import unnamed.ChartView
import unnamed.Strings
import unnamed.AppShapes
import unnamed.LoadingScreen

/**
 * Shows LoadingScreen while uiState.isLoading is true and the full column otherwise, so every card
 * is rebuilt from the latest state on each emission. The deposit handler gets navController and
 * depositViewModel together and leaves the navigation itself to the view model.
 */
@Composable
fun MarginBalanceScreen(
    viewModel: MarginBalanceViewModel, 
    depositViewModel: DepositViewModel,
    navController: NavHostController
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the screen is in the background and the last value is kept.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, the fetch runs once when the screen enters composition, not on each
    // recomposition. It sits before the loading check, so it also runs while the loading screen is
    // showing. Leaving and re-entering composition launches it again.
    LaunchedEffect(Unit) {
        viewModel.fetchBalanceHistory()
    }
    if (uiState.isLoading) {
        LoadingScreen()
    } else {
        Column(
            Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top
        )
        {
            // The header title is a fixed string, and the chart object is read straight from the
            // view model rather than from uiState, so chart updates do not arrive through the
            // state flow.
            HeaderCard(
                headerTitle = "Margin Balance",
                estTotalValue = uiState.totalValue,
                profitOrLossValue = uiState.dailyChange,
                profitOrLossPercentage = uiState.dailyChangePercent,
                trendChartModel = viewModel.chartData,
                onDepositClicked = { viewModel.navigateToDeposit(navController, depositViewModel) },
                onBuyUsdtClicked = { viewModel.onBuyUsdtClick() },
                onInfoClicked = { }
            )
            Spacer(Modifier.height(12.dp))
            // These arguments map by position, so riskLabel fills the pnl parameter and
            // marginLevelPercentText fills pnlPercentage. The value shows on top in semibold and the
            // label below it.
            MarginLevelIndicator(
                stringResource(Strings.margin_level),
                uiState.marginLevelPercent,
                uiState.riskLabel,
                uiState.marginLevelPercentText
            )
            Spacer(Modifier.height(12.dp))

            // Each color comes from its own flag, so P/L and P/L % can differ in color. The
            // strings are not parsed here, unlike the header, which checks for a leading minus
            // sign.
            val pnlColor =
                if (uiState.isPlNegative) AppTheme.colors.negative else AppTheme.colors.positive
            val pnlPercentageColor =
                if (uiState.isPlPctNegative) AppTheme.colors.negative else AppTheme.colors.positive

            // Arguments are positional and must follow MetricsBlock's order: P/L, P/L %, usable
            // margin, used margin, usage %, then the two colors.
            MetricsBlock(
                uiState.pl,
                uiState.plPercent,
                uiState.usableMargin,
                uiState.usedMargin,
                uiState.marginUsagePercent,
                pnlColor,
                pnlPercentageColor
            )

            Spacer(Modifier.height(16.dp))
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Full width inside a centered row, so the button spans the screen width minus the
                // column's 8dp padding on each side.
                Button(
                    onClick = { viewModel.returnToPositions() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.secondaryButton),
                    shape = AppShapes.defaultCornerShape,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
                )
                {
                    Text(
                        "Details",
                        color = AppTheme.colors.textPrimary
                    )
                }
            }
            // push disclaimer to bottom (fills remaining height)
            Spacer(Modifier.weight(1f))
            DisclaimerCard(stringResource(Strings.margin_disclaimer))
        }
    }
}

/**
 * Card with a title, the estimated total value, an optional one-day change, a trend chart and two
 * action buttons. The value column and the chart box each take weight 1f, so they split the middle
 * row's width evenly. The chart box is fixed at 80dp high.
 */
@Composable
fun HeaderCard(
    headerTitle: String,
    estTotalValue: String,
    profitOrLossValue: String?,
    profitOrLossPercentage: String?,
    trendChartModel: XYChart,
    onDepositClicked: () -> Unit,
    onBuyUsdtClicked: () -> Unit,
    onInfoClicked: () -> Unit
) {
    // Holds the AppTheme object itself, which supplies both the colors and the typography below.
    val colorPrinciple = AppTheme
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorPrinciple.colors.cardBackground, RoundedCornerShape(12.dp))
            .border(1.dp, colorPrinciple.colors.border, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Title row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                headerTitle,
                style = colorPrinciple.typography.title.copy(color = colorPrinciple.colors.textPrimary)
            )
        }
        // Two columns with 'start' horizontal arrangement
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            ) {
                // Est total value
                Text(
                    "Est total value:",
                    style = colorPrinciple.typography.caption.copy(color = colorPrinciple.colors.textSecondary)
                )
                Spacer(Modifier.height(4.dp))
                // A blank or whitespace-only value is shown as "--" instead of empty text.
                Text(
                    if (estTotalValue.isBlank()) "--" else estTotalValue,
                    style = colorPrinciple.typography.headline.copy(color = colorPrinciple.colors.textPrimary),
                )
                Spacer(Modifier.height(8.dp))
                // Profit or loss
                if (!profitOrLossValue.isNullOrBlank()) {
                    // Reached only when the change value is non-null and not blank, which also
                    // smart-casts it to non-null. Example: value "-12.40" with percentage "1.3"
                    // renders "-12.40 (1.3%)" in the negative color. A null percentage leaves the
                    // parentheses holding only "%".
                    Row(horizontalArrangement = Arrangement.Start) {
                        // The sign is judged from the first non-whitespace character of the value
                        // alone. The percentage string never affects the color.
                        Text(
                            "${profitOrLossValue} (${profitOrLossPercentage ?: ""}%)",
                            style = colorPrinciple.typography.body.copy(
                                color = if (profitOrLossValue.trimStart().startsWith("-")) colorPrinciple.colors.negative else colorPrinciple.colors.positive
                            ),
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            "1d",
                            style = colorPrinciple.typography.caption.copy(color = colorPrinciple.colors.textSecondary)
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                }
            }
            // The weight limits fillMaxWidth, so the box takes half of the row rather than its
            // full width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .weight(1f)
            ) {
                // The factory runs only once for each AndroidView instance, and there is no update
                // block. A different chart passed on a later recomposition is not applied to
                // the ChartView that already exists.
                AndroidView(
                    factory = { ctx ->
                        ChartView(ctx, trendChartModel, null, null).apply {
                            clipToOutline = true
                            hideLoading()
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons use weight 1f, so they share the row's width equally after the 8dp gap
            // between them.
            Button(
                onClick = onDepositClicked,
                modifier = Modifier.weight(1f),
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.primary),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
            ) {
                Text("Deposit", color = AppTheme.colors.textPrimary)
            }
            Button(
                onClick = onBuyUsdtClicked,
                modifier = Modifier.weight(1f),
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.secondaryButton),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
            ) {
                Text("Buy USDT", color = AppTheme.colors.textPrimary)
            }
        }
    }
}

/**
 * Shows the margin level as colored text plus a four-band gauge with a triangle marker, and an
 * info icon that opens a dialog. The text color and the marker position are both derived from
 * marginLevel. The title and the two strings are only displayed and are never parsed.
 */
@Composable
fun MarginLevelIndicator(
    title: String,
    marginLevel: Double,
    pnl: String,
    pnlPercentage: String
) {
    // Band split ratios
    val splits = listOf(0.3166f, 0.0166f, 0.1666f, 0.5f)
    val red = AppTheme.colors.negative
    val amber = Color(0xFFFFA500)
    val yellow = Color(0xFFFFC107)
    val green = AppTheme.colors.positive
    // The marker is drawn in the primary text color, despite the variable's name.
    val grey = AppTheme.colors.textPrimary
    // Remembered per indicator, so the dialog's open state survives recomposition but resets if
    // the indicator leaves composition.
    var showDialog by remember { mutableStateOf(false) }
    // Checked from the top down, so the first match wins. The >300 and >=150 branches both give
    // green. Example: 97 fails >=100 but passes >=95 and is amber. 42 falls through to red.
    val levelColor = when {
        marginLevel > 300 -> green
        marginLevel >= 150 -> green
        marginLevel >= 100 -> yellow
        marginLevel >= 95 -> amber
        else -> red
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary))
                Spacer(Modifier.width(6.dp))
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Info",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { showDialog = true },
                    tint = AppTheme.colors.iconTint
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    pnlPercentage,
                    style = AppTheme.typography.body.copy(color = levelColor, fontWeight = FontWeight.SemiBold)
                )
                Text(pnl, style = AppTheme.typography.caption.copy(color = levelColor))
            }
        }
        Spacer(Modifier.height(12.dp))
        val trackHeight = 12.dp
        val markerWidth = 16.dp
        val markerHeight = 12.dp
        // Tall enough for the 12dp track at the top and the 12dp marker area at the bottom, which
        // are stacked without overlapping in layout.
        BoxWithConstraints(
            Modifier
                .fillMaxWidth()
                .height(trackHeight + markerHeight)
        ) {
            // Clipping before the background makes the rounded corners also trim the colored bands
            // drawn inside.
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .height(trackHeight)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppTheme.colors.cardBackground)
                    .border(1.dp, AppTheme.colors.border, RoundedCornerShape(10.dp))
            ) {
                // Row weights are normalized by their sum (0.9998), so the bands take about 31.7%,
                // 1.7%, 16.7% and 50% of the track. On the marker's 0–300 scale, those edges fall
                // near 95, 100 and 150, the same thresholds levelColor uses. As a result the
                // marker sits in the band whose color the text shows.
                Row(Modifier.matchParentSize()) {
                    Box(
                        Modifier
                            .weight(splits[0])
                            .fillMaxHeight()
                            .background(red)
                    )
                    Box(
                        Modifier
                            .weight(splits[1])
                            .fillMaxHeight()
                            .background(amber)
                    )
                    Box(
                        Modifier
                            .weight(splits[2])
                            .fillMaxHeight()
                            .background(yellow)
                    )
                    Box(
                        Modifier
                            .weight(splits[3])
                            .fillMaxHeight()
                            .background(green)
                    )
                }
            }
            // The canvas starts where the track ends. The marker's tip is drawn above the canvas's
            // own top edge and reaches into the track, because Canvas does not clip its drawing to
            // its bounds by default. Being laid out after the track, it draws on top of the bands.
            Canvas(Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(markerHeight)) {
                // Map 0-300 to progress along the band
                val percent = (marginLevel.coerceIn(0.0, 300.0) / 300.0).toFloat()
                // Example: marginLevel 150 gives percent 0.5 and puts the marker in the middle, on
                // the yellow/green edge. 450 is coerced to 300 and puts the marker at the right
                // end, where half its base extends past the canvas. A negative level is coerced to
                // 0 and puts the marker at the left end.
                val centerX = percent * size.width
                val triH = markerHeight.toPx()
                val triBase = markerWidth.toPx()
                // Negative y lies above the canvas. At -6dp the tip is at the vertical middle of
                // the 12dp track, while the base sits on the canvas's bottom edge at y = 12dp, so
                // the triangle is 18dp tall.
                val triYTop = -(trackHeight / 2).toPx()
                val path = androidx.compose.ui.graphics.Path().apply {
                    moveTo(centerX, triYTop)
                    lineTo(centerX - triBase / 2f, triH)
                    lineTo(centerX + triBase / 2f, triH)
                    close()
                }
                drawPath(path, color = grey)
            }
        }
    }
    // Dismissing the dialog and pressing OK both clear the remembered flag, which removes the
    // dialog on the next recomposition.
    if (showDialog) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = { showDialog = false }) {
                    Text("OK")
                }
            },
            title = {
            },
            text = {
            }
        )
    }
}

/**
 * Card with five label/value rows in a fixed order. Only the P/L and P/L % rows get caller-chosen
 * colors. The other rows fall back to the primary text color in MetricRow.
 */
@Composable
fun MetricsBlock(
    pnl: String,
    pnlPercentage: String,
    usableMargin: String,
    usedMargin: String,
    marginUsagePercentage: String,
    pnlColor: Color,
    pnlPercentageColor: Color
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        MetricRow("P/L", pnl, pnlColor)
        MetricRow("P/L %", pnlPercentage, pnlPercentageColor)
        MetricRow("Usable Margin", usableMargin)
        MetricRow("Used Margin", usedMargin)
        MetricRow("Margin Usage %", marginUsagePercentage)
    }
}

/**
 * SpaceBetween pushes the label to the start and the value to the end of a full-width row. A null
 * valueColor means the primary text color is used.
 */
@Composable
fun MetricRow(title: String, value: String, valueColor: Color? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary))
        Text(
            value,
            style = AppTheme.typography.body.copy(
                color = valueColor ?: AppTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}

/**
 * Full-width card with a single caption-styled text in the secondary text color and 12dp padding.
 */
@Composable
fun DisclaimerCard(disclaimer: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(disclaimer, style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary))
    }
}

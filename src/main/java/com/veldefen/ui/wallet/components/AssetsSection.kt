/*
 * Renders the collapsible "Assets" section of the wallet list. assetsSection adds a header item to
 * a LazyListScope and, while expanded, one row per asset. The caller owns the hide-zero and
 * expanded flags and passes callbacks that change them; this code only reads the flags, filters
 * the list and forwards clicks. The header draws left, right and top border lines, and each row
 * draws left and right lines through DividerDrawer, so header and rows stack into one card outline
 * with rounded top corners and an open bottom. AssetItem lays out each row from the Asset's name,
 * amount, value and favorite flag.
 */
package com.veldefen.ui.wallet.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.veldefen.ui.AbstractBaseApplication
import java.util.Locale
import unnamed.AppTheme
import unnamed.Asset
import unnamed.AssetsSectionSingletons
import unnamed.IconIds
import unnamed.QuoteNavigator
import unnamed.TradeUtils

/**
 * Shows one asset row split into two equal-weight halves: the favorite toggle, icon and name on
 * the left, and the amount over the value on the right. Tapping the row calls onClick, while the
 * favorite button calls onFavoriteClick instead.
 */
@Composable
fun AssetItem(
    asset: Asset,
    onFavoriteClick: (Asset) -> Unit,
    onClick: (Asset) -> Unit
) {
    // Formatters are rebuilt on every recomposition, each taking its digit count from the
    // precision of its own currency, so the amount and the value may show different numbers of
    // decimals.
    val amountFormatter = TradeUtils.createDecimalFormat(asset.getAmountCurrency().getPrecision())
    val valueFormatter = TradeUtils.createDecimalFormat(asset.getValueCurrency().getPrecision())

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable { onClick(asset) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onFavoriteClick(asset) },
                modifier = Modifier
                    .size(32.dp)
                    .padding(4.dp)
            ) {
                FavoriteIcon(asset)
            }

            Box {
                // Resolve the asset icon by name, falling back to the generic atom icon
                val iconName = asset.getName().lowercase(Locale.ROOT)
                // The drawable is looked up by the lowercased name, so an asset named "BTC" looks
                // for a drawable called "btc"; getIdentifier returns 0 when no such resource
                // exists.
                var iconId = AbstractBaseApplication.appResources.getIdentifier(
                    iconName,
                    "drawable",
                    AbstractBaseApplication.appInstance.packageName
                )
                // Zero means no matching drawable was found, so the generic "atom" drawable is
                // looked up instead, since painterResource below needs a real id.
                if (iconId == 0) {
                    iconId = AbstractBaseApplication.appResources.getIdentifier(
                        "atom",
                        "drawable",
                        AbstractBaseApplication.appInstance.packageName
                    )
                }
                Log.e("AssetItem", "Loading icon for asset: " + asset.getName() + ", iconId: " + iconId)
                // An unspecified tint keeps the drawable's own colors instead of recoloring it to
                // a single tone, and the circle clip crops it to a round badge.
                Icon(
                    painter = painterResource(id = iconId),
                    contentDescription = "Crypto",
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    tint = Color.Unspecified
                )
            }

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = asset.getName(),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = amountFormatter.format(asset.getAmount()).toString(),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
            )
            // The value line is the currency's display symbol followed directly by the formatted
            // value, with no space between them.
            Text(
                text = asset.getValueCurrency().getDisplaySymbol() + valueFormatter.format(asset.getValue()),
                style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
            )
        }
    }
}

/**
 * Adds the section's items to a lazy list. The header item is always added, but asset rows or the
 * empty placeholder are added only while expanded, so collapsing leaves just the header.
 */
fun LazyListScope.assetsSection(
    assets: List<Asset>,
    hideZeroAssets: Boolean,
    onHideZeroAssetsChange: (Boolean) -> Unit,
    onFavoriteClick: (Asset) -> Unit,
    onItemClick: (Asset) -> Unit,
    expanded: Boolean,
    onToggleExpanded: () -> Unit
) {
    // When hideZeroAssets is set, only assets whose amount is not exactly 0.0 stay; given BTC at
    // 0.5 and ETH at 0.0, only BTC is listed. Only the amount is checked, so an asset with a zero
    // amount is hidden whatever its value.
    val visibleAssets = if (hideZeroAssets) {
        assets.filter { it.getAmount() != 0.0 }
    } else {
        assets
    }

    item {
        AssetsHeader(
            hideZeroAssets = hideZeroAssets,
            expanded = expanded,
            onHideZeroAssetsChange = onHideZeroAssetsChange,
            onToggleExpanded = onToggleExpanded
        )
    }

    if (expanded) {
        // When filtering or an empty input leaves nothing to show, a single placeholder item is
        // added and the function returns before any rows are added.
        if (visibleAssets.isEmpty()) {
            item(content = AssetsSectionSingletons.emptyAssetsContent)
            return
        }

        // Rows are keyed by asset name, so names must be unique within visibleAssets because the
        // lazy list rejects duplicate keys. A stable key also keeps a row's state with its asset
        // when the list reorders.
        items(visibleAssets, key = { it.getName() }) { asset ->
            val dividerColor = AppTheme.colors.divider
            // remember keyed on the divider color keeps one DividerDrawer per row until the theme
            // color changes, so drawBehind is not handed a new object on every recomposition. The
            // end padding keeps the row content clear of the right border line.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind(remember(dividerColor) { DividerDrawer(dividerColor) })
                    .padding(end = 16.dp)
            ) {
                AssetItem(asset = asset, onFavoriteClick = onFavoriteClick, onClick = onItemClick)
            }
        }
    }
}

/**
 * Draws the top of the card: the title, the hide-zero checkbox and the expand arrow, and while
 * expanded, the Name and Amount column labels lined up with the two halves of each AssetItem row.
 */
@Composable
private fun AssetsHeader(
    hideZeroAssets: Boolean,
    expanded: Boolean,
    onHideZeroAssetsChange: (Boolean) -> Unit,
    onToggleExpanded: () -> Unit
) {
    val dividerColor = AppTheme.colors.divider

        // Clipping comes before background, so the fill takes the rounded top corners, and because
        // the clip also precedes drawBehind, the border lines are cut at those corners too. The
        // 16dp padding applies inside the lines.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(AppTheme.colors.cardBackground)
                .drawBehind {
                    drawDividerLines(dividerColor, this)
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        // Header row with expand/collapse and checkbox
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Assets",
                style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The checkbox only reports the new value and stays at hideZeroAssets until the
                // caller changes that flag and this header recomposes.
                Checkbox(
                    checked = hideZeroAssets,
                    onCheckedChange = onHideZeroAssetsChange,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.accent,
                        uncheckedColor = AppTheme.colors.border,
                        checkmarkColor = AppTheme.colors.onAccent
                    )
                )

                Text(
                    text = "Hide zero balances",
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
                )

                // The arrow only reflects expanded; the actual toggling is left to
                // onToggleExpanded.
                IconButton(onClick = onToggleExpanded) {
                    ExpandIcon(isExpanded = expanded)
                }
            }
        }

        // Column headers (only shown when expanded)
        if (expanded) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Name",
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.textSecondary)
                )
                // Both labels take weight 1f like the two halves of AssetItem, and End alignment
                // places "Amount" over the right-aligned amount column.
                Text(
                    text = "Amount",
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.textSecondary),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Draws 1dp lines on the left, right and top edges, leaving the bottom open so the rows below
 * continue the outline.
 */
private fun DrawScope.drawDividerLines(
    color: Color,
    drawScope: DrawScope
) {
    // At a density of 2, 1dp is 2px and halfStroke is 1px, so each line is centered 1px inside the
    // edge and its full width stays within the bounds instead of half of it falling outside.
    val strokeWidth = Dp(1f).toPx()
    val halfStroke = strokeWidth / 2

    // Left
    drawScope.drawLine(
        color = color,
        start = Offset(halfStroke, 0f),
        end = Offset(halfStroke, drawScope.size.height),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Square
    )

    // Right
    drawScope.drawLine(
        color = color,
        start = Offset(drawScope.size.width - halfStroke, 0f),
        end = Offset(drawScope.size.width - halfStroke, drawScope.size.height),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Square
    )

    // Top
    drawScope.drawLine(
        color = color,
        start = Offset(halfStroke, halfStroke),
        end = Offset(drawScope.size.width - halfStroke, halfStroke),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Square
    )
}

@Composable
private fun ExpandIcon(isExpanded: Boolean) {
    // Shows an up arrow while expanded and a down arrow while collapsed.
    Icon(
        imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
        contentDescription = "Expand",
        tint = AppTheme.colors.icon
    )
}

/**
 * Picks both the drawable and its tint from isFavorite. A favorite shows the FAVORITE_ON icon in
 * the app accent color, and any other asset shows FAVORITE_OFF in the palette's muted color; both
 * colors are read from QuoteNavigator's settings rather than AppTheme.
 */
@Composable
private fun FavoriteIcon(asset: Asset) {
    Icon(
        painter = painterResource(
            id = if (asset.isFavorite()) {
                IconIds.FAVORITE_ON
            } else {
                IconIds.FAVORITE_OFF
            }
        ),
        contentDescription = "Favorite",
        modifier = Modifier,
        tint = if (asset.isFavorite()) {
            Color(QuoteNavigator.getAppSettings().getAccentColor())
        } else {
            Color(QuoteNavigator.getAppSettings().getPalette().getMutedColor())
        }
    )
}

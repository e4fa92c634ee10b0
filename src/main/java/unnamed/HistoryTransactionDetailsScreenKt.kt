/*
 * Shows the details of one wallet transaction, chosen by matching its payment id against the
 * repository's transaction list, inside a scaffold with a back button that navigates up. The title
 * row and body read only that transaction and the enabled accounts for its currency: ID, route
 * name, address or currency, net amount, fee, gross amount, two colour-coded statuses and a
 * creation time converted to the device's zone. Small shared helpers lay out label/value rows,
 * copy text to the system clipboard, format ISO offset timestamps and map status words to theme
 * colours.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.veldefen.data.model.PaymentRoute
import com.veldefen.ui.AbstractBaseApplication
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun HistoryTransactionDetailsScreen(
    navController: NavController,
    walletRepository: WalletRepository,
    id: String,
) {
    // The list is read directly in the composable body, so every recomposition fetches it again.
    val allTrades = walletRepository.fetchTransactions()
    // The first transaction whose payment id equals id wins if several share it; because id is
    // non-null, a transaction with a null payment id never matches.
    val trade = allTrades.find { it.details.paymentId == id }
    val context = LocalContext.current

    // With no matching transaction the loading screen takes the place of the whole details view,
    // including the back button.
    if (trade == null) {
        LoadingScreen()
    } else {
        // These accounts for the transaction's currency serve only to turn its route id into a
        // readable name further down.
        val detailedTitles: List<PaymentRoute> = walletRepository.fetchEnabledAccounts(trade.details.currencyId)

        ScaffoldWithTopBarBack(
            title = {
                // Transaction type, then the currency icon (only if a drawable exists) and the currency code.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(
                        ("${trade.type} "),
                        style = AppTheme.typography.titleStyle.copy(color = AppTheme.colors.primaryText)
                    )
                    // Android drawable names are lowercase, so a currency such as "BTC" is looked
                    // up as the drawable "btc".
                    val currencyCode = trade.details.currencyId.lowercase()
                    val iconResId = AbstractBaseApplication.appResources.getIdentifier(currencyCode, "drawable", AbstractBaseApplication.appContext.packageName)
                    // getIdentifier returns 0 when no drawable has that name, so the icon and its
                    // spacer are skipped and only the currency text is shown.
                    if (iconResId != 0) {
                        // An unspecified tint keeps the drawable's own colours instead of
                        // recolouring it with the content colour.
                        Icon(
                            painter = painterResource(iconResId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .background(Color.Transparent),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = trade.details.currencyId,
                        style = AppTheme.typography.titleStyle.copy(color = AppTheme.colors.primaryText)
                    )
                }
            },
            content = {
                // Transaction ID, route, address or currency, amounts, statuses and creation date,
                // with buttons that copy the ID and the address to the clipboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(28.dp))
                    trade.details.paymentId?.let { tradeId ->
                        Text("ID:", style = AppTheme.typography.labelStyle.copy(color = AppTheme.colors.secondaryText))
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppTheme.colors.surface)
                                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
                                .padding(horizontal = 12.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The weight gives the ID all width left after the copy button, so a
                            // long ID wraps to two lines and is then ellipsized while the button
                            // stays at the right edge.
                            Text(
                                text = tradeId,
                                style = AppTheme.typography.valueStyle.copy(color = AppTheme.colors.primaryText),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.weight(1f)
                            )
                            // This lambda reads trade.details.paymentId again rather than using tradeId.
                            IconButton(
                                onClick = { copyToClipboard(context, "ID", trade.details.paymentId!!) },
                                content = SingletonCopyIcon
                            )
                        }
                        Spacer(modifier = Modifier.height(18.dp))
                    }

                    val routeLabel = stringResource(StringRes.nc) + ":"
                    // Falls back to "-" when the enabled accounts are empty or none has the
                    // transaction's route id.
                    val routeValue = detailedTitles.firstOrNull { it.paymentRouteId == trade.details.paymentRouteId }?.name ?: "-"
                    LabelValueBlock(label = routeLabel, value = routeValue)
                    Spacer(modifier = Modifier.height(18.dp))

                    // Shown when either the address or the currency is present.
                    val walletText = trade.details.cryptoAddress?.takeIf { it.isNotEmpty() } ?: trade.currency
                    if (!walletText.isNullOrEmpty() || !trade.currency.isNullOrEmpty()) {
                        val walletLabel = stringResource(StringRes.w0) + ":"
                        Text(walletLabel, style = AppTheme.typography.labelStyle.copy(color = AppTheme.colors.secondaryText))
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppTheme.colors.surface)
                                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
                                .padding(horizontal = 12.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = walletText ?: trade.currency ?: "-",
                                style = AppTheme.typography.valueStyle.copy(color = AppTheme.colors.primaryText),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.weight(1f)
                            )
                            IconButton(
                                onClick = {
                                    val addressToCopy = walletText ?: "-"
                                    copyToClipboard(context, "Address", addressToCopy)
                                },
                                content = SingletonCopyIcon
                            )
                        }
                        Spacer(modifier = Modifier.height(26.dp))
                    }

                    Text(
                        stringResource(StringRes.cm),
                        style = AppTheme.typography.valueStyle.copy(color = AppTheme.colors.primaryText)
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    // Net amount is the gross amount minus the fee, with a missing fee counted as
                    // 0.0: amount 10.0 and fee 0.5 show as "9.5" followed by the currency id.
                    // Values are printed in Double's default string form, with no rounding.
                    InfoRow(
                        label = stringResource(StringRes.u2)+ ":",
                        value = "${trade.details.amount - (trade.details.feeAmount ?: 0.0)} ${trade.details.currencyId}"
                    )

                    // A missing fee is shown as "0.0" rather than "-".
                    InfoRow(
                        label = stringResource(StringRes.D8),
                        value = "${trade.details.feeAmount ?: 0.0} ${trade.details.currencyId}"
                    )
                    InfoRow(
                        label = stringResource(StringRes.Ij)+ ":",
                        value = "${trade.details.amount} ${trade.details.currencyId}"
                    )

                    Spacer(modifier = Modifier.height(6.dp))

                    // A missing status becomes "-", which the colour mapping leaves in the
                    // secondary text colour.
                    val statusValue = trade.details.status?.toString()?: "-"
                    val statusLabel = stringResource(StringRes.si, "")
                    // Colouring works on the displayed text, so only statuses whose string form
                    // matches one of the known words get success or error colours.
                    val statusColor = statusValue.let { transactionStatusColor(it) }
                    InfoRow(label = statusLabel, value = statusValue, valueColor = statusColor)

                    // The approval status follows the same rules as the status above: "-" when
                    // missing, coloured by its text.
                    val approvalStatusValue = trade.details.approvalStatus?.toString()?: "-"
                    val approvalStatusColor = approvalStatusValue.let { transactionStatusColor(it) }
                    val approvalLabel = stringResource(StringRes.S2, "")
                    InfoRow(label = approvalLabel, value = approvalStatusValue, valueColor = approvalStatusColor)


                    // Shows "-" when the creation time is missing, blank or not a valid offset
                    // timestamp.
                    InfoRow(label = stringResource(StringRes.D5)+":", value = trade.details.createdAtIso.formatDate())

                }
            },
            onBackPressed = { navController.navigateUp() }
        )
    }
}

/**
 * One horizontal row: the label takes all remaining width, and the value sits at the right on a
 * single line, ellipsized if too long. The value colour defaults to the primary text colour and
 * callers override it for statuses.
 */
@Composable
fun InfoRow(label: String, value: String, valueColor: Color = AppTheme.colors.primaryText) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.labelStyle.copy(color = AppTheme.colors.secondaryText)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            value,
            style = AppTheme.typography.valueStyle.copy(color = valueColor),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}


/**
 * Emits two stacked texts without a container of its own, so they line up inside the caller's
 * Column, with the value limited to two lines.
 */
@Composable
fun LabelValueBlock(label: String, value: String) {
    Text(label, style = AppTheme.typography.labelStyle.copy(color = AppTheme.colors.secondaryText))
    Spacer(modifier = Modifier.height(6.dp))
    Text(
        value,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme.typography.valueStyle.copy(color = AppTheme.colors.primaryText)
    )
}

/**
 * Looks up the platform clipboard service and replaces its current primary clip with a plain-text
 * clip. The label is the clip's description, and text is what gets pasted.
 */
fun copyToClipboard(context: Context, label: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Works on a nullable receiver, so a null, empty or blank value returns "-" without parsing. Any
 * other value must be an ISO date-time with an offset. It is moved to the same instant in the
 * device's default zone and then formatted with the pattern in the default locale. For example,
 * 12:00 at +03:00 shows as 09:00 on a device set to UTC.
 */
fun String?.formatDate(outputPattern: String = "dd.MM.yyyy, HH:mm:ss"): String {
    if (this.isNullOrBlank()) return "-"
    // The catch turns any failure into "-": a string without an offset, malformed input, or an
    // invalid outputPattern.
    return try {
        val odt = OffsetDateTime.parse(this)
        val localZdt = odt.atZoneSameInstant(ZoneId.systemDefault())

        localZdt.format(
            DateTimeFormatter.ofPattern(
                outputPattern,
                Locale.getDefault()
            )
        )
    } catch (e: Exception) {
        "-"
    }
}

/**
 * Lowercasing makes the match case-insensitive, so "Completed" and "COMPLETED" both get the
 * success colour. Null and every unlisted word fall to the secondary text colour. The function is
 * composable only because its default colour scheme is read from AppTheme.
 */
@Composable
fun transactionStatusColor(
    status: String?,
    colors: StatusColorScheme = AppTheme.colors
): Color {
    return when (status?.lowercase()) {
        "completed", "approved" -> colors.success
        "failed", "rejected", "declined" -> colors.error
        else -> colors.secondaryText
    }
}

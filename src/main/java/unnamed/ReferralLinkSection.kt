/*
 * Builds the referral page in Compose and handles copying and sharing the link. ReferralScreen
 * collects the view model's referral and history as state and passes them to ReferralLinkSection.
 * That section shows the link in a read-only field; its copy button goes to copyToClipboard, and
 * each share icon calls onShare, which ReferralScreen routes to shareReferralLink. The same
 * history list feeds formatEarningsTotals, which produces the totals line for ReferralStatsCard,
 * and it also feeds HistorySection. ReferralBottomDisclaimer and ReferralRow are separate
 * composables that render the disclaimer text and a single history entry.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.icu.text.NumberFormat
import android.icu.util.Currency
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.veldefen.data.model.referral.ShareMethod
import com.veldefen.ui.referral.components.HistorySection
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * The caller's modifier comes first in the chain, so full width and the 16/12 dp padding are
 * applied inside whatever the caller set.
 */
@Composable
fun ReferralBottomDisclaimer(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = StringRes.referralDisclaimer),
        style = AppTheme.typography.caption.copy(
            color = AppTheme.colors.textSecondary,
            fontStyle = FontStyle.Italic
        ),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        textAlign = TextAlign.Start
    )
}

/**
 * When referral is null, the field shows placeholder text and both the copy button and the share
 * row are hidden. The stats card and history are always rendered from referralHistory.
 */
@Composable
fun ReferralLinkSection(
    referral: ReferralLink?,
    onShare: (ShareMethod) -> Unit,
    referralHistory: List<Referral>
) {
    // The context is read during composition because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = StringRes.referralTitle),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.accent)
        )
        Text(
            text = stringResource(id = StringRes.referralSubtitle),
            style = AppTheme.typography.subtitle.copy(color = AppTheme.colors.textSecondary)
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(id = StringRes.referralLinkLabel) + ":",
            style = AppTheme.typography.label
                .copy(color = AppTheme.colors.textPrimary)
        )
        Spacer(Modifier.height(8.dp))
        // The placeholder text can never reach the clipboard, because the copy button only appears
        // when referral is non-null.
        val link = referral?.link ?: stringResource(id = StringRes.referralLinkPlaceholder)
        // Edits are discarded: readOnly is set and onValueChange ignores every value, so the field
        // always shows link.
        TextField(
            value = link,
            onValueChange = {},
            readOnly = true,
            textStyle = AppTheme.typography.input.copy(color = AppTheme.colors.inputText),
            trailingIcon = {
                if (referral != null) {
                    // Inside the null check, referral is smart-cast to non-null, so referral.link
                    // can be read without a safe call.
                    IconButton(
                        onClick = { copyToClipboard(context, referral.link) },
                        content = SingletonCopyIcon
                    )
                }
            },
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.colors().copy(
                focusedContainerColor = AppTheme.colors.surface,
                unfocusedContainerColor = AppTheme.colors.surface
            ),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(16.dp))
        // The share targets need a real link, so the whole "share via" block is skipped while
        // referral is null.
        if (referral != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = StringRes.shareViaLabel),
                    style = AppTheme.typography.label
                        .copy(color = AppTheme.colors.textPrimary)
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // filterIsInstance keeps only ShareMethod elements, so any other element (or
                    // null) in methods gets no icon.
                    referral.methods.filterIsInstance<ShareMethod>().forEach { method ->
                        val icon = ShareMethodIcons.shareMethodIcon(method, currentComposer, 0)
                        val imageVector = method.imageVector
                        // clip comes before background, so the fill is drawn as a circle.
                        // clickable comes after padding(8.dp), so taps register on the inner 32 dp
                        // area of the 48 dp circle.
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(AppTheme.colors.surface)
                                .padding(8.dp)
                                .clickable { onShare(method) },
                            contentAlignment = Alignment.Center
                        ) {
                            // The painter is preferred. If both painter and imageVector are null,
                            // the circle is drawn empty but still calls onShare when tapped.
                            if (icon != null) {
                                Icon(
                                    painter = icon,
                                    contentDescription = method.displayName,
                                    tint = AppTheme.colors.textPrimary
                                )
                            } else if (imageVector != null) {
                                Icon(
                                    imageVector = imageVector,
                                    contentDescription = method.displayName,
                                    tint = AppTheme.colors.textPrimary
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // The referral count is simply the length of the history list. The totals string is
        // recomputed on every recomposition of this section.
        ReferralStatsCard(
            totalReferrals = referralHistory.size,
            formattedTotals = formatEarningsTotals(referralHistory)
        )
        Spacer(Modifier.height(16.dp))
        HistorySection(referralHistory)
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * The clip label comes from a string resource. The toast confirms the copy, since nothing else on
 * screen changes.
 */
private fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(StringRes.referralLinkClipLabel), text))
    Toast.makeText(context, context.getString(StringRes.linkCopiedMessage), Toast.LENGTH_SHORT).show()
}

/**
 * A card with a two-part title and two label/value rows: the referral count and the formatted
 * earnings.
 */
@Composable
private fun ReferralStatsCard(
    totalReferrals: Int,
    formattedTotals: String
) {
    val backgroundColor = AppTheme.colors.cardBackground

    // Background and border use the same 12 dp rounded shape, so the outline follows the filled
    // corners. padding comes last, so the content sits inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(12.dp))
            .border(width = 1.dp, color = AppTheme.colors.border, shape = RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is plain text, then a space, then a highlight phrase in the accent colour.
        val annotated = buildAnnotatedString {
            append(stringResource(StringRes.statsTitle))
            append(" ")
            withStyle(SpanStyle(color = AppTheme.colors.accent)) {
                append(stringResource(id = StringRes.statsTitleHighlight))
            }
        }

        Text(
            text = annotated,
            style = AppTheme.typography.cardTitle.copy(color = AppTheme.colors.textPrimary)
        )
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(StringRes.totalReferralsLabel),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
            )
            Text(
                text = totalReferrals.toString(),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(StringRes.totalEarningsLabel),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
            )
            Text(
                text = formattedTotals,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.accent)
            )
        }
    }
}

// Sums the amounts per currency and joins the formatted totals; a blank currency counts as USD.
private fun formatEarningsTotals(items: List<Referral>): String {
    // With no items, this fixed string is returned directly and skips locale formatting entirely.
    if (items.isEmpty()) return "$0.00"

    // A null currency is grouped under the empty key. groupBy keeps first-seen order, so for
    // amounts 5 EUR, 3 with null currency and 2 EUR, the groups are EUR with 7, then "" with 3.
    val byCurrency = items.groupBy { it.currency ?: "" }
    val parts = byCurrency.map { (code, list) ->
        val total = list.sumOf { it.amount }
        try {
            // The currency instance uses the default locale's layout. Setting its currency changes
            // the symbol and the fraction digits, e.g. 7 in EUR under a US locale gives "€7.00".
            val nf = NumberFormat.getCurrencyInstance()
            // If Currency.getInstance rejects the code, it throws IllegalArgumentException, which
            // is caught below.
            val currency = Currency.getInstance(if (code.isNullOrBlank()) "USD" else code)
            nf.currency = currency
            nf.format(total)
        } catch (e: IllegalArgumentException) {
            // The fallback prints the raw code (USD when blank), a space, and the total's default
            // string form, with no locale formatting.
            val curr = if (code.isNullOrBlank()) "USD" else code
            "$curr ${total}"
        }
    }
    // Group totals are joined with a middle dot that has a space on each side, e.g. "€7.00 ·
    // $3.00".
    return parts.joinToString(" \u00b7 ")
}

/** The referral page: link with share targets, totals and the rewarded referrals. */
@Composable
fun ReferralScreen(viewModel: ReferralViewModel) {
    // referral may be null until the view model supplies one. Each new emission recomposes the
    // screen.
    val referral by viewModel.referral.collectAsState()
    val history by viewModel.history.collectAsState()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // The share lambda reads the delegated referral state when it is tapped, not when it is
        // composed. So a referral that has since become null makes the tap do nothing.
        ReferralLinkSection(
            referral = referral,
            onShare = { method -> referral?.let { shareReferralLink(context, method, it.link) } },
            referralHistory = history
        )
    }
}

/** One rewarded referral: its reward type and date, and the amount with its currency. */
@Composable
fun ReferralRow(referral: Referral) {
    // The name and date are stacked on the left, and the amount with its currency sits on the
    // right end of the row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Text(text = referral.name, style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary))
            Text(text = referral.date, style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary))
        }
        Text(
            text = "${referral.amount} ${referral.currency}",
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
        )
    }
}

/**
 * A plain-text send intent carrying the link is sent either to one app package or to the system
 * chooser.
 */
private fun shareReferralLink(context: Context, method: ShareMethod, link: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
    // The when is used as a value, so it must cover every ShareMethod. Adding a constant to
    // ShareMethod requires a new branch here.
    val target = when (method) {
        ShareMethod.WHATSAPP -> "com.whatsapp"
        ShareMethod.TWITTER -> "com.twitter.android"
        ShareMethod.TELEGRAM -> "org.telegram.messenger"
        ShareMethod.INSTAGRAM -> "com.instagram.android"
        ShareMethod.OTHER -> null
    }
    // The chooser is built up front so it can serve both the OTHER case and the fallback.
    // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
    val chooser = Intent.createChooser(send, context.getString(StringRes.shareChooserTitle))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // OTHER has no fixed package, so the user always chooses the app.
    if (target == null) {
        context.startActivity(chooser)
        return
    }
    try {
        // Intent(send) makes a copy, so setPackage restricts only this launch and not the send
        // intent already wrapped inside the chooser.
        context.startActivity(Intent(send).setPackage(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // The chosen app is not installed: let the user pick another one.
        context.startActivity(chooser)
    }
}

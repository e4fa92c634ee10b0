/*
 * Builds a collapsible "Recent transactions" block inside a lazy list. transactionsSection always
 * adds a header item whose arrow button calls onToggleExpanded, while the caller owns the expanded
 * flag and passes it back in. When expanded, it adds either one empty-state item or one
 * TransactionItem row per record, each keyed by type and timestamp. Tapping a row navigates to a
 * HistoryInfo route carrying that record's payment id.
 */
package com.veldefen.ui.wallet.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.veldefen.ui.wallet.DepositViewModel
import com.veldefen.ui.wallet.WithdrawViewModel

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.AppTheme
import unnamed.TradeRecord
import unnamed.TransactionsSectionSingletons
import unnamed.WithdrawalTransaction

// Function to render a single transaction item
@Composable
fun TransactionItem(transaction: TradeRecord, onClick: () -> Unit) {
    // Groups thousands and always shows two decimals, using the default locale's symbols; 1234.5
    // becomes "1,234.50" in an English locale.
    val formatter = DecimalFormat("#,##0.00")
    val transactionTypeText = "${transaction.type} ${transaction.description}"
    // Reads timestamp as epoch milliseconds and formats it in the device's default time zone; 0 in
    // UTC gives "01.01.1970, 00:00:00".
    val transactionDate = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.getDefault())
        .format(Date(transaction.timestamp))
    // The whole row is the click target, and the 2f and 1f weights give the text column two thirds
    // of the width and the amount one third.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable(
                onClick = {
                    onClick()
                }
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(2f)
        ) {
            Text(
                text = transactionTypeText,
                style = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.onSurface)
            )
            Text(
                text = transactionDate,
                style = AppTheme.typography.bodySmall.copy(color = AppTheme.colors.onSurfaceVariant)
            )
        }

        // Only the colour marks a withdrawal, because the formatter adds no sign of its own: a
        // minus appears only when amount itself is negative.
        Text(
            text = formatter.format(transaction.amount),
            color = if (transaction is WithdrawalTransaction) AppTheme.colors.error else AppTheme.colors.primary,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End
        )
    }
}

// Main function to render the section
fun LazyListScope.transactionsSection(
    transactions: List<TradeRecord>,
    depositViewModel: DepositViewModel,
    withdrawViewModel: WithdrawViewModel,
    navController: NavController,
    isTransactionsExpanded: Boolean,
    onToggleExpanded: () -> Unit
) {
    // Section header
    item {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Recent transactions",
                    style = AppTheme.typography.titleMedium.copy(color = AppTheme.colors.onSurface),
                )
                // The button only reports the tap, and the arrow flips only after the caller
                // passes a new isTransactionsExpanded value.
                IconButton(onClick = onToggleExpanded) {
                    Icon(
                        imageVector = if (isTransactionsExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = "Expand",
                        tint = AppTheme.colors.onSurface
                    )
                }
            }
        }
    }

    // Transaction list or empty state
    if (isTransactionsExpanded) {
        // While collapsed, neither the empty state nor any rows are added, so the header is the
        // only item.
        if (transactions.isEmpty()) {
            item {
                // Passes the LazyItemScope of this item through to the shared lambda.
                TransactionsSectionSingletons.composableLambda(this)
            }
        } else {
            // Stable keys let Compose keep each row's state when the list reorders, and they come
            // from the private key extension below.
            items(
                items = transactions,
                key = { it.key }
            ) { transaction ->
                TransactionItem(
                    transaction = transaction,
                    onClick = {
                        navController.navigate("HistoryInfo/${transaction.details.paymentId}")
                    }
                )
            }
        }
    }
}

/**
 * Lazy list key built from a transaction's type and timestamp.
 */
private val TradeRecord.key: Any
    get() = "${this.type}-${this.timestamp}"

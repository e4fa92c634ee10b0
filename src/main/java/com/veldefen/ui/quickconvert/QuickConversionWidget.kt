/*
 * Renders a quick conversion and purchase form in Compose, driven entirely by the state flow of
 * OuinexQuickConvertViewModel. QuickConversionWidget collects that state and forwards host
 * lifecycle pause and resume to the view model. It shows any pending message as a toast, then lays
 * out a spend row and a receive row whose edits and currency picks go back through view model
 * method references. state.direction chooses the bottom section: a swap icon and a countdown
 * convert button, or else a KYC card or a buy button with an optional provider picker. Data moves
 * one way, with state coming in and callbacks going out; the only local state is each dropdown's
 * expanded flag.
 */
package com.veldefen.ui.quickconvert

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.Wallet
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.ouinexcrypto.crypto_exchange_screen.view_states.Direction
import unnamed.AppTheme
import unnamed.R
import unnamed.AppShapes
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Lists each provider as a full-width button, and a tap passes that exact string to onSelected.
 * Closing the dialog is left to the caller changing state. confirmButton is empty, so the cancel
 * button and an outside tap both lead only to onDismiss.
 */
@Composable
private fun ProviderPickerDialog(
    providers: List<String>,
    onDismiss: () -> Unit,
    onSelected: (String) -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.select_provider)) },
        text = {
            Column {
                // An empty providers list leaves just the title and the cancel button. Duplicate
                // strings give duplicate buttons that report the same value.
                providers.forEach { provider ->
                    Button(
                        onClick = {
                            onSelected(provider)
                        },
                        modifier = Modifier.fillMaxWidth()
                            .padding(vertical = 4.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppTheme.colors.primary,
                            contentColor = AppTheme.colors.onPrimary,
                            disabledContainerColor = AppTheme.colors.surfaceVariant,
                            disabledContentColor = AppTheme.colors.onSurface
                        )
                    ) {
                        Text(provider)
                    }
                }
            }
        },
        containerColor = AppTheme.colors.dialogBackground,
    )
}


/**
 * Draws a bordered card with a title and a single full-width button that calls startVerification.
 * The context passed is the LocalContext read when this card was composed, captured by the click
 * lambda.
 */
@Composable
fun KycCard(viewModel: OuinexQuickConvertViewModel) {
    val ouinexTheme = AppTheme.colors
    val textStyle = AppTheme.typography
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ouinexTheme.surface, shape = RoundedCornerShape(12.dp))
            .border(1.dp, ouinexTheme.outline, shape = RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // SpaceBetween has only one child to arrange here, so the title simply sits at the start
        // of the row.
        Row(modifier = Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.kyc_title),
                style = textStyle.bodyMedium.copy(color = ouinexTheme.textSecondary)
            )
        }
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            Button(
                onClick = { viewModel.startVerification(context) },
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = ouinexTheme.primary,
                    contentColor = ouinexTheme.onPrimary,
                    disabledContainerColor = ouinexTheme.surfaceVariant,
                    disabledContentColor = ouinexTheme.onSurface
                ),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.verify_identity))
            }
        }
    }
}

/**
 * With showHeader set to true, the widget is a rounded, bordered card with a title. With false, it
 * uses a flat full-width background with the same 16dp padding and no title. The bottom section
 * depends on state.direction, state.kycEnabled and state.showPicker as traced below.
 */
@Composable
fun QuickConversionWidget(
    viewModel: OuinexQuickConvertViewModel,
    showHeader: Boolean = true
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current

    // Forward lifecycle events of the hosting owner to the view model
    val lifecycleOwner = LocalLifecycleOwner.current
    // Adding the observer replays events up to the owner's current state, so ON_RESUME reaches
    // onResume() right away when the owner is already resumed. Keyed on lifecycleOwner: a new
    // owner disposes this effect, which removes the old observer and calls onPause() before
    // re-registering.
    DisposableEffect(lifecycleOwner) {
        // Only pause and resume are forwarded; every other lifecycle event falls into the empty
        // branch.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> viewModel.onPause()
                Lifecycle.Event.ON_RESUME  -> viewModel.onResume()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Calling onPause here also covers the widget leaving composition while its owner
            // stays resumed. That keeps every onResume delivered through this observer followed by
            // an onPause.
            viewModel.onPause()
        }
    }

    val s = AppTheme.colors
    val visualModifier = Modifier
        .fillMaxWidth()
        .background(s.surface, RoundedCornerShape(12.dp))
        .border(1.dp, s.outline, RoundedCornerShape(12.dp))
        .padding(16.dp)
    val baseModifier = Modifier
        .fillMaxWidth()
        .background(s.surface)
        .padding(16.dp)


    /** Display and clear any pending message */
    if (!state.msg.isNullOrEmpty()){
        // This runs during composition, not in a click handler. clearMessage is called straight
        // after so that a later recomposition does not show the same text again while msg is still
        // set.
        Toast.makeText(
            context,
            state.msg,
            Toast.LENGTH_LONG
        ).show()
        viewModel.clearMessage()
    }

    // Both candidates fill the width and pad by 16dp; only the rounded border differs.
    val finalModifier = if (showHeader) visualModifier else {
        baseModifier
    }

    val numberFormatter = DecimalFormat("#.########", DecimalFormatSymbols(Locale.US))

    Column(modifier = finalModifier) {

        if (showHeader) {
            Text(
                text = stringResource(R.string.quick_convert_title),
                style = AppTheme.typography.titleMedium.copy(color = s.textSecondary)
            )
            Spacer(Modifier.height(16.dp))
        }

        // SPEND INPUT
        ConversionInputRow(
            label = stringResource(R.string.spend_label),
            amount = if (state.buyAmount == null) "" else state.buyAmount!!,
            selectedCurrency = state.buyCurrency ?: "",
            currencies = state.buyCurrencies,
            onAmountChange = viewModel::updateSpendAmount,
            onCurrencySelected = viewModel::updateSpendCurrency,
            balance = numberFormatter.format(state.balance),
            isBalanceAvaliable = true,
        )

        Spacer(Modifier.height(12.dp))

        // SWAP ROW
        if (state.direction == Direction.Conversion) {
            // The icon appears only in Conversion direction, and tapping it delegates the whole
            // swap to the view model.
            Icon(
                imageVector = Icons.Default.SwapVert,
                contentDescription = "Swap",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(24.dp)
                    .clickable { viewModel.swap() },
                tint = s.textSecondary
            )
        }

        // RECEIVE INPUT
        ConversionInputRow(
            label = stringResource(R.string.receive_label),
            amount = if (state.receiveAmount == null) "" else state.receiveAmount!!,
            selectedCurrency = state.receiveCurrency ?: "",
            currencies = state.receiveCurrencies,
            onAmountChange = viewModel::updateReceiveAmount,
            onCurrencySelected = viewModel::updateReceiveCurrency
        )

        Spacer(Modifier.height(24.dp))

        if (state.direction == Direction.Conversion) {
            val buttonText = stringResource(R.string.convert)
            // enabled reflects the collected state snapshot, while the click asks the view model
            // again. submit therefore runs only if both agree at the moment of the tap.
            Button(
                onClick = { if (viewModel.canSubmit()) viewModel.submit() },
                enabled = state.canSubmit,
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = s.primary,
                    contentColor = s.onPrimary,
                    disabledContainerColor = s.surfaceVariant,
                    disabledContentColor = s.onSurface
                ),
                modifier = Modifier.fillMaxWidth()
            ) {
                // A value of 0 gives the plain label. Any other value, for example 15, appends "
                // (15s)" to the label; negative values would get the suffix too.
                val remainedTime: Int = state.conversionQuoteRemainedTtlSec
                val buttonText = stringResource(R.string.convert_now)
                Text(
                    text = if (remainedTime != 0) "$buttonText (${remainedTime}s)" else buttonText,
                    style = AppTheme.typography.bodyLarge.copy(color = LocalContentColor.current)
                )
            }
        } else {
            // KYC is not passed yet. kycEnabled is false.
            if (!state.kycEnabled) {
                KycCard(viewModel)
            } else {
                // While state.showPicker is true the dialog stays composed. A tapped provider
                // string goes to chooseProvider, and both cancel and an outside tap call
                // openPicker.
                if (state.showPicker) {
                    ProviderPickerDialog(
                        providers = viewModel.providers,
                        onDismiss = { viewModel.openPicker() },
                        onSelected = { viewModel.chooseProvider(it) })
                }

                // Unlike the convert button, the click calls confirm without re-checking
                // canSubmit; only enabled = state.canSubmit gates it.
                Button(
                    onClick = { viewModel.confirm() },
                    enabled = state.canSubmit,
                    shape = AppShapes.defaultCornerShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = s.primary,
                        contentColor = s.onPrimary,
                        disabledContainerColor = s.surfaceVariant,
                        disabledContentColor = s.onSurface
                    ),
                    modifier = Modifier.fillMaxWidth()
                ) {

                    val buttonText = stringResource(R.string.buy)
                    Text(text = buttonText, style = AppTheme.typography.bodyLarge)
                }
            }
        }

    }
}

/**
 * The row is stateless: the field shows amount exactly as given and passes every raw edit to
 * onAmountChange. The caller must write the value back for the text to change. KeyboardType.Number
 * only picks the keyboard, so the callback still receives arbitrary text. The balance label,
 * wallet icon and warning appear only when isBalanceAvaliable is true.
 */
@Composable
fun ConversionInputRow(
    label: String,
    amount: String,
    selectedCurrency: String,
    currencies: List<String>,
    onAmountChange: (String) -> Unit,
    onCurrencySelected: (String) -> Unit,
    balance: String = "",
    isBalanceAvaliable: Boolean = false,
    enabled: Boolean = true,
) {
    val s = AppTheme.colors
    val textStyle = AppTheme.typography

    Column {
        Row(modifier = Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(
                text = label,
                style = textStyle.labelMedium.copy(color = s.textSecondary),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (isBalanceAvaliable) {
                    Text(
                        text = balance,
                        style = textStyle.labelMedium.copy(color = s.textSecondary)
                    )
                    Spacer(Modifier.width(6.dp))
                    Icon(imageVector = Icons.Default.Wallet, contentDescription = "Wallet",
                        modifier = Modifier.size(16.dp), tint = s.textSecondary)
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field whatever width is left beside the fixed 120dp dropdown,
            // and the end padding separates the two. unfocusedTextColor uses the hint color, so an
            // entered amount looks dimmed until focused.
            TextField(
                value = amount,
                onValueChange = onAmountChange,
                modifier = Modifier
                    .height(56.dp)
                    .weight(1f)
                    .padding(end = 8.dp),
                enabled = enabled,
                placeholder = { Text("0") },
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = s.textPrimary,
                    unfocusedTextColor = s.textHint,
                    focusedContainerColor = s.surfaceVariant,
                    unfocusedContainerColor = s.surfaceVariant,
                    cursorColor = s.textPrimary,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedLeadingIconColor = s.textPrimary,
                    unfocusedLeadingIconColor = s.textHint
                )
            )
            CurrencyDropdown(selectedCurrency, currencies, onCurrencySelected)
        }

        // Both values are parsed again on every recomposition from the display strings, not from
        // numeric state.
        val balanceNum = balance.toDoubleOrNull()
        val amountNum = amount.toDoubleOrNull()
        // Shown only when both strings parse as numbers and the amount is above the
        // balance. Balance "10" with amount "11" shows it; amount "1e" or empty hides it.
        if (isBalanceAvaliable && balanceNum != null && amountNum != null && balanceNum < amountNum) {
            Text(
                text = stringResource(R.string.insufficient_balance),
                style = textStyle.labelMedium.copy(color = s.error),
            )
        }
    }
}



/**
 * expanded lives in remember, so it starts false each time this dropdown enters composition.
 * Clicking anywhere in the box opens the menu, and it closes on dismiss or after a selection.
 */
@Composable
fun CurrencyDropdown(
    selected: String,
    options: List<String>,
    onSelected: (String) -> Unit
) {
    val s = AppTheme.colors
    val textStyle = AppTheme.typography
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .width(120.dp)
            .height(56.dp)
            .background(s.surfaceVariant, RoundedCornerShape(4.dp))
            .border(1.dp, s.outline, RoundedCornerShape(4.dp))
            .clickable { expanded = true }
            .padding(horizontal = 12.dp, vertical = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Looks up a drawable named after the lowercased code, so "BTC" searches for "btc".
            // getIdentifier returns 0 when no such drawable exists, and then the icon and its
            // spacer are skipped.
            val resID = AbstractBaseApplication.appResources.getIdentifier(
                selected.lowercase(),
                "drawable",
                AbstractBaseApplication.appContext.packageName
            )

            if (resID != 0) {
                Icon(
                    painter = painterResource(resID),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(1.dp))
            }

            // An empty selection shows the select-currency prompt. The color test uses isNotBlank,
            // so a whitespace-only code is printed as is but in the hint color.
            Text(
                text = selected.ifEmpty { stringResource(R.string.select_currency) },
                style = textStyle.labelLarge.copy(
                    color = if (selected.isNotBlank()) s.textPrimary else s.textHint
                )
            )
            Spacer(Modifier.width(1.dp))
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "Dropdown",
                tint = s.textHint
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each option repeats the same drawable lookup every time the open menu is composed.
            // Tapping an option always reports it, even if it is already selected, and then
            // collapses the menu.
            options.forEach { currency ->
                val currencyImageId =
                    AbstractBaseApplication.appResources
                        .getIdentifier(
                            currency.lowercase(),
                            "drawable",
                            AbstractBaseApplication.appContext.packageName
                        )

                DropdownMenuItem(
                    text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (currencyImageId != 0) {
                                Icon(
                                    painter = painterResource(currencyImageId),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(16.dp)
                                        .clip(CircleShape),
                                    tint = Color.Unspecified
                                )
                                Spacer(Modifier.width(8.dp))
                            }
                            Text(currency)
                        }
                    },
                    onClick = {
                        onSelected(currency)
                        expanded = false
                    }
                )
            }
        }
    }
}

/*
 * Builds a phone number input row in Jetpack Compose: a country dial-code dropdown beside a text
 * field that keeps only digits. The dropdown keeps its own open/closed flag in a remembered
 * MutableState, which the menu box, the dismiss handler and item clicks all change through the
 * small state helpers at the end of the file. A chosen country and the filtered number are both
 * sent out through callbacks, and the caller passes them back in as selectedCountry and
 * phoneNumber. The flag image for a country is found at runtime as a drawable named after its
 * lowercase ISO code.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Wraps the prefix anchor and its menu in a Material 3 ExposedDropdownMenuBox and owns the menu's
 * open flag; isTrading picks whether the anchor shows the selected country or the placeholder.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhonePrefixDropdown(
    modifier: Modifier = Modifier,
    countries: List<Country>,
    menuCountries: List<Country> = emptyList(),
    onSelectedCountry: (Country) -> Unit,
    selectedCountry: Country? = null,
    placeHolderString: String = "",
    enabled: Boolean = true,
    isTrading: Boolean,
    readOnly: Boolean = false,
    onFocus: (@Composable () -> Unit)? = null
) {
    val context = LocalContext.current
    // Remembered so the open flag lasts across recompositions; it starts closed.
    val expanded = remember { mutableStateOf(false) }

    // Applies the requested state, and only while the component is enabled
    val onExpandedChange = remember(enabled) {
        { requested: Boolean ->
            if (enabled) setBooleanValue(expanded, requested)
        }
    }

    // The box reads the open flag on each recomposition, so any write to expanded reopens or
    // closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = onExpandedChange
    ) {
        // Two flags go in here: the mutable state drives the menu's visibility, while isTrading
        // goes into the content's expanded parameter and only chooses what the anchor box shows.
        PhonePrefixDropdownContent(
            modifier = modifier,
            state = expanded,
            expanded = isTrading,
            placeHolder = placeHolderString,
            context = context,
            selectedCountry = selectedCountry,
            countries = countries,
            onSelectedCountry = onSelectedCountry,
            scope = this
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PhonePrefixDropdownContent(
    modifier: Modifier,
    state: MutableState<Boolean>,
    expanded: Boolean,
    placeHolder: String,
    context: android.content.Context,
    selectedCountry: Country?,
    countries: List<Country>,
    onSelectedCountry: (Country) -> Unit,
    scope: ExposedDropdownMenuBoxScope
) {
    // The anchor has a fixed 120 by 56 dp size, and its background is set before the 12 dp
    // padding, so it fills the whole box and is shaped like an outlined text field.
    Box(
        modifier = with(scope) {
            // Clicking the box is handled by the menu anchor, which opens or closes the menu
            // through onExpandedChange from the menu box.
            modifier
                .background(
                    AppTheme.colors.fieldBackground,
                    OutlinedTextFieldDefaults.shape
                )
                .size(width = 120.dp, height = 56.dp)
                .padding(12.dp)
                .menuAnchor()
        },
        contentAlignment = Alignment.Center
    ) {
        if (expanded) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A drawable is looked up by name, so isoCode "GB" searches for a drawable called
                // gb; Locale.ROOT keeps the lowercasing the same whatever the device language is.
                val resourceId = context.resources.getIdentifier(
                    selectedCountry!!.isoCode.lowercase(Locale.ROOT),
                    "drawable",
                    context.packageName
                )
                // getIdentifier returns 0 when no drawable has that name, and then the flag and
                // its spacer are skipped and only the dial code is drawn.
                if (resourceId != 0) {
                    Image(
                        painter = painterResource(id = resourceId),
                        contentDescription = "${selectedCountry.name} flag",
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    text = selectedCountry.dialCode,
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                )
            }
        } else {
            Text(
                text = placeHolder,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
            )
        }
    }

    // Dismissing the menu, for example by tapping outside it, closes it without reporting a
    // selection.
    scope.ExposedDropdownMenu(
        expanded = state.value,
        onDismissRequest = { collapseDropdown(state) }
    ) {
        PhonePrefixDropdownMenuItems(
            countries = countries,
            onSelectedCountry = onSelectedCountry,
            context = context,
            state = state,
            scope = this
        )
    }
}

@Composable
private fun PhonePrefixDropdownMenuItems(
    countries: List<Country>,
    onSelectedCountry: (Country) -> Unit,
    context: android.content.Context,
    state: MutableState<Boolean>,
    scope: ColumnScope
) {
    // Each country in the list becomes one item, in list order; an empty list gives an empty menu.
    countries.forEach { country ->
        DropdownMenuItem(
            text = {
                PhonePrefixMenuItemContent(context, country)
            },
            onClick = { selectCountry(onSelectedCountry, country, state) }
        )
    }
}

@Composable
private fun PhonePrefixMenuItemContent(
    context: android.content.Context,
    country: Country
) {
    // Draws one menu entry: the country's flag if a matching drawable exists, then its dial code.
    Row(verticalAlignment = Alignment.CenterVertically) {
        val resourceId = context.resources.getIdentifier(
            country.isoCode.lowercase(Locale.ROOT),
            "drawable",
            context.packageName
        )
        if (resourceId != 0) {
            Image(
                painter = painterResource(id = resourceId),
                contentDescription = "${country.name} flag",
                modifier = Modifier.size(24.dp)
            )
        }
        // The gap sits outside the flag check here, so entries without a flag still start 8 dp in,
        // while the anchor drops the gap along with the flag.
        Spacer(modifier = Modifier.width(8.dp))
        // Item text is fixed to black, while the anchor uses the theme's primary text color.
        Text(
            text = country.dialCode,
            style = AppTheme.typography.body.copy(color = Color.Black),
        )
    }
}

/**
 * Puts the prefix dropdown and the number field side by side, passing most parameters straight
 * through to the dropdown.
 */
@Composable
fun PhoneNumberComponent(
    modifier: Modifier = Modifier,
    countries: List<Country>,
    menuCountries: List<Country> = emptyList(),
    onSelectedCountry: (Country) -> Unit,
    selectedCountry: Country? = null,
    placeHolderString: String,
    enabled: Boolean = true,
    isTrading: Boolean,
    readOnly: Boolean = false,
    onFocus: (@Composable () -> Unit)? = null,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    prefixPlaceHolder: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dropdown gets prefixPlaceHolder, while placeHolderString goes to the number field.
        PhonePrefixDropdown(
            modifier = Modifier.weight(0.3f),
            countries = countries,
            menuCountries = menuCountries,
            onSelectedCountry = onSelectedCountry,
            selectedCountry = selectedCountry,
            placeHolderString = prefixPlaceHolder,
            enabled = enabled,
            isTrading = isTrading,
            readOnly = readOnly,
            onFocus = onFocus
        )

        Spacer(modifier = Modifier.width(8.dp))

        PhoneNumberTextField(
            modifier = Modifier.weight(0.7f),
            phoneNumber = phoneNumber,
            onPhoneNumberChanged = onPhoneNumberChanged,
            placeHolder = placeHolderString
        )
    }
}

@Composable
private fun PhoneNumberTextField(
    modifier: Modifier,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    placeHolder: String = ""
) {
    // The phone keyboard type changes only which keyboard appears; it does not stop other
    // characters from being typed or pasted, which is why onValueChange filters them.
    val keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone)
    val colors = AppTheme.textFieldColors
    
    // Keyed on the callback, so the lambda is made again only when a different
    // onPhoneNumberChanged is passed in.
    val onValueChange = remember(onPhoneNumberChanged) {
        { newValue: String ->
            onDigitsChanged(onPhoneNumberChanged, newValue)
        }
    }
    
    // The field is controlled: it shows phoneNumber exactly as given, so the digits-only text
    // appears only after the caller stores the filtered value and recomposes.
    OutlinedTextField(
        value = phoneNumber,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = {
            PlaceholderText(placeHolder)
        },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = colors
    )
}

@Composable
private fun PlaceholderText(text: String) {
    Text(text = text)
}

/**
 * Keeps characters in their original order and drops the rest, so "+1 (555) 010" becomes "1555010"
 * and an empty or digitless string becomes "". Character.isDigit also accepts non-ASCII Unicode
 * digits, so those pass through as well.
 */
private fun extractDigits(s: String): String {
    val filtered = StringBuilder()
    s.forEach { ch: Char ->
        if (Character.isDigit(ch)) {
            filtered.append(ch)
        }
    }
    return filtered.toString()
}

private fun onDigitsChanged(onPhoneNumberChanged: (String) -> Unit, newValue: String) {
    // The caller only ever receives the digits, so a typed plus sign or space never reaches the
    // stored number.
    onPhoneNumberChanged(extractDigits(newValue))
}

private fun getBooleanValue(state: MutableState<Boolean>): Boolean = state.value
/**
 * Every change to the dropdown's open flag in this file goes through this setter.
 */
private fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun toggleState(state: MutableState<Boolean>) { setBooleanValue(state, !getBooleanValue(state)) }
private fun expandDropdown(state: MutableState<Boolean>) { setBooleanValue(state, true) }
private fun collapseDropdown(state: MutableState<Boolean>) { setBooleanValue(state, false) }
/**
 * Reports the country first and then closes the menu, so the callback runs while the menu still
 * counts as open.
 */
private fun selectCountry(onSelectedCountry: (Country) -> Unit, country: Country, state: MutableState<Boolean>) {
    onSelectedCountry(country)
    setBooleanValue(state, false)
}

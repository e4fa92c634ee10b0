/*
 * Provides two read-only exposed dropdown fields in Compose: one over plain strings, and one over
 * arbitrary values rendered through a mapper function. Each public composable remembers an
 * expanded flag and decides whether the menu may open. It then hands the flag to a private box
 * composable that draws the anchored text field and the menu items. Selection is hoisted: picking
 * an item only calls the caller's callback and closes the menu, so the shown text changes only
 * when the caller passes a new selected value back in.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun Dropdown(
    modifier: Modifier = Modifier,
    options: List<String>,
    disabledOptions: List<String> = emptyList(),
    onSelectedOption: (String) -> Unit,
    selectedOption: String,
    label: String = "",
    expandable: Boolean = true,
    showSelected: Boolean = selectedOption.isNotEmpty(),
    placeholder: String = "",
    isError: Boolean = false,
    supportingText: (@Composable () -> Unit)? = null
) {
    // Remembered across recompositions and passed down by reference, so DropdownBox reads it for
    // the trailing icon and the menu visibility and writes false on dismiss or on a pick.
    val expanded = remember { mutableStateOf(false) }
    // The menu can only open when it is enabled and there is something to pick
    val expandableNow = expandable && options.isNotEmpty()
    // When expandableNow is false the box is told it is closed and taps on the anchor are ignored,
    // so the flag is never flipped to true.
    ExposedDropdownMenuBox(
        expanded = if (expandableNow) expanded.value else false,
        onExpandedChange = { if (expandableNow) { expanded.value = !expanded.value } },
        modifier = modifier
    ) {
        DropdownBox(
            showSelected,
            selectedOption,
            placeholder,
            expandableNow,
            supportingText,
            isError,
            label,
            expanded,
            options,
            disabledOptions,
            onSelectedOption
        )
    }
}

@Composable
private fun ExposedDropdownMenuBoxScope.DropdownBox(
    showSelected: Boolean,
    selectedOption: String,
    placeholder: String,
    expandableNow: Boolean,
    supportingText: (@Composable () -> Unit)?,
    isError: Boolean,
    label: String,
    expanded: MutableState<Boolean>,
    options: List<String>,
    disabledOptions: List<String>,
    onSelectedOption: (String) -> Unit
) {
    // Example: with selectedOption empty, showSelected defaults to false and placeholder becomes
    // the field's value; if placeholder is also empty, the field shows label as its placeholder
    // hint instead.
    val shownText = if (showSelected) selectedOption else placeholder
    // The field is read-only with a no-op onValueChange, so only a new selectedOption from the
    // caller changes its text; it is disabled whenever the menu cannot open.
    OutlinedTextField(
        value = shownText, onValueChange = {}, modifier = Modifier
            .menuAnchor()
            .fillMaxWidth(), enabled = expandableNow, readOnly = true, placeholder = {
            Text(label)
        }, trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        supportingText = supportingText, isError = isError,
        singleLine = true,
        colors = AppTheme.textFieldColors
    )
    ExposedDropdownMenu(
        expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        // An item is disabled when an equal string appears in disabledOptions; a click reports the
        // option first and then closes the menu.
        options.forEach { selectionOption ->
            DropdownMenuItem(text = {
                Text(selectionOption)
            }, onClick = {
                onSelectedOption(selectionOption)
                expanded.value = false
            }, enabled = selectionOption !in disabledOptions)

        }
    }
}

/**
 * Follows the same flow as Dropdown, but options can be any values and mapper turns each one into
 * its label; showSelected has no default here and must be passed explicitly.
 */
@Composable
fun DropdownWithMapper(
    modifier: Modifier = Modifier,
    options: List<Any?>,
    disabledOptions: List<Any?> = emptyList(),
    mapper: (Any?) -> String = { a -> a.toString() },
    onSelectedOption: (Any?) -> Unit,
    selectedValue: Any? = null,
    label: String = "",
    expandable: Boolean = true,
    showSelected: Boolean,
    isError: Boolean = false,
    supportingText: (@Composable () -> Unit)? = null
) {
    val expanded = remember { mutableStateOf(false) }
    // The menu can only open when it is enabled and there is something to pick
    val expandableNow = expandable && options.isNotEmpty()
    ExposedDropdownMenuBox (
        expanded = if (expandableNow) expanded.value else false,
        onExpandedChange = { if (expandableNow) { expanded.value = !expanded.value } },
        modifier = modifier
    ) {
        DropdownWithMapperBox(showSelected,
            mapper,
            selectedValue,
            expandableNow,
            supportingText,
            isError,
            label,
            expanded,
            options,
            disabledOptions,
            onSelectedOption)
    }
}

@Composable
private fun ExposedDropdownMenuBoxScope.DropdownWithMapperBox(
    showSelected: Boolean,
    mapper: (Any?) -> String,
    selected: Any?,
    expandableNow: Boolean,
    supportingText: (@Composable () -> Unit)?,
    isError: Boolean,
    label: String,
    expanded: MutableState<Boolean>,
    options: List<Any?>,
    disabledOptions: List<Any?>,
    onSelectedOption: (Any?) -> Unit
) {
    // When showSelected is true, selected must be non-null, because the !! throws a
    // NullPointerException before mapper runs; otherwise the value is empty and label shows as the
    // placeholder.
    val shownText = if (showSelected) mapper(selected!!) else String()
    OutlinedTextField(
        value = shownText, onValueChange = {}, modifier = Modifier
            .menuAnchor()
            .fillMaxWidth(), enabled = expandableNow, readOnly = true, placeholder = {
            Text(label)
        }, trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        supportingText = supportingText, isError = isError,
        singleLine = true,
        colors = AppTheme.textFieldColors
    )
    ExposedDropdownMenu(
        expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        // The raw option object, not its mapped text, is passed to onSelectedOption and used in
        // the disabled check, so two options that map to equal labels stay distinct.
        options.forEach { selectionOption ->
            DropdownMenuItem(text = {
                Text(mapper(selectionOption))
            }, onClick = {
                onSelectedOption(selectionOption)
                expanded.value = false
            }, enabled = selectionOption !in disabledOptions)

        }
    }
}

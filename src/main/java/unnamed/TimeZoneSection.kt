/*
 * Renders a settings section where the user either follows the device's time zone automatically or
 * picks one from a list. The switch calls onAutoToggled, which writes the auto flag to the view
 * model and, when auto is turned on, also writes the current default zone. The dropdown writes a
 * picked zone through updateTimeZone. The displayed value is recomputed from state on each
 * recomposition, so the field never holds its own edits, and the list is offered only while auto
 * mode is off.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.veldefen.ui.ouinexsettings.UserProfileSettingsViewModel
import java.util.TimeZone

/**
 * Section for displaying and managing the user's time zone selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeZoneSection(
    viewModel: UserProfileSettingsViewModel,
    state: UserProfileSettingsState
) {
    // Region-based zone ids only, e.g. "Europe/Paris"
    val availableTimeZones = remember {
        // Built once per composition via remember. Ids without a slash such as "UTC" and any id
        // containing "Etc" such as "Etc/GMT+5" are dropped, while "America/New_York" is kept.
        TimeZone.getAvailableIDs()
            .filter { it.contains("/") && !it.contains("Etc") }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Time Zone",
                style = AppTheme.typography.title.copy(
                    color = AppTheme.colors.titleText
                )
            )
            // Read from state rather than held locally, so the switch reflects whatever flag the
            // state currently reports.
            val autoTimeZone = state.isAutoTimeZone()
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Switch(
                    checked = autoTimeZone,
                    onCheckedChange = { checked ->
                        onAutoToggled(viewModel, checked)
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppTheme.colors.checkedThumb,
                        uncheckedThumbColor = AppTheme.colors.uncheckedThumb,
                        checkedTrackColor = AppTheme.colors.checkedTrack,
                        uncheckedTrackColor = AppTheme.colors.uncheckedTrack,
                        uncheckedBorderColor = Color.Transparent,
                        checkedBorderColor = Color.Transparent,
                        disabledCheckedBorderColor = Color.Transparent,
                        disabledUncheckedBorderColor = Color.Transparent
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Auto",
                    style = AppTheme.typography.label.copy(
                        color = AppTheme.colors.labelText
                    )
                )
            }
        }
        // Local only: it is not saved in state and starts closed each time the section enters
        // composition.
        var expanded by remember { mutableStateOf(false) }
        // In auto mode the field shows the live default zone instead of the stored one, so it
        // follows a device zone change even if the stored id is older.
        val timeZone = if (state.isAutoTimeZone()) {
            defaultTimeZoneId()
        } else {
            state.getTimeZone()
        }
        // Tapping the anchor flips the flag, but in auto mode no menu is composed, so the flip
        // shows nothing.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded }
        ) {
            // The field is read-only with a no-op change handler, so its text comes only from
            // timeZone and every choice goes through the menu items.
            TextField(
                value = timeZone,
                onValueChange = { ignoreString(it) },
                modifier = Modifier
                    .menuAnchor()
                    .background(AppTheme.colors.inputBackground)
                    .fillMaxWidth(),
                readOnly = true,
                textStyle = AppTheme.typography.input.copy(
                    color = AppTheme.colors.fieldText
                ),
                trailingIcon = if (!state.isAutoTimeZone()) {
                    // The drop-down arrow is offered only in manual mode; in auto mode the field
                    // has no trailing icon.
                    @Composable {
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                    }
                } else {
                    null
                },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppTheme.colors.fieldTextFocused,
                    unfocusedTextColor = AppTheme.colors.fieldText,
                    focusedContainerColor = AppTheme.colors.fieldContainer,
                    unfocusedContainerColor = AppTheme.colors.fieldContainer,
                    cursorColor = AppTheme.colors.fieldTextFocused,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedLeadingIconColor = AppTheme.colors.fieldTextFocused,
                    unfocusedLeadingIconColor = AppTheme.colors.fieldText
                )
            )
            if (!state.isAutoTimeZone()) {
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // Each item stores its id through the view model and closes the menu.
                    for (zone: String in availableTimeZones) {
                        DropdownMenuItem(
                            text = { Text(zone) },
                            onClick = {
                                viewModel.updateTimeZone(zone)
                                expanded = false
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Swallows text from the read-only field so nothing is written back.
 */
fun ignoreString(it: String) {
    // Ignore
}

/**
 * Fetch the default time zone identifier.
 */
fun defaultTimeZoneId(): String {
    // Returns the JVM's current default zone id, for example "Europe/Paris"; it is read on each
    // call, not cached.
    return TimeZone.getDefault().id
}

/**
 * Writes the auto flag first, then on enabling also stores the current default zone, so the stored
 * id matches what auto mode displays. Turning auto off stores nothing new, leaving the last stored
 * id, which after an earlier enable is the zone captured at that moment.
 */
fun onAutoToggled(viewModel: UserProfileSettingsViewModel, checked: Boolean) {
    viewModel.updateAutoTimeZone(checked)
    if (checked) {
        viewModel.updateTimeZone(defaultTimeZoneId())
    }
}

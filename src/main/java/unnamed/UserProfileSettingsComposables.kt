/*
 * Builds a profile settings screen in Jetpack Compose from the view model's current profile,
 * showing the e-mail read-only, a time-zone section and a currency picker. LabeledComponent wraps
 * a field by stacking a caption above the content passed to it. A currency choice goes straight to
 * the view model through updateCurrency, while the save button passes the Context to
 * onSaveChanges. The screen keeps no profile state of its own; the only local state is whether the
 * currency menu is open.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.veldefen.ui.ouinexsettings.UserProfileSettingsViewModel

@Composable
fun UserProfileSettingsScreen(
    viewModel: UserProfileSettingsViewModel,
    context: Context,
) {
    // Read once per composition and passed to both the time-zone section and the currency
    // dropdown, so all three fields show the same profile object.
    val settings = viewModel.profile
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With an empty onValueChange, typing cannot change the text; it changes only when
        // settings.email does.
        LabeledComponent(label = "Email") {
            // Read-only field showing the profile's e-mail
            TextField(
                value = settings.email,
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                textStyle = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.textPrimary),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppTheme.colors.accent,
                    unfocusedTextColor = AppTheme.colors.textPrimary,
                    cursorColor = AppTheme.colors.accent,
                    focusedLeadingIconColor = AppTheme.colors.accent,
                    unfocusedLeadingIconColor = AppTheme.colors.textPrimary,
                    focusedContainerColor = AppTheme.colors.inputBackground,
                    unfocusedContainerColor = AppTheme.colors.inputBackground,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        TimeZoneSection(viewModel = viewModel, state = settings)

        Spacer(modifier = Modifier.height(16.dp))

        LabeledComponent(label = "Currency") {
            LabeledCurrencyDropdown(viewModel, settings)
        }

        Spacer(modifier = Modifier.height(32.dp))

        // The currency choice has already gone to the view model through updateCurrency by the
        // time this is pressed; this click only calls onSaveChanges with the screen's Context.
        Button(
            onClick = { viewModel.onSaveChanges(context) },
            modifier = Modifier.fillMaxWidth(),
            shape = AppShapes.defaultCornerShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary
            ),
            content = ButtonLabels.save()
        )
    }
}

/**
 * Puts the caption in textSecondary, then a 4 dp gap, then the content. The full-width column with
 * Alignment.Start keeps the caption left-aligned even though the parent screen centres its
 * children.
 */
@Composable
fun LabeledComponent(
    label: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.textSecondary),
        )

        Spacer(modifier = Modifier.height(4.dp))

        content()
    }
}

/**
 * Shows the profile's currency in a read-only anchor field and lets the user pick a replacement
 * from a fixed list.
 */
@Composable
fun LabeledCurrencyDropdown(
    viewModel: UserProfileSettingsViewModel,
    state: UserProfileSettingsState
) {
    // The only two choices offered. A state.currency outside this list is still shown in the field
    // as it is, but it cannot be picked again from the menu.
    val currencies = listOf("USD", "BTC")

    // UI Component (managing an internal UI state, i.e. !isExpanded
    val isExpanded = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each tap on the anchor flips the flag: a closed menu (false) opens (true), and a second
        // tap closes it.
        ExposedDropdownMenuBox(
            expanded = isExpanded.value,
            onExpandedChange = { isExpanded.value = !isExpanded.value }
        ) {
            // Anchored Text Field
            TextField(
                value = state.currency,
                onValueChange = {},
                readOnly = true,
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = isExpanded.value
                    )
                },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                textStyle = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.textPrimary),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppTheme.colors.accent,
                    unfocusedTextColor = AppTheme.colors.textPrimary,
                    cursorColor = AppTheme.colors.accent,
                    focusedLeadingIconColor = AppTheme.colors.accent,
                    unfocusedLeadingIconColor = AppTheme.colors.textPrimary,
                    focusedContainerColor = AppTheme.colors.inputBackground,
                    unfocusedContainerColor = AppTheme.colors.inputBackground,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )

            // Tapping outside the menu closes it without calling the view model, so the currency
            // stays as it was.
            ExposedDropdownMenu(
                expanded = isExpanded.value,
                onDismissRequest = { isExpanded.value = false }
            ) {
                // Each item sends its code to the view model and then closes the menu. The anchor
                // field shows the new code only once the view model updates state.currency,
                // because the dropdown does not store the choice itself.
                currencies.forEach { currency ->
                    DropdownMenuItem(
                        text = { Text(currency) },
                        onClick = {
                            viewModel.updateCurrency(currency)
                            isExpanded.value = false
                        }
                    )
                }
            }
        }
    }
}

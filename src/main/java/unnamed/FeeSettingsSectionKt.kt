/*
 * Renders a Compose fee settings block with a switch to include a fee, an optional second switch
 * for fee settings, and a three-way fee level picker. All state is hoisted: the caller passes
 * includeFee, includeFeeSettings and selectedLevel, and each control only reports changes through
 * its callback. Nothing on screen changes until the caller recomposes with new values. The level
 * picker shows only when hasFeeSettings and includeFeeSettings are both true.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldefen.ui.wallet.FeeLevel

/**
 * Draws a segmented control with one equal-width cell per level. The cell whose level equals
 * selected is filled with the primary color. Tapping any cell calls onSelected with that cell's
 * level, including the one already selected.
 */
@Composable
fun feeLevelSelector(
    selected: FeeLevel,
    onSelected: (FeeLevel) -> Unit
) {
    // This list fixes the left-to-right order as HIGH, MEDIUM, LOW, and only these levels get a
    // cell.
    val levels = listOf(
        FeeLevel.HIGH,
        FeeLevel.MEDIUM,
        FeeLevel.LOW
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.surface,
                RoundedCornerShape(20.dp)
            )
            .padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        levels.forEach { level ->

            val isSelected = level == selected

            // weight(1f) gives each of the three cells a third of the row's width after the 4dp
            // inner padding. clip comes before background so the highlight keeps the 16dp rounded
            // corners. clickable comes before padding so the touch area includes the 10dp vertical
            // padding.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (isSelected) AppTheme.colors.primary else Color.Transparent)
                    .clickable { onSelected(level) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = when (level) {
                        // These labels are literal strings, while the switch labels below come
                        // from string resources.
                        FeeLevel.HIGH -> "High"
                        FeeLevel.MEDIUM -> "Medium"
                        FeeLevel.LOW -> "Low"
                    },
                    style = AppTheme.typography.body.copy(
                        color = if (isSelected) {
                            // Selected text is black to stand out against the primary-colored
                            // fill. Unselected text uses onSurface over the transparent cell.
                            Color.Black
                        } else {
                            AppTheme.colors.onSurface
                        }
                    )
                )
            }
        }
    }
}

/**
 * Lays out the fee switch, then the optional fee settings switch and level picker. Every value
 * shown comes from the parameters, and every change is sent back through the matching callback.
 */
@Composable
fun feeSettingsSection(
    includeFee: Boolean,
    includeFeeSettings: Boolean,
    hasFeeSettings: Boolean,
    onIncludeFeeChanged: (Boolean) -> Unit,
    onIncludeFeeSettingsChanged: (Boolean) -> Unit,
    selectedLevel: FeeLevel,
    onLevelSelected: (FeeLevel) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Include Fee Switch
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            InfoLabel(
                labelText = stringResource(Strings.fee_include_title),
                infoText = stringResource(Strings.fee_include_description),
                showIcon = true
            )

            // checked always mirrors includeFee. A tap calls onIncludeFeeChanged with the new
            // value, and the switch only flips once the caller passes it back.
            Switch(
                checked = includeFee,
                onCheckedChange = onIncludeFeeChanged,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = AppTheme.colors.primary,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = AppTheme.colors.secondary
                )
            )
        }

        // Show Fee Settings Switch Only If hasFeeSettings
        if (hasFeeSettings) {

            // The spacer sits inside the hasFeeSettings branch, so no gap is added when the second
            // row is hidden.
            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                InfoLabel(
                    labelText = stringResource(Strings.fee_settings_title),
                    infoText = stringResource(Strings.fee_settings_description),
                    showIcon = true
                )

                Switch(
                    checked = includeFeeSettings,
                    onCheckedChange = onIncludeFeeSettingsChanged,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = AppTheme.colors.primary,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = AppTheme.colors.secondary
                    )
                )
            }

            // Show Fee Level Selector Only If Enabled
            if (includeFeeSettings) {
                // The picker needs both flags. If hasFeeSettings is false, the picker stays hidden
                // even when includeFeeSettings is true.
                Spacer(Modifier.height(16.dp))

                feeLevelSelector(
                    selected = selectedLevel,
                    onSelected = onLevelSelected
                )
            }
        }
    }
}

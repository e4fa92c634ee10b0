/*
 * Renders the dashboard card for demo accounts: a warning row is always shown, and an action row
 * is added only when the KYC status is not APPROVED and MFA is off. Tapping the action's button
 * calls enableDemoEnvironment. That function first stores 1 under the "environment" key and then
 * starts a LogoutTask on the executor from AppComponents.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.veldefen.ouinex.trading.KycStatus
import com.veldefen.ui.dashboard_compose.DashboardViewModel

/**
 * Reads the view model's repository and MFA flag directly while composing, so the action row
 * reflects their values at that composition.
 */
@Composable
fun OnDemoAccountCard(viewModel: DashboardViewModel) {
    // Background comes before padding, so the 8dp inset sits inside the rounded 4dp card colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground,  RoundedCornerShape(4.dp))
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pins the warning group to the start and the action group to the end;
        // without the action group, the warning stays at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 16dp white icon carries the accessibility description "Warning".
                    Icon(
                        imageVector = Icons.Filled.Error,
                        contentDescription = "Warning",
                        modifier = Modifier.size(16.dp),
                        tint = Color.White,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(Strings.demoWarning),
                        style = AppTheme.typography.bodySmall.copy(
                            color = AppTheme.colors.warningText
                        ),
                    )
                }
            }
            // Both checks must hold. For example, an APPROVED status hides the action even with
            // MFA off, and MFA on hides it for any status.
            if(viewModel.verificationRepository.getStatus() != KycStatus.APPROVED && !viewModel.isMfaEnabled()) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,

                        ) {
                        Text(
                            text = stringResource(Strings.enableDemo),
                            style = AppTheme.typography.bodySmall.copy(
                                color = AppTheme.colors.warningText,
                                fontWeight = FontWeight.Bold,
                            ),
                            )
                        // The click goes straight to the file-level function rather than through
                        // the view model.
                        IconButton(
                            onClick = { enableDemoEnvironment() }
                        ) {
                            IconSet.demoAction()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the store and the LogoutTask from the same current activity held by ActivityHolder.
 */
private fun enableDemoEnvironment() {
    val configStore = ConfigFileStore(ActivityHolder.getCurrentActivity())
    val preferences = configStore.getPreferences()
    // The environment value is written before the logout task is created.
    preferences.edit()
        .putInt("environment", 1)
        .apply()
    val password = null
    // Passes the app component, its user account, a null password and two true flags, and runs the
    // task on the component's executor.
    LogoutTask(ActivityHolder.getCurrentActivity(), AppComponents.getInstance(), AppComponents.getInstance().getUserAccount(), password, true, true).execute(AppComponents.getInstance().getExecutor())
}

/*
 * Builds a Compose screen where each notification trigger can be switched on or off per channel,
 * and the user can save or discard the changes. NotificationScreen reads loading and settings from
 * UserNotificationsSettingsViewModel and renders one NotificationCategorySection per category.
 * Each section renders one NotificationRow per trigger, and each row renders one
 * NotificationToggle per channel. Every switch change goes to
 * viewModel.setNotificationMethodEnabled. The two bottom buttons call discardChanges or
 * saveChanges with a callback that shows a toast for the Boolean result.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.veldefen.ui.ouinexsettings.UserNotificationsSettingsViewModel

/**
 * Draws one category as a header row of title plus a push and an email icon, then an indented list
 * of its triggers, all bound to the same view model.
 */
@Composable
fun NotificationCategorySection(category: NotificationCategorySettings, viewModel: UserNotificationsSettingsViewModel){
    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 2f and 1f split the width two thirds to one third, the same split
        // NotificationRow uses, so the header icons sit above the toggles when a trigger lists two
        // channels.
        Text(
            text = category.title,
            modifier = Modifier.weight(2f),
            style = AppTheme.typography.sectionTitle.copy(color = AppTheme.colors.textPrimary)
        )

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ){
            Icon(
                imageVector = Icons.Outlined.Notifications,
                contentDescription = "Push Notification",
                tint = AppTheme.colors.textPrimary
            )
            Icon(
                imageVector = Icons.Outlined.Email,
                contentDescription = "Email Notification",
                tint = AppTheme.colors.textPrimary
            )
        }
    }

    Spacer(modifier = Modifier.height(16.dp))

    Column(
        modifier = Modifier.padding(start = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // A divider and an 8dp spacer follow every trigger, the last one included; an empty
        // triggers list leaves only the header and the 16dp gap.
        category.triggers.forEach { notification ->
            NotificationRow(notification, viewModel)
            HorizontalDivider(thickness = 1.dp, color = AppTheme.colors.divider)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Lays out one trigger as its title beside one switch per entry in notification.channels, in list
 * order.
 */
@Composable
fun NotificationRow(notification: NotificationTriggerSettings, viewModel: UserNotificationsSettingsViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = notification.title,
            modifier = Modifier.weight(2f),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
        )

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp spacer follows every toggle, the last included, so SpaceAround spreads the
            // toggles with their spacers as units.
            notification.channels.forEach { channel ->
                NotificationToggle(channel, notification, viewModel)
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}



/**
 * Takes a Context only so the button callbacks can show toasts; the view model drives everything
 * else.
 */
@Composable
fun NotificationScreen(viewModel: UserNotificationsSettingsViewModel, context: Context){
    // collectAsState subscribes to the view model's state, so each new loading or settings value
    // recomposes this screen.
    val loading by viewModel.loading.collectAsState()
    val settings by viewModel.settings.collectAsState()

    // While loading is true, only a centred spinner shows, and neither the settings nor the
    // buttons can be used.
    if(loading){
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Render settings
                settings?.categories?.forEach { category ->
                    NotificationCategorySection(category, viewModel)
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The buttons still render when settings is null or has no categories, since the
                // safe calls above simply draw nothing.
                Spacer(modifier = Modifier.height(32.dp))

                // Bottom buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // "Discard" calls enableAll, which hands the toast callback to
                    // viewModel.discardChanges; the toast appears only when the view model invokes
                    // that callback.
                    Button({enableAll(viewModel) { result ->  showSaveToast(context, result) } },
                        Modifier
                            .weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppTheme.colors.primary,
                            contentColor = AppTheme.colors.onPrimary),
                        shape = AppShapes.defaultCornerShape,
                        content = { Text(text = "Discard") }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // "Save" calls disableAll, which hands the same toast callback to
                    // viewModel.saveChanges.
                    Button({disableAll(viewModel) { result -> showSaveToast(context, result) } },
                        Modifier
                            .weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppTheme.colors.secondary,
                            contentColor = AppTheme.colors.onSecondary),
                        shape = AppShapes.defaultCornerShape,
                        content = { Text(text = "Save") }
                    )
                }
            }
    }
}

/**
 * Maps the callback's Boolean to a short toast: true shows Strings.save_success and false shows
 * Strings.save_failure, whichever button started it.
 */
private fun showSaveToast(context: Context, result: Boolean) {
    if (result) {
        Toast.makeText(context, context.getString(Strings.save_success), Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(context, context.getString(Strings.save_failure), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Adds no logic of its own and passes the callback to discardChanges unchanged.
 */
private fun enableAll(viewModel: UserNotificationsSettingsViewModel, callback: (Boolean) -> Unit) {
    viewModel.discardChanges(callback)
}

/**
 * Adds no logic of its own and passes the callback to saveChanges unchanged.
 */
private fun disableAll(viewModel: UserNotificationsSettingsViewModel, callback: (Boolean) -> Unit) {
    viewModel.saveChanges(callback)
}


/**
 * Forwards the new switch value `it` together with the trigger and channel it belongs to, so the
 * view model can tell which of a trigger's channels changed.
 */
private fun setNotificationEnabled(
    viewModel: UserNotificationsSettingsViewModel,
    notification: NotificationTriggerSettings,
    channel: NotificationChannelSettings,
    it: Boolean
) {
    viewModel.setNotificationMethodEnabled(notification, channel, it)
}

// channel is a NotificationChannelSettings, the switch changes it
@Composable
fun NotificationToggle(
    channel: NotificationChannelSettings,
    notification: NotificationTriggerSettings,
    viewModel: UserNotificationsSettingsViewModel
) {
    // The switch is controlled: it shows channel.checked and only reports the requested value
    // through onCheckedChange, so it moves only when recomposition delivers a changed
    // channel.checked. When channel.enabled is false, the switch ignores input.
    Switch(
        checked = channel.checked,
        onCheckedChange = {
            setNotificationEnabled(
                viewModel = viewModel,
                notification = notification,
                channel = channel,
                it = it
            )
        },
        enabled = channel.enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppTheme.colors.onPrimary,
            checkedTrackColor = AppTheme.colors.checkedTrack,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = AppTheme.colors.uncheckedThumb,
            uncheckedTrackColor = AppTheme.colors.primary,
            uncheckedBorderColor = Color.Transparent,
            disabledCheckedBorderColor = Color.Transparent,
            disabledUncheckedBorderColor = Color.Transparent
        )
    )
}

/*
 * Shows the user's notification settings inside an app surface and a scaffold with a back bar.
 * onCreate builds a notification repository from the application and the service locator. It then
 * obtains UserNotificationsSettingsViewModel from a ViewModelProvider through a factory over that
 * repository. Finally it hands the model and the activity down through the composables to
 * NotificationScreen.
 */
package com.veldefen.ui.ouinexsettings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.veldefen.data.repository.notification.NotificationRepositoryImpl
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import unnamed.AppSurface
import unnamed.NotificationSettingsViewModelFactory
import unnamed.ScaffoldWithTopBarBack
import unnamed.ServiceLocator2
import unnamed.Strings
import unnamed.NotificationScreen

class UserNotificationSettingsActivity : BaseActivity() {

    @Composable
    private fun settingsContent(
        activity: UserNotificationSettingsActivity,
        model: UserNotificationsSettingsViewModel,
    ) {
        AppSurface {
            settingsScaffold(activity, model)
        }
    }

    @Composable
    private fun settingsScaffold(
        activity: UserNotificationSettingsActivity,
        model: UserNotificationsSettingsViewModel,
    ) {
        val title = stringResource(Strings.notificationSettingsTitle)
        ScaffoldWithTopBarBack(
            title = title,
            onBackPressed = { goBack(activity) },
            content = { notificationSettingsBody(model, activity) },
        )
    }

    @Composable
    private fun notificationSettingsBody(
        model: UserNotificationsSettingsViewModel,
        activity: UserNotificationSettingsActivity,
    ) {
        NotificationScreen(model, activity)
    }

    /**
     * Back in the top bar goes through the activity's dispatcher, so it behaves like the system
     * back action.
     */
    private fun goBack(activity: UserNotificationSettingsActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = (getApplication() as AbstractBaseApplication)

        val repository = NotificationRepositoryImpl(application, ServiceLocator2)
        val factory = NotificationSettingsViewModelFactory(repository)
        // Fetching through ViewModelProvider keeps one model instance for this activity across
        // configuration changes. The factory and its repository are only used when no instance is
        // stored yet.
        val userNotificationsSettingsViewModel = ViewModelProvider(this, factory)[UserNotificationsSettingsViewModel::class.java]
        setContent { settingsContent(this, userNotificationsSettingsViewModel) }
        // The ?. skips hiding when there is no controller; the scaffold supplies the title and
        // back bar instead.
        actionBarController?.hide()
    }
}

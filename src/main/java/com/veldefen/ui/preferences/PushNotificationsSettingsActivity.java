package com.veldefen.ui.preferences;

import com.veldefen.ui.BaseActivity;

/**
 * The push notification settings screen; it has no action bar.
 */
public class PushNotificationsSettingsActivity extends BaseActivity {
}

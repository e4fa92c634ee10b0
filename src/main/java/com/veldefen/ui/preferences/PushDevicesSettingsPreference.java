/*
 * Lists the devices from DeviceManager as plain rows, built in code each time the screen is
 * created. Each row shows the device name as its title and its type as summary, and inactive
 * devices appear disabled. No row has a click action.
 */
package com.veldefen.ui.preferences;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.veldefen.alerts.component.Device;

import unnamed.DeviceManager;
import unnamed.StringRes;

/**
 * The push devices of the account, one entry each with its name and whether it receives push.
 */
public class PushDevicesSettingsPreference extends BasePreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringRes.pushDevicesSettings);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        // Rows follow the order getDevices() returns; with no devices the screen is empty.
        for (Device device : DeviceManager.getInstance().getDevices()) {
            Preference preference = new Preference(this);
            preference.setTitle(device.getDeviceName());
            preference.setSummary(device.getDeviceType());
            preference.setEnabled(device.isActive());
            screen.addPreference(preference);
        }
        setPreferenceScreen(screen);
    }
}

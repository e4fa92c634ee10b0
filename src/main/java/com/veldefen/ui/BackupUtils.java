package com.veldefen.ui;

import androidx.annotation.NonNull;

/**
 * Utility class containing auxiliary objects and methods for properly formatting a backup key.
 */
public abstract class BackupUtils
{
	public static enum JsonBackUpKeys
	{
		TIMESTAMP("timestamp"),
		CHART_PREFS("chartPrefs"),
		CHART_DEFAULT_PREFS("chartDefaultPrefs"),
		USER_PREFS("userPrefs"),
		LOCAL_STORAGE("localStorage"),
		TRADING_BROKERS_LOCAL_STORAGE("tradingBrokersStorage"),
		USER_CONFIG_FILE("userConfigFile");

		private final String key;
		JsonBackUpKeys(String key)
		{
			this.key = key;
		}

		@Override
		@NonNull
		public String toString(){
			// toString returns the JSON key, so concatenating a constant yields e.g. "userPrefs"
			// rather than "USER_PREFS".
			return key;
		}
	}

	/**
	 * Formats the key name for backup operations.
	 *
	 * @param keyName The base key name.
	 * @return The formatted backup key name.
	 */
	public static String getBackupKeyName(final String keyName){
		// For example, "userPrefs" becomes "userPrefs_android_BACKUP".
		return keyName + "_android_BACKUP";
	}
}

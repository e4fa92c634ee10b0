/*
 * Keeps the user's time zone, automatic time zone flag and currency in the user_profile_prefs
 * SharedPreferences file and on the market service from ServiceLocator2. createSession sends the
 * values to the server first and writes them locally only when that call returns a success result.
 * fetchToken reads the local file back with defaults. refreshSession builds the same data type
 * from the JSON held in baseApplication.appTitle.
 */
package com.veldefen.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.veldefen.data.model.settings.UserProfileSettingsData
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ui.AbstractBaseApplication
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.DispatcherProvider
import unnamed.SessionApi
import unnamed.ServiceLocator2
import unnamed.UserProfile

class UserProfileSettingsRepositoryImpl(private val context: Context, private val baseApplication: AbstractBaseApplication) : SessionApi {
  companion object {}

  // Local settings are only stored once the server has accepted them.
  override suspend fun createSession(timeZone: String, autoTimeZone: Boolean, currency: String) = run {
    if (saveRemoteUserProfileSettings(
        timeZone,
        autoTimeZone,
        currency
      )
    ) {
      saveLocalUserProfileSettings(timeZone, autoTimeZone, currency)
      true
    } else false
  }

  /**
   * Runs on the caller's dispatcher. Keys that are absent fall back to an empty email, phone
   * number and country code, Europe/Paris, automatic time zone on, and USD. This class writes only
   * the last three keys.
   */
  override suspend fun fetchToken() = run {
    val prefs: SharedPreferences =
      context.getSharedPreferences("user_profile_prefs", Context.MODE_PRIVATE)

    UserProfileSettingsData(
      prefs.getString("email", "")?:"",
      prefs.getString("phoneNumber", "")?:"",
      prefs.getString("countryCode", "")?:"",
      prefs.getString("timeZone", "Europe/Paris")?:"Europe/Paris",
      prefs.getBoolean("autoTimeZone", true),
      prefs.getString("currency", "USD")?:"USD",
      null
    )
  }

  /**
   * A null appTitle throws. A missing user object, timezone, default_timezone or
   * primary_market_currency throws a JSONException, while email and profile_pic_url fall back to
   * empty strings. Phone number and country code are always empty here.
   */
  override suspend fun refreshSession() = withContext(DispatcherProvider.io()) {
    (baseApplication.appTitle?.let {
         JSONObject(it).run {
          val user = getJSONObject("user")
          UserProfileSettingsData(
            user.optString("email", ""),
            "",
            "",
            user.getString("timezone"),
            user.getBoolean("default_timezone"),
            user.getString("primary_market_currency"),
            user.optString("profile_pic_url", "")
          )
        }
      }?: throw Exception("Failed to fetch user settings")
      )
  }

  suspend fun saveLocalUserProfileSettings(
    timeZone: String,
    autoTimeZone: Boolean,
    currency: String
  ) = withContext(DispatcherProvider.io()) {
    // Uses the same file and key names that fetchToken reads. apply() updates the in-memory values
    // at once and writes to disk in the background.
    val editor = context.getSharedPreferences("user_profile_prefs", Context.MODE_PRIVATE).edit()
    editor.putString("timeZone", timeZone)
      .putBoolean("autoTimeZone", autoTimeZone)
      .putString("currency", currency)
      .apply()
  }

  /**
   * For example, autoTimeZone = false sends ToggleSwitch.off. The first UserProfile argument is
   * always null.
   */
  suspend fun saveRemoteUserProfileSettings(timeZone: String, autoTimeZone: Boolean, currency: String): Boolean {
    return withContext(DispatcherProvider.io()) {
      try {
        // True only for a SuccessResult. Any exception, including a missing market service, is logged
        // and becomes false, so the caller keeps the old local settings.
        ServiceLocator2.getMarketService()!!.updateUserProfile(
            UserProfile(
                null,
                timeZone,
                if (autoTimeZone) ToggleSwitch.on else ToggleSwitch.off,
                currency,
            )
        ) is OuinexResult.SuccessResult<*>
      } catch (e: Exception) {
        Log.e("UserProfile", "Error updating user settings: ${e.message}")
        false
      }
    }
  }
}

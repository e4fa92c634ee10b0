/*
 * Bundles a user's profile settings into one value, where only profilePicture may be null.
 */
package com.veldefen.data.model.settings

data class UserProfileSettingsData(
    val email: String,
    val phoneNumber: String,
    val countryCode: String,
    val timeZone: String,
    val autoTimeZone: Boolean,
    val currency: String,
    val profilePicture: String?
)

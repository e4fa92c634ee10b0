/*
 * Stores the pinned crypto addresses and the pinned fiat account numbers as string sets in the
 * account preferences, each kind under its own key, for the address book's pin storage interfaces.
 */
package unnamed

/** Keeps the pinned crypto addresses in the account's preferences. */
class CryptoAddressBookActions(private val preferences: AppPreferences2) : PinnedCryptoAddressesLocalStorage {
    /**
     * orEmpty turns a missing set into an empty list, so an account with nothing saved loads no
     * pins.
     */
    override fun load(): List<String> =
        preferences.prefs.getStringSet(KEY, emptySet()).orEmpty().toList()

    override fun save(addresses: List<String>) {
        // toSet drops duplicate entries; apply updates the preferences in memory at once and
        // writes to disk in the background.
        preferences.prefs.edit().putStringSet(KEY, addresses.toSet()).apply()
    }

    private companion object {
        const val KEY = "pinned_crypto_addresses"
    }
}

/** Keeps the pinned fiat addresses in the account's preferences. */
class FiatAddressBookActions(private val preferences: AppPreferences2) : PinnedFiatAddressesLocalStorage {
    override fun load(): List<String> =
        preferences.prefs.getStringSet(KEY, emptySet()).orEmpty().toList()

    override fun save(accountNumbers: List<String>) {
        preferences.prefs.edit().putStringSet(KEY, accountNumbers.toSet()).apply()
    }

    private companion object {
        const val KEY = "pinned_fiat_addresses"
    }
}

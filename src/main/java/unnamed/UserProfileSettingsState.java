/*
 * Immutable snapshot of profile settings, with copy, default values, equality and hashing written
 * out the way Kotlin data classes work. copy$default and the marker constructor handle default
 * arguments through a bitmask, where bit n (value 2^n) stands for the n-th parameter in the order
 * email, phoneNumber, countryCode, prefix, timeZone, autoTimeZone, currency, profilePicture,
 * lastTimedSavedProfilePicture. Six string fields are checked non-null on every construction.
 * profilePicture may be null and is the one field hashed with a null guard.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileSettingsState {
    public final boolean autoTimeZone;
    public final String countryCode;
    public final String currency;
    public final String email;
    /**
     * Primitive long, so it is never absent; the default is 0.
     */
    public final long lastTimedSavedProfilePicture;
    public final String phoneNumber;
    public final String prefix;
    /**
     * The only nullable field; it defaults to null and is not checked.
     */
    public final String profilePicture;
    public final String timeZone;

    // Each set bit of mask keeps the current value of the matching argument.
    public static UserProfileSettingsState copy$default(UserProfileSettingsState userProfileSettingsState, String email, String phoneNumber, String countryCode, String prefix, String timeZone, boolean autoTimeZone, String currency, String profilePicture, long lastTimedSavedProfilePicture, int mask, Object marker) {
        // For example, mask 64 (bit 6) keeps the current currency and takes the other eight
        // arguments as given, while mask 511 copies all nine fields. The marker argument is never
        // read.
        return userProfileSettingsState.copy((mask & 1) != 0 ? userProfileSettingsState.email : email, (mask & 2) != 0 ? userProfileSettingsState.phoneNumber : phoneNumber, (mask & 4) != 0 ? userProfileSettingsState.countryCode : countryCode, (mask & 8) != 0 ? userProfileSettingsState.prefix : prefix, (mask & 16) != 0 ? userProfileSettingsState.timeZone : timeZone, (mask & 32) != 0 ? userProfileSettingsState.autoTimeZone : autoTimeZone, (mask & 64) != 0 ? userProfileSettingsState.currency : currency, (mask & 128) != 0 ? userProfileSettingsState.profilePicture : profilePicture, (mask & 256) != 0 ? userProfileSettingsState.lastTimedSavedProfilePicture : lastTimedSavedProfilePicture);
    }

    /**
     * Repeats the constructor's null checks, so a null required string fails before any object is
     * built.
     */
    public final UserProfileSettingsState copy(String email, String phoneNumber, String countryCode, String prefix, String timeZone, boolean autoTimeZone, String currency, String profilePicture, long lastTimedSavedProfilePicture) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(currency, "currency");
        return new UserProfileSettingsState(email, phoneNumber, countryCode, prefix, timeZone, autoTimeZone, currency, profilePicture, lastTimedSavedProfilePicture);
    }

    public UserProfileSettingsState(String email, String phoneNumber, String countryCode, String prefix, String timeZone, boolean autoTimeZone, String currency, String profilePicture, long lastTimedSavedProfilePicture) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.prefix = prefix;
        this.timeZone = timeZone;
        this.autoTimeZone = autoTimeZone;
        this.currency = currency;
        this.profilePicture = profilePicture;
        this.lastTimedSavedProfilePicture = lastTimedSavedProfilePicture;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public UserProfileSettingsState(String email, String phoneNumber, String countryCode, String prefix, String timeZone, boolean autoTimeZone, String currency, String profilePicture, long lastTimedSavedProfilePicture, int mask, DefaultConstructorMarker marker) {
        // For example, with mask 64 only currency is replaced, by "USD". Mask 0 uses every
        // argument as passed. The replaced values also go through the main constructor's null
        // checks, which its non-null string defaults pass.
        this((mask & 1) != 0 ? "example@gmai.com" : email, (mask & 2) != 0 ? "" : phoneNumber, (mask & 4) != 0 ? "" : countryCode, (mask & 8) != 0 ? "" : prefix, (mask & 16) != 0 ? "Europe/France" : timeZone, (mask & 32) != 0 ? false : autoTimeZone, (mask & 64) != 0 ? "USD" : currency, (mask & 128) != 0 ? null : profilePicture, (mask & 256) != 0 ? 0L : lastTimedSavedProfilePicture);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final boolean isAutoTimeZone() {
        return this.autoTimeZone;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileSettingsState)) {
            return false;
        }
        UserProfileSettingsState userProfileSettingsState = (UserProfileSettingsState) obj;
        // autoTimeZone and lastTimedSavedProfilePicture compare as primitives, and
        // Intrinsics.areEqual handles a null profilePicture on either side.
        return Intrinsics.areEqual(this.email, userProfileSettingsState.email) && Intrinsics.areEqual(this.phoneNumber, userProfileSettingsState.phoneNumber) && Intrinsics.areEqual(this.countryCode, userProfileSettingsState.countryCode) && Intrinsics.areEqual(this.prefix, userProfileSettingsState.prefix) && Intrinsics.areEqual(this.timeZone, userProfileSettingsState.timeZone) && this.autoTimeZone == userProfileSettingsState.autoTimeZone && Intrinsics.areEqual(this.currency, userProfileSettingsState.currency) && Intrinsics.areEqual(this.profilePicture, userProfileSettingsState.profilePicture) && this.lastTimedSavedProfilePicture == userProfileSettingsState.lastTimedSavedProfilePicture;
    }

    public int hashCode() {
        // Chains the eight fields before profilePicture in declaration order of the constructor,
        // each step multiplying the running value by 31 and letting overflow wrap.
        int hashCode = ((((((((((((this.email.hashCode() * 31) + this.phoneNumber.hashCode()) * 31) + this.countryCode.hashCode()) * 31) + this.prefix.hashCode()) * 31) + this.timeZone.hashCode()) * 31) + Boolean.hashCode(this.autoTimeZone)) * 31) + this.currency.hashCode()) * 31;
        String profilePicture = this.profilePicture;
        // A null profilePicture adds 0. A state with a null picture and one whose picture string
        // hashes to 0 therefore share a hash, yet equals still tells them apart.
        return ((hashCode + (profilePicture == null ? 0 : profilePicture.hashCode())) * 31) + Long.hashCode(this.lastTimedSavedProfilePicture);
    }

    public String toString() {
        // Lists all nine fields in constructor order, printing a null profilePicture as "null".
        return "UserProfileSettingsState(email=" + this.email + ", phoneNumber=" + this.phoneNumber + ", countryCode=" + this.countryCode + ", prefix=" + this.prefix + ", timeZone=" + this.timeZone + ", autoTimeZone=" + this.autoTimeZone + ", currency=" + this.currency + ", profilePicture=" + this.profilePicture + ", lastTimedSavedProfilePicture=" + this.lastTimedSavedProfilePicture + ')';
    }
}

package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A country of the registration forms: its name, ISO code and dialling code, and whether sign-up
 * from it is restricted.
 */
public final class Country {
    public final String name;
    public final String isoCode;
    public final String dialCode;
    public final boolean restricted;

    public Country(String name, String isoCode, String dialCode, boolean restricted) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialCode = dialCode;
        this.restricted = restricted;
    }

    /** Kotlin's default-argument form: bit 8 of mask leaves restricted at false. */
    public Country(String name, String isoCode, String dialCode, boolean restricted, int mask, DefaultConstructorMarker marker) {
        this(name, isoCode, dialCode, (mask & 8) != 0 ? false : restricted);
    }

    public String getName() {
        return name;
    }

    public String getIsoCode() {
        return isoCode;
    }

    /** The id the back end knows the country by: its ISO code. */
    public String getId() {
        return isoCode;
    }

    public String getDialCode() {
        return dialCode;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isAvailable() {
        return !restricted;
    }

    public boolean isSupported() {
        return !restricted;
    }

    @Override
    public String toString() {
        return name;
    }
}

package unnamed;

import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

/**
 * The profile values a user edits on the exchange: e-mail, time zone, whether the device's time
 * zone is used, and the primary market currency.
 */
public final class UserProfile {
    public final String email;
    public final String timezone;
    public final ToggleSwitch defaultTimezone;
    public final String primaryMarketCurrency;

    public UserProfile(String email, String timezone, ToggleSwitch defaultTimezone, String primaryMarketCurrency) {
        this.email = email;
        this.timezone = timezone;
        this.defaultTimezone = defaultTimezone;
        this.primaryMarketCurrency = primaryMarketCurrency;
    }

    public String getEmail() {
        return email;
    }

    public String getTimezone() {
        return timezone;
    }

    public ToggleSwitch getDefaultTimezone() {
        return defaultTimezone;
    }

    public String getPrimaryMarketCurrency() {
        return primaryMarketCurrency;
    }
}

package unnamed;

import com.veldefen.core.config.user.entitlements.AccessType;

import java.util.ArrayList;
import java.util.List;

/**
 * One "entitlement" of the configuration: the access it grants or denies, what it applies to, the
 * providers it covers, and the instruments it names by pattern or exactly.
 */
public class Entitlement {
    public final AccessType accessType;
    public final List<String> applyTo;
    public final List<String> providers;
    public final List<String> regexes = new ArrayList<String>();
    public final List<String> exactMatches = new ArrayList<String>();

    public Entitlement(AccessType accessType, List<String> applyTo, List<String> providers) {
        this.accessType = accessType;
        this.applyTo = applyTo;
        this.providers = providers;
    }

    public AccessType getAccessType() {
        return accessType;
    }

    public List<String> getApplyTo() {
        return applyTo;
    }

    public List<String> getProviders() {
        return providers;
    }

    public List<String> getRegexes() {
        return regexes;
    }

    public List<String> getExactMatches() {
        return exactMatches;
    }

    /** The targets joined by "|", as the attribute holds them; "" for none. */
    public String formatTargets(List<String> targets) {
        return targets == null ? "" : android.text.TextUtils.join("|", targets);
    }
}

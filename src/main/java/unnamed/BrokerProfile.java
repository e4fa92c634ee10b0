package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BrokerProfile {

    public int priority = 0;
    public String address;
    public String displayName;
    public String logoUrl;
    public String iconUrl;
    public String website;
    public String phone;
    public String types;
    public String city;
    public String region;
    public String description;
    public String shortName;
    public String countryCode;
    public int rank;
    public int maxLeverage;
    public int flags;
    public int minDeposit;
    public boolean hidden = false;
    public boolean enabled;
    public boolean regulated;
    public List brokers = new ArrayList();

    public static String normalizeHost(String host) {
        return host.toLowerCase(Locale.ROOT).replaceAll("www.", "").replaceAll(".com", "").replaceAll(".net", "");
    }

    public void setRegulated(boolean regulated) {
        this.regulated = regulated;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinDeposit(int minDeposit) {
        this.minDeposit = minDeposit;
    }

    public void setMaxLeverage(int maxLeverage) {
        this.maxLeverage = maxLeverage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void addBroker(SearchSettings settings) {
        this.brokers.add(settings);
    }

    /**
     * Keeps the entries that findOrCreateBroker can resolve, in their original order. Side effect:
     * it may append cloned entries to brokers. Every entry must be a String.
     */
    public CharSequence[] filterResolvable(CharSequence[] types) {
        List arr = new ArrayList();

        for(int i = 0; i < types.length; ++i) {
            SearchSettings resolved = this.findOrCreateBroker((String) types[i]);
            if(resolved != null) {
                arr.add(types[i]);
            }
        }

        return (CharSequence[])arr.toArray(new CharSequence[0]);
    }

    public String getWebsite() {
        return this.website;
    }

    public List getTypeList() {
        String types = this.types;
        // Splits on "|"; for example, "a|b" gives [a, b]. A null value gives an empty list.
        // Otherwise the list is fixed-size.
        return types == null ? new ArrayList() : Arrays.asList(types.split("\\|"));
    }

    public String getTypes() {
        return this.types;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getCity() {
        return this.city;
    }

    public String getRegion() {
        return this.region;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns null for a null type. Entries that are null or have a null type are skipped. The
     * first entry whose normalized type matches is returned.
     */
    public SearchSettings findOrCreateBroker(String type) {
        if(type == null) {
            return null;
        } else {
            String normalizedType = type;
            SearchSettings defaultBroker = null;

            SearchSettings candidate;
            String normalizedCandidateType;
            Iterator iterator = this.brokers.iterator();
            while(iterator.hasNext()) {
                candidate = (SearchSettings)iterator.next();
                if(candidate != null && candidate.getType() != null) {
                    normalizedCandidateType = normalizeHost(candidate.getType());
                    normalizedType = normalizeHost(normalizedType);
                    // Remembers the last "corporate" entry seen before any match.
                    if(normalizedCandidateType.equals("corporate")) {
                        defaultBroker = candidate;
                    }

                    if(normalizedCandidateType.equals(normalizedType)) {
                        return candidate;
                    }
                }
            }

            // Without a match, a copy of the corporate entry is given the raw type and appended,
            // so later lookups find it directly. If cloning fails, the shared corporate entry is
            // returned unchanged. Without a corporate entry, the result is null.
            if(defaultBroker != null) {
                // Unknown types get a copy of the "corporate" entry
                try {
                    candidate = (SearchSettings)defaultBroker.clone();
                    candidate.setType(type);
                    this.brokers.add(candidate);
                    return candidate;
                } catch (CloneNotSupportedException e) {
                    return defaultBroker;
                }
            } else {
                return defaultBroker;
            }
        }
    }

    public List getBrokers() {
        return this.brokers;
    }

    public int getMinDeposit() {
        return this.minDeposit;
    }

    public int getMaxLeverage() {
        return this.maxLeverage;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getRank() {
        return this.rank;
    }

    public boolean isRegulated() {
        return this.regulated;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}

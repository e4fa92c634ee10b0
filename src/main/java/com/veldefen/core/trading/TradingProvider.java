/*
 * Describes one trading provider as seen through TradingProviderInfo. Its identity (source,
 * environment, prefix, name, both URLs, code, display name) is fixed by the constructor.
 * Everything else is public, mutable metadata filled in afterwards through setters or direct field
 * access. The id and mode name are derived from prefix and environment on each call. addSubtype
 * builds a list of ProviderRule children that point back at this provider, and copy produces a new
 * instance from the same identity and metadata.
 */
package com.veldefen.core.trading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ProviderRule;
import unnamed.InstrumentSearchRequest;

public class TradingProvider implements TradingProviderInfo {
    /**
     * Kept as given by the constructor and returned by getSource; nothing in this class branches
     * on it.
     */
    public static enum Source {
        DEFAULT,
        REMOTE,
        LOCAL;
    }

    /**
     * The constructor starts every provider at AVAILABLE_FOR_DOWNLOAD. Later changes come through
     * setStatus, the public field or copy.
     */
    public static enum Status {
        UNAVAILABLE,
        AVAILABLE_FOR_DOWNLOAD,
        OUT_OF_DATE,
        INSTALLED;
    }

    public final Source source;
    /**
     * Only 0 means demo, for both isDemo and getModeName; any other value reads as Real.
     */
    public final int environment;
    public final String prefix;
    public final String name;
    public final String demoUrl;
    public final String realUrl;
    public final String code;
    public final String displayName;

    /**
     * Returns null until setHost or a direct assignment stores a host.
     */
    public String getHost() {
        return host;
    }

    /**
     * Optional metadata, public and mutable. Each field stays null (visible stays false) until it
     * is set.
     */
    public String iconPath;
    public String packageName;
    public Status status;
    public Boolean enabled;
    public Integer order;
    public String description;
    public String summary;
    public String logoUrl;
    public String label;
    /**
     * Raw list, created on the first addSubtype call and filled with ProviderRule objects; it is
     * null before that.
     */
    public List subtypes;
    public String host;
    public String unit;

    public Float rating;
    public String website;
    public String note;
    public String locale;
    public String[] features;
    public String alias;
    public Boolean available;
    public boolean visible;
    public String helpUrl;
    public InstrumentSearchRequest settings;

    /**
     * realUrl comes before demoUrl here, while addSubtype takes them in another order, so check
     * positional arguments against each signature.
     */
    public TradingProvider(Source source,
                           int environment,
                           String prefix,
                           String name,
                           String realUrl,
                           String demoUrl,
                           String code,
                           String displayName) {
        this.source = source;
        this.environment = environment;
        this.prefix = prefix;
        this.name = name;
        this.demoUrl = demoUrl;
        this.realUrl = realUrl;
        this.code = code;
        this.displayName = displayName;
        this.status = TradingProvider.Status.AVAILABLE_FOR_DOWNLOAD;
    }

    /**
     * Joins prefix and environment with an underscore: prefix "ab" and environment 1 give "ab_1".
     * A null prefix gives "null_1".
     */
    public static String buildId(String prefix, int environment) {
        return prefix + '_' + Integer.toString(environment);
    }

    public boolean isDemo() {
        return this.environment == 0;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Returns the raw Boolean, which can be null, whereas isEnabled maps null to false.
     */
    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSettings(InstrumentSearchRequest settings) {
        this.settings = settings;
    }

    /**
     * Rating and unit are only set together, so a new rating also replaces the unit.
     */
    public void setRatingAndUnit(Float rating, String unit) {
        this.rating = rating;
        this.unit = unit;
    }

    public void setOrder(Integer orderID) {
        this.order = orderID;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setFeatures(String[] l) {
        this.features = l;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setStatus(TradingProvider.Status status) {
        this.status = status;
    }

    public void setSubtypes(List subtypes) {
        this.subtypes = subtypes;
    }

    public void setVisible(boolean v) {
        this.visible = v;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * A null enabled flag, the state before setEnabled, counts as disabled.
     */
    @Override
    public boolean isEnabled() {
        return this.enabled == null?false:this.enabled.booleanValue();
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public InstrumentSearchRequest getSettings() {
        return this.settings;
    }

    /**
     * true selects demoUrl and false selects realUrl; either can be null if it was passed as null.
     */
    @Override
    public String getUrl(boolean demo) {
        return demo?this.demoUrl:this.realUrl;
    }

    @Override
    public final String getCode() {
        return this.code;
    }

    /**
     * Environment 0 gives "Demo"; 1, 2 or any other value gives "Real".
     */
    @Override
    public final String getModeName() {
        return this.environment == 0?"Demo":"Real";
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Maps a null display name to an empty string, so callers can concatenate the result without a
     * null check.
     */
    @Override
    public final String getDisplayName() {
        return this.displayName == null?"":this.displayName;
    }

    @Override
    public final int getEnvironment() {
        return this.environment;
    }

    /**
     * Rebuilt from prefix and environment on each call, so two providers with equal prefix and
     * environment report the same id.
     */
    @Override
    public final String getId() {
        return buildId(this.prefix, this.environment);
    }

    @Override
    public final TradingProvider.Status getStatus() {
        return this.status;
    }

    @Override
    public String getPrefix() {
        return this.prefix;
    }

    /**
     * Creates the list on first use, then appends a rule that receives this provider as its parent
     * along with the given fields.
     */
    public void addSubtype(String realUrl, String code, String demoUrl, String summary, String name, String description) {
        if(this.subtypes == null) {
            this.subtypes = new ArrayList();
        }

        ProviderRule tp = new ProviderRule(this, realUrl, code, demoUrl, summary, name, description);
        this.subtypes.add(tp);
    }

    /**
     * Rebuilds the identity through the constructor, then copies the metadata field by field.
     */
    public TradingProvider copy() {
        TradingProvider provider = new TradingProvider(this.source, this.environment, this.prefix, this.name, this.realUrl, this.demoUrl, this.code, this.displayName);
        provider.iconPath = this.iconPath;
        provider.packageName = this.packageName;
        provider.status = this.status;
        provider.enabled = this.enabled;
        provider.order = this.order;
        provider.description = this.description;
        provider.summary = this.summary;
        provider.logoUrl = this.logoUrl;
        provider.label = this.label;
        // The copy shares the same list object, so once the list exists, addSubtype on either
        // provider adds to both.
        provider.subtypes = this.subtypes;
        provider.unit = this.unit;
        provider.rating = this.rating;
        provider.website = this.website;
        provider.note = this.note;
        provider.locale = this.locale;
        // A new array means later edits to one provider's features do not show in the other; a
        // null array stays null.
        if(this.features != null) {
            provider.features = Arrays.copyOf(this.features, this.features.length);
        }

        provider.alias = this.alias;
        provider.visible = this.visible;
        // Settings get their own copy; null settings stay null.
        if(this.settings != null) {
            provider.settings = this.settings.copy();
        }

        return provider;
    }

    public String getNote() {
        return this.note;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUnit() {
        return this.unit;
    }

    public Integer getOrder() {
        return this.order;
    }

    public String getLocale() {
        return this.locale;
    }

    /**
     * Returns the stored array itself, so a caller's writes change this provider's features.
     */
    public String[] getFeatures() {
        return this.features;
    }

    /**
     * The subtypes list is rendered through its elements' own toString.
     */
    @Override
    public String toString() {
        return "TradingProvider [tradingProvider=" + this.name + ", displayName=" + this.displayName + ", subtypes=" + this.subtypes + "]";
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getWebsite() {
        return this.website;
    }

    public final Source getSource() {
        return this.source;
    }

    /**
     * Returns the live list, or null before any subtype is added.
     */
    public List getSubtypes() {
        return this.subtypes;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getIconPath() {
        return this.iconPath;
    }

}

/*
 * Carries one filter's settings: two ids, a name, active and locked switches, and country,
 * keyword, security-type, instrument, market, analysis and signal arrays. It also holds five
 * exclude flags plus type and user-action codes. It is a plain holder with no logic. The
 * constructor sets only the name, so every other field starts at zero, false or null until its
 * setter runs. Array setters store the caller's array itself, so later changes to that array show
 * through the getters. There is no equals or hashCode, so two filters are equal only when they are
 * the same object, and DevicePushSourceStatus compares its filter arrays that way.
 */
package com.veldefen.datastorage.notifications;

import java.io.Serializable;

public class PushSourceFilter implements Serializable {

    private int filterDefId;
    private int filterId;
    private String name;
    private boolean active;
    private String[] countries;
    private String[] keywords;
    private int[] securityType;
    private boolean excludeCountriesFlag;
    private boolean excludeInstrumentsFlag;
    private boolean excludeKeywordsFlag;
    private boolean excludeSecurityTypesFlag;
    /**
     * Spelled without the c. setExcludeMarketsFlag and isExcludeMarketsFlag read and write it, and
     * Java serialization records it under this spelling.
     */
    private boolean exludeMarketsFlag;
    private PushSourceFilterInstrument[] instruments;
    private PushSourceFilterMarket[] markets;
    private PushSourceAnalysisOption[] analysisOptions;
    private PushSourceSignalOption[] signalOptions;
    private boolean locked;
    private int type;
    /**
     * Plain int code. PushSourceFilterUserAction.valueOf(int) turns 0 to 3 back into its constants
     * and returns null for any other value.
     */
    private int userAction;


    /**
     * This is the only constructor, so callers must supply a name. A null name is stored as is.
     */
    public PushSourceFilter(String name) {
        this.name = name;
    }

    public void setExcludeCountriesFlag(boolean excludeCountriesFlag) {
        this.excludeCountriesFlag = excludeCountriesFlag;
    }

    public void setExcludeInstrumentsFlag(boolean excludeInstrumentsFlag) {
        this.excludeInstrumentsFlag = excludeInstrumentsFlag;
    }

    public void setExcludeKeywordsFlag(boolean excludeKeywordsFlag) {
        this.excludeKeywordsFlag = excludeKeywordsFlag;
    }

    public void setExcludeSecurityTypesFlag(boolean excludeSecurityTypesFlag) {
        this.excludeSecurityTypesFlag = excludeSecurityTypesFlag;
    }

    public void setExcludeMarketsFlag(boolean exludeMarketsFlag) {
        this.exludeMarketsFlag = exludeMarketsFlag;
    }

    public void setFilterDefId(int filterDefId) {
        this.filterDefId = filterDefId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setInstruments(PushSourceFilterInstrument[] instruments) {
        this.instruments = instruments;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMarkets(PushSourceFilterMarket[] markets) {
        this.markets = markets;
    }

    public void setSecurityType(int[] securityType) {
        this.securityType = securityType;
    }

    public void setSignalOptions(PushSourceSignalOption[] signalOptions) {
        this.signalOptions = signalOptions;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public PushSourceAnalysisOption[] getAnalysisOptions() {
        return analysisOptions;
    }

    public String[] getCountries() {
        return countries;
    }

    public int getFilterDefId() {
        return filterDefId;
    }

    public int getFilterId() {
        return filterId;
    }

    public PushSourceFilterInstrument[] getInstruments() {
        return instruments;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public PushSourceFilterMarket[] getMarkets() {
        return markets;
    }

    public String getName() {
        return name;
    }

    public int[] getSecurityType() {
        return securityType;
    }

    public PushSourceSignalOption[] getSignalOptions() {
        return signalOptions;
    }

    public int getType() {
        return type;
    }

    public int getUserAction() {
        return userAction;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExcludeCountriesFlag() {
        return excludeCountriesFlag;
    }

    public boolean isExcludeInstrumentsFlag() {
        return excludeInstrumentsFlag;
    }

    public boolean isExcludeKeywordsFlag() {
        return excludeKeywordsFlag;
    }

    public boolean isExcludeSecurityTypesFlag() {
        return excludeSecurityTypesFlag;
    }

    public boolean isExcludeMarketsFlag() {
        return exludeMarketsFlag;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAnalysisOptions(PushSourceAnalysisOption[] analysisOptions) {
        this.analysisOptions = analysisOptions;
    }

    public void setCountries(String[] countries) {
        this.countries = countries;
    }

}

/*
 * Holds one account's identity, balances, margin and profit/loss figures, and uses NaN or null to
 * mark values the source did not supply. When equity, margin ratio or net profit/loss is NaN, its
 * getter derives the value from the other fields instead, and getEquity feeds getMarginRatio,
 * getMarginLevelRatio and getAvailableForTrading. update merges a newer snapshot into this object,
 * replacing identity fields and most Boolean flags only when the newer value is non-null.
 */
package com.veldefen.trade.api.account;

import java.util.Map;

public class AccountData {

    private String accountId;
    private String accountName;
    private String accountCurrency;
    private int amountScale;
    private AccountTradingRights accountTradingRight = AccountTradingRights.ENABLED_FOR_TRADING;
    private double closedProfitLoss;
    private double openProfitLoss;
    private double marginUsed;
    /**
     * NaN means not supplied, in which case getMarginRatio computes it from marginUsed and equity.
     */
    private double marginRatio = Double.NaN;
    private double freeMargin;
    /**
     * NaN means not supplied, in which case getEquity derives it from balance, credit, collateral
     * and profit/loss.
     */
    private double equity = Double.NaN;
    private double balance;
    private double nonCashCollateral = 0;
    private double credit = 0;
    private double accumulatedRoll;
    private double commission;

    private Map<?, ?> rawInfo;
    private Boolean isDemo;
    private String type;
    /**
     * Null means unknown: getCanChangePassword treats it as true, and update keeps the current
     * value when the incoming one is null.
     */
    private Boolean canChangePassword = null;
    /**
     * NaN makes getNetProfitLoss derive the value from openProfitLoss, commission and
     * accumulatedRoll.
     */
    private double netProfitLoss = Double.NaN;

    private String equityCurrency;

    private Boolean readOnlyAccess = null;
    private boolean isHedging;
    private Boolean addClosedPLToEquity = null;
    private int leverage = 0;
    private String groupId;
    private int decimals;
    private Boolean tracksEnabled;
    
    /**
     * When addIfNull is true, equityCurrency is returned as is, even if null; when false, a null
     * equityCurrency falls back to accountCurrency.
     */
    public String getEquityCurrency(boolean addIfNull) {
        return addIfNull || equityCurrency!=null ? equityCurrency : accountCurrency;
    }
    
    /**
     * Equity as a percentage of used margin; with no margin in use the result is 0 or null
     * depending on defaultZero, and a NaN or non-positive equity yields 0.
     */
    public Double getMarginLevelRatio(boolean defaultZero) {
        if (Double.isNaN(marginUsed) || marginUsed == 0){ // no money on margin
            return defaultZero ? 0d : null;
        }

        double equity = getEquity();
        if (Double.isNaN(equity) || equity <= 0) {
            return 0d;
        }

        // For example, equity 5000 and marginUsed 1000 give 5000 * 100 / 1000 = 500.
        return equity * 100 / marginUsed;
    }
    
    public String getEquityCurrency() {
        return getEquityCurrency(false);
    }

    /**
     * Passes defaultZero as true, so the boxed result is never null and unboxing is always
     * possible.
     */
    public double getMarginLevelRatio() {
        return getMarginLevelRatio(true);
    }
    
    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public AccountTradingRights getAccountTradingRight() {
        return accountTradingRight;
    }

    public double getAccumulatedRoll() {
        return accumulatedRoll;
    }

    /**
     * A null flag counts as false, so closed profit/loss is added to derived equity only when
     * explicitly enabled.
     */
    public boolean getAddClosedPLToEquity() {
        return Boolean.TRUE.equals(addClosedPLToEquity);
    }

    public int getAmountScale() {
        return amountScale;
    }

    /**
     * Uses the possibly derived equity, so a NaN equity field still gives a computed figure.
     */
    public double getAvailableForTrading() {
        return getEquity() - marginUsed;
    }

    public double getBalance() {
        return balance;
    }

    public boolean getCanChangePassword() { return canChangePassword == null ? true : canChangePassword; }

    public double getClosedProfitLoss() {
        return closedProfitLoss;
    }
    
    public double getCredit() {
        return credit;
    }

    /**
     * Only closed plus open profit/loss; commission and roll are not subtracted here, unlike
     * getNetProfitLoss.
     */
    public double getDayProfitLoss() {
        return closedProfitLoss + openProfitLoss;
    }

    public int getDecimals() {
        return decimals;
    }

    /**
     * Example of derivation: balance 1000, credit 200, collateral 0 and net P/L 50 give 1250, or
     * 1280 when closed P/L of 30 is also added.
     */
    public double getEquity() {
        if (!Double.isNaN(equity)) return equity;
        double newEquity = balance+credit+nonCashCollateral+getNetProfitLoss();
        return getAddClosedPLToEquity() ? newEquity + getClosedProfitLoss() : newEquity;
    }

    public double getFreeMargin() {
        return freeMargin;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getLeverage() {
        return leverage;
    }

    /**
     * Example: marginUsed 500 and derived equity 2000 give 500 * 100 / 2000 = 25; non-positive
     * equity gives 0 to avoid dividing by it.
     */
    public double getMarginRatio() {
        if (!Double.isNaN(marginRatio)) return marginRatio;
        double equity = getEquity();
        return equity <= 0 ? 0 : marginUsed * 100 / equity;
    }

    public double getMarginUsed() {
        return marginUsed;
    }

    /**
     * Example: open 100, commission 5 and roll -2 give 100 - 5 + (-2) = 93.
     */
    public double getNetProfitLoss() {
        return Double.isNaN(netProfitLoss) ? (openProfitLoss-commission+accumulatedRoll) : netProfitLoss;
    }

    public double getOpenProfitLoss() {
        return openProfitLoss;
    }

    public Map<?, ?> getRawInfo() {
        return rawInfo;
    }

    public Boolean getReadOnlyAccess() {
        return readOnlyAccess;
    }

    public String getType() {
        return type;
    }

    /**
     * Exact comparison, so any non-zero credit, even a negative one, counts as having credit.
     */
    public boolean hasCredit() {
        return credit!=0;
    }

    public boolean hasReadOnlyAccess() {
        return Boolean.TRUE.equals(readOnlyAccess);
    }

    public Boolean isDemo() {
        return isDemo;
    }

    public boolean isHedging() {
        return isHedging;
    }

    /**
     * Null counts as disabled.
     */
    public boolean isTracksEnabled(){
        return tracksEnabled != null && tracksEnabled;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }
    
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountTradingRight(AccountTradingRights accountTradingRight) {
        this.accountTradingRight = accountTradingRight;
    }

    public void setAcumulatedRoll(double acumulatedRoll) {
        this.accumulatedRoll = acumulatedRoll;
    }

    public void setAddClosedPLToEquity(Boolean addClosedPLToEquity) {
        this.addClosedPLToEquity = addClosedPLToEquity;
    }

    public void setAmountScale(int amountScale) {
        this.amountScale = amountScale;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCanChangePassword(Boolean canChangePassword) { this.canChangePassword = canChangePassword; }

    public void setClosedProfitLoss(double closedProfitLoss) {
        this.closedProfitLoss = closedProfitLoss;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /**
     * The primitive argument is boxed, so this setter never stores null, although update can copy
     * a null in.
     */
    public void setDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }

    public void setEquity(double equity) {
        this.equity = equity;
    }

    public void setEquityCurrency(String equityCurrency) {
        this.equityCurrency = equityCurrency;
    }

    public void setFreeMargin(double freeMargin) {
        this.freeMargin = freeMargin;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHedging(boolean isHedging) {
        this.isHedging = isHedging;
    }

    public void setLeverage(int leverage) {
        this.leverage = leverage;
    }

    public void setMarginRatio(double marginRatio) {
        this.marginRatio = marginRatio;
    }

    public void setMarginUsed(double marginUsed) {
        this.marginUsed = marginUsed;
    }

    public void setNetProfitLoss(double netProfitLoss) {this.netProfitLoss = netProfitLoss; }

    public void setNonCashCollateral(double nonCashCollateral) {
        this.nonCashCollateral = nonCashCollateral;
    }

    public void setOpenProfitLoss(double openProfitLoss) {
        this.openProfitLoss = openProfitLoss;
    }

    public void setRawInfo(Map<?, ?> rawInfo) {
        this.rawInfo = rawInfo;
    }

    public void setReadOnlyAccess(Boolean readOnlyAccess) {
        this.readOnlyAccess = readOnlyAccess;
    }

    public void setTracksEnabled(Boolean tracksEnabled){
        this.tracksEnabled = tracksEnabled;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * newData must not be null. Identity fields, tradingRight and several Boolean flags are
     * replaced only when newData has them set, while numeric figures, rawInfo, type, isDemo and
     * isHedging are always overwritten.
     */
    public void update(AccountData newData){
        if (newData.tracksEnabled != null){
            tracksEnabled = newData.tracksEnabled;
        }
        if (newData.accountCurrency != null){
            accountCurrency = newData.accountCurrency;
        }
        if (newData.accountId != null){
            accountId = newData.accountId;
        }
        if (newData.groupId != null){
            groupId = newData.groupId;
        }
        if (newData.accountName != null){
            accountName = newData.accountName;
        }
        if (newData.accountTradingRight != null){
            accountTradingRight = newData.accountTradingRight;
        }
        closedProfitLoss = newData.closedProfitLoss;
        openProfitLoss = newData.openProfitLoss;
        marginUsed = newData.marginUsed;
        freeMargin = newData.freeMargin;
        // Copying a NaN here, and for equity and netProfitLoss below, makes the matching getter
        // derive its value again instead of using a stale figure.
        marginRatio = newData.marginRatio;
        equity = newData.equity;
        balance = newData.balance;
        nonCashCollateral = newData.nonCashCollateral;
        credit = newData.credit;
        commission = newData.commission;
        accumulatedRoll = newData.accumulatedRoll;
        // The map reference is shared with newData, not copied.
        rawInfo = newData.rawInfo;
        type = newData.type;
        // Copied even when null, unlike canChangePassword and readOnlyAccess, so an unknown demo
        // status clears a known one.
        isDemo = newData.isDemo;
        if (newData.canChangePassword != null){
            canChangePassword = newData.canChangePassword;
        }
        netProfitLoss = newData.netProfitLoss;
        if (newData.readOnlyAccess!=null){
            readOnlyAccess = newData.readOnlyAccess;
        }
        if (newData.addClosedPLToEquity != null){
            addClosedPLToEquity = newData.addClosedPLToEquity;
        }
        if (newData.equityCurrency != null){
            equityCurrency = newData.equityCurrency;
        }
        isHedging = newData.isHedging;
    }
}

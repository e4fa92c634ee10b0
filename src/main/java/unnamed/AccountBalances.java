/*
 * Holds one account's balance figures: margin, wallet and vault amounts, each with a currency, a
 * symbol and a precision, plus margin level, free and used margin, equity, balance and a risk
 * level. Values arrive through the sixteen-argument constructor or the setters, and both reject a
 * null String. The default-arguments constructor fills any argument whose mask bit is set and then
 * hands off to the full constructor. Free margin and balance are kept in private fields apart from
 * AccountData's own, so they are read and written only through the methods whose names end in 2.
 */
package unnamed;

import com.veldefen.trade.api.account.AccountData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBalances extends AccountData {

    public String marginCcySymbol;
    /**
     * The mask constructor sets the three precision fields to 2 when their bits are set, but the
     * no-argument constructor stores 0 in them.
     */
    public int marginPrecision;
    public double marginValue;
    public String walletCcy;
    public int walletPrecision;
    public String walletCcySymbol;
    public double walletValue;
    /**
     * vaultCcy, vaultPrecision and vaultCcySymbol are constructor parameters, but vaultValue is
     * not, so it reads 0 until it is assigned directly.
     */
    public String vaultCcy;
    public int vaultPrecision;
    public String vaultCcySymbol;
    /** The vault balance, quoted in vaultCcy. */
    public double vaultValue;
    /**
     * marginLevel, freeMargin, usedMargin, equity, balance and riskLevel are the last six
     * constructor parameters, in that order.
     */
    public double marginLevel;
    // Private, so that Kotlin's accountData.freeMargin and .balance reach AccountData's, which the
    // margin card and the margin screen read; these two are the Earn card's (getFreeMargin2,
    // getBalance2).
    private double freeMargin;
    public double usedMargin;
    public double equity;
    private double balance;
    public String riskLevel;
    /**
     * No constructor or setter here writes marginBalance through marginCurrencySymbol. After
     * construction the numbers are 0 and the two Strings are null, not blank, until they are
     * assigned directly.
     */
    public double marginBalance;
    public String marginCurrency;
    public double marginBorrowed;
    public double marginInterest;
    public double maintenanceMargin;
    public double availableMargin;
    public String marginCurrencySymbol;

    /** Empty holder: every String blank, every number 0. */
    public AccountBalances() {
        // This calls the full constructor directly, not the mask constructor, so each precision is
        // 0 here rather than the mask default of 2.
        this("", 0, 0.0d, "", 0, "", 0.0d, "", 0, "", 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, "");
    }

    public AccountBalances(String marginCcySymbol, int marginPrecision, double marginValue, String walletCcy, int walletPrecision, String walletCcySymbol, double walletValue, String vaultCcy, int vaultPrecision, String vaultCcySymbol, double marginLevel, double freeMargin, double usedMargin, double equity, double balance, String riskLevel) {
        super();
        // All six String parameters are checked before any field is assigned, so a null argument
        // throws and leaves every field at its Java default. Numbers are stored as given, with no
        // rounding or range check.
        Intrinsics.checkNotNullParameter(marginCcySymbol, "marginCcySymbol");
        Intrinsics.checkNotNullParameter(walletCcy, "walletCcy");
        Intrinsics.checkNotNullParameter(walletCcySymbol, "walletCcySymbol");
        Intrinsics.checkNotNullParameter(vaultCcy, "vaultCcy");
        Intrinsics.checkNotNullParameter(vaultCcySymbol, "vaultCcySymbol");
        Intrinsics.checkNotNullParameter(riskLevel, "riskLevel");
        this.marginCcySymbol = marginCcySymbol;
        this.marginPrecision = marginPrecision;
        this.marginValue = marginValue;
        this.walletCcy = walletCcy;
        this.walletPrecision = walletPrecision;
        this.walletCcySymbol = walletCcySymbol;
        this.walletValue = walletValue;
        this.vaultCcy = vaultCcy;
        this.vaultPrecision = vaultPrecision;
        this.vaultCcySymbol = vaultCcySymbol;
        this.marginLevel = marginLevel;
        this.freeMargin = freeMargin;
        this.usedMargin = usedMargin;
        this.equity = equity;
        this.balance = balance;
        this.riskLevel = riskLevel;
    }

    
    public final void setWalletCcy(String walletCcy) {
        // Kotlin's null check throws on a null argument and names the parameter <set-?> in its
        // message. The other String setters behave the same way.
        Intrinsics.checkNotNullParameter(walletCcy, "<set-?>");
        this.walletCcy = walletCcy;
    }

    
    // Default-arguments constructor: every bit set in the mask selects the default for that argument.
    public AccountBalances(String marginCcySymbol, int marginPrecision, double marginValue, String walletCcy, int walletPrecision, String walletCcySymbol, double walletValue, String vaultCcy, int vaultPrecision, String vaultCcySymbol, double marginLevel, double freeMargin, double usedMargin, double equity, double balance, String riskLevel, int mask, DefaultConstructorMarker marker) {
        // Bit n, counting from 0, selects the default for the (n+1)-th parameter in declaration
        // order. For example, mask 0x12 keeps every given value except marginPrecision and
        // walletPrecision, which become 2. A set bit on a String parameter passes "" instead, so
        // that argument is never null-checked.
        this((mask & 1) != 0 ? "" : marginCcySymbol, (mask & 2) != 0 ? 2 : marginPrecision, (mask & 4) != 0 ? 0.0d : marginValue, (mask & 8) != 0 ? "" : walletCcy, (mask & 0x10) != 0 ? 2 : walletPrecision, (mask & 0x20) != 0 ? "" : walletCcySymbol, (mask & 0x40) != 0 ? 0.0d : walletValue, (mask & 0x80) != 0 ? "" : vaultCcy, (mask & 0x100) == 0 ? vaultPrecision : 2, (mask & 0x200) != 0 ? "" : vaultCcySymbol, (mask & 0x400) != 0 ? 0.0d : marginLevel, (mask & 0x800) != 0 ? 0.0d : freeMargin, (mask & 0x1000) != 0 ? 0.0d : usedMargin, (mask & 0x2000) != 0 ? 0.0d : equity, (mask & 0x4000) != 0 ? 0.0d : balance, (mask & 0x8000) != 0 ? "" : riskLevel);
    }

    
    public final void setWalletPrecision(int walletPrecision) {
        this.walletPrecision = walletPrecision;
    }

    
    public final void setWalletCcySymbol(String walletCcySymbol) {
        Intrinsics.checkNotNullParameter(walletCcySymbol, "<set-?>");
        this.walletCcySymbol = walletCcySymbol;
    }

    
    public final int getMarginPrecision() {
        return this.marginPrecision;
    }

    
    public final String getMarginCcySymbol() {
        return this.marginCcySymbol;
    }

    
    public final String getRiskLevel() {
        return this.riskLevel;
    }

    
    /**
     * This returns this class's private balance, not AccountData's value of the same name.
     */
    public final double getBalance2() {
        return this.balance;
    }

    
    public final double getWalletValue() {
        return this.walletValue;
    }

    
    public final String getVaultCcy() {
        return this.vaultCcy;
    }

    
    public final int getVaultPrecision() {
        return this.vaultPrecision;
    }

    
    public final double getFreeMargin2() {
        return this.freeMargin;
    }

    
    public final double getMarginLevel() {
        return this.marginLevel;
    }

    
    public final double getMarginValue() {
        return this.marginValue;
    }

    
    public final String getWalletCcy() {
        return this.walletCcy;
    }

    
    public final int getWalletPrecision() {
        return this.walletPrecision;
    }

    
    public final String getWalletCcySymbol() {
        return this.walletCcySymbol;
    }

    
    public final void setMarginPrecision(int marginPrecision) {
        this.marginPrecision = marginPrecision;
    }

    
    public final void setMarginCcySymbol(String marginCcySymbol) {
        Intrinsics.checkNotNullParameter(marginCcySymbol, "<set-?>");
        this.marginCcySymbol = marginCcySymbol;
    }

    
    public final void setRiskLevel(String riskLevel) {
        Intrinsics.checkNotNullParameter(riskLevel, "<set-?>");
        this.riskLevel = riskLevel;
    }

    
    public final void setBalance2(double balance) {
        this.balance = balance;
    }

    
    public final void setWalletValue(double walletValue) {
        this.walletValue = walletValue;
    }

    
    public final void setVaultCcy(String vaultCcy) {
        Intrinsics.checkNotNullParameter(vaultCcy, "<set-?>");
        this.vaultCcy = vaultCcy;
    }

    
    public final void setVaultPrecision(int vaultPrecision) {
        this.vaultPrecision = vaultPrecision;
    }

    
    public final void setVaultCcySymbol(String vaultCcySymbol) {
        Intrinsics.checkNotNullParameter(vaultCcySymbol, "<set-?>");
        this.vaultCcySymbol = vaultCcySymbol;
    }

    
    /**
     * This writes the public equity field, which has no getter here, so readers use the field
     * directly.
     */
    public final void setEquity2(double equity) {
        this.equity = equity;
    }

    
    public final void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }

    
    public final void setFreeMargin2(double freeMargin) {
        this.freeMargin = freeMargin;
    }

    
    public final void setMarginLevel(double marginLevel) {
        this.marginLevel = marginLevel;
    }

    
    public final void setMarginValue(double marginValue) {
        this.marginValue = marginValue;
    }
}

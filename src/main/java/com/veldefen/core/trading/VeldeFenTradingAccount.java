/*
 * Represents a login to one trading provider, adding session, flag, date, login-count and
 * string-extras state to the superclass's username, password, OTP and default-account data. The
 * provider is required at construction and cannot be replaced; environment, provider id, name and
 * status are all read through it. Two accounts are equal when their usernames match ignoring case,
 * their environments match, and their providers share a prefix, or a name when this provider has
 * no prefix. hashCode is built from the same environment and case-folded username. clone rebuilds
 * the account around the same provider and copies the extras into a fresh map.
 */
package com.veldefen.core.trading;

import com.veldefen.trade.commons.util.TradingAccount;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VeldeFenTradingAccount extends TradingAccount {
    /**
     * The two-argument username/password constructor leaves type null; it is set by the other
     * constructor or by setType.
     */
    public static enum TYPE {
        LOCAL, REMOTE;
    }

    public String sessionToken;


    public String  comment;
    /**
     * Stored and copied by clone without being read in this class.
     */
    public byte    flags;

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    /**
     * Replaces the map outright. A null map makes later putExtra and clone calls throw
     * NullPointerException.
     */
    public void setExtras(Map extras) {
        this.extras = extras;
    }
    /**
     * A null value removes the key instead of storing null, so the map holds no null values added
     * through this method.
     */
    public void putExtra(String key, String value) {
        if (value==null) {
            this.extras.remove(key);
        } else {
            this.extras.put(key, value);
        }
    }
    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public Date expirationDate;
    public String reference;
    public boolean enabled;
    public boolean rememberPassword;
    public boolean loggedIn;

    public Date creationDate;

    /**
     * Starts at 0 and changes only through setLoginCount or the public field.
     */
    public int loginCount = 0;
    public boolean readOnly;

    public TYPE type;

    /**
     * Non-null after construction, because both constructors reject a null provider.
     */
    public final TradingProviderInfo provider;

    public Map extras;


    /**
     * The provider is checked before any field is assigned.
     */
    public VeldeFenTradingAccount(TradingProviderInfo prov, String username, String password) {
        super();
        if (prov==null) {
            throw new NullPointerException("The trading provider cannot be null.");
        }
        this.provider = prov;
        this.extras = new HashMap();
        this.setTradingUsername(username);
        this.setTradingPassword(password);
    }

    /**
     * Sets no username or password, so the inherited credentials keep the superclass's defaults.
     */
    public VeldeFenTradingAccount(TradingProviderInfo prov, TYPE type) {
        super();
        if (prov==null) {
            throw new NullPointerException("The trading provider cannot be null.");
        }
        this.type = type;
        this.provider = prov;
        this.extras = new HashMap();
    }


    public void setType(TYPE type) {
        this.type = type;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    /**
     * Goes through the type-keeping constructor, so the clone shares the same provider object but
     * gets its own extras map.
     */
    @Override
    public VeldeFenTradingAccount clone() {
        VeldeFenTradingAccount clone = new VeldeFenTradingAccount(provider, this.type);
        clone.setTradingUsername(this.tradingUsername);
        clone.setTradingPassword(this.tradingPassword);
        clone.setEnabled(enabled);
        clone.setDefaultAccount(defaultAccount);
        clone.setRememberPassword(rememberPassword);
        clone.setExpirationDate(expirationDate);
        clone.setReference(reference);
        clone.setCreationDate(creationDate);
        clone.setSessionToken(sessionToken);
        clone.setFlags(flags);
        clone.setLoginCount(loginCount);
        clone.setLoggedIn(loggedIn);
        clone.setComment(comment);
        clone.setOTP(this.getOTP());
        clone.setOTPDirect(this.getUseOTPDirect());
        // Entries are re-added one by one, so later changes to either map do not affect the other.
        // A non-String key or value stored through setExtras would throw ClassCastException in the
        // casts below.
        Iterator iterator = this.extras.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry e = (Map.Entry)iterator.next();
            clone.putExtra((String)e.getKey(), (String)e.getValue());
        }

        return clone;
    }

    /**
     * Same test as isSameAccount.
     */
    public boolean matches(VeldeFenTradingAccount acct) {
        return this.isSameAccount(acct);
    }

    /**
     * A null argument returns false. If this account's username is null, the equalsIgnoreCase call
     * throws NullPointerException.
     */
    public boolean isSameAccount(VeldeFenTradingAccount acct) {
        if(acct != null && this.getTradingUsername().equalsIgnoreCase(acct.getTradingUsername()) && this.getEnvironment() == acct.getEnvironment()) {
            // Example: "Bob" with environment 1 and prefix "XY" matches "bob" with environment 1
            // and prefix "xy". When this provider has no prefix, the provider names are compared
            // instead.
            if(this.getProvider().getPrefix() != null) {
                if(this.getProvider().getPrefix().equalsIgnoreCase(acct.getProvider().getPrefix())) {
                    return true;
                }
            } else if(this.getProviderName().equalsIgnoreCase(acct.getProviderName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Another account of this class is compared by the rules in isSameAccount; any other object
     * falls back to the superclass's equals.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof VeldeFenTradingAccount?this.matches((VeldeFenTradingAccount)obj):super.equals(obj);
    }

    public byte getFlags() {
        return this.flags;
    }

    @Override
    public int hashCode() {
        // Combines environment and the case-folded username with the usual multiplier 31. The
        // provider is left out because equals may compare either its prefix or its name. A null
        // username adds nothing.
        int result = 1;
        result = 31 * result + this.getEnvironment();
        if (this.tradingUsername != null) {
            for (int i = 0; i < this.tradingUsername.length(); i++) {
                // Folding to upper and then to lower case gives one value per character pair that
                // equalsIgnoreCase treats as equal. Example: "Ab" with environment 1 gives
                // 31*1+1=32, then 32*31+97=1089, then 1089*31+98=33857; "AB" gives the same.
                result = 31 * result + Character.toLowerCase(Character.toUpperCase(this.tradingUsername.charAt(i)));
            }
        }
        return result;
    }

    public TYPE getType() {
        return this.type;
    }

    public Date getExpirationDate() {
        return this.expirationDate;
    }

    public String getReference() {
        return this.reference;
    }

    public int getLoginCount() {
        return this.loginCount;
    }

    public TradingProviderInfo getProvider() {
        return this.provider;
    }

    /**
     * Always read from the provider, so the account has no environment of its own.
     */
    public int getEnvironment() {
        return this.provider.getEnvironment();
    }

    public String getProviderId() {
        return this.provider.getId();
    }

    public String getProviderName() {
        return this.provider.getName();
    }

    public TradingProvider.Status getProviderStatus() {
        return this.provider.getStatus();
    }

    public Date getCreationDate() {
        return this.creationDate;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isRememberPassword() {
        return this.rememberPassword;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    /**
     * Shows only the trading username.
     */
    @Override
    public String toString() {
        return super.getTradingUsername();
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * Only environment 1 counts as live; TradingProvider.getModeName calls any non-zero
     * environment Real.
     */
    public boolean isLiveEnvironment() {
        return this.getEnvironment() == 1;
    }

    public String getComment() {
        return this.comment;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map getExtras() {
        return this.extras;
    }

    /** Accounts are told apart by their trading user name. */
    public String getId() {
        return getTradingUsername();
    }

    /** The account the session is signed in with. */
    public boolean isSelected() {
        return isLoggedIn();
    }
}

/*
 * Holds one instrument of a workspace list: its symbol and market code, display precision,
 * tradability, status, trading account and a map of short-keyed extra properties. Custom entries
 * are built from a "symbol|marketCode" key and a name. Provider entries are built from an
 * InstrumentInformation and a trading account, which copies the provider's data and marks the item
 * as not custom. Both paths pass through the name constructor, which draws feedType from the id
 * generator and sets defaults before the key is parsed. Properties round-trip as
 * "id:value|id:value" text through parseProperties and propertiesToString, and SORT_ORDER ranks
 * items for display.
 */
package com.veldefen.core.config.user.workspace;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentInformationStatus;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.AccountRef;
import unnamed.AccountRefHolder;
import unnamed.Countable;
import unnamed.AbstractShortMapper;

public class WorkspaceItem implements AccountRefHolder {
	/**
	 * Items with priority 4 come first, the rest are ordered by name, ignoring case.
	 */
	public static final Comparator SORT_ORDER = new Comparator() {
		public int compareItems(WorkspaceItem left, WorkspaceItem right) {
			// When both items have priority 4, or neither does, no early return fires and the
			// order falls to the case-insensitive name comparison.
			if (left.getPriority() == 4 && right.getPriority() != 4) {
				return -1;
			}
			if (right.getPriority() == 4 && left.getPriority() != 4) {
				return 1;
			}
			return left.getName().compareToIgnoreCase(right.getName());
		}

		@Override
		public int compare(Object first, Object second) {
			// Both arguments are cast, so any object that is not a WorkspaceItem throws
			// ClassCastException.
			return compareItems((WorkspaceItem) first, (WorkspaceItem) second);
		}
	};
	public InstrumentType instrumentType;
	public InstrumentSubType instrumentSubType;
	public String symbol;
	public String name;
	public String label;
	public int decimals;
	public int pipDecimals;
	public String description;
	public String exchange;
	public String currency;
	public String marketCode;
	/**
	 * Drawn once from the id generator in the name constructor, so each construction consumes one
	 * count.
	 */
	public final int feedType;
	public InstrumentInfoStatus status;
	public AccountRef accountRef;
	public boolean custom;
	public boolean bidTradable;
	public boolean askTradable;
	public int delay;
	public String accountId;
	/**
	 * Maps Short property ids to String values; it is created lazily by ensureProperties, so it
	 * may be null until a property is read or written.
	 */
	public Map properties;
	public String group;
	public int priority;
	public List aliases;

	/** The code the instrument trades under at its trading provider; null when not tradable. */
	public String tradeCode;

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	/**
	 * For example buildKey("EURUSD", "FX") gives "EURUSD|FX"; parseKey splits such a key back at
	 * its last '|'.
	 */
	public static String buildKey(String symbolKey, String marketCode) {
		return symbolKey + "|" + marketCode;
	}

	public WorkspaceItem(String key, String name, Countable idGenerator) {
		this(name, idGenerator);
		// Runs after the name constructor, so symbol and marketCode come from the key while the
		// defaults stay in place.
		parseKey(key);
	}

	public WorkspaceItem(InstrumentInformation information, VeldeFenTradingAccount account,
			String connection, Countable idGenerator) {
		// The connection becomes the market code, and the provider symbol becomes the symbol part
		// of the key.
		this(buildKey(information.getSymbol(), connection), information.getName(), idGenerator);
		custom = false;
		decimals = information.getAllDecimals();
		pipDecimals = information.getPipDecimals();
		accountRef = new AccountRef(account.getProviderId(),
				account.getTradingUsername());
		askTradable = information.isAskTradable();
		bidTradable = information.isBidTradable();
		accountId = account.getProviderName();
		// A null delay leaves the -1 set by the name constructor.
		if (information.getDelay() != null) {
			delay = information.getDelay().intValue();
		}

		InstrumentInformationStatus informationStatus = information
				.getInstrumentInformationStatus();
		if (informationStatus != null) {
			setStatus(informationStatus);
		}

		aliases = information.getAliases();
		tradeCode = information.getSymbol();
		// Any type other than SPOT or DERIVATIVE, including null, maps to ALL_INSTRUMENT.
		if (information.getInstrumentType() == com.veldefen.trade.commons.util.InstrumentType.SPOT) {
			instrumentType = InstrumentType.SPOT_INSTRUMENT;
		} else if (information.getInstrumentType() == com.veldefen.trade.commons.util.InstrumentType.DERIVATIVE) {
			instrumentType = InstrumentType.DERIVATIVE_INSTRUMENT;
		} else {
			instrumentType = InstrumentType.ALL_INSTRUMENT;
		}

		instrumentSubType = InstrumentSubType.fromInstrumentInformation(information);
		// Called last, after every field above is set; because it runs inside the constructor, a
		// subclass override runs before that subclass's own field initializers.
		applyInstrumentType(information.getInstrumentType());
	}

	@Override
	public final String toString() {
		return getClass().getSimpleName() + "[name=" + name + "]";
	}

	public WorkspaceItem(String name, Countable idGenerator) {
		this.name = name;
		feedType = idGenerator.count();
		custom = true;
		// These stay -1 until a setter or the information constructor overwrites them.
		decimals = -1;
		pipDecimals = -1;
		priority = 0;
		instrumentType = InstrumentType.ALL_INSTRUMENT;
		instrumentSubType = InstrumentSubType.NOT_SPECIFIED;
		delay = -1;
		askTradable = true;
		bidTradable = true;
	}

	@Override
	public AccountRef getAccountRef() {
		return accountRef;
	}

	/** A quote of a trading account is typed by that account: its number and trading user. */
	public unnamed.QuoteType getQuoteType() {
		return accountRef == null ? null : new unnamed.QuoteType(accountRef.getAccountNumber(), accountRef.getTradingUsername());
	}

	/** The feed a trading account's quote comes from, as getQuoteType names it; null otherwise. */
	public String getFeed() {
		return accountRef == null ? null : accountRef.getAccountNumber();
	}

	public String getAccountNumber() {
		return accountRef == null ? null : accountRef.getAccountNumber();
	}

	public String getTradingUsername() {
		return accountRef == null ? null : accountRef.getTradingUsername();
	}

	/**
	 * Serializes the properties as "id:value" pairs separated by '|'.
	 */
	public String propertiesToString() {
		// Returns null rather than an empty string for a null or empty map.
		if (properties == null || properties.size() <= 0) {
			return null;
		}

		StringBuilder stringBuilder = new StringBuilder();
		Iterator iterator = properties.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// Keys must be Short and values String, the form putExtraField and parseProperties
			// store, or the casts throw ClassCastException; {3 → "abc", 7 → "x"} gives "3:abc|7:x"
			// in the map's iteration order.
			stringBuilder.append(((Short) entry.getKey()).shortValue());
			stringBuilder.append(":");
			stringBuilder.append((String) entry.getValue());
			if (iterator.hasNext()) {
				stringBuilder.append("|");
			}
		}

		return stringBuilder.toString();
	}

	public final void ensureProperties() {
		if (properties == null) {
			properties = new Hashtable();
		}
	}

	/**
	 * Hook for subclasses; does nothing here.
	 */
	public void applyInstrumentType(com.veldefen.trade.commons.util.InstrumentType type) {
	}

	/**
	 * Delayed, Tradeable, ClosedMarket, EOD and NotAllowed map by name; any other code falls to
	 * Tradeable, and a null code throws NullPointerException from the switch.
	 */
	public final InstrumentInfoStatus.StatusCode mapStatusCode(InstrumentInformationStatus.StatusCode statusCode) {
		switch (statusCode) {
		case Delayed:
			return InstrumentInfoStatus.StatusCode.Delayed;
		case Tradeable:
			return InstrumentInfoStatus.StatusCode.Tradeable;
		case ClosedMarket:
			return InstrumentInfoStatus.StatusCode.ClosedMarket;
		case EOD:
			return InstrumentInfoStatus.StatusCode.EOD;
		case NotAllowed:
			return InstrumentInfoStatus.StatusCode.NotAllowed;
		default:
			return InstrumentInfoStatus.StatusCode.Tradeable;
		}
	}

	public List getAliases() {
		return aliases;
	}

	public String getGroup() {
		return group;
	}

	public boolean getAskTradable() {
		return askTradable;
	}

	public boolean getBidTradable() {
		return bidTradable;
	}

	/**
	 * Returns the symbol without its "@..." suffix, if any.
	 */
	public String getBaseSymbol() {
		// Splits at the last '@', so "ABC@X@Y" gives "ABC@X"; a null symbol throws
		// NullPointerException.
		int atIndex = symbol.lastIndexOf("@");
		if (atIndex != -1) {
			return symbol.substring(0, atIndex);
		}
		return symbol;
	}

	/** The first alias of the instrument, the other symbol it goes by; null when it has none. */
	public String getAlternateSymbol() {
		return aliases == null || aliases.isEmpty() ? null : (String) aliases.get(0);
	}

	public int getDecimals() {
		return decimals;
	}

	public int getDelay() {
		return delay;
	}

	public Map getProperties() {
		// Creates an empty map first if needed, so the result is never null and callers can put
		// into it directly.
		ensureProperties();
		return properties;
	}

	public String getLabel() {
		return label;
	}

	public boolean getCustom() {
		return custom;
	}

	public InstrumentInfoStatus getStatus() {
		return status;
	}

	/**
	 * The instrument type as a number, as the alert screens compare it: 0 forex, 8 forex without
	 * leverage, 4 index, 1 anything else (stock).
	 */
	public int getType() {
		// For example a CFD_INDEX item returns 4, and an item left at NOT_SPECIFIED returns 1.
		if (instrumentSubType == InstrumentSubType.FOREX) {
			return 0;
		}
		if (instrumentSubType == InstrumentSubType.FOREX_NO_LEVERAGE) {
			return 8;
		}
		if (instrumentSubType == InstrumentSubType.INDEX || instrumentSubType == InstrumentSubType.CFD_INDEX) {
			return 4;
		}
		return 1;
	}

	public InstrumentType getInstrumentType() {
		return instrumentType;
	}

	public String getExchange() {
		return exchange;
	}

	public String getCurrency() {
		return currency;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getPipDecimals() {
		return pipDecimals;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public int getFeedType() {
		return feedType;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getKey() {
		// Uses the same format as buildKey, so after parseKey(k) this returns k again.
		return symbol + "|" + marketCode;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * Parses "id:value" pairs separated by '|' into the properties map.
	 */
	public void parseProperties(String text, AbstractShortMapper serverState) {
		if (text == null) {
			return;
		}

		ensureProperties();
		// The '|' is escaped because split takes a regular expression.
		for (String token : Pattern.compile("\\|").split(text)) {
			// 58 is the char code of ':'. The text is split at the first colon, so "5:a:b" yields
			// id 5 and value "a:b"; tokens without a colon are skipped.
			int colonIndex = token.indexOf(58);
			if (colonIndex >= 0) {
				String[] parts = new String[] { token.substring(0, colonIndex), token.substring(colonIndex + 1) };
				// The id text must parse as a short, or Short.valueOf throws
				// NumberFormatException. The result of serverState.mapReverse is the stored key,
				// and a repeated id overwrites the earlier value.
				short propertyId = serverState.mapReverse(Short.valueOf(parts[0]));
				properties.put(propertyId, parts[1]);
			}
		}

	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public void setStatus(InstrumentInformationStatus informationStatus) {
		// A null status clears the field instead of keeping the old one.
		if (informationStatus != null) {
			status = new InstrumentInfoStatus(mapStatusCode(informationStatus.getStatusCode()),
					informationStatus.getMessage());
		} else {
			status = null;
		}

	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPipDecimals(int pipDecimals) {
		this.pipDecimals = pipDecimals;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountRef(String accountNumber, String tradingUsername) {
		accountRef = new AccountRef(accountNumber, tradingUsername);
	}

	public void setAccountRef(AccountRef aRef) {
		accountRef = aRef;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setAskTradable(boolean askTradable) {
		this.askTradable = askTradable;
	}

	public void setBidTradable(boolean bidTradable) {
		this.bidTradable = bidTradable;
	}

	public void putExtraField(short fieldId, String value) {
		ensureProperties();
		// The short is boxed to a Short key, the form propertiesToString expects.
		properties.put(fieldId, value);
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * Splits a "symbol|marketCode" key at its last '|'.
	 */
	public void parseKey(String key) {
		if (key == null)
			throw new NullPointerException("The quote symbol key cannot be null.");

		int separatorIndex = key.lastIndexOf('|');
		// A key without '|' makes separatorIndex -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException. A '|' inside the symbol is kept because the split is at
		// the last one.
		symbol = key.substring(0, separatorIndex);
		marketCode = key.substring(separatorIndex + 1);
	}

	public void setDelay(Double delay) {
		// A null delay leaves the current value; otherwise the fraction is dropped, so 2.9 becomes
		// 2.
		if (delay == null) {
			return;
		}

		this.delay = delay.intValue();
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}

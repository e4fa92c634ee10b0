/*
 * Holds the static description of one tradable instrument: identifiers, currencies, price and
 * quantity precision, order-size limits, margin, swap and commission settings, and its current
 * trading status. The constructors set the identity fields and fill in missing currencies by
 * slicing the symbol, so symbol must be assigned before the currency setters run; the remaining
 * properties are filled afterwards through setters. A few getters derive values instead of
 * returning fields: tradability combines the per-side flags with the status, the profit multiplier
 * falls back to the contract multiplier, and the nominal unit depends on the instrument type.
 * Equality and hashing use symbol, name and type, while ordering uses the name alone.
 */
package com.veldefen.trade.commons.util;

import com.veldefen.trade.commons.sessions.Sessions;
import com.veldefen.trade.commons.util.InstrumentInformationStatus.StatusCode;

import java.util.List;
import java.util.Objects;

public class InstrumentInformation implements Comparable<InstrumentInformation> {

	private String fromCurrency;

	/**
	 * Kept non-null: it starts empty and setCurrencyEnding turns null into an empty string.
	 */
	private String currencyEnding = "";

	private String baseCurrency;

	private String symbol;

	private String name;

	private int allDecimals;

	private int pipDecimals;

	private double minOrderSize;

	/**
	 * Double.MAX_VALUE stands for no upper bound unless a constructor or setter supplies a limit.
	 */
	private double maxOrderSize = Double.MAX_VALUE;

	private double amountStep;

	private int quantityDecimals;

	private int quoteDecimals;

	private boolean tradingOnInstrumentAvailable;

	private double defaultOrderSize;

	private Sessions sessions;

	private String marginCurrency;

	private double marginPercent;

	private String marginType;

	private Double maxLeverage;

	private Double minLeverage;

	private int fromCurrencyDecimals;

	/**
	 * Defaults to 1, so getNominalVolume returns the volume unchanged until a multiplier is set.
	 */
	private double contractMultiplier = 1;

	/**
	 * Null means getProfitMultiplier falls back to the contract multiplier.
	 */
	private Double profitMultiplier = null;

	private double maxQuantity;

	private double maxQuoteQuantity;

	private double minQuantity;

	private long stopsLevel;

	private Integer volumePrecision;

	private double minQuoteQuantity;

	private Double lotSize;
	
	private Double lotStepSize;

	private boolean visible = true;

	private int id;

	/**
	 * Per-side flags; the public isAskTradable and isBidTradable also require the status check to
	 * pass.
	 */
	private boolean isAskTradable = true;

	private boolean isBidTradable = true;

	private String description;

	private MarginCalculationMode marginCalculationMode;

	/**
	 * Starts true; only the three-argument constructor clears it.
	 */
	private boolean isFullyLoaded = true;

	private double interestBuy;

	private double interestSell;

	private Swap3days swap3Days;

	private String groupName = null;

	private boolean isRwa;

	private InstrumentType instrumentType;

	private InstrumentType instrumentSubType;

	private Double delay = null;

	/**
	 * Trading status of the instrument; null means no restriction.
	 */
	private InstrumentInformationStatus status = null;

	private String micDescription = null;

	private String symbolSuffix = null;
	
	private List<String> aliases;
	
	private SwapType swapType;
	
	private SwapDaysToChargeAndMultiplier swapDaysToChargeAndMultiplier;
	
	private int commissionCharge;
	
	private int commissionVolume;
	
	private String commissionCurrency;
	
	private String commissionChargeCurrency;
	
	private String commissionMode;

	/**
	 * Minimal constructor: both currencies are derived from the symbol, so the symbol must be
	 * non-null; e.g. "EURUSD" gives from-currency "EUR" and base currency "USD". A null or blank
	 * name falls back to the symbol, and the instance is marked not fully loaded.
	 */
	public InstrumentInformation(final int aId, final String aSymbol, final String aName) {
		id = aId;
		symbol = aSymbol;
		// The order matters: symbol is assigned first because the null-currency paths of both
		// setters slice it.
		setFromCurrency(null);
		setBaseCurrency(null);

		if (aName == null || aName.trim().length() == 0) {
			name = aSymbol;
		} else {
			name = aName;
		}

		isFullyLoaded = false;
	}

	/**
	 * Orders by name alone. Two instruments with equal names therefore compare as 0 even when
	 * equals, which also checks symbol and type, returns false. The name must be non-null on both
	 * sides.
	 */
	@Override
	public int compareTo(final InstrumentInformation aOtherInstrument) {
		return name.compareTo(aOtherInstrument.name);
	}

	/**
	 * Delegates with null currencies, so both are derived from the symbol.
	 */
	public InstrumentInformation(final int aId, final String aSymbol, final String aName, final int aAllDecimals, final int aPipDecimals, final double aMinOrderSize) {
		this(aId, aSymbol, null, null, aName, aAllDecimals, aPipDecimals, aMinOrderSize);
	}

	/**
	 * Delegates with Double.MAX_VALUE as the maximum order size.
	 */
	public InstrumentInformation(final int aId, final String aSymbol, final String aFromCurrency, final String aToCurrency, final String aName, final int aAllDecimals,
			final int aPipDecimals, final double aMinOrderSize) {
		this(aId, aSymbol, aFromCurrency, aToCurrency, aName, aAllDecimals, aPipDecimals, aMinOrderSize, Double.MAX_VALUE);
	}

	/**
	 * Full constructor; it leaves isFullyLoaded at its default of true. Null currencies are
	 * derived from the symbol, as in setFromCurrency and setBaseCurrency.
	 */
	public InstrumentInformation(final int aId, final String aSymbol, final String aFromCurrency, final String aToCurrency, final String aName, final int aAllDecimals,
			final int aPipDecimals, final double aMinOrderSize, final double maxOrderSize) {
		id = aId;
		symbol = aSymbol;
		setFromCurrency(aFromCurrency);
		setBaseCurrency(aToCurrency);

		if (aName == null || aName.trim().length() == 0) {
			name = aSymbol;
		} else {
			name = aName;
		}

		allDecimals = aAllDecimals;
		pipDecimals = aPipDecimals;
		minOrderSize = aMinOrderSize;
		this.maxOrderSize = maxOrderSize;
	}
	
	/**
	 * A null status imposes no restriction; of the status codes, only NotAllowed and ClosedMarket
	 * block trading.
	 */
	private boolean isStatusTradable() {
		if (status == null) {
			return true;
		} else {
			return !(status.getStatusCode() == StatusCode.NotAllowed || status.getStatusCode() == StatusCode.ClosedMarket);
		}
	}

	/**
	 * Matches on symbol, name and instrument type, the same fields hashCode uses, so the two stay
	 * consistent. The symbol must be non-null on this side. These fields should not change while
	 * the instance is a key in a hash-based collection.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof InstrumentInformation) {
			final InstrumentInformation instrumentInformation = (InstrumentInformation) obj;
			return symbol.equals(instrumentInformation.getSymbol()) && name.equals(instrumentInformation.getName()) && Objects.equals(instrumentType, instrumentInformation.getInstrumentType());
		}

		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(symbol, name, instrumentType);
	}
	
	public List<String> getAliases() {
		return aliases;
	}

	public int getAllDecimals() {
		return allDecimals;
	}

	public double getAmountStep() {
		return amountStep;
	}

	public String getBaseCurrency() {
		return baseCurrency;
	}

	public int getCommissionCharge() {
		return commissionCharge;
	}
	
	public String getCommissionChargeCurrency() {
		return commissionChargeCurrency;
	}

	public String getCommissionCurrency() {
		return commissionCurrency;
	}

	public String getCommissionMode() {
		return commissionMode;
	}

	public int getCommissionVolume() {
		return commissionVolume;
	}
	
	public double getContractMultiplier() {
		return contractMultiplier;
	}
	
	public String getCurrencyEnding() {
		return currencyEnding;
	}
	
	public double getDefaultOrderSize() {
		return defaultOrderSize;
	}

	public Double getDelay() {
		return delay;
	}

	public String getDescription() {
		return description;
	}
		
	public String getFromCurrency() {
		return fromCurrency;
	}

	public int getFromCurrencyDecimals() {
		return fromCurrencyDecimals;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getId() {
		return id;
	}

	public InstrumentInformationStatus getInstrumentInformationStatus() { return status; }
	
	public InstrumentType getInstrumentSubType() {
		return instrumentSubType;
	}
	
	public InstrumentType getInstrumentType() {
		return instrumentType;
	}

	public double getInterestBuy() {
		return interestBuy;
	}
	
	public double getInterestSell() {
		return interestSell;
	}

	public Double getLotSize() {
		return lotSize;
	}
	
	public Double getLotStepSize() {
		return lotStepSize;
	}

	public MarginCalculationMode getMarginCalculationMode() {
		return marginCalculationMode;
	}
	
	public String getMarginCurrency() {
		return marginCurrency;
	}

	public double getMarginPercent() {
		return marginPercent;
	}

	public String getMarginType() {
		return marginType;
	}

	public Double getMaxLeverage() {
		return maxLeverage;
	}

	public double getMaxOrderSize() {
		return maxOrderSize;
	}

	public double getMaxQuantity() {
		return maxQuantity;
	}

	public double getMaxQuoteQuantity() {
		return maxQuoteQuantity;
	}

	public String getMicDescription() {
		return micDescription;
	}

	public Double getMinLeverage() {
		return minLeverage;
	}

	public double getMinOrderSize() {
		return minOrderSize;
	}

	public double getMinQuantity() {
		return minQuantity;
	}

	public double getMinQuoteQuantity() {
		return minQuoteQuantity;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Scales a volume by the contract multiplier; e.g. 2 with a multiplier of 100000 gives 200000.
	 */
	public double getNominalVolume(final double aVolume) {
		return aVolume * contractMultiplier;
	}
	
	/**
	 * Forex types measure nominal volume in the from-currency; every other type, including a null
	 * type, uses the symbol.
	 */
	public String getNominalVolumeUnit() {
		if (instrumentType != null) {
			switch (instrumentType) {
			case FOREX:
			case FOREX_NO_LEVERAGE:
				return fromCurrency;

			default:
				return symbol;
			}
		}
		
		return symbol;
	}
	
	public int getPipDecimals() {
		return pipDecimals;
	}

	/**
	 * Falls back to the contract multiplier when no separate profit multiplier was set.
	 */
	public double getProfitMultiplier() {
		if (profitMultiplier == null) {
			return getContractMultiplier();
		} else {
			return profitMultiplier;
		}
	}
	
	public int getQuantityDecimals() {
		return quantityDecimals;
	}
	
	public int getQuoteDecimals() {
		return quoteDecimals;
	}

	public Sessions getSessions() {
		return sessions;
	}

	/**
	 * Returns null when there is no status, which isStatusTradable treats as unrestricted.
	 */
	public StatusCode getStatusCode() {
		if (status == null) {
			return null;
		} else {
			return status.getStatusCode();
		}
	}

	public long getStopsLevel() {
		return stopsLevel;
	}

	public Swap3days getSwap3Days() {
		return swap3Days;
	}

	public SwapDaysToChargeAndMultiplier getSwapDaysToChargeAndMultiplier() {
		return swapDaysToChargeAndMultiplier;
	}
	
	public SwapType getSwapType() {
		return swapType;
	}
	
	public String getSymbol() {
		return symbol;
	}

	public String getSymbolSuffix() {
		return symbolSuffix;
	}
	
	/**
	 * Looks up a power of ten in the TradingUtilities tables using the pip decimals: 4 reads
	 * TEN_POWERS[4], and -2 reads NEGATIVE_TEN_POWERS[2]. An index past either table's length
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public double getTenPowerOfPipDecimals() {
		int decimals = pipDecimals;
		if (decimals >= 0) {
			return TradingUtilities.TEN_POWERS[decimals];
		} else {
			return TradingUtilities.NEGATIVE_TEN_POWERS[decimals * -1];
		}
	}

	/**
	 * Returns the same field as getBaseCurrency.
	 */
	public String getToCurrency() {
		return baseCurrency;
	}
	
	public Integer getVolumePrecision() {
		return volumePrecision;
	}

	/**
	 * True only when the ask-side flag is set and the status does not block trading; isBidTradable
	 * applies the same rule to the bid side.
	 */
	public boolean isAskTradable() {
		return isAskTradable && isStatusTradable();
	}

	public boolean isBidTradable() {
		return isBidTradable && isStatusTradable();
	}
	
	/**
	 * Unlike the tradability checks, only NotAllowed counts here, so a ClosedMarket status still
	 * reports entitled.
	 */
	@Deprecated
	public boolean isEntitled() {
		return status == null || status.getStatusCode() != StatusCode.NotAllowed;
	}

	public boolean isFullyLoaded() {
		return isFullyLoaded;
	}

	public boolean isRwa() {
		return isRwa;
	}

	public boolean isTradingOnInstrumentAvailable() {
		return tradingOnInstrumentAvailable;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAliases(List<String> aliases) {
		this.aliases = aliases;
	}

	public void setAllDecimals(final int aAllDecimals) {
		allDecimals = aAllDecimals;
	}

	public void setAmountStep(final double amountStep) {
		this.amountStep = amountStep;
	}

	public void setAskTradable(final boolean isAskTradable) {
		this.isAskTradable = isAskTradable;
	}

	/**
	 * With a null argument, derives the currency from the symbol. A symbol containing '/' drops
	 * its first 4 characters; any other symbol drops its first 3. For example, "EUR/USD" and
	 * "EURUSD" both give "USD", and a symbol of 3 characters or fewer gives an empty string. The
	 * symbol must be non-null in that case.
	 */
	public void setBaseCurrency(final String aToCurrency) {
		if (aToCurrency != null) {
			baseCurrency = aToCurrency;
		} else {
			final int decimals = (symbol.indexOf('/') == -1) ? 3 : 4;
			baseCurrency = symbol.substring(Math.min(symbol.length(), decimals));
		}
	}

	public void setBidTradable(final boolean isBidTradable) {
		this.isBidTradable = isBidTradable;
	}

	public void setCommissionCharge(int commissionCharge) {
		this.commissionCharge = commissionCharge;
	}

	public void setCommissionChargeCurrency(String commissionChargeCurrency) {
		this.commissionChargeCurrency = commissionChargeCurrency;
	}

	public void setCommissionCurrency(String commissionCurrency) {
		this.commissionCurrency = commissionCurrency;
	}

	public void setCommissionMode(String commissionMode) {
		this.commissionMode = commissionMode;
	}

	public void setCommissionVolume(int commissionVolume) {
		this.commissionVolume = commissionVolume;
	}

	public void setContractMultiplier(final double contractMultiplier) {
		this.contractMultiplier = contractMultiplier;
	}

	public void setCurrencyEnding(final String currencyEnding) {
		this.currencyEnding = currencyEnding == null ? "" : currencyEnding;
	}
	
	public void setDefaultOrderSize(final double defaultOrderSize) {
		this.defaultOrderSize = defaultOrderSize;
	}

	public void setDelay(final Double delay) {
		this.delay = delay;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * True clears the whole status, including a ClosedMarket one; false replaces it with a
	 * NotAllowed status.
	 */
	@Deprecated
	public void setEntitled(final boolean isEntitled) {
		status = isEntitled ? null : new InstrumentInformationStatus(InstrumentInformationStatus.StatusCode.NotAllowed, null);
	}
	
	/**
	 * A null argument takes the first three characters of the symbol, e.g. "EURUSD" gives "EUR";
	 * shorter symbols are used whole. The symbol must be non-null in that case.
	 */
	public void setFromCurrency(final String aFromCurrency) {
		if (aFromCurrency != null) {
			fromCurrency = aFromCurrency;
		} else {
			fromCurrency = symbol.substring(0, Math.min(symbol.length(), 3));
		}
	}

	public void setFromCurrencyDecimals(final int fromCurrencyDecimals) {
		this.fromCurrencyDecimals = fromCurrencyDecimals;
	}
	
	public void setFullyLoaded(final boolean isFullyLoaded) {
		this.isFullyLoaded = isFullyLoaded;
	}

	public void setGroupName(final String groupName) {
		this.groupName = groupName;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setInstrumentInformationStatus(InstrumentInformationStatus status) {
		this.status = status;
	}

	public void setInstrumentSubType(InstrumentType instrumentSubType) {
		this.instrumentSubType = instrumentSubType;
	}

	public void setInstrumentType(final InstrumentType instrumentType) {
		this.instrumentType = instrumentType;
	}

	public void setInterestBuy(final double interestBuy) {
		this.interestBuy = interestBuy;
	}
	
	public void setInterestSell(final double interestSell) {
		this.interestSell = interestSell;
	}
	
	public void setLotSize(Double lotSize) {
		this.lotSize = lotSize;
	}
	
	public void setLotStepSize(final Double lotStepSize) {
		this.lotStepSize = lotStepSize;
	}
	
	public void setMarginCalculationMode(final MarginCalculationMode marginCalculationMode) {
		this.marginCalculationMode = marginCalculationMode;
	}

	public void setMarginCurrency(final String marginCurrency) {
		this.marginCurrency = marginCurrency;
	}

	public void setMarginPercent(final double marginPercent) {
		this.marginPercent = marginPercent;
	}

	public void setMarginType(final String marginType) {
		this.marginType = marginType;
	}

	public void setMaxLeverage(final Double maxLeverage) {
		this.maxLeverage = maxLeverage;
	}

	public void setMaxOrderSize(final double maxOrderSize) {
		this.maxOrderSize = maxOrderSize;
	}	

	public void setMaxQuantity(final double maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	public void setMaxQuoteQuantity(final double maxQuoteQuantity) {
		this.maxQuoteQuantity = maxQuoteQuantity;
	}

	public void setMicDescription(String micDescription) {
		this.micDescription = micDescription;
	}

	public void setMinLeverage(final Double minLeverage) {
		this.minLeverage = minLeverage;
	}

	public void setMinOrderSize(final double minOrderSize) {
		this.minOrderSize = minOrderSize;
	}

	public void setMinQuantity(final double minQuantity) {
		this.minQuantity = minQuantity;
	}

	public void setMinQuoteQuantity(final double minQuoteQuantity) {
		this.minQuoteQuantity = minQuoteQuantity;
	}

	/**
	 * Unlike the constructors, this setter applies no fallback to the symbol.
	 */
	public void setName(final String name) {
		this.name = name;
	}

	public void setPipDecimals(final int pipDecimals) {
		this.pipDecimals = pipDecimals;
	}

	public void setProfitMultiplier(final Double profitMultiplier) {
		this.profitMultiplier = profitMultiplier;
	}

	public void setQuantityDecimals(final int quantityDecimals) {
		this.quantityDecimals = quantityDecimals;
	}

	public void setQuoteDecimals(final int quoteDecimals) {
		this.quoteDecimals = quoteDecimals;
	}

	public void setRwa(final boolean isRwa) {
		this.isRwa = isRwa;
	}

	public void setSessions(final Sessions sessions) {
		this.sessions = sessions;
	}

	public void setStopsLevel(final long stopsLevel) {
		this.stopsLevel = stopsLevel;
	}

	public void setSwap3Days(final Swap3days swap3Days) {
		this.swap3Days = swap3Days;
	}

	public void setSwapDaysToChargeAndMultiplier(SwapDaysToChargeAndMultiplier swapDaysToChargeAndMultiplier) {
		this.swapDaysToChargeAndMultiplier = swapDaysToChargeAndMultiplier;
	}

	public void setSwapType(SwapType swapType) {
		this.swapType = swapType;
	}
	
	/**
	 * Currencies derived earlier from the old symbol are kept; they change only when
	 * setFromCurrency or setBaseCurrency is called again.
	 */
	public void setSymbol(final String symbol) {
		this.symbol = symbol;
	}

	public void setSymbolSuffix(String symbolSuffix) {
		this.symbolSuffix = symbolSuffix;
	}

	public void setTradingOnInstrumentAvailable(final boolean tradingOnInstrumentAvailable) {
		this.tradingOnInstrumentAvailable = tradingOnInstrumentAvailable;
	}
	
	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	public void setVolumePrecision(final Integer volumePrecision) {
		this.volumePrecision = volumePrecision;
	}
	
	/**
	 * Summary string of the main pricing fields; baseCurrency is left out when it is null.
	 */
	public String toFullString() {
		return "InstrumentInformation [symbol=" + symbol + ", name=" + name + (baseCurrency != null ? ", baseCurrency=" + baseCurrency : "") + ", allDecimals=" + allDecimals + ", pipDecimals=" + pipDecimals
				+ ", minOrderSize=" + minOrderSize + ", interestBuy=" + interestBuy + ", interestSell=" + interestSell + ", groupName=" + groupName + "]";
	}

	/**
	 * Returns only the name, the same value that compareTo orders by.
	 */
	@Override
	public String toString() {
		return name;
	}
}

/*
 * Identifies an instrument by code and exchange, plus an optional broker suffix, index, extra text
 * and a flag. Equality compares code and exchange, and also the suffix when this key has one.
 * hashCode uses only code and exchange, so keys that differ only in suffix share a hash.
 */
package unnamed;

/**
 * A simplest key class to specify an instrument
 */
public class InstrumentKey {
	public Integer index;
	public String code;
	public String exchange;
	public String suffix;
	public String extra;
	public boolean flagged;

	public InstrumentKey() {
		code = null;
		exchange = null;
		suffix = null;
	}

	public InstrumentKey(final String instrument, String exchange, String brokerSuffix) {
		this(instrument, exchange, brokerSuffix, null);
	}

	public InstrumentKey(final String instrument, String exchange, String brokerSuffix, String extra) {
		this.code = instrument;
		this.exchange = exchange;

		// Example: "ABC|X" becomes "ABC"; with no '|' or one at index 0, the suffix is kept whole.
		if (brokerSuffix != null) {
			// cut the suffix off before the '|' separator
			int idx = brokerSuffix.indexOf('|');
			if (idx > 0) {
				brokerSuffix = brokerSuffix.substring(0, idx);
			}
		}

		this.suffix = brokerSuffix;
		this.extra = extra;
	}

	public String getDisplayCode() {
		// The suffix is preferred; the code is used only when there is no suffix.
		String c = suffix != null ? suffix : code;
		return c;
	}

	public Integer getIndex() {
		return index;
	}

	public String getExchange() {
		return exchange;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Builds the copy field by field through the empty constructor rather than super.clone.
	 */
	public Object clone() {
		InstrumentKey copied = new InstrumentKey();
		copied.code = code;
		copied.exchange = exchange;
		copied.suffix = suffix;
		copied.extra = extra;
		copied.index = index;
		copied.flagged = flagged;
		return copied;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;

		if (obj instanceof InstrumentKey) {
			final InstrumentKey other = (InstrumentKey) obj;
			// A key without a suffix skips the suffix check.
			if ((suffix != null && !suffix.equals(other.suffix))) return false;
			// This key's code and exchange must not be null here.
			if (!code.equals(other.code)) return false;
			return exchange.equals(other.exchange);
		} else return false;

	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public int hashCode() {
		// A null exchange adds 0, but code must be set.
		return code.hashCode() + (exchange != null ? exchange.hashCode() : 0);
	}

	public String toString() {
		// Null parts print as "null", for example null|ABC|X.
		return suffix + '|' + code + '|' + exchange;
	}
}

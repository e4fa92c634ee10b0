/*
 * A mutable settings holder for a query provider: a name, alias, symbol, code and extra arrays,
 * three flags, a QueryPolicy and an ItemList2 converter, plus news settings. The setters for
 * policy, converter, enabled, sorted, codes and name return this so calls can be chained.
 * setCached, setAliases, setSymbols and setExtras return void and end a chain. Nothing is
 * validated, so any field may be null.
 */
package unnamed;

public class QueryOptions {

	public String name;
	/**
	 * The getters return these arrays as stored, so callers share them with this object.
	 */
	public String[] aliases;
	public String[] symbols;
	public String[] codes;
	public String[] extras;
	/**
	 * The three flags default to false, and policy and converter to null, until their setters run.
	 */
	public boolean enabled;
	public boolean sorted;
	public QueryPolicy policy;
	public boolean cached;
	public ItemList2 converter;

	public QueryPolicy getPolicy() {
		return policy;
	}
	public ItemList2 getConverter() {
		return converter;
	}
	public String[] getCodes() {
		return codes;
	}
	public String[] getExtras() {
		return extras;
	}
	public String[] getSymbols() {
		return symbols;
	}
	public String[] getAliases() {
		return aliases;
	}
	public String getName() {
		return name;
	}
	public boolean isCached() {
		return cached;
	}

	public boolean isEnabled() {
		return enabled;
	}
	public boolean isSorted() {
		return sorted;
	}
	/**
	 * Chaining example: new QueryOptions().setName(n).setEnabled(true).setSorted(true) sets three
	 * fields in one expression.
	 */
	public QueryOptions setPolicy(QueryPolicy policy) {
		this.policy = policy;
		return this;
	}
	public QueryOptions setConverter(ItemList2 converter) {
		this.converter = converter;
		return this;
	}
	public void setCached(boolean cached) {
		this.cached = cached;
	}
	public QueryOptions setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}
	public QueryOptions setSorted(boolean sorted) {
		this.sorted = sorted;
		return this;
	}
	public void setAliases(String[] aliases) {
		this.aliases = aliases;
	}
	public void setSymbols(String[] symbols) {
		this.symbols = symbols;
	}
	public QueryOptions setCodes(String[] codes) {
		this.codes = codes;
		return this;
	}
	public void setExtras(String[] strings) {
		this.extras = strings;
	}
	public QueryOptions setName(String name) {
		this.name = name;
		return this;
	}

	/** The provider's id: the name it is written under ("id"). */
	public String getProviderId() {
		return name;
	}
	/*
	 * The news settings below are read by the news list loaders; no configuration reader sets them
	 * yet (the configuration has no news provider elements), so they stay unset.
	 */
	public String category;
	/**
	 * inverted defaults to false like the other flags.
	 */
	public boolean inverted;
	public String monitorNews;
	public String externalFeed;
	public String externalLink;
	public String getCategory() {
		return category;
	}
	public boolean isInverted() {
		return inverted;
	}
	public String getMonitorNews() {
		return monitorNews;
	}
	public String getExternalFeed() {
		return externalFeed;
	}
	public String getExternalLink() {
		return externalLink;
	}
}

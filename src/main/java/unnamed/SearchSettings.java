/*
 * Mutable settings record for a typed group with a title, counts, a filter string and a list of
 * GroupPackage items. clone copies it field by field, and refresh reloads it from the app
 * configuration's entry of the same type. The type becomes corporate when the record is built with
 * null, and refresh never changes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchSettings implements Cloneable {

	public String type;
	
	public String title;
	
	public String reason;

	public int count;

	public int offset;

	public String origin;

	public String filter;

	public int rank;

	public boolean enabled;

	public boolean active;

	public String symbol;

	/**
	 * Raw list of GroupPackage entries; it stays null until addItem, clone or refresh sets it.
	 */
	public List items;

	public String label;

	public String reference;

	public int level;

	public Boolean demo;

	public boolean pinned;

	public String key;

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setDemo(Boolean demo) {
		this.demo = demo;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void addItem(GroupPackage item) {
		if (items == null) {
			items = new ArrayList();
		}

		items.add(item);
	}
	
	public String getTitle() {
		return title;
	}

	public SearchSettings(String type) {
		// A null type becomes corporate, so getType never returns null right after construction.
		if (type == null) {
			type = "corporate";
		}

		this.type = type;
		this.pinned = false;
	}

	public List splitFilters() {
		// Without a filter, the result is a new, empty, modifiable list.
		if (filter == null) {
			return new ArrayList();
		}

        // Splits on a literal pipe, which the regex escapes; e.g. a|b|c gives [a, b, c], and
        // trailing empty parts are dropped as String.split does. The result is fixed-size, so add
        // or remove on it throws.
        return Arrays.asList(filter.split("\\|"));
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		super.clone();

		// Builds the copy through the constructor and setters; items gets a new list holding the
		// same elements, and demo gets a new Boolean with the same value.
		SearchSettings copy = new SearchSettings(type);
		copy.setActive(active);
		copy.setLabel(label);
		copy.setTitle(title);
		copy.setPinned(pinned);
		copy.setReference(reference);
		copy.setSymbol(symbol);
		copy.setLevel(level);
		copy.setKey(key);
		copy.setCount(count);
		copy.setOffset(offset);
		copy.setOrigin(origin);
		copy.setEnabled(enabled);
		copy.setRank(rank);
		copy.setFilter(filter);
		copy.setReason(reason);

		if (demo != null) {
			copy.setDemo(new Boolean(demo.booleanValue()));
		}

		if (items != null) {
			copy.items = new ArrayList();
			copy.items.addAll(items);
		}

		return copy;
	}

	public String getFilter() {
		return filter;
	}

	public String getLabel() {
		return label;
	}

	public void setFilter(String filterInput) {
		this.filter = filterInput;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getRank() {
		return rank;
	}

	public String getOrigin() {
		return origin;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	public String getReason()
	{
		return reason;
	}

	public int getCount() {
		return count;
	}

	public int getOffset() {
		return offset;
	}

	public String getType() {
		return type;
	}

	public List<GroupPackage> getItems() {
		return items;
	}

	public String getReference() {
		return reference;
	}

	public int getLevel() {
		return level;
	}

	public Boolean getDemo() {
		return demo;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Reloads this group from the configuration in use: its entry of the same type there gives
	 * every field but the type. Nothing changes without a configuration or an entry.
	 */
	public void refresh() {
		AppConfig config = com.veldefen.ui.AbstractBaseApplication.instance.getAppConfig();
		// Looks the entry up by type through findOrCreateBroker; a missing configuration leaves
		// current null.
		SearchSettings current = config == null ? null : config.getBrokerProfile().findOrCreateBroker(type);
		// Returning when current is this avoids copying the object onto itself.
		if (current == null || current == this) {
			return;
		}
		title = current.title;
		reason = current.reason;
		count = current.count;
		offset = current.offset;
		origin = current.origin;
		filter = current.filter;
		rank = current.rank;
		enabled = current.enabled;
		active = current.active;
		symbol = current.symbol;
		// The items list is shared with the configuration entry, not copied, so later changes to
		// one show in the other.
		items = current.items;
		label = current.label;
		reference = current.reference;
		level = current.level;
		demo = current.demo;
		pinned = current.pinned;
		key = current.key;
	}
}

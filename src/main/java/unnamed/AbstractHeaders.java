/*
 * Multi-valued map from names to string lists, where names keep the order in which they were first
 * added. Every write goes through getOrCreate, which registers a name with an empty list the first
 * time it appears and runs the checkName hook only then. add, set and setValues run the checkValue
 * hook on each value first, and subclasses can override both hooks to add validation. setValues,
 * putAll and addMissing append to what is already stored, and only set replaces it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for a map of names to lists of string values.
 */
public abstract class AbstractHeaders implements HeaderMap {
	public final boolean readOnly;
	public final Map map;

	/**
	 * With readOnly true, expectedSize is ignored and any write that reaches map.put throws
	 * UnsupportedOperationException, because the map is immutable.
	 */
	public AbstractHeaders(boolean readOnly, int expectedSize) {
		this.readOnly = readOnly;
		// Read-only instances start from java.util.Collections.emptyMap(). Otherwise a LinkedHashMap keeps
		// names in first-added order.
		this.map = readOnly ? java.util.Collections.emptyMap() : new LinkedHashMap(expectedSize);
	}

	@Override
	public final boolean hasValues() {
		return !map.isEmpty();
	}

	@Override
	public List getValues(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		return (List)map.get(name);
	}

	@Override
	public void setValues(String name, Iterable values) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(values, "values");
		// getOrCreate runs before the values are checked, so the name is registered even when
		// values is empty or a value fails checkValue, and contains then reports it with an empty
		// list.
		List list = this.getOrCreate(name);

		// Every value is checked before any is added, so a failing value leaves the earlier
		// contents of the list unchanged.
		for (String value : (Iterable<String>) values) {
			this.checkValue(value);
		}

		kotlin.collections.CollectionsKt.addAll(list, values);
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public boolean contains(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		 return map.containsKey(name);
	}

	@Override
	public void putAll(StringValues stringValues) {
		Intrinsics.checkNotNullParameter(stringValues, "stringValues");
		// Each name's values are appended through setValues, so values already stored under that
		// name are kept.
		stringValues.forEach((name, values) -> appendValues(this, (String) name, (List) values));
	}

	@Override
	public void add(String name, String value) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(value, "value");
		checkValue(value);
		List list = this.getOrCreate(name);
		list.add(value);
	}

	@Override
	public Set entries() {
		return java.util.Collections.unmodifiableSet(map.entrySet());
	}

	public void addMissing(String name, Iterable values) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(values, "values");
		List existingValues = (List)map.get(name);
		Set set;
		// Existing values become a set for lookup, and a name that is absent uses an empty set.
		if ( existingValues == null || (set = CollectionExtKt.toSet(existingValues)) == null) {
			set = java.util.Collections.emptySet();
		}

		// Example: stored [a, b] and values [b, c, c] give [c, c], so the list becomes [a, b, c,
		// c]; repeats inside values are not collapsed.
		Collection collection = (new ArrayList());
		for (Object element : values) {
			if (!set.contains((String) element)) {
				collection.add(element);
			}
		}
		this.setValues(name, collection);
	}

	/**
	 * Returns the live stored list, so edits by the caller change the map directly.
	 */
	public final List getOrCreate(String name) {
		List values = (List)map.get(name);
		if (values == null) {
			values = new ArrayList();
			checkName(name);
			map.put(name, values);
		}

		return values;
	}

	@Override
	public boolean isEmpty() {
		return map.isEmpty();
	}

	public String getFirst(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		List values = getValues(name);
		// Null when the name has never been added.
		return values != null ? (String) CollectionExtKt.firstOrNull(values) : null;
	}

	public final Map getMap() {
		return this.map;
	}

	public void remove(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		map.remove(name);
	}

	public void set(String name, String value) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(value, "value");
		checkValue(value);

		List values = this.getOrCreate(name);
		// Clearing the existing list keeps the name's place in insertion order; for example [a, b]
		// set to c becomes [c].
		values.clear();
		values.add(value);
	}

	public void checkName(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
	}

	@Override
	public Set names() {
		 // The key set is a live view, so removing through it also removes entries, unlike the
		 // unmodifiable set from entries().
		 return map.keySet();
	}

	public void checkValue(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
	}

	/**
	 * Serves as the per-name callback for putAll and returns UnitObject.INSTANCE as the callback
	 * result.
	 */
	public static final UnitObject appendValues(AbstractHeaders this_, String name, List values) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(values, "values");
		this_.setValues(name, values);
		 return UnitObject.INSTANCE;
	}


}

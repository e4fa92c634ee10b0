/*
 * Maps each price side to an integer field code and back. A static map, filled from values() once
 * all constants exist, serves the reverse lookup in forValue. toString asks the data provider
 * fetched at construction for a localized label.
 */
package com.veldefen.alert.condition;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataProvider;
import unnamed.ServiceLocator;

public enum AlertPriceSide {
	/**
	 * The literal 06 is octal and equals 6, so forValue(6) returns LAST.
	 */
	BID(10), ASK(11), LAST(06);

	public static AlertPriceSide[] FOREX_FIELDS = { BID,  ASK };
	public static AlertPriceSide[] INDEX_FIELDS = { LAST  };
	public static AlertPriceSide[] STOCK_FIELDS = { LAST, BID,  ASK };

	/**
	 * Returns null for any code not in the map, such as 12.
	 */
	public static AlertPriceSide forValue(int value) {
		return mappings.get(value);
	}

	private static Map<Integer, AlertPriceSide> mappings;

	static {
		mappings = new HashMap<Integer, AlertPriceSide>();
		for (AlertPriceSide tag : values())
			mappings.put(tag.getFieldValue(), tag);
	}

	private int fieldValue;

	private DataProvider i18n;

	AlertPriceSide(int fieldValue) {
		this.fieldValue = fieldValue;
		this.i18n = ServiceLocator.getDataProvider();
	}

	public int getFieldValue() {
		return fieldValue;
	}

	@Override
	public String toString() {
		// The key is built from the constant name, for example "alert.field.BID".
		return i18n.getString("alert.field." + name());
	}

}

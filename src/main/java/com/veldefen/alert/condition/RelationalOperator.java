package com.veldefen.alert.condition;

import java.util.HashMap;
import java.util.Map;

import unnamed.AlertTextUtils;

public enum RelationalOperator {
	/**
	 * Greater than &gt;
	 */
	GREATER(">", "&gt;"),
	/**
	 * Greater than or equal &ge;
	 */
	GREATER_EQUALS(">=", "&gt;="),
	/**
	 * Less than &lt;
	 */
	LOWER("<", "&lt;"),
	/**
	 * Less than or equal &le;
	 */
	LOWER_EQUALS("<=", "&lt;="),
	/**
	 * Cross over
	 */
	CROSSOVER("isCrossingOver"),
	/**
	 * Cross up
	 */
	CROSSUP("isCrossingUp"),
	/**
	 * Cross down
	 */
	CROSSDOWN("isCrossingDown"),
	/**
	 * Entering channel
	 */
	ENTERING_CHANNEL("isEnteringChannel"),
	/**
	 * Exiting channel
	 */
	EXITING_CHANNEL("isExitingChannel"),
	/**
	 * Inside channel
	 */
	INSIDE_CHANNEL("isInsideChannel"),
	/**
	 * Outside channel
	 */
	OUTSIDE_CHANNEL("isOutsideChannel");

	public static RelationalOperator forOrdinal(int ordinalNumber) {
		if (ordinalNumber >= 0 && ordinalNumber < values().length) {
			return values()[ordinalNumber];
		}
		return null;
	}

	public static RelationalOperator forValue(String s) {
		return getMappings().get(s);
	}

	private static Map<String, RelationalOperator> mappings;

	private static synchronized Map<String, RelationalOperator> getMappings() {
		if (mappings == null) {
			mappings = new HashMap<String, RelationalOperator>();
		}
		return mappings;
	}

	private String value;

	private String htmlValue;

	RelationalOperator(String value) {
		this(value, value);
	}

	RelationalOperator(String value, String htmlValue) {
		this.value = value;
		this.htmlValue = htmlValue;
		getMappings().put(value, this);
	}

	public String getHtmlValue() {
		return htmlValue;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Returns the string representation of the RelationalOperator.
	 *
	 * @return string representation of the RelationalOperator.
	 */
	public String toString() {
		return AlertTextUtils.operatorSign(this);
	}

}

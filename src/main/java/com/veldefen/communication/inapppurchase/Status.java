/*
 * Purchase validation states, each with an integer code; a map built once when the class loads
 * turns codes back into constants.
 */
package com.veldefen.communication.inapppurchase;

import java.util.HashMap;
import java.util.Map;

public enum Status {
	CANNOT_VALIDATE(0), VALID(1), INVALID(2), REFUNDED(3);

	private int value;

	private static Map<Integer, Status> mappings = new HashMap<Integer, Status>();

	static {
		for (Status type : Status.values()) {
			mappings.put(type.getFieldValue(), type);
		}
	}

	/**
	 * An unknown code returns null.
	 */
	public static Status forValue(int v) {
		return mappings.get(v);
	}

	private Status(int value) {
		this.value = value;
	}

	public int getFieldValue() {
		return value;
	}
}

/*
 * Converts between comparison operator text and four ordering constants, using one set of literals
 * both ways, so each constant's toString output parses back to the same constant.
 */
package com.veldefen.core.alerts.component;

public enum Sign {
	LOWER,  LOWER_EQUALS, GREATER,  GREATER_EQUALS;

	private static final String LowerLiteral = "<";
	private static final String LowerEqualsLiteral = "<=";
	private static final String GreaterLiteral = ">";
	private static final String GreaterEqualsLiteral = ">=";

	/**
	 * Matching is exact and case-sensitive, so text such as "=" or " <" yields null, and a null
	 * value throws NullPointerException.
	 */
	public static Sign getSignFromString(String value) {
		if (value.equals(LowerLiteral))
			return LOWER;
		if (value.equals(LowerEqualsLiteral))
			return LOWER_EQUALS;
		if (value.equals(GreaterLiteral))
			return GREATER;
		if (value.equals(GreaterEqualsLiteral))
			return GREATER_EQUALS;
		return null;
	}	
	
	@Override
	public String toString() {
		if (this == LOWER)
			return LowerLiteral;
		if (this == LOWER_EQUALS)
			return LowerEqualsLiteral;
		if (this == GREATER_EQUALS)
			return GreaterEqualsLiteral;
		return GreaterLiteral;
	}
}

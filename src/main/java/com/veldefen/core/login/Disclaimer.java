/*
 * Holds one disclaimer's text, its id and a type string as fixed values, plus one mutable marker
 * for its last update, and can be serialized.
 */
package com.veldefen.core.login;

import java.io.Serializable;

public class Disclaimer implements Serializable {

	private static final long serialVersionUID = 7236665858660921120L;

	private final String disclaimer;
	private final int type;
	private final int id;
	private final String newType;

	/**
	 * Starts at -1 and changes only through setLastDisclaimerUpdate; every other field is final.
	 */
	private int lastDisclaimerUpdate = -1;


	public Disclaimer(String d, String nt, int i) {
		disclaimer = d;
		newType = nt;

		id = i;

		// The integer type is not a constructor argument, so every instance gets -1.
		type = -1;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public int getId() {
		return id;
	}

	public int getLastDisclaimerUpdate() {
		return lastDisclaimerUpdate;
	}

	public String getNewType() {
		return newType;
	}

	public void setLastDisclaimerUpdate(int i) {
		lastDisclaimerUpdate = i;
	}
}

/*
 * Two sort keys, instrument or triggered date, each labelled through toString with a localized
 * string read from app resources.
 */
package com.veldefen.ui.alert;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.StringRes;

enum SortEnums$SortSentTypes {
	INSTRUMENT, TRIGGERED_DATE;

	@Override
	public String toString() {
		switch (this) {
			case INSTRUMENT:
				return AbstractBaseApplication.appResources.getString(StringRes.instrument);
			case TRIGGERED_DATE:
				return AbstractBaseApplication.appResources.getString(StringRes.triggeredDate);
		}

		return null;
	}
}

/*
 * The four sort keys together: instrument, creation date, triggered date and deletion date;
 * toString returns the localized label from app resources. No declared constant reaches the final
 * return null, but Java requires it because the switch is not treated as exhaustive.
 */
package com.veldefen.ui.alert;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.StringRes;

enum SortEnums$SortTypes {
	INSTRUMENT, CREATION_DATE, TRIGGERED_DATE, DELETION_DATE;

	@Override
	public String toString() {
		switch (this) {
			case INSTRUMENT:
				return AbstractBaseApplication.appResources.getString(StringRes.instrument);
			case CREATION_DATE:
				return AbstractBaseApplication.appResources.getString(StringRes.creationDate);
			case TRIGGERED_DATE:
				return AbstractBaseApplication.appResources.getString(StringRes.triggeredDate);
			case DELETION_DATE:
				return AbstractBaseApplication.appResources.getString(StringRes.deletionDate);
		}

		return null;
	}
}

/*
 * Ascending or descending sort order; toString gives the localized label from app resources for
 * display.
 */
package com.veldefen.ui.alert;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.StringRes;

enum SortEnums$SortDirection {
	ASCENDING, DESCENDING;

	@Override
	public String toString() {
		switch (this) {
			case ASCENDING:
				return AbstractBaseApplication.appResources.getString(StringRes.ascending);
			case DESCENDING:
				return AbstractBaseApplication.appResources.getString(StringRes.descending);
		}

		return null;
	}
}

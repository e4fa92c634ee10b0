/*
 * A checkable filter entry labelled either by plain text, such as a currency, or by an importance
 * level's localized name.
 */
package com.veldefen.ui.calendar;

import com.veldefen.calendar.Importance;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.CheckableItem;

public class CalendarCheckableItem extends CheckableItem {
	private static final long serialVersionUID = 1L;
	/**
	 * Null for items built from plain text; only the Importance constructor sets it.
	 */
	public Importance importance = null;

	public CalendarCheckableItem(String text, boolean checked) {
		super(text, checked);

	}
	
	public CalendarCheckableItem(Importance imp, boolean checked) {
		this(imp.toLocalizedString(AbstractBaseApplication.appContext), checked);
		this.importance = imp;
	}

}

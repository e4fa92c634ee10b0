/*
 * Lists the units a rearm frequency can be given in. Each unit has a fixed numeric id from 0 to 4
 * and a localized display name.
 */
package com.veldefen.ui.alert.notificationpanel;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.StringRes;

public enum RearmFrequencyType {
  MINUTES(0),
  HOURS(1),
  DAYS(2),
  WEEKS(3),
  MONTHS(4);

  private int id;

  private RearmFrequencyType(int i) {
    this.id = i;
  }

  public int getId() {
    return this.id;
  }

  @Override
  public String toString() {
    // Maps the id to its string resource. Any id other than 0 to 3 falls through to MONTHS, which
    // holds id 4.
    int i = this.id;
    if (i == 0)
      return AbstractBaseApplication.appResources.getString(StringRes.MINUTES);
    if (i == 1)
      return AbstractBaseApplication.appResources.getString(StringRes.HOURS);
    if (i == 2)
      return AbstractBaseApplication.appResources.getString(StringRes.DAYS);
    if (i == 3)
      return AbstractBaseApplication.appResources.getString(StringRes.WEEKS);
    return AbstractBaseApplication.appResources.getString(StringRes.MONTHS);
  }
}

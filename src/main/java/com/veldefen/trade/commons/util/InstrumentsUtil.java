package com.veldefen.trade.commons.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters instrument lists and categories down to the instruments shown to the user.
 */
public final class InstrumentsUtil {

  private InstrumentsUtil() {
  }

  /**
   * The visible instruments of the list, in order; null for a null list.
   */
  public static List<InstrumentInformation> getVisibleInstruments(List<InstrumentInformation> instruments) {
    if (instruments == null) {
      return null;
    }
    List<InstrumentInformation> visible = new ArrayList<InstrumentInformation>(instruments.size());
    for (InstrumentInformation instrument : instruments) {
      if (instrument != null && instrument.isVisible()) {
        visible.add(instrument);
      }
    }
    return visible;
  }

  /**
   * Copies of the categories holding only their visible instruments; categories left with no
   * instruments and no subcategories are dropped.
   */
  public static List<InstrumentCategory> getVisibleCategory(List<InstrumentCategory> categories) {
    List<InstrumentCategory> visible = new ArrayList<InstrumentCategory>();
    if (categories == null) {
      return visible;
    }
    for (InstrumentCategory category : categories) {
      List<InstrumentCategory> subcategories = category.getSubcategories() != null
          ? getVisibleCategory(category.getSubcategories()) : null;
      List<InstrumentInformation> instruments = getVisibleInstruments(category.getAllInstruments());
      if (!instruments.isEmpty() || (subcategories != null && !subcategories.isEmpty())) {
        visible.add(new InstrumentCategory(category.getName(), subcategories, instruments));
      }
    }
    return visible;
  }
}

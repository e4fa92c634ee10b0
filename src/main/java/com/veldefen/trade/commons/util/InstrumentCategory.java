/*
 * A node of a category tree: a name, child categories, and the instruments placed directly in it.
 */
package com.veldefen.trade.commons.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of instruments, which may hold subcategories of its own.
 */
public class InstrumentCategory {

  private final String name;

  private final List<InstrumentCategory> subcategories;

  private final List<InstrumentInformation> instruments;

  public InstrumentCategory(String name, List<InstrumentCategory> subcategories,
      List<InstrumentInformation> instruments) {
    this.name = name;
    // Kept as given and may be null, unlike the instrument list.
    this.subcategories = subcategories;
    // A null list becomes a new empty list, so getAllInstruments, addInstrument and toString never
    // meet null. A given list is kept itself, so additions show through to its other holders.
    this.instruments = instruments != null ? instruments : new ArrayList<InstrumentInformation>();
  }

  public String getName() {
    return name;
  }

  public List<InstrumentCategory> getSubcategories() {
    return subcategories;
  }

  public List<InstrumentInformation> getAllInstruments() {
    return instruments;
  }

  public void addInstrument(InstrumentInformation instrument) {
    instruments.add(instrument);
  }

  @Override
  public String toString() {
    // Gives only the instrument count, not the instruments or subcategories.
    return "InstrumentCategory [name=" + name + ", instruments=" + instruments.size() + "]";
  }
}

/*
 * Immutable set of six capability flags for OCO order groups: which sides may be mixed, and
 * whether groups can be edited, built from orders that already exist, or have orders added and
 * removed. The constructor fixes every flag, and each getter returns one of them.
 */
package com.veldefen.trade.commons.util;

/**
 * What a trading API supports for OCO (one-cancels-other) order groups.
 */
public class OcoSettings {

  private final boolean differentSidesSupported;

  private final boolean supportsOCOEditing;

  /**
   * Whether a group may be built only from orders that already exist.
   */
  private final boolean newGroupWithExistingOrdersSupported;

  /**
   * Whether a group may combine existing orders with one newly placed order.
   */
  private final boolean newGroupWithExistingAndNewOrderSupported;

  private final boolean editGroupWithAddOrdersSupported;

  private final boolean editGroupWithRemoveOrdersSupported;

  /**
   * The six flags are all booleans passed by position, so swapping two arguments compiles
   * silently; callers must follow the parameter order.
   */
  public OcoSettings(boolean differentSidesSupported, boolean supportsOCOEditing,
      boolean newGroupWithExistingOrdersSupported, boolean newGroupWithExistingAndNewOrderSupported,
      boolean editGroupWithAddOrdersSupported, boolean editGroupWithRemoveOrdersSupported) {
    this.differentSidesSupported = differentSidesSupported;
    this.supportsOCOEditing = supportsOCOEditing;
    this.newGroupWithExistingOrdersSupported = newGroupWithExistingOrdersSupported;
    this.newGroupWithExistingAndNewOrderSupported = newGroupWithExistingAndNewOrderSupported;
    this.editGroupWithAddOrdersSupported = editGroupWithAddOrdersSupported;
    this.editGroupWithRemoveOrdersSupported = editGroupWithRemoveOrdersSupported;
  }

  public boolean isDifferentSidesSupported() {
    return differentSidesSupported;
  }

  public boolean isSupportsOCOEditing() {
    return supportsOCOEditing;
  }

  public boolean isNewGroupWithExistingOrdersSupported() {
    return newGroupWithExistingOrdersSupported;
  }

  public boolean isNewGroupWithExistingAndNewOrderSupported() {
    return newGroupWithExistingAndNewOrderSupported;
  }

  public boolean isEditGroupWithAddOrdersSupported() {
    return editGroupWithAddOrdersSupported;
  }

  public boolean isEditGroupWithRemoveOrdersSupported() {
    return editGroupWithRemoveOrdersSupported;
  }
}

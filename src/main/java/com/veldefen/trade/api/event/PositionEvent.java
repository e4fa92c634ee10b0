/*
 * Pairs what happened to a position with that position's data. The status is fixed at
 * construction, but the wrapper can be replaced later.
 */
package com.veldefen.trade.api.event;

import com.veldefen.trade.commons.position.PositionWrapper;

/**
 * A position change reported by the trading API.
 */
public class PositionEvent {

  private final PositionStatus positionStatus;

  /**
   * Not final, unlike the status, so a holder of the event can swap in another wrapper through
   * setPositionWrapper; getPositionWrapper returns whichever was set last.
   */
  private PositionWrapper positionWrapper;

  public PositionEvent(PositionStatus positionStatus, PositionWrapper positionWrapper) {
    this.positionStatus = positionStatus;
    this.positionWrapper = positionWrapper;
  }

  public PositionStatus getPositionStatus() {
    return positionStatus;
  }

  public PositionWrapper getPositionWrapper() {
    return positionWrapper;
  }

  public void setPositionWrapper(PositionWrapper positionWrapper) {
    this.positionWrapper = positionWrapper;
  }

  @Override
  public String toString() {
    return "PositionEvent [positionStatus=" + positionStatus + ", positionWrapper=" + positionWrapper + "]";
  }
}

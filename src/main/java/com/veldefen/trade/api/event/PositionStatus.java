package com.veldefen.trade.api.event;

/**
 * What happened to a position, as reported in a {@link PositionEvent}.
 */
public enum PositionStatus {
  ADDED,
  EDITED,
  CLOSED
}

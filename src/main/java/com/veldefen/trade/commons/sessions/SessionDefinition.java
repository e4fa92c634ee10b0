/*
 * Pairs a session type, quote or trade, with the list of periods it covers, and compares instances
 * by both values.
 */
package com.veldefen.trade.commons.sessions;

import java.util.List;
import java.util.Objects;

/**
 * Definition of trade/quote session.
 */
public class SessionDefinition {
  private SessionType type;
  private List<SessionPeriod> periods;

  public SessionDefinition(SessionType type, List<SessionPeriod> periods) {
    this.type = type;
    this.periods = periods;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    SessionDefinition that = (SessionDefinition) o;
    // List equality depends on order, so the same periods listed in a different order give unequal
    // definitions. The enum type is compared by identity.
    return Objects.equals(periods, that.periods) && type == that.type;
  }

  public List<SessionPeriod> getPeriods() {
    return periods;
  }

  public SessionType getType() {
    return type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(periods, type);
  }

  @Override
  public String toString() {
    return "SessionDefinition{" + "type=" + type + ", periods=" + periods + '}';
  }
}

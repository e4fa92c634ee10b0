/*
 * Bundles a list of session definitions with an optional time-zone string.
 */
package com.veldefen.trade.commons.sessions;

import java.util.List;

public class Sessions {

  /**
   * Kept as a raw string; it is not parsed or checked here.
   */
  private String timeZone;
  private List<SessionDefinition> sessions;

  public Sessions(List<SessionDefinition> sessions) {
    // The one-argument form leaves the time zone null.
    this(null, sessions);
  }

  public Sessions(String timeZone, List<SessionDefinition> sessions) {
    this.timeZone = timeZone;
    this.sessions = sessions;
  }

  public List<SessionDefinition> getSessions() {
    return sessions;
  }

  public String getTimeZone() {
    return timeZone;
  }

  @Override
  public String toString() {
    return "SessionProfile{" + "timeZone=" + timeZone + ", sessions=" + sessions + '}';
  }
}

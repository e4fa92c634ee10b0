/*
 * Names the two kinds of session a definition can describe: quote and trade.
 */
package com.veldefen.trade.commons.sessions;

public enum SessionType {
  QUOTE,
  TRADE
}

package com.veldefen.trade.api.position;

import com.veldefen.trade.commons.util.InstrumentInformation;

/**
 * A trade (fill) reported by the trading API for the position with the given track.
 */
public class TradeData {

  private final InstrumentInformation instrumentInformation;

  private final String track;

  private final String clientOrderId;

  public TradeData(InstrumentInformation instrumentInformation, String track, String clientOrderId) {
    this.instrumentInformation = instrumentInformation;
    this.track = track;
    this.clientOrderId = clientOrderId;
  }

  public InstrumentInformation getInstrumentInformation() {
    return instrumentInformation;
  }

  public String getTrack() {
    return track;
  }

  public String getClientOrderId() {
    return clientOrderId;
  }
}

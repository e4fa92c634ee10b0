package com.veldefen.trade.api.position;

import com.veldefen.trade.api.notification.RequestErrorReason;

import java.util.List;

/**
 * Receives the answer to a closed-positions request.
 */
public interface ClosedPositionsCallbackListener {

  void closedPositionReceived(List<PositionInfoWrapper> positions);

  void errorReceived(RequestErrorReason reason, String message);
}

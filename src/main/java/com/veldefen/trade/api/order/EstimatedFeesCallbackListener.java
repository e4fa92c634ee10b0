package com.veldefen.trade.api.order;

import java.util.List;

/**
 * Receives the fees estimated for an order.
 */
public interface EstimatedFeesCallbackListener {

    void estimatedFeesReceived(List<EstimatedFee> fees);
}

package com.veldefen.trade.api.position;

import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A position (or one of its trades) as shown to the user: the position data plus the market price
 * it would close at, its open profit/loss in pips and money, and the trades it is made of.
 */
public class PositionInfoWrapper extends PositionWrapper {

  protected double openProfitLoss;

  protected double profitLossPips;

  protected List<PositionInfoWrapper> trades = new ArrayList<PositionInfoWrapper>();

  protected Object details;

  protected OrderStatus orderStatus;

  /**
   * A position: closeMarket is the price it would close at now.
   */
  public PositionInfoWrapper(InstrumentInformation instrumentInformation, String track,
      OrderSide positionSide, double amount, double openPrice, List<Order> relatedOrders,
      double marginUsage, Date openTime, double closeMarket, double openProfitLoss,
      double commission, double interest) {
    super(instrumentInformation, track, null, openTime, amount, positionSide, openPrice,
        commission, null, marginUsage, interest, relatedOrders);
    this.closeMarket = closeMarket;
    this.openProfitLoss = openProfitLoss;
  }

  /**
   * A single trade of a position, with its result in pips.
   */
  public PositionInfoWrapper(InstrumentInformation instrumentInformation, String track,
      OrderSide positionSide, double amount, double openPrice, double closeMarket, Date openTime,
      double openProfitLoss, double commission, double profitLossPips, double interest,
      List<Order> relatedOrders) {
    super(instrumentInformation, track, null, openTime, amount, positionSide, openPrice,
        commission, null, 0d, interest, relatedOrders);
    this.closeMarket = closeMarket;
    this.openProfitLoss = openProfitLoss;
    this.profitLossPips = profitLossPips;
  }

  public double getOpenProfitLoss() {
    return openProfitLoss;
  }

  public double getProfitLossPips() {
    return profitLossPips;
  }

  public void setCommission(double commission) {
    this.commission = commission;
  }

  public List<PositionInfoWrapper> getTrades() {
    return trades;
  }

  public void setTrades(List<PositionInfoWrapper> trades) {
    this.trades = trades;
  }

  public OrderStatus getOrderStatus() {
    return orderStatus;
  }

  public void setOrderStatus(OrderStatus orderStatus) {
    this.orderStatus = orderStatus;
  }

  public Object getDetails() {
    return details;
  }

  public void setDetails(Object details) {
    this.details = details;
  }

  @Override
  public String toString() {
    return "PositionInfoWrapper [" + super.toString() + ", openProfitLoss=" + openProfitLoss
        + ", profitLossPips=" + profitLossPips + ", trades=" + trades + "]";
  }
}

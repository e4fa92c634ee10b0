/*
 * Holds the changing state of one trading position: size, side, open price, fees, margin,
 * timestamps and the set of orders tied to it. The main constructor seeds it from a snapshot. The
 * copy constructor clones another instance but shares its positions list and related-order set.
 * update overwrites side, amount, price, update time and the related-order set from a newer
 * snapshot. Methods that add, remove, list or edit related orders synchronize on the set itself,
 * and the read methods hand back copies so callers can iterate without holding the lock.
 */
package com.veldefen.trade.commons.position;

import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PositionWrapper {

  protected double amount;

  protected double closeMarket;

  protected double closedAmount;

  protected double closedPL;

  protected double commission;

  protected String commissionCcy;

  protected InstrumentInformation instrumentInformation;

  protected double interest;

  protected boolean isClosed;

  protected Date lastUpdateTime;

  protected double marginUsage;

  protected double openPrice;

  protected Date openTime;

  protected String orderID;

  protected List<Position> positions;

  protected OrderSide positionSide;

  /**
   * Assigned only through its setter; neither constructor sets it, so a new wrapper or a copy
   * starts at 0.
   */
  private int ticketAnnotationFlag;

  protected String track;

  /**
   * Starts as an empty set, so the constructor can add into it and the mutating methods never meet
   * a null set. Duplicates are dropped according to Order's equals and hashCode.
   */
  protected Set<Order> relatedOrders = new HashSet<>();

  public PositionWrapper(InstrumentInformation instrumentInformation, String track,
      List<Position> positions, Date openTime, double amount, OrderSide positionSide,
      double openPrice, double commission, String commissionCcy, double marginUsage,
      double interest, List<Order> relatedOrders) {
    this.instrumentInformation = instrumentInformation;
    this.track = track;
    this.positions = positions;
    this.amount = amount;
    this.positionSide = positionSide;
    this.openPrice = openPrice;
    this.openTime = openTime;
    // The update time starts equal to the open time until setLastUpdateTime or update moves it.
    this.lastUpdateTime = openTime;
    this.commission = commission;
    this.commissionCcy = commissionCcy;
    this.marginUsage = marginUsage;
    this.interest = interest;
    // A null list leaves the set empty. Entries are copied into the set, so later changes to the
    // caller's list do not reach this wrapper.
    if (relatedOrders != null) {
      this.relatedOrders.addAll(relatedOrders);
    }
  }

  /**
   * Copies field by field. The positions list and the related-order set are the same objects as in
   * the source, so orders added or removed through either wrapper show up in both.
   */
  public PositionWrapper(PositionWrapper positionWrapper) {
    this.amount = positionWrapper.amount;
    this.closeMarket = positionWrapper.closeMarket;
    this.commission = positionWrapper.commission;
    this.commissionCcy = positionWrapper.commissionCcy;
    this.instrumentInformation = positionWrapper.instrumentInformation;
    this.interest = positionWrapper.interest;
    this.isClosed = positionWrapper.isClosed;
    this.lastUpdateTime = positionWrapper.lastUpdateTime;
    this.marginUsage = positionWrapper.marginUsage;
    this.openPrice = positionWrapper.openPrice;
    this.openTime = positionWrapper.openTime;
    this.orderID = positionWrapper.orderID;
    this.positions = positionWrapper.positions;
    this.positionSide = positionWrapper.positionSide;
    this.relatedOrders = positionWrapper.relatedOrders;
    this.track = positionWrapper.track;
  }

  public boolean addRelatedOrder(Order order) {
    // Returns false when an equal order is already present.
    synchronized (relatedOrders) {
      return relatedOrders.add(order);
    }
  }

  public double getAmount() {
    return amount;
  }

  public double getCloseMarket() {
    return closeMarket;
  }

  public double getClosedAmount() {
    return closedAmount;
  }

  public double getClosedPL() {
    return closedPL;
  }

  public double getCommission() {
    return commission;
  }

  public String getCommissionCcy() {
    return commissionCcy;
  }

  /**
   * The side given at construction or by the last call to update.
   */
  public OrderSide getDirection() {
    return this.positionSide;
  }

  public InstrumentInformation getInstrumentInformation() {
    return instrumentInformation;
  }

  public double getInterest() {
    return interest;
  }

  public Date getLastUpdateTime() {
    return lastUpdateTime;
  }

  public double getMarginUsage() {
    return marginUsage;
  }

  public double getOpenPrice() {
    return openPrice;
  }

  public String getOrderID() {
    return orderID;
  }

  public List<Position> getPositions() {
    return positions;
  }

  public Iterator<Order> getRelatedOrders() {
    synchronized (relatedOrders) {
      // The iterator walks a snapshot taken under the lock. Later adds or removes do not disturb
      // it, and its remove() does not touch this wrapper.
      return new ArrayList<Order>(relatedOrders).iterator();
    }
  }

  public List<Order> getRelatedOrdersList() {
    List<Order> orderList = new ArrayList<Order>();
    // Copies under the lock; the returned list is a fresh ArrayList the caller may change freely.
    synchronized (relatedOrders) {
      orderList.addAll(relatedOrders);
    }
    return orderList;
  }

  public int getTicketAnnotationFlag() {
    return this.ticketAnnotationFlag;
  }

  /**
   * Returns the open time, not the last update time.
   */
  public Date getTime() {
    return openTime;
  }

  public String getTrack() {
    return track;
  }

  public boolean isClosed() {
    return isClosed;
  }

  public void removeRelatedOrder(Order order) {
    synchronized (relatedOrders) {
      relatedOrders.remove(order);
    }
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public void setCloseMarket(double closeMarket) {
    this.closeMarket = closeMarket;
  }

  public void setClosed(boolean isClosed) {
    this.isClosed = isClosed;
  }

  public void setClosedAmount(double closedAmount) {
    this.closedAmount = closedAmount;
  }

  public void setClosedPL(double closedPL) {
    this.closedPL = closedPL;
  }

  public void setCommissionCcy(String commissionCcy) {
    this.commissionCcy = commissionCcy;
  }

  public void setInstrumentInformation(InstrumentInformation instrumentInformation) {
    this.instrumentInformation = instrumentInformation;
  }

  public void setLastUpdateTime(Date lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setOpenPrice(double openPrice) {
    this.openPrice = openPrice;
  }

  public void setOrderID(String orderID) {
    this.orderID = orderID;
  }

  public void setTicketAnnotationFlag(int ticketAnnotationFlag) {
    this.ticketAnnotationFlag = ticketAnnotationFlag;
  }

  public void setTrack(String track) {
    this.track = track;
  }

  @Override
  public String toString() {
    return "PositionWrapper [instrumentInformation=" + instrumentInformation + ", track=" + track
        + ", amount=" + amount + ", positionSide=" + positionSide + ", openPrice=" + openPrice
        + ", commission=" + commission + ", relatedOrders=" + relatedOrders + ", time=" + openTime
        + ", lastUpdateTime=" + lastUpdateTime + ", closed " + isClosed + ", closeMarket "
        + closeMarket + "]";
  }

  /**
   * Takes the side, amount, open price, update time and related-order set from the given snapshot.
   * Commission, interest, margin, close data and identifiers stay as they were. The set is taken
   * by reference, so afterwards both wrappers share it. Always returns true.
   */
  public boolean update(PositionWrapper paymentWrapper) {
    this.positionSide = paymentWrapper.positionSide;
    this.amount = paymentWrapper.amount;
    this.openPrice = paymentWrapper.openPrice;
    this.lastUpdateTime = paymentWrapper.lastUpdateTime;
    this.relatedOrders = paymentWrapper.relatedOrders;

    return true;
  }

  /**
   * Finds the first related order whose ID equals the given order's ID, edits it in place with
   * editFrom and returns true. Null entries are skipped. False means no ID matched, and then
   * nothing is added.
   */
  public boolean updateRelatedOrdersFrom(Order order) {

    synchronized (this.relatedOrders) {
      for (Order rorder : relatedOrders) {
        if (rorder != null) {
          if (rorder.getOrderID().equals(order.getOrderID())) {
            rorder.editFrom(order);
            return true;
          }
        }
      }
      return false;
    }
  }

}

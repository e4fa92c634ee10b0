/*
 * Draws one order as a horizontal chart line and keeps the two in step. setOrder moves both end
 * points to the order price, then updatePrice derives the side and a limit price one pip from the
 * parent order or position. While the line is dragged, s lets y follow the pointer only where
 * isHit allows and otherwise pins it to that limit. g writes the dragged y back into the order
 * when editing is on, and syncFromOrder copies the order price back onto the line.
 */
package org.achartengine.model;

import android.graphics.Color;

import com.veldefen.common.trading.NDChartOrderSide;

import unnamed.AppServices;
import unnamed.ChartPosition;
import unnamed.ChartStyle;
import unnamed.IdentifiedItem;
import unnamed.TradeUtils;

public class LineTradingOrder extends Line
{
  private static final long serialVersionUID = -2346957820712320067L;
  public transient double price;
  public transient NDChartOrderSide side;
  public transient IdentifiedItem order;
  public transient boolean editing = false;
  private int orderHash;

  @Override
  public boolean L()
  {
    return true;
  }

  @Override
  public void g(boolean dragging) {
    // The superclass is updated first; the price is committed only afterwards, and only while
    // editing is true.
    super.g(dragging);
    if (editing) {
      commitPrice();
    }
  }

  // Tells whether the line may follow the pointer to the given price,
  // i.e. it stays on the allowed side of the limit price.
  public final boolean isHit(double priceCurrentAsk, double priceCurrentBid)
  {
    // Only the second argument is read. With side null or d false every move is allowed; with a
    // side set, anything outside the four cases below is refused.
    if ((side != null) && (d)) {
      if (side == NDChartOrderSide.BUY) {
        // Example: for a BUY stop loss whose limit is 1.1999, a pointer at 1.1990 returns true,
        // while one at 1.2005 returns false.
        if ((order.isStopLoss()) && (price >= priceCurrentBid)) {
          return true;
        }
        if ((order.isTakeProfit()) && (price <= priceCurrentBid)) {
          return true;
        }
      }

      if (side == NDChartOrderSide.SELL) {
        if ((order.isStopLoss()) && (price <= priceCurrentBid)) {
          return true;
        }
        if ((order.isTakeProfit()) && (price >= priceCurrentBid)) {
          return true;
        }
      }

      return false;
    }

    return true;
  }

  public void updatePrice()
  {
    // The side comes from the parent order first and from the parent position only when there is
    // no parent order; with neither, side is null and price stays 0.
    double priceParent = 0.0D;
    IdentifiedItem pc = order.getParentOrder();
    ChartPosition pp = order.getParentPosition();

    if ((pc != null)) {
      side = pc.getSide();
      priceParent = pc.getPrice();
    } else if (pp != null) {
      side = pp.getSide();
      priceParent = pp.getPrice();
    } else {
      side = null;
      priceParent = 0.0D;
    }

    // Example: 4 pip decimals give 10^-4 = 0.0001, so a BUY stop loss under a parent at 1.2000
    // gets the limit 1.1999.
    double pipSize = Math.pow(10.0D, -order.getInstrument().getPipDecimals());

    price = 0.0D;

    if (side == NDChartOrderSide.BUY) {
      if (order.isStopLoss()) {
        price = (priceParent - pipSize);
      } else if (order.isTakeProfit()) {
        price = (priceParent + pipSize);
      }
    }

    if (side == NDChartOrderSide.SELL)
      if (order.isStopLoss()) {
        price = (priceParent + pipSize);
      } else if (order.isTakeProfit()) {
        price = (priceParent - pipSize);
      }
  }

  public IdentifiedItem getOrder()
  {
    return order;
  }

  public int getOrderHash() {
    return orderHash;
  }

  @Override
  public Line n()
  {
    return super.r(new LineTradingOrder());
  }

  public boolean isEditing() {
    return editing;
  }

  public boolean hasOrder() {
    return ((order.getParentOrder() != null) || (order.getParentPosition() != null));
  }

  public void setPrice(double priceThe)
  {
    price = priceThe;
  }

  public void setEditing(boolean editingThe) {
    editing = editingThe;
  }

  @Override
  public void s(double x, double y)
  {
    if (isHit(x, y)) {
      super.s(x, y);
    }
    else {
      // A refused move keeps the pointer's x but puts y at the limit price.
      if (side != null)
        super.s(x, price);
    }
  }

  public void setOrder(IdentifiedItem orderThe) {
    order = orderThe;
    // The hash is taken once, here, so later changes to the order's fields do not update
    // orderHash.
    orderHash = orderThe.hashCode();

    // The end points may not exist yet; price and colour are still set.
    if (x0 != null) {
      x0.mY = order.getPrice();
      x1.mY = order.getPrice();
    }

    updatePrice();

    ChartStyle style = AppServices.getChartStyle();
    int c;
    // An order that is neither a stop nor a limit order gets a fixed colour. Otherwise take profit
    // is checked before stop loss, and the style's default colour covers the rest.
    if ((!orderThe.isStopOrder()) && (!orderThe.isLimitOrder()))
      c = Color.parseColor("#ff88ff88");
    else if (orderThe.isTakeProfit()) {
      c = style.getAccentColor();
    }
    else if (orderThe.isStopLoss())
      c = style.getAlertColor();
    else {
      c = style.getDefaultColor();
    }

    T(c);
  }

  public void setLinePrice(double value)
  {
    // Only the order price and end points change here; side and price are not recomputed.
    order.setPrice(value);
    x0.mY = value;
    x1.mY = value;
  }

  @Override
  public String toString()
  {
    return super.toString() + " ";
  }

  public void syncFromOrder()
  {
    if ((order.getParentOrder() != null) || (order.getParentPosition() != null)) {

      double orderPrice = order.getPrice();
      x0.mY = orderPrice;
      x1.mY = orderPrice;
      if (tmpx != null) {
        tmpx.mY = orderPrice;
      }

      updatePrice();
    }
  }

  public void commitPrice()
  {
    // An order without a parent has y formatted to the instrument's display decimals and parsed
    // back, so the stored price carries only the digits the formatter writes. If that text will
    // not parse, the raw y is stored.
    if ((order.getParentOrder() == null) && (order.getParentPosition() == null)) {
      try {
        String priceFormattedStr = TradeUtils.getCachedFormat(order.getInstrument().getDisplayDecimals()).format(x0.mY);
        double realPrice = Double.valueOf(priceFormattedStr).doubleValue();
        order.setPrice(realPrice);
      } catch (NumberFormatException e) {
        e.printStackTrace();
        order.setPrice(x0.mY);
      }
    } else {
      double realPrice = x0.mY;
      order.setPrice(realPrice);
    }
  }
}

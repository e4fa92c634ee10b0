/*
 * Draws an open position as a chart line. setPosition records the position's id and puts both end
 * points at its price, and w() picks the settings' buy or sell colour from the position's side,
 * using super.w() for any other side.
 */
package org.achartengine.model;

import com.veldefen.common.trading.NDChartOrderSide;

import unnamed.AppServices;
import unnamed.ChartPosition;

public class LineTradingPosition extends Line
{
  private static final long serialVersionUID = -2346957820712320067L;
  public transient ChartPosition position;
  private String positionTrack;

  @Override
  public boolean L()
  {
    return true;
  }

  public ChartPosition getPosition()
  {
    return position;
  }

  public String getPositionTrack() {
    return positionTrack;
  }

  public void setPosition(ChartPosition positionThe)
  {
    position = positionThe;
    positionTrack = positionThe.getPositionId();
    // x0 and x1 must already exist here; unlike setOrder in the order line, nothing checks for
    // null.
    x0.mY = positionThe.getPrice();
    x1.mY = positionThe.getPrice();
  }

  @Override
  public Line n()
  {
    return super.r(new LineTradingPosition());
  }

  @Override
  public int w()
  {
    // position must be set before the colour is asked for.
    if (position.getSide() == NDChartOrderSide.BUY) {
      return AppServices.getSettings().getColors().getBuyColor();
    }
    if (position.getSide() == NDChartOrderSide.SELL) {
      return AppServices.getSettings().getColors().getSellColor();
    }

    return super.w();
  }
}

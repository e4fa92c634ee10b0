/*
 * Keeps chart lines for trading orders and positions in step with lists of order items and
 * positions, and draws the connectors, pip labels and arrows that go with them. syncLines compares
 * incoming items with the lines already held in series 0 of the chart view's LineSelector: it
 * reuses matching lines, creates lines for new items and drops the rest, while orderLines and
 * positionLines index the result by order hash and position id. The class registers as the
 * selector's LineListener, so select, deselect and line-added events commit prices and re-sync
 * linked stop-loss and take-profit lines. At draw time, drawOrderLines and drawPositionLines link
 * a line to its related order lines, and drawArrows shows one cached arrow per w() value and
 * direction for each line that lies outside the range from D0 to B0. syncLines and the list
 * getters take the trading overlays' lock, and syncLines takes the selector's monitor inside it.
 */
package org.achartengine.finchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import com.veldefen.common.trading.NDChartOrderSide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.model.Line;
import org.achartengine.model.LineTradingOrder;
import org.achartengine.model.LineTradingPosition;
import org.achartengine.model.Point;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import unnamed.AppServices;
import unnamed.ChartPosition;
import unnamed.IdentifiedItem;
import unnamed.LineSelector;
import unnamed.PriceSeries;
import unnamed.ResourceIds;
import unnamed.TradeUtils;
import unnamed.TradingArrow;
import unnamed.TradingChartView;

public class MainChartTrading implements LineSelector.LineListener {
	
	public List lines = new ArrayList(); // used temporarily in syncLines for set diff results
	/**
	 * Keys are item.hashCode() values boxed to Integer, which is the same key form that
	 * getOrderHash() lookups and orderLines use.
	 */
	public HashMap pendingOrderItems = new HashMap(); // used temporarily in syncLines for set diff
	/**
	 * Keys are position id strings, which is the same key form that getPositionTrack() lookups and
	 * positionLines use.
	 */
	public HashMap pendingPositionItems = new HashMap(); // used temporarily in syncLines for set diff
	
	public Set drawnArrows = new HashSet(); // arrows drawn in the last drawArrows pass
	/**
	 * Keys come from arrowKey, so each arrow object is shared by every line with the same w()
	 * value and direction.
	 */
	public HashMap arrowCache = new HashMap(); // cached arrows, keyed by color and direction
	/**
	 * Maps a position id to its LineTradingPosition. syncLines adds entries for new positions and
	 * removes entries whose position is no longer reported.
	 */
	public Map positionLines = new HashMap();
	/**
	 * Maps an order item's Integer hash code to its LineTradingOrder. syncLines keeps it current,
	 * and getOrderItems and getActiveOrders read it under the overlays lock.
	 */
	public Map orderLines = new HashMap();
	public final TradingChartView chartView;
	
	/**
	 * Registering with the line selector here is what makes onSelect, onDeselect and onLineAdded
	 * fire for lines on this chart.
	 */
	public MainChartTrading(TradingChartView chartView) {
		this.chartView = chartView;
		chartView.getLineSelector().addListener(this);
	}
	
	/**
	 * Returns the first series-0 order line whose order equals the stop loss of parentLine's
	 * order, or null if there is none. parentLine must have an order, because its getStopLoss() is
	 * read for every order line that is scanned.
	 */
	public final LineTradingOrder findStopOrder(LineTradingOrder parentLine) {
		synchronized (chartView.getLineSelector()) {
			HashMap mmp = chartView.getLineSelector().linesByIndex;
			// Only series 0 is searched. A missing list means no lines have been added yet.
			ArrayList lst = (ArrayList) mmp.get(0);
			if (lst == null) {
				return null;
			}
			final int cnt = lst.size();
			for (int i = 0; i < cnt; i++) {
				final Line line = (Line) lst.get(i);
				if (line instanceof LineTradingOrder) {
					LineTradingOrder lineOrder = (LineTradingOrder) line;
					if (lineOrder.getOrder() != null && lineOrder.getOrder().equals(parentLine.getOrder().getStopLoss())) {
						return lineOrder;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Collects the order lines in series 0 whose item is one of the position's stop-loss
	 * listeners, as selected by selectPrimaryItems. The result is empty, never null, when nothing
	 * matches.
	 */
	public final List findPrimaryOrders(LineTradingPosition line) {
		synchronized (chartView.getLineSelector()) {
			HashMap mmp = chartView.getLineSelector().linesByIndex;
			ArrayList orderLst = new ArrayList();
			ArrayList positionLst = (ArrayList) mmp.get(0);
			if (positionLst != null) {
				final int cnt = positionLst.size();
				for (int i = 0; i < cnt; i++) {
					final Line ln = (Line) positionLst.get(i);
					if (ln instanceof LineTradingOrder) {
						LineTradingOrder lineOrder = (LineTradingOrder) ln;
						if (lineOrder.getOrder() != null) {
							IdentifiedItem order = lineOrder.getOrder();
							List primaryLst = selectPrimaryItems(line.getPosition());
							if (primaryLst.contains(order)) {
								orderLst.add(lineOrder);
							}
						}
					}
				}
			}
			return orderLst;
		}
	}
	/**
	 * Same scan as findStopOrder, but it matches against the take-profit item of parentLine's
	 * order.
	 */
	public final LineTradingOrder findLimitOrder(LineTradingOrder parentLine) {
		synchronized (chartView.getLineSelector()) {
			HashMap mmp = chartView.getLineSelector().linesByIndex;
			ArrayList lst = (ArrayList) mmp.get(0);
			if (lst == null) {
				return null;
			}
			final int cnt = lst.size();
			for (int i = 0; i < cnt; i++) {
				final Line line = (Line) lst.get(i);
				if (line instanceof LineTradingOrder) {
					LineTradingOrder lineOrder = (LineTradingOrder) line;
					if (lineOrder.getOrder() != null && lineOrder.getOrder().equals(parentLine.getOrder().getTakeProfit())) {
						return lineOrder;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Counterpart of findPrimaryOrders that collects order lines whose item is among the
	 * position's take-profit listeners, as selected by selectSecondaryItems.
	 */
	public final List findSecondaryOrders(LineTradingPosition line) {
		HashMap mmp = chartView.getLineSelector().linesByIndex;
		ArrayList orderLst = new ArrayList();
		ArrayList positionLst = (ArrayList) mmp.get(0);
		if (positionLst != null) {
			final int cnt = positionLst.size();
			for (int i = 0; i < cnt; i++) {
				final Line ln = (Line) positionLst.get(i);
				if (ln instanceof LineTradingOrder) {
					LineTradingOrder lineOrder = (LineTradingOrder) ln;
					if (lineOrder.getOrder() != null) {
						IdentifiedItem order = lineOrder.getOrder();
						List secondaryLst = selectSecondaryItems(line.getPosition());
						if (secondaryLst.contains(order)) {
							orderLst.add(lineOrder);
						}
					}
				}
			}
		}
		return orderLst;
	}
	
	public Map getPositionLines() {
		return positionLines;
	}
	
	/**
	 * Builds a horizontal line at the item's price, running from x 0 to x 1, with both endpoints
	 * made non-draggable. syncLines, createOrder and placeOrder all build their order lines
	 * through this method.
	 */
	public final LineTradingOrder createOrderLine(IdentifiedItem item) {
		LineTradingOrder line = new LineTradingOrder();
		double price = item.getPrice();
		final Point p0 = new Point(0, price);
		final Point p1 = new Point(1, price);
		line.x0 = p0;
		line.x1 = p1;
		line.x0.isDraggable = false;
		line.x1.isDraggable = false;
		line.type = 0x04;
		line.f = true;
		line.setOrder(item);
		return line;
	}
	/**
	 * Position counterpart of createOrderLine. The line is built the same way, but the position is
	 * attached instead of an order.
	 */
	public final LineTradingPosition createPositionLine(ChartPosition item) {
		LineTradingPosition line = new LineTradingPosition();
		double price = item.getPrice();
		final Point p0 = new Point(0, price);
		final Point p1 = new Point(1, price);
		line.x0 = p0;
		line.x1 = p1;
		line.x0.isDraggable = false;
		line.x1.isDraggable = false;
		line.type = 0x04;
		line.f = true;
		line.setPosition(item);
		return line;
	}
	
	/**
	 * Re-applies the default price to whichever line the selector currently reports as selected.
	 * Lines that are not order lines, and order lines without a parent position, are left
	 * unchanged.
	 */
	public void refreshLines() {
		applyDefaultPrice(chartView.getLineSelector().getSelectedLine());
	}
	
	/**
	 * Diff step. Incoming items go into the pending maps, existing lines that find their item are
	 * updated and removed from pending, and whatever is still pending afterwards gets a new line.
	 * For example, with lines for orders A and B and input orders B and C, line B is updated, line
	 * A is dropped, and a line is created for C. A null orders list with non-null positions leaves
	 * the order map empty, so every order line counts as unmatched.
	 */
	public void syncLines(List orders, List positions) {
		synchronized (chartView.getTradingOverlays().getLock()) {
			// When both lists are null, the method returns before notifyChartChanged, so nothing
			// is changed or redrawn.
			if (orders == null && positions == null) {
				return;
			}
			lines.clear();
			pendingOrderItems.clear();
			pendingPositionItems.clear();
			Set removedOrders = new HashSet();
			Set removedPositions = new HashSet();
			String currentId = chartView.getSession().getDisplayCode();
			if (orders != null) {
				Iterator i = orders.iterator();
				while (i.hasNext()) {
					IdentifiedItem item = (IdentifiedItem) i.next();
					// Only orders whose instrument symbol matches the session display code,
					// ignoring case, are kept. Positions are not filtered this way.
					if (item.getInstrument().getSymbol().equalsIgnoreCase(currentId)) {
						pendingOrderItems.put(item.hashCode(), item);
					}
				}
			}
			if (positions != null) {
				Iterator i = positions.iterator();
				while (i.hasNext()) {
					ChartPosition position = (ChartPosition) i.next();
					pendingPositionItems.put(position.getPositionId(), position);
				}
			}
			// existing lines are updated from the new items; lines without an item are dropped
			synchronized (chartView.getLineSelector()) {
				ArrayList lst = (ArrayList) chartView.getLineSelector().linesByIndex.get(Integer.valueOf(0));
				if (lst != null) {
					final int cnt = lst.size();
					for (int i = 0; i < cnt; i++) {
						final Line line = (Line) lst.get(i);
						if (line instanceof LineTradingOrder) {
							// The lookup relies on getOrderHash() producing the same Integer key
							// that was stored from item.hashCode().
							IdentifiedItem item = (IdentifiedItem) pendingOrderItems.get(((LineTradingOrder) line).getOrderHash());
							if (item != null) {
								((LineTradingOrder) line).setOrder(item);
								pendingOrderItems.remove(Integer.valueOf(item.hashCode()));
								if (line.l()) {
									// When l() is true, the order editor is pointed at the
									// refreshed line through AppServices.handler instead of
									// inline, so the change runs after this locked block rather
									// than inside it.
									AppServices.handler.post(new Runnable() {
										public void run() {
											chartView.getTradingOverlays().getOrderEditor().setActiveLine(line);
										}
									});
								}
							} else {
								// The line leaves orderLines in every case, but it is removed from
								// the selector only when trading is enabled; otherwise it stays
								// drawn in series 0.
								if (chartView.isTradingEnabled()) {
									removedOrders.add(line);
								}
								orderLines.remove(Integer.valueOf(((LineTradingOrder) line).getOrderHash()));
								if (line.l()) {
									AppServices.handler.post(new Runnable() {
										public void run() {
											chartView.getTradingOverlays().getOrderEditor().setActiveLine(null);
										}
									});
								}
							}
						}
						if (line instanceof LineTradingPosition) {
							String position = ((LineTradingPosition) line).getPositionTrack();
							ChartPosition chartPosition = (ChartPosition) pendingPositionItems.get(position);
							if (chartPosition != null) {
								((LineTradingPosition) line).setPosition(chartPosition);
								pendingPositionItems.remove(chartPosition.getPositionId());
								if (line.l()) {
									AppServices.handler.post(new Runnable() {
										public void run() {
											chartView.getTradingOverlays().getOrderEditor().setActiveLine(line);
										}
									});
								}
							} else {
								// Same rule as for orders: the index entry is always dropped, but
								// the selector keeps the line unless trading is enabled.
								if (chartView.isTradingEnabled()) {
									removedPositions.add(line);
								}
								positionLines.remove(position);
								if (line.l()) {
									AppServices.handler.post(new Runnable() {
										public void run() {
											chartView.getTradingOverlays().getOrderEditor().setActiveLine(null);
										}
									});
								}
							}
						}
					}
				}
			}
			// items left over get new lines
			Iterator itOrder = pendingOrderItems.keySet().iterator();
			// Each order item left here had no existing line, so it gets a new line, registered
			// under the same hash key it was stored with.
			while (itOrder.hasNext()) {
				Integer hash = (Integer) itOrder.next();
				IdentifiedItem item = (IdentifiedItem) pendingOrderItems.get(hash);
				LineTradingOrder line = createOrderLine(item);
				lines.add(line);
				orderLines.put(hash, line);
			}
			Iterator itPosition = pendingPositionItems.keySet().iterator();
			while (itPosition.hasNext()) {
				String position = (String) itPosition.next();
				ChartPosition chartPosition = (ChartPosition) pendingPositionItems.get(position);
				LineTradingPosition line = createPositionLine(chartPosition);
				lines.add(line);
				positionLines.put(position, line);
			}
			LineSelector selector = chartView.getLineSelector();
			// New lines are added before the unmatched ones are removed. The two sets never
			// overlap, because removed lines come only from the existing series-0 list.
			selector.addLines(Integer.valueOf(0), lines);
			selector.removeLinesIn(Integer.valueOf(0), removedOrders);
			selector.removeLinesIn(Integer.valueOf(0), removedPositions);
		}
		// This runs after both locks are released, so listeners are notified outside the locked
		// section.
		chartView.notifyChartChanged();
	}
	
	/**
	 * Chooses an x for a trading line that keeps it away from the x values already taken by other
	 * trading lines in the series. The method needs a list to exist for that series. For example,
	 * with u0 = 0 and t0 = 100 both scans start at 50. Lines at 30 and 80 move x1 to 30 and x2 to
	 * 80, which gives gaps of 30 and 20. The left gap is larger, so the line is placed at 15.
	 */
	public final void adjustLinePosition(XYMultipleSeriesRenderer renderer, int series, Line line) {
		ArrayList lst = (ArrayList) chartView.getLineSelector().linesByIndex.get(Integer.valueOf(series));
		double distance;
		double x1 = renderer.t0() + renderer.u0();
		x1 /= 2;
		double x2 = x1;
		for (int i = 0; i < lst.size(); i++) {
			Line ln = (Line) lst.get(i);
			if ((ln instanceof LineTradingPosition) || (ln instanceof LineTradingOrder)) {
				if (ln.tmpx != null) {
					// x1 ends at the smallest x that lies between u0 and the midpoint, and x2 ends
					// at the largest x that lies between the midpoint and t0. Values outside these
					// bounds are ignored.
					if (ln.tmpx.mX < x1 && ln.tmpx.mX > renderer.u0()) {
						x1 = ln.tmpx.mX;
					}
					if (ln.tmpx.mX > x2 && ln.tmpx.mX < renderer.t0()) {
						x2 = ln.tmpx.mX;
					}
				}
			}
		}
		// place the line in the middle of the wider free gap
		double x3 = x1 - renderer.u0();
		double x4 = renderer.t0() - x2;
		if (x3 > x4) {
			distance = x1 + renderer.u0();
			distance /= 2;
		} else {
			distance = x2 + renderer.t0();
			distance /= 2;
		}
		line.e0(new Point(distance, line.x0.mY));
	}
	/**
	 * Only order lines whose item has a parent position are moved to the default price. Every
	 * other line, including null, is ignored.
	 */
	public final void applyDefaultPrice(Line line) {
		if (line instanceof LineTradingOrder) {
			LineTradingOrder lineOrder = (LineTradingOrder) line;
			if (lineOrder.getOrder().getParentPosition() != null) {
				lineOrder.setPrice(getDefaultPrice());
			}
		}
	}
	
	@Override
	public void onDeselect(Line line) {
		if (line instanceof LineTradingOrder) {
			LineTradingOrder lineOrder = (LineTradingOrder) line;
			// Stop and limit lines, when present in series 0, are synced whenever the item
			// reports a stop loss or take profit.
			if (lineOrder.isEditing()) {
				// The new price is committed before the linked lines are synced, so the stop-loss
				// and take-profit lines are positioned from the updated order.
				lineOrder.commitPrice();
				IdentifiedItem order = lineOrder.getOrder();
				if (order.hasStopLoss()) {
					LineTradingOrder stopOrder = findStopOrder(lineOrder);
					if (stopOrder != null) {
						stopOrder.syncFromOrder();
					}
				}
				if (order.hasTakeProfit()) {
					LineTradingOrder limitOrder = findLimitOrder(lineOrder);
					if (limitOrder != null) {
						limitOrder.syncFromOrder();
					}
				}
			}
		}
		// The order editor is told about the change for every deselected line, not just for order
		// lines that are being edited.
		chartView.getTradingOverlays().getOrderEditor().onLineChanged(line);
	}
	
	@Override
	public void onSelect(Line line) {
		// The default price is applied before the editor is notified, so the editor sees the
		// adjusted price.
		applyDefaultPrice(line);
		chartView.getTradingOverlays().getOrderEditor().onLineChanged(line);
	}
	
	@Override
	public void onLineAdded(Line line, double x, double y, int series) {
		// Runs only for order lines in editing mode. A line without an order takes the drop y as
		// its price, and any linked stop and limit lines are then re-synced.
		if (line instanceof LineTradingOrder) {
			LineTradingOrder lineOrder = (LineTradingOrder) line;
			if (lineOrder.isEditing()) {
				LineTradingOrder stopOrder = findStopOrder(lineOrder);
				LineTradingOrder limitOrder = findLimitOrder(lineOrder);
				if (!lineOrder.hasOrder()) {
					lineOrder.setLinePrice(y);
				}
				if (stopOrder != null) {
					stopOrder.syncFromOrder();
				}
				if (limitOrder != null) {
					limitOrder.syncFromOrder();
				}
			}
		}
	}
	
	/**
	 * Adds a single editable order line to series 0, marks the selector as pending and asks the
	 * chart to redraw. The tmpLine argument is not read.
	 */
	public LineTradingOrder createOrder(IdentifiedItem order, Line tmpLine) {
		List p = new ArrayList();
		final LineTradingOrder line = createOrderLine(order);
		line.setEditing(true);
		line.f = false;
		p.add(line);
		LineSelector selector = chartView.getLineSelector();
		selector.addLines(0, p);
		selector.setPending(true);
		chartView.notifyChartChanged();
		return line;
	}
	/**
	 * Adds the order line together with editable lines for its stop loss and take profit, when the
	 * item has them, in one addLines call. It then selects the order line and makes it the
	 * editor's active line.
	 */
	public void placeOrder(IdentifiedItem order) {
		final LineTradingOrder line = createOrderLine(order);
		line.setEditing(true);
		line.f = false;
		List p = new ArrayList();
		p.add(line);
		if (order.getStopLoss() != null) {
			final LineTradingOrder stop = createOrderLine(order.getStopLoss());
			stop.setEditing(true);
			stop.f = false;
			p.add(stop);
		}
		if (order.getTakeProfit() != null) {
			final LineTradingOrder limit = createOrderLine(order.getTakeProfit());
			limit.setEditing(true);
			limit.f = false;
			p.add(limit);
		}
		LineSelector selector = chartView.getLineSelector();
		selector.addLines(0, p);
		selector.setPending(true);
		selector.selectLine(line, 0);
		chartView.getTradingOverlays().getOrderEditor().setActiveLine(line);
	}
	/**
	 * Creates an arrow that, on update(), scans series 0 for trading lines whose w() equals color
	 * and that lie beyond the B0 bound (UP) or below the D0 bound (DOWN). It passes the nearest
	 * such value, offset by o0, to p1 or q1. For example, with B0 = 1.10 and matching lines at
	 * 1.12 and 1.15, value becomes 1.12 and then stays at min(1.15, 1.12) = 1.12. The new arrow is
	 * also stored in arrowCache.
	 */
	public final TradingArrow createArrow(final int color, final ARROW_DIRECTION direction, final XYMultipleSeriesRenderer renderer, final int series) {
		TradingArrow arrow = new TradingArrow() {
			@Override
			public boolean update() {
				final ArrayList lst = (ArrayList) chartView.getLineSelector().linesByIndex.get(Integer.valueOf(0));
				if (lst == null) {
					return super.update();
				}
				
				double value = 0;
				int index = renderer.k0(series);
				if (direction == ARROW_DIRECTION.UP) {
					double target = renderer.B0(series);
					value = target;
					synchronized (chartView.getLineSelector()) {
						final int cnt = lst.size();
						for (int i = 0; i < cnt; i++) {
							final Line line = (Line) lst.get(i);
							if (line instanceof LineTradingOrder || line instanceof LineTradingPosition) {
								double check = line.B().e();
								if (color == line.w() && check > target) {
									// value still equal to target means nothing has matched yet.
									// The first match replaces it, and later matches keep the
									// nearer value. If no line matches, target itself is used.
									if (value == target) {
										value = check;
									} else {
										value = Math.min(check, value);
									}
								}
							}
						}
					}
					double shift = renderer.o0(index, series, renderer.x0);
					renderer.X0(index, Boolean.FALSE);
					renderer.p1(value + shift, series);
				} else {
					double target = renderer.D0(series);
					value = target;
					synchronized (chartView.getLineSelector()) {
						final int cnt = lst.size();
						for (int i = 0; i < cnt; i++) {
							final Line line = (Line) lst.get(i);
							if (line instanceof LineTradingOrder || line instanceof LineTradingPosition) {
								double check = line.B().e();
								if (color == line.w() && check < target) {
									if (value == target) {
										value = check;
									} else {
										value = Math.max(check, value);
									}
								}
							}
						}
					}
					double shift = renderer.o0(index, series, renderer.x0);
					renderer.X0(index, Boolean.FALSE);
					renderer.q1(value - shift, series);
				}
				
				return super.update();
			}
			
			@Override
			public void draw(Canvas canvas, Paint paint) {
				// The paint style is saved so that a selected arrow's fill style does not carry
				// over to the caller's later drawing.
				Style style = paint.getStyle();
				if (isSelected()) {
					paint.setColor(renderer.F0);
					paint.setStyle(Style.FILL_AND_STROKE);
				}
				if (direction == ARROW_DIRECTION.UP) {
					drawUpArrow(canvas, paint);
				} else {
					drawDownArrow(canvas, paint);
				}
				paint.setStyle(style);
				super.draw(canvas, paint);
			}
			// The glyph is anchored three-quarters of the way across and down the bounds. Because
			// getBounds() values are ints, (bottom - top) / 4 uses integer division, so a height
			// of 30 gives 7. With x0 = 16, the bars sit at yi - 2, yi and yi + 2 and run from xi -
			// 16 to xi - 1. A triangle spans yi + 4 down to its tip at yi + 8.
			public final void drawDownArrow(Canvas canvas, Paint paint) {
				if (!isSelected()) {
					paint.setColor(color);
				}
				float w = renderer.x0;
				float mw = w / 8;
				float mh = w / 2;
				float yi = getBounds().bottom - (getBounds().bottom - getBounds().top) / 4;
				float xi = getBounds().right - (getBounds().right - getBounds().left) / 4;
				paint.setStyle(Style.FILL_AND_STROKE);
				Path path = new Path();
				path.setFillType(Path.FillType.EVEN_ODD);
				path.moveTo(xi - 1 - 1, yi + w / 4);
				path.lineTo(xi - w, yi + w / 4);
				path.lineTo(xi - mh, yi + mh);
				path.lineTo(xi - 1 - 1, yi + w / 4);
				path.close();
				canvas.drawPath(path, paint);
				canvas.drawLine(xi - w, yi - mw, xi - 1, yi - mw, paint);
				canvas.drawLine(xi - w, yi, xi - 1, yi, paint);
				canvas.drawLine(xi - w, yi + mw, xi - 1, yi + mw, paint);
				
				canvas.drawLine(xi - w, yi + w / 4, xi - 1, yi + w / 4, paint);
				
				canvas.drawLine(xi - 1 - w, yi + w / 4, xi - 1 - mh, yi + mh, paint);
				canvas.drawLine(xi - 1, yi + w / 4, xi - 1 - mh, yi + mh, paint);
			}
			
			// This mirrors drawDownArrow. The anchor yi is a quarter of the way down from the top
			// (with a height of 30 it is bottom - 22), and the triangle's tip points up to yi -
			// mh, above the three bars.
			public final void drawUpArrow(Canvas canvas, Paint paint) {
				if (!isSelected()) {
					paint.setColor(color);
				}
				float w = renderer.x0;
				float mw = w / 8;
				float mh = w / 2;
				float yi = getBounds().bottom - (getBounds().bottom - getBounds().top) * 3 / 4;
				float xi = getBounds().right - (getBounds().right - getBounds().left) / 4;
				paint.setStyle(Style.FILL_AND_STROKE);
				Path path = new Path();
				path.setFillType(Path.FillType.EVEN_ODD);
				path.moveTo(xi - 1 - 1, yi - w / 4);
				path.lineTo(xi - w, yi - w / 4);
				path.lineTo(xi - mh, yi - mh);
				path.lineTo(xi - 1 - 1, yi - w / 4);
				path.close();
				canvas.drawPath(path, paint);
				
				canvas.drawLine(xi - w, yi - w / 4, xi, yi - w / 4, paint);
				canvas.drawLine(xi - 1, yi - w / 4, xi - 1 - mh, yi - mh, paint);
				canvas.drawLine(xi - 1 - w, yi - w / 4, xi - 1 - mh, yi - mh, paint);
				canvas.drawLine(xi - w, yi - mw, xi - 1, yi - mw, paint);
				canvas.drawLine(xi - w, yi, xi - 1, yi, paint);
				canvas.drawLine(xi - w, yi + mw, xi - 1, yi + mw, paint);
			}
		};
		// Cached under the same key that drawArrows looks up, so later passes reuse this arrow
		// instead of creating a new one.
		arrowCache.put(arrowKey(color, direction), arrow);
		return arrow;
	}
	
	public static enum ARROW_DIRECTION {
		UP, DOWN
	};
	
	/**
	 * Moves the stop and limit lines linked to an order so that they follow the order being
	 * dragged to y. For example, if the stop's getDirection() returned -1 and getStopDistance()
	 * returned 0.0020, then a y of 1.1000 would give 1.0980. A linked line with no tmpx is first
	 * given one at x and the order's current y, so that s() starts from a known point.
	 */
	public void updateLinkedOrders(LineTradingOrder order, double x, double y) {
		if (order.getOrder().hasStopLoss() || order.getOrder().hasTakeProfit()) {
			LineTradingOrder stop = findStopOrder(order);
			LineTradingOrder limit = findLimitOrder(order);
			if (stop != null) {
				double ypos = stop.getOrder().getDirection() * order.getOrder().getStopDistance() + y;
				if (stop.tmpx == null) {
					stop.e0(new Point(x, order.x0.mY));
				}
				stop.s(x, ypos);
			}
			if (limit != null) {
				double ypos = limit.getOrder().getDirection() * order.getOrder().getLimitDistance() + y;
				if (limit.tmpx == null) {
					limit.e0(new Point(x, order.x0.mY));
				}
				limit.s(x, ypos);
			}
		}
	}
	/**
	 * Draws a filled triangle just past the screen point of (x, y). Canvas y grows downward, so
	 * for DOWN the base lies x0/4 above an apex at f[1] - 2, and for UP it lies below. With x0 =
	 * 36 the base is 8 px wide and sits 9 px from the point.
	 */
	public final void drawArrow(Canvas canvas, double x, double y, int index, int series, Paint ppaint1, XYMultipleSeriesRenderer renderer, ARROW_DIRECTION direction) {
		double[] p = new double[] { x, y };
		float[] f = renderer.y1(p, index, series);
		
		Point p1;
		Point p2;
		Point p3;
		if (direction == ARROW_DIRECTION.DOWN) {
			p1 = new Point(f[0], f[1] - 2);
			p2 = new Point(f[0] - renderer.x0 / 9, f[1] - renderer.x0 / 4);
			p3 = new Point(f[0] + renderer.x0 / 9, f[1] - renderer.x0 / 4);
		} else {
			p1 = new Point(f[0], f[1] + 2);
			p2 = new Point(f[0] - renderer.x0 / 9, f[1] + renderer.x0 / 4);
			p3 = new Point(f[0] + renderer.x0 / 9, f[1] + renderer.x0 / 4);
		}
		
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo((float) p1.mX, (float) p1.mY);
		path.lineTo((float) p2.mX, (float) p2.mY);
		path.lineTo((float) p3.mX, (float) p3.mY);
		path.close();
		
		ppaint1.setStyle(Style.FILL_AND_STROKE);
		ppaint1.setAntiAlias(true);
		
		canvas.drawPath(path, ppaint1);
		
	}
	
	/**
	 * Draws a connector from the order line's own point to its stop line (with an arrow) and to
	 * its limit line (with a dot), each labelled with the pip distance at its midpoint. A white
	 * ring marks the order point when either link exists. The method uses only canvas, paint,
	 * ppaint3, line, series, koeff1 and renderer, and it always returns true.
	 */
	public boolean drawOrderLines(Canvas canvas, Paint paint, TextPaint ppaint3, LineTradingOrder line, int n, float[] points, float[] points2, int koeff1, int series, int case1, int form, int k, int t, float yStart, ArrayList lines2, double indexY, XYMultipleSeriesRenderer renderer) {
		// When no tmpx has been assigned, adjustLinePosition picks an x before tmpx.mX is read
		// below.
		if (line.tmpx == null) {
			adjustLinePosition(renderer, series, line);
		}
		IdentifiedItem order = line.getOrder();
		int[] powers = TradeUtils.POWERS_OF_TEN;
		LineTradingOrder stopOrder = findStopOrder(line);
		LineTradingOrder limitOrder = findLimitOrder(line);
		float oldSize = paint.getStrokeWidth();
		paint.setStrokeWidth(AppServices.lineWidth);
		int oldColor = paint.getColor();
		double[] v = new double[] { line.tmpx.mX, line.x0.mY };
		float[] vi = renderer.y1(v, series, koeff1);
		float line_size = renderer.x0;
		paint.setStyle(Style.FILL_AND_STROKE);
		if (stopOrder != null) {
			if (stopOrder.tmpx == null) {
				adjustLinePosition(renderer, series, stopOrder);
			}
			paint.setColor(stopOrder.w());
			double[] p = new double[] { line.tmpx.mX, stopOrder.x0.mY };
			float[] pp = renderer.y1(p, series, koeff1);
			if (line.x0.mY > stopOrder.x0.mY) {
				drawArrow(canvas, line.tmpx.mX, stopOrder.x0.mY, series, koeff1, paint, renderer, ARROW_DIRECTION.DOWN);
			} else {
				drawArrow(canvas, line.tmpx.mX, stopOrder.x0.mY, series, koeff1, paint, renderer, ARROW_DIRECTION.UP);
			}
			canvas.drawLine(pp[0], pp[1], vi[0], vi[1], paint);
			float pipY = (pp[1] + vi[1]) / 2;
			// When l() is true, the distance is measured to the line's current y, so the label
			// follows an unsaved drag. Otherwise the stored order price is used.
			double origin = stopOrder.l() ? stopOrder.x0.mY : stopOrder.getOrder().getPrice();
			double pips = TradeUtils.pipsBetween(order.getPrice(), origin, order.getInstrument().getPipSize());
			String pipsStr = TradeUtils.PIPS_FORMAT.format(pips) + " pips";
			drawRotatedLabel(pipsStr, pipY, pp[0], canvas, ppaint3, stopOrder.w());
		}
		if (limitOrder != null) {
			if (limitOrder.tmpx == null) {
				adjustLinePosition(renderer, series, limitOrder);
			}
			paint.setColor(limitOrder.w());
			double[] p = new double[] { line.tmpx.mX, limitOrder.x0.mY };
			float[] pp = renderer.y1(p, series, koeff1);
			canvas.drawCircle(pp[0], pp[1], line_size / 8, paint);
			canvas.drawLine(pp[0], pp[1], vi[0], vi[1], paint);
			float pipY = (pp[1] + vi[1]) / 2;
			double operiod = limitOrder.l() ? limitOrder.x0.mY : limitOrder.getOrder().getPrice();
			double pips = TradeUtils.pipsBetween(order.getPrice(), operiod, order.getInstrument().getPipSize());
			String pipsStr = TradeUtils.PIPS_FORMAT.format(pips) + " pips";
			drawRotatedLabel(pipsStr, pipY, pp[0], canvas, ppaint3, limitOrder.w());
		}
		if (limitOrder != null || stopOrder != null) {
			paint.setStyle(Style.STROKE);
			paint.setColor(Color.WHITE);
			// The ring uses STROKE style and white, and only the color and stroke width are
			// restored afterwards.
			canvas.drawCircle(vi[0], vi[1], line_size / 4, paint);
		}
		
		paint.setColor(oldColor);
		paint.setStrokeWidth(oldSize);
		
		return true;
	}
	
	/**
	 * Position version of drawOrderLines. It draws arrow connectors to every stop-loss order line
	 * and dot connectors to every take-profit order line that findPrimaryOrders and
	 * findSecondaryOrders return. Pips are measured from the position price to each line's current
	 * y.
	 */
	public boolean drawPositionLines(Canvas canvas, Paint paint, TextPaint ppaint3, LineTradingPosition line, int n, float[] points, float[] points2, int koeff1, int series, int case1, int form, int k, int t, float yStart, ArrayList lines2, double indexY, XYMultipleSeriesRenderer renderer) {
		if (line.tmpx == null) {
			adjustLinePosition(renderer, series, line);
		}
		List primaryOrders = findPrimaryOrders(line);
		List secondaryOrders = findSecondaryOrders(line);
		float oldSize = paint.getStrokeWidth();
		paint.setStrokeWidth(AppServices.lineWidth);
		int oldColor = paint.getColor();
		
		ChartPosition position = line.getPosition();
		int[] powers = TradeUtils.POWERS_OF_TEN;
		
		double[] v = new double[] { line.tmpx.mX, line.x0.mY };
		float[] vi = renderer.y1(v, series, koeff1);
		float line_size = renderer.x0;
		paint.setStyle(Style.FILL_AND_STROKE);
		for (int i = 0; i < primaryOrders.size(); i++) {
			LineTradingOrder primaryOrderLine = (LineTradingOrder) primaryOrders.get(i);
			paint.setColor(primaryOrderLine.w());
			double[] p = new double[] { line.tmpx.mX, primaryOrderLine.x0.mY };
			float[] pp = renderer.y1(p, series, koeff1);
			if (line.x0.mY > primaryOrderLine.x0.mY) {
				drawArrow(canvas, line.tmpx.mX, primaryOrderLine.x0.mY, series, koeff1, paint, renderer, ARROW_DIRECTION.DOWN);
			} else {
				drawArrow(canvas, line.tmpx.mX, primaryOrderLine.x0.mY, series, koeff1, paint, renderer, ARROW_DIRECTION.UP);
			}
			canvas.drawLine(pp[0], pp[1], vi[0], vi[1], paint);
			float pipY = (pp[1] + vi[1]) / 2;
			double pips = TradeUtils.pipsBetween(position.getPrice(), primaryOrderLine.x0.mY, position.getInstrument().getPipSize());
			String pipsStr = TradeUtils.PIPS_FORMAT.format(pips) + " pips";
			drawRotatedLabel(pipsStr, pipY, pp[0], canvas, ppaint3, primaryOrderLine.w());
		}
		for (int i = 0; i < secondaryOrders.size(); i++) {
			LineTradingOrder secondaryOrderLine = (LineTradingOrder) secondaryOrders.get(i);
			paint.setColor(secondaryOrderLine.w());
			double[] p = new double[] { line.tmpx.mX, secondaryOrderLine.x0.mY };
			float[] pp = renderer.y1(p, series, koeff1);
			canvas.drawCircle(pp[0], pp[1], line_size / 8, paint);
			canvas.drawLine(pp[0], pp[1], vi[0], vi[1], paint);
			float pipY = (pp[1] + vi[1]) / 2;
			double pips = TradeUtils.pipsBetween(position.getPrice(), secondaryOrderLine.x0.mY, position.getInstrument().getPipSize());
			String pipsStr = TradeUtils.PIPS_FORMAT.format(pips) + " pips";
			drawRotatedLabel(pipsStr, pipY, pp[0], canvas, ppaint3, secondaryOrderLine.w());
		}
		if (!primaryOrders.isEmpty() || !secondaryOrders.isEmpty()) {
			paint.setStyle(Style.STROKE);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(vi[0], vi[1], line_size / 4, paint);
		}
		
		paint.setColor(oldColor);
		paint.setStrokeWidth(oldSize);
		// a position without orders is drawn red with the renderer's path effect
		if (line.getPosition() == null || line.getPosition().iterateListeners() == null) {
			paint.setColor(Color.RED);
			paint.setPathEffect(renderer.s0);
		}
		return true;
	}
	
	/**
	 * Joins the int color and the enum name, for example Color.RED with UP gives "-65536UP". The
	 * digits and the letters cannot run into each other, so every color and direction pair gets
	 * its own key.
	 */
	public final String arrowKey(int color, ARROW_DIRECTION direction) {
		return color + direction.toString();
	}
	/**
	 * Rotates the canvas by -90 degrees around the text anchor, so the label reads bottom to top,
	 * centred on y and half a text size left of x. save() and restore() undo the rotation for
	 * later drawing.
	 */
	public final void drawRotatedLabel(String text, float y, float x, Canvas canvas, TextPaint ppaint3, int color) {
		ppaint3.setTextAlign(Paint.Align.CENTER);
		ppaint3.setColor(color);
		canvas.save();
		canvas.rotate(-90, x - ppaint3.getTextSize() / 2, y);
		canvas.drawText(text, x - ppaint3.getTextSize() / 2, y, ppaint3);
		canvas.restore();
	}
	/**
	 * For each trading line with a tmpx whose value lies below D0 or above B0, draws the cached
	 * arrow for that w() value and direction once per pass. Arrows stack leftward from the chart's
	 * right edge, each in a square of 2 * x0. For example, with x0 = 12 and right = 500, the first
	 * UP arrow spans x 476 to 500 at the top and the second spans 452 to 476.
	 */
	public void drawArrows(Canvas canvas, Paint paint, XYMultipleSeriesRenderer renderer, int series) {
		// drawnArrows is cleared at the start of each pass. getDrawnArrows afterwards reports
		// exactly the arrows drawn in this call.
		drawnArrows.clear();
		double maxValue = renderer.B0(series);
		double minValue = renderer.D0(series);
		int bounds = (int) (renderer.x0 * 2);
		int index = renderer.k0(series);
		Rect chartRect = renderer.m0().f(index);
		
		final HashMap data = chartView.getLineSelector().linesByIndex;
		final ArrayList lst = (ArrayList) data.get(0);
		if (lst != null) {
			int up = -1;
			int down = -1;
			final int cnt = lst.size();
			for (int i = 0; i < cnt; i++) {
				Line line = (Line) lst.get(i);
				if (line.tmpx != null && (line instanceof LineTradingOrder || line instanceof LineTradingPosition)) {
					ARROW_DIRECTION direction;
					double value = line.B().e();
					if (value < minValue) {
						direction = ARROW_DIRECTION.DOWN;
					} else if (value > maxValue) {
						direction = ARROW_DIRECTION.UP;
					} else {
						continue;
					}
					// added arrow should have line's color
					TradingArrow arrow = (TradingArrow) arrowCache.get(arrowKey(line.w(), direction));
					if (arrow == null) {
						arrow = createArrow(line.w(), direction, renderer, series);
						arrowCache.put(arrowKey(line.w(), direction), arrow);
					}
					// The counters advance only when an arrow is drawn for the first time, so
					// several lines sharing a color and direction take up a single slot.
					if (!drawnArrows.contains(arrow)) {
						int x = chartRect.right;
						int y = 0;
						if (direction == ARROW_DIRECTION.DOWN) {
							down++;
						} else {
							up++;
						}
						if (direction == ARROW_DIRECTION.UP) {
							x = x - bounds * up;
							y = chartRect.top;
							arrow.setBounds(x - bounds, y, x, y + bounds);
						} else {
							x = x - bounds * down;
							y = chartRect.bottom;
							arrow.setBounds(x - bounds, y - bounds, x, y);
						}
						arrow.draw(canvas, paint);
						drawnArrows.add(arrow);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the live set rather than a copy, so its contents change on the next drawArrows call.
	 */
	public Set getDrawnArrows() {
		return drawnArrows;
	}
	
	/**
	 * Returns the last entry of data column 104. The series must have at least one row, because a
	 * size of zero would index -1.
	 */
	public final double getDefaultPrice() {
		PriceSeries ts = chartView.getData();
		int i = ts.size();
		return ts.getColumn(104)[i - 1];
	}
	
	/**
	 * Returns the first series-0 order line whose item equals order, or null when there is no
	 * selector, no series-0 list or no match. Unlike findStopOrder, it does not take the
	 * selector's monitor.
	 */
	public LineTradingOrder findOrderFor(IdentifiedItem order) {
		LineSelector selector = chartView.getLineSelector();
		if (selector == null) {
			return null;
		}
		final HashMap mmp = selector.linesByIndex;
		final ArrayList lst = (ArrayList) mmp.get(0);
		if (lst == null) {
			return null;
		}
		final int cnt = lst.size();
		for (int i = 0; i < cnt; i++) {
			Line line = (Line) lst.get(i);
			if (line instanceof LineTradingOrder) {
				LineTradingOrder lineOrder = (LineTradingOrder) line;
				if (order.equals(lineOrder.getOrder())) {
					return lineOrder;
				}
			}
		}
		return null;
	}
	
	/**
	 * Always returns a new list, possibly empty, of the items behind the indexed order lines. Its
	 * order follows the HashMap's iteration order.
	 */
	public List getOrderItems() {
		List orderList = new ArrayList();
		synchronized (chartView.getTradingOverlays().getLock()) {
			Iterator i = orderLines.values().iterator();
			while (i.hasNext()) {
				LineTradingOrder l = (LineTradingOrder) i.next();
				orderList.add(l.getOrder());
			}
		}
		return orderList;
	}
	
	/**
	 * Returns lines, not items, for orders that are attached neither to an order nor to a
	 * position. It returns null rather than an empty list when there are none, so callers must
	 * check for null.
	 */
	public List getActiveOrders() {
		synchronized (chartView.getTradingOverlays().getLock()) {
			Collection src = orderLines.values();
			if (!src.isEmpty()) {
				List orderList = new ArrayList();
				Iterator i = src.iterator();
				while (i.hasNext()) {
					final LineTradingOrder l = (LineTradingOrder) i.next();
					if (!l.getOrder().isAttachedToOrder() && !l.getOrder().isAttachedToPosition()) {
						orderList.add(l);
					}
				}
				return orderList.isEmpty() ? null : orderList;
			}
			return null;
		}
	}
	public List getPositionLineList() {
		synchronized (chartView.getTradingOverlays().getLock()) {
			Collection src = positionLines.values();
			// Returns a copy, so callers can iterate it without holding the lock. As with
			// getActiveOrders, it returns null when there are no position lines.
			return src.isEmpty() ? null : new ArrayList(src);
		}
	}
	/**
	 * Unlike getPositionLineList, it always returns a list, which is empty when there are no
	 * position lines.
	 */
	public List getPositionItems() {
		List items = new ArrayList();
		synchronized (chartView.getTradingOverlays().getLock()) {
			Iterator i = positionLines.values().iterator();
			while (i.hasNext()) {
				LineTradingPosition l = (LineTradingPosition) i.next();
				items.add(l.getPosition());
			}
		}
		return items;
	}
	
	/**
	 * Builds the label text. Attached stop-loss and take-profit orders show the value, side,
	 * amount and profit/loss. Unattached orders show the buy or sell string, a colon and the
	 * value. Any other case gives an empty string. Prices use the instrument's decimal count.
	 */
	public String formatOrderLabel(LineTradingOrder line, double value) {
		final IdentifiedItem order = line.getOrder();
		final NumberFormat format = TradeUtils.getCachedFormat(order.getInstrument().getDecimals());
		String label;
		if (order.isAttachedToPosition() || order.isAttachedToOrder()) {
			String amount = TradeUtils.formatVolume(order.getAmount(), null);
			if (order.isStopLoss()) {
				label = AppServices.context.getString(ResourceIds.stop_loss) + ": " + format.format(value) + " [" + order.getSide().toString() + " " + amount + "] (P/L: " + formatProfitLoss(line) + ")";
			} else if (order.isTakeProfit()) {
				label = AppServices.context.getString(ResourceIds.take_profit) + ": " + format.format(value) + " [" + order.getSide().toString() + " " + amount + "] (P/L: " + formatProfitLoss(line) + ")";
			} else {
				label = "";
			}
		} else {
			final NDChartOrderSide side = order.getSide();
			if (side == NDChartOrderSide.BUY) {
				label = AppServices.context.getString(ResourceIds.buy) + ": " + format.format(value);
			} else if (side == NDChartOrderSide.SELL) {
				label = AppServices.context.getString(ResourceIds.sell) + ": " + format.format(value);
			} else {
				label = "";
			}
		}
		return label;
	}
	/**
	 * The difference is the line's y minus the parent order's price, or failing that the parent
	 * position's price, scaled by getSideFactor and converted to account currency. For example, a
	 * y of 1.1050 against a parent price of 1.1000 with a factor of 1 gives 0.0050 before
	 * conversion. With no parent, 0 is formatted. Without a currency symbol or an instrument, the
	 * not_available string is returned.
	 */
	public final String formatProfitLoss(LineTradingOrder line) {
		String defValue = AppServices.context.getString(ResourceIds.not_available);
		final IdentifiedItem order = line.getOrder();
		final String currencySymbol = chartView.getAccount().getCurrencySymbol();
		if (currencySymbol != null && order.getInstrument() != null) {
			order.getInstrument().getCurrency();
			IdentifiedItem opposite = order.getParentOrder();
			ChartPosition position = order.getParentPosition();
			double diff = 0;
			if (opposite != null) {
				diff = order.getSideFactor(opposite.getSide()) * (line.x0.mY - opposite.getPrice());
			} else if (position != null) {
				diff = order.getSideFactor(position.getSide()) * (line.x0.mY - position.getPrice());
			}
			diff = chartView.getAccount().convertToAccountCurrency(diff, order);
			return TradeUtils.MONEY_FORMAT.format(diff) + " " + currencySymbol;
		}
		return defValue;
	}
	/**
	 * Labels sell and buy positions with the formatted value and the position's own profit/loss.
	 * Any other side gives an empty string.
	 */
	public String formatPositionLabel(LineTradingPosition line, double value) {
		final ChartPosition pos = line.getPosition();
		final NDChartOrderSide side = pos.getSide();
		final NumberFormat amount = TradeUtils.MONEY_FORMAT;
		final NumberFormat price = TradeUtils.getCachedFormat(pos.getInstrument().getDecimals());
		final String symbol = chartView.getAccount().getCurrencySymbol();
		if (NDChartOrderSide.SELL == side) {
			return AppServices.context.getString(ResourceIds.sell_position) + ": " + price.format(value) + "(P/L: " + amount.format(pos.getProfitLoss()) + " " + symbol + ")";
		} else if (NDChartOrderSide.BUY == side) {
			return (AppServices.context.getString(ResourceIds.buy_position) + ": " + price.format(value) + "(P/L:  " + amount.format(pos.getProfitLoss()) + " " + symbol + ")");
			
		}
		return "";
	}
	/**
	 * Requires iterateListeners() to be non-null. It keeps only the listeners whose isStopLoss()
	 * is true, and these are the items that findPrimaryOrders matches against.
	 */
	public List selectPrimaryItems(ChartPosition position) {
		Iterator items = position.iterateListeners();
		List primaryItemLst = new ArrayList();
		while (items.hasNext()) {
			IdentifiedItem order = (IdentifiedItem) items.next();
			if (order.isStopLoss()) {
				primaryItemLst.add(order);
			}
		}
		return primaryItemLst;
	}
	/**
	 * Take-profit counterpart of selectPrimaryItems, used by findSecondaryOrders. It has the same
	 * non-null iterator requirement.
	 */
	public List selectSecondaryItems(ChartPosition position) {
		Iterator items = position.iterateListeners();
		List secondaryItemLst = new ArrayList();
		while (items.hasNext()) {
			IdentifiedItem order = (IdentifiedItem) items.next();
			if (order.isTakeProfit()) {
				secondaryItemLst.add(order);
			}
		}
		return secondaryItemLst;
	}
}

/*
 * Static conversions between Ouinex orders, positions and enums and the VeldeFen Order,
 * PositionInfoWrapper and enum types. toOrder, toPositionInfo and toPositionInfoFromOrder read
 * Ouinex data into VeldeFen objects, and for RWA instruments they divide quantities by the lot
 * size. toOuinexOrderRequest and toOuinexOrderUpdate go the other way and multiply by the lot
 * size. InstrumentInformation comes either as a parameter or from the trading link, with a
 * placeholder built from the symbol when the lookup fails. The small enum mappers feed these
 * builders, and several return null for values they do not cover. No state is kept between calls.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexOrderQuantityMode;
import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderStatus;
import com.veldefen.ouinex.model.OuinexOrderTimeInForce;
import com.veldefen.ouinex.model.OuinexOrderType;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.trade.api.VeldeFenTradingLink;
import com.veldefen.trade.api.event.OrderStatus;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.LinkedList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps Ouinex orders and positions to the VeldeFen trading model and back. Each method's first
 * parameter is the value being converted and must not be null.
 */
public abstract class OuinexOrderMapper {

    /**
     * Builds a VeldeFen Order from a spot or derivative Ouinex order. Steps run in a set order:
     * the stop price is stored as max fill price before the type is chosen, because that value is
     * passed to toOrderType. Later spot and derivative steps then overwrite the price in turn.
     */
    public static final Order toOrder(OrderBase orderBase, InstrumentInformation instrumentInformation) {
        Double stopOrderLimitPrice;
        Intrinsics.checkNotNullParameter(orderBase, "<this>");
        Intrinsics.checkNotNullParameter(instrumentInformation, "instrumentInformation");
        Order order = new Order(instrumentInformation);
        order.setOrderID(orderBase.getOrderId());
        order.setOrderSide(toOrderSide(orderBase.getSide()));
        order.setOrderDuration(toOrderTimeInForceType(orderBase.getTimeInForce()));
        // Only a spot order with a stop price passes a non-null value to the type conversion;
        // every other order passes null.
        if (!(orderBase instanceof OuinexSpotOrder) || ((OuinexSpotOrder) orderBase).getStopPrice() == null) {
            stopOrderLimitPrice = null;
        } else {
            order.setMaxFillPrice(((OuinexSpotOrder) orderBase).getStopPrice());
            // Reads back the value just stored, so the type conversion sees exactly what the Order
            // holds.
            stopOrderLimitPrice = order.getMaxFillPrice();
        }
        order.setOrderType(OuinexDataConverter.INSTANCE.toOrderType(orderBase.getType(), stopOrderLimitPrice));
        // The status goes through the position status enum and is stored as text. A status with no
        // mapping there, such as open, is stored as the string "null".
        order.setStatus(String.valueOf(toPositionOrderStatus(orderBase.getStatus())));
        // The closed time always comes from the last update time, whatever the status.
        order.setClosedTime(new Date(orderBase.getUpdatedAtMills()));
        // RWA quantities are converted to lots
        if (instrumentInformation.isRwa()) {
            double quantity = orderBase.getQuantity();
            Number lotSize = instrumentInformation.getLotSize();
            Intrinsics.checkNotNullExpressionValue(lotSize, "getLotSize(...)");
            // Example: a quantity of 500 with a lot size of 100 gives an amount of 5. The filled
            // amount is divided by the lot size in the same way.
            order.setAmount(quantity / lotSize.doubleValue());
            double executedQuantity = orderBase.getExecutedQuantity();
            Number lotSize2 = instrumentInformation.getLotSize();
            Intrinsics.checkNotNullExpressionValue(lotSize2, "getLotSize(...)");
            order.setFilledAmount(executedQuantity / lotSize2.doubleValue());
        } else {
            order.setAmount(orderBase.getQuantity());
            order.setFilledAmount(orderBase.getExecutedQuantity());
        }
        order.setTransactionTime(new Date(orderBase.getCreatedAtMills()));
        // Without an expiry, the Order's expiry date is left as it was.
        if (orderBase.getExpiresAtMills() != null) {
            Long expiresAtMills = orderBase.getExpiresAtMills();
            Intrinsics.checkNotNull(expiresAtMills);
            order.setExpiryDate(new Date(expiresAtMills.longValue()));
        }
        if (orderBase instanceof OuinexSpotOrder) {
            OuinexSpotOrder ouinexSpotOrder = (OuinexSpotOrder) orderBase;
            if (ouinexSpotOrder.getStopPrice() != null) {
                // The stop price goes into both max fill price and price. A non-null plain price
                // below then replaces the price, so a stop limit order keeps its stop in max fill
                // price and its limit in price.
                order.setMaxFillPrice(ouinexSpotOrder.getStopPrice().doubleValue());
                order.setPrice(ouinexSpotOrder.getStopPrice().doubleValue());
            }
            if (ouinexSpotOrder.getPrice() != null) {
                order.setPrice(ouinexSpotOrder.getPrice().doubleValue());
            }
            order.setClientOrderID(ouinexSpotOrder.getClientOrderId());
        }
        if (orderBase instanceof DerivativeOrder) {
            DerivativeOrder derivativeOrder = (DerivativeOrder) orderBase;
            if (derivativeOrder.getPrice() != null) {
                order.setPrice(derivativeOrder.getPrice().doubleValue());
            }
            if (derivativeOrder.getLimitPrice() != null) {
                // The limit price is applied after the plain price, so it wins when a derivative
                // has both.
                order.setPrice(derivativeOrder.getLimitPrice().doubleValue());
            }
            if (derivativeOrder.getStopLoss() != null) {
                // The stop order read back after setStopPrice gets the derivative's creation time
                // only when it exists.
                order.setStopPrice(derivativeOrder.getStopLoss().doubleValue());
                Order stopOrder = order.getStopOrder();
                if (stopOrder != null) {
                    stopOrder.setTransactionTime(new Date(derivativeOrder.getCreatedAtMills()));
                }
            }
            if (derivativeOrder.getTakeProfit() != null) {
                // Take profit is stored as the Order's limit price. Its attached limit order, if
                // any, gets the creation time in the same way as the stop order.
                order.setLimitPrice(derivativeOrder.getTakeProfit().doubleValue());
                Order limitOrder = order.getLimitOrder();
                if (limitOrder != null) {
                    limitOrder.setTransactionTime(new Date(derivativeOrder.getCreatedAtMills()));
                }
            }
        }
        return order;
    }

    /**
     * gtd becomes GTT here, but toOuinexTimeInForce maps both GTT and GTD to gtd, so GTD comes
     * back as GTT after a round trip. Any other value returns null.
     */
    public static final OrderTimeInForceType toOrderTimeInForceType(OuinexOrderTimeInForce ouinexOrderTimeInForce) {
        Intrinsics.checkNotNullParameter(ouinexOrderTimeInForce, "<this>");
        switch (ouinexOrderTimeInForce) {
            case ioc:
                return OrderTimeInForceType.IOC;
            case fok:
                return OrderTimeInForceType.FOK;
            case gtc:
                return OrderTimeInForceType.GTC;
            case gtd:
                return OrderTimeInForceType.GTT;
            default:
                return null;
        }
    }

    /**
     * Several statuses collapse into one: new_ and open become PLACED, rejected and cancelled
     * become CANCELED, and pending and partially_filled become CHANGED. expired throws
     * NotImplementedError and UNKNOWN__ returns null, so callers must handle both.
     */
    public static final OrderStatus toOrderStatus(OuinexOrderStatus ouinexOrderStatus) {
        Intrinsics.checkNotNullParameter(ouinexOrderStatus, "<this>");
        switch (ouinexOrderStatus) {
            case new_:
                return OrderStatus.PLACED;
            case open:
                return OrderStatus.PLACED;
            case completed:
                return OrderStatus.DONE;
            case rejected:
                return OrderStatus.CANCELED;
            case pending:
                return OrderStatus.CHANGED;
            case cancelled:
                return OrderStatus.CANCELED;
            case expired:
                throw new NotImplementedError();
            case partially_filled:
                return OrderStatus.CHANGED;
            case UNKNOWN__:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Any side other than buy or sell returns null, and toOrder stores that result as it is.
     */
    public static final OrderSide toOrderSide(OuinexOrderSide ouinexOrderSide) {
        Intrinsics.checkNotNullParameter(ouinexOrderSide, "<this>");
        switch (ouinexOrderSide) {
            case buy:
                return OrderSide.BUY;
            case sell:
                return OrderSide.SELL;
            default:
                return null;
        }
    }

    /**
     * Unlike toOrderSide, this never returns null: UNKNOWN__ throws an Error and any other
     * unmatched value throws NoWhenBranchMatchedException.
     */
    public static final OrderSide toOrderSideFromPosition(MarginPositionSide marginPositionSide) {
        Intrinsics.checkNotNullParameter(marginPositionSide, "<this>");
        switch (marginPositionSide) {
            case buy:
                return OrderSide.BUY;
            case sell:
                return OrderSide.SELL;
            case UNKNOWN__:
                throw new Error("Ouinex Position Side missing for " + marginPositionSide);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final com.veldefen.trade.api.position.OrderStatus toPositionOrderStatus(OuinexOrderStatus ouinexOrderStatus) {
        Intrinsics.checkNotNullParameter(ouinexOrderStatus, "<this>");
        switch (ouinexOrderStatus) {
            case completed:
                return com.veldefen.trade.api.position.OrderStatus.COMPLETED;
            case rejected:
                return com.veldefen.trade.api.position.OrderStatus.REJECTED;
            case cancelled:
                return com.veldefen.trade.api.position.OrderStatus.CANCELED;
            case expired:
                return com.veldefen.trade.api.position.OrderStatus.EXPIRED;
            default:
                return null;
        }
    }

    /**
     * Builds a position view from Ouinex position data (no market price: the position book prices
     * it); its stop loss and take profit become related orders.
     */
    public static final PositionInfoWrapper toPositionInfo(PositionData positionData, VeldeFenTradingLink tradingLink) {
        InstrumentInformation instrumentInformation;
        double positionQuantity;
        Intrinsics.checkNotNullParameter(positionData, "<this>");
        Intrinsics.checkNotNullParameter(tradingLink, "tradingLink");
        // The side is resolved first, so an unknown side throws before the instrument lookup or
        // any object is built.
        OrderSide orderSideFromPosition = toOrderSideFromPosition(positionData.getSide());
        Date date = new Date(positionData.getOpenTimeMills());
        new Date(positionData.getUpdatedAtMills());
        String symbol = positionData.getSymbol();
        InstrumentInformation instrumentInformation2 = tradingLink.getInstrumentInformation(symbol);
        // When the trading link does not know the symbol, a placeholder instrument is built from
        // the symbol's hash code and the symbol passed twice, so the position still converts.
        if (instrumentInformation2 == null) {
            int hashCode = positionData.getSymbol().hashCode();
            instrumentInformation = new InstrumentInformation(hashCode, symbol, symbol);
        } else {
            instrumentInformation = instrumentInformation2;
        }
        if (instrumentInformation.isRwa()) {
            double quantity = positionData.getQuantity();
            Number lotSize = instrumentInformation.getLotSize();
            Intrinsics.checkNotNullExpressionValue(lotSize, "getLotSize(...)");
            // Example: 250 units with a lot size of 50 gives a position quantity of 5.
            positionQuantity = quantity / lotSize.doubleValue();
        } else {
            positionQuantity = positionData.getQuantity();
        }
        String positionId = positionData.getPositionId();
        PositionInfoWrapper positionInfoWrapper = new PositionInfoWrapper(instrumentInformation, positionId, orderSideFromPosition, positionQuantity, positionData.getOpenPrice(), new LinkedList(), positionData.getMargin(), date, 0.0d, positionData.getProfitLoss(), positionData.getCommission(), positionData.getSwap());
        positionInfoWrapper.setLastUpdateTime(new Date(positionData.getUpdatedAtMills()));
        // A position built from position data has no order id; toPositionInfoFromOrder sets one
        // instead.
        positionInfoWrapper.setOrderID(null);
        positionInfoWrapper.setClosed(positionData.isClosed());
        // Derivatives take the base currency. Other instruments take the from currency for a buy
        // and the to currency for a sell.
        positionInfoWrapper.setCommissionCcy(instrumentInformation.getInstrumentType() == InstrumentType.DERIVATIVE ? instrumentInformation.getBaseCurrency() : orderSideFromPosition == OrderSide.BUY ? instrumentInformation.getFromCurrency() : instrumentInformation.getToCurrency());
        // Attach the position's stop loss as a related order
        if (positionData.getStopLossPrice() != null) {
            double doubleValue = positionData.getStopLossPrice().doubleValue();
            OrderType orderType = OrderType.STOP_LOSS;
            // Uses the same lot conversion as the position quantity, so the stop loss order has
            // the position's full size.
            double stopLossQuantity = instrumentInformation.isRwa() ? positionData.getQuantity() / instrumentInformation.getLotSize().doubleValue() : positionData.getQuantity();
            Order stopLossOrder = Order.createOrder(instrumentInformation, orderSideFromPosition, orderType, stopLossQuantity, positionData.getPositionId());
            double d = doubleValue;
            // The id joins the track and the order type with an underscore, so the stop loss and
            // take profit orders of one position differ in their type part.
            stopLossOrder.setOrderID(stopLossOrder.getTrack() + "_" + stopLossOrder.getOrderType());
            stopLossOrder.setPrice(d);
            stopLossOrder.setParentPosition(positionInfoWrapper);
            stopLossOrder.setActiveAtTime(date);
            positionInfoWrapper.addRelatedOrder(stopLossOrder);
        }
        // Attach the position's take profit as a related order
        if (positionData.getTakeProfitPrice() != null) {
            double doubleValue2 = positionData.getTakeProfitPrice().doubleValue();
            OrderType orderType2 = OrderType.LIMIT_TP;
            // Same quantity rule as the stop loss, so both related orders match the position size.
            double quantity2 = instrumentInformation.isRwa() ? positionData.getQuantity() / instrumentInformation.getLotSize().doubleValue() : positionData.getQuantity();
            Order takeProfitOrder = Order.createOrder(instrumentInformation, orderSideFromPosition, orderType2, quantity2, positionData.getPositionId());
            double d2 = doubleValue2;
            takeProfitOrder.setOrderID(takeProfitOrder.getTrack() + "_" + takeProfitOrder.getOrderType());
            takeProfitOrder.setPrice(d2);
            takeProfitOrder.setParentPosition(positionInfoWrapper);
            takeProfitOrder.setActiveAtTime(date);
            positionInfoWrapper.addRelatedOrder(takeProfitOrder);
        }
        return positionInfoWrapper;
    }

    /**
     * Builds Ouinex create params from an Order. Type and side are required, and expiry text is
     * sent only for gtd. The prices sent depend on the Ouinex type, and the attached stop and
     * limit orders supply the last two values.
     */
    public static final OuinexOrderCreateParams toOuinexOrderRequest(Order order) {
        OuinexOrderSide ouinexOrderSide;
        String formattedExpiry;
        String str;
        Double limitPrice;
        Double maxFillPrice;
        Intrinsics.checkNotNullParameter(order, "<this>");
        OuinexOrderType ouinexOrderType = toOuinexOrderType(order.getOrderType(), order.getMaxFillPrice());
        // An Order type with no Ouinex mapping, such as STOP_LOSS, fails this null check.
        Intrinsics.checkNotNull(ouinexOrderType);
        OuinexOrderType ouinexOrderType2 = ouinexOrderType;
        OuinexOrderSide ouinexOrderSide2 = toOuinexOrderSide(order.getOrderSide());
        // A side other than BUY or SELL maps to null and fails here.
        Intrinsics.checkNotNull(ouinexOrderSide2);
        OuinexOrderSide ouinexOrderSide3 = ouinexOrderSide2;
        ouinexOrderSide = ouinexOrderSide3;
        OuinexOrderTimeInForce ouinexTimeInForce = toOuinexTimeInForce(order.getOrderDuration());
        if (order.getExpiryDate() != null) {
            // The expiry is formatted in the JVM's default time zone as ISO date-time with offset.
            // It is kept only when time in force is gtd; otherwise no expiry is sent.
            formattedExpiry = ZonedDateTime.ofInstant(order.getExpiryDate().toInstant(), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            str = ouinexTimeInForce != OuinexOrderTimeInForce.gtd ? null : formattedExpiry;
        } else {
            str = null;
        }
        Double price;
        limitPrice = null;
        // limit sends only price, stop_limit sends price and max fill price, stop_market sends
        // only max fill price, and market sends neither.
        switch (ouinexOrderType2) {
            case limit:
                price = order.getPrice();
                maxFillPrice = null;
                break;
            case stop_limit:
                price = order.getPrice();
                maxFillPrice = order.getMaxFillPrice();
                break;
            case stop_market:
                maxFillPrice = order.getMaxFillPrice();
                price = null;
                break;
            default:
                price = null;
                maxFillPrice = null;
                break;
        }
        // The attached stop order's price is read only when that order exists. The attached limit
        // order's price is read the same way on the next lines.
        if ((order.getStopOrder() != null ? Double.valueOf(order.getStopOrder().getPrice()) : null) != null) {
            Order stopOrder = order.getStopOrder();
            Intrinsics.checkNotNull(stopOrder);
            limitPrice = Double.valueOf(stopOrder.getPrice());
        }
        Double d = limitPrice;
        Double limitPrice2 = (order.getLimitOrder() != null ? Double.valueOf(order.getLimitOrder().getPrice()) : null) != null ? Double.valueOf(order.getLimitOrder().getPrice()) : null;
        String symbol = order.getInstrumentInformation().getSymbol();
        Intrinsics.checkNotNullExpressionValue(symbol, "getSymbol(...)");
        // RWA lots are converted back to units: 5 lots with a lot size of 100 send 500. Max
        // leverage is truncated to an int, so 12.9 becomes 12. An order with a track (a position
        // closing order) names that margin position.
        return new OuinexOrderCreateParams(symbol, order.getInstrumentInformation().isRwa() ? order.getAmount() * order.getInstrumentInformation().getLotSize().doubleValue() : order.getAmount(), ouinexOrderType2, ouinexOrderSide, ouinexTimeInForce, order.getInstrumentInformation().getMaxLeverage() != null ? Integer.valueOf((int) order.getInstrumentInformation().getMaxLeverage().doubleValue()) : null, price, str, null, OuinexOrderQuantityMode.base, null, maxFillPrice, null, order.getTrack(), d, limitPrice2);
    }

    /**
     * Returns null for any other side; toOuinexOrderRequest then fails its null check.
     */
    public static final OuinexOrderSide toOuinexOrderSide(OrderSide orderSide) {
        Intrinsics.checkNotNullParameter(orderSide, "<this>");
        switch (orderSide) {
            case BUY:
                return OuinexOrderSide.buy;
            case SELL:
                return OuinexOrderSide.sell;
            default:
                return null;
        }
    }

    /**
     * Both GTT and GTD map to gtd, and only gtd makes toOuinexOrderRequest send an expiry.
     */
    public static final OuinexOrderTimeInForce toOuinexTimeInForce(OrderTimeInForceType orderTimeInForceType) {
        Intrinsics.checkNotNullParameter(orderTimeInForceType, "<this>");
        switch (orderTimeInForceType) {
            case IOC:
                return OuinexOrderTimeInForce.ioc;
            case FOK:
                return OuinexOrderTimeInForce.fok;
            case GTC:
                return OuinexOrderTimeInForce.gtc;
            case GTT:
                return OuinexOrderTimeInForce.gtd;
            case GTD:
                return OuinexOrderTimeInForce.gtd;
            default:
                return null;
        }
    }

    /**
     * orderType must not be null, because switching on null throws NullPointerException. d may be
     * null, and any unmapped type returns null.
     */
    public static final OuinexOrderType toOuinexOrderType(OrderType orderType, Double d) {
        // A positive max fill price turns the order into a stop market order
        switch (orderType) {
            case MARKET:
                // Example: MARKET with d = 1.5 gives stop_market, while d = null or 0.0 gives
                // market.
                return (d == null || d.doubleValue() <= 0.0d) ? OuinexOrderType.market : OuinexOrderType.stop_market;
            case STOP_LIMIT:
                return OuinexOrderType.stop_limit;
            case LIMIT:
                return OuinexOrderType.limit;
            case STOP:
                // STOP with d = 0.0 or null gives limit, and with d = 2.0 it gives stop_market.
                return (d == null || d.doubleValue() <= 0.0d) ? OuinexOrderType.limit : OuinexOrderType.stop_market;
            default:
                return null;
        }
    }

    /**
     * Builds update params from the order id, the amount, the stored price, and the attached stop
     * and limit order prices. Each of those two prices is null when its order is absent. The
     * fourth argument is always null.
     */
    public static final OrderUpdateParams toOuinexOrderUpdate(Order order) {
        Double d;
        Double d2;
        Intrinsics.checkNotNullParameter(order, "<this>");
        String orderID = order.getOrderID();
        Intrinsics.checkNotNullExpressionValue(orderID, "getOrderID(...)");
        // Lots go back to units for RWA: 3 lots with a lot size of 100 sends 300.
        double amount = order.getInstrumentInformation().isRwa() ? order.getAmount() * order.getInstrumentInformation().getLotSize().doubleValue() : order.getAmount();
        Double price = order.getPrice();
        Order stopOrder = order.getStopOrder();
        if (stopOrder != null) {
            d = Double.valueOf(stopOrder.getPrice());
        } else {
            d = null;
        }
        Order limitOrder = order.getLimitOrder();
        if (limitOrder != null) {
            d2 = Double.valueOf(limitOrder.getPrice());
        } else {
            d2 = null;
        }
        return new OrderUpdateParams(orderID, amount, price, null, d, d2);
    }

    /**
     * Returns null for any side other than BUY and SELL.
     */
    public static final MarginPositionSide toMarginPositionSide(OrderSide orderSide) {
        Intrinsics.checkNotNullParameter(orderSide, "<this>");
        switch (orderSide) {
            case BUY:
                return MarginPositionSide.buy;
            case SELL:
                return MarginPositionSide.sell;
            default:
                return null;
        }
    }

    /**
     * Builds a closed position record from one order. The instrument is looked up by instrument id
     * with the same hash-code placeholder as toPositionInfo. Leverage comes only from derivative
     * orders, and the order id is kept on the wrapper.
     */
    public static final PositionInfoWrapper toPositionInfoFromOrder(OrderBase orderBase, VeldeFenTradingLink tradingLink) {
        InstrumentInformation instrumentInformation;
        double executedQuantity;
        Intrinsics.checkNotNullParameter(orderBase, "<this>");
        Intrinsics.checkNotNullParameter(tradingLink, "tradingLink");
        String instrumentId = orderBase.getInstrumentId();
        InstrumentInformation instrumentInformation2 = tradingLink.getInstrumentInformation(instrumentId);
        if (instrumentInformation2 == null) {
            instrumentInformation = new InstrumentInformation(orderBase.getInstrumentId().hashCode(), instrumentId, instrumentId);
        } else {
            instrumentInformation = instrumentInformation2;
        }
        // Spot orders have no leverage here and pass 0.0.
        double leverage = orderBase instanceof DerivativeOrder ? ((DerivativeOrder) orderBase).getLeverage() : 0.0d;
        OrderSide orderSide = toOrderSide(orderBase.getSide());
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        Date date = new Date(orderBase.getCreatedAtMills());
        Double price = orderBase.getPrice();
        // When there is no plain price, derivatives fall back to their limit price and spot orders
        // to their stop price. With none of these the price arguments become 0.0.
        if ((orderBase instanceof DerivativeOrder) && price == null) {
            price = ((DerivativeOrder) orderBase).getLimitPrice();
        }
        if ((orderBase instanceof OuinexSpotOrder) && price == null) {
            price = ((OuinexSpotOrder) orderBase).getStopPrice();
        }
        // Falls back to the ordered quantity when nothing was executed yet
        if (!instrumentInformation.isRwa()) {
            orderBase.getExecutedQuantity();
            // Example: an RWA order of 400 units with a lot size of 100 and nothing executed
            // reports 4; after 200 units execute it reports 2.
            if (orderBase.getExecutedQuantity() == 0.0d) {
                executedQuantity = orderBase.getQuantity();
            } else {
                executedQuantity = orderBase.getExecutedQuantity();
            }
        } else if (orderBase.getExecutedQuantity() == 0.0d) {
            double quantity = orderBase.getQuantity();
            Number lotSize = instrumentInformation.getLotSize();
            Intrinsics.checkNotNullExpressionValue(lotSize, "getLotSize(...)");
            executedQuantity = quantity / lotSize.doubleValue();
        } else {
            double executedQuantity2 = orderBase.getExecutedQuantity();
            Number lotSize2 = instrumentInformation.getLotSize();
            Intrinsics.checkNotNullExpressionValue(lotSize2, "getLotSize(...)");
            executedQuantity = executedQuantity2 / lotSize2.doubleValue();
        }
        // The resolved price is passed twice. null goes where toPositionInfo passes the position
        // id.
        PositionInfoWrapper positionInfoWrapper = new PositionInfoWrapper(instrumentInformation, null, orderSide, executedQuantity, price != null ? price.doubleValue() : 0.0d, price != null ? price.doubleValue() : 0.0d, date, 0.0d, 0.0d, 0.0d, leverage, null);
        positionInfoWrapper.setOrderID(orderBase.getOrderId());
        positionInfoWrapper.setLastUpdateTime(new Date(orderBase.getUpdatedAtMills()));
        // Always marked closed, whatever the order status that is set below.
        positionInfoWrapper.setClosed(true);
        double commission = 0.0d;
        if (orderBase instanceof DerivativeOrder) {
            Double feeAmount = ((DerivativeOrder) orderBase).getFeeAmount();
            if (feeAmount != null) {
                // Only a derivative order with a fee amount reports commission; spot orders report
                // 0.0.
                commission = feeAmount;
            }
        }
        positionInfoWrapper.setCommission(commission);
        positionInfoWrapper.setOrderStatus(toPositionOrderStatus(orderBase.getStatus()));
        // This rule differs from toPositionInfo: derivatives take the commission currency, a buy
        // takes the base currency and a sell the to currency.
        positionInfoWrapper.setCommissionCcy(instrumentInformation.getInstrumentType() == InstrumentType.DERIVATIVE ? instrumentInformation.getCommissionCurrency() : orderSide == OrderSide.BUY ? instrumentInformation.getBaseCurrency() : instrumentInformation.getToCurrency());
        return positionInfoWrapper;
    }
}

/*
 * Turns the nested result types of the service's queries, mutations and subscriptions into Ouinex
 * domain objects (orders, fees, trades, positions, instruments, quotes, order books, accounts) and
 * translates order enums between the two service enum families and the Ouinex ones in both
 * directions. Every converter is a stateless static method that reads getters, passes enum fields
 * through the small switch mappers and turns ISO timestamp strings into epoch milliseconds with
 * IsoTimestamps. Spot orders are built after their fee and trade lists are converted item by item.
 * Derivative instruments decode their JSON metadata before swap rates are derived, because the
 * rate scaling reads the asset class from that metadata.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexInstrumentType;
import com.veldefen.ouinex.model.OuinexOrderQuantityMode;
import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderStatus;
import com.veldefen.ouinex.model.OuinexOrderTimeInForce;
import com.veldefen.ouinex.model.OuinexOrderType;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service1.type.InstrumentHistoryPeriodicity;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;
import com.veldefen.ouinex.model.service1.type.OrderStatus;
import com.veldefen.ouinex.model.service1.type.OrderTimeInForce;
import com.veldefen.ouinex.model.service1.type.OrderType;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentHistoryPeriodicity;
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus;
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce;
import com.veldefen.ouinex.model.service3.type.MarginOrderType;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

/**
 * Converts generated service models into the Ouinex domain models and maps the enums both ways.
 */
public abstract class OuinexMappers {
    /**
     * Builds a DerivativeOrder from a margin order pushed by the order subscription. Of the margin
     * converters, only this one copies the user id; the others pass null in that slot. Side, type,
     * status and time in force go through the switch mappers, so a null enum throws
     * NullPointerException at the switch, and any constant without a counterpart becomes
     * UNKNOWN__.
     */
    public static final OrderBase toOuinexOrder(AllOrdersSubscription2.MarginOrderUpdate order) {
        String orderId = order.getMarginOrderId();
        String instrumentId = order.getInstrumentId();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTimeInForce());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecutedQuantity();
        String message = order.getMessage();
        // Creation and update times are primitive longs in the result, so a null from the
        // timestamp conversion becomes 0L. The expiry further down stays a nullable Long, so an
        // order without an expiry keeps null rather than 0.
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreatedAtIso(), null, null, 6, null);
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdatedAtIso(), null, null, 6, null);
        long updatedAtMillis = updatedAt != null ? updatedAt.longValue() : 0L;
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpiresAtIso(), null, null, 6, null);
        String marginPositionId = order.getMarginPositionId();
        int leverage = order.getLeverage();
        Double feeAmount = order.getFeeAmount();
        Double limitPrice = order.getLimitPrice();
        Double stopLoss = order.getStopLoss();
        Double takeProfit = order.getTakeProfit();
        Double ask = order.getAsk();
        Double bid = order.getBid();
        Double crossQuotePrice = order.getCrossQuotePrice();
        String userId = order.getUserId();
        // The user id sits in the slot right after the expiry and ahead of the margin-specific
        // fields (position id, leverage, fee, limit price, stop loss, take profit, ask, bid, cross
        // quote price); keep this positional order when adding arguments.
        return new DerivativeOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, userId, marginPositionId,
                leverage, feeAmount, limitPrice, stopLoss, takeProfit, ask, bid, crossQuotePrice);
    }

    /**
     * Builds an OuinexSpotOrder from an open-orders query row. Besides the common order fields it
     * carries the spot-only values and converts the row's fee and trade lists element by element
     * through the matching toOrderFee and toOrderTrade overloads. The user id slot is passed as
     * null for this source.
     */
    public static final OrderBase toOuinexOrder(OpenOrdersQuery.OpenOrder order) {
        String orderId = order.getOrderId();
        String instrumentId = order.getInstrumentId();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTimeInForce());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecutedQuantity();
        String message = order.getMessage();
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreatedAtIso(), null, null, 6, null);
        // updatedAtMillis starts at 0L and is only overwritten when the update timestamp converts
        // to a non-null value, which gives the same result as the ternary form used for the
        // creation time.
        long updatedAtMillis = 0L;
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdatedAtIso(), null, null, 6, null);
        if (updatedAt != null) {
            updatedAtMillis = updatedAt;
        }
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpiresAtIso(), null, null, 6, null);
        String clientOrderId = order.getClientOrderId();
        double remainingQuantity = order.getRemainingQuantity();
        OuinexOrderQuantityMode quantityMode = toOuinexQuantityMode(order.getQuantityMode());
        String instrumentStrategyId = order.getInstrumentStrategyId();
        double version = order.getVersion();
        String parentOrderId = order.getParentOrderId();
        Double stopPrice = order.getStopPrice();
        String notes = order.getNotes();
        Double total = order.getTotal();
        Iterable feeItems = order.getFees();
        // collectionSizeOrDefault presizes the list with the source's size when it is a Collection
        // and with 10 otherwise. The loop keeps source order, so the i-th OrderFee comes from the
        // i-th source fee, and an empty source yields an empty list.
        ArrayList fees = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(feeItems, 10));
        for (OpenOrdersQuery.Fee fee : (Iterable<OpenOrdersQuery.Fee>) feeItems) {
            fees.add(toOrderFee(fee));
        }
        Iterable tradeItems = order.getTrades();
        ArrayList trades = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tradeItems, 10));
        // Each trade goes through toOrderTrade, which leaves a null trade side as null instead of
        // passing it to the side switch.
        for (OpenOrdersQuery.Trade trade : (Iterable<OpenOrdersQuery.Trade>) tradeItems) {
            trades.add(toOrderTrade(trade));
        }
        int serialId = order.getSerialId();
        // The null after the expiry is the user id, which this converter does not copy; the serial
        // id follows it, then the spot-only fields and finally the converted fee and trade lists.
        return new OuinexSpotOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, null, serialId, clientOrderId,
                remainingQuantity, quantityMode, instrumentStrategyId, version, parentOrderId, stopPrice, notes, total,
                fees, trades);
    }

    /**
     * Maps an open margin order from the margin open-orders query to a DerivativeOrder with the
     * same steps as the subscription variant, except that the user id slot receives null.
     */
    public static final OrderBase toOuinexOrder(OpenOrdersQuery2.OpenMarginOrder order) {
        String orderId = order.getMarginOrderId();
        String instrumentId = order.getInstrumentId();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTimeInForce());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecutedQuantity();
        String message = order.getMessage();
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreatedAtIso(), null, null, 6, null);
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdatedAtIso(), null, null, 6, null);
        long updatedAtMillis = updatedAt != null ? updatedAt.longValue() : 0L;
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpiresAtIso(), null, null, 6, null);
        String marginPositionId = order.getMarginPositionId();
        int leverage = order.getLeverage();
        Double feeAmount = order.getFeeAmount();
        Double limitPrice = order.getLimitPrice();
        Double stopLoss = order.getStopLoss();
        Double takeProfit = order.getTakeProfit();
        Double ask = order.getAsk();
        Double bid = order.getBid();
        Double crossQuotePrice = order.getCrossQuotePrice();
        return new DerivativeOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, null, marginPositionId,
                leverage, feeAmount, limitPrice, stopLoss, takeProfit, ask, bid, crossQuotePrice);
    }

    /**
     * Field for field the same as the open-order converter, but reading ClosedOrdersQuery types;
     * because that query defines its own nested Fee and Trade types, separate toOrderFee and
     * toOrderTrade overloads exist for it.
     */
    public static final OrderBase toOuinexOrder(ClosedOrdersQuery.ClosedOrder order) {
        String orderId = order.getOrderId();
        String instrumentId = order.getInstrumentId();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTimeInForce());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecutedQuantity();
        String message = order.getMessage();
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreatedAtIso(), null, null, 6, null);
        long updatedAtMillis = 0L;
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdatedAtIso(), null, null, 6, null);
        if (updatedAt != null) {
            updatedAtMillis = updatedAt;
        }
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpiresAtIso(), null, null, 6, null);
        String clientOrderId = order.getClientOrderId();
        double remainingQuantity = order.getRemainingQuantity();
        OuinexOrderQuantityMode quantityMode = toOuinexQuantityMode(order.getQuantityMode());
        String instrumentStrategyId = order.getInstrumentStrategyId();
        double version = order.getVersion();
        String parentOrderId = order.getParentOrderId();
        Double stopPrice = order.getStopPrice();
        String notes = order.getNotes();
        Double total = order.getTotal();
        Iterable feeItems = order.getFees();
        ArrayList fees = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(feeItems, 10));
        // The cast only tells the compiler the element type of the raw Iterable; every element
        // must be a ClosedOrdersQuery.Fee, or the loop throws ClassCastException.
        for (ClosedOrdersQuery.Fee fee : (Iterable<ClosedOrdersQuery.Fee>) feeItems) {
            fees.add(toOrderFee(fee));
        }
        Iterable tradeItems = order.getTrades();
        ArrayList trades = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tradeItems, 10));
        for (ClosedOrdersQuery.Trade trade : (Iterable<ClosedOrdersQuery.Trade>) tradeItems) {
            trades.add(toOrderTrade(trade));
        }
        int serialId = order.getSerialId();
        return new OuinexSpotOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, null, serialId, clientOrderId,
                remainingQuantity, quantityMode, instrumentStrategyId, version, parentOrderId, stopPrice, notes, total,
                fees, trades);
    }

    /**
     * Converts a margin order-history entry to a DerivativeOrder; like the other query-based
     * margin converters it leaves the user id null.
     */
    public static final OrderBase toOuinexOrder(MarginOrderHistoryQuery.Order order) {
        String orderId = order.getMarginOrderId();
        String instrumentId = order.getInstrumentId();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTimeInForce());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecutedQuantity();
        String message = order.getMessage();
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreatedAtIso(), null, null, 6, null);
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdatedAtIso(), null, null, 6, null);
        long updatedAtMillis = updatedAt != null ? updatedAt.longValue() : 0L;
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpiresAtIso(), null, null, 6, null);
        String marginPositionId = order.getMarginPositionId();
        int leverage = order.getLeverage();
        Double feeAmount = order.getFeeAmount();
        Double limitPrice = order.getLimitPrice();
        Double stopLoss = order.getStopLoss();
        Double takeProfit = order.getTakeProfit();
        Double ask = order.getAsk();
        Double bid = order.getBid();
        Double crossQuotePrice = order.getCrossQuotePrice();
        return new DerivativeOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, null, marginPositionId,
                leverage, feeAmount, limitPrice, stopLoss, takeProfit, ask, bid, crossQuotePrice);
    }

    /**
     * Reads the create-order mutation result through its snake_case getters but fills exactly the
     * same OuinexSpotOrder slots as the query converters, so a freshly created order looks the
     * same as one later fetched from the open-orders query.
     */
    public static final OrderBase toOuinexOrder(CreateOrderMutation.CreateOrder order) {
        String orderId = order.getOrder_id();
        String instrumentId = order.getInstrument_id();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTime_in_force());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecuted_quantity();
        String message = order.getMessage();
        // A null creation or update conversion becomes 0L here as in the other spot converters,
        // while a missing expiry stays null.
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreated_at_iso(), null, null, 6, null);
        long updatedAtMillis = 0L;
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdated_at_iso(), null, null, 6, null);
        if (updatedAt != null) {
            updatedAtMillis = updatedAt;
        }
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpires_at_iso(), null, null, 6, null);
        String clientOrderId = order.getClient_order_id();
        double remainingQuantity = order.getRemaining_quantity();
        OuinexOrderQuantityMode quantityMode = toOuinexQuantityMode(order.getQuantity_mode());
        String instrumentStrategyId = order.getInstrument_strategy_id();
        double version = order.getVersion();
        String parentOrderId = order.getParent_order_id();
        Double stopPrice = order.getStop_price();
        String notes = order.getNotes();
        Double total = order.getTotal();
        Iterable feeItems = order.getFees();
        ArrayList fees = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(feeItems, 10));
        for (CreateOrderMutation.Fee fee : (Iterable<CreateOrderMutation.Fee>) feeItems) {
            fees.add(toOrderFee(fee));
        }
        Iterable tradeItems = order.getTrades();
        ArrayList trades = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tradeItems, 10));
        for (CreateOrderMutation.Trade trade : (Iterable<CreateOrderMutation.Trade>) tradeItems) {
            trades.add(toOrderTrade(trade));
        }
        int serialId = order.getSerial_id();
        return new OuinexSpotOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, null, serialId, clientOrderId,
                remainingQuantity, quantityMode, instrumentStrategyId, version, parentOrderId, stopPrice, notes, total,
                fees, trades);
    }

    /**
     * Converts the create-margin-order mutation result to a DerivativeOrder with the same field
     * mapping as the open margin order converter, user id left null.
     */
    public static final OrderBase toOuinexOrder(CreateOrderMutation2.CreateMarginOrder order) {
        String orderId = order.getMarginOrderId();
        String instrumentId = order.getInstrumentId();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTimeInForce());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecutedQuantity();
        String message = order.getMessage();
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreatedAtIso(), null, null, 6, null);
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdatedAtIso(), null, null, 6, null);
        long updatedAtMillis = updatedAt != null ? updatedAt.longValue() : 0L;
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpiresAtIso(), null, null, 6, null);
        String marginPositionId = order.getMarginPositionId();
        int leverage = order.getLeverage();
        Double feeAmount = order.getFeeAmount();
        Double limitPrice = order.getLimitPrice();
        Double stopLoss = order.getStopLoss();
        Double takeProfit = order.getTakeProfit();
        Double ask = order.getAsk();
        Double bid = order.getBid();
        Double crossQuotePrice = order.getCrossQuotePrice();
        return new DerivativeOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, null, marginPositionId,
                leverage, feeAmount, limitPrice, stopLoss, takeProfit, ask, bid, crossQuotePrice);
    }

    /**
     * The values are read as total, amount, fee, price but the constructor takes total, fee,
     * price, amount, so match the local names, not the read order, when editing the call.
     */
    public static final OrderEstimate toOrderEstimate(OrderEstimateQuery.Estimate estimate) {
        double total = estimate.getTotal();
        double amount = estimate.getAmount();
        double fee = estimate.getFee();
        double price = estimate.getPrice();
        // The estimate fills total, fee, price and amount; the fee currency and both margins stay null.
        return new OrderEstimate(total, fee, price, amount, null, null, null);
    }

    /**
     * A margin estimate: order value, fee and the required and available margins; it names no
     * price, quantity or fee currency.
     */
    public static final OrderEstimate toOrderEstimate(EstimateMarginOrderQuery.EstimateMarginUserPosition estimate) {
        // The margin estimate's order value takes the first slot, which a spot estimate fills with
        // its total; the required and available margins take the last two slots that the spot
        // estimate leaves null.
        return new OrderEstimate(estimate.getOrderValue(), estimate.getFee(), null, null, null,
                estimate.getOrderRequiredMargin(), estimate.getOrderAvailableMargin());
    }

    /**
     * Copies every field of a subscription fee positionally into OrderFee; only the creation time
     * is converted, and a null conversion result gives 0L.
     */
    public static final OrderFee toOrderFee(AllOrdersSubscription.Fee fee) {
        Long createdAt;
        OrderFee orderFee;
        // createdAt is assigned inside the argument list so the timestamp is converted once and
        // the same value is both null-checked and unboxed.
        orderFee = new OrderFee(fee.getSerialId(), fee.getAccountTransactionId(), fee.getParentTransactionId(),
                fee.getClientTransactionId(), fee.getUserId(), fee.getAccountId(), fee.getPaymentId(),
                fee.getCurrencyId(), fee.getTransactionClass(), fee.getType(), fee.getOrderId(), fee.getTradeId(),
                fee.getConversionId(), fee.getMarginTradeId(), fee.getAmount(), fee.getPostBalance(), fee.getComment(),
                fee.getCreatedBy(),
                (createdAt = IsoTimestamps.toEpochMillis$default(fee.getCreatedAtIso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
        return orderFee;
    }

    /**
     * Same positional copy as the subscription fee converter, for the fee type nested in the
     * open-orders query.
     */
    public static final OrderFee toOrderFee(OpenOrdersQuery.Fee fee) {
        Long createdAt;
        OrderFee orderFee;
        orderFee = new OrderFee(fee.getSerialId(), fee.getAccountTransactionId(), fee.getParentTransactionId(),
                fee.getClientTransactionId(), fee.getUserId(), fee.getAccountId(), fee.getPaymentId(),
                fee.getCurrencyId(), fee.getTransactionClass(), fee.getType(), fee.getOrderId(), fee.getTradeId(),
                fee.getConversionId(), fee.getMarginTradeId(), fee.getAmount(), fee.getPostBalance(), fee.getComment(),
                fee.getCreatedBy(),
                (createdAt = IsoTimestamps.toEpochMillis$default(fee.getCreatedAtIso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
        return orderFee;
    }

    /**
     * Same positional copy for the closed-orders query's fee type; the eighteen copied fields keep
     * the OrderFee constructor order, creation time last.
     */
    public static final OrderFee toOrderFee(ClosedOrdersQuery.Fee fee) {
        Long createdAt;
        OrderFee orderFee;
        orderFee = new OrderFee(fee.getSerialId(), fee.getAccountTransactionId(), fee.getParentTransactionId(),
                fee.getClientTransactionId(), fee.getUserId(), fee.getAccountId(), fee.getPaymentId(),
                fee.getCurrencyId(), fee.getTransactionClass(), fee.getType(), fee.getOrderId(), fee.getTradeId(),
                fee.getConversionId(), fee.getMarginTradeId(), fee.getAmount(), fee.getPostBalance(), fee.getComment(),
                fee.getCreatedBy(),
                (createdAt = IsoTimestamps.toEpochMillis$default(fee.getCreatedAtIso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
        return orderFee;
    }

    /**
     * The create-order mutation's fee exposes snake_case getters, but each value lands in the same
     * OrderFee slot as its camelCase counterpart in the other overloads.
     */
    public static final OrderFee toOrderFee(CreateOrderMutation.Fee fee) {
        Long createdAt;
        OrderFee orderFee;
        orderFee = new OrderFee(fee.getSerial_id(), fee.getAccount_transaction_id(), fee.getParent_transaction_id(),
                fee.getClient_transaction_id(), fee.getUser_id(), fee.getAccount_id(), fee.getPayment_id(),
                fee.getCurrency_id(), fee.getTransaction_class(), fee.getType(), fee.getOrder_id(), fee.getTrade_id(),
                fee.getConversion_id(), fee.getMargin_trade_id(), fee.getAmount(), fee.getPost_balance(), fee.getComment(),
                fee.getCreated_by(),
                (createdAt = IsoTimestamps.toEpochMillis$default(fee.getCreated_at_iso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
        return orderFee;
    }

    /**
     * Only base and quote have counterparts; every other constant, including the service's
     * UNKNOWN__, maps to UNKNOWN__. A null mode throws NullPointerException at the switch.
     */
    public static final OuinexOrderQuantityMode toOuinexQuantityMode(OrderQuantityMode mode) {
        switch (mode) {
            case base:
                return OuinexOrderQuantityMode.base;
            case quote:
                return OuinexOrderQuantityMode.quote;
            default:
                return OuinexOrderQuantityMode.UNKNOWN__;
        }
    }

    /**
     * Spot side mapping: buy and sell map by name, anything else to UNKNOWN__; null throws at the
     * switch, which is why the trade converters check the side first.
     */
    public static final OuinexOrderSide toOuinexSide(OrderSide side) {
        switch (side) {
            case buy:
                return OuinexOrderSide.buy;
            case sell:
                return OuinexOrderSide.sell;
            default:
                return OuinexOrderSide.UNKNOWN__;
        }
    }

    /**
     * Margin position sides use the same buy and sell names, so margin orders end up with the same
     * OuinexOrderSide values as spot orders.
     */
    public static final OuinexOrderSide toOuinexSide(MarginPositionSide side) {
        switch (side) {
            case buy:
                return OuinexOrderSide.buy;
            case sell:
                return OuinexOrderSide.sell;
            default:
                return OuinexOrderSide.UNKNOWN__;
        }
    }

    /**
     * Spot statuses cover cancelled, completed, expired, new_, pending and rejected; any other
     * constant becomes UNKNOWN__, so a spot order never maps to open or partially_filled here.
     */
    public static final OuinexOrderStatus toOuinexStatus(OrderStatus status) {
        switch (status) {
            case cancelled:
                return OuinexOrderStatus.cancelled;
            case completed:
                return OuinexOrderStatus.completed;
            case expired:
                return OuinexOrderStatus.expired;
            case new_:
                return OuinexOrderStatus.new_;
            case pending:
                return OuinexOrderStatus.pending;
            case rejected:
                return OuinexOrderStatus.rejected;
            default:
                return OuinexOrderStatus.UNKNOWN__;
        }
    }

    /**
     * The margin status set differs from the spot one: it has open and partially_filled but no
     * expired or new_, so those two Ouinex values are never produced from a margin order.
     */
    public static final OuinexOrderStatus toOuinexStatus(MarginOrderStatus status) {
        switch (status) {
            case cancelled:
                return OuinexOrderStatus.cancelled;
            case completed:
                return OuinexOrderStatus.completed;
            case pending:
                return OuinexOrderStatus.pending;
            case rejected:
                return OuinexOrderStatus.rejected;
            case open:
                return OuinexOrderStatus.open;
            case partially_filled:
                return OuinexOrderStatus.partially_filled;
            default:
                return OuinexOrderStatus.UNKNOWN__;
        }
    }

    /**
     * Both spot and margin time-in-force enums name the same four policies, so this mapper and its
     * margin twin are identical apart from the input type.
     */
    public static final OuinexOrderTimeInForce toOuinexTimeInForce(OrderTimeInForce timeInForce) {
        switch (timeInForce) {
            case fok:
                return OuinexOrderTimeInForce.fok;
            case gtc:
                return OuinexOrderTimeInForce.gtc;
            case gtd:
                return OuinexOrderTimeInForce.gtd;
            case ioc:
                return OuinexOrderTimeInForce.ioc;
            default:
                return OuinexOrderTimeInForce.UNKNOWN__;
        }
    }

    /**
     * Margin time in force maps by name like the spot one; anything without a counterpart becomes
     * UNKNOWN__.
     */
    public static final OuinexOrderTimeInForce toOuinexTimeInForce(MarginOrderTimeInForce timeInForce) {
        switch (timeInForce) {
            case fok:
                return OuinexOrderTimeInForce.fok;
            case gtc:
                return OuinexOrderTimeInForce.gtc;
            case gtd:
                return OuinexOrderTimeInForce.gtd;
            case ioc:
                return OuinexOrderTimeInForce.ioc;
            default:
                return OuinexOrderTimeInForce.UNKNOWN__;
        }
    }

    /**
     * Builds an OuinexOrderTrade from a subscription trade. The side is nullable, so it is checked
     * before the side switch and stays null when absent; the quantity mode is passed straight to
     * its mapper and must be non-null. A null creation-time conversion gives 0L.
     */
    public static final OuinexOrderTrade toOrderTrade(AllOrdersSubscription.Trade trade) {
        OrderSide side;
        Long createdAt;
        return new OuinexOrderTrade(trade.getSerialId(), trade.getTradeId(), trade.getTradeSessionId(),
                trade.getInstrumentId(), trade.getOrderId(),
                (side = trade.getSide()) != null ? toOuinexSide(side) : null, trade.getCounterOrderId(),
                trade.getUserId(), trade.getQuantity(), trade.getPrice(), toOuinexQuantityMode(trade.getQuantityMode()),
                (createdAt = IsoTimestamps.toEpochMillis$default(trade.getCreatedAtIso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
    }

    /**
     * Same trade conversion for the open-orders query's trade type, keeping the null-side check
     * and the 0L creation-time default.
     */
    public static final OuinexOrderTrade toOrderTrade(OpenOrdersQuery.Trade trade) {
        OrderSide side;
        Long createdAt;
        return new OuinexOrderTrade(trade.getSerialId(), trade.getTradeId(), trade.getTradeSessionId(),
                trade.getInstrumentId(), trade.getOrderId(),
                (side = trade.getSide()) != null ? toOuinexSide(side) : null, trade.getCounterOrderId(),
                trade.getUserId(), trade.getQuantity(), trade.getPrice(), toOuinexQuantityMode(trade.getQuantityMode()),
                (createdAt = IsoTimestamps.toEpochMillis$default(trade.getCreatedAtIso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
    }

    /**
     * Same trade conversion for the closed-orders query's trade type.
     */
    public static final OuinexOrderTrade toOrderTrade(ClosedOrdersQuery.Trade trade) {
        OrderSide side;
        Long createdAt;
        return new OuinexOrderTrade(trade.getSerialId(), trade.getTradeId(), trade.getTradeSessionId(),
                trade.getInstrumentId(), trade.getOrderId(),
                (side = trade.getSide()) != null ? toOuinexSide(side) : null, trade.getCounterOrderId(),
                trade.getUserId(), trade.getQuantity(), trade.getPrice(), toOuinexQuantityMode(trade.getQuantityMode()),
                (createdAt = IsoTimestamps.toEpochMillis$default(trade.getCreatedAtIso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
    }

    /**
     * Same trade conversion for the create-order mutation's trade, read through snake_case
     * getters; the values land in the same constructor slots as in the other overloads.
     */
    public static final OuinexOrderTrade toOrderTrade(CreateOrderMutation.Trade trade) {
        OrderSide side;
        Long createdAt;
        return new OuinexOrderTrade(trade.getSerial_id(), trade.getTrade_id(), trade.getTrade_session_id(),
                trade.getInstrument_id(), trade.getOrder_id(),
                (side = trade.getSide()) != null ? toOuinexSide(side) : null, trade.getCounter_order_id(),
                trade.getUser_id(), trade.getQuantity(), trade.getPrice(), toOuinexQuantityMode(trade.getQuantity_mode()),
                (createdAt = IsoTimestamps.toEpochMillis$default(trade.getCreated_at_iso(), null, null, 6, null)) != null
                        ? createdAt.longValue() : 0L);
    }

    /**
     * Spot orders know limit, market, stop_limit and stop_market; any other constant maps to
     * UNKNOWN__.
     */
    public static final OuinexOrderType toOuinexOrderType(OrderType type) {
        switch (type) {
            case limit:
                return OuinexOrderType.limit;
            case market:
                return OuinexOrderType.market;
            case stop_limit:
                return OuinexOrderType.stop_limit;
            case stop_market:
                return OuinexOrderType.stop_market;
            default:
                return OuinexOrderType.UNKNOWN__;
        }
    }

    /**
     * Margin orders only have limit and market, so a margin order never yields a stop type.
     */
    public static final OuinexOrderType toOuinexOrderType(MarginOrderType type) {
        switch (type) {
            case limit:
                return OuinexOrderType.limit;
            case market:
                return OuinexOrderType.market;
            default:
                return OuinexOrderType.UNKNOWN__;
        }
    }

    /**
     * Builds an Orderbook from a subscription snapshot, whose timestamp is an ISO string; a null
     * conversion gives 0L. Buy and sell levels keep their source order, and the best ask, best bid
     * and total volume are copied as given.
     */
    public static final Orderbook toPriceBook(OrderbookSubscription.OrderbookSnapshot book) {
        String instrumentId = book.getInstrument_id();
        Long ts = IsoTimestamps.toEpochMillis$default(book.getTs_iso(), null, null, 6, null);
        long tsMillis = ts != null ? ts.longValue() : 0L;
        Iterable buyItems = book.getBuy();
        // The buy and sell lists are converted separately with their own level types, each
        // presized as in the order converters.
        ArrayList buy = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buyItems, 10));
        for (OrderbookSubscription.BuyLevel level : (Iterable<OrderbookSubscription.BuyLevel>) buyItems) {
            buy.add(toPriceLevel(level));
        }
        Iterable sellItems = book.getSell();
        ArrayList sell = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sellItems, 10));
        for (OrderbookSubscription.SellLevel level : (Iterable<OrderbookSubscription.SellLevel>) sellItems) {
            sell.add(toPriceLevel(level));
        }
        Double bestAsk = book.getBest_ask();
        Double bestBid = book.getBest_bid();
        Double totalVolume = book.getTotal_volume();
        return new Orderbook(instrumentId, tsMillis, buy, sell, bestAsk, bestBid, totalVolume);
    }

    /**
     * The query's order book carries its timestamp as a numeric string rather than ISO text:
     * toLongOrNull turns "12345" into 12345, while "", "12.5" or null text yields null and so 0L.
     */
    public static final Orderbook toPriceBook(OrderBookQuery.OrderBook book) {
        String instrumentId = book.getInstrumentId();
        Long ts = StringsKt.toLongOrNull(book.getTs());
        long tsMillis = ts != null ? ts.longValue() : 0L;
        Iterable buyItems = book.getBuy();
        ArrayList buy = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buyItems, 10));
        for (OrderBookQuery.BuyLevel level : (Iterable<OrderBookQuery.BuyLevel>) buyItems) {
            buy.add(toPriceLevel(level));
        }
        Iterable sellItems = book.getSell();
        ArrayList sell = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sellItems, 10));
        for (OrderBookQuery.SellLevel level : (Iterable<OrderBookQuery.SellLevel>) sellItems) {
            sell.add(toPriceLevel(level));
        }
        // The query result has no best ask, best bid or total volume, so those three slots are
        // null, unlike the subscription variant.
        return new Orderbook(instrumentId, tsMillis, buy, sell, null, null, null);
    }

    /**
     * Subscription levels expose their size as quantity; it fills the second OuinexPriceLevel slot
     * after the price.
     */
    public static final OuinexPriceLevel toPriceLevel(OrderbookSubscription.BuyLevel level) {
        return new OuinexPriceLevel(level.getPrice(), level.getQuantity());
    }

    /**
     * Maps a period length in seconds; unknown lengths fall back to one minute.
     */
    public static final MarginInstrumentHistoryPeriodicity toMarginHistoryPeriodicity(int seconds) {
        // Only exact lengths match: 900 fails the checks for 60 and 300 and returns minute15,
        // while 120, 0 or a negative value falls through every check to the one-minute default.
        if (seconds != 60) {
            if (seconds != 300) {
                if (seconds != 900) {
                    if (seconds != 1800) {
                        if (seconds != 3600) {
                            if (seconds != 14400) {
                                if (seconds != 28800) {
                                    if (seconds != 86400) {
                                        if (seconds != 604800) {
                                            if (seconds != 2592000) {
                                                return MarginInstrumentHistoryPeriodicity.minute;
                                            }
                                            return MarginInstrumentHistoryPeriodicity.month;
                                        }
                                        return MarginInstrumentHistoryPeriodicity.week;
                                    }
                                    return MarginInstrumentHistoryPeriodicity.day;
                                }
                                return MarginInstrumentHistoryPeriodicity.hour8;
                            }
                            return MarginInstrumentHistoryPeriodicity.hour4;
                        }
                        return MarginInstrumentHistoryPeriodicity.hour;
                    }
                    return MarginInstrumentHistoryPeriodicity.minute30;
                }
                return MarginInstrumentHistoryPeriodicity.minute15;
            }
            return MarginInstrumentHistoryPeriodicity.minute5;
        }
        return MarginInstrumentHistoryPeriodicity.minute;
    }

    /**
     * The subscription's sell level is mapped exactly like its buy level, price then quantity.
     */
    public static final OuinexPriceLevel toPriceLevel(OrderbookSubscription.SellLevel level) {
        return new OuinexPriceLevel(level.getPrice(), level.getQuantity());
    }

    /**
     * Reverse side mapping for margin requests: buy and sell map by name, UNKNOWN__ or any other
     * value to the margin UNKNOWN__.
     */
    public static final MarginPositionSide toMarginPositionSide(OuinexOrderSide side) {
        switch (side) {
            case buy:
                return MarginPositionSide.buy;
            case sell:
                return MarginPositionSide.sell;
            default:
                return MarginPositionSide.UNKNOWN__;
        }
    }

    /**
     * Query levels name their size amount; it goes in the same slot as the subscription's
     * quantity, so both sources produce comparable price levels.
     */
    public static final OuinexPriceLevel toPriceLevel(OrderBookQuery.BuyLevel level) {
        return new OuinexPriceLevel(level.getPrice(), level.getAmount());
    }

    /**
     * Reverse status mapping for margin: expired and new_ have no margin counterpart and become
     * UNKNOWN__, so a spot status sent through here can lose its meaning.
     */
    public static final MarginOrderStatus toMarginOrderStatus(OuinexOrderStatus status) {
        switch (status) {
            case cancelled:
                return MarginOrderStatus.cancelled;
            case completed:
                return MarginOrderStatus.completed;
            case pending:
                return MarginOrderStatus.pending;
            case rejected:
                return MarginOrderStatus.rejected;
            case open:
                return MarginOrderStatus.open;
            case partially_filled:
                return MarginOrderStatus.partially_filled;
            default:
                return MarginOrderStatus.UNKNOWN__;
        }
    }

    /**
     * The query's sell level uses amount as its size, like the query's buy level.
     */
    public static final OuinexPriceLevel toPriceLevel(OrderBookQuery.SellLevel level) {
        return new OuinexPriceLevel(level.getPrice(), level.getAmount());
    }

    /**
     * Reverse time-in-force mapping for margin; the four named policies map by name and anything
     * else to UNKNOWN__.
     */
    public static final MarginOrderTimeInForce toMarginOrderTimeInForce(OuinexOrderTimeInForce timeInForce) {
        switch (timeInForce) {
            case fok:
                return MarginOrderTimeInForce.fok;
            case gtc:
                return MarginOrderTimeInForce.gtc;
            case gtd:
                return MarginOrderTimeInForce.gtd;
            case ioc:
                return MarginOrderTimeInForce.ioc;
            default:
                return MarginOrderTimeInForce.UNKNOWN__;
        }
    }

    /**
     * Converts a pushed position update, the only position source whose closed flag is computed
     * from the data instead of being fixed by the query it came from.
     */
    public static final OuinexPosition toOuinexPosition(MarginPositionUpdates.Position position) {
        // A position counts as closed once it has a close time or its close reason mentions "close".
        boolean isClosed;
        // contains is called with ignoreCase false, so the match is case-sensitive: a reason of
        // "user_close" marks the position closed, "Closed" does not because of its capital letter,
        // and a null reason leaves it open.
        if (position.getClosedAtIso() == null) {
            String reason = position.getCloseReason();
            if (reason == null || !StringsKt.contains(reason, "close", false)) {
                isClosed = false;
            } else {
                isClosed = true;
            }
        } else {
            isClosed = true;
        }
        CharSequence closedAtIso;
        Long closedAt;
        // The close time is converted only when the position counts as closed and the close-time
        // text is non-empty, so a position closed only by its reason carries a true flag with a
        // null close time.
        if (isClosed && (closedAtIso = position.getClosedAtIso()) != null && closedAtIso.length() != 0) {
            closedAt = IsoTimestamps.toEpochMillis$default(position.getClosedAtIso(), null, null, 6, null);
        } else {
            closedAt = null;
        }
        String positionId = position.getPositionId();
        String instrumentId = position.getInstrumentId();
        // The side stays as the service's MarginPositionSide and is not translated to
        // OuinexOrderSide.
        MarginPositionSide side = position.getSide();
        int leverage = position.getLeverage();
        double avgOpenPrice = position.getAvgOpenPrice();
        double initialMargin = position.getInitialMargin();
        double quantity = position.getQuantity();
        double remainingQuantity = position.getRemainingQuantity();
        Double commission = position.getCommission();
        Double conversionRate = position.getConversionRate();
        Double takeProfit = position.getTakeProfit();
        Double trailingStop = position.getTrailingStop();
        String closeReason = position.getCloseReason();
        double collateral = position.getCollateral();
        Double liquidationPrice = position.getLiquidationPrice();
        ToggleSwitch autoClose = position.getAutoClose();
        String settlementCurrency = position.getSettlementCurrency();
        Double realizedPnl = position.getRealizedPnl();
        Double profitLoss = position.getProfitLoss();
        Double stopLoss = position.getStopLoss();
        double feePaid = position.getFeePaid();
        double swapFee = position.getSwapFee();
        double usedMargin = position.getUsedMargin();
        Double unrealizedPnl = position.getUnrealizedPnl();
        Double maintenanceMargin = position.getMaintenanceMargin();
        // Created, updated and opened times become 0L when their conversion is null; expiry stays
        // nullable.
        Long createdAt = IsoTimestamps.toEpochMillis$default(position.getCreatedAtIso(), null, null, 6, null);
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(position.getUpdatedAtIso(), null, null, 6, null);
        long updatedAtMillis = updatedAt != null ? updatedAt.longValue() : 0L;
        Long openedAt = IsoTimestamps.toEpochMillis$default(position.getOpenedAtIso(), null, null, 6, null);
        long openedAtMillis = openedAt != null ? openedAt.longValue() : 0L;
        Long expiresAt = IsoTimestamps.toEpochMillis$default(position.getExpiresAtIso(), null, null, 6, null);
        Double fundingFee = position.getFundingFee();
        // The computed closed flag goes in the slot after the settlement currency, the same slot
        // where the query converters pass a constant.
        return new OuinexPosition(positionId, instrumentId, side, avgOpenPrice, leverage, initialMargin,
                maintenanceMargin, feePaid, unrealizedPnl, swapFee, usedMargin, stopLoss, liquidationPrice, takeProfit,
                profitLoss, trailingStop, realizedPnl, createdAtMillis, closedAt, updatedAtMillis, openedAtMillis,
                quantity, remainingQuantity, expiresAt, commission, conversionRate, closeReason, collateral, autoClose,
                settlementCurrency, isClosed, fundingFee);
    }

    /**
     * Reverse order-type mapping for margin: stop_limit and stop_market have no margin counterpart
     * and become UNKNOWN__.
     */
    public static final MarginOrderType toMarginOrderType(OuinexOrderType type) {
        switch (type) {
            case limit:
                return MarginOrderType.limit;
            case market:
                return MarginOrderType.market;
            default:
                return MarginOrderType.UNKNOWN__;
        }
    }

    /**
     * Positions from the closed-positions query are always flagged closed, and their close time is
     * converted directly without the reason check used for pushed updates.
     */
    public static final OuinexPosition toOuinexPosition(ClosedMarginPositionsQuery.Position position) {
        String positionId = position.getPositionId();
        String instrumentId = position.getInstrumentId();
        MarginPositionSide side = position.getSide();
        int leverage = position.getLeverage();
        double avgOpenPrice = position.getAvgOpenPrice();
        double initialMargin = position.getInitialMargin();
        double quantity = position.getQuantity();
        double remainingQuantity = position.getRemainingQuantity();
        Double commission = position.getCommission();
        Double conversionRate = position.getConversionRate();
        Double takeProfit = position.getTakeProfit();
        Double trailingStop = position.getTrailingStop();
        String closeReason = position.getCloseReason();
        double collateral = position.getCollateral();
        Double liquidationPrice = position.getLiquidationPrice();
        ToggleSwitch autoClose = position.getAutoClose();
        String settlementCurrency = position.getSettlementCurrency();
        Double realizedPnl = position.getRealizedPnl();
        Double profitLoss = position.getProfitLoss();
        Double stopLoss = position.getStopLoss();
        double feePaid = position.getFeePaid();
        double swapFee = position.getSwapFee();
        double usedMargin = position.getUsedMargin();
        Double unrealizedPnl = position.getUnrealizedPnl();
        Double maintenanceMargin = position.getMaintenanceMargin();
        Long createdAt = IsoTimestamps.toEpochMillis$default(position.getCreatedAtIso(), null, null, 6, null);
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(position.getUpdatedAtIso(), null, null, 6, null);
        long updatedAtMillis = updatedAt != null ? updatedAt.longValue() : 0L;
        Long openedAt = IsoTimestamps.toEpochMillis$default(position.getOpenedAtIso(), null, null, 6, null);
        long openedAtMillis = openedAt != null ? openedAt.longValue() : 0L;
        Long expiresAt = IsoTimestamps.toEpochMillis$default(position.getExpiresAtIso(), null, null, 6, null);
        Long closedAt = IsoTimestamps.toEpochMillis$default(position.getClosedAtIso(), null, null, 6, null);
        Double fundingFee = position.getFundingFee();
        return new OuinexPosition(positionId, instrumentId, side, avgOpenPrice, leverage, initialMargin,
                maintenanceMargin, feePaid, unrealizedPnl, swapFee, usedMargin, stopLoss, liquidationPrice, takeProfit,
                profitLoss, trailingStop, realizedPnl, createdAtMillis, closedAt, updatedAtMillis, openedAtMillis,
                quantity, remainingQuantity, expiresAt, commission, conversionRate, closeReason, collateral, autoClose,
                settlementCurrency, true, fundingFee);
    }

    /**
     * Builds a spot OuinexInstrument. Its metadata is JSON text that may have escaped quotes; it
     * is unescaped, decoded into InstrumentMetadata and left null when absent, blank or
     * undecodable. Base and quote currencies and statistics are converted only when present.
     */
    public static final OuinexInstrument toOuinexInstrument(SpotInstrumentsQuery.Instrument instrument) {
        String metadataJson = instrument.getMetadata();
        OuinexInstrumentStats noStats = null;
        String unescapedJson;
        if (metadataJson != null) {
            // Escaped quotes are turned into plain ones before decoding, so text like {\"a\":1}
            // becomes {"a":1}, which the JSON parser can read.
            unescapedJson = StringsKt.replace(metadataJson, "\\\"", "\"", false);
        } else {
            unescapedJson = null;
        }
        Function1<JsonBuilder, Unit> builderAction = builder -> configureSpotMetadataJson(builder);
        boolean enabled = true;
        // A Json instance is built per call from Json.Default with configureSpotMetadataJson
        // applied, which turns on ignoreUnknownKeys so extra keys in the metadata don't make the
        // decode fail.
        Json json = JsonKt.Json(Json.Default, builderAction);
        InstrumentMetadata metadata;
        if (unescapedJson != null) {
            // Whitespace-only metadata is treated like missing metadata rather than handed to the
            // decoder.
            if (StringsKt.isBlank(unescapedJson)) {
                unescapedJson = null;
            }
            if (unescapedJson != null) {
                metadata = null;
                try {
                    json.getSerializersModule();
                    // Any exception from decoding, such as malformed JSON, is caught and leaves
                    // metadata null, so a bad metadata string never stops the instrument from
                    // being converted.
                    metadata = (InstrumentMetadata) json.decodeFromString(
                            (DeserializationStrategy) InstrumentMetadata.Companion.serializer(), unescapedJson);
                } catch (Exception e) {
                    // unparseable metadata is left out
                }
            } else {
                metadata = null;
            }
        } else {
            metadata = null;
        }
        String instrumentId = instrument.getInstrumentId();
        String name = instrument.getName();
        // tradable is true only when the service toggle equals on; any other toggle value, or
        // null, gives false.
        boolean tradable = instrument.getTradable() != com.veldefen.ouinex.model.service3.type.ToggleSwitch.on
                ? false : enabled;
        String quoteSymbol = instrument.getQuoteSymbol();
        String baseSymbol = instrument.getBaseSymbol();
        Integer pricePrecision = instrument.getPricePrecision();
        Integer quantityPrecision = instrument.getQuantityPrecision();
        double minQuantity = instrument.getMinQuantity();
        double maxQuantity = instrument.getMaxQuantity();
        double minNotional = instrument.getMinNotional();
        double maxNotional = instrument.getMaxNotional();
        double stepSize = instrument.getStepSize();
        OuinexInstrumentType spot = OuinexInstrumentType.spot;
        SpotInstrumentsQuery.BaseCurrency baseCurrency = instrument.getBaseCurrency();
        // Missing currency objects give null currencies instead of being passed to the currency
        // converters.
        OuinexCurrency base = baseCurrency != null ? toOuinexCurrency(baseCurrency) : null;
        SpotInstrumentsQuery.QuoteCurrency quoteCurrency = instrument.getQuoteCurrency();
        OuinexCurrency quote = quoteCurrency != null ? toOuinexCurrency(quoteCurrency) : null;
        SpotInstrumentsQuery.Statistics statistics = instrument.getStatistics();
        OuinexInstrumentStats stats = statistics != null ? toInstrumentStats(statistics) : noStats;
        // The spot instrument fills quantity precision and both notional limits, passes 0.0 for
        // both margin rates, and null for instrument class, contract size, lot size and swap
        // rates.
        return new OuinexInstrument(instrumentId, name, tradable, baseSymbol, quoteSymbol, pricePrecision,
                quantityPrecision, minQuantity, maxQuantity, minNotional, maxNotional, stepSize, 0.0, 0.0, true, spot,
                null, null, null, base, quote, stats, metadata, null);
    }

    /**
     * Positions from the open-positions query are always flagged not closed, even if the row
     * carries a close time, which is still converted into the close-time slot.
     */
    public static final OuinexPosition toOuinexPosition(OpenMarginPositionsQuery.Position position) {
        String positionId = position.getPositionId();
        String instrumentId = position.getInstrumentId();
        MarginPositionSide side = position.getSide();
        int leverage = position.getLeverage();
        double avgOpenPrice = position.getAvgOpenPrice();
        double initialMargin = position.getInitialMargin();
        double quantity = position.getQuantity();
        double remainingQuantity = position.getRemainingQuantity();
        Double commission = position.getCommission();
        Double conversionRate = position.getConversionRate();
        Double takeProfit = position.getTakeProfit();
        Double trailingStop = position.getTrailingStop();
        String closeReason = position.getCloseReason();
        double collateral = position.getCollateral();
        Double liquidationPrice = position.getLiquidationPrice();
        ToggleSwitch autoClose = position.getAutoClose();
        String settlementCurrency = position.getSettlementCurrency();
        Double realizedPnl = position.getRealizedPnl();
        Double profitLoss = position.getProfitLoss();
        Double stopLoss = position.getStopLoss();
        double feePaid = position.getFeePaid();
        double swapFee = position.getSwapFee();
        double usedMargin = position.getUsedMargin();
        Double unrealizedPnl = position.getUnrealizedPnl();
        Double maintenanceMargin = position.getMaintenanceMargin();
        Long createdAt = IsoTimestamps.toEpochMillis$default(position.getCreatedAtIso(), null, null, 6, null);
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(position.getUpdatedAtIso(), null, null, 6, null);
        long updatedAtMillis = updatedAt != null ? updatedAt.longValue() : 0L;
        Long openedAt = IsoTimestamps.toEpochMillis$default(position.getOpenedAtIso(), null, null, 6, null);
        long openedAtMillis = openedAt != null ? openedAt.longValue() : 0L;
        Long expiresAt = IsoTimestamps.toEpochMillis$default(position.getExpiresAtIso(), null, null, 6, null);
        Long closedAt = IsoTimestamps.toEpochMillis$default(position.getClosedAtIso(), null, null, 6, null);
        Double fundingFee = position.getFundingFee();
        return new OuinexPosition(positionId, instrumentId, side, avgOpenPrice, leverage, initialMargin,
                maintenanceMargin, feePaid, unrealizedPnl, swapFee, usedMargin, stopLoss, liquidationPrice, takeProfit,
                profitLoss, trailingStop, realizedPnl, createdAtMillis, closedAt, updatedAtMillis, openedAtMillis,
                quantity, remainingQuantity, expiresAt, commission, conversionRate, closeReason, collateral, autoClose,
                settlementCurrency, false, fundingFee);
    }

    /**
     * Builds a derivative OuinexInstrument: statistics get the instrument's mark price, metadata
     * is decoded as in the spot converter, and swap rates are derived last from the swap block,
     * contract size and decoded metadata.
     */
    public static final OuinexInstrument toOuinexInstrument(DerivativeInstrumentsQuery.Instrument instrument) {
        DerivativeInstrumentsQuery.Statistics statistics = instrument.getStatistics();
        OuinexSwapRates noSwapRates = null;
        OuinexInstrumentStats stats;
        // The mark price is stored on the stats object only when statistics exist; without
        // statistics the mark price is not carried anywhere in the result.
        if (statistics != null && (stats = toInstrumentStats(statistics)) != null) {
            stats.setMarkPrice(instrument.getMarkPrice());
        } else {
            stats = null;
        }
        String metadataJson = instrument.getMetadata();
        String unescapedJson;
        if (metadataJson != null) {
            unescapedJson = StringsKt.replace(metadataJson, "\\\"", "\"", false);
        } else {
            unescapedJson = null;
        }
        Function1<JsonBuilder, Unit> builderAction = builder -> configureDerivativeMetadataJson(builder);
        boolean enabled = true;
        // This Json instance uses configureDerivativeMetadataJson, which also enables
        // ignoreUnknownKeys.
        Json json = JsonKt.Json(Json.Default, builderAction);
        InstrumentMetadata metadata;
        if (unescapedJson != null) {
            if (StringsKt.isBlank(unescapedJson)) {
                unescapedJson = null;
            }
            if (unescapedJson != null) {
                try {
                    json.getSerializersModule();
                    metadata = (InstrumentMetadata) json.decodeFromString(
                            (DeserializationStrategy) InstrumentMetadata.Companion.serializer(), unescapedJson);
                } catch (Exception e) {
                    // A decode failure leaves metadata null, which later also means the Forex
                    // scaling in toSwapRates cannot apply.
                    metadata = null;
                }
            } else {
                metadata = null;
            }
        } else {
            metadata = null;
        }
        String instrumentId = instrument.getInstrumentId();
        String name = instrument.getName();
        // Same rule as for spot: only a toggle equal to on makes the instrument tradable.
        boolean tradable = instrument.getTradable() != ToggleSwitch.on ? false : enabled;
        String quoteSymbol = instrument.getQuoteSymbol();
        String baseSymbol = instrument.getBaseSymbol();
        // The derivative converter passes a primitive int for the price precision where the spot
        // converter passes a nullable Integer.
        int pricePrecision = (int) instrument.getPricePrecision();
        double minQuantity = instrument.getMinQuantity();
        double maxQuantity = instrument.getMaxQuantity();
        double stepSize = instrument.getStepSize();
        double initialMarginRate = instrument.getInitialMarginRate();
        double maintenanceMarginRate = instrument.getMaintenanceMarginRate();
        OuinexInstrumentType derivative = OuinexInstrumentType.derivative;
        MarginInstrumentClass instrumentClass = instrument.getInstrumentClass();
        double lotSize = instrument.getLotSize();
        Double contractSize = instrument.getContractSize();
        DerivativeInstrumentsQuery.BaseCurrency baseCurrency = instrument.getBaseCurrency();
        OuinexCurrency base = baseCurrency != null ? toOuinexCurrency(baseCurrency) : null;
        DerivativeInstrumentsQuery.QuoteCurrency quoteCurrency = instrument.getQuoteCurrency();
        OuinexCurrency quote = quoteCurrency != null ? toOuinexCurrency(quoteCurrency) : null;
        DerivativeInstrumentsQuery.Swap swap = instrument.getSwap();
        // Swap rates are computed after metadata is decoded because toSwapRates reads the asset
        // class from it; a missing swap block leaves swap rates null.
        OuinexSwapRates swapRates = swap != null
                ? toSwapRates(swap, instrument.getContractSize(), metadata) : noSwapRates;
        // Derivative instruments pass null for quantity precision and both notional limits, and
        // fill the margin rates, instrument class, contract size, lot size and swap rates that
        // spot instruments leave empty.
        return new OuinexInstrument(instrumentId, name, tradable, baseSymbol, quoteSymbol, pricePrecision, null,
                minQuantity, maxQuantity, null, null, stepSize, initialMarginRate, maintenanceMarginRate, true,
                derivative, instrumentClass, contractSize, lotSize, base, quote, stats, metadata, swapRates);
    }

    /**
     * Reverse quantity-mode mapping for spot requests; base and quote map by name, anything else
     * to the service's UNKNOWN__.
     */
    public static final OrderQuantityMode toOrderQuantityMode(OuinexOrderQuantityMode mode) {
        switch (mode) {
            case base:
                return OrderQuantityMode.base;
            case quote:
                return OrderQuantityMode.quote;
            default:
                return OrderQuantityMode.UNKNOWN__;
        }
    }

    /**
     * Enables ignoreUnknownKeys on the spot metadata decoder and returns Unit.INSTANCE, which the
     * Function1 builder lambda needs as its result.
     */
    public static final Unit configureSpotMetadataJson(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }

    /**
     * Reverse side mapping for spot requests; UNKNOWN__ or any other value maps to the service's
     * UNKNOWN__.
     */
    public static final OrderSide toOrderSide(OuinexOrderSide side) {
        switch (side) {
            case buy:
                return OrderSide.buy;
            case sell:
                return OrderSide.sell;
            default:
                return OrderSide.UNKNOWN__;
        }
    }

    /**
     * Same configuration as the spot metadata decoder, kept separate for the derivative
     * converter's Json builder.
     */
    public static final Unit configureDerivativeMetadataJson(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }

    /**
     * Reverse status mapping for spot: open and partially_filled have no spot counterpart and
     * become UNKNOWN__.
     */
    public static final OrderStatus toOrderStatus(OuinexOrderStatus status) {
        switch (status) {
            case cancelled:
                return OrderStatus.cancelled;
            case completed:
                return OrderStatus.completed;
            case expired:
                return OrderStatus.expired;
            case new_:
                return OrderStatus.new_;
            case pending:
                return OrderStatus.pending;
            case rejected:
                return OrderStatus.rejected;
            default:
                return OrderStatus.UNKNOWN__;
        }
    }

    /**
     * The currency counts as enabled only when its toggle equals on; description and currency type
     * are copied from the source.
     */
    public static final OuinexCurrency toOuinexCurrency(SpotInstrumentsQuery.BaseCurrency currency) {
        return new OuinexCurrency(currency.getCode(), currency.getName(),
                currency.getEnabled() == com.veldefen.ouinex.model.service3.type.ToggleSwitch.on,
                currency.getDescription(), currency.getCurrencyType());
    }

    /**
     * Reverse time-in-force mapping for spot requests; the four named policies map by name.
     */
    public static final OrderTimeInForce toOrderTimeInForce(OuinexOrderTimeInForce timeInForce) {
        switch (timeInForce) {
            case fok:
                return OrderTimeInForce.fok;
            case gtc:
                return OrderTimeInForce.gtc;
            case gtd:
                return OrderTimeInForce.gtd;
            case ioc:
                return OrderTimeInForce.ioc;
            default:
                return OrderTimeInForce.UNKNOWN__;
        }
    }

    /**
     * Quote currencies follow the same rule as base currencies: enabled only when the toggle is
     * on.
     */
    public static final OuinexCurrency toOuinexCurrency(SpotInstrumentsQuery.QuoteCurrency currency) {
        return new OuinexCurrency(currency.getCode(), currency.getName(),
                currency.getEnabled() == com.veldefen.ouinex.model.service3.type.ToggleSwitch.on,
                currency.getDescription(), currency.getCurrencyType());
    }

    /**
     * Reverse order-type mapping for spot; all four named types have counterparts, anything else
     * becomes UNKNOWN__.
     */
    public static final OrderType toOrderType(OuinexOrderType type) {
        switch (type) {
            case limit:
                return OrderType.limit;
            case market:
                return OrderType.market;
            case stop_limit:
                return OrderType.stop_limit;
            case stop_market:
                return OrderType.stop_market;
            default:
                return OrderType.UNKNOWN__;
        }
    }

    /**
     * The derivative currency type supplies no description or currency type here, so every
     * derivative base currency gets an empty description and CurrencyType.crypto.
     */
    public static final OuinexCurrency toOuinexCurrency(DerivativeInstrumentsQuery.BaseCurrency currency) {
        return new OuinexCurrency(currency.getCode(), currency.getName(), currency.getEnabled() == ToggleSwitch.on, "",
                CurrencyType.crypto);
    }

    /**
     * Values are read as open, low, close, high, but the constructor takes the instrument id
     * followed by open, high, low, close.
     */
    public static final OuinexPriceRange toPriceRange(PriceRangeQuery.PriceRange range) {
        double open = range.getOpen();
        double low = range.getLow();
        double close = range.getClose();
        double high = range.getHigh();
        String instrumentId = range.getInstrumentId();
        return new OuinexPriceRange(instrumentId, open, high, low, close);
    }

    /**
     * Derivative quote currencies also get an empty description and the crypto currency type.
     */
    public static final OuinexCurrency toOuinexCurrency(DerivativeInstrumentsQuery.QuoteCurrency currency) {
        return new OuinexCurrency(currency.getCode(), currency.getName(), currency.getEnabled() == ToggleSwitch.on, "",
                CurrencyType.crypto);
    }

    /**
     * Maps a period length in seconds; unknown lengths fall back to one minute.
     */
    public static final InstrumentHistoryPeriodicity toHistoryPeriodicity(int seconds) {
        // The same ladder as the margin periodicity mapper but returning the spot enum: 2592000
        // passes every earlier check and yields month, while 2591999 falls through to the
        // one-minute default.
        if (seconds != 60) {
            if (seconds != 300) {
                if (seconds != 900) {
                    if (seconds != 1800) {
                        if (seconds != 3600) {
                            if (seconds != 14400) {
                                if (seconds != 28800) {
                                    if (seconds != 86400) {
                                        if (seconds != 604800) {
                                            if (seconds != 2592000) {
                                                return InstrumentHistoryPeriodicity.minute;
                                            }
                                            return InstrumentHistoryPeriodicity.month;
                                        }
                                        return InstrumentHistoryPeriodicity.week;
                                    }
                                    return InstrumentHistoryPeriodicity.day;
                                }
                                return InstrumentHistoryPeriodicity.hour8;
                            }
                            return InstrumentHistoryPeriodicity.hour4;
                        }
                        return InstrumentHistoryPeriodicity.hour;
                    }
                    return InstrumentHistoryPeriodicity.minute30;
                }
                return InstrumentHistoryPeriodicity.minute15;
            }
            return InstrumentHistoryPeriodicity.minute5;
        }
        return InstrumentHistoryPeriodicity.minute;
    }

    /**
     * Swap rates are stored negated; instruments in the "Forex" asset class scale them by 100000.
     */
    public static final OuinexSwapRates toSwapRates(DerivativeInstrumentsQuery.Swap swap, Double contractSize,
            InstrumentMetadata metadata) {
        // Both rates are multiplied by -1, so a long rate of 0.00002 becomes -0.00002.
        double sign = -1;
        double longRate = swap.getLongRate() * sign;
        double shortRate = sign * swap.getShortRate();
        InstrumentAssetClass assetClass;
        String assetClassName;
        // With no metadata or no asset class, the name is null and the Forex check below fails.
        if (metadata != null && (assetClass = metadata.getAssetClass()) != null) {
            assetClassName = assetClass.getName();
        } else {
            assetClassName = null;
        }
        // areEqual is null-safe and compares exactly, so only the exact name "Forex" triggers the
        // scaling; "forex" does not.
        if (Intrinsics.areEqual(assetClassName, "Forex")) {
            double scale = 100000;
            // Continuing the example, -0.00002 times 100000 gives -2.0 for a Forex instrument;
            // other instruments keep -0.00002.
            longRate *= scale;
            shortRate *= scale;
        }
        // Currency, calculation mode and rollover day are copied unchanged; only the two rates are
        // transformed.
        return new OuinexSwapRates(swap.getCurrency(), swap.getCalculationMode(), longRate, shortRate,
                swap.getRolloverDay());
    }

    /**
     * Spot statistics fill last price, high, low and volume, leave the nine following slots null
     * and end with the update time, which is 0L when its conversion is null.
     */
    public static final OuinexInstrumentStats toInstrumentStats(SpotInstrumentsQuery.Statistics statistics) {
        Long updatedAt;
        return new OuinexInstrumentStats(statistics.getLastPrice(), statistics.getHigh(), statistics.getLow(),
                statistics.getVolume(), null, null, null, null, null, null, null, null, null,
                (updatedAt = IsoTimestamps.toEpochMillis$default(statistics.getUpdatedAtIso(), null, null, 6, null))
                        != null ? updatedAt.longValue() : 0L);
    }

    /**
     * Derivative statistics leave volume null as well; the derivative instrument converter sets
     * the mark price on the result afterwards.
     */
    public static final OuinexInstrumentStats toInstrumentStats(DerivativeInstrumentsQuery.Statistics statistics) {
        Long updatedAt;
        return new OuinexInstrumentStats(statistics.getLastPrice(), statistics.getHigh(), statistics.getLow(), null,
                null, null, null, null, null, null, null, null, null,
                (updatedAt = IsoTimestamps.toEpochMillis$default(statistics.getUpdatedAtIso(), null, null, 6, null))
                        != null ? updatedAt.longValue() : 0L);
    }

    /**
     * Spot quotes carry high and low; a null timestamp conversion gives 0L.
     */
    public static final OuinexQuote toOuinexQuote(SpotQuotesQuery.Quote quote) {
        Long timestamp;
        return new OuinexQuote(quote.getInstrumentId(), quote.getBid(), quote.getLastPrice(), quote.getChange(),
                quote.getAsk(), quote.getHigh(), quote.getLow(),
                (timestamp = IsoTimestamps.toEpochMillis$default(quote.getTimestampIso(), null, null, 6, null)) != null
                        ? timestamp.longValue() : 0L);
    }

    /**
     * Pushed spot quotes map exactly like queried ones.
     */
    public static final OuinexQuote toOuinexQuote(SpotQuoteUpdates.Quote quote) {
        Long timestamp;
        return new OuinexQuote(quote.getInstrumentId(), quote.getBid(), quote.getLastPrice(), quote.getChange(),
                quote.getAsk(), quote.getHigh(), quote.getLow(),
                (timestamp = IsoTimestamps.toEpochMillis$default(quote.getTimestampIso(), null, null, 6, null)) != null
                        ? timestamp.longValue() : 0L);
    }

    /**
     * Derivative quotes pass null for high and low; bid, last price, change and ask are copied.
     */
    public static final OuinexQuote toOuinexQuote(DerivativeQuotesQuery.Quote quote) {
        Long timestamp;
        return new OuinexQuote(quote.getInstrumentId(), quote.getBid(), quote.getLastPrice(), quote.getChange(),
                quote.getAsk(), null, null,
                (timestamp = IsoTimestamps.toEpochMillis$default(quote.getTimestampIso(), null, null, 6, null)) != null
                        ? timestamp.longValue() : 0L);
    }

    /**
     * Pushed derivative quotes map exactly like queried ones, including the null high and low.
     */
    public static final OuinexQuote toOuinexQuote(DerivativeQuoteUpdates.Quote quote) {
        Long timestamp;
        return new OuinexQuote(quote.getInstrumentId(), quote.getBid(), quote.getLastPrice(), quote.getChange(),
                quote.getAsk(), null, null,
                (timestamp = IsoTimestamps.toEpochMillis$default(quote.getTimestampIso(), null, null, 6, null)) != null
                        ? timestamp.longValue() : 0L);
    }

    /**
     * A null description becomes the empty string; the remaining trailing arguments are passed as
     * fixed values.
     */
    public static final OuinexAccount toOuinexAccount(AccountsQuery.Account account) {
        String description;
        return new OuinexAccount(account.getAccountId(), account.getAccountType(), account.getLabel(),
                account.getUserId(), account.getBalance(), account.getCurrencyId(), account.getEquity(),
                account.getFreeMargin(), (description = account.getDescription()) == null ? "" : description,
                account.getStatus(), account.getMarginLevel(), account.getCredit(), null, 0L, 12288, null);
    }

    /**
     * Pushed account updates map exactly like queried accounts, including the empty-string default
     * for a null description.
     */
    public static final OuinexAccount toOuinexAccount(AccountUpdates.Account account) {
        String description;
        return new OuinexAccount(account.getAccountId(), account.getAccountType(), account.getLabel(),
                account.getUserId(), account.getBalance(), account.getCurrencyId(), account.getEquity(),
                account.getFreeMargin(), (description = account.getDescription()) == null ? "" : description,
                account.getStatus(), account.getMarginLevel(), account.getCredit(), null, 0L, 12288, null);
    }

    /**
     * Copies the source and target currencies and the rate without conversion.
     */
    public static final OuinexExchangeRate toExchangeRate(ExchangeRatesQuery.Rate rate) {
        return new OuinexExchangeRate(rate.getFromCurrency(), rate.getToCurrency(), rate.getRate());
    }

    /**
     * Spot counterpart of the margin subscription converter: it builds an OuinexSpotOrder with
     * converted fees and trades and, unlike the query-based spot converters, fills the user id
     * slot.
     */
    public static final OrderBase toOuinexOrder(AllOrdersSubscription.AllOrder order) {
        String orderId = order.getOrderId();
        String instrumentId = order.getInstrumentId();
        OuinexOrderSide side = toOuinexSide(order.getSide());
        OuinexOrderType type = toOuinexOrderType(order.getType());
        OuinexOrderStatus status = toOuinexStatus(order.getStatus());
        OuinexOrderTimeInForce timeInForce = toOuinexTimeInForce(order.getTimeInForce());
        Double price = order.getPrice();
        double quantity = order.getQuantity();
        double executedQuantity = order.getExecutedQuantity();
        String message = order.getMessage();
        Long createdAt = IsoTimestamps.toEpochMillis$default(order.getCreatedAtIso(), null, null, 6, null);
        long updatedAtMillis = 0L;
        long createdAtMillis = createdAt != null ? createdAt.longValue() : 0L;
        Long updatedAt = IsoTimestamps.toEpochMillis$default(order.getUpdatedAtIso(), null, null, 6, null);
        if (updatedAt != null) {
            updatedAtMillis = updatedAt;
        }
        Long expiresAt = IsoTimestamps.toEpochMillis$default(order.getExpiresAtIso(), null, null, 6, null);
        String clientOrderId = order.getClientOrderId();
        double remainingQuantity = order.getRemainingQuantity();
        OuinexOrderQuantityMode quantityMode = toOuinexQuantityMode(order.getQuantityMode());
        String instrumentStrategyId = order.getInstrumentStrategyId();
        double version = order.getVersion();
        String parentOrderId = order.getParentOrderId();
        Double stopPrice = order.getStopPrice();
        String notes = order.getNotes();
        Double total = order.getTotal();
        Iterable feeItems = order.getFees();
        ArrayList fees = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(feeItems, 10));
        for (AllOrdersSubscription.Fee fee : (Iterable<AllOrdersSubscription.Fee>) feeItems) {
            fees.add(toOrderFee(fee));
        }
        Iterable tradeItems = order.getTrades();
        ArrayList trades = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tradeItems, 10));
        for (AllOrdersSubscription.Trade trade : (Iterable<AllOrdersSubscription.Trade>) tradeItems) {
            trades.add(toOrderTrade(trade));
        }
        String userId = order.getUserId();
        int serialId = order.getSerialId();
        return new OuinexSpotOrder(orderId, instrumentId, side, type, status, timeInForce, price, quantity,
                executedQuantity, message, createdAtMillis, updatedAtMillis, expiresAt, userId, serialId,
                clientOrderId, remainingQuantity, quantityMode, instrumentStrategyId, version, parentOrderId, stopPrice,
                notes, total, fees, trades);
    }

    /**
     * An instrument's fee schedule as the order base the spot estimate reads: the progressive
     * taker and maker rates on an order of the instrument that carries nothing else.
     */
    public static final OrderBase toTradingFees(TradingFeesQuery.TradingFee fee) {
        // The order id is the empty string and both lists are empty lists, so code that walks the
        // fees or trades of this object finds none.
        OrderBase fees = new OuinexSpotOrder("", fee.getInstrumentId(), OuinexOrderSide.UNKNOWN__, OuinexOrderType.UNKNOWN__,
                OuinexOrderStatus.UNKNOWN__, OuinexOrderTimeInForce.UNKNOWN__, null, 0.0, 0.0, null, 0L, 0L, null, null, 0,
                null, 0.0, OuinexOrderQuantityMode.UNKNOWN__, null, 0.0, null, null, null, null, CollectionsKt.emptyList(),
                CollectionsKt.emptyList());
        // The rates are set as fields after construction because the constructor call takes no
        // rate arguments.
        fees.takerFee = fee.getTakerProgressive();
        fees.makerFee = fee.getMakerProgressive();
        return fees;
    }
}

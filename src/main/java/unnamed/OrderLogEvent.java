/*
 * Turns one OrderEvent into a localized log message when constructed and stores it in the
 * inherited message field. The description shown with it is the order's transaction time passed
 * through formatTime. The message text is chosen first by order status and then by trailing type,
 * with the instrument shown by symbol or by name.
 */
package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.ui.AbstractBaseApplication;

public class OrderLogEvent extends LogEvent
{
    /**
     * The field is public and mutable, but message is computed once from the value given to the
     * constructor; replacing it later changes getDescription but not message.
     */
    public OrderEvent orderEvent;

    public OrderLogEvent(String userId, OrderEvent orderEvent, boolean instrumentSymbol)
    {
        super(userId);
        this.orderEvent = orderEvent;
        // buildMessage is final, so a subclass cannot change what runs here during construction.
        this.message = buildMessage(instrumentSymbol);
    }

    @Override
    public String getDescription()
    {
        // The transaction time is read from the stored event on each call.
        return formatTime(orderEvent.getOrder().getTransactionTime());
    }

    public OrderEvent getOrderEvent()
    {
        return orderEvent;
    }

    /**
     * Every string comes from AbstractBaseApplication.appResources, so the text is resolved once,
     * at construction.
     */
    public final String buildMessage(boolean instrumentSymbol)
    {
        // When instrumentSymbol is true the instrument's symbol is used; when false, its name.
        String instrument;
        if(instrumentSymbol)
            instrument = orderEvent.getOrder().getInstrumentInformation().getSymbol();
        else
            instrument = orderEvent.getOrder().getInstrumentInformation().getName();


        // Each status case picks a string by trailing type. NONE passes the order type name and
        // the instrument, DYNAMIC passes only the instrument, and FIXED passes the fluctuate
        // points cast to int and the instrument, so 12.7 points shows as 12.
        switch(orderEvent.getOrderStatus())
        {
            case PLACED:
                if(orderEvent.getOrder().getTrailingType() == TrailingType.NONE)
                {
                    String orderType = TradingUtils.getOrderTypeName(orderEvent.getOrder().getOrderType());
                    // A market order with a max fill price above zero gets the dedicated
                    // market-with-max-price label instead of the plain type name; a max fill price
                    // of 0 keeps the plain name.
                    if(orderEvent.getOrder().getOrderType() == OrderType.MARKET && orderEvent.getOrder().getMaxFillPrice() > 0)
                        orderType = AbstractBaseApplication.appResources.getString(StringRes.market_order_with_max_price);

                    return AbstractBaseApplication.appResources.getString(StringRes.order_placed,
                            orderType,
                            instrument);
                }
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.DYNAMIC)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_placed_trailing_dynamic, instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.FIXED)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_placed_trailing_fixed, Integer.valueOf((int) orderEvent.getOrder().getFluctuatePoints()), instrument);

            // CHANGED, CANCELED and COMMAND_REJECTED use the plain order type name even for market
            // orders with a max fill price; only PLACED and DONE apply that label.
            case CHANGED:
                if(orderEvent.getOrder().getTrailingType() == TrailingType.NONE)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_changed, TradingUtils.getOrderTypeName(orderEvent.getOrder().getOrderType()), instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.DYNAMIC)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_changed_trailing_dynamic, instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.FIXED)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_changed_trailing_fixed, Integer.valueOf((int) orderEvent.getOrder().getFluctuatePoints()), instrument);

            case CANCELED:
                if(orderEvent.getOrder().getTrailingType() == TrailingType.NONE)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_canceled, TradingUtils.getOrderTypeName(orderEvent.getOrder().getOrderType()), instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.DYNAMIC)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_canceled_trailing_dynamic, instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.FIXED)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_canceled_trailing_fixed, Integer.valueOf((int) orderEvent.getOrder().getFluctuatePoints()), instrument);

            // The same selection as PLACED, using the done strings.
            case DONE:
                if(orderEvent.getOrder().getTrailingType() == TrailingType.NONE)
                {
                    String orderType = TradingUtils.getOrderTypeName(orderEvent.getOrder().getOrderType());
                    if(orderEvent.getOrder().getOrderType() == OrderType.MARKET && orderEvent.getOrder().getMaxFillPrice() > 0)
                        orderType = AbstractBaseApplication.appResources.getString(StringRes.market_order_with_max_price);

                    return AbstractBaseApplication.appResources.getString(StringRes.order_done,
                            orderType,
                            instrument);
                }
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.DYNAMIC)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_done_trailing_dynamic, instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.FIXED)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_done_trailing_fixed, Integer.valueOf((int) orderEvent.getOrder().getFluctuatePoints()), instrument);

            case COMMAND_REJECTED:
                if(orderEvent.getOrder().getTrailingType() == TrailingType.NONE)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_rejected, TradingUtils.getOrderTypeName(orderEvent.getOrder().getOrderType()), instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.DYNAMIC)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_rejected_trailing_dynamic, instrument);
                else if(orderEvent.getOrder().getTrailingType() == TrailingType.FIXED)
                    return AbstractBaseApplication.appResources.getString(StringRes.order_rejected_trailing_fixed, Integer.valueOf((int) orderEvent.getOrder().getFluctuatePoints()), instrument);
        }
        // A status without a case above returns null, leaving message null.
        return null;
    }

}

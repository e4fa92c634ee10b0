/*
 * Defines client-side subscriptions: each instance gets a random key, a topic string and
 * optionally a request message or polling call, and unsubscribes by handing itself to the callback
 * given at construction. Eight of the nested classes pair a topic with a request object for
 * orders, orderbooks, price bars, positions or margin balance. The vault and wallet balance
 * classes send no request and instead supply the polling call passed to them. Unless overridden,
 * polling yields an error result rather than throwing.
 */
package unnamed;

import com.veldefen.ouinex.client.messages.OuinexError;
import com.veldefen.ouinex.client.messages.OuinexErrorCode;
import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.service1.type.InstrumentHistoryPeriodicity;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentHistoryPeriodicity;
import kotlin.jvm.functions.Function1;

/**
 * A subscription held by the client.
 *
 * <p>Concrete implementations define the topic name, the request message and (optionally) a
 * polling call.
 */
public abstract class Subscription2 {
    /**
     * Receives this subscription when unsubscribe is called; its return value is ignored.
     */
    public final Function1 unsubscribeAction;
    public final String key;


    public Subscription2(Function1 unsubscribeAction) {
        this.unsubscribeAction = unsubscribeAction;
        // Each instance gets a fresh key, so two subscriptions to the same topic still have
        // distinct keys.
        this.key = UuidUtil.randomUuid();
    }

    /**
     * The callback decides what removal means; nothing here marks the subscription inactive, so
     * calling twice invokes the callback twice.
     */
    public final void unsubscribe() {
        this.unsubscribeAction.invoke(this);
    }

    /**
     * Random key identifying this subscription on the client.
     */
    public final String getKey() {
        return key;
    }

    /**
     * Topic identifying this subscription.
     */
    public abstract String getTopic();

    /**
     * Request message for this subscription, or {@code null} if there is none.
     */
    public Object createRequest() {
        return null;
    }

    public ValueProvider createPollingCall() {
        // The default provider builds a new error result on each call instead of caching one.
        return () -> createPollingError();
    }

    public static final OuinexResult createPollingError() {
        // Returned as a value rather than thrown, so callers handle unsupported polling like any
        // other failed result.
        OuinexError error = new OuinexError(OuinexErrorCode.METHOD_NOT_ALLOWED, "Polling is not supported for this subscription.", null, null, null, 28, null);
        return OuinexResult.Companion.ofError(error, "");
    }

    public static final class DerivateOrderSubscription extends Subscription2 {
        public DerivateOrderSubscription(Function1 unsubscribeAction) {
            super(unsubscribeAction);
        }


        @Override
        public String getTopic() {
            return "DERIVATE_ORDER";
        }

        /**
         * Order subscriptions carry no parameters, so the request is a fresh empty object each
         * time.
         */
        @Override
        public AllOrdersSubscription2 createRequest() {
            return new AllOrdersSubscription2();
        }

        @Override
        public String toString() {
            return "OuinexDerivateOrderSubscription()";
        }
    }

    public static final class DerivativeOrderbookSubscription extends Subscription2 {
        public final String symbol;

        public DerivativeOrderbookSubscription(String symbol, Function1 unsubscribeAction) {
            super(unsubscribeAction);
            this.symbol = symbol;
        }

        @Override
        public String getTopic() {
            // The topic is the bare symbol, the same string a SpotOrderbookSubscription for that
            // symbol produces.
            return this.symbol;
        }

        @Override
        public OrderbookSubscription2 createRequest() {
            return new OrderbookSubscription2(this.symbol);
        }

        @Override
        public String toString() {
            return "OuinexDerivativeOrderbookSubscription(symbol='" + this.symbol + "')";
        }
    }

    public static final class DerivativePriceBarSubscription extends Subscription2 {
        public final String symbol;
        public final MarginInstrumentHistoryPeriodicity periodicity;

        public DerivativePriceBarSubscription(String symbol, MarginInstrumentHistoryPeriodicity periodicity, Function1 unsubscribeAction) {
            super(unsubscribeAction);
            this.symbol = symbol;
            this.periodicity = periodicity;
        }

        @Override
        public String getTopic() {
            // Example: symbol 'ABC' with periodicity raw value 'R' gives topic 'ABC_R'; a null
            // periodicity throws NullPointerException here.
            return this.symbol + '_' + this.periodicity.getRawValue();
        }

        @Override
        public MarginInstrumentPriceBarSubscription createRequest() {
            return new MarginInstrumentPriceBarSubscription(this.symbol, this.periodicity);
        }

        @Override
        public String toString() {
            return "OuinexDerivativePriceBarSubscription(symbol='" + this.symbol + "', periodicity=" + this.periodicity.getRawValue() + ')';
        }
    }

    public static final class MarginBalanceSubscription extends Subscription2 {
        public MarginBalanceSubscription(Function1 unsubscribeAction) {
            super(unsubscribeAction);
        }


        @Override
        public String getTopic() {
            return "MARGIN_BALANCE";
        }

        /**
         * The return type is fully qualified because the simple name here resolves to this nested
         * class, not the top-level request class of the same name.
         */
        @Override
        public unnamed.MarginBalanceSubscription createRequest() {
            return new unnamed.MarginBalanceSubscription();
        }

        @Override
        public String toString() {
            return "OuinexMarginBalanceSubscription()";
        }
    }

    public static final class PositionSubscription extends Subscription2 {
        public PositionSubscription(Function1 unsubscribeAction) {
            super(unsubscribeAction);
        }


        @Override
        public String getTopic() {
            return "POSITION";
        }

        @Override
        public AllPositionsSubscription createRequest() {
            return new AllPositionsSubscription();
        }

        @Override
        public String toString() {
            return "OuinexPositionSubscription()";
        }
    }

    public static final class SpotOrderSubscription extends Subscription2 {
        public SpotOrderSubscription(Function1 unsubscribeAction) {
            super(unsubscribeAction);
        }


        @Override
        public String getTopic() {
            return "SPOT_ORDER";
        }

        @Override
        public AllOrdersSubscription createRequest() {
            // The spot request type differs from the derivative order request even though both
            // order topics take no parameters.
            return new AllOrdersSubscription();
        }

        @Override
        public String toString() {
            return "OuinexSpotOrderSubscription()";
        }
    }

    public static final class SpotOrderbookSubscription extends Subscription2 {
        public final String symbol;

        public SpotOrderbookSubscription(String symbol, Function1 unsubscribeAction) {
            super(unsubscribeAction);
            this.symbol = symbol;
        }

        @Override
        public String getTopic() {
            return this.symbol;
        }

        @Override
        public OrderbookSubscription createRequest() {
            return new OrderbookSubscription(this.symbol);
        }

        @Override
        public String toString() {
            return "OuinexSpotOrderbookSubscription(symbol='" + this.symbol + "')";
        }
    }

    public static final class SpotPriceBarSubscription extends Subscription2 {
        public final String symbol;
        public final InstrumentHistoryPeriodicity periodicity;

        public SpotPriceBarSubscription(String symbol, InstrumentHistoryPeriodicity periodicity, Function1 unsubscribeAction) {
            super(unsubscribeAction);
            this.symbol = symbol;
            this.periodicity = periodicity;
        }

        @Override
        public String getTopic() {
            // Built like the derivative price bar topic, from the symbol and the periodicity's raw
            // value joined by '_'.
            return this.symbol + '_' + this.periodicity.getRawValue();
        }

        @Override
        public InstrumentPriceBarSubscription createRequest() {
            return new InstrumentPriceBarSubscription(this.symbol, this.periodicity);
        }

        @Override
        public String toString() {
            return "OuinexSpotPriceBarSubscription(symbol='" + this.symbol + "', periodicity=" + this.periodicity.getRawValue() + ')';
        }
    }

    public static final class VaultBalanceSubscription extends Subscription2 {
        /**
         * Supplied by the creator and handed out as is by createPollingCall in place of the
         * default error call.
         */
        public final ValueProvider pollingCall;

        public VaultBalanceSubscription(ValueProvider pollingCall, Function1 unsubscribeAction) {
            super(unsubscribeAction);
            this.pollingCall = pollingCall;
        }

        @Override
        public ValueProvider createPollingCall() {
            return this.pollingCall;
        }

        @Override
        public String getTopic() {
            // Same topic string as WalletBalanceSubscription; only the key and the polling call
            // differ between the two.
            return "WALLET_BALANCE";
        }

        @Override
        public String toString() {
            return "OuinexVaultBalanceSubscription()";
        }
    }

    public static final class WalletBalanceSubscription extends Subscription2 {
        public final ValueProvider pollingCall;

        public WalletBalanceSubscription(ValueProvider pollingCall, Function1 unsubscribeAction) {
            super(unsubscribeAction);
            this.pollingCall = pollingCall;
        }

        /**
         * There is no createRequest override, so createRequest returns null and this subscription
         * works by polling alone.
         */
        @Override
        public ValueProvider createPollingCall() {
            return this.pollingCall;
        }

        @Override
        public String getTopic() {
            return "WALLET_BALANCE";
        }

        @Override
        public String toString() {
            return "OuinexWalletBalanceSubscription()";
        }
    }
}

/*
 * Describes one GraphQL query that reads the margin trading configuration: its document text,
 * fixed operation id and name, and the adapter that turns the response into Data. Data wraps one
 * Margin_trading_config holding the margin currency and the margin call and liquidation levels.
 * The query takes no variables, so serializeVariables writes nothing and any two instances compare
 * equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarginTradingConfigQuery implements ApolloAdapter {

    /**
     * Response root. The config is required and null-checked on construction, and equality, hash
     * and text follow that config alone.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final Margin_trading_config marginTradingConfig;

        public Data(Margin_trading_config margin_trading_config) {
            Intrinsics.checkNotNullParameter(margin_trading_config, "margin_trading_config");
            this.marginTradingConfig = margin_trading_config;
        }

        public final Margin_trading_config getMarginTradingConfig() {
            return this.marginTradingConfig;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.marginTradingConfig, ((Data) obj).marginTradingConfig)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.marginTradingConfig.hashCode();
        }

        @Override
        public String toString() {
            return "Data(margin_trading_config=" + this.marginTradingConfig + ")";
        }
    }

    public static final class Margin_trading_config {
        public final double liquidationLevel;
        public final double marginCallLevel;
        public final String marginCurrency;

        /**
         * The currency must be non-null; the two levels are stored as given, with no range check.
         */
        public Margin_trading_config(String margin_currency, double margin_call_level, double liquidation_level) {
            Intrinsics.checkNotNullParameter(margin_currency, "margin_currency");
            this.marginCurrency = margin_currency;
            this.marginCallLevel = margin_call_level;
            this.liquidationLevel = liquidation_level;
        }

        public final double getLiquidationLevel() {
            return this.liquidationLevel;
        }

        public final double getMarginCallLevel() {
            return this.marginCallLevel;
        }

        public final String getMarginCurrency() {
            return this.marginCurrency;
        }

        /**
         * Compares the currency by value, then both levels through Double.compare. Unlike ==, this
         * treats NaN as equal to NaN and 0.0 as different from -0.0.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Margin_trading_config)) {
                return false;
            }

            Margin_trading_config margin_trading_config = (Margin_trading_config) obj;
            if (!Intrinsics.areEqual(this.marginCurrency, margin_trading_config.marginCurrency)) {
                return false;
            }
            if (Double.compare(this.marginCallLevel, margin_trading_config.marginCallLevel) != 0) {
                return false;
            }
            return Double.compare(this.liquidationLevel, margin_trading_config.liquidationLevel) == 0;
        }

        public int hashCode() {
            // Combines the three fields in equals' order with multiplier 31, and Double.hashCode
            // keeps it consistent with the Double.compare checks.
            return (((this.marginCurrency.hashCode() * 31) + Double.hashCode(this.marginCallLevel)) * 31) + Double.hashCode(this.liquidationLevel);
        }

        public String toString() {
            return "Margin_trading_config(margin_currency=" + this.marginCurrency + ", margin_call_level=" + this.marginCallLevel + ", liquidation_level=" + this.liquidationLevel + ")";
        }
    }

    /**
     * Holds the query document text. The marker constructor only delegates to the no-argument one,
     * and one shared instance sits in Companion.
     */
    public static final class Query {

        public Query(DefaultConstructorMarker marker) {
            this();
        }

        public Query() {
        }

        public final String document() {
            return "query MarginTradingConfig { margin_trading_config { margin_currency margin_call_level liquidation_level } }";
        }
    }

    public static final Query Companion = new Query(null);
    /**
     * Returned unchanged by id(); the operation name constant is returned by name().
     */
    private static final String OPERATION_ID = "9b5319fcf064c85b0ee799f3378818bfce9e068b113b07a8bf398c4bd21b6a3b";
    private static final String OPERATION_NAME = "MarginTradingConfig";

    @Override 
    public ValueAdapter adapter() {
        // Wraps MarginTradingConfigAdapter.instance as an object adapter through the defaulted
        // call, with the arguments false, 1 and null passed as they stand.
        return Adapters.obj$default(MarginTradingConfigAdapter.instance, false, 1, null);
    }

    @Override 
    public String document() {
        return Companion.document();
    }

    @Override 
    public boolean equals(Object obj) {
        // The query has no fields, so any instance of exactly this class is equal; subclasses and
        // null are not.
        return obj != null && obj.getClass() == MarginTradingConfigQuery.class;
    }

    @Override 
    public int hashCode() {
        // Hashes the Kotlin class, which gives every instance the same value, in line with equals.
        return Reflection.getOrCreateKotlinClass(MarginTradingConfigQuery.class).hashCode();
    }

    @Override 
    public String id() {
        return OPERATION_ID;
    }

    @Override 
    public String name() {
        return OPERATION_NAME;
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }
}

/*
 * Apollo operation for a fixed GraphQL query that asks for margin currencies with their precision
 * and active flag, and takes no variables. The operation reports its name, a constant id and the
 * document text held by Companion. adapter() supplies MarginCurrenciesAdapter for parsing the
 * response. MarginCurrenciesData holds the returned list, and Margin_currency models each row.
 * Query objects carry no state, so any two instances are equal.
 */
package unnamed;

import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MarginCurrenciesQuery implements j24 {
    public static final QueryDocument Companion = new QueryDocument(null);

    public static final class Margin_currency {
        public final String currency_id;
        public final ToggleSwitch is_active;
        public final int precision;

        /**
         * currency_id and is_active must be non-null and throw at construction otherwise.
         * precision is a primitive and may be any int, including zero or a negative value.
         */
        public Margin_currency(String currency_id, int precision, ToggleSwitch is_active) {
            Intrinsics.checkNotNullParameter(currency_id, "currency_id");
            Intrinsics.checkNotNullParameter(is_active, "is_active");
            this.currency_id = currency_id;
            this.precision = precision;
            this.is_active = is_active;
        }

        public final String getCurrency_id() {
            return this.currency_id;
        }

        public final int getPrecision() {
            return this.precision;
        }

        public final ToggleSwitch is_active() {
            return this.is_active;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Margin_currency)) {
                return false;
            }
            Margin_currency margin_currency = (Margin_currency) obj;
            // is_active is compared by identity, which agrees with equals when ToggleSwitch values
            // are single instances such as enum constants.
            return Intrinsics.areEqual(this.currency_id, margin_currency.currency_id) && this.precision == margin_currency.precision && this.is_active == margin_currency.is_active;
        }

        @Override
        public int hashCode() {
            return (((this.currency_id.hashCode() * 31) + Integer.hashCode(this.precision)) * 31) + this.is_active.hashCode();
        }

        @Override
        public String toString() {
            return "Margin_currency(currency_id=" + this.currency_id + ", precision=" + this.precision + ", is_active=" + this.is_active + ")";
        }
    }

    public static final class MarginCurrenciesData implements com.apollographql.apollo3.api.Query.Data {
        public final List margin_currencies;

        /**
         * The list reference is stored as given, not copied, so later changes to that list show
         * through the getter, equals and hashCode.
         */
        public MarginCurrenciesData(List margin_currencies) {
            Intrinsics.checkNotNullParameter(margin_currencies, "margin_currencies");
            this.margin_currencies = margin_currencies;
        }

        public final List getMargin_currencies() {
            return this.margin_currencies;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MarginCurrenciesData)) {
                return false;
            }
            return Intrinsics.areEqual(this.margin_currencies, ((MarginCurrenciesData) obj).margin_currencies);
        }

        @Override
        public int hashCode() {
            return this.margin_currencies.hashCode();
        }

        @Override
        public String toString() {
            // Prints a Data( prefix rather than the class name.
            return "Data(margin_currencies=" + this.margin_currencies + ")";
        }
    }

    public static final class QueryDocument {
        public QueryDocument(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public QueryDocument() {
        }

        public final String queryText() {
            // Asks for one page of at most 1000 rows from offset 0, so rows past the first 1000
            // are not requested.
            return "query MarginCurrencies { margin_currencies(pager: { limit: 1000 offset: 0 } ) { currency_id precision is_active } }";
        }
    }

    @Override
    public Adapter adapter() {
        // Goes through the $default entry point of Adapters.obj, so any argument flagged by the
        // mask takes its declared default.
        return Adapters.obj$default(MarginCurrenciesAdapter.instance, false, 1, null);
    }

    @Override
    public String id() {
        // A fixed constant that is not computed from queryText here, so editing the document
        // leaves this id unchanged.
        return "cc1f69f18252847d1a58b839de744b7732215e42d536c209d4011691b8674820";
    }

    @Override
    public String name() {
        return "MarginCurrencies";
    }

    @Override
    public String document() {
        return Companion.queryText();
    }

    @Override
    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The query declares no variables, so after the null checks nothing is written.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances are equal because the class holds no state. hashCode uses the Kotlin
        // class object, so it agrees with this.
        return obj != null && obj.getClass() == MarginCurrenciesQuery.class;
    }

    @Override
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(MarginCurrenciesQuery.class).hashCode();
    }
}

package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * GraphQL query for the payment routes of one currency. currencyId is its only field and the only
 * input to equals and hashCode, so two queries for the same currency compare equal.
 */
public final class PaymentsRoutesQuery implements j24 {
    public final String currencyId;
    /**
     * Holds the query document text, shared by every instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final String getDocument() {
            // The field names selected here must match the ones the data adapter reads.
            // $currencyId is declared String!, matching the non-null check in the constructor.
            return "query PaymentsRoutes($currencyId: String!) { payments_routes(currency_id: $currencyId) { serial_id payment_route_id currency_id psp_service_id name crypto_network crypto_network_name crypto_address_generate_new crypto_address_tag_type fiat_iframe_deposit_url fiat_iframe_withdrawal_url fiat_transfer_type is_active extend_network_fee network_fee_currency_id is_development verification_type deposit_enabled withdrawal_enabled is_crypto_to_fiat fiat_transfer_type_name psp_balance_updated_at_iso psp_balance notes fiat_deposit_properties { value name } } }";
        }
    }

    /**
     * Response root: the list of routes, never null (checked below) but possibly empty. The
     * routes are the same element class as CurrenciesQuery's payment_routes.
     */
    public static final class Data implements com.apollographql.apollo3.api.j.a {
        public final List<CurrenciesQuery.Payment_route> payments_routes;

        public Data(List<CurrenciesQuery.Payment_route> paymentsRoutes) {
            Intrinsics.checkNotNullParameter(paymentsRoutes, "payments_routes");
            this.payments_routes = paymentsRoutes;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            // List equality compares routes element by element, so order counts.
            return Intrinsics.areEqual(this.payments_routes, ((Data) obj).payments_routes);
        }

        public final List<CurrenciesQuery.Payment_route> getPaymentsRoutes() {
            return this.payments_routes;
        }

        public int hashCode() {
            return this.payments_routes.hashCode();
        }

        public String toString() {
            return "Data(payments_routes=" + this.payments_routes + ")";
        }
    }

    /**
     * currencyId is required and is the value written as the $currencyId variable.
     */
    public PaymentsRoutesQuery(String currencyId) {
        Intrinsics.checkNotNullParameter(currencyId, "currencyId");
        this.currencyId = currencyId;
    }

    @Override
    public ValueAdapter adapter() {
        // The response is parsed by PaymentsRoutesDataAdapter wrapped as an object adapter.
        return Adapters.obj$default(PaymentsRoutesDataAdapter.INSTANCE, false, 1, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentsRoutesQuery)) {
            return false;
        }
        return Intrinsics.areEqual(this.currencyId, ((PaymentsRoutesQuery) obj).currencyId);
    }

    public final String getCurrencyId() {
        return this.currencyId;
    }

    @Override
    public String getDocument() {
        return Companion.getDocument();
    }

    public int hashCode() {
        return this.currencyId.hashCode();
    }

    @Override
    public String id() {
        // Fixed identifier, the same for every instance whatever currencyId holds.
        return "bef49308ca1f010a9b0e71773dbbc24386f1e9f95ebe88ee243aa6942e5423ab";
    }

    @Override
    public String name() {
        // Matches the operation name declared in the document text.
        return "PaymentsRoutes";
    }

    public String toString() {
        return "PaymentsRoutesQuery(currencyId=" + this.currencyId + ")";
    }

    @Override
    public void writeTo(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variables are written by PaymentsRoutesVariablesAdapter from this instance, not inline
        // here.
        PaymentsRoutesVariablesAdapter.INSTANCE.serializeVariables(jsonWriter, customScalarAdapters, this);
    }
}

/*
 * Defines one GraphQL query that lists the payment routes of a currency, together with the
 * response types, for the Apollo runtime. The query holds only the currency id, which is written
 * as its variable by PaymentsRoutesVariablesAdapter and alone decides equality. The text sent is
 * the constant in Companion: its route fields map one for one, in order, to the Payments_route
 * constructor parameters, and its nested fiat_deposit_properties selection maps to
 * Fiat_deposit_property. Data is the response root wrapping the route list, and the adapter from
 * adapter() is built on PaymentsRoutesDataAdapter. The nested types are value objects with
 * field-by-field equals, hashCode and toString.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VerificationType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The currency id is the only state, and equals, hashCode and toString all use it alone.
 */
public final class PaymentsRoutesQuery implements j24 {
    public final String currencyId;
    /**
     * Shared holder of the query text, read by document().
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The marker argument is ignored; the call simply delegates to the no-argument
         * constructor, and the static field above passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * The text declares $currencyId as String!, a required variable, and passes it as
         * currency_id; the route fields appear in the same order as the Payments_route constructor
         * parameters, with value and name selected for each deposit property.
         */
        public final String getDocument() {
            return "query PaymentsRoutes($currencyId: String!) { payments_routes(currency_id: $currencyId) { serial_id payment_route_id currency_id psp_service_id name crypto_network crypto_network_name crypto_address_generate_new crypto_address_tag_type fiat_iframe_deposit_url fiat_iframe_withdrawal_url fiat_transfer_type is_active extend_network_fee network_fee_currency_id is_development verification_type deposit_enabled withdrawal_enabled is_crypto_to_fiat fiat_transfer_type_name psp_balance_updated_at_iso psp_balance notes fiat_deposit_properties { value name } } }";
        }
    }

    /**
     * Response root: one list of routes under the payments_routes key.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List<Payments_route> payments_routes;

        /**
         * A null list throws here, so payments_routes is never null afterwards.
         */
        public Data(List<Payments_route> paymentsRoutes) {
            Intrinsics.checkNotNullParameter(paymentsRoutes, "payments_routes");
            this.payments_routes = paymentsRoutes;
        }

        /**
         * Equal when both lists are equal under List.equals, which compares elements pairwise in
         * order.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            return Intrinsics.areEqual(this.payments_routes, ((Data) obj).payments_routes);
        }

        public final List<Payments_route> getPayments_routes() {
            return this.payments_routes;
        }

        /**
         * Needs no null check because the constructor rejects null, and it hashes the same list
         * that equals compares.
         */
        public int hashCode() {
            return this.payments_routes.hashCode();
        }

        public String toString() {
            return "Data(payments_routes=" + this.payments_routes + ")";
        }
    }

    /**
     * One value and name pair from fiat_deposit_properties, with both parts required to be
     * non-null.
     */
    public static final class Fiat_deposit_property {
        public final String name;
        public final String value;

        /**
         * Parameters come value first, then name, matching the order of the selection in the query
         * text and not the field declaration order.
         */
        public Fiat_deposit_property(String value, String name) {
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(name, "name");
            this.value = value;
            this.name = name;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fiat_deposit_property)) {
                return false;
            }
            Fiat_deposit_property fiat_deposit_property = (Fiat_deposit_property) obj;
            // Compares value and then name; both were checked non-null, so neither comparison sees
            // a null.
            return Intrinsics.areEqual(this.value, fiat_deposit_property.value) && Intrinsics.areEqual(this.name, fiat_deposit_property.name);
        }

        public final String getName() {
            return this.name;
        }

        public final String getValue() {
            return this.value;
        }

        public int hashCode() {
            // Example: value "a" and name "b" give 97 * 31 + 98 = 3105.
            return (this.value.hashCode() * 31) + this.name.hashCode();
        }

        public String toString() {
            return "Fiat_deposit_property(value=" + this.value + ", name=" + this.name + ")";
        }
    }

    /**
     * One route from the response, with a field per selected key; only paymentRouteId, currencyId,
     * pspServiceId and isActive are checked non-null, and every other field may hold null.
     */
    public static final class Payments_route {
        public final ToggleSwitch cryptoAddressGenerateNew;
        public final CryptoAddressTagType cryptoAddressTagType;
        public final String cryptoNetwork;
        public final String cryptoNetworkName;
        public final String currencyId;
        public final ToggleSwitch depositEnabled;
        public final ToggleSwitch extendNetworkFee;
        public final List<Fiat_deposit_property> fiatDepositProperties;
        public final String fiatIframeDepositUrl;
        public final String fiatIframeWithdrawalUrl;
        public final String fiatTransferType;
        public final String fiatTransferTypeName;
        public final ToggleSwitch isActive;
        public final ToggleSwitch isCryptoToFiat;
        public final ToggleSwitch isDevelopment;
        public final String name;
        public final String networkFeeCurrencyId;
        public final String notes;
        public final String paymentRouteId;
        /**
         * Numeric fields are boxed Double, so they can be null, and unboxing a null one throws
         * NullPointerException.
         */
        public final Double pspBalance;
        public final String pspBalanceUpdatedAtIso;
        public final String pspServiceId;
        public final Double serialId;
        public final ToggleSwitch withdrawalEnabled;
        public final VerificationType verificationType;

        /**
         * Arguments follow the order of the query selection; null for any of the four checked ones
         * throws, naming the schema key in the message.
         */
        public Payments_route(Double serialId, String paymentRouteId, String currencyId, String pspServiceId, String name, String cryptoNetwork, String cryptoNetworkName, ToggleSwitch cryptoAddressGenerateNew, CryptoAddressTagType cryptoAddressTagType, String fiatIframeDepositUrl, String fiatIframeWithdrawalUrl, String fiatTransferType, ToggleSwitch isActive, ToggleSwitch extendNetworkFee, String networkFeeCurrencyId, ToggleSwitch isDevelopment, VerificationType verificationType, ToggleSwitch depositEnabled, ToggleSwitch withdrawalEnabled, ToggleSwitch isCryptoToFiat, String fiatTransferTypeName, String pspBalanceUpdatedAtIso, Double pspBalance, String notes, List<Fiat_deposit_property> fiatDepositProperties) {
            Intrinsics.checkNotNullParameter(paymentRouteId, "payment_route_id");
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(pspServiceId, "psp_service_id");
            Intrinsics.checkNotNullParameter(isActive, "is_active");
            this.serialId = serialId;
            this.paymentRouteId = paymentRouteId;
            this.currencyId = currencyId;
            this.pspServiceId = pspServiceId;
            this.name = name;
            this.cryptoNetwork = cryptoNetwork;
            this.cryptoNetworkName = cryptoNetworkName;
            this.cryptoAddressGenerateNew = cryptoAddressGenerateNew;
            this.cryptoAddressTagType = cryptoAddressTagType;
            this.fiatIframeDepositUrl = fiatIframeDepositUrl;
            this.fiatIframeWithdrawalUrl = fiatIframeWithdrawalUrl;
            this.fiatTransferType = fiatTransferType;
            this.isActive = isActive;
            this.extendNetworkFee = extendNetworkFee;
            this.networkFeeCurrencyId = networkFeeCurrencyId;
            this.isDevelopment = isDevelopment;
            this.verificationType = verificationType;
            this.depositEnabled = depositEnabled;
            this.withdrawalEnabled = withdrawalEnabled;
            this.isCryptoToFiat = isCryptoToFiat;
            this.fiatTransferTypeName = fiatTransferTypeName;
            this.pspBalanceUpdatedAtIso = pspBalanceUpdatedAtIso;
            this.pspBalance = pspBalance;
            this.notes = notes;
            this.fiatDepositProperties = fiatDepositProperties;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Payments_route)) {
                return false;
            }
            Payments_route payments_route = (Payments_route) obj;
            // String, Double and list fields go through Intrinsics.areEqual, which accepts nulls
            // and uses Double.equals, so 0.0 and -0.0 differ while NaN equals NaN; the
            // ToggleSwitch, CryptoAddressTagType and VerificationType fields are compared by
            // reference with ==.
            return Intrinsics.areEqual(this.serialId, payments_route.serialId) && Intrinsics.areEqual(this.paymentRouteId, payments_route.paymentRouteId) && Intrinsics.areEqual(this.currencyId, payments_route.currencyId) && Intrinsics.areEqual(this.pspServiceId, payments_route.pspServiceId) && Intrinsics.areEqual(this.name, payments_route.name) && Intrinsics.areEqual(this.cryptoNetwork, payments_route.cryptoNetwork) && Intrinsics.areEqual(this.cryptoNetworkName, payments_route.cryptoNetworkName) && this.cryptoAddressGenerateNew == payments_route.cryptoAddressGenerateNew && this.cryptoAddressTagType == payments_route.cryptoAddressTagType && Intrinsics.areEqual(this.fiatIframeDepositUrl, payments_route.fiatIframeDepositUrl) && Intrinsics.areEqual(this.fiatIframeWithdrawalUrl, payments_route.fiatIframeWithdrawalUrl) && Intrinsics.areEqual(this.fiatTransferType, payments_route.fiatTransferType) && this.isActive == payments_route.isActive && this.extendNetworkFee == payments_route.extendNetworkFee && Intrinsics.areEqual(this.networkFeeCurrencyId, payments_route.networkFeeCurrencyId) && this.isDevelopment == payments_route.isDevelopment && this.verificationType == payments_route.verificationType && this.depositEnabled == payments_route.depositEnabled && this.withdrawalEnabled == payments_route.withdrawalEnabled && this.isCryptoToFiat == payments_route.isCryptoToFiat && Intrinsics.areEqual(this.fiatTransferTypeName, payments_route.fiatTransferTypeName) && Intrinsics.areEqual(this.pspBalanceUpdatedAtIso, payments_route.pspBalanceUpdatedAtIso) && Intrinsics.areEqual(this.pspBalance, payments_route.pspBalance) && Intrinsics.areEqual(this.notes, payments_route.notes) && Intrinsics.areEqual(this.fiatDepositProperties, payments_route.fiatDepositProperties);
        }

        public final ToggleSwitch getCryptoAddressGenerateNew() {
            return this.cryptoAddressGenerateNew;
        }

        public final CryptoAddressTagType getCryptoAddressTagType() {
            return this.cryptoAddressTagType;
        }

        public final String getCryptoNetwork() {
            return this.cryptoNetwork;
        }

        public final String getCryptoNetworkName() {
            return this.cryptoNetworkName;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final ToggleSwitch getDepositEnabled() {
            return this.depositEnabled;
        }

        public final ToggleSwitch getExtendNetworkFee() {
            return this.extendNetworkFee;
        }

        /**
         * May return null, since the constructor does not check this list.
         */
        public final List<Fiat_deposit_property> getFiatDepositProperties() {
            return this.fiatDepositProperties;
        }

        public final String getFiatIframeDepositUrl() {
            return this.fiatIframeDepositUrl;
        }

        public final String getFiatIframeWithdrawalUrl() {
            return this.fiatIframeWithdrawalUrl;
        }

        public final String getFiatTransferType() {
            return this.fiatTransferType;
        }

        public final String getFiatTransferTypeName() {
            return this.fiatTransferTypeName;
        }

        public final String getName() {
            return this.name;
        }

        public final String getNetworkFeeCurrencyId() {
            return this.networkFeeCurrencyId;
        }

        public final String getNotes() {
            return this.notes;
        }

        public final String getPaymentRouteId() {
            return this.paymentRouteId;
        }

        /**
         * Boxed, so callers that unbox it must handle null first.
         */
        public final Double getPspBalance() {
            return this.pspBalance;
        }

        public final String getPspBalanceUpdatedAtIso() {
            return this.pspBalanceUpdatedAtIso;
        }

        public final String getPspServiceId() {
            return this.pspServiceId;
        }

        public final Double getSerialId() {
            return this.serialId;
        }

        public final VerificationType getVerificationType() {
            return this.verificationType;
        }

        public final ToggleSwitch getWithdrawalEnabled() {
            return this.withdrawalEnabled;
        }

        /**
         * Never null, because the constructor checks it.
         */
        public final ToggleSwitch getIsActive() {
            return this.isActive;
        }

        public final ToggleSwitch getIsCryptoToFiat() {
            return this.isCryptoToFiat;
        }

        public final ToggleSwitch getIsDevelopment() {
            return this.isDevelopment;
        }

        public int hashCode() {
            Double serialId = this.serialId;
            int i = 0;
            // Each step multiplies the running value by 31 and adds the next field's hash, with 0
            // for a null field; the four checked fields are hashed with no null test. For example,
            // a null serialId gives 0, so the next step is 0 * 31 plus the hash of paymentRouteId.
            int result = (((((((serialId == null ? 0 : serialId.hashCode()) * 31) + this.paymentRouteId.hashCode()) * 31) + this.currencyId.hashCode()) * 31) + this.pspServiceId.hashCode()) * 31;
            String name = this.name;
            result = (result + (name == null ? 0 : name.hashCode())) * 31;
            String cryptoNetwork = this.cryptoNetwork;
            result = (result + (cryptoNetwork == null ? 0 : cryptoNetwork.hashCode())) * 31;
            String cryptoNetworkName = this.cryptoNetworkName;
            result = (result + (cryptoNetworkName == null ? 0 : cryptoNetworkName.hashCode())) * 31;
            ToggleSwitch cryptoAddressGenerateNew = this.cryptoAddressGenerateNew;
            result = (result + (cryptoAddressGenerateNew == null ? 0 : cryptoAddressGenerateNew.hashCode())) * 31;
            CryptoAddressTagType cryptoAddressTagType = this.cryptoAddressTagType;
            result = (result + (cryptoAddressTagType == null ? 0 : cryptoAddressTagType.hashCode())) * 31;
            String fiatIframeDepositUrl = this.fiatIframeDepositUrl;
            result = (result + (fiatIframeDepositUrl == null ? 0 : fiatIframeDepositUrl.hashCode())) * 31;
            String fiatIframeWithdrawalUrl = this.fiatIframeWithdrawalUrl;
            result = (result + (fiatIframeWithdrawalUrl == null ? 0 : fiatIframeWithdrawalUrl.hashCode())) * 31;
            String fiatTransferType = this.fiatTransferType;
            // The hash of isActive is folded in right after fiatTransferType, the same position it
            // holds in equals.
            result = (((result + (fiatTransferType == null ? 0 : fiatTransferType.hashCode())) * 31) + this.isActive.hashCode()) * 31;
            ToggleSwitch extendNetworkFee = this.extendNetworkFee;
            result = (result + (extendNetworkFee == null ? 0 : extendNetworkFee.hashCode())) * 31;
            String networkFeeCurrencyId = this.networkFeeCurrencyId;
            result = (result + (networkFeeCurrencyId == null ? 0 : networkFeeCurrencyId.hashCode())) * 31;
            ToggleSwitch isDevelopment = this.isDevelopment;
            result = (result + (isDevelopment == null ? 0 : isDevelopment.hashCode())) * 31;
            VerificationType verificationType = this.verificationType;
            result = (result + (verificationType == null ? 0 : verificationType.hashCode())) * 31;
            ToggleSwitch depositEnabled = this.depositEnabled;
            result = (result + (depositEnabled == null ? 0 : depositEnabled.hashCode())) * 31;
            ToggleSwitch withdrawalEnabled = this.withdrawalEnabled;
            result = (result + (withdrawalEnabled == null ? 0 : withdrawalEnabled.hashCode())) * 31;
            ToggleSwitch isCryptoToFiat = this.isCryptoToFiat;
            result = (result + (isCryptoToFiat == null ? 0 : isCryptoToFiat.hashCode())) * 31;
            String fiatTransferTypeName = this.fiatTransferTypeName;
            result = (result + (fiatTransferTypeName == null ? 0 : fiatTransferTypeName.hashCode())) * 31;
            String pspBalanceUpdatedAtIso = this.pspBalanceUpdatedAtIso;
            result = (result + (pspBalanceUpdatedAtIso == null ? 0 : pspBalanceUpdatedAtIso.hashCode())) * 31;
            Double pspBalance = this.pspBalance;
            result = (result + (pspBalance == null ? 0 : pspBalance.hashCode())) * 31;
            String notes = this.notes;
            result = (result + (notes == null ? 0 : notes.hashCode())) * 31;
            List<Fiat_deposit_property> fiatDepositProperties = this.fiatDepositProperties;
            // The last field is added without a further multiplication by 31, and i stays 0 when
            // the list is null.
            if (fiatDepositProperties != null) {
                i = fiatDepositProperties.hashCode();
            }
            return result + i;
        }

        public String toString() {
            // Labels use the schema key names rather than the Java field names.
            return "Payments_route(serial_id=" + this.serialId + ", payment_route_id=" + this.paymentRouteId + ", currency_id=" + this.currencyId + ", psp_service_id=" + this.pspServiceId + ", name=" + this.name + ", crypto_network=" + this.cryptoNetwork + ", crypto_network_name=" + this.cryptoNetworkName + ", crypto_address_generate_new=" + this.cryptoAddressGenerateNew + ", crypto_address_tag_type=" + this.cryptoAddressTagType + ", fiat_iframe_deposit_url=" + this.fiatIframeDepositUrl + ", fiat_iframe_withdrawal_url=" + this.fiatIframeWithdrawalUrl + ", fiat_transfer_type=" + this.fiatTransferType + ", is_active=" + this.isActive + ", extend_network_fee=" + this.extendNetworkFee + ", network_fee_currency_id=" + this.networkFeeCurrencyId + ", is_development=" + this.isDevelopment + ", verification_type=" + this.verificationType + ", deposit_enabled=" + this.depositEnabled + ", withdrawal_enabled=" + this.withdrawalEnabled + ", is_crypto_to_fiat=" + this.isCryptoToFiat + ", fiat_transfer_type_name=" + this.fiatTransferTypeName + ", psp_balance_updated_at_iso=" + this.pspBalanceUpdatedAtIso + ", psp_balance=" + this.pspBalance + ", notes=" + this.notes + ", fiat_deposit_properties=" + this.fiatDepositProperties + ")";
        }
    }

    /**
     * A null currency id throws here, so every query holds one.
     */
    public PaymentsRoutesQuery(String currencyId) {
        Intrinsics.checkNotNullParameter(currencyId, "currencyId");
        this.currencyId = currencyId;
    }

    @Override
    public ValueAdapter adapter() {
        // Wraps PaymentsRoutesDataAdapter as an object adapter, leaving its optional argument at
        // its default.
        return Adapters.obj$default(PaymentsRoutesDataAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Equality and hashing use only currencyId, so two queries for the same currency match as
     * keys.
     */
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
    public String document() {
        // Every instance returns the same text; the currency id travels separately as a variable.
        return Companion.getDocument();
    }

    public int hashCode() {
        return this.currencyId.hashCode();
    }

    @Override
    public String id() {
        // Fixed identifier for this operation, the same for every instance.
        return "bef49308ca1f010a9b0e71773dbbc24386f1e9f95ebe88ee243aa6942e5423ab";
    }

    @Override
    public String name() {
        // Matches the operation name declared in the query text.
        return "PaymentsRoutes";
    }

    public String toString() {
        return "PaymentsRoutesQuery(currencyId=" + this.currencyId + ")";
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the variables is delegated, with the whole query passed along.
        PaymentsRoutesVariablesAdapter.INSTANCE.serializeVariables(jsonWriter, customScalarAdapters, this);
    }
}

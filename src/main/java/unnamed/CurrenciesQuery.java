/*
 * Defines a GraphQL query that fetches up to 1000 currencies from page 0 and asks for each
 * currency's payment routes only when the boolean variable is true. The Companion holds the query
 * text that document() returns. serializeVariables hands this instance to
 * IncludePaymentRoutesAdapter so the variable is written, and adapter() supplies
 * CurrencyListAdapter so the JSON response becomes Data. Data wraps a list of Currency, each
 * Currency may carry Payment_route entries, and each route may carry Fiat_deposit_property
 * name/value pairs. The nested classes are immutable value holders with field-based equals,
 * hashCode and toString.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VerificationType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CurrenciesQuery implements j24<CurrenciesQuery.Data> {
    /**
     * Shared singleton, so the query text is reached without an instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The only variable of the query. It is the sole input to equals and hashCode, so two queries
     * with the same flag count as equal.
     */
    public final boolean includePaymentRoutes;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Extra constructor that takes a marker argument and delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a fixed string, so every call and every instance sends the same query text.
         */
        public final String document() {
            // The page size and page number are fixed in the text, so at most 1000 currencies come
            // back in one call. The @include directive leaves out the whole payment_routes
            // selection when $includePaymentRoutes is false. The selected field order matches the
            // constructor parameter order of Currency, Payment_route and Fiat_deposit_property.
            return "query Currencies($includePaymentRoutes: Boolean!) { currencies(limit: 1000, page: 0) { serial_id currency_id type precision name is_active payment_routes @include(if: $includePaymentRoutes) { serial_id payment_route_id currency_id psp_service_id name crypto_network crypto_network_name crypto_address_generate_new crypto_address_tag_type fiat_iframe_deposit_url fiat_iframe_withdrawal_url fiat_transfer_type is_active extend_network_fee network_fee_currency_id is_development verification_type deposit_enabled withdrawal_enabled is_crypto_to_fiat fiat_transfer_type_name psp_balance_updated_at_iso psp_balance notes fiat_deposit_properties { value name } } } }";
        }
    }

    /**
     * The flag is stored as given and cannot change afterwards, so a different choice needs a new
     * query object.
     */
    public CurrenciesQuery(boolean includePaymentRoutes) {
        this.includePaymentRoutes = includePaymentRoutes;
    }

    @Override
    public ValueAdapter<Data> adapter() {
        // The response is read by CurrencyListAdapter through Adapters.obj$default; the extra arguments are
        // passed as given.
        return Adapters.obj$default(CurrencyListAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Delegates to the Companion, so the instance and static text stay identical.
     */
    @Override
    public String document() {
        return Companion.document();
    }

    public final boolean getIncludePaymentRoutes() {
        return this.includePaymentRoutes;
    }

    /**
     * Equality ignores everything except the flag, because no other state exists on the query.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrenciesQuery)) {
            return false;
        }
        // For example, new CurrenciesQuery(true) equals another new CurrenciesQuery(true) but not
        // new CurrenciesQuery(false).
        return this.includePaymentRoutes == ((CurrenciesQuery) obj).includePaymentRoutes;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the flag, so equal queries share a hash code.
        return Boolean.hashCode(this.includePaymentRoutes);
    }

    /**
     * Operation name matching the "query Currencies" header in the document text.
     */
    @Override
    public String name() {
        return "Currencies";
    }

    /**
     * Both arguments are checked for null before any JSON is written.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The adapter receives this whole query and reads the flag from it, writing it into the
        // variables JSON.
        IncludePaymentRoutesAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    /**
     * Prints the flag in the form CurrenciesQuery(includePaymentRoutes=true).
     */
    @Override
    public String toString() {
        return "CurrenciesQuery(includePaymentRoutes=" + this.includePaymentRoutes + ")";
    }

    @Override
    public String id() {
        // Fixed identifier string returned unchanged for every instance.
        return "384537bf2ae8a87f261e1240a753f0b5ad48d0221ec868fd664d35d54dfb0d71";
    }

    /**
     * Top-level response holder that implements Apollo's Query.Data marker interface.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        /**
         * Non-null list of currencies; it may be empty but not null because of the constructor
         * check.
         */
        public final List<Currency> currencies;

        public Data(List<Currency> currencies) {
            Intrinsics.checkNotNullParameter(currencies, "currencies");
            this.currencies = currencies;
        }

        public final List<Currency> getCurrencies() {
            return this.currencies;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Lists are compared with areEqual, which uses List.equals, so the two lists must hold
            // equal elements in the same order.
            if (!(obj instanceof Data) || !Intrinsics.areEqual(this.currencies, ((Data) obj).currencies)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Relies on List.hashCode, which depends on element order and on each Currency's
            // hashCode.
            return this.currencies.hashCode();
        }

        @Override
        public String toString() {
            return "Data(currencies=" + this.currencies + ")";
        }
    }

    /**
     * One currency entry from the response, holding the fields selected under currencies in the
     * query text.
     */
    public static final class Currency {
        public final String currencyId;
        public final String name;
        /**
         * Null-tolerant in equals and hashCode; the query text omits this field when the flag is
         * false.
         */
        public final List<Payment_route> paymentRoutes;
        /**
         * Plain int, so a missing precision cannot be represented here, unlike the nullable
         * serialId.
         */
        public final int precision;
        /**
         * Boxed Double, so it may be null; equals and hashCode handle that case.
         */
        public final Double serialId;
        /**
         * Enum-like value compared by identity in equals rather than through areEqual.
         */
        public final ToggleSwitch isActive;
        public final CurrencyType type;

        /**
         * Parameter order follows the field order in the query text: serial_id, currency_id, type,
         * precision, name, is_active, payment_routes.
         */
        public Currency(Double serialId, String currencyId, CurrencyType type, int precision, String name, ToggleSwitch is_active, List<Payment_route> paymentRoutes) {
            // Only currency_id, type, name and is_active are required. The snake_case labels make
            // a null-check failure name the GraphQL field; serialId and paymentRoutes may be null.
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(is_active, "is_active");
            this.serialId = serialId;
            this.currencyId = currencyId;
            this.type = type;
            this.precision = precision;
            this.name = name;
            this.isActive = is_active;
            this.paymentRoutes = paymentRoutes;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Payment_route> getPaymentRoutes() {
            return this.paymentRoutes;
        }

        public final int getPrecision() {
            return this.precision;
        }

        public final Double getSerialId() {
            return this.serialId;
        }

        public final ToggleSwitch getIsActive() {
            return this.isActive;
        }

        public final CurrencyType getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Currency)) {
                return false;
            }
            Currency currency = (Currency) obj;
            // The first mismatch returns false. type and isActive are compared with != (identity),
            // while the other fields go through areEqual, which also accepts two nulls as equal.
            if (!Intrinsics.areEqual(this.serialId, currency.serialId) || !Intrinsics.areEqual(this.currencyId, currency.currencyId) || this.type != currency.type || this.precision != currency.precision || !Intrinsics.areEqual(this.name, currency.name) || this.isActive != currency.isActive || !Intrinsics.areEqual(this.paymentRoutes, currency.paymentRoutes)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Double serialId = this.serialId;
            // Standard 31-multiplier chain over the fields in declaration order, with a null
            // serialId contributing 0. For example, with serialId null the chain starts at 0*31 +
            // currencyId.hashCode() before the next multiply.
            int hashCode = (((((((((((serialId == null ? 0 : serialId.hashCode()) * 31) + this.currencyId.hashCode()) * 31) + this.type.hashCode()) * 31) + Integer.hashCode(this.precision)) * 31) + this.name.hashCode()) * 31) + this.isActive.hashCode()) * 31;
            List<Payment_route> paymentRoutes = this.paymentRoutes;
            // paymentRoutes adds 0 when null, so a currency fetched without routes hashes as if it
            // had no list.
            return hashCode + (paymentRoutes != null ? paymentRoutes.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Labels use the GraphQL snake_case names rather than the Java field names.
            return "Currency(serial_id=" + this.serialId + ", currency_id=" + this.currencyId + ", type=" + this.type + ", precision=" + this.precision + ", name=" + this.name + ", is_active=" + this.isActive + ", payment_routes=" + this.paymentRoutes + ")";
        }
    }

    /**
     * One payment route of a currency, with one field per entry selected under payment_routes in
     * the query text.
     */
    public static final class Payment_route {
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
         * Nullable Double, so an absent balance is kept as null rather than zero.
         */
        public final Double pspBalance;
        /**
         * Kept as the raw string from the response; it is not parsed into a date type here.
         */
        public final String pspBalanceUpdatedAtIso;
        public final String pspServiceId;
        public final Double serialId;
        public final VerificationType verificationType;
        public final ToggleSwitch withdrawalEnabled;
        public final ToggleSwitch cryptoAddressGenerateNew;

        /**
         * Takes 25 arguments in the same order as the route fields in the query text. A change to
         * the query selection must keep this order in line with whatever calls the constructor.
         */
        public Payment_route(Double serialId, String paymentRouteId, String currencyId, String pspServiceId, String name, String cryptoNetwork, String cryptoNetworkName, ToggleSwitch cryptoAddressGenerateNew, CryptoAddressTagType cryptoAddressTagType, String fiatIframeDepositUrl, String fiatIframeWithdrawalUrl, String fiatTransferType, ToggleSwitch is_active, ToggleSwitch extendNetworkFee, String networkFeeCurrencyId, ToggleSwitch isDevelopment, VerificationType verificationType, ToggleSwitch depositEnabled, ToggleSwitch withdrawalEnabled, ToggleSwitch isCryptoToFiat, String fiatTransferTypeName, String pspBalanceUpdatedAtIso, Double pspBalance, String notes, List<Fiat_deposit_property> fiatDepositProperties) {
            // Only payment_route_id, currency_id, psp_service_id and is_active are required; every
            // other argument may be null.
            Intrinsics.checkNotNullParameter(paymentRouteId, "payment_route_id");
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(pspServiceId, "psp_service_id");
            Intrinsics.checkNotNullParameter(is_active, "is_active");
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
            this.isActive = is_active;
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

        public final ToggleSwitch getIsActive() {
            return this.isActive;
        }

        /**
         * Unlike the other getters, this one keeps the is prefix in its name and returns a
         * ToggleSwitch, not a boolean.
         */
        public final ToggleSwitch isCryptoToFiat() {
            return this.isCryptoToFiat;
        }

        public final ToggleSwitch isDevelopment() {
            return this.isDevelopment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Payment_route)) {
                return false;
            }
            Payment_route payment_route = (Payment_route) obj;
            // Enum-like fields (the ToggleSwitch, CryptoAddressTagType and VerificationType
            // values) are compared with != by identity, while strings, doubles and the list go
            // through areEqual so that two nulls compare equal.
            if (!Intrinsics.areEqual(this.serialId, payment_route.serialId) || !Intrinsics.areEqual(this.paymentRouteId, payment_route.paymentRouteId) || !Intrinsics.areEqual(this.currencyId, payment_route.currencyId) || !Intrinsics.areEqual(this.pspServiceId, payment_route.pspServiceId) || !Intrinsics.areEqual(this.name, payment_route.name) || !Intrinsics.areEqual(this.cryptoNetwork, payment_route.cryptoNetwork) || !Intrinsics.areEqual(this.cryptoNetworkName, payment_route.cryptoNetworkName) || this.cryptoAddressGenerateNew != payment_route.cryptoAddressGenerateNew || this.cryptoAddressTagType != payment_route.cryptoAddressTagType || !Intrinsics.areEqual(this.fiatIframeDepositUrl, payment_route.fiatIframeDepositUrl) || !Intrinsics.areEqual(this.fiatIframeWithdrawalUrl, payment_route.fiatIframeWithdrawalUrl) || !Intrinsics.areEqual(this.fiatTransferType, payment_route.fiatTransferType) || this.isActive != payment_route.isActive || this.extendNetworkFee != payment_route.extendNetworkFee || !Intrinsics.areEqual(this.networkFeeCurrencyId, payment_route.networkFeeCurrencyId) || this.isDevelopment != payment_route.isDevelopment || this.verificationType != payment_route.verificationType || this.depositEnabled != payment_route.depositEnabled || this.withdrawalEnabled != payment_route.withdrawalEnabled || this.isCryptoToFiat != payment_route.isCryptoToFiat || !Intrinsics.areEqual(this.fiatTransferTypeName, payment_route.fiatTransferTypeName) || !Intrinsics.areEqual(this.pspBalanceUpdatedAtIso, payment_route.pspBalanceUpdatedAtIso) || !Intrinsics.areEqual(this.pspBalance, payment_route.pspBalance) || !Intrinsics.areEqual(this.notes, payment_route.notes) || !Intrinsics.areEqual(this.fiatDepositProperties, payment_route.fiatDepositProperties)) {
                return false;
            }
            return true;
        }

        /**
         * Same 31-multiplier chain as Currency. Each step is (accumulator + fieldHash) * 31, and a
         * null field adds 0.
         */
        @Override
        public int hashCode() {
            Double serialId = this.serialId;
            // Holds the hash of fiatDepositProperties and stays 0 when that list is null.
            int i = 0;
            // The four non-null fields are hashed without null checks, because the constructor
            // already rejects nulls for them.
            int hashCode = (((((((serialId == null ? 0 : serialId.hashCode()) * 31) + this.paymentRouteId.hashCode()) * 31) + this.currencyId.hashCode()) * 31) + this.pspServiceId.hashCode()) * 31;
            String name = this.name;
            int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
            String cryptoNetwork = this.cryptoNetwork;
            int hashCode3 = (hashCode2 + (cryptoNetwork == null ? 0 : cryptoNetwork.hashCode())) * 31;
            String cryptoNetworkName = this.cryptoNetworkName;
            int hashCode4 = (hashCode3 + (cryptoNetworkName == null ? 0 : cryptoNetworkName.hashCode())) * 31;
            ToggleSwitch cryptoAddressGenerateNew = this.cryptoAddressGenerateNew;
            int hashCode5 = (hashCode4 + (cryptoAddressGenerateNew == null ? 0 : cryptoAddressGenerateNew.hashCode())) * 31;
            CryptoAddressTagType cryptoAddressTagType = this.cryptoAddressTagType;
            int hashCode6 = (hashCode5 + (cryptoAddressTagType == null ? 0 : cryptoAddressTagType.hashCode())) * 31;
            String fiatIframeDepositUrl = this.fiatIframeDepositUrl;
            int hashCode7 = (hashCode6 + (fiatIframeDepositUrl == null ? 0 : fiatIframeDepositUrl.hashCode())) * 31;
            String fiatIframeWithdrawalUrl = this.fiatIframeWithdrawalUrl;
            int hashCode8 = (hashCode7 + (fiatIframeWithdrawalUrl == null ? 0 : fiatIframeWithdrawalUrl.hashCode())) * 31;
            String fiatTransferType = this.fiatTransferType;
            // isActive is hashed directly without a null check, because it is one of the four
            // required fields.
            int hashCode9 = (((hashCode8 + (fiatTransferType == null ? 0 : fiatTransferType.hashCode())) * 31) + this.isActive.hashCode()) * 31;
            ToggleSwitch extendNetworkFee = this.extendNetworkFee;
            int hashCode10 = (hashCode9 + (extendNetworkFee == null ? 0 : extendNetworkFee.hashCode())) * 31;
            String networkFeeCurrencyId = this.networkFeeCurrencyId;
            int hashCode11 = (hashCode10 + (networkFeeCurrencyId == null ? 0 : networkFeeCurrencyId.hashCode())) * 31;
            ToggleSwitch isDevelopment = this.isDevelopment;
            int hashCode12 = (hashCode11 + (isDevelopment == null ? 0 : isDevelopment.hashCode())) * 31;
            VerificationType verificationType = this.verificationType;
            int hashCode13 = (hashCode12 + (verificationType == null ? 0 : verificationType.hashCode())) * 31;
            ToggleSwitch depositEnabled = this.depositEnabled;
            int hashCode14 = (hashCode13 + (depositEnabled == null ? 0 : depositEnabled.hashCode())) * 31;
            ToggleSwitch withdrawalEnabled = this.withdrawalEnabled;
            int hashCode15 = (hashCode14 + (withdrawalEnabled == null ? 0 : withdrawalEnabled.hashCode())) * 31;
            ToggleSwitch isCryptoToFiat = this.isCryptoToFiat;
            int hashCode16 = (hashCode15 + (isCryptoToFiat == null ? 0 : isCryptoToFiat.hashCode())) * 31;
            String fiatTransferTypeName = this.fiatTransferTypeName;
            int hashCode17 = (hashCode16 + (fiatTransferTypeName == null ? 0 : fiatTransferTypeName.hashCode())) * 31;
            String pspBalanceUpdatedAtIso = this.pspBalanceUpdatedAtIso;
            int hashCode18 = (hashCode17 + (pspBalanceUpdatedAtIso == null ? 0 : pspBalanceUpdatedAtIso.hashCode())) * 31;
            Double pspBalance = this.pspBalance;
            int hashCode19 = (hashCode18 + (pspBalance == null ? 0 : pspBalance.hashCode())) * 31;
            String notes = this.notes;
            int hashCode20 = (hashCode19 + (notes == null ? 0 : notes.hashCode())) * 31;
            List<Fiat_deposit_property> fiatDepositProperties = this.fiatDepositProperties;
            // The final field is added without a trailing * 31, which closes the chain.
            if (fiatDepositProperties != null) {
                i = fiatDepositProperties.hashCode();
            }
            return hashCode20 + i;
        }

        @Override
        public String toString() {
            // Uses the GraphQL snake_case names as labels for all 25 fields.
            return "Payment_route(serial_id=" + this.serialId + ", payment_route_id=" + this.paymentRouteId + ", currency_id=" + this.currencyId + ", psp_service_id=" + this.pspServiceId + ", name=" + this.name + ", crypto_network=" + this.cryptoNetwork + ", crypto_network_name=" + this.cryptoNetworkName + ", crypto_address_generate_new=" + this.cryptoAddressGenerateNew + ", crypto_address_tag_type=" + this.cryptoAddressTagType + ", fiat_iframe_deposit_url=" + this.fiatIframeDepositUrl + ", fiat_iframe_withdrawal_url=" + this.fiatIframeWithdrawalUrl + ", fiat_transfer_type=" + this.fiatTransferType + ", is_active=" + this.isActive + ", extend_network_fee=" + this.extendNetworkFee + ", network_fee_currency_id=" + this.networkFeeCurrencyId + ", is_development=" + this.isDevelopment + ", verification_type=" + this.verificationType + ", deposit_enabled=" + this.depositEnabled + ", withdrawal_enabled=" + this.withdrawalEnabled + ", is_crypto_to_fiat=" + this.isCryptoToFiat + ", fiat_transfer_type_name=" + this.fiatTransferTypeName + ", psp_balance_updated_at_iso=" + this.pspBalanceUpdatedAtIso + ", psp_balance=" + this.pspBalance + ", notes=" + this.notes + ", fiat_deposit_properties=" + this.fiatDepositProperties + ")";
        }
    }

    /**
     * One name/value pair from fiat_deposit_properties; both parts are required.
     */
    public static final class Fiat_deposit_property {
        public final String name;
        public final String value;

        /**
         * The constructor takes value before name, matching the { value name } order in the query
         * text.
         */
        public Fiat_deposit_property(String value, String name) {
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(name, "name");
            this.value = value;
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fiat_deposit_property)) {
                return false;
            }
            Fiat_deposit_property fiat_deposit_property = (Fiat_deposit_property) obj;
            if (!Intrinsics.areEqual(this.value, fiat_deposit_property.value) || !Intrinsics.areEqual(this.name, fiat_deposit_property.name)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For example, value "a" (hash 97) and name "b" (hash 98) give 97 * 31 + 98 = 3105, so
            // swapping value and name changes the hash.
            return (this.value.hashCode() * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "Fiat_deposit_property(value=" + this.value + ", name=" + this.name + ")";
        }
    }
}

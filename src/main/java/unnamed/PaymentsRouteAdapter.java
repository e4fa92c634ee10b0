/*
 * Converts one payment route between its JSON object and PaymentsRoutesQuery.Payments_route. read
 * asks selectName for each key's index in FIELD_NAMES and stores the value in a local for that
 * field, then checks the four required fields and builds the route. write emits all twenty-five
 * keys in the same order, with literal key names and nullable wrappers for optional fields.
 * Toggles and enums go through ToggleSwitchAdapter2, CryptoAddressTagTypeAdapter and
 * VerificationTypeAdapter, and deposit properties go through PaymentsFiatDepositPropertyAdapter.
 * Adding a key needs a FIELD_NAMES entry, a case, a local, a constructor argument and a write
 * step.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VerificationType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes one route of PaymentsRoutesQuery, as PaymentRouteAdapter does a currency's
 * payment route. Each case number in read is the position of that key in FIELD_NAMES.
 */
public final class PaymentsRouteAdapter implements ValueAdapter<PaymentsRoutesQuery.Payments_route> {
    /**
     * The adapter has no instance fields, so this one shared instance serves every read and write.
     */
    public static final PaymentsRouteAdapter INSTANCE = new PaymentsRouteAdapter();
    /**
     * This is set in the static block at the end of the class. Its order fixes the index
     * selectName returns for each key, and write's literal key names follow the same order.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public PaymentsRoutesQuery.Payments_route read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, so a key that never appears leaves its field null. Only the
        // four fields checked in the default branch must be set.
        String paymentRouteId = null;
        Double serialId = null;
        String currencyId = null;
        String pspServiceId = null;
        String name = null;
        String cryptoNetwork = null;
        String cryptoNetworkName = null;
        ToggleSwitch cryptoAddressGenerateNew = null;
        CryptoAddressTagType cryptoAddressTagType = null;
        String fiatIframeDepositUrl = null;
        String fiatIframeWithdrawalUrl = null;
        String fiatTransferType = null;
        ToggleSwitch isActive = null;
        ToggleSwitch extendNetworkFee = null;
        String networkFeeCurrencyId = null;
        ToggleSwitch isDevelopment = null;
        VerificationType verificationType = null;
        ToggleSwitch depositEnabled = null;
        ToggleSwitch withdrawalEnabled = null;
        ToggleSwitch isCryptoToFiat = null;
        String fiatTransferTypeName = null;
        String pspBalanceUpdatedAtIso = null;
        Double pspBalance = null;
        String notes = null;
        List fiatDepositProperties = null;
        // Each case only assigns its local, so keys may come in any order; a key seen twice keeps
        // its last value.
        while (true) {
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    // serial_id is index 0 even though its local is declared second. It is
                    // nullable, so a JSON null stays null.
                    serialId = (Double) Adapters.NullableDoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    // This is the non-null StringAdapter because payment_route_id is required, as
                    // are currency_id and psp_service_id in the next two cases.
                    paymentRouteId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    currencyId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    pspServiceId = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    // From this case on, plain strings use NullableStringAdapter, so a JSON null
                    // is accepted and stored as null.
                    name = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    cryptoNetwork = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    cryptoNetworkName = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    // The nullable wrapper lets a toggle be JSON null; the bare adapter is used
                    // only for is_active in case 12.
                    cryptoAddressGenerateNew = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 8:
                    cryptoAddressTagType = (CryptoAddressTagType) Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 9:
                    fiatIframeDepositUrl = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 10:
                    fiatIframeWithdrawalUrl = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 11:
                    fiatTransferType = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 12:
                    // is_active is the only toggle read without a nullable wrapper, and the
                    // default branch checks it again.
                    isActive = ToggleSwitchAdapter2.INSTANCE.read(jsonReader, customScalarAdapters);
                    break;
                case 13:
                    extendNetworkFee = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 14:
                    networkFeeCurrencyId = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 15:
                    isDevelopment = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 16:
                    verificationType = (VerificationType) Adapters.nullable(VerificationTypeAdapter.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 17:
                    depositEnabled = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 18:
                    withdrawalEnabled = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 19:
                    isCryptoToFiat = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(jsonReader, customScalarAdapters);
                    break;
                case 20:
                    fiatTransferTypeName = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 21:
                    pspBalanceUpdatedAtIso = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 22:
                    // psp_balance is read as a nullable Double, the same way as serial_id in case
                    // 0.
                    pspBalance = (Double) Adapters.NullableDoubleAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 23:
                    notes = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
                    break;
                case 24:
                    // JSON null gives a null list. Otherwise each element is read as an object by
                    // PaymentsFiatDepositPropertyAdapter, which requires both value and name.
                    fiatDepositProperties = (List) Adapters.nullable(Adapters.list(Adapters.obj$default(PaymentsFiatDepositPropertyAdapter.INSTANCE, false, 1, null))).read(jsonReader, customScalarAdapters);
                    break;
                default:
                    // If payment_route_id, currency_id, psp_service_id or is_active was absent,
                    // its local is still null and checkNotNull throws a NullPointerException, so
                    // no route is built.
                    Intrinsics.checkNotNull(paymentRouteId);
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(pspServiceId);
                    Intrinsics.checkNotNull(isActive);
                    // The arguments follow FIELD_NAMES order, starting with serialId, not the
                    // order the locals are declared. Swapping two neighbouring Strings or
                    // ToggleSwitches here would still compile.
                    return new PaymentsRoutesQuery.Payments_route(serialId, paymentRouteId, currencyId, pspServiceId, name, cryptoNetwork, cryptoNetworkName, cryptoAddressGenerateNew, cryptoAddressTagType, fiatIframeDepositUrl, fiatIframeWithdrawalUrl, fiatTransferType, isActive, extendNetworkFee, networkFeeCurrencyId, isDevelopment, verificationType, depositEnabled, withdrawalEnabled, isCryptoToFiat, fiatTransferTypeName, pspBalanceUpdatedAtIso, pspBalance, notes, fiatDepositProperties);
            }
        }
    }

    /**
     * Each key is written followed by its value, with no beginObject or endObject, so the
     * enclosing object is opened and closed around this call.
     */
    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, PaymentsRoutesQuery.Payments_route paymentRoute) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(paymentRoute, "value");
        // These literals must match the entries in FIELD_NAMES, or read will not recognize the
        // keys when it parses this output.
        jsonWriter.name("serial_id");
        Adapters.NullableDoubleAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getSerialId());
        jsonWriter.name("payment_route_id");
        // The three required strings use the non-null adapter, matching read, so a route that
        // holds null here cannot be written.
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getPaymentRouteId());
        jsonWriter.name("currency_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getCurrencyId());
        jsonWriter.name("psp_service_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getPspServiceId());
        jsonWriter.name("name");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getName());
        jsonWriter.name("crypto_network");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getCryptoNetwork());
        jsonWriter.name("crypto_network_name");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getCryptoNetworkName());
        jsonWriter.name("crypto_address_generate_new");
        // For an absent toggle or enum, the nullable wrappers write JSON null instead of failing.
        Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getCryptoAddressGenerateNew());
        jsonWriter.name("crypto_address_tag_type");
        Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getCryptoAddressTagType());
        jsonWriter.name("fiat_iframe_deposit_url");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getFiatIframeDepositUrl());
        jsonWriter.name("fiat_iframe_withdrawal_url");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getFiatIframeWithdrawalUrl());
        jsonWriter.name("fiat_transfer_type");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getFiatTransferType());
        jsonWriter.name("is_active");
        // is_active is written with write and no nullable wrapper, so the route must
        // carry a non-null value here.
        ToggleSwitchAdapter2.INSTANCE.write(jsonWriter, customScalarAdapters, paymentRoute.getIsActive());
        jsonWriter.name("extend_network_fee");
        Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getExtendNetworkFee());
        jsonWriter.name("network_fee_currency_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getNetworkFeeCurrencyId());
        jsonWriter.name("is_development");
        Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getIsDevelopment());
        jsonWriter.name("verification_type");
        Adapters.nullable(VerificationTypeAdapter.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getVerificationType());
        jsonWriter.name("deposit_enabled");
        Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getDepositEnabled());
        jsonWriter.name("withdrawal_enabled");
        Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getWithdrawalEnabled());
        jsonWriter.name("is_crypto_to_fiat");
        Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(jsonWriter, customScalarAdapters, paymentRoute.getIsCryptoToFiat());
        jsonWriter.name("fiat_transfer_type_name");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getFiatTransferTypeName());
        jsonWriter.name("psp_balance_updated_at_iso");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getPspBalanceUpdatedAtIso());
        jsonWriter.name("psp_balance");
        // This mirrors case 22 of read, so a null balance is written as JSON null.
        Adapters.NullableDoubleAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getPspBalance());
        jsonWriter.name("notes");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, paymentRoute.getNotes());
        jsonWriter.name("fiat_deposit_properties");
        // This is the same adapter chain as case 24 of read, so a written list reads back element
        // by element.
        Adapters.nullable(Adapters.list(Adapters.obj$default(PaymentsFiatDepositPropertyAdapter.INSTANCE, false, 1, null))).write(jsonWriter, customScalarAdapters, paymentRoute.getFiatDepositProperties());
    }

    static {
        // There are twenty-five keys at indexes 0 to 24, matching the cases in read. Inserting a
        // key shifts every later index, so every later case would need renumbering.
        FIELD_NAMES = Lists.listOf("serial_id", "payment_route_id", "currency_id", "psp_service_id", "name", "crypto_network", "crypto_network_name", "crypto_address_generate_new", "crypto_address_tag_type", "fiat_iframe_deposit_url", "fiat_iframe_withdrawal_url", "fiat_transfer_type", "is_active", "extend_network_fee", "network_fee_currency_id", "is_development", "verification_type", "deposit_enabled", "withdrawal_enabled", "is_crypto_to_fiat", "fiat_transfer_type_name", "psp_balance_updated_at_iso", "psp_balance", "notes", "fiat_deposit_properties");
    }
}

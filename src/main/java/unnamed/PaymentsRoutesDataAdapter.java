package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;
import com.veldefen.ouinex.model.service1.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VerificationType;

import java.util.Arrays;
import java.util.List;

/**
 * Response adapter of PaymentsRoutesQuery: { payments_routes { ... fiat_deposit_properties { value name } } }.
 */
public final class PaymentsRoutesDataAdapter implements ValueAdapter {
    public static final PaymentsRoutesDataAdapter INSTANCE = new PaymentsRoutesDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("payments_routes");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (PaymentsRoutesQuery.Data) value);
    }

    @Override
    public PaymentsRoutesQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List paymentsRoutes = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    paymentsRoutes = Adapters.list(Adapters.obj(PaymentsRouteAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    Intrinsics.checkNotNull(paymentsRoutes);
                    return new PaymentsRoutesQuery.Data(paymentsRoutes);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsRoutesQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("payments_routes");
        Adapters.list(Adapters.obj(PaymentsRouteAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getPayments_routes());
    }

    /**
     * Reads and writes one payments_routes entry of PaymentsRoutesQuery.
     */
    public static final class PaymentsRouteAdapter implements ValueAdapter {
        public static final PaymentsRouteAdapter INSTANCE = new PaymentsRouteAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("serial_id", "payment_route_id", "currency_id", "psp_service_id", "name", "crypto_network", "crypto_network_name", "crypto_address_generate_new", "crypto_address_tag_type", "fiat_iframe_deposit_url", "fiat_iframe_withdrawal_url", "fiat_transfer_type", "is_active", "extend_network_fee", "network_fee_currency_id", "is_development", "verification_type", "deposit_enabled", "withdrawal_enabled", "is_crypto_to_fiat", "fiat_transfer_type_name", "psp_balance_updated_at_iso", "psp_balance", "notes", "fiat_deposit_properties");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (PaymentsRoutesQuery.Payments_route) value);
        }

        @Override
        public PaymentsRoutesQuery.Payments_route read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Double serialId = null;
            String paymentRouteId = null;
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
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        serialId = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 1:
                        paymentRouteId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 2:
                        currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 3:
                        pspServiceId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 4:
                        name = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 5:
                        cryptoNetwork = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 6:
                        cryptoNetworkName = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 7:
                        cryptoAddressGenerateNew = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 8:
                        cryptoAddressTagType = (CryptoAddressTagType) Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 9:
                        fiatIframeDepositUrl = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 10:
                        fiatIframeWithdrawalUrl = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 11:
                        fiatTransferType = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 12:
                        isActive = (ToggleSwitch) ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                        break;
                    case 13:
                        extendNetworkFee = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 14:
                        networkFeeCurrencyId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 15:
                        isDevelopment = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 16:
                        verificationType = (VerificationType) Adapters.nullable(VerificationTypeAdapter.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 17:
                        depositEnabled = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 18:
                        withdrawalEnabled = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 19:
                        isCryptoToFiat = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(reader, customScalarAdapters);
                        break;
                    case 20:
                        fiatTransferTypeName = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 21:
                        pspBalanceUpdatedAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 22:
                        pspBalance = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 23:
                        notes = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 24:
                        fiatDepositProperties = (List) Adapters.nullable(Adapters.list(Adapters.obj(FiatDepositPropertyAdapter.INSTANCE, false))).read(reader, customScalarAdapters);
                        break;
                    default:
                        Intrinsics.checkNotNull(paymentRouteId);
                        Intrinsics.checkNotNull(currencyId);
                        Intrinsics.checkNotNull(pspServiceId);
                        Intrinsics.checkNotNull(isActive);
                        return new PaymentsRoutesQuery.Payments_route(serialId, paymentRouteId, currencyId, pspServiceId, name, cryptoNetwork, cryptoNetworkName, cryptoAddressGenerateNew, cryptoAddressTagType, fiatIframeDepositUrl, fiatIframeWithdrawalUrl, fiatTransferType, isActive, extendNetworkFee, networkFeeCurrencyId, isDevelopment, verificationType, depositEnabled, withdrawalEnabled, isCryptoToFiat, fiatTransferTypeName, pspBalanceUpdatedAtIso, pspBalance, notes, fiatDepositProperties);
                }
            }
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsRoutesQuery.Payments_route value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("serial_id");
            Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getSerialId());
            writer.name("payment_route_id");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getPaymentRouteId());
            writer.name("currency_id");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
            writer.name("psp_service_id");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getPspServiceId());
            writer.name("name");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getName());
            writer.name("crypto_network");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCryptoNetwork());
            writer.name("crypto_network_name");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCryptoNetworkName());
            writer.name("crypto_address_generate_new");
            Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(writer, customScalarAdapters, value.getCryptoAddressGenerateNew());
            writer.name("crypto_address_tag_type");
            Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).write(writer, customScalarAdapters, value.getCryptoAddressTagType());
            writer.name("fiat_iframe_deposit_url");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getFiatIframeDepositUrl());
            writer.name("fiat_iframe_withdrawal_url");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getFiatIframeWithdrawalUrl());
            writer.name("fiat_transfer_type");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getFiatTransferType());
            writer.name("is_active");
            ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getIsActive());
            writer.name("extend_network_fee");
            Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(writer, customScalarAdapters, value.getExtendNetworkFee());
            writer.name("network_fee_currency_id");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getNetworkFeeCurrencyId());
            writer.name("is_development");
            Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(writer, customScalarAdapters, value.getIsDevelopment());
            writer.name("verification_type");
            Adapters.nullable(VerificationTypeAdapter.INSTANCE).write(writer, customScalarAdapters, value.getVerificationType());
            writer.name("deposit_enabled");
            Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(writer, customScalarAdapters, value.getDepositEnabled());
            writer.name("withdrawal_enabled");
            Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(writer, customScalarAdapters, value.getWithdrawalEnabled());
            writer.name("is_crypto_to_fiat");
            Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(writer, customScalarAdapters, value.getIsCryptoToFiat());
            writer.name("fiat_transfer_type_name");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getFiatTransferTypeName());
            writer.name("psp_balance_updated_at_iso");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getPspBalanceUpdatedAtIso());
            writer.name("psp_balance");
            Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getPspBalance());
            writer.name("notes");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getNotes());
            writer.name("fiat_deposit_properties");
            Adapters.nullable(Adapters.list(Adapters.obj(FiatDepositPropertyAdapter.INSTANCE, false))).write(writer, customScalarAdapters, value.getFiatDepositProperties());
        }
    }

    /**
     * Reads and writes one fiat_deposit_properties entry of PaymentsRoutesQuery: { value name }.
     */
    public static final class FiatDepositPropertyAdapter implements ValueAdapter {
        public static final FiatDepositPropertyAdapter INSTANCE = new FiatDepositPropertyAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("value", "name");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (PaymentsRoutesQuery.Fiat_deposit_property) value);
        }

        @Override
        public PaymentsRoutesQuery.Fiat_deposit_property read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String value = null;
            String name = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        value = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 1:
                        name = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    default:
                        Intrinsics.checkNotNull(value);
                        Intrinsics.checkNotNull(name);
                        return new PaymentsRoutesQuery.Fiat_deposit_property(value, name);
                }
            }
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsRoutesQuery.Fiat_deposit_property value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("value");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getValue());
            writer.name("name");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
        }
    }
}

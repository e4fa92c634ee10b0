/*
 * Converts the accounts_balances part of a TradingAccountsQuery response to and from JSON with
 * three nested singleton adapters. The top adapter reads a list of entries through
 * AccountsBalanceAdapter, which hands each entry's currency object to BalanceCurrencyAdapter. Each
 * read walks the object's names against its RESPONSE_NAMES, keeps the latest value of each field
 * in a local, and builds the result when no listed names remain, failing if a required field never
 * came. Each write emits the fields under the same names and in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of TradingAccountsQuery (WalletsAccounts): { accounts_balances { ... currency @include(if: $includeCurrencies) { ... } } }.
 */
public final class WalletsAccountsResponseAdapter implements ValueAdapter {
    /**
     * Shared instance; the adapter has no fields that change, so one object serves every read and
     * write.
     */
    public static final WalletsAccountsResponseAdapter INSTANCE = new WalletsAccountsResponseAdapter();
    /**
     * The position of a name in this list is the case number read switches on, so
     * accounts_balances is case 0.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("accounts_balances");

    /**
     * Interface entry point; the cast throws ClassCastException when anything other than
     * TradingAccountsQuery.Data is passed.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (TradingAccountsQuery.Data) value);
    }

    @Override
    public TradingAccountsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Stays null until the field is met, so a response without accounts_balances fails the
        // check in the default branch instead of building Data with a null list.
        List accountsBalances = null;
        while (true) {
            // selectName passes over names outside RESPONSE_NAMES and returns -1 once the object
            // has no more fields, which lands in the default branch and ends the loop.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // If the key comes twice, the later list replaces the earlier one.
                    accountsBalances = Adapters.list(Adapters.obj(AccountsBalanceAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    Intrinsics.checkNotNull(accountsBalances);
                    return new TradingAccountsQuery.Data(accountsBalances);
            }
        }
    }

    /**
     * Writes the single field with a list adapter built the same way as in read, so written output
     * reads back through read.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TradingAccountsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("accounts_balances");
        Adapters.list(Adapters.obj(AccountsBalanceAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getAccountsBalances());
    }

    /**
     * Reads and writes one accounts_balances entry; currency is there only when the query asked for it.
     */
    public static final class AccountsBalanceAdapter implements ValueAdapter {
        public static final AccountsBalanceAdapter INSTANCE = new AccountsBalanceAdapter();
        /**
         * currency_id is case 0 and currency is case 6 in read; reordering this list without the
         * switch would put values into the wrong locals.
         */
        public static final List<String> RESPONSE_NAMES = Arrays.asList("currency_id", "total_balance", "exposed_balance", "free_balance", "margin_exposure", "free_balance_quoted", "currency");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            // The cast throws ClassCastException for any value that is not an Accounts_balance.
            write(writer, customScalarAdapters, (TradingAccountsQuery.Accounts_balance) value);
        }

        @Override
        public TradingAccountsQuery.Accounts_balance read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            // Five required fields start null and are checked at the end; freeBalanceQuoted and
            // currency may stay null, since the response may leave them out.
            String currencyId = null;
            Double totalBalance = null;
            Double exposedBalance = null;
            Double freeBalance = null;
            Double marginExposure = null;
            Double freeBalanceQuoted = null;
            TradingAccountsQuery.Currency currency = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 1:
                        totalBalance = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 2:
                        exposedBalance = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 3:
                        freeBalance = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 4:
                        marginExposure = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 5:
                        // Read through the nullable adapter, so a JSON null here is kept as null
                        // rather than failing.
                        freeBalanceQuoted = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 6:
                        // A null or absent currency stays null; when present, the whole object is
                        // read by BalanceCurrencyAdapter.
                        currency = (TradingAccountsQuery.Currency) Adapters.nullable(Adapters.obj(BalanceCurrencyAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                        break;
                    // For
                    // {"currency_id":"BTC","total_balance":2.0,"exposed_balance":0.5,"free_balance":1.5,"margin_exposure":0.0}
                    // five locals are filled and the entry is built with freeBalanceQuoted and
                    // currency null; without exposed_balance the third check fails.
                    default:
                        Intrinsics.checkNotNull(currencyId);
                        Intrinsics.checkNotNull(totalBalance);
                        Intrinsics.checkNotNull(exposedBalance);
                        Intrinsics.checkNotNull(freeBalance);
                        Intrinsics.checkNotNull(marginExposure);
                        return new TradingAccountsQuery.Accounts_balance(currencyId, totalBalance, exposedBalance, freeBalance, marginExposure, freeBalanceQuoted, currency);
                }
            }
        }

        /**
         * Writes all seven fields in RESPONSE_NAMES order; currency goes through the same nullable
         * wrapper as in read, even when it is null.
         */
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TradingAccountsQuery.Accounts_balance value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("currency_id");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrenc_id());
            writer.name("total_balance");
            Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTotal_balance());
            writer.name("exposed_balance");
            Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getExposed_balance());
            writer.name("free_balance");
            Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getFree_balance());
            writer.name("margin_exposure");
            Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMargin_exposure());
            writer.name("free_balance_quoted");
            Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getFree_balance_quoted());
            writer.name("currency");
            Adapters.nullable(Adapters.obj(BalanceCurrencyAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getCurrency());
        }
    }

    /**
     * Reads and writes the currency of an accounts_balances entry: { serial_id currency_id type precision name is_active }.
     */
    public static final class BalanceCurrencyAdapter implements ValueAdapter {
        public static final BalanceCurrencyAdapter INSTANCE = new BalanceCurrencyAdapter();
        /**
         * The order gives serial_id case 0 through is_active case 5 in read.
         */
        public static final List<String> RESPONSE_NAMES = Arrays.asList("serial_id", "currency_id", "type", "precision", "name", "is_active");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            // The cast throws ClassCastException for any value that is not a
            // TradingAccountsQuery.Currency.
            write(writer, customScalarAdapters, (TradingAccountsQuery.Currency) value);
        }

        @Override
        public TradingAccountsQuery.Currency read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            // The same currency fields as a CurrenciesQuery entry (payment_routes never comes
            // here); they are read here since name may be null.
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            // serialId and name may stay null; currencyId, type, precision and isActive must all
            // appear or the checks below fail.
            Double serialId = null;
            String currencyId = null;
            CurrencyType type = null;
            Integer precision = null;
            String name = null;
            ToggleSwitch isActive = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        serialId = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                        break;
                    case 1:
                        currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 2:
                        // type and isActive are read by their own adapters into CurrencyType and
                        // ToggleSwitch values instead of plain scalars.
                        type = (CurrencyType) CurrencyTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                        break;
                    case 3:
                        // precision uses the non-null Int adapter, so a JSON null here does not
                        // pass as a missing value.
                        precision = Adapters.IntAdapter.read(reader, customScalarAdapters);
                        break;
                    case 4:
                        name = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 5:
                        isActive = (ToggleSwitch) ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                        break;
                    // If precision never arrives, the third check fails even when every other
                    // field was read.
                    default:
                        Intrinsics.checkNotNull(currencyId);
                        Intrinsics.checkNotNull(type);
                        Intrinsics.checkNotNull(precision);
                        Intrinsics.checkNotNull(isActive);
                        return new TradingAccountsQuery.Currency(serialId, currencyId, type, precision, name, isActive);
                }
            }
        }

        /**
         * Mirrors read: the same six names, the same order and the same adapter per field.
         */
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TradingAccountsQuery.Currency value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("serial_id");
            Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getSerialId());
            writer.name("currency_id");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
            writer.name("type");
            CurrencyTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
            writer.name("precision");
            Adapters.IntAdapter.write(writer, customScalarAdapters, value.getPrecision());
            writer.name("name");
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getName());
            writer.name("is_active");
            ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getIsActive());
        }
    }
}

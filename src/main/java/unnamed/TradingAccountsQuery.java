/*
 * Describes the WalletsAccounts GraphQL query for Apollo. An instance holds the four query
 * variables, writes them through BalanceFilterAdapter, and supplies the query text from a shared
 * QueryHolder. Responses are read by WalletsAccountsResponseAdapter into Data, a list of
 * Accounts_balance entries, each of which may carry a Currency. All model classes compare by value
 * through equals and hashCode.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TradingAccountsQuery implements j24 {

    /**
     * One holder is shared by all instances; the marker constructor just delegates to the plain
     * one.
     */
    public static final QueryHolder queryHolder = new QueryHolder(null);

    /**
     * Bound to $quoteCurrencyId, which the query uses to quote free_balance_quoted.
     */
    public final String quoteCurrencyId;

    /**
     * Bound to $hideZeroBalances, which is passed to accounts_balances as hide_zero_balances.
     */
    public final ToggleSwitch hideZeroBalances;

    /**
     * Bound to the optional $currencyId, which filters accounts_balances by currency_id; it is the
     * only variable declared without ! in the query text.
     */
    public final Option currencyId;

    public final boolean includeCurrencies;

    /**
     * Values are stored as given; nothing is validated or defaulted.
     */
    public TradingAccountsQuery(String quoteCurrencyId, ToggleSwitch hideZeroBalances, Option currencyId, boolean includeCurrencies) {
        this.quoteCurrencyId = quoteCurrencyId;
        this.hideZeroBalances = hideZeroBalances;
        this.currencyId = currencyId;
        this.includeCurrencies = includeCurrencies;
    }

    @Override
    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters) {
        // All four variables are written by BalanceFilterAdapter, which receives this whole query
        // object.
        BalanceFilterAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(WalletsAccountsResponseAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        // The text comes from the shared holder and declares the same four variables that
        // serializeVariables writes.
        return queryHolder.getQueryText();
    }

    public final Option getCurrencyId() {
        return currencyId;
    }

    public final ToggleSwitch getHideZeroBalances() {
        return hideZeroBalances;
    }

    /**
     * Null-tolerant value equality over the four fields: Intrinsics.areEqual treats two nulls as
     * equal, while hideZeroBalances is compared by reference.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TradingAccountsQuery)) {
            return false;
        } else {
            TradingAccountsQuery other = (TradingAccountsQuery)o;
            if (!Intrinsics.areEqual(this.quoteCurrencyId, other.quoteCurrencyId)) {
                return false;
            } else if (this.hideZeroBalances != other.hideZeroBalances) {
                return false;
            } else if (!Intrinsics.areEqual(this.currencyId, other.currencyId)) {
                return false;
            } else {
                return this.includeCurrencies == other.includeCurrencies;
            }
        }
    }

    public final boolean getIncludeCurrencies() {
        return this.includeCurrencies;
    }

    public final String getQuoteCurrencyId() {
        return this.quoteCurrencyId;
    }

    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31: ((h(quote) * 31 + h(hide)) *
        // 31 + h(currency)) * 31 + h(include), where Boolean.hashCode gives 1231 for true and 1237
        // for false. Unlike equals, this calls hashCode on the first three fields directly, so
        // they must be non-null.
        int result = this.quoteCurrencyId.hashCode();
        result = (result * 31 + this.hideZeroBalances.hashCode()) * 31 + this.currencyId.hashCode();
        return result * 31 + Boolean.hashCode(this.includeCurrencies);
    }

    @Override
    public String id() {
        return "336f05b40b5f18ceb2dd0ba826b2bfbe99fa0f09e61c3d08b83bcfb7ccbbc749";
    }

    public String name() {
        // Matches the operation name in the query text.
        return "WalletsAccounts";
    }

    public String toString() {
        return "WalletsAccountsQuery(quoteCurrencyId=" + this.quoteCurrencyId + ", hideZeroBalances=" + this.hideZeroBalances + ", currencyId=" + this.currencyId + ", includeCurrencies=" + this.includeCurrencies + ')';
    }

    /**
     * One entry of accounts_balances; fields follow the selection order of the query text, and
     * free_balance_quoted and currency may be null.
     */
    public static final class Accounts_balance {
        public final String currenc_id;
        public final double total_balance;
        public final double exposed_balance;
        public final double free_balance;
        public final double margin_exposure;
        public final Double free_balance_quoted;
        public final Currency currency;

        /**
         * The constructor stores each argument as given, with no checks.
         */
        public Accounts_balance(String currencyId, double totalBalance, double exposedBalance, double freeBalance, double marginExposure, Double freeBalanceQuoted, Currency currency) {
            this.currenc_id = currencyId;
            this.total_balance = totalBalance;
            this.exposed_balance = exposedBalance;
            this.free_balance = freeBalance;
            this.margin_exposure = marginExposure;
            this.free_balance_quoted = freeBalanceQuoted;
            this.currency = currency;
        }

        public final Currency getCurrency() {
            return this.currency;
        }

        public final String getCurrenc_id() {
            return this.currenc_id;
        }

        public final double getExposed_balance() {
            return this.exposed_balance;
        }

        public final double getFree_balance() {
            return this.free_balance;
        }

        public final Double getFree_balance_quoted() {
            return this.free_balance_quoted;
        }

        public final double getMargin_exposure() {
            return this.margin_exposure;
        }

        public final double getTotal_balance() {
            return this.total_balance;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof TradingAccountsQuery.Accounts_balance)) {
                return false;
            } else {
                TradingAccountsQuery.Accounts_balance other = (TradingAccountsQuery.Accounts_balance)o;
                if (!Intrinsics.areEqual(this.currenc_id, other.currenc_id)) {
                    return false;
                } else if (Double.compare(this.total_balance, other.total_balance) != 0) {
                    return false;
                } else if (Double.compare(this.exposed_balance, other.exposed_balance) != 0) {
                    return false;
                } else if (Double.compare(this.free_balance, other.free_balance) != 0) {
                    return false;
                } else if (Double.compare(this.margin_exposure, other.margin_exposure) != 0) {
                    return false;
                } else if (!Intrinsics.areEqual(this.free_balance_quoted, other.free_balance_quoted)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.currency, other.currency);
                }
            }
        }

        public int hashCode() {
            // currenc_id must be non-null here; a null free_balance_quoted or currency adds 0 to
            // the hash.
            int result = this.currenc_id.hashCode();
            result = (((result * 31 + Double.hashCode(this.total_balance)) * 31 + Double.hashCode(this.exposed_balance)) * 31 + Double.hashCode(this.free_balance)) * 31 + Double.hashCode(this.margin_exposure);
            Double quoted = this.free_balance_quoted;
            int currencyHash = 0;
            int quotedHash;
            if (quoted == null) {
                quotedHash = 0;
            } else {
                quotedHash = quoted.hashCode();
            }

            // The trailing * 31 is the multiplier for the currency term added last.
            result = (result * 31 + quotedHash) * 31;
            Currency current = this.currency;
            if (current != null) {
                currencyHash = current.hashCode();
            }

            return result + currencyHash;
        }

        public String toString() {
            return "Accounts_balance(currency_id=" + this.currenc_id + ", total_balance=" + this.total_balance + ", exposed_balance=" + this.exposed_balance + ", free_balance=" + this.free_balance + ", margin_exposure=" + this.margin_exposure + ", free_balance_quoted=" + this.free_balance_quoted + ", currency=" + this.currency + ')';
        }
    }

    /**
     * Holds only the query text and keeps no state.
     */
    public static final class QueryHolder {
        public QueryHolder() {

        }

        /**
         * The query reads accounts_balances filtered by $currencyId and $hideZeroBalances, and
         * quotes free_balance_quoted in $quoteCurrencyId. It selects currency fields only when
         * $includeCurrencies is true; the selected fields match Accounts_balance and Currency.
         */
        public final String getQueryText() {
            return "query WalletsAccounts($quoteCurrencyId: String!, $hideZeroBalances: ToggleSwitch!, $currencyId: String, $includeCurrencies: Boolean!) { accounts_balances(currency_id: $currencyId, hide_zero_balances: $hideZeroBalances) { currency_id total_balance exposed_balance free_balance margin_exposure free_balance_quoted(quote_currency_id: $quoteCurrencyId) currency @include(if: $includeCurrencies) { serial_id currency_id type precision name is_active } } }";
        }

        public QueryHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Currency details attached to a balance when currencies are included; fields mirror the
     * currency selection of the query text.
     */
    public static final class Currency {
        public final Double serialId;
        public final String currencyIdValue;
        public final CurrencyType type;
        public final int precision;
        public final String name;
        public final ToggleSwitch isActive;

        /**
         * Values are stored unchanged; precision is a plain int and cannot be null.
         */
        public Currency(Double serialId, String currencyIdValue, CurrencyType type, int precision, String name, ToggleSwitch isActive) {
            this.serialId = serialId;
            this.currencyIdValue = currencyIdValue;
            this.type = type;
            this.precision = precision;
            this.name = name;
            this.isActive = isActive;
        }

        public final String getCurrencyId() {
            return this.currencyIdValue;
        }

        public final String getName() {
            return this.name;
        }

        public final int getPrecision() {
            return this.precision;
        }

        public final Double getSerialId() {
            return this.serialId;
        }

        public final CurrencyType getType() {
            return this.type;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof TradingAccountsQuery.Currency)) {
                return false;
            } else {
                TradingAccountsQuery.Currency other = (TradingAccountsQuery.Currency)o;
                // serialId, currencyIdValue and name compare null-tolerantly; type and isActive
                // compare by reference.
                if (!Intrinsics.areEqual(this.serialId, other.serialId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.currencyIdValue, other.currencyIdValue)) {
                    return false;
                } else if (this.type != other.type) {
                    return false;
                } else if (this.precision != other.precision) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                } else {
                    return this.isActive == other.isActive;
                }
            }
        }

        public final ToggleSwitch getIsActive() {
            return this.isActive;
        }

        public int hashCode() {
            // A null serialId hashes as 0, but currencyIdValue, type, name and isActive must be
            // non-null or hashCode throws NullPointerException.
            Double serial = this.serialId;
            int result;
            if (serial == null) {
                result = 0;
            } else {
                result = serial.hashCode();
            }

            // This uses the same 31-multiplier folding as the other hashCode methods, in field
            // declaration order.
            result = (result * 31 + this.currencyIdValue.hashCode()) * 31 + this.type.hashCode();
            result = (result * 31 + Integer.hashCode(this.precision)) * 31 + this.name.hashCode();

            return result * 31 + this.isActive.hashCode();
        }

        public String toString() {
            return "Currency(serial_id=" + this.serialId + ", currency_id=" + this.currencyIdValue + ", type=" + this.type + ", precision=" + this.precision + ", name=" + this.name + ", is_active=" + this.isActive + ')';
        }
    }

    /**
     * Root of the response: accountsBalances holds the parsed Accounts_balance entries.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {

        public final List accountsBalances;

        /**
         * The list is kept as given, and getAccountsBalances returns this same reference.
         */
        public Data(List accountsBalances) {
            this.accountsBalances = accountsBalances;
        }

        public final List getAccountsBalances() {
            return this.accountsBalances;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof TradingAccountsQuery.Data)) {
                return false;
            } else {
                TradingAccountsQuery.Data other = (TradingAccountsQuery.Data)o;
                // List equality compares entries pairwise, in order, through their own equals.
                return Intrinsics.areEqual(this.accountsBalances, other.accountsBalances);
            }
        }

        public int hashCode() {
            // The list must be non-null here, though equals accepts null.
            return this.accountsBalances.hashCode();
        }

        public String toString() {
            return "Data(accounts_balances=" + this.accountsBalances + ')';
        }
    }
}

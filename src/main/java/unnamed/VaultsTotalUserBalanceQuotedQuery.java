/*
 * Describes the VaultsTotalUserBalanceQuoted GraphQL query for Apollo, parameterized by one quote
 * currency id. The query text asks for three root fields, each taking that currency: a total
 * balance, transaction sums over several periods, and the accounts list with each account's quoted
 * balance and vault rate. serializeVariables hands the query to QuoteCurrencyIdAdapter to write
 * the variable. VaultsDataAdapter parses responses into Data and its nested
 * VaultsTransactionsTotalSum, VaultsAccount and Vault values. Query equality and hashing depend
 * only on quoteCurrencyId, so two queries for the same currency are interchangeable.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaultsTotalUserBalanceQuotedQuery implements j24 {
    public static final Companion Companion = new Companion(null);

    /**
     * The query's only variable, required to be non-null; it fills every $quoteCurrencyId in the
     * document.
     */
    public final String quoteCurrencyId;

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(VaultsDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.document();
    }

    public final String getQuoteCurrencyId() {
        return this.quoteCurrencyId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two queries are equal exactly when their currency ids are equal, which matches hashCode
        // below.
        if (!(obj instanceof VaultsTotalUserBalanceQuotedQuery) || !Intrinsics.areEqual(this.quoteCurrencyId, ((VaultsTotalUserBalanceQuotedQuery) obj).quoteCurrencyId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.quoteCurrencyId.hashCode();
    }

    @Override
    public String id() {
        // A fixed operation identifier, independent of quoteCurrencyId.
        return "b09f256931a36ebec5aed2d2ad8461d627f43deab9a38b38447413ddbb42cf9a";
    }

    @Override
    public String name() {
        return "VaultsTotalUserBalanceQuoted";
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The adapter receives the whole query object, not just the id string.
        QuoteCurrencyIdAdapter.INSTANCE.writeValue(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public String toString() {
        return "VaultsTotalUserBalanceQuotedQuery(quoteCurrencyId=" + this.quoteCurrencyId + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String document() {
            // The single $quoteCurrencyId variable feeds all three currency-taking fields;
            // vaults_accounts also takes the literal argument hide_zero_balances: on.
            return "query VaultsTotalUserBalanceQuoted($quoteCurrencyId: String!) { vaults_total_user_balance_quoted(quote_currency_id: $quoteCurrencyId) vaults_transactions_total_sum(quote_currency_id: $quoteCurrencyId) { vaults_transactions_total_sum vaults_transactions_today_total_sum vaults_transactions_7d_total_sum vaults_transactions_30d_total_sum } vaults_accounts(hide_zero_balances: on) { balance_quoted(quote_currency_id: $quoteCurrencyId) vault { annual_rate_percent } } }";
        }
    }

    /**
     * Response root. The total balance is a primitive double; the constructor checks the sums
     * object and the accounts list for null.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final double vaultsTotalUserBalanceQuoted;
        public final VaultsTransactionsTotalSum vaultsTransactionsTotalSum;
        public final List<VaultsAccount> vaultsAccounts;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
            // -0.0, which keeps equals consistent with Double.hashCode.
            if (!(Double.compare(this.vaultsTotalUserBalanceQuoted, data.vaultsTotalUserBalanceQuoted) == 0) || !Intrinsics.areEqual(this.vaultsTransactionsTotalSum, data.vaultsTransactionsTotalSum) || !Intrinsics.areEqual(this.vaultsAccounts, data.vaultsAccounts)) {
                return false;
            }
            return true;
        }

        public final List<VaultsAccount> getVaultsAccounts() {
            return this.vaultsAccounts;
        }

        public final double getVaultsTotalUserBalanceQuoted() {
            return this.vaultsTotalUserBalanceQuoted;
        }

        public final VaultsTransactionsTotalSum getVaultsTransactionsTotalSum() {
            return this.vaultsTransactionsTotalSum;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier chain over the three fields. The nested object and the list add
            // their own hashCode, so the order of accounts affects the result.
            return (((Double.hashCode(this.vaultsTotalUserBalanceQuoted) * 31) + this.vaultsTransactionsTotalSum.hashCode()) * 31) + this.vaultsAccounts.hashCode();
        }

        @Override
        public String toString() {
            return "Data(vaults_total_user_balance_quoted=" + this.vaultsTotalUserBalanceQuoted + ", vaults_transactions_total_sum=" + this.vaultsTransactionsTotalSum + ", vaults_accounts=" + this.vaultsAccounts + ")";
        }

        public Data(double vaultsTotalUserBalanceQuoted, VaultsTransactionsTotalSum vaultsTransactionsTotalSum, List<VaultsAccount> vaultsAccounts) {
            // The checks name the GraphQL fields, so a failure reports which response field was
            // null.
            Intrinsics.checkNotNullParameter(vaultsTransactionsTotalSum, "vaults_transactions_total_sum");
            Intrinsics.checkNotNullParameter(vaultsAccounts, "vaults_accounts");
            this.vaultsTotalUserBalanceQuoted = vaultsTotalUserBalanceQuoted;
            this.vaultsTransactionsTotalSum = vaultsTransactionsTotalSum;
            this.vaultsAccounts = vaultsAccounts;
        }
    }

    /**
     * Rate data of one vault; annual_rate_percent is a primitive, non-null double.
     */
    public static final class Vault {
        public final double annualRatePercent;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two vaults are equal only when their rates compare as 0 under Double.compare.
            if (!(obj instanceof Vault) || Double.compare(this.annualRatePercent, ((Vault) obj).annualRatePercent) != 0) {
                return false;
            }
            return true;
        }

        public final double getAnnualRatePercent() {
            return this.annualRatePercent;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(this.annualRatePercent);
        }

        @Override
        public String toString() {
            return "Vault(annual_rate_percent=" + this.annualRatePercent + ")";
        }

        public Vault(double annualRatePercent) {
            this.annualRatePercent = annualRatePercent;
        }
    }

    /**
     * One account entry; both the quoted balance and the vault may be null, since the balance is a
     * boxed Double and the constructor checks neither.
     */
    public static final class VaultsAccount {
        public final Double balanceQuoted;
        public final Vault vault;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VaultsAccount)) {
                return false;
            }
            VaultsAccount vaultsAccount = (VaultsAccount) obj;
            // Intrinsics.areEqual counts two nulls as equal, so two accounts with no balance and
            // no vault match.
            if (!Intrinsics.areEqual(this.balanceQuoted, vaultsAccount.balanceQuoted) || !Intrinsics.areEqual(this.vault, vaultsAccount.vault)) {
                return false;
            }
            return true;
        }

        public final Double getBalanceQuoted() {
            return this.balanceQuoted;
        }

        public final Vault getVault() {
            return this.vault;
        }

        @Override
        public int hashCode() {
            Double balance = this.balanceQuoted;
            // A null field adds 0, so an account with both fields null hashes to 0.
            int result = (balance == null ? 0 : balance.hashCode()) * 31;
            Vault accountVault = this.vault;
            return result + (accountVault != null ? accountVault.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Labels use the GraphQL field names, with a capitalized type name.
            return "Vaults_account(balance_quoted=" + this.balanceQuoted + ", vault=" + this.vault + ")";
        }

        public VaultsAccount(Double balanceQuoted, Vault vault) {
            this.balanceQuoted = balanceQuoted;
            this.vault = vault;
        }
    }

    /**
     * Transaction sums for the whole history, today, seven days and thirty days, all held as
     * non-null doubles.
     */
    public static final class VaultsTransactionsTotalSum {
        public final double vaultsTransactionsTotalSum;
        public final double vaultsTransactionsTodaySum;
        public final double vaultsTransactions7dSum;
        public final double vaultsTransactions30dSum;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VaultsTransactionsTotalSum)) {
                return false;
            }
            VaultsTransactionsTotalSum other = (VaultsTransactionsTotalSum) obj;
            // All four sums must match under Double.compare for two instances to be equal.
            if (!(Double.compare(this.vaultsTransactionsTotalSum, other.vaultsTransactionsTotalSum) == 0) || !(Double.compare(this.vaultsTransactionsTodaySum, other.vaultsTransactionsTodaySum) == 0) || !(Double.compare(this.vaultsTransactions7dSum, other.vaultsTransactions7dSum) == 0) || !(Double.compare(this.vaultsTransactions30dSum, other.vaultsTransactions30dSum) == 0)) {
                return false;
            }
            return true;
        }

        public final double getVaultsTransactions30dSum() {
            return this.vaultsTransactions30dSum;
        }

        public final double getVaultsTransactions7dSum() {
            return this.vaultsTransactions7dSum;
        }

        public final double getVaultsTransactionsTodaySum() {
            return this.vaultsTransactionsTodaySum;
        }

        public final double getVaultsTransactionsTotalSum() {
            return this.vaultsTransactionsTotalSum;
        }

        @Override
        public int hashCode() {
            // The hash folds the four sums in declaration order with multiplier 31.
            return (((((Double.hashCode(this.vaultsTransactionsTotalSum) * 31) + Double.hashCode(this.vaultsTransactionsTodaySum)) * 31) + Double.hashCode(this.vaultsTransactions7dSum)) * 31) + Double.hashCode(this.vaultsTransactions30dSum);
        }

        @Override
        public String toString() {
            return "Vaults_transactions_total_sum(vaults_transactions_total_sum=" + this.vaultsTransactionsTotalSum + ", vaults_transactions_today_total_sum=" + this.vaultsTransactionsTodaySum + ", vaults_transactions_7d_total_sum=" + this.vaultsTransactions7dSum + ", vaults_transactions_30d_total_sum=" + this.vaultsTransactions30dSum + ")";
        }

        /**
         * Arguments come in the order total, today, 7-day, 30-day, the same order in which the
         * document selects them.
         */
        public VaultsTransactionsTotalSum(double totalSum, double todaySum, double sevenDaySum, double thirtyDaySum) {
            this.vaultsTransactionsTotalSum = totalSum;
            this.vaultsTransactionsTodaySum = todaySum;
            this.vaultsTransactions7dSum = sevenDaySum;
            this.vaultsTransactions30dSum = thirtyDaySum;
        }
    }

    /**
     * A null quoteCurrencyId fails here, so equals and hashCode can use it without null checks.
     */
    public VaultsTotalUserBalanceQuotedQuery(String quoteCurrencyId) {
        Intrinsics.checkNotNullParameter(quoteCurrencyId, "quoteCurrencyId");
        this.quoteCurrencyId = quoteCurrencyId;
    }
}

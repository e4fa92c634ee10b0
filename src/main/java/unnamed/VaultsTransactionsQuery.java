/*
 * A GraphQL query with no variables that fetches vault transactions, each with its vault and its
 * currency. The companion holds the fixed document text. The query object hands the document,
 * name, id and a data adapter to Apollo. Data wraps the returned list. Vaults_transaction, Vault
 * and Currency2 are immutable rows whose fields follow the selection order, with equals and
 * hashCode covering every field.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.AccountTransactionType;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VaultRateType;
import com.veldefen.ouinex.model.service1.type.VaultsTransactionClass;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class VaultsTransactionsQuery implements j24 {
    /**
     * A single shared companion, created once in the static initializer.
     */
    public static final Companion Companion;

    public static final class Companion {
        /**
         * Only delegates to the no-argument constructor; the static initializer passes null for
         * the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Within each object, the selection order matches the constructor parameter order of
         * Vaults_transaction, Vault and Currency2. Adding or removing a field here means changing
         * the matching class the same way.
         */
        public final String getOperationDocument() {
            return "query VaultsTransactions { vaults_transactions { user_id currency_id vault_transaction_id vault_account_id account_transaction_id amount balance_after transaction_type transaction_class comment created_by created_at_iso vault { vault_id currency_id serial_id name annual_rate_percent max_withdrawal_amount max_deposit_amount min_withdrawal_amount min_deposit_amount cut_off_time_seconds lock_in_period_seconds effective_date_from effective_date_to rate_type is_active withdrawal_enabled deposit_enabled last_interest_at total_balance effective_date_from_iso effective_date_to_iso created_at_iso updated_at_iso } currency { serial_id currency_id type precision name is_active } } }";
        }
    }

    /**
     * The top-level response data: the list selected under vaults_transactions.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        /**
         * Never null, since the constructor checks it; an empty list passes that check.
         */
        public final List vaultsTransactions;

        public Data(List vaultsTransactions) {
            super();
            // The name reported on failure is the GraphQL field name, not the Java parameter name.
            Intrinsics.checkNotNullParameter(vaultsTransactions, "vaults_transactions");
            this.vaultsTransactions = vaultsTransactions;
        }

        public final List getVaultsTransactions() {

            return this.vaultsTransactions;
        }

        @Override  // java.lang.Object
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof Data)) {
                return false;
            }
            // Delegates to List.equals, so the lists must match element by element and in the same
            // order.
            return Intrinsics.areEqual(this.vaultsTransactions, ((Data)other).vaultsTransactions);
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // Uses the list's own hash, consistent with equals above.
            return this.vaultsTransactions.hashCode();
        }

        @Override  // java.lang.Object
        public String toString() {
            return "Data(vaults_transactions=" + this.vaultsTransactions + ")";
        }
    }

    /**
     * One transaction row. Six reference fields are required and checked in the constructor; the
     * two amounts are primitives, and the rest may be null.
     */
    public static final class Vaults_transaction {
        public final String userId;
        public final String currencyId;
        public final String vaultTransactionId;
        public final String vaultAccountId;
        public final String accountTransactionId;
        /**
         * amount and balanceAfter are primitive doubles, so they are always present and default to
         * nothing.
         */
        public final double amount;
        public final double balanceAfter;
        public final AccountTransactionType transactionType;
        public final VaultsTransactionClass transactionClass;
        public final String comment;
        public final String createdBy;
        public final String createdAtIso;
        /**
         * This refers to the nested Vault below, not the top-level vault value class, because the
         * nested name shadows it inside this class.
         */
        public final Vault vault;
        public final Currency2 currency;

        /**
         * Only userId, vaultTransactionId, vaultAccountId, transactionType, transactionClass and
         * createdAtIso are null-checked. currencyId, accountTransactionId, comment, createdBy,
         * vault and currency may be null.
         */
        public Vaults_transaction(String userId, String currencyId, String vaultTransactionId,
                                  String vaultAccountId, String accountTransactionId, double amount, double balanceAfter,
                                  AccountTransactionType transactionType, VaultsTransactionClass transactionClass,
                                  String comment, String createdBy, String createdAtIso, Vault vault,
                                  Currency2 currency) {
            super();
            Intrinsics.checkNotNullParameter(userId, "user_id");
            Intrinsics.checkNotNullParameter(vaultTransactionId, "vault_transaction_id");
            Intrinsics.checkNotNullParameter(vaultAccountId, "vault_account_id");
            Intrinsics.checkNotNullParameter(transactionType, "transaction_type");
            Intrinsics.checkNotNullParameter(transactionClass, "transaction_class");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
            this.userId = userId;
            this.currencyId = currencyId;
            this.vaultTransactionId = vaultTransactionId;
            this.vaultAccountId = vaultAccountId;
            this.accountTransactionId = accountTransactionId;
            this.amount = amount;
            this.balanceAfter = balanceAfter;
            this.transactionType = transactionType;
            this.transactionClass = transactionClass;
            this.comment = comment;
            this.createdBy = createdBy;
            this.createdAtIso = createdAtIso;
            this.vault = vault;
            this.currency = currency;
        }

        public final String getAccountTransactionId() {

            return this.accountTransactionId;
        }

        public final double getAmount() {

            return this.amount;
        }

        public final double getBalanceAfter() {

            return this.balanceAfter;
        }

        public final String getComment() {

            return this.comment;
        }

        public final String getCreatedAtIso() {

            return this.createdAtIso;
        }

        public final String getCreatedBy() {
            return this.createdBy;
        }

        public final Currency2 getCurrency() {
            return this.currency;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final VaultsTransactionClass getTransactionClass() {

            return this.transactionClass;
        }

        public final AccountTransactionType getTransactionType() {
            return this.transactionType;
        }

        public final String getUserId() {

            return this.userId;
        }

        public final Vault getVault() {

            return this.vault;
        }

        public final String getVaultAccountId() {
            return this.vaultAccountId;
        }

        public final String getVaultTransactionId() {
            return this.vaultTransactionId;
        }

        @Override  // java.lang.Object
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof Vaults_transaction)) {
                return false;
            }
            // Fields are compared in declaration order, returning false at the first mismatch.
            // Enums are compared by identity.
            if(!Intrinsics.areEqual(this.userId, ((Vaults_transaction)other).userId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.currencyId, ((Vaults_transaction)other).currencyId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.vaultTransactionId, ((Vaults_transaction)other).vaultTransactionId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.vaultAccountId, ((Vaults_transaction)other).vaultAccountId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.accountTransactionId, ((Vaults_transaction)other).accountTransactionId)) {
                return false;
            }
            // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, in step with
            // Double.hashCode.
            if(Double.compare(this.amount, ((Vaults_transaction)other).amount) != 0) {
                return false;
            }
            if(Double.compare(this.balanceAfter, ((Vaults_transaction)other).balanceAfter) != 0) {
                return false;
            }
            if(this.transactionType != ((Vaults_transaction)other).transactionType) {
                return false;
            }
            if(this.transactionClass != ((Vaults_transaction)other).transactionClass) {
                return false;
            }
            if(!Intrinsics.areEqual(this.comment, ((Vaults_transaction)other).comment)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.createdBy, ((Vaults_transaction)other).createdBy)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.createdAtIso, ((Vaults_transaction)other).createdAtIso)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.vault, ((Vaults_transaction)other).vault)) {
                return false;
            }
            return Intrinsics.areEqual(this.currency, ((Vaults_transaction)other).currency);
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // Builds a 31-multiplier fold in field order. A null field adds 0 at its step; for
            // example, a null comment leaves that step as (previous + 0) * 31. Required fields
            // call hashCode directly, which is safe because the constructor checks them.
            int result = this.userId.hashCode() * 0x1F;
            result = (((result + (this.currencyId == null ? 0 : this.currencyId.hashCode())) * 0x1F
                    + this.vaultTransactionId.hashCode()) * 0x1F + this.vaultAccountId.hashCode()) * 0x1F;
            result = (((((result + (this.accountTransactionId == null ? 0 : this.accountTransactionId.hashCode()))
                    * 0x1F + Double.hashCode(this.amount)) * 0x1F + Double.hashCode(this.balanceAfter)) * 0x1F
                    + this.transactionType.hashCode()) * 0x1F + this.transactionClass.hashCode()) * 0x1F;
            result = (result + (this.comment == null ? 0 : this.comment.hashCode())) * 0x1F;
            result = ((result + (this.createdBy == null ? 0 : this.createdBy.hashCode())) * 0x1F
                    + this.createdAtIso.hashCode()) * 0x1F;
            result = (result + (this.vault == null ? 0 : this.vault.hashCode())) * 0x1F;
            return result + (this.currency == null ? 0 : this.currency.hashCode());
        }

        @Override  // java.lang.Object
        public String toString() {
            // Labels use the snake_case GraphQL names, not the Java field names.
            return "Vaults_transaction(user_id=" + this.userId + ", currency_id=" + this.currencyId + ", vault_transaction_id=" + this.vaultTransactionId + ", vault_account_id=" + this.vaultAccountId + ", account_transaction_id=" + this.accountTransactionId + ", amount=" + this.amount + ", balance_after=" + this.balanceAfter + ", transaction_type=" + this.transactionType + ", transaction_class=" + this.transactionClass + ", comment=" + this.comment + ", created_by=" + this.createdBy + ", created_at_iso=" + this.createdAtIso + ", vault=" + this.vault + ", currency=" + this.currency + ")";
        }
    }

    /**
     * The currency selected for a transaction. currencyId, type, name and isActive are required,
     * and serialId may be null.
     */
    public static final class Currency2 {
        /**
         * A boxed Double that may be null, unlike the nested vault's Integer serial id.
         */
        public final Double serialId;
        public final String currencyId;
        public final CurrencyType type;
        /**
         * A primitive int, so it is always present.
         */
        public final int precision;
        public final String name;
        public final ToggleSwitch isActive;

        public Currency2(Double serialId, String currencyId, CurrencyType type, int precision, String name,
                         ToggleSwitch isActive) {
            super();
            // These four checks match the fields that hashCode below uses without null guards.
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(isActive, "is_active");

            this.serialId = serialId;
            this.currencyId = currencyId;
            this.type = type;
            this.precision = precision;
            this.name = name;
            this.isActive = isActive;
        }

        public final String getCurrencyId() {
            return this.currencyId;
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

        @Override  // java.lang.Object
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof Currency2)) {
                return false;
            }
            // Nullable serialId is compared with areEqual, so two nulls count as equal.
            if(!Intrinsics.areEqual(this.serialId, ((Currency2)other).serialId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.currencyId, ((Currency2)other).currencyId)) {
                return false;
            }
            if(this.type != ((Currency2)other).type) {
                return false;
            }
            if(this.precision != ((Currency2)other).precision) {
                return false;
            }
            if(!Intrinsics.areEqual(this.name, ((Currency2)other).name)) {
                return false;
            }
            return this.isActive == ((Currency2)other).isActive;
        }

        /**
         * Returns the raw toggle rather than a boolean, so callers compare it with the toggle's on
         * value themselves.
         */
        public final ToggleSwitch isActive() {

            return this.isActive;
        }

        @Override  // java.lang.Object
        public int hashCode() {
            Double serial = this.serialId;
            // serialId is the only field with a null guard, and a null adds 0. For example, with a
            // null serial id the fold starts from currencyId.hashCode(), and int overflow wraps.
            return (((((serial == null ? 0 : serial.hashCode()) * 0x1F + this.currencyId.hashCode()) * 0x1F
                    + this.type.hashCode()) * 0x1F + Integer.hashCode(this.precision)) * 0x1F
                    + this.name.hashCode()) * 0x1F + this.isActive.hashCode();
        }

        @Override  // java.lang.Object
        public String toString() {
            // Prints the label "Currency(", not the class name Currency2, which is worth knowing
            // when searching logs.
            return "Currency(serial_id=" + this.serialId + ", currency_id=" + this.currencyId + ", type=" + this.type + ", precision=" + this.precision + ", name=" + this.name + ", is_active=" + this.isActive + ")";
        }
    }

    /**
     * The vault attached to a transaction. Nine fields are checked in the constructor; serialId,
     * name, lockInPeriodSeconds, effectiveDateTo, lastInterestAt, effectiveDateToIso and
     * updatedAtIso may be null.
     */
    public static final class Vault {
        public final String vaultId;
        public final String currencyId;
        public final Integer serialId;
        public final String name;
        public final double annualRatePercent;
        public final double maxWithdrawalAmount;
        public final double maxDepositAmount;
        public final double minWithdrawalAmount;
        public final double minDepositAmount;
        /**
         * cutOffTimeSeconds is a primitive and always present, while lockInPeriodSeconds is boxed
         * and may be null.
         */
        public final int cutOffTimeSeconds;
        public final Integer lockInPeriodSeconds;
        /**
         * The start dates, raw and ISO, are required, while both end dates may be null.
         */
        public final String effectiveDateFrom;
        public final String effectiveDateTo;
        public final VaultRateType rateType;
        public final ToggleSwitch isActive;
        public final ToggleSwitch withdrawalEnabled;
        public final ToggleSwitch depositEnabled;
        public final String lastInterestAt;
        public final double totalBalance;
        public final String effectiveDateFromIso;
        public final String effectiveDateToIso;
        public final String createdAtIso;
        public final String updatedAtIso;

        /**
         * The parameter order is the same as the document's selection order for vault.
         */
        public Vault(String vaultId, String currencyId, Integer serialId, String name, double annualRatePercent,
                     double maxWithdrawalAmount, double maxDepositAmount, double minWithdrawalAmount,
                     double minDepositAmount, int cutOffTimeSeconds, Integer lockInPeriodSeconds,
                     String effectiveDateFrom, String effectiveDateTo, VaultRateType rateType, ToggleSwitch isActive,
                     ToggleSwitch withdrawalEnabled, ToggleSwitch depositEnabled, String lastInterestAt,
                     double totalBalance, String effectiveDateFromIso, String effectiveDateToIso, String createdAtIso,
                     String updatedAtIso) {
            super();
            Intrinsics.checkNotNullParameter(vaultId, "vault_id");
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(effectiveDateFrom, "effective_date_from");
            Intrinsics.checkNotNullParameter(rateType, "rate_type");
            Intrinsics.checkNotNullParameter(isActive, "is_active");
            Intrinsics.checkNotNullParameter(withdrawalEnabled, "withdrawal_enabled");
            Intrinsics.checkNotNullParameter(depositEnabled, "deposit_enabled");
            Intrinsics.checkNotNullParameter(effectiveDateFromIso, "effective_date_from_iso");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
            this.vaultId = vaultId;
            this.currencyId = currencyId;
            this.serialId = serialId;
            this.name = name;
            this.annualRatePercent = annualRatePercent;
            this.maxWithdrawalAmount = maxWithdrawalAmount;
            this.maxDepositAmount = maxDepositAmount;
            this.minWithdrawalAmount = minWithdrawalAmount;
            this.minDepositAmount = minDepositAmount;
            this.cutOffTimeSeconds = cutOffTimeSeconds;
            this.lockInPeriodSeconds = lockInPeriodSeconds;
            this.effectiveDateFrom = effectiveDateFrom;
            this.effectiveDateTo = effectiveDateTo;
            this.rateType = rateType;
            this.isActive = isActive;
            this.withdrawalEnabled = withdrawalEnabled;
            this.depositEnabled = depositEnabled;
            this.lastInterestAt = lastInterestAt;
            this.totalBalance = totalBalance;
            this.effectiveDateFromIso = effectiveDateFromIso;
            this.effectiveDateToIso = effectiveDateToIso;
            this.createdAtIso = createdAtIso;
            this.updatedAtIso = updatedAtIso;
        }

        public final double getAnnualRatePercent() {

            return this.annualRatePercent;
        }

        public final String getCreatedAtIso() {

            return this.createdAtIso;
        }

        public final String getCurrencyId() {

            return this.currencyId;
        }

        public final int getCutOffTimeSeconds() {

            return this.cutOffTimeSeconds;
        }

        public final ToggleSwitch getDepositEnabled() {
            return this.depositEnabled;
        }

        public final String getEffectiveDateFrom() {
            return this.effectiveDateFrom;
        }

        public final String getEffectiveDateFromIso() {
            return this.effectiveDateFromIso;
        }

        public final String getEffectiveDateTo() {

            return this.effectiveDateTo;
        }

        public final String getEffectiveDateToIso() {

            return this.effectiveDateToIso;
        }

        public final String getLastInterestAt() {
            return this.lastInterestAt;
        }

        public final Integer getLockInPeriodSeconds() {
            return this.lockInPeriodSeconds;
        }

        public final double getMaxDepositAmount() {

            return this.maxDepositAmount;
        }

        public final double getMaxWithdrawalAmount() {

            return this.maxWithdrawalAmount;
        }

        public final double getMinDepositAmount() {

            return this.minDepositAmount;
        }

        public final double getMinWithdrawalAmount() {

            return this.minWithdrawalAmount;
        }

        public final String getName() {
            return this.name;
        }

        public final VaultRateType getRateType() {
            return this.rateType;
        }

        public final Integer getSerialId() {
            return this.serialId;
        }

        public final double getTotalBalance() {
            return this.totalBalance;
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        public final String getVaultId() {
            return this.vaultId;
        }

        public final ToggleSwitch getWithdrawalEnabled() {
            return this.withdrawalEnabled;
        }

        public final ToggleSwitch isActive() {
            return this.isActive;
        }

        @Override  // java.lang.Object
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof Vault)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.vaultId, ((Vault)other).vaultId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.currencyId, ((Vault)other).currencyId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.serialId, ((Vault)other).serialId)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.name, ((Vault)other).name)) {
                return false;
            }
            // Each amount is compared with Double.compare, with the same NaN and signed-zero
            // behaviour as Double.hashCode.
            if(Double.compare(this.annualRatePercent, ((Vault)other).annualRatePercent) != 0) {
                return false;
            }
            if(Double.compare(this.maxWithdrawalAmount, ((Vault)other).maxWithdrawalAmount) != 0) {
                return false;
            }
            if(Double.compare(this.maxDepositAmount, ((Vault)other).maxDepositAmount) != 0) {
                return false;
            }
            if(Double.compare(this.minWithdrawalAmount, ((Vault)other).minWithdrawalAmount) != 0) {
                return false;
            }
            if(Double.compare(this.minDepositAmount, ((Vault)other).minDepositAmount) != 0) {
                return false;
            }
            if(this.cutOffTimeSeconds != ((Vault)other).cutOffTimeSeconds) {
                return false;
            }
            if(!Intrinsics.areEqual(this.lockInPeriodSeconds, ((Vault)other).lockInPeriodSeconds)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.effectiveDateFrom, ((Vault)other).effectiveDateFrom)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.effectiveDateTo, ((Vault)other).effectiveDateTo)) {
                return false;
            }
            if(this.rateType != ((Vault)other).rateType) {
                return false;
            }
            // The three toggles are compared by identity, like the enums.
            if(this.isActive != ((Vault)other).isActive) {
                return false;
            }
            if(this.withdrawalEnabled != ((Vault)other).withdrawalEnabled) {
                return false;
            }
            if(this.depositEnabled != ((Vault)other).depositEnabled) {
                return false;
            }
            if(!Intrinsics.areEqual(this.lastInterestAt, ((Vault)other).lastInterestAt)) {
                return false;
            }
            if(Double.compare(this.totalBalance, ((Vault)other).totalBalance) != 0) {
                return false;
            }
            if(!Intrinsics.areEqual(this.effectiveDateFromIso, ((Vault)other).effectiveDateFromIso)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.effectiveDateToIso, ((Vault)other).effectiveDateToIso)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.createdAtIso, ((Vault)other).createdAtIso)) {
                return false;
            }
            return Intrinsics.areEqual(this.updatedAtIso, ((Vault)other).updatedAtIso);
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // The null guards here cover exactly the fields the constructor leaves unchecked.
            // Every other field calls hashCode directly.
            int result = (this.vaultId.hashCode() * 0x1F + this.currencyId.hashCode()) * 0x1F;
            result = (result + (this.serialId == null ? 0 : this.serialId.hashCode())) * 0x1F;
            result = (((((((result + (this.name == null ? 0 : this.name.hashCode())) * 0x1F
                    + Double.hashCode(this.annualRatePercent)) * 0x1F + Double.hashCode(this.maxWithdrawalAmount))
                    * 0x1F + Double.hashCode(this.maxDepositAmount)) * 0x1F
                    + Double.hashCode(this.minWithdrawalAmount)) * 0x1F + Double.hashCode(this.minDepositAmount))
                    * 0x1F + Integer.hashCode(this.cutOffTimeSeconds)) * 0x1F;
            result = ((result + (this.lockInPeriodSeconds == null ? 0 : this.lockInPeriodSeconds.hashCode())) * 0x1F
                    + this.effectiveDateFrom.hashCode()) * 0x1F;
            result = (((((result + (this.effectiveDateTo == null ? 0 : this.effectiveDateTo.hashCode())) * 0x1F
                    + this.rateType.hashCode()) * 0x1F + this.isActive.hashCode()) * 0x1F
                    + this.withdrawalEnabled.hashCode()) * 0x1F + this.depositEnabled.hashCode()) * 0x1F;
            result = (((result + (this.lastInterestAt == null ? 0 : this.lastInterestAt.hashCode())) * 0x1F
                    + Double.hashCode(this.totalBalance)) * 0x1F + this.effectiveDateFromIso.hashCode()) * 0x1F;
            result = ((result + (this.effectiveDateToIso == null ? 0 : this.effectiveDateToIso.hashCode())) * 0x1F
                    + this.createdAtIso.hashCode()) * 0x1F;
            return result + (this.updatedAtIso == null ? 0 : this.updatedAtIso.hashCode());
        }

        @Override  // java.lang.Object
        public String toString() {
            // Labels again use the snake_case GraphQL names.
            return "Vault(vault_id=" + this.vaultId + ", currency_id=" + this.currencyId + ", serial_id=" + this.serialId + ", name=" + this.name + ", annual_rate_percent=" + this.annualRatePercent + ", max_withdrawal_amount=" + this.maxWithdrawalAmount + ", max_deposit_amount=" + this.maxDepositAmount + ", min_withdrawal_amount=" + this.minWithdrawalAmount + ", min_deposit_amount=" + this.minDepositAmount + ", cut_off_time_seconds=" + this.cutOffTimeSeconds + ", lock_in_period_seconds=" + this.lockInPeriodSeconds + ", effective_date_from=" + this.effectiveDateFrom + ", effective_date_to=" + this.effectiveDateTo + ", rate_type=" + this.rateType + ", is_active=" + this.isActive + ", withdrawal_enabled=" + this.withdrawalEnabled + ", deposit_enabled=" + this.depositEnabled + ", last_interest_at=" + this.lastInterestAt + ", total_balance=" + this.totalBalance + ", effective_date_from_iso=" + this.effectiveDateFromIso + ", effective_date_to_iso=" + this.effectiveDateToIso + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ")";
        }
    }

    static {
        // Runs once, when the class is first initialised.
        Companion = new VaultsTransactionsQuery.Companion(null);
    }

    public VaultsTransactionsQuery() {
    }

    @Override
    public Adapter adapter() {
        // Wraps the shared singleton data adapter through Adapters.obj, so every parse of the
        // response data goes through that one instance.
        return Adapters.obj$default(VaultsTransactionsDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        // Delegates to the companion, so every instance returns the same string.
        return VaultsTransactionsQuery.Companion.getOperationDocument();
    }

    @Override
    public String id() {
        // A fixed identifier returned as is. It is not computed from document() at runtime, so
        // editing the document text leaves it unchanged.
        return "039add14f4cba17da35f2e0c207c1e319ed6d925febaec9eec59795afe9be084";
    }

    @Override
    public String name() {
        // Matches the operation name written in the document text.
        return "VaultsTransactions";
    }

    @Override
    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        // The query has no variables, so after the null checks nothing is written.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        // The query holds no state, so any two instances are equal and null is not. Because the
        // class is final, comparing getClass works the same as an instanceof check.
        return other == null ? false : other.getClass() == VaultsTransactionsQuery.class;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Takes the hash from the class object, so it is the same for every instance, as equals
        // requires.
        return Reflection.getOrCreateKotlinClass(VaultsTransactionsQuery.class).hashCode();
    }
}

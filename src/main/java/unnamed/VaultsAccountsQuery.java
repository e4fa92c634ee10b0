/*
 * Describes one GraphQL query that lists vault accounts, taking a quote currency for the quoted
 * balance and a flag that decides whether each account's vault details are fetched.
 * QuoteVaultsInputAdapter writes the two variables from this object, VaultsAccountsAdapter parses
 * the response, and the query text, operation name and id are fixed strings. Data wraps the
 * vaults_accounts list, while VaultsAccount, Vault and CurrencyInfo mirror the nested selections
 * of the query text field for field. Data, VaultsAccount, Vault and CurrencyInfo are immutable
 * values with field-by-field equals, hashCode and toString.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Query;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VaultRateType;

import java.util.List;
import java.util.Objects;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Two queries are equal when both variables match, so equal instances stand for the same request.
 */
public final class VaultsAccountsQuery implements j24 {
   /**
    * Shared holder of the query text; document() on every instance returns the same string from
    * it.
    */
   public static final QueryDocument DOCUMENT_HOLDER = new QueryDocument();
   /**
    * Bound to $quoteCurrencyId, declared String! in the query, and used only as the
    * quote_currency_id argument of balance_quoted.
    */
   public final String quoteCurrencyId;
   public final boolean includeVaults;

   public VaultsAccountsQuery(String quoteCurrencyId, boolean includeVaults) {
      this.quoteCurrencyId = quoteCurrencyId;
      this.includeVaults = includeVaults;
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      // Hands the whole query to the input adapter, which reads both variables from it; this
      // object holds no other state to write.
      QuoteVaultsInputAdapter.INSTANCE.write(writer, customScalarAdapters, this);
   }

   @Override
   public ValueAdapter adapter() {
      // Response parsing is delegated to VaultsAccountsAdapter through the library's
      // object-adapter wrapper.
      return Adapters.obj$default(VaultsAccountsAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      return DOCUMENT_HOLDER.document();
   }

   public final boolean getIncludeVaults() {
      return this.includeVaults;
   }

   public final String getQuoteCurrencyId() {
      return this.quoteCurrencyId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof VaultsAccountsQuery)) {
         return false;
      }
      VaultsAccountsQuery query = (VaultsAccountsQuery) other;
      if (!Objects.equals(this.quoteCurrencyId, query.quoteCurrencyId)) {
         return false;
      }
      // quoteCurrencyId goes through Objects.equals, so two null ids count as equal here.
      return this.includeVaults == query.includeVaults;
   }

   @Override
   public int hashCode() {
      // Unlike equals, this dereferences quoteCurrencyId, so a null id throws
      // NullPointerException. Example: "USD".hashCode() is 84326, so id "USD" with includeVaults
      // true gives 84326 * 31 + 1231 = 2615337; false adds 1237 instead, the value
      // Boolean.hashCode returns for false.
      return this.quoteCurrencyId.hashCode() * 31 + Boolean.hashCode(this.includeVaults);
   }

   @Override
   public String id() {
      // Constant operation id; nothing here derives it from the query text, so editing the
      // document leaves it unchanged.
      return "fa5098ddaafad545301f3f8754e39acd5cffcef38289b0b8e04fb4d979488ca3";
   }

   @Override
   public String name() {
      // Matches the operation name declared at the start of the query text.
      return "VaultsAccounts";
   }

   @Override
   public String toString() {
      return "VaultsAccountsQuery(quoteCurrencyId=" + this.quoteCurrencyId + ", includeVaults=" + this.includeVaults + ")";
   }

   /**
    * Only wraps the query text; it has no state, so one shared instance serves every query.
    */
   public static final class QueryDocument {
      public QueryDocument() {
      }

      public final String document() {
         // Both variables are declared non-null, so both must be sent. The vault block, and
         // everything nested in it including currency, sits under @include, so those fields are
         // requested only when includeVaults is true; the remaining account fields are always
         // requested.
         return "query VaultsAccounts($quoteCurrencyId: String!, $includeVaults: Boolean!) { vaults_accounts { serial_id vault_account_id vault_id user_id balance version free_balance balance_quoted(quote_currency_id: $quoteCurrencyId) created_at_iso updated_at_iso vault @include(if: $includeVaults) { vault_id currency_id serial_id name annual_rate_percent max_withdrawal_amount max_deposit_amount min_withdrawal_amount min_deposit_amount cut_off_time_seconds lock_in_period_seconds effective_date_from effective_date_to rate_type is_active withdrawal_enabled deposit_enabled last_interest_at total_balance effective_date_from_iso effective_date_to_iso created_at_iso updated_at_iso currency { serial_id currency_id type precision name is_active } } } }";
      }
   }

   /**
    * Mirrors the currency selection nested inside vault, with fields named exactly as in the query
    * text.
    */
   public static final class CurrencyInfo {
      /**
       * A boxed Double here, while Vault uses Integer and VaultsAccount a plain int for their own
       * serial_id, so the three are not interchangeable.
       */
      public final Double serial_id;
      public final String currency_id;
      public final CurrencyType type;
      /**
       * A primitive, so this field always holds a value, unlike the boxed serial_id.
       */
      public final int precision;
      public final String name;
      public final ToggleSwitch is_active;

      public CurrencyInfo(Double serial_id, String currency_id, CurrencyType type, int precision, String name, ToggleSwitch is_active) {
         this.serial_id = serial_id;
         this.currency_id = currency_id;
         this.type = type;
         this.precision = precision;
         this.name = name;
         this.is_active = is_active;
      }

      public final String getCurrency_id() {
         return this.currency_id;
      }

      public final String getName() {
         return this.name;
      }

      public final int getPrecision() {
         return this.precision;
      }

      public final Double getSerial_id() {
         return this.serial_id;
      }

      public final CurrencyType getType() {
         return this.type;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof CurrencyInfo)) {
            return false;
         }
         CurrencyInfo currency = (CurrencyInfo) other;
         if (!Objects.equals(this.serial_id, currency.serial_id)) {
            return false;
         }
         if (!Objects.equals(this.currency_id, currency.currency_id)) {
            return false;
         }
         // type, and is_active further down, are compared by reference with != rather than with
         // equals().
         if (this.type != currency.type) {
            return false;
         }
         if (this.precision != currency.precision) {
            return false;
         }
         if (!Objects.equals(this.name, currency.name)) {
            return false;
         }
         return this.is_active == currency.is_active;
      }

      public final ToggleSwitch getIs_active() {
         return this.is_active;
      }

      @Override
      public int hashCode() {
         // Only serial_id is null-guarded; a null currency_id, type, name or is_active throws
         // NullPointerException here, while equals accepts nulls. The fields are folded left to
         // right, each step multiplying the running value by 31 before adding the next field's
         // hash.
         return (((((this.serial_id == null ? 0 : this.serial_id.hashCode()) * 31 + this.currency_id.hashCode()) * 31 + this.type.hashCode()) * 31 + Integer.hashCode(this.precision)) * 31 + this.name.hashCode()) * 31 + this.is_active.hashCode();
      }

      @Override
      public String toString() {
         // The label reads Currency, the field name in the query, not the class name.
         return "Currency(serial_id=" + this.serial_id + ", currency_id=" + this.currency_id + ", type=" + this.type + ", precision=" + this.precision + ", name=" + this.name + ", is_active=" + this.is_active + ")";
      }
   }

   /**
    * Root of the response, holding the single top-level vaults_accounts field. The list is raw, so
    * its element type is not checked at compile time.
    */
   public static final class Data implements Query.Data {
      public final List vaults_accounts;

      public Data(List vaults_accounts) {
         this.vaults_accounts = vaults_accounts;
      }

      public final List getVaults_accounts() {
         return this.vaults_accounts;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Data)) {
            return false;
         }
         Data data = (Data) other;
         // Two Data are equal whenever their lists are equal element by element, following
         // List.equals.
         return Objects.equals(this.vaults_accounts, data.vaults_accounts);
      }

      @Override
      public int hashCode() {
         // A null list throws NullPointerException here, though equals treats two null lists as
         // equal.
         return this.vaults_accounts.hashCode();
      }

      @Override
      public String toString() {
         return "Data(vaults_accounts=" + this.vaults_accounts + ")";
      }
   }

   /**
    * Mirrors the vault selection in query order. hashCode shows which fields may be null: the
    * guarded ones may, while the primitive doubles and ints always hold a value.
    */
   public static final class Vault {
      public final String vault_id;
      public final String currency_id;
      /**
       * Integer rather than int, so it can be null, unlike the int serial_id of VaultsAccount.
       */
      public final Integer serial_id;
      public final String name;
      public final double annual_rate_percent;
      public final double max_withdrawal_amount;
      public final double max_deposit_amount;
      public final double min_withdrawal_amount;
      public final double min_deposit_amount;
      public final int cut_off_time_seconds;
      /**
       * Boxed, so it can be null, unlike the primitive cut_off_time_seconds above it.
       */
      public final Integer lock_in_period_seconds;
      public final String effective_date_from;
      public final String effective_date_to;
      public final VaultRateType rate_type;
      public final ToggleSwitch is_active;
      public final ToggleSwitch withdrawal_enabled;
      public final ToggleSwitch deposit_enabled;
      public final String last_interest_at;
      public final double total_balance;
      public final String effective_date_from_iso;
      public final String effective_date_to_iso;
      public final String created_at_iso;
      public final String updated_at_iso;
      /**
       * Nested currency selection; equals and hashCode both accept null here.
       */
      public final CurrencyInfo currency;

      public Vault(String vault_id, String currency_id, Integer serial_id, String name, double annual_rate_percent, double max_withdrawal_amount, double max_deposit_amount, double min_withdrawal_amount, double min_deposit_amount, int cut_off_time_seconds, Integer lock_in_period_seconds, String effective_date_from, String effective_date_to, VaultRateType rate_type, ToggleSwitch is_active, ToggleSwitch withdrawal_enabled, ToggleSwitch deposit_enabled, String last_interest_at, double total_balance, String effective_date_from_iso, String effective_date_to_iso, String created_at_iso, String updated_at_iso, CurrencyInfo currency) {
         this.vault_id = vault_id;
         this.currency_id = currency_id;
         this.serial_id = serial_id;
         this.name = name;
         this.annual_rate_percent = annual_rate_percent;
         this.max_withdrawal_amount = max_withdrawal_amount;
         this.max_deposit_amount = max_deposit_amount;
         this.min_withdrawal_amount = min_withdrawal_amount;
         this.min_deposit_amount = min_deposit_amount;
         this.cut_off_time_seconds = cut_off_time_seconds;
         this.lock_in_period_seconds = lock_in_period_seconds;
         this.effective_date_from = effective_date_from;
         this.effective_date_to = effective_date_to;
         this.rate_type = rate_type;
         this.is_active = is_active;
         this.withdrawal_enabled = withdrawal_enabled;
         this.deposit_enabled = deposit_enabled;
         this.last_interest_at = last_interest_at;
         this.total_balance = total_balance;
         this.effective_date_from_iso = effective_date_from_iso;
         this.effective_date_to_iso = effective_date_to_iso;
         this.created_at_iso = created_at_iso;
         this.updated_at_iso = updated_at_iso;
         this.currency = currency;
      }

      public final double getAnnual_rate_percent() {
         return this.annual_rate_percent;
      }

      public final String getCreated_at_iso() {
         return this.created_at_iso;
      }

      public final CurrencyInfo getCurrency() {
         return this.currency;
      }

      public final String getCurrency_id() {
         return this.currency_id;
      }

      public final int getCut_off_time_seconds() {
         return this.cut_off_time_seconds;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Vault)) {
            return false;
         }
         Vault vault = (Vault) other;
         if (!Objects.equals(this.vault_id, vault.vault_id)) {
            return false;
         }
         if (!Objects.equals(this.currency_id, vault.currency_id)) {
            return false;
         }
         if (!Objects.equals(this.serial_id, vault.serial_id)) {
            return false;
         }
         if (!Objects.equals(this.name, vault.name)) {
            return false;
         }
         // Double.compare instead of == makes NaN equal to NaN and 0.0 differ from -0.0, which
         // keeps equals consistent with Double.hashCode.
         if (Double.compare(this.annual_rate_percent, vault.annual_rate_percent) != 0) {
            return false;
         }
         if (Double.compare(this.max_withdrawal_amount, vault.max_withdrawal_amount) != 0) {
            return false;
         }
         if (Double.compare(this.max_deposit_amount, vault.max_deposit_amount) != 0) {
            return false;
         }
         if (Double.compare(this.min_withdrawal_amount, vault.min_withdrawal_amount) != 0) {
            return false;
         }
         if (Double.compare(this.min_deposit_amount, vault.min_deposit_amount) != 0) {
            return false;
         }
         if (this.cut_off_time_seconds != vault.cut_off_time_seconds) {
            return false;
         }
         if (!Objects.equals(this.lock_in_period_seconds, vault.lock_in_period_seconds)) {
            return false;
         }
         if (!Objects.equals(this.effective_date_from, vault.effective_date_from)) {
            return false;
         }
         if (!Objects.equals(this.effective_date_to, vault.effective_date_to)) {
            return false;
         }
         // rate_type and the three switch fields below are compared by reference with != rather
         // than with equals().
         if (this.rate_type != vault.rate_type) {
            return false;
         }
         if (this.is_active != vault.is_active) {
            return false;
         }
         if (this.withdrawal_enabled != vault.withdrawal_enabled) {
            return false;
         }
         if (this.deposit_enabled != vault.deposit_enabled) {
            return false;
         }
         if (!Objects.equals(this.last_interest_at, vault.last_interest_at)) {
            return false;
         }
         if (Double.compare(this.total_balance, vault.total_balance) != 0) {
            return false;
         }
         if (!Objects.equals(this.effective_date_from_iso, vault.effective_date_from_iso)) {
            return false;
         }
         if (!Objects.equals(this.effective_date_to_iso, vault.effective_date_to_iso)) {
            return false;
         }
         if (!Objects.equals(this.created_at_iso, vault.created_at_iso)) {
            return false;
         }
         if (!Objects.equals(this.updated_at_iso, vault.updated_at_iso)) {
            return false;
         }
         return Objects.equals(this.currency, vault.currency);
      }

      public final ToggleSwitch getDeposit_enabled() {
         return this.deposit_enabled;
      }

      public final String getEffective_date_from() {
         return this.effective_date_from;
      }

      public final String getEffective_date_from_iso() {
         return this.effective_date_from_iso;
      }

      @Override
      public int hashCode() {
         // The null-guarded fields are serial_id, name, lock_in_period_seconds, effective_date_to,
         // last_interest_at, effective_date_to_iso, updated_at_iso and currency; the rest are
         // dereferenced and throw NullPointerException when null. Each step multiplies by 31 and
         // adds the next hash, and int overflow wraps silently.
         int result = this.vault_id.hashCode();
         result = result * 31 + this.currency_id.hashCode();
         result = result * 31 + (this.serial_id == null ? 0 : this.serial_id.hashCode());
         result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
         // Double.hashCode XORs the high and low 32 bits of the value: 1.0 has bits
         // 0x3FF0000000000000, so its hash is 0x3FF00000, or 1072693248.
         result = result * 31 + Double.hashCode(this.annual_rate_percent);
         result = result * 31 + Double.hashCode(this.max_withdrawal_amount);
         result = result * 31 + Double.hashCode(this.max_deposit_amount);
         result = result * 31 + Double.hashCode(this.min_withdrawal_amount);
         result = result * 31 + Double.hashCode(this.min_deposit_amount);
         result = result * 31 + Integer.hashCode(this.cut_off_time_seconds);
         result = result * 31 + (this.lock_in_period_seconds == null ? 0 : this.lock_in_period_seconds.hashCode());
         result = result * 31 + this.effective_date_from.hashCode();
         result = result * 31 + (this.effective_date_to == null ? 0 : this.effective_date_to.hashCode());
         result = result * 31 + this.rate_type.hashCode();
         result = result * 31 + this.is_active.hashCode();
         result = result * 31 + this.withdrawal_enabled.hashCode();
         result = result * 31 + this.deposit_enabled.hashCode();
         result = result * 31 + (this.last_interest_at == null ? 0 : this.last_interest_at.hashCode());
         result = result * 31 + Double.hashCode(this.total_balance);
         result = result * 31 + this.effective_date_from_iso.hashCode();
         result = result * 31 + (this.effective_date_to_iso == null ? 0 : this.effective_date_to_iso.hashCode());
         result = result * 31 + this.created_at_iso.hashCode();
         result = result * 31 + (this.updated_at_iso == null ? 0 : this.updated_at_iso.hashCode());
         return result * 31 + (this.currency == null ? 0 : this.currency.hashCode());
      }

      public final String getEffective_date_to() {
         return this.effective_date_to;
      }

      public final String getEffective_date_to_iso() {
         return this.effective_date_to_iso;
      }

      public final String getLast_interest_at() {
         return this.last_interest_at;
      }

      public final Integer getLock_in_period_seconds() {
         return this.lock_in_period_seconds;
      }

      public final double getMax_deposit_amount() {
         return this.max_deposit_amount;
      }

      public final double getMax_withdrawal_amount() {
         return this.max_withdrawal_amount;
      }

      public final double getMin_deposit_amount() {
         return this.min_deposit_amount;
      }

      public final double getMin_withdrawal_amount() {
         return this.min_withdrawal_amount;
      }

      public final String getName() {
         return this.name;
      }

      public final VaultRateType getRate_type() {
         return this.rate_type;
      }

      public final Integer getSerial_id() {
         return this.serial_id;
      }

      public final double getTotal_balance() {
         return this.total_balance;
      }

      @Override
      public String toString() {
         // Lists every field in declaration order, with the nested currency printed through its
         // own toString.
         return "Vault(vault_id=" + this.vault_id + ", currency_id=" + this.currency_id + ", serial_id=" + this.serial_id + ", name=" + this.name
               + ", annual_rate_percent=" + this.annual_rate_percent + ", max_withdrawal_amount=" + this.max_withdrawal_amount + ", max_deposit_amount=" + this.max_deposit_amount
               + ", min_withdrawal_amount=" + this.min_withdrawal_amount + ", min_deposit_amount=" + this.min_deposit_amount + ", cut_off_time_seconds=" + this.cut_off_time_seconds
               + ", lock_in_period_seconds=" + this.lock_in_period_seconds + ", effective_date_from=" + this.effective_date_from + ", effective_date_to=" + this.effective_date_to
               + ", rate_type=" + this.rate_type + ", is_active=" + this.is_active + ", withdrawal_enabled=" + this.withdrawal_enabled + ", deposit_enabled=" + this.deposit_enabled
               + ", last_interest_at=" + this.last_interest_at + ", total_balance=" + this.total_balance + ", effective_date_from_iso=" + this.effective_date_from_iso
               + ", effective_date_to_iso=" + this.effective_date_to_iso + ", created_at_iso=" + this.created_at_iso + ", updated_at_iso=" + this.updated_at_iso + ", currency="
               + this.currency + ")";
      }

      public final String getUpdated_at_iso() {
         return this.updated_at_iso;
      }

      public final String getVault_id() {
         return this.vault_id;
      }

      public final ToggleSwitch getWithdrawal_enabled() {
         return this.withdrawal_enabled;
      }

      public final ToggleSwitch getIs_active() {
         return this.is_active;
      }
   }

   /**
    * One element of vaults_accounts; vault holds the nested vault selection, which the query
    * requests only when includeVaults is true.
    */
   public static final class VaultsAccount {
      /**
       * serial_id and version are primitive ints here, so neither can be null.
       */
      public final int serial_id;
      public final String vault_account_id;
      public final String vault_id;
      public final String user_id;
      public final double balance;
      public final int version;
      /**
       * Boxed like balance_quoted, so either can be null, while balance is a primitive double.
       */
      public final Double free_balance;
      /**
       * Value of the balance_quoted field, requested with the quoteCurrencyId variable as its
       * argument.
       */
      public final Double balance_quoted;
      public final String created_at_iso;
      public final String updated_at_iso;
      public final Vault vault;

      public VaultsAccount(int serial_id, String vault_account_id, String vault_id, String user_id, double balance, int version, Double free_balance, Double balance_quoted, String created_at_iso, String updated_at_iso, Vault vault) {
         this.serial_id = serial_id;
         this.vault_account_id = vault_account_id;
         this.vault_id = vault_id;
         this.user_id = user_id;
         this.balance = balance;
         this.version = version;
         this.free_balance = free_balance;
         this.balance_quoted = balance_quoted;
         this.created_at_iso = created_at_iso;
         this.updated_at_iso = updated_at_iso;
         this.vault = vault;
      }

      public final double getBalance() {
         return this.balance;
      }

      public final Double getBalance_quoted() {
         return this.balance_quoted;
      }

      public final String getCreated_at_iso() {
         return this.created_at_iso;
      }

      public final Double getFree_balance() {
         return this.free_balance;
      }

      public final int getSerial_id() {
         return this.serial_id;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof VaultsAccount)) {
            return false;
         }
         VaultsAccount account = (VaultsAccount) other;
         if (this.serial_id != account.serial_id) {
            return false;
         }
         if (!Objects.equals(this.vault_account_id, account.vault_account_id)) {
            return false;
         }
         if (!Objects.equals(this.vault_id, account.vault_id)) {
            return false;
         }
         if (!Objects.equals(this.user_id, account.user_id)) {
            return false;
         }
         // Double.compare, as in Vault, so NaN balances match and 0.0 differs from -0.0.
         if (Double.compare(this.balance, account.balance) != 0) {
            return false;
         }
         if (this.version != account.version) {
            return false;
         }
         if (!Objects.equals(this.free_balance, account.free_balance)) {
            return false;
         }
         if (!Objects.equals(this.balance_quoted, account.balance_quoted)) {
            return false;
         }
         if (!Objects.equals(this.created_at_iso, account.created_at_iso)) {
            return false;
         }
         if (!Objects.equals(this.updated_at_iso, account.updated_at_iso)) {
            return false;
         }
         // The nested Vault is compared with its own field-by-field equals, so two accounts that
         // differ only inside their vault are unequal.
         return Objects.equals(this.vault, account.vault);
      }

      public final String getUpdated_at_iso() {
         return this.updated_at_iso;
      }

      public final String getUser_id() {
         return this.user_id;
      }

      public final Vault getVault() {
         return this.vault;
      }

      @Override
      public int hashCode() {
         // free_balance, balance_quoted, updated_at_iso and vault are null-guarded; a null
         // vault_account_id, vault_id, user_id or created_at_iso throws NullPointerException.
         // Example start: serial_id 5 gives 5, then 5 * 31 plus the hash of vault_account_id, and
         // so on.
         int result = Integer.hashCode(this.serial_id);
         result = result * 31 + this.vault_account_id.hashCode();
         result = result * 31 + this.vault_id.hashCode();
         result = result * 31 + this.user_id.hashCode();
         result = result * 31 + Double.hashCode(this.balance);
         result = result * 31 + Integer.hashCode(this.version);
         result = result * 31 + (this.free_balance == null ? 0 : this.free_balance.hashCode());
         result = result * 31 + (this.balance_quoted == null ? 0 : this.balance_quoted.hashCode());
         result = result * 31 + this.created_at_iso.hashCode();
         result = result * 31 + (this.updated_at_iso == null ? 0 : this.updated_at_iso.hashCode());
         return result * 31 + (this.vault == null ? 0 : this.vault.hashCode());
      }

      public final String getVault_account_id() {
         return this.vault_account_id;
      }

      public final String getVault_id() {
         return this.vault_id;
      }

      public final int getVersion() {
         return this.version;
      }

      @Override
      public String toString() {
         // The label reads Vaults_account, not the class name; the nested vault is printed in full
         // through its own toString.
         return "Vaults_account(serial_id=" + this.serial_id + ", vault_account_id=" + this.vault_account_id + ", vault_id=" + this.vault_id + ", user_id=" + this.user_id + ", balance=" + this.balance + ", version=" + this.version + ", free_balance=" + this.free_balance + ", balance_quoted=" + this.balance_quoted + ", created_at_iso=" + this.created_at_iso + ", updated_at_iso=" + this.updated_at_iso + ", vault=" + this.vault + ")";
      }
   }
}

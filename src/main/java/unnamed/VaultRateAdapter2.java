/*
 * Reads and writes the vault object of VaultsTransactionsQuery as GraphQL JSON. read walks the
 * object's names, matches each against RESPONSE_FIELDS to choose a field adapter, and once a
 * result falls outside the known indexes it checks the required fields and builds a Vault.
 * writeVaultRate emits the same 23 fields in the same order, each through the adapter that read
 * uses for it. The position of each name in RESPONSE_FIELDS is its case number in read, so the two
 * must change together.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VaultRateType;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultRateAdapter2 implements ValueAdapter {
   /**
    * Single shared instance; the adapter keeps no state between calls.
    */
   public static final VaultRateAdapter2 INSTANCE = new VaultRateAdapter2();
   /**
    * Field names in the order read's switch numbers them; set in the static initializer at the end
    * of the class.
    */
   public static final List RESPONSE_FIELDS;

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // Casts without a check; a value that is not a Vault throws ClassCastException.
      this.writeVaultRate(writer, customScalarAdapters, (VaultsTransactionsQuery.Vault)value);
   }

   @Override
   public VaultsTransactionsQuery.Vault read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Every field starts as null, so a name that never appears stays null; the required ones are
      // checked only when the result is built.
      Double annualRatePercent = null;
      Double maxWithdrawalAmount = null;
      String vaultId = null;
      String currencyId = null;
      Integer serialId = null;
      String name = null;
      Double maxDepositAmount = null;
      Double minWithdrawalAmount = null;
      Double minDepositAmount = null;
      Integer cutOffTimeSeconds = null;
      Double totalBalance = null;
      Integer lockInPeriodSeconds = null;
      String effectiveDateFrom = null;
      String effectiveDateTo = null;
      VaultRateType rateType = null;
      ToggleSwitch isActive = null;
      ToggleSwitch withdrawalEnabled = null;
      ToggleSwitch depositEnabled = null;
      String lastInterestAt = null;
      String effectiveDateFromIso = null;
      String effectiveDateToIso = null;
      String createdAtIso = null;
      String updatedAtIso = null;

      while(true) {
         // selectName gives the index of the next name in RESPONSE_FIELDS, and a repeated name
         // overwrites the earlier value. Example: the name rate_type gives 13, which reads the
         // value through VaultRateTypeAdapter.
         switch(reader.selectName(RESPONSE_FIELDS)) {
         case 0:
            // Required fields use the plain adapters, and optional ones use the Nullable variants,
            // which accept a JSON null and leave the local null.
            vaultId = Adapters.StringAdapter.read(reader, customScalarAdapters);
            break;
         case 1:
            currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
            break;
         case 2:
            // serial_id is optional and stays a boxed Integer because it reaches the Vault
            // constructor unboxed never.
            serialId = (Integer)Adapters.NullableIntAdapter.read(reader, customScalarAdapters);
            break;
         case 3:
            name = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         case 4:
            annualRatePercent = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 5:
            maxWithdrawalAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 6:
            maxDepositAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 7:
            minWithdrawalAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 8:
            minDepositAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 9:
            cutOffTimeSeconds = Adapters.IntAdapter.read(reader, customScalarAdapters);
            break;
         case 10:
            lockInPeriodSeconds = (Integer)Adapters.NullableIntAdapter.read(reader, customScalarAdapters);
            break;
         case 11:
            effectiveDateFrom = Adapters.StringAdapter.read(reader, customScalarAdapters);
            break;
         case 12:
            effectiveDateTo = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         case 13:
            // rate_type and the three toggle fields are read through their own type adapters
            // rather than the built-in scalar ones.
            rateType = VaultRateTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
            break;
         case 14:
            isActive = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
            break;
         case 15:
            withdrawalEnabled = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
            break;
         case 16:
            depositEnabled = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
            break;
         case 17:
            lastInterestAt = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         case 18:
            totalBalance = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 19:
            effectiveDateFromIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
            break;
         case 20:
            effectiveDateToIso = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         case 21:
            createdAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
            break;
         case 22:
            updatedAtIso = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            break;
         // Any index outside 0 to 22 lands here, and the return ends the loop, so this branch is
         // where reading the object finishes.
         default:
            // Sixteen required fields are checked, and a missing or null one throws
            // NullPointerException before any Vault is built; the seven optional ones pass through
            // as null.
            Intrinsics.checkNotNull(vaultId);
            Intrinsics.checkNotNull(currencyId);
            Intrinsics.checkNotNull(annualRatePercent);
            // Each checked number is unboxed to a primitive for the Vault constructor.
            double annualRatePercentValue = annualRatePercent;
            Intrinsics.checkNotNull(maxWithdrawalAmount);
            double maxWithdrawalAmountValue = maxWithdrawalAmount;
            Intrinsics.checkNotNull(maxDepositAmount);
            double maxDepositAmountValue = maxDepositAmount;
            Intrinsics.checkNotNull(minWithdrawalAmount);
            double minWithdrawalAmountValue = minWithdrawalAmount;
            Intrinsics.checkNotNull(minDepositAmount);
            double minDepositAmountValue = minDepositAmount;
            Intrinsics.checkNotNull(cutOffTimeSeconds);
            int cutOffTimeSecondsValue = cutOffTimeSeconds;
            Intrinsics.checkNotNull(effectiveDateFrom);
            Intrinsics.checkNotNull(rateType);
            Intrinsics.checkNotNull(isActive);
            Intrinsics.checkNotNull(withdrawalEnabled);
            Intrinsics.checkNotNull(depositEnabled);
            Intrinsics.checkNotNull(totalBalance);
            double totalBalanceValue = totalBalance;
            Intrinsics.checkNotNull(effectiveDateFromIso);
            Intrinsics.checkNotNull(createdAtIso);
            // Arguments follow the RESPONSE_FIELDS order, not the declaration order of the locals
            // above.
            return new VaultsTransactionsQuery.Vault(vaultId, currencyId, serialId, name, annualRatePercentValue, maxWithdrawalAmountValue, maxDepositAmountValue, minWithdrawalAmountValue, minDepositAmountValue, cutOffTimeSecondsValue, lockInPeriodSeconds, effectiveDateFrom, effectiveDateTo, rateType, isActive, withdrawalEnabled, depositEnabled, lastInterestAt, totalBalanceValue, effectiveDateFromIso, effectiveDateToIso, createdAtIso, updatedAtIso);
         }
      }
   }

   /**
    * Writes name/value pairs only; no beginObject or endObject call appears here, so the enclosing
    * object is opened and closed by the caller.
    */
   public void writeVaultRate(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsTransactionsQuery.Vault value) {
      // All three arguments must be non-null; optional fields that are absent go out as JSON null
      // through the Nullable adapters.
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("vault_id");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getVaultId());
      writer.name("currency_id");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
      writer.name("serial_id");
      Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.getSerialId());
      writer.name("name");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getName());
      writer.name("annual_rate_percent");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAnnualRatePercent());
      writer.name("max_withdrawal_amount");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMaxWithdrawalAmount());
      writer.name("max_deposit_amount");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMaxDepositAmount());
      writer.name("min_withdrawal_amount");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMinWithdrawalAmount());
      writer.name("min_deposit_amount");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMinDepositAmount());
      writer.name("cut_off_time_seconds");
      Adapters.IntAdapter.write(writer, customScalarAdapters, value.getCutOffTimeSeconds());
      writer.name("lock_in_period_seconds");
      Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.getLockInPeriodSeconds());
      writer.name("effective_date_from");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getEffectiveDateFrom());
      writer.name("effective_date_to");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEffectiveDateTo());
      writer.name("rate_type");
      VaultRateTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getRateType());
      writer.name("is_active");
      ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.isActive());
      writer.name("withdrawal_enabled");
      ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getWithdrawalEnabled());
      writer.name("deposit_enabled");
      ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getDepositEnabled());
      writer.name("last_interest_at");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getLastInterestAt());
      writer.name("total_balance");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTotalBalance());
      writer.name("effective_date_from_iso");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getEffectiveDateFromIso());
      writer.name("effective_date_to_iso");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEffectiveDateToIso());
      writer.name("created_at_iso");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
      writer.name("updated_at_iso");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUpdatedAtIso());
   }

   static {
      // Position in this array is the case number in read: vault_id is 0 and updated_at_iso is 22,
      // so reordering or inserting a name shifts every case after it.
      String[] fields = new String[]{"vault_id", "currency_id", "serial_id", "name", "annual_rate_percent", "max_withdrawal_amount", "max_deposit_amount", "min_withdrawal_amount", "min_deposit_amount", "cut_off_time_seconds", "lock_in_period_seconds", "effective_date_from", "effective_date_to", "rate_type", "is_active", "withdrawal_enabled", "deposit_enabled", "last_interest_at", "total_balance", "effective_date_from_iso", "effective_date_to_iso", "created_at_iso", "updated_at_iso"};
      // Wraps the names as the List that selectName matches against.
      RESPONSE_FIELDS = CollectionsKt.listOf(fields);
   }
}

/*
 * Converts a VaultsAccountsQuery vault account to and from JSON as 11 named fields, the last a
 * nested vault object. write casts the value and delegates to toJson, which emits the pairs in
 * FIELD_NAMES order. read collects values by selectName index in any order, then checks the seven
 * required fields and builds the VaultsAccount. In both directions the vault goes through
 * VaultDetailsAdapter, wrapped as an object adapter and made nullable.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultAccountAdapter implements ValueAdapter {

  public static final VaultAccountAdapter INSTANCE = new VaultAccountAdapter();

  /**
   * These indices drive the cases in read. For example, "balance" is index 4, goes to local d and
   * becomes the fifth constructor argument.
   */
  public static final List FIELD_NAMES = Lists.listOf(new String[]{"serial_id", "vault_account_id", "vault_id", "user_id", "balance", "version", "free_balance", "balance_quoted", "created_at_iso", "updated_at_iso", "vault"});

  @Override
  public void write(final JsonWriter writer, final CustomScalarAdapters customScalarAdapters, final Object value) {
    toJson(writer, customScalarAdapters, (VaultsAccountsQuery.VaultsAccount) value);
  }

  /**
   * Writes name/value pairs into an object the writer must already have open. free_balance,
   * balance_quoted, updated_at_iso and vault may be null and are then written as JSON null.
   */
  public void toJson(final JsonWriter writer, final CustomScalarAdapters customScalarAdapters, final VaultsAccountsQuery.VaultsAccount value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("serial_id");
    Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getSerial_id()));
    writer.name("vault_account_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getVault_account_id());
    writer.name("vault_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getVault_id());
    writer.name("user_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUser_id());
    writer.name("balance");
    Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getBalance()));
    writer.name("version");
    Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getVersion()));
    writer.name("free_balance");
    Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getFree_balance());
    writer.name("balance_quoted");
    Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getBalance_quoted());
    writer.name("created_at_iso");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreated_at_iso());
    writer.name("updated_at_iso");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUpdated_at_iso());
    writer.name("vault");
    // obj reads and writes the vault's own braces around its fields, and nullable lets a null
    // vault be written as null. The wrapper is built anew on each call.
    Adapters.nullable(Adapters.obj$default(VaultDetailsAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getVault());
  }

  @Override
  public VaultsAccountsQuery.VaultsAccount read(final JsonReader reader, final CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // Locals are declared out of field order: d holds balance and num2 holds version, so match
    // each local by the case that assigns it, not by its position.
    Integer num = null;
    Double d = null;
    Integer num2 = null;
    String str = null;
    String str2 = null;
    String str3 = null;
    Double d2 = null;
    Double d3 = null;
    String str4 = null;
    String str5 = null;
    VaultsAccountsQuery.Vault vault = null;
    while (true) {
      // Both continue and break return here for the next name, and a repeated name overwrites the
      // earlier value.
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          num = Adapters.IntAdapter.read(reader, customScalarAdapters);
          continue;
        case 1:
          str = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;
        case 2:
          str2 = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;
        case 3:
          str3 = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;
        case 4:
          d = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
          continue;
        case 5:
          num2 = Adapters.IntAdapter.read(reader, customScalarAdapters);
          break;
        case 6:
          d2 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
          break;
        case 7:
          d3 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
          break;
        case 8:
          str4 = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;
        case 9:
          str5 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;
        case 10:
          // A JSON null here leaves vault null, which the constructor accepts because vault is not
          // checked below.
          vault = (VaultsAccountsQuery.Vault) Adapters.nullable(Adapters.obj$default(VaultDetailsAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
          continue;
        // Any result outside 0 to 10 ends the loop. checkNotNull throws if serial_id,
        // vault_account_id, vault_id, user_id, balance, version or created_at_iso never arrived,
        // while the four nullable fields may stay null.
        default:
          Intrinsics.checkNotNull(num);
          int intValue = num.intValue();
          Intrinsics.checkNotNull(str);
          Intrinsics.checkNotNull(str2);
          Intrinsics.checkNotNull(str3);
          Intrinsics.checkNotNull(d);
          double doubleValue = d.doubleValue();
          Intrinsics.checkNotNull(num2);
          int intValue2 = num2.intValue();
          Intrinsics.checkNotNull(str4);
          return new VaultsAccountsQuery.VaultsAccount(intValue, str, str2, str3, doubleValue, intValue2, d2, d3, str4, str5, vault);
      }
    }
  }
}

/*
 * Apollo adapter that reads and writes a referral transaction's target user as a JSON object with
 * "username" and "email". Reading loops over names until selectName returns an index outside the
 * list, then builds the value. Writing emits both names in that order. A shared instance and the
 * field-name list are static.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UserCredentialsAdapter implements ValueAdapter {
  public static final UserCredentialsAdapter instance = new UserCredentialsAdapter();

  /**
   * Order matters: selectName returns the position in this list, so index 0 is username and 1 is
   * email.
   */
  public static final List adapterFieldNames = Lists.listOf(new String[]{
      "username",
      "email"
  });

  @Override
  public ReferralsTransactionsQuery.TargetUser read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

    String username = null;
    String email = null;

    while (true) {
      switch (reader.selectName(adapterFieldNames)) {
        // username goes through the non-null string adapter.
        case 0: username = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        break;
        // email goes through the nullable adapter, so a JSON null is accepted.
        case 1: email = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        break;
        default: {
          // username is passed to Intrinsics.checkNotNull before the value is built. email may be absent and stays
          // null.
          Intrinsics.checkNotNull(username);
          return new ReferralsTransactionsQuery.TargetUser(username, email);
        }
      }
    }
  }

  @Override
  public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // Any value that is not a TargetUser fails this cast with ClassCastException.
    writeValue(writer, customScalarAdapters, (ReferralsTransactionsQuery.TargetUser)value);
  }

  public void writeValue(d12 writer, CustomScalarAdapters customScalarAdapters, ReferralsTransactionsQuery.TargetUser value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");

    writer.name("username");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUsername());
    writer.name("email");
    // A null email is written through the nullable adapter.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEmail());
  }
}

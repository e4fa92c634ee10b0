/*
 * Converts one user JSON object to and from UserQuery.User. read matches each key against
 * FIELD_NAMES to pick a slot, reads the value with a string, nullable-string or ToggleSwitch
 * adapter, and builds the User once selectName yields no further index. writeUser emits the same
 * ten keys in the same order. INSTANCE is the shared instance, and the order of FIELD_NAMES fixes
 * the case numbers used in read.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UserAccountAdapter implements ValueAdapter {
  public static final UserAccountAdapter INSTANCE = new UserAccountAdapter();

  /**
   * A name's position in this list is the index selectName returns for it, so reordering the list
   * means renumbering the switch in read.
   */
  public static final List FIELD_NAMES = Lists.listOf(new String[] {
      "user_id",
      "username",
      "primary_market_currency",
      "email",
      "language",
      "timezone",
      "fee_group_id",
      "limit_group_id",
      "is_active",
      "is_deleted"
  });

  @Override
  public UserQuery.User read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // Every slot starts as null, so a key that is absent from the JSON leaves its slot null.
    String userId = null;
    String username = null;
    String primaryMarketCurrency = null;
    String email = null;
    String language = null;
    String timezone = null;
    String feeGroupId = null;
    String limitGroupId = null;
    ToggleSwitch isActive = null;
    ToggleSwitch isDeleted = null;

    while (true) {
      // Each pass consumes one known key. Any result other than 0 to 9 reaches default, which ends
      // the loop.
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          userId = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;
        case 1:
          username = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;

        case 2:
          // The four nullable-string fields accept a JSON null. Cases 0, 1, 6 and 7 use the
          // non-null string adapter instead.
          primaryMarketCurrency = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;

        case 3:
          email = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;
        case 4:
          language = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;
        case 5:
          timezone = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;

        case 6:
          feeGroupId = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;

        case 7:
          limitGroupId = Adapters.StringAdapter.read(reader, customScalarAdapters);
          break;

        case 8:
          isActive = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
          break;

        case 9:
          isDeleted = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
          break;

        default:
          // User needs these six values. If any of user_id, username, fee_group_id,
          // limit_group_id, is_active or is_deleted is missing, read throws here instead of
          // building a partial User.
          Intrinsics.checkNotNull(userId);
          Intrinsics.checkNotNull(username);
          Intrinsics.checkNotNull(feeGroupId);
          Intrinsics.checkNotNull(limitGroupId);
          Intrinsics.checkNotNull(isActive);
          Intrinsics.checkNotNull(isDeleted);
          return new UserQuery.User(userId, username, primaryMarketCurrency, email, language, timezone, feeGroupId, limitGroupId, isActive, isDeleted);
      }
    }
  }

  /**
   * Writes only names and values, with no beginObject or endObject, so the caller must open and
   * close the enclosing object.
   */
  public void writeUser(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UserQuery.User value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("user_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUserId());
    writer.name("username");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUsername());
    writer.name("primary_market_currency");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getPrimaryMarketCurrency());
    writer.name("email");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEmail());
    writer.name("language");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getLanguage());
    writer.name("timezone");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTimezone());
    writer.name("fee_group_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getFeeGroupId());
    writer.name("limit_group_id");
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.getLimitGroupId());
    writer.name("is_active");
    ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getIsActive());
    writer.name("is_deleted");
    ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getIsDeleted());
  }

  @Override
  public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // Casts the untyped value, so anything other than a UserQuery.User fails with a
    // ClassCastException.
    writeUser(writer, customScalarAdapters, (UserQuery.User) value);
  }
}

/*
 * Converts one user-info JSON object to and from UserProfileQuery.UserInfo, with all five fields
 * allowed to be null. read fills one slot per key matched against FIELD_NAMES and builds the
 * UserInfo once selectName yields no further index. writeUserInfo emits the same five keys in the
 * same order. default_timezone goes through a nullable wrapper around ToggleSwitchAdapter2, while
 * the other four fields use the nullable string adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileAdapter implements ValueAdapter {

  public static final UserProfileAdapter INSTANCE = new UserProfileAdapter();

  /**
   * A name's position in this list is the case number read uses for it.
   */
  public static final List FIELD_NAMES = Lists.listOf(new String[] {
      "profile_pic_url",
      "email",
      "timezone",
      "default_timezone",
      "primary_market_currency"
  });

  @Override
  public UserProfileQuery.UserInfo read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    String profilePicUrl = null;
    String email = null;
    String timezone = null;
    ToggleSwitch defaultTimezone = null;
    String primaryMarketCurrency = null;

    while (true) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          profilePicUrl = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;

        case 1:
          email = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;

        case 2:
          timezone = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;

        case 3:
          // The nullable wrapper turns a JSON null into a null ToggleSwitch instead of passing it
          // to ToggleSwitchAdapter2.
          defaultTimezone = (ToggleSwitch)Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).read(reader, customScalarAdapters);
          break;

        case 4:
          primaryMarketCurrency = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
          break;
        default:
          return new UserProfileQuery.UserInfo(profilePicUrl, email, timezone, defaultTimezone, primaryMarketCurrency);
      }
    }
  }

  /**
   * Emits only names and values; the caller opens and closes the enclosing object.
   */
  public void writeUserInfo(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UserProfileQuery.UserInfo value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("profile_pic_url");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getProfilePicUrl());
    writer.name("email");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEmail());
    writer.name("timezone");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTimezone());
    writer.name("default_timezone");
    Adapters.nullable(ToggleSwitchAdapter2.INSTANCE).write(writer, customScalarAdapters, value.getDefaultTimezone());
    writer.name("primary_market_currency");
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getPrimaryMarketCurrency());
  }

  @Override
  public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // Casts the untyped value, so anything other than a UserInfo fails with a ClassCastException.
    writeUserInfo(writer, customScalarAdapters, (UserProfileQuery.UserInfo) value);
  }
}

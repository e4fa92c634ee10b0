/*
 * Converts a base currency between JSON and InstrumentsQuery.BaseCurrency. fromJson stores five
 * fields in locals according to their position in RESPONSE_NAMES, handing is_active and type to
 * their own adapters. It builds the object once the reader reports no further matching name.
 * toJson writes the same five fields in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAdapter implements Adapter<InstrumentsQuery.BaseCurrency> {
  public static final CurrencyAdapter INSTANCE = new CurrencyAdapter();

  /**
   * Each name's position here is the case number that selectName returns in fromJson, so
   * reordering this list means reordering the switch.
   */
  public static final List RESPONSE_NAMES = Lists.asList(new String[]{"currency_id", "precision", "is_active", "name", "type"});

  @Override
  public InstrumentsQuery.BaseCurrency fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String _currencyId = null;
    Integer _precision = null;
    ToggleSwitch _isActive = null;
    String _name = null;
    CurrencyType _type = null;

    while(true) {
      // A field seen twice keeps its last value.
      switch(reader.selectName(RESPONSE_NAMES)) {
      case 0:
        _currencyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        break;
      case 1:
        _precision = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
        break;
      case 2:
        _isActive = (ToggleSwitch) ToggleSwitchAdapter2.INSTANCE.fromJson(reader, customScalarAdapters);
        break;
      case 3:
        _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        break;
      case 4:
        _type = CurrencyTypeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        break;
      // All five fields are required, so any that is still null here makes checkNotNull fail
      // instead of building a partial object.
      default:
        Intrinsics.checkNotNull(_currencyId);
        Intrinsics.checkNotNull(_precision);
        // The boxed precision is unboxed only after its null check.
        int precision = ((Number)_precision).intValue();
        Intrinsics.checkNotNull(_isActive);
        Intrinsics.checkNotNull(_name);
        Intrinsics.checkNotNull(_type);
        return new InstrumentsQuery.BaseCurrency(_currencyId, precision, _isActive, _name, _type);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentsQuery.BaseCurrency value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    // Only the fields are written, with no beginObject or endObject call here.
    writer.name("currency_id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCurrencyId());
    writer.name("precision");
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getPrecision());
    writer.name("is_active");
    ToggleSwitchAdapter2.INSTANCE.toJson(writer, customScalarAdapters, value.isActive());
    writer.name("name");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getName());
    writer.name("type");
    CurrencyTypeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getType());
  }
}

/*
 * Converts InstrumentHistoryPeriodicity values to and from their raw JSON string form for Apollo,
 * and is used through its single INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.InstrumentHistoryPeriodicity;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentHistoryPeriodicityAdapter
  implements ValueAdapter
{
  public static final InstrumentHistoryPeriodicityAdapter INSTANCE = new InstrumentHistoryPeriodicityAdapter();

  @Override
  public void write(JsonWriter paramJsonWriter, CustomScalarAdapters paramCustomScalarAdapters, Object paramObject)
  {
    // Untyped entry point. It casts to InstrumentHistoryPeriodicity, so any other object throws
    // ClassCastException before the typed write runs.
    write(paramJsonWriter, paramCustomScalarAdapters, (InstrumentHistoryPeriodicity)paramObject);
  }

  public void write(JsonWriter paramJsonWriter, CustomScalarAdapters paramCustomScalarAdapters, InstrumentHistoryPeriodicity paramInstrumentHistoryPeriodicity)
  {
    Intrinsics.checkNotNullParameter(paramJsonWriter, "writer");
    Intrinsics.checkNotNullParameter(paramCustomScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(paramInstrumentHistoryPeriodicity, "value");
    // Only the raw string is written, so read() can restore the value by passing that string to
    // fromRawValue.
    paramJsonWriter.value(paramInstrumentHistoryPeriodicity.getRawValue());
  }

  @Override
  public InstrumentHistoryPeriodicity read(JsonReader paramJsonReader, CustomScalarAdapters paramCustomScalarAdapters)
  {
    Intrinsics.checkNotNullParameter(paramJsonReader, "reader");
    Intrinsics.checkNotNullParameter(paramCustomScalarAdapters, "customScalarAdapters");
    InstrumentHistoryPeriodicity.Companion localCompanion = InstrumentHistoryPeriodicity.Companion;
    String str = paramJsonReader.nextString();
    // If nextString gave null, this throws NullPointerException, so fromRawValue always receives a
    // non-null string.
    Intrinsics.checkNotNull(str);
    return localCompanion.fromRawValue(str);
  }
}

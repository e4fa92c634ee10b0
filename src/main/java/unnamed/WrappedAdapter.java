/*
 * Wraps another adapter so that its fields sit inside a JSON object of their own. On write, the
 * wrapped output goes between beginObject and endObject; on read, the object is opened before
 * delegating and closed after. The wrapsInObject flag adds buffering in both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.MapJsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedAdapter implements Adapter {
    public final Adapter wrappedAdapter;
    public final boolean wrapsInObject;

    public WrappedAdapter(Adapter wrappedAdapter, boolean wrapsInObject) {
        Intrinsics.checkNotNullParameter(wrappedAdapter, "wrappedAdapter");
        this.wrappedAdapter = wrappedAdapter;
        this.wrapsInObject = wrapsInObject;
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // With the flag set and a writer that is not already a BufferJsonWriter, the object is
        // first built in a fresh buffer and its result then copied to writer with JsonUtils.write.
        // A BufferJsonWriter is written to directly.
        if (this.wrapsInObject && !(writer instanceof BufferJsonWriter)) {
            BufferJsonWriter bufferJsonWriter = new BufferJsonWriter();
            bufferJsonWriter.beginObject();
            this.wrappedAdapter.toJson(bufferJsonWriter, customScalarAdapters, obj);
            bufferJsonWriter.endObject();
            Object result = bufferJsonWriter.getResult();
            // The buffer must hold a value after endObject, and a null result throws here.
            Intrinsics.checkNotNull(result);
            JsonUtils.write(writer, result);
            return;
        }
        writer.beginObject();
        this.wrappedAdapter.toJson(writer, customScalarAdapters, obj);
        writer.endObject();
    }

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        if (this.wrapsInObject) {
            // The reader is replaced by a buffered map reader before beginObject, so the object is
            // read from that buffer.
            reader = MapJsonReader.Companion.buffer(reader);
        }
        reader.beginObject();
        Object fromJson = this.wrappedAdapter.fromJson(reader, customScalarAdapters);
        reader.endObject();
        return fromJson;
    }
}

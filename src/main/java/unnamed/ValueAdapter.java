package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * read and write must handle the same JSON shape for each type.
 * <p>
 * This is Apollo's Adapter. The project's adapters name its two members in several ways (read,
 * fromJson and readValue; write, toJson, writeValue, writeJson and writePresent; with
 * CustomScalarAdapters or its shrunk name f, JsonWriter or its shrunk name d12). Each name hands
 * on to the next, round to the first, so an adapter defines one of each ring and every other name
 * reaches it.
 */
public interface ValueAdapter<T> extends com.apollographql.apollo3.api.Adapter<T> {
    default T read(JsonReader reader, f customScalarAdapters) {
        return readValue(reader, customScalarAdapters.a);
    }

    default void write(d12 writer, f customScalarAdapters, T value) {
        toJson(writer, customScalarAdapters, value);
    }

    @Override
    default T fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        return read(reader, customScalarAdapters);
    }

    default T read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        return read(reader, f.of(customScalarAdapters));
    }

    default T readValue(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        return fromJson(reader, f.of(customScalarAdapters));
    }

    default T fromJson(JsonReader reader, f customScalarAdapters) {
        return fromJson(reader, customScalarAdapters.a);
    }

    @Override
    default void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, T value) {
        write(writer, customScalarAdapters, value);
    }

    default void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, T value) {
        write(writer, f.of(customScalarAdapters), value);
    }

    default void write(JsonWriter writer, f customScalarAdapters, T value) {
        write(d12.of(writer), customScalarAdapters, value);
    }

    default void toJson(d12 writer, f customScalarAdapters, T value) {
        write(writer, customScalarAdapters.a, value);
    }

    default void write(d12 writer, CustomScalarAdapters customScalarAdapters, T value) {
        toJson(writer, customScalarAdapters, value);
    }

    default void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, T value) {
        toJson((JsonWriter) writer, f.of(customScalarAdapters), value);
    }

    default void toJson(JsonWriter writer, f customScalarAdapters, T value) {
        writeValue(writer, customScalarAdapters.a, value);
    }

    default void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, T value) {
        writeValue(writer, f.of(customScalarAdapters), value);
    }

    default void writeValue(JsonWriter writer, f customScalarAdapters, T value) {
        writeJson(writer, customScalarAdapters.a, value);
    }

    default void writeJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, T value) {
        writePresent(writer, customScalarAdapters, value);
    }

    default void writePresent(JsonWriter writer, CustomScalarAdapters customScalarAdapters, T value) {
        toJson(writer, customScalarAdapters, value);
    }
}

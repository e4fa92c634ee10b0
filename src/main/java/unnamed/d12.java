/*
 * Wraps a JsonWriter and forwards every call to it, returning itself from each chaining method so
 * a chain started on the wrapper stays on the wrapper. getPath and flush report and act on the
 * inner writer, and close turns a checked IOException into an unchecked one.
 */
package unnamed;

import com.apollographql.apollo3.api.Upload;
import com.apollographql.apollo3.api.json.JsonNumber;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's JsonWriter. It wraps the
 * writer Apollo hands over and passes every call on to it.
 */
public final class d12 implements JsonWriter {
    public final JsonWriter writer;

    public d12(JsonWriter writer) {
        this.writer = writer;
    }

    /**
     * Gives back a d12 unchanged instead of wrapping it again, so repeated calls never stack
     * layers.
     */
    public static d12 of(JsonWriter writer) {
        return writer instanceof d12 ? (d12) writer : new d12(writer);
    }

    /**
     * The inner writer's own return value is dropped; returning this keeps later calls in a chain
     * going through the wrapper.
     */
    @Override public d12 beginArray() { writer.beginArray(); return this; }
    @Override public d12 endArray() { writer.endArray(); return this; }
    @Override public d12 beginObject() { writer.beginObject(); return this; }
    @Override public d12 endObject() { writer.endObject(); return this; }
    @Override public d12 name(String name) { writer.name(name); return this; }
    @Override public d12 value(String value) { writer.value(value); return this; }
    @Override public d12 nullValue() { writer.nullValue(); return this; }
    @Override public d12 value(boolean value) { writer.value(value); return this; }
    @Override public d12 value(double value) { writer.value(value); return this; }
    @Override public d12 value(int value) { writer.value(value); return this; }
    @Override public d12 value(long value) { writer.value(value); return this; }
    @Override public d12 value(JsonNumber value) { writer.value(value); return this; }
    @Override public d12 value(Upload value) { writer.value(value); return this; }
    @Override public String getPath() { return writer.getPath(); }
    @Override public void flush() { writer.flush(); }
    @Override public void close() {
        try {
            writer.close();
        } catch (java.io.IOException e) {
            // The IOException is kept as the cause, so callers still see the original failure.
            throw new java.io.UncheckedIOException(e);
        }
    }
}

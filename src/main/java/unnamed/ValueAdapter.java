package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

/**
 * read and write must handle the same JSON shape for each type.
 */
public interface ValueAdapter {
    Object read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters);

    void write(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value);
}

package com.apollographql.apollo3.api;

import com.apollographql.apollo3.api.json.JsonWriter;
import unnamed.d12;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Operation; in no published
 * jar. An operation defines Operation's document, name, id and adapter itself. serializeVariables
 * takes the writer as JsonWriter or its shrunk name d12 and the scalar adapters as
 * CustomScalarAdapters or its shrunk name f; each form hands on to the next, round to the first,
 * so an operation defines any one of them.
 */
public interface j<D extends Operation.Data> extends Operation<D> {

    /**
     * The project's operations carry no compiled selections (Apollo's normalized cache alone reads
     * them); the root is the bare data field of the operation's root type.
     */
    @Override
    default CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }

    @Override
    default void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        serializeVariables(d12.of(writer), customScalarAdapters);
    }

    default void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        serializeVariables(writer, f.of(customScalarAdapters));
    }

    default void serializeVariables(d12 writer, f customScalarAdapters) {
        serializeVariables((JsonWriter) writer, customScalarAdapters);
    }

    default void serializeVariables(JsonWriter writer, f customScalarAdapters) {
        serializeVariables(writer, customScalarAdapters.a);
    }
}

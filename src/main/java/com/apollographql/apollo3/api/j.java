package com.apollographql.apollo3.api;

import com.apollographql.apollo3.api.json.JsonWriter;
import unnamed.Adapters;
import unnamed.ValueAdapter;
import unnamed.d12;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Operation; in no published
 * jar. The project's operations name its members in several ways (document as c, getDocument,
 * operationString, ...; adapter as b, responseAdapter, getAdapter, ...); each name hands on to the
 * next, round to the first, so an operation defines any one of each ring and Apollo reaches it
 * through Operation's own names. serializeVariables takes the writer as JsonWriter or its shrunk
 * name d12 and the scalar adapters as CustomScalarAdapters or its shrunk name f; each form hands
 * on to the next, round to the first.
 * a is Operation.Data.
 */
public interface j<D extends Operation.Data> extends Operation<D> {

    /** Operation.Data; also the Data of a query, mutation or subscription. */
    interface a extends Query.Data, Mutation.Data, Subscription.Data {
    }

    @Override
    default String document() {
        return c();
    }

    default String c() {
        return getDocument();
    }

    default String getDocument() {
        return operationString();
    }

    default String operationString() {
        return getQueryDocument();
    }

    default String getQueryDocument() {
        return queryDocument();
    }

    default String queryDocument() {
        return query();
    }

    default String query() {
        return document();
    }

    @Override
    default String name() {
        return getOperationName();
    }

    default String getOperationName() {
        return name();
    }

    @Override
    default String id() {
        return getOperationId();
    }

    default String getOperationId() {
        return id();
    }

    @Override
    default Adapter<D> adapter() {
        return b();
    }

    default ValueAdapter b() {
        return responseAdapter();
    }

    default ValueAdapter responseAdapter() {
        return getAdapter();
    }

    default ValueAdapter getAdapter() {
        return getOperation();
    }

    default ValueAdapter getOperation() {
        return Adapters.asAdapter(getRootField());
    }

    default com.apollographql.apollo3.api.Adapter getRootField() {
        return adapter();
    }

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

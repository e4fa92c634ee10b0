package com.apollographql.apollo3.api;

import com.apollographql.apollo3.api.json.JsonWriter;
import unnamed.Adapters;
import unnamed.ValueAdapter;
import unnamed.d12;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Operation; in no published
 * jar. The project's operations name its members in several ways (document as c, getDocument,
 * operationString, ...; adapter as b, responseAdapter, getAdapter, ...; serializeVariables as a,
 * writeVariables, writeTo, serialize, write); each name hands on to the next, round to the first,
 * so an operation defines any one of each ring and Apollo reaches it through Operation's own names.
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
        a(d12.of(writer), customScalarAdapters);
    }

    default void a(d12 writer, CustomScalarAdapters customScalarAdapters) {
        a(writer, f.of(customScalarAdapters));
    }

    default void a(d12 writer, f customScalarAdapters) {
        writeVariables((JsonWriter) writer, customScalarAdapters.a);
    }

    default void writeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        writeVariables(writer, f.of(customScalarAdapters));
    }

    default void writeVariables(JsonWriter writer, f customScalarAdapters) {
        writeTo(writer, customScalarAdapters.a);
    }

    default void writeTo(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        writeTo(d12.of(writer), f.of(customScalarAdapters));
    }

    default void writeTo(d12 writer, f customScalarAdapters) {
        writeTo((JsonWriter) writer, customScalarAdapters);
    }

    default void writeTo(JsonWriter writer, f customScalarAdapters) {
        serialize(writer, customScalarAdapters.a);
    }

    default void serialize(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        write(writer, f.of(customScalarAdapters));
    }

    default void write(JsonWriter writer, f customScalarAdapters) {
        a(writer, customScalarAdapters.a);
    }

    default void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        a(writer, f.of(customScalarAdapters));
    }

    default void a(JsonWriter writer, f customScalarAdapters) {
        serializeVariables(writer, customScalarAdapters);
    }

    default void serializeVariables(JsonWriter writer, f customScalarAdapters) {
        serializeVariables(d12.of(writer), customScalarAdapters.a);
    }

    default void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        serializeVariables((JsonWriter) writer, customScalarAdapters);
    }
}

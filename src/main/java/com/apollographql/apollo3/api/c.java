package com.apollographql.apollo3.api;

import com.apollographql.apollo3.api.http.HttpMethod;

import java.util.List;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's ApolloRequest; in no
 * published jar. It holds the real request: f is its operation; a is its Builder, whose members
 * hand on to ApolloRequest.Builder (f executionContext, o httpMethod, n httpHeaders, q
 * enableAutoPersistedQueries, r canBeBatched, e sendDocument, d sendApqExtensions, c build).
 */
public final class c {
    public final ApolloRequest request;

    public c(ApolloRequest request) {
        this.request = request;
    }

    public j f() {
        return (j) request.getOperation();
    }

    public static final class a {
        public final ApolloRequest.Builder builder;

        public a(Operation operation) {
            this.builder = new ApolloRequest.Builder(operation);
        }

        public a f(ExecutionContext executionContext) {
            builder.executionContext(executionContext);
            return this;
        }

        public a o(HttpMethod httpMethod) {
            builder.httpMethod(httpMethod);
            return this;
        }

        public a n(List httpHeaders) {
            builder.httpHeaders(httpHeaders);
            return this;
        }

        public a q(Boolean enableAutoPersistedQueries) {
            builder.enableAutoPersistedQueries(enableAutoPersistedQueries);
            return this;
        }

        public a r(Boolean canBeBatched) {
            builder.canBeBatched(canBeBatched);
            return this;
        }

        public a e(Boolean sendDocument) {
            builder.sendDocument(sendDocument);
            return this;
        }

        public a d(Boolean sendApqExtensions) {
            builder.sendApqExtensions(sendApqExtensions);
            return this;
        }

        public c c() {
            return new c(builder.build());
        }
    }
}

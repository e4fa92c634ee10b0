/*
 * Collects the options for one call of a GraphQL operation, where null fields mean unset. toFlow
 * reads them into an ApolloRequest and hands it to the client's execute, and awaitResponse awaits
 * that result through a coroutine continuation. Options must be set before toFlow or awaitResponse
 * is called, because the request is built from the fields at that moment.
 */
package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.api.ExecutionContext;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.http.HttpMethod;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class QueryCallBuilder {
    public final ApolloClient apolloClient;
    public final Operation operation;
    public Boolean sendDocument;
    public ExecutionContext executionContext;
    public List httpHeaders;
    public HttpMethod httpMethod;
    public Boolean autoPersistQueries;
    public Boolean sendApqExtensions;
    public Boolean cacheEnabled;
    public Boolean batchingEnabled;

    public Boolean getSendApqExtensions() {
        return this.sendApqExtensions;
    }

    public Boolean getCacheEnabled() {
        return this.cacheEnabled;
    }

    public ExecutionContext getExecutionContext() {
        return this.executionContext;
    }

    public List getHttpHeaders() {
        return this.httpHeaders;
    }

    public HttpMethod getHttpMethod() {
        return this.httpMethod;
    }

    public Boolean getAutoPersistQueries() {
        return this.autoPersistQueries;
    }

    public Boolean getBatchingEnabled() {
        return this.batchingEnabled;
    }

    public QueryCallBuilder(ApolloClient apolloClient, Operation operation) {
        this.apolloClient = apolloClient;
        this.operation = operation;
        // Every builder starts with ExecutionContext.b_3 until executionContext is reassigned.
        this.executionContext = ExecutionContext.b_3;
    }

    public final Object awaitResponse(Continuation continuation) {
        // Builds a fresh request on each call, so calling it twice executes the operation twice.
        return FlowOperators.awaitValue(toFlow(), continuation);
    }

    public final Collector toFlow() {
        ApolloRequest request = (new ApolloRequest.Builder(this.operation)).executionContext(this.getExecutionContext()).httpMethod(this.getHttpMethod()).httpHeaders(this.getHttpHeaders()).enableAutoPersistedQueries(this.getAutoPersistQueries()).canBeBatched(this.getBatchingEnabled()).sendDocument(this.getCacheEnabled()).sendApqExtensions(this.getSendApqExtensions()).build();
        ApolloClient apolloClient = this.apolloClient;
        Boolean sendDocument = this.sendDocument;
        boolean send;
        // Unset sendDocument counts as true; only an explicit Boolean.FALSE yields false.
        if (sendDocument == null) {
            send = true;
        } else {
            Boolean expected = Boolean.TRUE;
            send = Intrinsics.areEqual(sendDocument, expected);
        }

        return apolloClient.execute(request, send);
    }
}

/*
 * Holds a required provider and an optional second provider, and turns the required one into an
 * OuinexConnection when connect is called. handleResult branches on the two OuinexResult
 * subclasses and throws for anything else.
 */
package com.veldefen.ouinex.client.messages;

import com.veldefen.ouinex.client.connection.OuinexConnection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionExtKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ValueProvider;

public final class ConnectionHandler {
    @NotNull public final ValueProvider connectionProvider;
    @Nullable public final ValueProvider fallbackProvider;

    public ConnectionHandler(@NotNull ValueProvider connection, @Nullable ValueProvider fallback) {
        Intrinsics.checkNotNullParameter(connection, "connectionProvider");
        this.connectionProvider = connection;
        this.fallbackProvider = fallback;
    }

    // $FF: synthetic method
    public ConnectionHandler(ValueProvider connection, ValueProvider fallback, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces the fallback argument with null; the connection provider is
        // always passed through and must be non-null.
        this(connection, (mask & 2) != 0 ? null : fallback);
    }

    @NotNull
    public final OuinexConnection connect() {
        // Every call invokes the provider again, so whether the same connection comes back depends
        // on the provider; the cast throws ClassCastException if it returns another type.
        return (OuinexConnection) this.connectionProvider.invoke();
    }

    public final void handleResult(@NotNull OuinexResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A success result falls through with no action, and a value of neither subclass throws
        // NoWhenBranchMatchedException.
        if (!(result instanceof OuinexResult.SuccessResult)) {
            if (!(result instanceof OuinexResult.ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            } else {
                // The first error is read but not acted on; an empty error list throws here.
                OuinexError error = (OuinexError) CollectionExtKt.first(((OuinexResult.ErrorResult)result).getErrors());
            }
        }

    }
}

/*
 * Wraps the outcome of a client call as either a data value or a list of OuinexError, always
 * paired with the id of the connection that produced it. Callers create results through the static
 * helpers or the Companion factory. They then consume them by chaining onSuccess and onError, or
 * with handle or fold; each passes the connection id along with the payload. zip and zip3 merge
 * several results: if all succeed, a transform combines their data; otherwise the error lists are
 * concatenated in argument order. Either way the merged result carries the receiver's connection
 * id.
 */
package com.veldefen.ouinex.client.messages;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionExtKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.Lists;

/**
 * Outcome of a client call: SuccessResult with data or ErrorResult with errors, each tagged with a
 * connection id. Sealed to these two subclasses, so a Kotlin when over them is exhaustive.
 */
public abstract sealed class OuinexResult<T> permits OuinexResult.SuccessResult, OuinexResult.ErrorResult {
    /**
     * The shared factory that every static helper and both combinators delegate to.
     */
    public static final ResultFactory Companion = new ResultFactory(null);

    /**
     * The base field gets the id here, but getConnectionId is answered from each subclass's own
     * field, which is given the same value.
     */
    public OuinexResult(String connectionId) {
        super();
        this.connectionId = connectionId;
    }

    @NotNull public final String connectionId;

    @NotNull
    public abstract String getConnectionId();

    // $FF: synthetic method
    public OuinexResult(String connectionId, DefaultConstructorMarker marker) {
        this(connectionId);
    }

    @NotNull
    public final OuinexResult<T> onSuccess(@NotNull Function2<? super String, ? super T, ?> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (this instanceof SuccessResult) {
            // getData may be null for a success, so the action has to accept null data.
            action.invoke(getConnectionId(), ((SuccessResult<T>)this).getData());
        }

        return this;
    }

    @NotNull
    public final OuinexResult<T> onError(@NotNull Function2<? super String, ? super List<OuinexError>, ?> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (this instanceof OuinexResult.ErrorResult) {
            action.invoke(getConnectionId(), ((OuinexResult.ErrorResult<T>)this).getErrors());
        }

        return this;
    }

    /**
     * Runs exactly one of the two callbacks and discards its return value, unlike fold.
     */
    public final void handle(@NotNull Function2<? super String, ? super T, ?> onSuccess, @NotNull Function2<? super String, ? super List<OuinexError>, ?> onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        if (this instanceof SuccessResult) {
            onSuccess.invoke(getConnectionId(), ((SuccessResult<T>)this).getData());
        } else if (this instanceof OuinexResult.ErrorResult) {
            onFailure.invoke(getConnectionId(), ((OuinexResult.ErrorResult<T>)this).getErrors());
        } else {
            // Only a result of neither subclass reaches here and throws
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final <U, R> OuinexResult<R> zip(@NotNull OuinexResult<U> second, @NotNull Function2<? super T, ? super U, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(second, "second");
        Intrinsics.checkNotNullParameter(transform, "transform");
        List errors;
        ResultFactory factory;
        // When both succeed, the transform result becomes a new success under this result's
        // connection id, even if second came from a different connection.
        if (this instanceof SuccessResult && second instanceof SuccessResult) {
            return OuinexResult.Companion.ofSuccess(transform.invoke(((SuccessResult<T>)this).getData(), ((SuccessResult<U>)second).getData()), getConnectionId());
        } else if (this instanceof OuinexResult.ErrorResult || second instanceof OuinexResult.ErrorResult) {
            factory = OuinexResult.Companion;
            ErrorResult errorResult = this instanceof OuinexResult.ErrorResult ? (OuinexResult.ErrorResult)this : null;
            errors = errorResult != null ? errorResult.getErrors() : null;
            if (errors == null) {
                errors = Lists.emptyList();
            }

            errorResult = second instanceof OuinexResult.ErrorResult ? (OuinexResult.ErrorResult)second : null;
            List secondErrors = errorResult != null ? errorResult.getErrors() : null;
            if (secondErrors == null) {
                secondErrors = Lists.emptyList();
            }

            return factory.ofErrors(CollectionExtKt.plus(errors, secondErrors), getConnectionId());
        } else {
            // Reached only by a result of neither subclass; returns an ErrorResult with an empty
            // error list.
            factory = OuinexResult.Companion;
            errors = Lists.emptyList();
            return factory.ofErrors(errors, getConnectionId());
        }
    }

    @NotNull
    public final <U, V, R> OuinexResult<R> zip3(@NotNull OuinexResult<U> second, @NotNull OuinexResult<V> third, @NotNull Function3<? super T, ? super U, ? super V, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(second, "second");
        Intrinsics.checkNotNullParameter(third, "third");
        Intrinsics.checkNotNullParameter(transform, "transform");
        List firstErrors;
        List merged;
        List thirdErrors;
        OuinexResult.ErrorResult errorResult;
        ResultFactory factory;
        // When all three succeed, the transform receives the data in argument order.
        if (this instanceof SuccessResult && second instanceof SuccessResult && third instanceof SuccessResult) {
            return OuinexResult.Companion.ofSuccess(transform.invoke(((SuccessResult<T>)this).getData(), ((SuccessResult<U>)second).getData(), ((SuccessResult<V>)third).getData()), getConnectionId());
        } else if (this instanceof OuinexResult.ErrorResult || second instanceof OuinexResult.ErrorResult || third instanceof OuinexResult.ErrorResult) {
            factory = OuinexResult.Companion;
            errorResult = this instanceof OuinexResult.ErrorResult ? (OuinexResult.ErrorResult)this : null;
            firstErrors = errorResult != null ? errorResult.getErrors() : null;
            if (firstErrors == null) {
                firstErrors = Lists.emptyList();
            }

            errorResult = second instanceof OuinexResult.ErrorResult ? (OuinexResult.ErrorResult)second : null;
            merged = errorResult != null ? errorResult.getErrors() : null;
            if (merged == null) {
                merged = Lists.emptyList();
            }

            // The first two lists are merged before the third is read, which keeps the argument
            // order.
            merged = CollectionExtKt.plus(firstErrors, merged);
            errorResult = third instanceof OuinexResult.ErrorResult ? (OuinexResult.ErrorResult)third : null;
            thirdErrors = errorResult != null ? errorResult.getErrors() : null;
            if (thirdErrors == null) {
                thirdErrors = Lists.emptyList();
            }

            return factory.ofErrors(CollectionExtKt.plus(merged, thirdErrors), getConnectionId());
        } else {
            // Reached only by a result of neither subclass; returns an ErrorResult with an empty
            // error list.
            factory = OuinexResult.Companion;
            merged = Lists.emptyList();
            return factory.ofErrors(merged, getConnectionId());
        }
    }

    /**
     * Like handle, but it returns the value of whichever callback runs, so both callbacks must
     * produce the same type R.
     */
    public final <R> R fold(Function2<? super String, ? super T, ? extends R> onSuccess, Function2<? super String, ? super List<OuinexError>, ? extends R> onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        if (this instanceof SuccessResult) {
            return onSuccess.invoke(getConnectionId(), ((SuccessResult<T>)this).getData());
        } else if (this instanceof OuinexResult.ErrorResult) {
            return onFailure.invoke(getConnectionId(), ((OuinexResult.ErrorResult<T>)this).getErrors());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /** The names the Kotlin callers use: success/error/failure are ofSuccess/ofErrors/ofException. */
    public static <T> OuinexResult<T> success(T data, String connectionId) {
        return Companion.ofSuccess(data, connectionId);
    }

    public static <T> OuinexResult<T> ofSuccess(T data, String connectionId) {
        return Companion.ofSuccess(data, connectionId);
    }

    public static <T> OuinexResult<T> error(List<OuinexError> errors, String connectionId) {
        return Companion.ofErrors(errors, connectionId);
    }

    public static <T> OuinexResult<T> ofErrors(List<OuinexError> errors, String connectionId) {
        return Companion.ofErrors(errors, connectionId);
    }

    /**
     * Goes through ofException, so it always yields an ErrorResult holding exactly one error built
     * from the exception.
     */
    public static <T> OuinexResult<T> failure(Throwable exception, String connectionId) {
        return Companion.ofException(exception, connectionId);
    }

    /** handle, zip and zip3 under the names the Kotlin callers use. */
    public final void onResult(Function2<? super String, ? super T, ?> onSuccess, Function2<? super String, ? super List<OuinexError>, ?> onFailure) {
        handle(onSuccess, onFailure);
    }

    public final <U, R> OuinexResult<R> combine(OuinexResult<U> second, Function2<? super T, ? super U, ? extends R> transform) {
        return zip(second, transform);
    }

    public final <U, V, R> OuinexResult<R> combine3(OuinexResult<U> second, OuinexResult<V> third, Function3<? super T, ? super U, ? super V, ? extends R> transform) {
        return zip3(second, third, transform);
    }

    /**
     * Builds both subclasses; every method rejects a null connection id.
     */
    public static final class ResultFactory {
        public ResultFactory(DefaultConstructorMarker marker) {
            this();
        }

        public ResultFactory() {
        }

        @NotNull
        public final <T> OuinexResult<T> ofSuccess(T data, @NotNull String connectionId) {
            Intrinsics.checkNotNullParameter(connectionId, "connectionId");
            // The data is not checked, so a success with null data is allowed.
            return new SuccessResult<T>(data, connectionId);
        }

        @NotNull
        public final <T> OuinexResult<T> ofError(@NotNull OuinexError error, @NotNull String connectionId) {
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(connectionId, "connectionId");
            // Wraps the single error in a one-element list, so an ErrorResult always holds a list.
            return new OuinexResult.ErrorResult<T>(CollectionsKt.listOf(error), connectionId);
        }

        @NotNull
        public final <T> OuinexResult<T> ofErrors(@NotNull List<OuinexError> errors, @NotNull String connectionId) {
            Intrinsics.checkNotNullParameter(errors, "errors");
            Intrinsics.checkNotNullParameter(connectionId, "connectionId");
            return new OuinexResult.ErrorResult<T>(errors, connectionId);
        }

        @NotNull
        public final <T> OuinexResult<T> ofException(@NotNull Throwable exception, @NotNull String connectionId) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            Intrinsics.checkNotNullParameter(connectionId, "connectionId");
            // The exception becomes one OuinexError with code UNKNOWN, since mask bit 1 means no
            // code was given, and the exception's message, or "Unknown error" when it has none.
            return new OuinexResult.ErrorResult<T>(CollectionsKt.listOf(OuinexErrorsKt.fromThrowable$default(null, exception, 1, null)), connectionId);
        }
    }

    /**
     * A success whose data may be null and still counts as a success; onSuccess, handle and fold
     * all pass that null on.
     */
    public static final class SuccessResult<T> extends OuinexResult<T> {
        @Nullable
        public final T data;
        @NotNull
        public final String connectionId;

        @NotNull
        public String getConnectionId() {
            return this.connectionId;
        }

        public SuccessResult(T data, @NotNull String connectionId) {
            super(connectionId, null);
            Intrinsics.checkNotNullParameter(connectionId, "connectionId");
            this.data = data;
            this.connectionId = connectionId;
        }

        public final T getData() {
            return this.data;
        }

        @NotNull
        public String toString() {
            return "Success(data=" + this.data + ", connectionId=" + this.connectionId + ")";
        }

        public int hashCode() {
            Object data = this.data;
            // Null data adds 0, so a success holding null hashes to 0 * 31 plus the id's hash,
            // which is just the id's hash.
            int result = (data == null ? 0 : data.hashCode()) * 31 + this.connectionId.hashCode();
            return result;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SuccessResult)) {
                return false;
            } else {
                SuccessResult success = (SuccessResult)other;
                // Equal only when both the data and the connection id match, so results from
                // different connections are never equal, even with the same data.
                return !Intrinsics.areEqual(this.data, success.data) ? false : Intrinsics.areEqual(this.connectionId, success.connectionId);
            }
        }

    }

    /**
     * The error list is stored as passed and may be empty, for example after ofErrors with an
     * empty list or the zip fallback.
     */
    public static final class ErrorResult<T> extends OuinexResult<T> {
        @NotNull public final List<OuinexError> errors;
        @NotNull public final String connectionId;

        @NotNull
        public String getConnectionId() {
            return this.connectionId;
        }

        public ErrorResult(@NotNull List<OuinexError> errors, @NotNull String connectionId) {
            super(connectionId, null);
            Intrinsics.checkNotNullParameter(errors, "errors");
            Intrinsics.checkNotNullParameter(connectionId, "connectionId");
            this.errors = errors;
            this.connectionId = connectionId;
        }

        @NotNull
        public final List<OuinexError> getErrors() {
            return this.errors;
        }

        @NotNull
        public String toString() {
            List errors = this.errors;
            String connectionId = this.connectionId;
            return "Error(errors=" + errors + ", connectionId=" + connectionId + ")";
        }

        public int hashCode() {
            int result = this.errors.hashCode();
            // Combines the list hash and the id hash with multiplier 31, the same two fields that
            // equals compares.
            result = result * 31 + this.connectionId.hashCode();
            return result;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OuinexResult.ErrorResult)) {
                return false;
            } else {
                OuinexResult.ErrorResult error = (OuinexResult.ErrorResult)other;
                // List equality compares elements in order, so the same errors in a different
                // order make two results unequal.
                if (!Intrinsics.areEqual(this.errors, error.errors)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.connectionId, error.connectionId);
                }
            }
        }
    }
}

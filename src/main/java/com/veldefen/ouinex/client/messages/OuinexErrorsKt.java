/*
 * Converts errors into OuinexError values and renders them as text. Apollo GraphQL errors are
 * mapped field by field, with the code and details read from the error's extensions map. A thrown
 * exception becomes an error carrying only a code and the exception message. formatErrors joins
 * one line per error with newlines, and toOuinexErrors maps a whole list and treats a null list as
 * empty.
 */
package com.veldefen.ouinex.client.messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionExtKt;
import unnamed.CollectionUtils2;
import com.apollographql.apollo3.api.Error;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public abstract class OuinexErrorsKt {
    @NotNull
    public static final String formatErrors(@NotNull List<OuinexError> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        // Each error becomes one formatError line and the lines are separated by newlines; for
        // example, two errors give "[ERR: NOT_FOUND] a" and "[ERR: CONFLICT] b" on separate lines.
        return CollectionExtKt.joinToString((Iterable)errors, "\n", null, null, 0, (CharSequence)null, error -> formatError((OuinexError) error), 30, null);
    }

    public static final CharSequence formatError(OuinexError error) {
        Intrinsics.checkNotNullParameter(error, "it");
        // String concatenation uses the enum's name, not its code string, so an UNAUTHORIZED error
        // prints as [ERR: UNAUTHORIZED] rather than its numeric code.
        return "[ERR: " + error.getCode() + "] " + error.getMessage();
    }

    @NotNull
    public static final OuinexError toOuinexError(@NotNull Error apolloError) {
        Intrinsics.checkNotNullParameter(apolloError, "apolloError");
        Map extensions = apolloError.getExtensions();
        Object rawCode;
        if (extensions != null) {
            rawCode = extensions.get("code");
        } else {
            rawCode = null;
        }

        // A code that is present but not a String is passed as null, which gives UNKNOWN unless
        // the message alone maps to UNAUTHORIZED; the lookup sees the raw message, which may be
        // null.
        OuinexErrorCode code = OuinexErrorCode.Companion.fromCodeAndMessage(rawCode instanceof String ? (String)rawCode : null, apolloError.getMessage());
        String rawMessage = apolloError.getMessage();
        // OuinexError rejects a null message, so a missing one is replaced with a fixed text.
        String message = rawMessage != null ? rawMessage : "Unknown error";

        List locations;
        Iterable rawLocations = apolloError.getLocations();
        if (rawLocations != null) {
            // Each Apollo location is copied into an OuinexError.Location with the same line and
            // column, keeping their order.
            ArrayList mapped = new ArrayList(CollectionUtils2.collectionSizeOrDefault(rawLocations, 10));
            for (Error.Location location : (Iterable<Error.Location>) rawLocations) {
                mapped.add(new OuinexError.Location(location.getLine(), location.getColumn()));
            }
            locations = mapped;
        } else {
            locations = null;
        }

        List path;
        Iterable rawPath = apolloError.getPath();
        if (rawPath != null) {
            ArrayList segments = new ArrayList();
            // Only String path elements are kept and any other element is dropped, so a path of
            // "user", 0, "name" becomes "user", "name".
            for (Object element : rawPath) {
                String segment = element instanceof String ? (String)element : null;
                if (segment != null) {
                    segments.add(segment);
                }
            }
            path = segments;
        } else {
            path = null;
        }

        Map detailsSource = apolloError.getExtensions();
        Object details;
        if (detailsSource != null) {
            details = detailsSource.get("details");
        } else {
            details = null;
        }

        // A details value of any non-String type is discarded, not converted to text.
        if (!(details instanceof String)) {
            details = null;
        }

        return new OuinexError(code, message, locations, path, (String)details);
    }

    @NotNull
    public static final OuinexError fromThrowable(@NotNull OuinexErrorCode code, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(exception, "exception");
        String message = exception.getMessage();
        // Mask 28 sets bits 4, 8 and 16, so locations, path and details all end up null; an
        // exception with no message gets "Unknown error".
        return new OuinexError(code, message != null ? message : "Unknown error", null, null, null, 28, null);
    }

    // $FF: synthetic method
    public static OuinexError fromThrowable$default(OuinexErrorCode code, Throwable exception, int mask, Object unused) {
        // Bit 1 of mask means no code was given, so UNKNOWN is used; OuinexResult.ofException
        // calls it this way.
        if ((mask & 1) != 0) {
            code = OuinexErrorCode.UNKNOWN;
        }

        return fromThrowable(code, exception);
    }

    @NotNull
    public static final List<OuinexError> toOuinexErrors(@Nullable List<Error> apolloErrors) {
        List<OuinexError> result;
        if (apolloErrors != null) {
            // Maps in iteration order with one OuinexError per Apollo error; a null input gives an
            // empty list, not null.
            ArrayList mapped = new ArrayList(CollectionUtils2.collectionSizeOrDefault(apolloErrors, 10));
            Iterator iterator = apolloErrors.iterator();
            while (iterator.hasNext()) {
                mapped.add(toOuinexError((Error)iterator.next()));
            }
            result = mapped;
        } else {
            result = Lists.emptyList();
        }

        return result;
    }
}

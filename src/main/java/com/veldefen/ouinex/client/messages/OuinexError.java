/*
 * Models one error reported to the client as an immutable value: a required code and message, plus
 * optional source locations, a response path and a details text. Instances come from the mapping
 * functions in OuinexErrorsKt or from the short constructor. The value methods cover all five
 * fields and accept null for the three optional ones. Location is a separate value class for a
 * line and column pair.
 */
package com.veldefen.ouinex.client.messages;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class OuinexError {
    public final OuinexErrorCode code;
    public final String message;
    /**
     * The element type is not fixed here; the Apollo mapping fills locations with Location values
     * and path with String segments.
     */
    public final List locations;
    public final List path;
    public final String details;

    public OuinexError(OuinexErrorCode code, String message, List locations, List path, String details) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
        this.locations = locations;
        this.path = path;
        this.details = details;
    }

    /** Code and message only, as the Kotlin callers build it. */
    public OuinexError(OuinexErrorCode code, String message) {
        this(code, message, null, null, null);
    }

    // $FF: synthetic method
    public OuinexError(OuinexErrorCode code, String message, List locations, List path, String details, int mask, DefaultConstructorMarker marker) {
        // Mask bits 4, 8 and 16 replace locations, path and details with null, while code and
        // message are always required; mask 28 (4 + 8 + 16), as fromThrowable passes, nulls all
        // three.
        this(code, message, (mask & 4) != 0 ? null : locations, (mask & 8) != 0 ? null : path, (mask & 16) != 0 ? null : details);
    }

    public final OuinexErrorCode getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getDetails() {
        return this.details;
    }

    @NotNull
    public String toString() {
        OuinexErrorCode code = this.code;
        String message = this.message;
        List locations = this.locations;
        List path = this.path;
        String details = this.details;
        return "OuinexError(code=" + code + ", message=" + message + ", locations=" + locations + ", path=" + path + ", details=" + details + ")";
    }

    /**
     * Folds code, message, locations, path and details in that order with multiplier 31, and each
     * null optional field counts as 0, so errors that equals accepts always hash alike.
     */
    public int hashCode() {
        int result = this.code.hashCode();
        result = result * 31 + this.message.hashCode();
        List list = this.locations;
        int part;
        if (list == null) {
            part = 0;
        } else {
            part = list.hashCode();
        }

        result = result * 31 + part;
        list = this.path;
        if (list == null) {
            part = 0;
        } else {
            part = list.hashCode();
        }

        result = result * 31 + part;
        String details = this.details;
        return result * 31 + (details == null ? 0 : details.hashCode());
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OuinexError)) {
            return false;
        } else {
            OuinexError error = (OuinexError)other;
            // Codes are enum constants, so reference comparison decides equality.
            if (this.code != error.code) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, error.message)) {
                return false;
            } else if (!Intrinsics.areEqual(this.locations, error.locations)) {
                return false;
            } else if (!Intrinsics.areEqual(this.path, error.path)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.details, error.details);
            }
        }
    }

    /**
     * One line and column position copied from an Apollo error location; both are plain ints with
     * no range check.
     */
    public static final class Location {
        public final int line;
        public final int column;

        public Location(int line, int column) {
            this.line = line;
            this.column = column;
        }

        @NotNull
        public String toString() {
            int line = this.line;
            int column = this.column;
            return "Location(line=" + line + ", column=" + column + ")";
        }

        public int hashCode() {
            int lineHash = Integer.hashCode(this.line);
            int columnHash = Integer.hashCode(this.column);
            return lineHash * 31 + columnHash;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Location)) {
                return false;
            } else {
                Location location = (Location)other;
                if (this.line != location.line) {
                    return false;
                } else {
                    return this.column == location.column;
                }
            }
        }
    }
}

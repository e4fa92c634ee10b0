/*
 * Two-case result type: Success carries any data, including null, and Error carries a message.
 * Each case compares by value only against its own case.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result2 {
    public Result2() {}

    public Result2(DefaultConstructorMarker marker) {
        // The marker is ignored; this overload just delegates to the no-argument constructor.
        this();
    }

    public static final class Success extends Result2 {
        public final Object data;

        public Success(Object data) {
            super((DefaultConstructorMarker) null);
            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A Success never equals an Error, even when the data and the message are the same
            // object.
            if (!(other instanceof Result2.Success)) {
                return false;
            } else {
                Result2.Success success = (Result2.Success) other;
                // areEqual treats two null data values as equal.
                return Intrinsics.areEqual(this.data, success.data);
            }
        }

        public int hashCode() {
            int hash;
            if (this.data == null) {
                // Null data hashes to 0, which matches equals treating two nulls as equal.
                hash = 0;
            } else {
                Object data = this.data;
                hash = data.hashCode();
            }

            return hash;
        }

        public String toString() {
            return "Success(data=" + this.data + ")";
        }
    }

    public static final class Error extends Result2 {
        public final String message;

        public Error(String message) {
            super((DefaultConstructorMarker) null);
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Result2.Error)) {
                return false;
            } else {
                Result2.Error error = (Result2.Error) other;
                return Intrinsics.areEqual(this.message, error.message);
            }
        }

        public int hashCode() {
            // Equal messages give equal hashes, matching equals.
            return this.message.hashCode();
        }

        public String toString() {
            return "Error(message=" + this.message + ")";
        }
    }
}

/*
 * Holds the immutable state of a text form field: its text, whether it is required, whether it is
 * in error, and the ValueSource for that error. The copy helpers, equals, hashCode and toString
 * follow the Kotlin data-class pattern, where an int mask tells which arguments fall back to
 * defaults or to current values. trim is the validation step. It returns a new state with trimmed
 * text and an updated error, or this same object when nothing changes.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextFormFieldState implements FormFieldState {
    /** Compose stability of the class: 0, stable (every field is final and immutable). */
    public static final int $stable = 0;
    /**
     * Describes the current error; it is never null, since both the constructor and copy reject
     * null.
     */
    public final ValueSource errorCode;
    public final boolean hasError;
    public final boolean isRequired;
    public final String text;

    public final String getText() {
        return this.text;
    }

    public TextFormFieldState(String text, boolean isRequired, boolean hasError, ValueSource errorCode) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.text = text;
        this.isRequired = isRequired;
        this.hasError = hasError;
        this.errorCode = errorCode;
    }

    // applies the defaults for the arguments flagged in mask
    public TextFormFieldState(String text, boolean isRequired, boolean hasError, ValueSource errorCode, int mask, DefaultConstructorMarker marker) {
        // Mask bits: 1 text, 2 isRequired, 4 hasError, 8 errorCode. Example: mask 9 gives an empty
        // text and a new DefaultValueSource, with the two flags taken from the arguments.
        this((mask & 1) != 0 ? "" : text,
                (mask & 2) != 0 ? true : isRequired,
                (mask & 4) != 0 ? false : hasError,
                (mask & 8) != 0 ? new DefaultValueSource() : errorCode);
    }

    public final ValueSource getErrorCode() {
        return this.errorCode;
    }

    public final TextFormFieldState copy(String text, boolean isRequired, boolean hasError, ValueSource errorCode) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        return new TextFormFieldState(text, isRequired, hasError, errorCode);
    }

    /**
     * Here a set mask bit keeps this state's value instead of the argument, with the same bits as
     * the constructor. The marker is ignored. Example: mask 2 keeps isRequired and takes the other
     * three from the arguments.
     */
    public static TextFormFieldState copyWithDefaults(TextFormFieldState state, String text, boolean isRequired, boolean hasError, ValueSource errorCode, int mask, Object marker) {
        if ((mask & 1) != 0) {
            text = state.text;
        }

        if ((mask & 2) != 0) {
            isRequired = state.isRequired;
        }

        if ((mask & 4) != 0) {
            hasError = state.hasError;
        }

        if ((mask & 8) != 0) {
            errorCode = state.errorCode;
        }

        return state.copy(text, isRequired, hasError, errorCode);
    }

    @Override
    public String toString() {
        return "TextFormFieldState(text=" + this.text + ", isRequired=" + this.isRequired + ", hasError=" + this.hasError + ", errorCode=" + this.errorCode + ')';
    }

    @Override
    public int hashCode() {
        // Combines the four fields in declaration order with multiplier 31, matching the fields
        // compared in equals.
        return ((this.text.hashCode() * 31 + Boolean.hashCode(this.isRequired)) * 31 + Boolean.hashCode(this.hasError)) * 31 + this.errorCode.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextFormFieldState)) {
            return false;
        } else {
            TextFormFieldState otherState = (TextFormFieldState) other;
            // Compares text, then both flags, then errorCode with equals; the first mismatch
            // returns false.
            if (!Intrinsics.areEqual(this.text, otherState.text)) {
                return false;
            } else if (this.isRequired != otherState.isRequired) {
                return false;
            } else if (this.hasError != otherState.hasError) {
                return false;
            } else {
                return Intrinsics.areEqual(this.errorCode, otherState.errorCode);
            }
        }
    }

    @Override
    public boolean isError() {
        return this.hasError;
    }

    public final TextFormFieldState trim() {
        String trimmed = StringsKt.trim(this.text).toString();
        // A required field whose text is empty after trimming becomes an error.
        if (this.isRequired && trimmed.length() == 0) {
            // Mask 2 keeps this state's isRequired, so the false argument is ignored. Example: a
            // required field with two spaces becomes "" with hasError true and a
            // ConstantValueProvider.
            return copyWithDefaults(this, trimmed, false, true, new ConstantValueProvider(), 2, (Object) null);
        } else if (!Intrinsics.areEqual(trimmed, this.text)) {
            // The text changed only by trimming, so the error is cleared and the errorCode reset,
            // again keeping isRequired.
            return copyWithDefaults(this, trimmed, false, false, new DefaultValueSource(), 2, (Object) null);
        } else {
            // The text is already trimmed, so the same instance is returned and any existing error
            // flag is kept.
            return this;
        }
    }

    /**
     * Equals the errorCode bit of the masks above.
     */
    public static final int DEFAULT_MASK;

    static {
        DEFAULT_MASK = 8;
    }
}

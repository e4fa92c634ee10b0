/*
 * Two Kotlin-style extension helpers: one recognises a getsockname failure in an AssertionError,
 * and the other wraps an InputStream as a StreamByteSource.
 */
package unnamed;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class IoExtensionsKt {
    public static final boolean isGetsocknameFailure(AssertionError assertionError) {
        Intrinsics.checkNotNullParameter(assertionError, "<this>");
        Throwable cause = assertionError.getCause();
        // A non-null cause is required. The case-sensitive match uses String.valueOf, so a null
        // message is tested as "null".
        return (cause != null) && StringsKt.contains(String.valueOf(assertionError.getMessage()), "getsockname failed", false);
    }

    public static final ByteSource2 sourceFromStream(final InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        return new StreamByteSource(inputStream);
    }
}

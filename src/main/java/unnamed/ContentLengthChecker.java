/*
 * Checks that the byte count received for a response body matches its declared Content-Length, and
 * throws IllegalStateException on a mismatch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContentLengthChecker {
    public static final void verifyContentLength(Long contentLength, long bytesReceived, HttpMethod2 method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Skips the check when no length is declared, the length is negative, or the method is
        // HEAD.
        if (contentLength == null || contentLength.longValue() < 0 || Intrinsics.areEqual(method, HttpMethod2.Companion.getHead())) {
            return;
        }
        if (contentLength.longValue() != bytesReceived) {
            throw new IllegalStateException(("Content-Length mismatch: expected " + contentLength + " bytes, but received " + bytesReceived + " bytes").toString());
        }
    }
}

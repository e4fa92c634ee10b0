/*
 * Classifies Ktor URL protocols by exact, case-sensitive name as secure or WebSocket; "wss" is
 * both.
 */
package unnamed;

import io.ktor.http.URLProtocol;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlProtocolExtensions {
    public static final boolean isSecure(URLProtocol protocol) {
        // Only "https" and "wss" count as secure, so "http" and "ws" return false.
        return Intrinsics.areEqual(protocol.getName(), "https") || Intrinsics.areEqual(protocol.getName(), "wss");
    }

    public static final boolean isWebSocket(URLProtocol protocol) {
        // "ws" and "wss" are WebSocket; "https" returns false.
        return Intrinsics.areEqual(protocol.getName(), "ws") || Intrinsics.areEqual(protocol.getName(), "wss");
    }
}

/*
 * Base listener for socket events whose callbacks only check their non-null arguments, so
 * subclasses override just the events they need.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;
import kotlin.jvm.internal.Intrinsics;
import okio.ByteString;

public abstract class WebSocketAdapter {

    /**
     * The reason string must be non-null even when empty; the int code is not checked.
     */
    public void onClosing(SocketConnection webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(reason, "reason");
    }

    public void onClosed(SocketConnection webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(reason, "reason");
    }

    /**
     * The response is not checked here, unlike in onOpen, so it may be null on failure.
     */
    public void onFailure(SocketConnection webSocket, Throwable throwable, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(throwable, "t");
    }

    /**
     * The null check reports the names t and text in its error, not the Java parameter names.
     */
    public void onTextMessage(SocketConnection webSocket, String message) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(message, "text");
    }

    public void onBinaryMessage(SocketConnection webSocket, ByteString bytes) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
    }

    public void onOpen(SocketConnection webSocket, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(response, "response");
    }
}

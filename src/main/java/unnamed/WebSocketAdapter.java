package unnamed;

import com.veldefen.nfta.client.responses.Response;
import okio.ByteString;

/**
 * Default listener: every callback only checks its arguments, so subclasses override just what
 * they need.
 */
public abstract class WebSocketAdapter {

    public void onClosing(SocketConnection webSocket, int code, String reason) {
        Checks.checkNotNullParameter(webSocket, "webSocket");
        Checks.checkNotNullParameter(reason, "reason");
    }

    public void onClosed(SocketConnection webSocket, int code, String reason) {
        Checks.checkNotNullParameter(webSocket, "webSocket");
        Checks.checkNotNullParameter(reason, "reason");
    }

    /**
     * Response is not checked and may be null here.
     */
    public void onFailure(SocketConnection webSocket, Throwable throwable, Response response) {
        Checks.checkNotNullParameter(webSocket, "webSocket");
        Checks.checkNotNullParameter(throwable, "t");
    }

    public void onTextMessage(SocketConnection webSocket, String message) {
        Checks.checkNotNullParameter(webSocket, "webSocket");
        Checks.checkNotNullParameter(message, "text");
    }

    public void onBinaryMessage(SocketConnection webSocket, ByteString bytes) {
        Checks.checkNotNullParameter(webSocket, "webSocket");
        Checks.checkNotNullParameter(bytes, "bytes");
    }

    public void onOpen(SocketConnection webSocket, Response response) {
        Checks.checkNotNullParameter(webSocket, "webSocket");
        Checks.checkNotNullParameter(response, "response");
    }
}

/*
 * Turns a WebSocket close frame's payload into a CloseReason. A payload shorter than two bytes
 * yields null; otherwise the first two bytes are read as the short close code and the remaining
 * bytes as the text message.
 */
package unnamed;

import io.ktor.websocket.CloseReason;
import kotlin.jvm.internal.Intrinsics;

public abstract class CloseReasonParser {
    public static final CloseReason parseCloseReason(WebSocketFrame.Close frame) {
        Intrinsics.checkNotNullParameter(frame, "<this>");
        if (frame.getData().length < 2) {
            return null;
        } else {
            Buffer3 buffer = new Buffer3();
            ByteWriteExtensions.writeFully(buffer, frame.getData(), 0, 0, 6, (Object) null);
            short code = buffer.readShort();
            String message = ByteReadExtensions.readText(buffer, null, 0, 3, (Object) null);
            return new CloseReason(code, message);
        }
    }
}

/*
 * Timeout hooks for one socket. v builds the exception to report, and z closes the socket, logging
 * close failures instead of propagating them.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import kotlin.jvm.internal.Intrinsics;

public final class SocketTimeout extends ql {

    public final Socket socket;

    public SocketTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override
    public IOException v(IOException cause) {
        // The cause is attached only when one is given, so a null cause leaves getCause() null.
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    public void z() {
        try {
            socket.close();
        } catch (Exception e) {
            q16.a().log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // An AssertionError is rethrown unless q16.b accepts it, in which case it is logged
            // like other failures.
            if (!q16.b(e)) {
                throw e;
            }

            q16.a().log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }
}

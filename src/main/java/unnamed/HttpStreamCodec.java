/*
 * Contract whose single-letter methods take okhttp3.Response and unnamed.Request values. d may
 * throw ProtocolException, and e and g may throw IOException. The nested Carrier adds b, c, cancel
 * and e.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public interface HttpStreamCodec {
    void a();

    is4 b(okhttp3.Response response);

    long c(okhttp3.Response response);

    void cancel();

    vq4 d(unnamed.Request request, long length) throws ProtocolException;

    void e(unnamed.Request request) throws IOException;

    boolean f();

    okhttp3.Response.Builder g(boolean flag) throws IOException;

    void h();

    Carrier i();

    interface Carrier {
        void b();

        void c(y74 source, IOException ex);

        void cancel();

        qh4 e();
    }
}

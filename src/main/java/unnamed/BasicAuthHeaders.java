/*
 * Builds an HTTP Basic authorization value: "username:password" is encoded with the given charset,
 * Base64-encoded through Okio's ByteString, and prefixed with "Basic ".
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class BasicAuthHeaders {

    public static final BasicAuthHeaders INSTANCE = new BasicAuthHeaders();

    public static final String basicAuth(String username, String password, Charset charset) {

        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(charset, "charset");

        String credentials = username + ":" + password;
        ByteString s = ByteString.Companion.encodeString(credentials, charset);
        return "Basic " + s.base64();
    }

}

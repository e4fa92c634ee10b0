package unnamed;

import com.veldefen.swsapi.PushSource;

/**
 * Push sources as kept in the preferences: the serialized array in Base64.
 */
public final class PushSourceCodec {

    public static String encode(PushSource[] sources) {
        return StringUtils2.serializeToBase64(sources);
    }
}

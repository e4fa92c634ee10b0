package unnamed;

import android.util.Base64;

/**
 * Reads back a password stored in the preferences (PASSWORD_MD5): Base64 text of the password
 * bytes, XOR-ed with the key when one is given.
 */
public class PasswordCodec {

    /** The stored bytes, or null when nothing is stored or the text is not Base64. */
    public static byte[] decode(byte[] key, String stored) {
        if (stored == null) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(stored, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (key != null && key.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % key.length];
            }
        }
        return bytes;
    }

    /** Base64 text of the bytes, XOR-ed with the key when one is given: what decode reads back. */
    public static String encode(byte[] key, byte[] data) {
        byte[] bytes = data.clone();
        if (key != null && key.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % key.length];
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

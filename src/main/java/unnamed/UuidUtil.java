package unnamed;

import java.util.UUID;

public abstract class UuidUtil {
    /**
     * Returns a fresh random version 4 UUID as 36-character hyphenated text.
     */
    public static final String randomUuid() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.g(uuid, "toString(...)");
        return uuid;
    }
}

/*
 * Returns a fresh random UUID from java.util.UUID as its 36-character hyphenated text.
 */
package unnamed;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public abstract class UuidUtil {
    public static final String randomUuid() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        return uuid;
    }
}

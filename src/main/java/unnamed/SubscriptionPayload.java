/*
 * Pairs an optional id with a required, non-null payload map and exposes both through getters; the
 * map is stored as given, without copying.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPayload implements Identifiable {
    public final String id;
    public final Map payload;

    public SubscriptionPayload(String id, Map payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.id = id;
        this.payload = payload;
    }

    @Override // unnamed.Identifiable
    public String getId() {
        return this.id;
    }

    public final Map getPayload() {
        return this.payload;
    }
}

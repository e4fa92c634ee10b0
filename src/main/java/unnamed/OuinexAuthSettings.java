/*
 * Value object holding an auth domain, pool id and client id, all required to be non-null at
 * construction. equals, hashCode and toString are all based on the three values. domain is public
 * and non-final, while the other two are final.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OuinexAuthSettings {

    /**
     * Reassigning domain changes equals and hashCode, so an instance held in a hash-based
     * collection should not have it altered.
     */
    public String domain;

    public final String poolId;
    public final String clientId;

    public OuinexAuthSettings(String domain, String poolId, String clientId) {
        // Each null argument makes construction throw before any field is set.
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(poolId, "poolId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.domain = domain;
        this.poolId = poolId;
        this.clientId = clientId;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getPoolId() {
        return this.poolId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OuinexAuthSettings)) {
            return false;
        }
        OuinexAuthSettings ouinexAuthSettings = (OuinexAuthSettings) obj;
        // Intrinsics.areEqual compares the values null-safely through equals.
        if (!Intrinsics.areEqual(this.domain, ouinexAuthSettings.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poolId, ouinexAuthSettings.poolId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientId, ouinexAuthSettings.clientId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each field directly, relying on them being non-null. The result
        // combines them with multiplier 31: (domain·31 + poolId)·31 + clientId.
        return (((this.domain.hashCode() * 31) + this.poolId.hashCode()) * 31) + this.clientId.hashCode();
    }

    @Override
    public String toString() {
        return "OuinexAuthSettings(domain=" + this.domain + ", poolId=" + this.poolId + ", clientId=" + this.clientId + ")";
    }
}

/*
 * Immutable value that holds a link string and a list of methods. Both constructor arguments are
 * null-checked, and equality, hash and text form all use both fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ReferralLink {

    public final String link;
    public final List methods;

    public ReferralLink(String link, List methods) {
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(methods, "methods");
        this.link = link;
        // The list is stored as passed, so later changes the caller makes to it show through
        // getMethods, equals and hashCode.
        this.methods = methods;
    }

    public final String getLink() {
        return this.link;
    }

    public final List getMethods() {
        return this.methods;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ReferralLink)) {
            return false;
        } else {
            ReferralLink other = (ReferralLink)object;
            if (!Intrinsics.areEqual(this.link, other.link)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.methods, other.methods);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both fields as the link hash times 31 plus the list hash, consistent with
        // equals.
        return this.link.hashCode() * 31 + this.methods.hashCode();
    }

    @Override
    public String toString() {
        return "ReferralLink(link=" + this.link + ", methods=" + this.methods + ')';
    }
}

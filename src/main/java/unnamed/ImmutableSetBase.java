/*
 * Gives read-only sets value-based equality and hashing that follow the java.util.Set contract.
 * equals and hashCode delegate to helpers on one shared Companion instance, so sets with the same
 * elements compare equal whatever their concrete class.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.AbstractSet;

public abstract class ImmutableSetBase extends AbstractSet implements Set, KMappedMarker {
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any non-Set, such as a List with the same elements, is unequal.
        if (!(obj instanceof Set)) {
            return false;
        }
        return Companion.setsEqual(this, (Set) obj);
    }

    @Override
    public int hashCode() {
        return Companion.hashCodeOf(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final boolean setsEqual(Set set, Set set2) {
            Intrinsics.checkNotNullParameter(set, "c");
            Intrinsics.checkNotNullParameter(set2, "other");
            // Equal sizes plus containsAll mean the same members, because a set holds no
            // duplicates.
            if (set.size() != set2.size()) {
                return false;
            }
            return set.containsAll((Collection) set2);
        }

        public final int hashCodeOf(Collection collection) {
            Intrinsics.checkNotNullParameter(collection, "c");
            int i = 0;
            for (Object next : collection) {
                // Summing element hashes makes the result independent of iteration order, and null
                // adds zero, e.g. {1, null} of Integers hashes to 1.
                i += next != null ? next.hashCode() : 0;
            }
            return i;
        }
    }
}

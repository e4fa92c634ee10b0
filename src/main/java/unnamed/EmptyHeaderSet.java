/*
 * A header set that is always empty, shared through the singleton d. entries and names return
 * empty sets, b returns null for every name, and a always returns true. contains, forEach and get
 * defer to the yl1 defaults.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyHeaderSet implements yl1 {

    public static final EmptyHeaderSet d = new EmptyHeaderSet();

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public List b(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return null;
    }

    @Override
    public boolean contains(String name) {
        return yl1.super.contains(name);
    }

    @Override
    public Set entries() {
        return SetsKt.emptySet();
    }

    @Override
    public void forEach(Function2 action) {
        yl1.super.forEach(action);
    }

    @Override
    public String get(String name) {
        return yl1.super.get(name);
    }

    @Override
    public Set names() {
        return SetsKt.emptySet();
    }

    @Override
    public String toString() {
        // Prints as "Headers []" because the entry set is always empty.
        return "Headers " + entries();
    }
}

/*
 * Exposes one shared default instance through a nested Holder singleton, reached by the
 * interface's HOLDER constant.
 */
package unnamed;

public interface DefaultProvider extends gv4 {
    Holder HOLDER = Holder.INSTANCE;

    final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final DefaultProvider DEFAULT = EmptyHeaderSet.d;
        
        public final DefaultProvider getDefault() {
            return DEFAULT;
        }
    }
}

/*
 * Declares a source of two ByteString values that can be cleared, and exposes one shared Holder
 * instance as DEFAULT_HOLDER.
 */
package unnamed;

import okio.ByteString;

public interface ByteSource {
    ByteString getFirstBytes();

    ByteString getSecondBytes();

    void clear();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    Holder DEFAULT_HOLDER = Holder.INSTANCE;
}

/*
 * Callback interface that receives one String, with a shared DEFAULT constant pointing at a single
 * Holder instance.
 */
package unnamed;

public interface StringConsumer {

    void accept(final String s);

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    Holder DEFAULT = Holder.INSTANCE;

}

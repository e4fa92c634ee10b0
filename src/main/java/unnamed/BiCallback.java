package unnamed;

/**
 * A deferred call that keeps its two arguments until it is run.
 */
public abstract class BiCallback<A, B> implements Runnable {
    public final A first;
    public final B second;

    public BiCallback(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public abstract void execute(A first, B second);

    @Override
    public void run() {
        execute(first, second);
    }
}

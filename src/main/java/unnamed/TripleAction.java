package unnamed;

/**
 * Stores three values and hands them to execute when run, like BoundRunnable with one more.
 */
public abstract class TripleAction<A, B, C> implements Runnable {
    public final A first;
    public final B second;
    public final C third;

    public TripleAction(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public abstract void execute(A first, B second, C third);

    @Override
    public final void run() {
        execute(first, second, third);
    }
}

/*
 * Binds a receiver and one argument at construction, and run() passes both to the subclass's
 * execute.
 */
package unnamed;

public abstract class BoundRunnable<A, B> implements Runnable{
    public final A thiz;
    public final B arg;

    public BoundRunnable(A thiz, B argument){
        this.thiz=thiz;
        this.arg=argument;
    }

    public abstract void execute(A thiz, B arg);

    @Override
    public final void run() {
        execute(thiz, arg);
    }
}

package unnamed;

/**
 * Stores two values and hands them to execute when run. run is final, so subclasses override
 * execute only.
 */
public abstract class BoundRunnable implements Runnable{
    public final Object thiz;
    public final Object arg;

    public BoundRunnable(Object thiz, Object argument){
        this.thiz=thiz;
        this.arg=argument;
    }

    public abstract void execute(Object thiz, Object arg);

    @Override
    public final void run() {
        execute(thiz, arg);
    }
}

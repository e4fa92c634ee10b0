package unnamed;

/**
 * Executor work whose body a subclass gives as perform(), doWork() or runTask(); the names are
 * one hook under three names, so perform() by default runs the other two.
 */
public abstract class BaseTask2 extends AsyncTask2 {
    @Override
    public void perform() {
        doWork();
        runTask();
    }

    public void doWork() {
    }

    public void runTask() {
    }
}

package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Work run on an executor that a caller can wait for: run() does perform() and then releases
 * awaitCompletion(). A task that runs its own run() (QuoteMonitorStopTask) reads isRunning().
 */
public abstract class AsyncTask2 implements Runnable {
    public final CountDownLatch done = new CountDownLatch(1);

    public abstract void perform();

    @Override
    public void run() {
        try {
            perform();
        } finally {
            done.countDown();
        }
    }

    /** True until perform() has finished. */
    public boolean isRunning() {
        return done.getCount() > 0;
    }

    public final void awaitCompletion() throws InterruptedException {
        done.await();
    }
}

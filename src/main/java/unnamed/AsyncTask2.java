package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Work run on an executor that a caller can wait for: run() does perform() and then releases
 * awaitCompletion().
 */
public abstract class AsyncTask2 implements Runnable {
    public final CountDownLatch done = new CountDownLatch(1);

    public abstract void perform();

    @Override
    public final void run() {
        try {
            perform();
        } finally {
            done.countDown();
        }
    }

    public final void awaitCompletion() throws InterruptedException {
        done.await();
    }
}

/*
 * Keeps a list of Runnable tasks for an inner Worker. Each run call on the worker removes and runs
 * at most the head task.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskQueue {

   public final HashMap map;

   public final ArrayList queue;

   public final Handler handler;

   public Worker worker;

   public Thread thread;

   public TaskQueue() {
      // The no-argument Handler binds to the Looper of the thread building the queue.
      handler = new Handler();
      map = new HashMap();
      queue = new ArrayList();
      worker = new Worker();
      thread = new Thread(worker);
   }

   public class Worker implements Runnable {
      public void run() {
         // Locks on the Worker, so overlapping run calls take tasks one at a time.
         synchronized (this) {
            if (queue.size() > 0) {
               // The dequeued task, which must not be null, runs on the worker thread.
               Object task = queue.remove(0);
               TaskChecks.check(task);
               ((Runnable) task).run();
            }
         }
      }
   }
}

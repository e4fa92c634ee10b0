/*
 * Background task that detaches one handler from the quotes of a set of symbols. It drops quotes
 * left with no handlers from the cache, marks them unmonitored with the listener, and tells the
 * listener once if anything was stopped.
 */
package unnamed;

import android.os.Handler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class QuoteMonitorStopTask extends BaseTask2
{
  public final Handler handler;
  public final QuoteListener quoteListener;
  public final QuoteCache quoteCache;
  public final Set symbols;

  public QuoteMonitorStopTask(Handler paramHandler, Set paramSet, QuoteCache paramQuoteCache, QuoteListener paramQuoteListener)
  {
    this.handler = paramHandler;
    this.symbols = paramSet;
    this.quoteCache = paramQuoteCache;
    this.quoteListener = paramQuoteListener;
  }

  @Override
  public final void run()
  {
    try
    {
      boolean bool;
      // All cache reads, entry updates and removals happen under the cache's monitor, so other
      // code locking the same cache sees them change as one step.
      synchronized (this.quoteCache)
      {
        HashSet localHashSet = new HashSet();
        Iterator localIterator = this.symbols.iterator();
        bool = false;
        // The loop ends early once isRunning() is false; symbols already collected are still
        // removed below.
        while (localIterator.hasNext() && isRunning())
        {
          String str = (String)localIterator.next();
          QuoteEntry localQuoteEntry = this.quoteCache.get(str);
          // stopMonitoring returns the number of handlers still attached
          if (localQuoteEntry != null && localQuoteEntry.stopMonitoring(this.handler) == 0)
          {
            this.quoteListener.setMonitored(localQuoteEntry.getSymbol(), false);
            localHashSet.add(str);
            bool = true;
          }
        }
        Iterator localIterator2 = localHashSet.iterator();
        while (localIterator2.hasNext())
        {
          String str = (String)localIterator2.next();
          this.quoteCache.remove(str);
        }
      }
      // onStopped fires outside the lock, and only if at least one entry was removed.
      if (!bool)
        return;
      this.quoteListener.onStopped();
    }
    catch (Exception localException)
    {
      // Any exception is logged and swallowed, so a failure partway leaves the earlier changes in
      // place.
      Log3.error("AndroidMobile", "Exception while stop monitoring the quotes.", localException);
    }
  }
}

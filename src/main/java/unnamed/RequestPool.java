/*
 * Creates LinearSeries output series bound to this factory. Each is sized by the current capacity,
 * 1000 unless changed, and tagged with a result id, 0 when none is given. release reports a series
 * to the listener if one is set. The shared instance from Holder has no listener, so its release
 * does nothing.
 */
package unnamed;

public final class RequestPool
  implements ServiceFactory
{
  public final SeriesListener listener;
  public int capacity = 1000;

  @Override
  public OutputSeries createCall(StudyData dataSeries, InputSeriesProperty options)
  {
    LinearSeries dsr = 
      new LinearSeries(this, dataSeries, options, 
      this.capacity, 0);
    return dsr;
  }

  @Override
  public OutputSeries createCallWithId(StudyData dataSeries, int resultId, InputSeriesProperty options)
  {
    LinearSeries dsr = 
      new LinearSeries(this, dataSeries, options, 
      this.capacity, resultId);
    return dsr;
  }

  public void release(OutputSeries s) {
    if (this.listener != null)
      this.listener.onRelease(s);
  }

  public RequestPool(SeriesListener listener)
  {
    this.listener = listener;
  }

  public static RequestPool getInstance()
  {
    return RequestPool.Holder.getInstance();
  }

  public abstract static class Holder
  {
    public static final RequestPool instance = new RequestPool(null);

    public static RequestPool getInstance()
    {
      return instance;
    }
  }
}

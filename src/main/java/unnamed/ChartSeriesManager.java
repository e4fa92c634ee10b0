/*
 * Keeps one base price series and a list of overlay controllers in step for a single chart,
 * routing chart-data callbacks to whichever of them owns the changed interest or study. Loading
 * runs through findLoadSize and maxBars, which turn a requested bar count into a bounded size,
 * before an async load by count or by time is started on the series or an overlay. Overlays join
 * through addController, which also creates a host copied from the base host, and leave through
 * the remove and detach methods. Membership is guarded by the list's own monitor and window
 * changes by the loadable's lock object; applyUpdateToWindow and updateHostLimits take the lock
 * first and the list inside it.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.ui.chart.NDChartType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Coordinates primary and overlay chart controllers for a trading chart.
 */
public class ChartSeriesManager implements ChartDataListener.ChartDataObserver, StudyCallback, ChannelState {
   /**
    * Callback handed to every async load started with overlayCallback; the default instance built
    * in the constructor ignores the flag, so replacing the public field is how a caller observes
    * it.
    */
   public interface ChangeListener {
      void onChange(boolean pending);
   }

   /**
    * Base series, created last in the constructor with this manager as its observer and a point
    * count of 0.
    */
   public final DataSeries dataSeries;
   public final QuoteFeed quoteFeed;
   /**
    * Passed to every new overlay task and, in loadVolume, used to reach the default account id for
    * the volume job.
    */
   public MarketDataProvider marketDataProvider;
   /**
    * count() gives the point count for each new overlay, except symbols ending in ^A, ^B or ^L,
    * which get 0.
    */
   public final Countable customCountable;
   public final SettingsStore settingsStore;
   /**
    * getResult() supplies the monitor held around every window and study mutation, and load() is
    * called once a refresh has been applied.
    */
   public final Loadable customLoadable;
   /**
    * Raw list of overlay controllers; every read and write synchronizes on the list itself, and
    * most loops cast entries to ChartDataTask, which is the type addController inserts.
    */
   public final List trackedControllers;
   public ChartSeriesManager.ChangeListener overlayCallback;
   /**
    * Highest bar limit applied to the base series; updateBarLimit only ever raises it, and
    * loadOnPoints and loadOnInterest read it as the minimum load size.
    */
   public int filterLimit;
   /**
    * Receives the overlay_chart report built by reportOverlay; while null the report is built and
    * dropped.
    */
   public OverlayListener listener;
   /**
    * chartConfig and colorScheme are only stored by their setters and are not read elsewhere in
    * this class.
    */
   public ChartType chartConfig;
   public ColorScheme colorScheme;

   /**
    * Builds a chart series manager for one base instrument.
    *
    * @param quoteFeed feed that displays the chart data
    * @param chartRequest request for the base instrument
    * @param dataProvider data provider that owns the base instrument
    * @param maxSize initial bar limit, capped by the settings
    * @param customLoadable holder of the update lock, notified after updates
    * @param customCountable source of the point count for new overlays
    */
   public ChartSeriesManager(QuoteFeed quoteFeed, InstrumentSource chartRequest, MarketDataProvider dataProvider, int maxSize, Loadable customLoadable, Countable customCountable) {
      // A no-op listener keeps overlayCallback non-null, so the first async load never receives
      // null.
      this.overlayCallback = new ChartSeriesManager.ChangeListener() {
         @Override
         public void onChange(boolean pending) {
         }
      };
      // The initial limit never exceeds the settings cap: maxSize 5000 with a max limit of 2000
      // gives 2000, maxSize 800 gives 800.
      this.filterLimit = Math.min(maxSize, SettingsStore.getInstance().getMaxLimit());
      this.quoteFeed = quoteFeed;
      this.customLoadable = customLoadable;
      this.customCountable = customCountable;
      this.marketDataProvider = dataProvider;
      this.settingsStore = SettingsStore.getInstance();
      this.trackedControllers = new ArrayList();
      // The series gets this manager as observer, so it is built after every other field is
      // assigned and any early callback sees them set.
      this.dataSeries = new DataSeries(chartRequest, quoteFeed, 0, dataProvider, this);
   }

   /**
    * Removes a controller by identity and releases its points, but unlike removeController sends
    * no panel-removed notice; the async overlay tasks call it when opening fails.
    */
   public final boolean detachFrom(ChartDataController controller) {
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            // Identity comparison, so a distinct controller that is equal in value is not removed.
            if ((ChartDataController)this.trackedControllers.get(i) == controller) {
               this.trackedControllers.remove(i);

               try {
                  if (false) {
                     throw (MarketDataException) null;
                  }
                  // Points are released while the list monitor is still held; a
                  // MarketDataException is printed and the method still removes the controller and
                  // returns true.
                  controller.releasePoints();
               } catch (MarketDataException e) {
                  e.printStackTrace();
               }

               return true;
            }
         }

         return false;
      }
   }

   /**
    * @return chart window of the base series
    */
   public ChartRenderer getWindow() {
      return this.dataSeries.getChart();
   }

   /**
    * @return number of rows currently stored for the base series
    */
   public int getBarCount() {
      return this.dataSeries.getBarCount();
   }

   /**
    * @return base instrument configured for the manager
    */
   public Instrument getBaseInstrument() {
      // The series' provider is the base Instrument whose symbol keys the base host in onRebuild
      // and reportOverlay.
      return this.dataSeries.getProvider();
   }

   /**
    * Calculates how many rows should be requested when more data needs to be loaded.
    *
    * @param host current host state
    * @param requestCount requested row count for the next load
    * @return adjusted row count to request, or {@code 0} when no load is needed
    */
   public final int findLoadSize(ChartHost host, int requestCount) {
      // Decides in order: any of the three early returns gives 0, otherwise the mode-specific test
      // below chooses between 0 and a size of at least the settings max count.
      SettingsStore settings = SettingsStore.getInstance();
      // A stopped host never loads more rows.
      if (host.isStopped()) {
         return 0;
      } else if (host.isDateBased() && !host.isInterestMode()) {
         return 0;
      } else if (host.getLoadedCount() >= settings.getMinSize() && !settings.isLoaded()) {
         return 0;
      } else {
         boolean shouldLoad = true;
         // A host that is neither expanding nor in interest mode always loads.
         if (!host.isExpanding() && !host.isInterestMode()) {
            shouldLoad = true;
         } else if (host.isDateBased()) {
            // Date-based hosts load unless their mode is 1, the same test loadByTime and
            // refreshController use to return early.
            shouldLoad = host.getMode() != 1;
         } else {
            // Time-based hosts keep loading until the host reports complete.
            shouldLoad = !host.isComplete();
         }

         if (shouldLoad) {
            // Rounds the request up to the settings max count: a request of 50 with max count 200
            // gives 200, a request of 500 stays 500; maxBars later caps the step again.
            return Math.max(requestCount, this.settingsStore.getMaxCount());
         }

         return 0;
      }
   }

   /**
    * @param nDChartType market chart type id from {@link NDChartType}
    * @return display name for the chart type
    */
   public static String chartTypeName(NDChartType nDChartType) {
      // Chart types without a case here give an empty name, which reportOverlay then sends as
      // overlay_chart_type.
      switch(nDChartType) {
      case CANDLE_STICK:
         return "Candle Stick";
      case OHLC:
         return "OHLC Chart";
      case HEIKIN_ASHI:
         return "Heikin-Ashi";
      case LINE_CHART:
         return "Line Chart";
      case HLC:
         return "HLC";
      case LINE_DOT:
         return "Line Dot";
      default:
         return "";
      }
   }

   /**
    * Gets the ASK chart controller associated with the active timescale.
    * @return ASK chart controller, or {@code null} when not present.
    */
   public ChartDataController getAskController() {
      // The key is the base timescale key plus ^A, and it is compared with each controller's own
      // timescale key, not its symbol; the first match wins.
      String key = this.dataSeries.getTimeScale().getKey() + "^A";
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            ChartDataController controller = (ChartDataController)this.trackedControllers.get(i);
            if (controller.getTimeScale().getKey().equals(key)) {
               return controller;
            }
         }

         return null;
      }
   }

   /**
    * Gets the BID chart controller associated with the active timescale.
    * @return BID chart controller, or {@code null} when not present.
    */
   public ChartDataController getBidController() {
      // Same lookup as getAskController with the ^B suffix.
      String key = this.dataSeries.getTimeScale().getKey() + "^B";
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            ChartDataController controller = (ChartDataController)this.trackedControllers.get(i);
            if (controller.getTimeScale().getKey().equals(key)) {
               return controller;
            }
         }

         return null;
      }
   }

   /**
    * @return this manager as study callback
    */
   public StudyCallback getStudyCallback() {
      return this;
   }

   /**
    * @return volume chart of the base series, or {@code null} when none is active
    */
   public VolumeChart getVolumeChart() {
      // The cache slot's current job is the live volume chart; it is null when no job is held.
      return this.dataSeries.getCache().getJob();
   }

   public final boolean isActiveInterest(ChartInterest interest) {
      // True when the interest belongs to the base series; the chart-data callbacks use this to
      // choose between the base window and an overlay controller.
      return this.dataSeries.isActive(interest);
   }

   /**
    * For a base interest, adds or updates the newest base bar from the series' OHLCV columns,
    * mirrors it to the volume chart and every study, and on an increase pushes the same time to
    * every overlay. For any other interest only updates reach the overlay; overlay increases come
    * through applyTimeStamp instead.
    */
   public final void applyInterestUpdate(boolean isIncrease, ChartInterest chartInterest) {
      ChartRenderer window = this.dataSeries.getChart();
      if (window != null) {
         if (this.isActiveInterest(chartInterest)) {
            List indicators = this.quoteFeed.getInstruments();
            // Data maps are gathered before the lock so that entry i matches indicator i in the
            // layout loop below.
            List dataMaps = new ArrayList(indicators.size());

            for(int i = 0; i < indicators.size(); ++i) {
               dataMaps.add(((StudyIndicator)indicators.get(i)).getDataMap());
            }

            Map data = window.getData();
            ChartData chartData = this.dataSeries.getChartData();
            VolumeChart volumeChart = this.dataSeries.getCache().getJob();
            // Column values are read outside the lock; only the window, volume and study mutations
            // run under it.
            double close = chartData.getCloses().value();
            double time = chartData.getTimeStamps().value();
            double low = chartData.getLows().value();
            double rawVolume = chartData.getVolumes().value();
            double high = chartData.getHighs().value();
            double open = chartData.getOpens().value();
            Object lock = this.customLoadable.getResult();
            synchronized(lock) {
               // A NaN volume becomes 0 for both the window and the volume chart; the price values
               // are passed through unchanged.
               double volume = Double.isNaN(rawVolume) ? 0.0D : rawVolume;
               window.addPoint(isIncrease, open, high, low, close, time, volume, data);
               if (volumeChart != null) {
                  volumeChart.updateLastValue(isIncrease, volume);
               }

               for(int i = 0; i < indicators.size(); ++i) {
                  ((StudyIndicator)indicators.get(i)).layout(isIncrease, (Map)dataMaps.get(i), open, high, low, close);
               }

               this.quoteFeed.subscribe(isIncrease, chartData);
               if (isIncrease) {
                  // New base bar time handed to every overlay so each appends a point at the same
                  // time; the nested locks are re-entered by the same thread.
                  this.applyTimeStamp(time);
               }
            }
         } else if (!isIncrease) {
            // Overlay increases are ignored here; only updates are forwarded to the owning
            // controller.
            this.updateControllerForInterest(isIncrease, chartInterest);
         }
      }

   }

   /**
    * Requests more points for the base series and, when accepted, for every overlay controller.
    *
    * @throws MarketDataException when quote data can not be requested from the provider
    */
   public void reloadControllers() throws MarketDataException {
      // Overlays are asked for more points only when the base series accepts the request for the
      // settings minimum size.
      if (this.dataSeries.requestRange(SettingsStore.getInstance().getMinSize())) {
         synchronized(this.trackedControllers) {
            for(int i = 0; i < this.trackedControllers.size(); ++i) {
               ChartDataController controller = (ChartDataTask)this.trackedControllers.get(i);
               controller.requestPoints(SettingsStore.getInstance().getMinSize());
               // Each overlay's instrument host is created if it is missing, so later host lookups
               // for it find one.
               this.ensureHost(controller.getProvider());
            }
         }

         // Loading on the quote feed starts after the list monitor is released.
         this.quoteFeed.loadData();
      }
   }

   /**
    * Starts an overlay point load on the executor using the overlay host's requested count; the
    * host must already exist, as addController ensures, and on a non-null failure the controller
    * is detached.
    */
   public final void loadPointsAsync(ChartDataController controller, ChartType chartType, Integer chartIndex, Executor executor) {
      new OverlayPointsTask(controller, getStudyCallback(), this.getHost().findHost(controller.getProvider().getSymbol()).getRequestedCount(), chartType, chartIndex) {
         @Override
         public void onOpenFailed(Exception exception, ChartDataController controller) {
            if (exception != null) {
               detachFrom(controller);
            }

         }
      }.execute(executor);
   }

   /**
    * Applies host pagination limits to compute the maximum row count to keep in memory.
    */
   public final int maxBars(int requestCount, ChartHost host) {
      // Bounds the total rows to keep. Example with interest mode off: host limit 300, min size
      // 500, so count is 300; with max count 400 and max limit 2000, a request of 1000 gives 700,
      // or 701 for an expanding host at its end, and pending becomes 1000.
      int count;
      if (!host.isInterestMode() && host.getLimit() > 0) {
         // Paged hosts start from the smaller of their limit and the minimum size; others start
         // from the rows already loaded.
         count = Math.min(this.settingsStore.getMinSize(), host.getLimit());
      } else {
         count = host.getLoadedCount();
      }

      // Already at or over the global cap, so 0 tells callers not to load.
      if (count >= this.settingsStore.getMaxLimit()) {
         return 0;
      } else {
         // Each step adds at most the settings max count and the total never passes the max limit.
         count = Math.min(count + Math.min(requestCount, this.settingsStore.getMaxCount()), this.settingsStore.getMaxLimit());
         // One extra row for an expanding host at its end.
         count = host.isExpanding() && host.isAtEnd() ? count + 1 : count;
         // A request larger than one step is remembered as pending, but only if nothing is pending
         // yet.
         if ((host.isExpanding() || host.getLimit() != 0) && host.getPending() == 0 && requestCount > this.settingsStore.getMaxCount()) {
            host.setPending(requestCount);
         }

         return count;
      }
   }

   /**
    * Rebuilds the base chart window and refreshes registered overlay controllers and studies.
    * @param window base chart window to refresh
    * @param host host that contains pagination metadata
    */
   public final void applyUpdateToWindow(ChartRenderer window, ChartHost host) {
      // The base data is copied before the lock; the same copy feeds the window and the volume
      // load.
      Map dataCopy = this.dataSeries.getChartData().getDataCopy();
      JobSlot cache = this.dataSeries.getCache();
      VolumeChart volumeChart = cache.getJob();
      int count;
      int loadedVolumes;
      Object lock = this.customLoadable.getResult();
      synchronized(lock) {
         // The base window takes no external timestamps; its own timestamps are read back and
         // passed on to the overlays below.
         window.setData(null, dataCopy);
         PriceSeries series = window.getSeriesRenderer();
         count = series.getCount();
         double[] values = series.getTimestamps();
         // In time-based interest mode the host anchor follows the first loaded bar: host time
         // 1000 and first timestamp 900 set time 900 and refresh the range with the new bar count.
         if (host.isInterestMode() && !host.isDateBased() && values.length > 0) {
            double time = host.getTime();
            double first = values[0];
            if (time != first) {
               host.setTime((long)first);
               host.updateRange(host.getStepCount(), count);
            }
         }

         // Every overlay window is rebuilt on the base timestamps so its points line up with the
         // base bars.
         synchronized(this.trackedControllers) {
            for(int i = 0; i < this.trackedControllers.size(); ++i) {
               ChartDataController controller = (ChartDataTask)this.trackedControllers.get(i);
               ChartRenderer controllerWindow = controller.getChart();
               if (controllerWindow != null) {
                  controllerWindow.setData(values, controller.getDataMap());
               }
            }
         }

         // Volumes load only when the base has bars and a volume job exists; otherwise the count
         // stays 0.
         loadedVolumes = count > 0 && volumeChart != null ? volumeChart.loadVolumes(count, dataCopy) : 0;
         this.quoteFeed.stop();
         host.setPendingUpdate(false);
      }

      // Job completion runs after the lock: a job that loaded volumes is finished and its chart
      // selected when finishJob returns true, and an empty one is released.
      if (count > 0 && volumeChart != null) {
         if (loadedVolumes > 0) {
            Boolean finished = cache.finishJob(volumeChart);
            if (finished != null && finished) {
               this.quoteFeed.onPointSelected(volumeChart.getChart());
            }
         } else {
            cache.releaseJob(volumeChart);
         }
      }

   }

   /**
    * Removes the ASK overlay controller for the active timescale.
    *
    * @return {@code true} when a controller was removed, {@code false} otherwise
    */
   public boolean removeAskController() {
      // Removes the first tracked controller whose timescale key is the base key plus ^A,
      // releasing its points before taking it out of the list.
      String controllerKey = this.dataSeries.getTimeScale().getKey() + "^A";
      ChartDataController controller;
      synchronized(this.trackedControllers) {
         controller = null;

         // The loop ends after the first match because controller becomes non-null.
         for(int i = 0; i < this.trackedControllers.size() && controller == null; ++i) {
            ChartDataController candidate = (ChartDataTask)this.trackedControllers.get(i);
            if (candidate.getTimeScale().getKey().equals(controllerKey)) {
               try {
                  if (false) {
                     throw (MarketDataException) null;
                  }
                  ((ChartDataTask)this.trackedControllers.get(i)).releasePoints();
               } catch (MarketDataException e) {
                  e.printStackTrace();
               }

               this.trackedControllers.remove(i);
               controller = candidate;
            }
         }
      }

      if (controller != null) {
         // The panel notice is sent with the controller's precision after the list monitor is
         // released.
         this.quoteFeed.onPanelRemoved(controller.getPrecision());
         return true;
      } else {
         return false;
      }
   }

   /**
    * Removes the BID overlay controller for the active timescale.
    *
    * @return {@code true} when a controller was removed, {@code false} otherwise
    */
   public boolean removeBidController() {
      // Same removal as removeAskController with the ^B suffix.
      String controllerKey = this.dataSeries.getTimeScale().getKey() + "^B";
      ChartDataController controller;
      synchronized(this.trackedControllers) {
         controller = null;

         for(int i = 0; i < this.trackedControllers.size() && controller == null; ++i) {
            ChartDataController candidate = (ChartDataTask)this.trackedControllers.get(i);
            if (candidate.getTimeScale().getKey().equals(controllerKey)) {
               try {
                  if (false) {
                     throw (MarketDataException) null;
                  }
                  ((ChartDataTask)this.trackedControllers.get(i)).releasePoints();
               } catch (MarketDataException e) {
                  e.printStackTrace();
               }

               this.trackedControllers.remove(i);
               controller = candidate;
            }
         }
      }

      if (controller != null) {
         this.quoteFeed.onPanelRemoved(controller.getPrecision());
         return true;
      } else {
         return false;
      }
   }

   /**
    * Removes the provided overlay controller from tracked controllers.
    *
    * @param controller controller instance to remove
    * @return {@code true} when the controller was tracked and removed, {@code false} otherwise
    */
   public boolean removeController(ChartDataController controller) {
      // Holds the removed controller's precision; the check after the lock reads it to decide the
      // result and the notice.
      Integer controllerPrecision = null;
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            ChartDataTask tracked = (ChartDataTask)this.trackedControllers.get(i);
            // Identity comparison, as in detachFrom.
            if (tracked == controller) {
               try {
                  if (false) {
                     throw (MarketDataException) null;
                  }
                  ((ChartDataTask)this.trackedControllers.get(i)).releasePoints();
               } catch (MarketDataException e) {
                  e.printStackTrace();
               }

               this.trackedControllers.remove(i);
               controllerPrecision = controller.getPrecision();
               break;
            }
         }
      }

      if (controllerPrecision != null) {
         this.quoteFeed.onPanelRemoved(controller.getPrecision());
         return true;
      } else {
         return false;
      }
   }

   /**
    * Releases the currently active live volume subscription.
    */
   public void releaseVolume() {
      // takeJob takes the job out of the cache slot, so a second call finds null and sends no
      // notice.
      VolumeChart volumeChart = this.dataSeries.getCache().takeJob();
      if (volumeChart != null) {
         this.quoteFeed.onPanelRemoved(volumeChart.getPointCount());
      }

   }

   /**
    * Recalculates the host bar filter limit and triggers a reload when needed.
    * @param requestCount requested bar count for the new limit
    */
   public void updateBarLimit(int requestCount) {
      // Runs under the update lock so that reading and raising filterLimit cannot interleave with
      // another load.
      Object lock = this.customLoadable.getResult();
      synchronized(lock) {
         int limit = this.maxBars(requestCount, this.getHost());
         // The limit only grows: with filterLimit 700, a result of 701 starts a load, while 600 or
         // 0 leaves everything unchanged.
         if (limit > 0 && limit > this.filterLimit) {
            this.filterLimit = limit;
            this.dataSeries.ensurePointsAsync(limit, this.overlayCallback);
         }

      }
   }

   /**
    * Loads more rows for the base series, by time or by count depending on the host.
    * @param requestCount requested bar count
    */
   public void loadBars(int requestCount) {
      ChartHost host = this.getHost();
      // findLoadSize may turn the request into 0, in which case nothing loads.
      requestCount = this.findLoadSize(host, requestCount);
      if (requestCount > 0) {
         // Interest-mode hosts page by time; others raise the bar limit.
         if (host.isInterestMode()) {
            this.loadByTime(requestCount);
         } else {
            this.updateBarLimit(requestCount);
         }

      }
   }

   /**
    * Pages the base series by time: date-based hosts load forward from their from-time, or the
    * default time when it is 0, and time-based hosts load back from their current time.
    */
   public void loadByTime(int requestCount) {
      Object lock = this.customLoadable.getResult();
      synchronized(lock) {
         ChartHost host = this.getHost();
         // Same stop conditions as the mode tests in findLoadSize, checked again under the lock.
         if (host.isDateBased() && host.getMode() == 1 || !host.isDateBased() && host.isComplete()) {
            return;
         }

         Date date = new Date();
         ChartWindowBase range;
         if (host.isDateBased()) {
            if (host.getFromTime() != 0L) {
               date.setTime(host.getFromTime());
            } else {
               date.setTime(host.getDefaultTime());
            }

            // The count is narrowed to short, so it keeps its value only within the short range.
            range = new BarsFromDate(date, true, (short)requestCount);
         } else {
            date.setTime(host.getTime());
            range = new BarsToDate((short)requestCount, date, true);
         }

         // Range loads report progress through overlayCallback.
         this.dataSeries.ensureInterestAsync(range, this.overlayCallback);
      }
   }

   /**
    * Ensures a controller has rows available using the host pagination sizing rules.
    * @param controller controller to load rows for
    * @param host controller host metadata
    * @param requestCount requested bar count
    */
   public void loadPoints(ChartDataController controller, ChartHost host, int requestCount) {
      // Sizes the load with maxBars for the overlay's own host and starts it without a callback; a
      // result of 0 starts nothing.
      Object lock = this.customLoadable.getResult();
      synchronized(lock) {
         int count = this.maxBars(requestCount, host);
         if (count > 0) {
            controller.ensurePointsAsync(count, null);
         }

      }
   }

   /**
    * Loads more rows for the supplied overlay controller when its host allows it.
    *
    * @param controller     overlay controller to refresh
    * @param requestCount   requested bar count
    */
   public void refreshController(ChartDataController controller, int requestCount) {
      Object lock = this.customLoadable.getResult();
      synchronized(lock) {
         // Overlay hosts are found by symbol under the base host; a controller without a host is
         // skipped.
         ChartHost host = this.getHost().findHost(controller.getProvider().getSymbol());
         if (host == null) {
            return;
         }

         // A date-based host outside interest mode is never refreshed.
         if (!host.isInterestMode() && host.isDateBased()) {
            return;
         }

         if (host.isInterestMode() && host.isDateBased() && host.getMode() == 1) {
            return;
         }

         // A date-based overlay stops once its from-time reaches the base host's max time, so it
         // never loads past the base range.
         if (host.isDateBased()) {
            long maxTime = this.getHost().getMaxTime();
            if (host.getMode() == 1 || host.getFromTime() >= maxTime) {
               return;
            }
         } else {
            // A time-based overlay stops when complete or once its time is at or before the base
            // host's min time.
            long minTime = this.getHost().getMinTime();
            if (host.isComplete() || host.getTime() <= minTime) {
               return;
            }
         }

         // The remaining sizing and dispatch match loadBars, applied to the overlay's host.
         requestCount = this.findLoadSize(host, requestCount);
         if (requestCount > 0) {
            if (host.isInterestMode()) {
               this.loadInterest(controller, host, requestCount);
            } else {
               this.loadPoints(controller, host, requestCount);
            }
         }

      }
   }

   /**
    * Ensures a controller has enough interest rows around its anchor time.
    * @param controller controller to load rows for
    * @param host controller host metadata
    * @param requestCount requested bar count
    */
   public void loadInterest(ChartDataController controller, ChartHost host, int requestCount) {
      // Same range choice as loadByTime, for one overlay and without its stop checks; callers such
      // as refreshController check those first.
      Object lock = this.customLoadable.getResult();
      ChartWindowBase range;
      synchronized(lock) {
         Date date = new Date();
         if (host.isDateBased()) {
            if (host.getFromTime() != 0L) {
               date.setTime(host.getFromTime());
            } else {
               date.setTime(host.getDefaultTime());
            }

            range = new BarsFromDate(date, true, (short)requestCount);
         } else {
            date.setTime(host.getTime());
            range = new BarsToDate((short)requestCount, date, true);
         }

         controller.ensureInterestAsync(range, this.overlayCallback);
      }
   }

   public void reportOverlay(Instrument instrument, ChartType chartType, NDChartField override) {
      HashMap params = new HashMap();
      // Instruments are reported as symbol and provider joined by a bar.
      params.put("overlay_intrument", instrument.getSymbol() + "|" + instrument.getProvider());
      if (override != null) {
         // A non-null override, such as the ASK or BID field addController picks from the symbol
         // suffix, wins over the instrument's own field.
         params.put("overlay_chart_field", this.fieldName(override));
      } else {
         params.put("overlay_chart_field", this.fieldName(instrument.getField()));
      }

      params.put("base_instrument", this.dataSeries.getProvider().getSymbol() + "|" + this.dataSeries.getProvider().getProvider());
      params.put("timescale", Integer.toString(this.dataSeries.getTimeScale().getIndex()));
      params.put("overlay_chart_type", chartTypeName(chartType.getType()));
      params.put("instrument_name", this.dataSeries.getProvider().getName());
      // The listener is read once into a local, so the null check and the call use the same
      // reference even if the field changes meanwhile.
      OverlayListener overlayListener = this.listener;
      if (overlayListener != null) {
         overlayListener.onOverlayChart("overlay_chart", params);
      }

   }

   public void setOverlayListener(OverlayListener overlayListener) {
      this.listener = overlayListener;
   }

   @Override
   public final void afterChartDataIncreased(ChartInterest chartInterest) {
      this.applyInterestUpdate(true, chartInterest);
   }

   @Override
   public final void afterChartDataUpdated(ChartInterest chartInterest) {
      this.applyInterestUpdate(false, chartInterest);
   }

   /**
    * Refreshes windows after a study is rebuilt: a base context reloads the base window and then
    * every overlay, an overlay context reloads that overlay, and any other context may become a
    * new study stream.
    */
   @Override
   public final void onRebuild(ChartContext chartContext) {
      // Host of the base symbol; a stopped base host ignores every rebuild.
      ChartHost host = this.getHost().findHost(this.dataSeries.getProvider().getSymbol());
      if (host.isStopped()) {
         return;
      }

      ChartRenderer baseWindow = this.dataSeries.getChart();
      if (baseWindow == null) {
         return;
      }

      if (baseWindow.accepts(chartContext)) {
         Map baseState = baseWindow.getExtras();
         Map baseSnapshot = baseWindow.getData();

         // Windows and their data are copied under the list monitor, which is released before the
         // update lock is taken.
         List controllers = new ArrayList();

         List snapshots = new ArrayList();
         List states = new ArrayList();

         synchronized(this.trackedControllers) {
            for(int i = 0; i < this.trackedControllers.size(); ++i) {
               ChartDataController controller = (ChartDataTask)this.trackedControllers.get(i);
               ChartRenderer window = controller.getChart();
               controllers.add(controller);
               snapshots.add(window.getData());
               states.add(window.getExtras());
            }
         }

         synchronized(this.customLoadable.getResult()) {
            // The base window is refreshed first so that its times can be handed to every overlay
            // refresh below.
            baseWindow.onDataLoaded(null, baseSnapshot, baseState);
            double[] times = baseWindow.getSeriesRenderer().getTimestamps();

            for(int i = 0; i < controllers.size(); ++i) {
               ChartDataController controller = (ChartDataTask)controllers.get(i);
               Map state = (Map)states.get(i);
               Map snapshot = (Map)snapshots.get(i);
               controller.getChart().onDataLoaded(times, snapshot, state);
            }
         }

         // load() runs after the lock is released.
         this.customLoadable.load();
         return;
      }

      // A context no overlay holds is offered to the quote feed, which may create a study stream
      // for it.
      ChartDataController controller = this.findTaskForContext(chartContext);
      if (controller == null) {
         StudyIndicator overlay = this.quoteFeed.createStream(chartContext);
         if (overlay != null) {
            ChartContext ctx = overlay.getStudy();
            Map state = ctx.getParams();
            Map data = ctx.getData().getChartData().getDataCopy();
            int count = ctx.getData().getTimeStamps().length();
            synchronized(this.customLoadable.getResult()) {
               overlay.updateChartData(count, data, state);
               // The feed is stopped only when the new study covers as many points as the base
               // configuration.
               if (count == this.dataSeries.getConfig().getCount()) {
                  this.quoteFeed.stop();
               }
            }

            return;
         }

         return;
      }

      // An overlay is reloaded on the base timestamps only while its host exists and is not
      // stopped.
      ChartHost hostCheck = this.getHost().findHost(controller.getProvider().getSymbol());
      if (hostCheck != null && !hostCheck.isStopped()) {
         ChartRenderer window = controller.getChart();
         if (window == null) {
            return;
         }

         Map state = window.getExtras();
         Map snapshot = window.getData();
         synchronized(this.customLoadable.getResult()) {
            window.onDataLoaded(baseWindow.getSeriesRenderer().getTimestamps(), snapshot, state);
         }
      }
   }

   /**
    * Adds or updates an overlay's newest point from its own OHLCV columns; a null controller or a
    * controller without a window is ignored.
    */
   public final void updateController(boolean isAppend, ChartDataController controller, double timestamp) {
      if (controller != null) {
         ChartRenderer window = controller.getChart();
         if (window != null) {
            Map data = window.getData();
            ChartData chartData = controller.getChartData();
            double close = chartData.getCloses().value();
            // A timestamp of 0 means use the controller's own time column; applyTimeStamp passes
            // the base bar's time instead.
            double time = timestamp == 0.0D ? chartData.getTimeStamps().value() : timestamp;
            double low = chartData.getLows().value();
            double volume = chartData.getVolumes().value();
            double high = chartData.getHighs().value();
            double open = chartData.getOpens().value();
            Object lock = this.customLoadable.getResult();
            synchronized(lock) {
               window.addPoint(isAppend, open, high, low, close, time, volume, data);
               this.quoteFeed.subscribe(isAppend, chartData);
            }
         }
      }
   }

   public final void updateControllerForInterest(boolean isAppend, ChartInterest chartInterest) {
      // May find no controller, which updateController then ignores.
      ChartDataTask controller = this.findTaskForInterest(chartInterest);
      this.updateController(isAppend, controller, 0.0D);
   }

   @Override
   public final void beforeChartDataIncreased(ChartInterest chartInterest) {
   }

   @Override
   public void onUpdated(ChartContext chartContext) {
      ChartRenderer window = this.dataSeries.getChart();
      // Only a base-window context triggers a redraw; overlay updates are ignored here.
      if (window != null && window.accepts(chartContext)) {
         this.customLoadable.load();
      }
   }

   @Override
   public void onIncreased(ChartContext chartContext) {
   }

   @Override
   public void onNotAvailable(ChartContext chartContext) {
   }

   /**
    * Appends a point at the given base time to every overlay; callers may already hold the update
    * lock, which updateController takes again on the same thread.
    */
   public final void applyTimeStamp(double timestamp) {
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            ChartDataController controller = (ChartDataTask)this.trackedControllers.get(i);
            controller.getChartData().getTimeStamps();
            this.updateController(true, controller, timestamp);
         }

      }
   }

   public final ChartDataTask addController(Instrument instrument, ChartType chartType) {
      String symbol = instrument.getSymbol();
      NDChartField field = instrument.getField();
      // The symbol suffix overrides the instrument's field: ^A selects ASK and ^B selects BID.
      if (symbol.endsWith("^A")) {
         field = NDChartField.ASK;
      }

      if (symbol.endsWith("^B")) {
         field = NDChartField.BID;
      }

      if (symbol.endsWith("^L")) {
         field = NDChartField.BID;
      }

      // The overlay is reported before its task is created, with the field chosen above.
      this.reportOverlay(instrument, chartType, field);
      int pointCount = this.customCountable.count();
      ChartDescriptor request = new ChartDescriptor(instrument, this.dataSeries.getInstrumentSource().getTradeChart());
      if (symbol.endsWith("^A") || symbol.endsWith("^B") || symbol.endsWith("^L")) {
         // Suffixed symbols get a point count of 0 instead of the count source's value.
         pointCount = 0;
      }

      ChartDataTask task = new ChartDataTask(this.dataSeries, request, this.quoteFeed, pointCount, this.marketDataProvider, this);
      synchronized(this.trackedControllers) {
         // Adding to the list and creating the host happen under one monitor, so a thread reading
         // the list never sees this task before its host exists.
         this.trackedControllers.add(task);
         this.ensureHost(instrument);
      }

      return task;
   }

   /**
    * Ensures the overlay instrument host exists with correct scale, timing, and range.
    *
    * <p>Copies timing and bar-index state from the base host.</p>
    *
    * @param instrument instrument whose host needs to be created
    */
   public final void ensureHost(Instrument instrument) {
      // Does nothing when a host for the symbol already exists, so repeated calls for one
      // instrument create one host.
      if (this.getHost().findHost(instrument.getSymbol()) != null) {
         return;
      }

      Double maxTime = this.dataSeries.getConfig().getMaxTime();
      // The base host takes the view's current timescale first, so the new host copies the current
      // one.
      this.getHost().setTimeScale(((TradingChartView) this.quoteFeed).getTimeScale());
      ChartHost host = new ChartHost();
      host.setOwner(this.getHost());
      host.setTimeScale(this.getHost().getTimeScale());
      // The new host starts at the base host's min time and has the base max time as its
      // from-time.
      host.setTime(this.getHost().getMinTime());
      host.setFromTime(this.getHost().getMaxTime());
      // Requested count is copied from the base host, or the settings minimum size when the base
      // has none.
      host.setRequested(this.getHost().getRequestedCount() > 0 ? this.getHost().getRequestedCount() : (int)this.settingsStore.getMinSize());
      host.setInstrument(instrument);
      host.setBarIndex(this.getHost().getBarIndex());
      boolean autoScale = false;
      // Auto-scale applies in interest mode, or when the series configuration's max time is later
      // than a positive base max time: 5000 against 4000 enables it.
      if (this.getHost().isInterestMode() || maxTime != null && this.getHost().getMaxTime() > 0L && maxTime.longValue() > this.getHost().getMaxTime()) {
         autoScale = true;
      }

      host.setAutoScale(autoScale);
      if (autoScale) {
         // Zero base times fall back to the base start and default times.
         host.setStartTime(this.getHost().getMinTime() == 0L ? this.getHost().getStartTime() : this.getHost().getMinTime());
         host.setEndTime(this.getHost().getMaxTime() == 0L ? this.getHost().getDefaultTime() : this.getHost().getMaxTime());
         host.setTime(this.getHost().getMaxTime() != 0L ? this.getHost().getMaxTime() : this.getHost().getMinTime());
         host.setUpdating(true);
      }

      // The host is attached to the base host, where findHost looks it up.
      this.getHost().addHost(host);
   }

   /**
    * The controller is tracked and its host created before the task starts, so the task reads the
    * host's requested count and a failure can detach the controller.
    */
   public final void loadOverlayAsync(Instrument instrument, ChartType chartType, Integer summary, Executor executor) {
      StudyCallback callback = this.getStudyCallback();
      ChartDataController controller = this.addController(instrument, chartType);
      int requestedCount = this.getHost().findHost(controller.getProvider().getSymbol()).getRequestedCount();
      new OverlayInstrumentTask(controller, callback, requestedCount, chartType, summary) {
         @Override
         public void onOverlayError(Exception exception, ChartDataController controller) {
            if (exception != null) {
               detachFrom(controller);
            }

         }
      }.execute(executor);
   }

   public final void loadOverlay(Instrument instrument, ChartType chartType, Integer summary) throws MarketDataException {
      ChartDataController controller = this.addController(instrument, chartType);

      try {
         StudyCallback callback = this.getStudyCallback();
         ChartHost host = this.getHost().findHost(instrument.getSymbol());
         int count;
         // Loads at least the settings minimum: a requested count of 300 with minimum 500 loads
         // 500, while 800 loads 800.
         if (host.getRequestedCount() >= SettingsStore.getInstance().getMinSize()) {
            count = host.getRequestedCount();
         } else {
            count = (int)SettingsStore.getInstance().getMinSize();
         }

         controller.calculateOnPoints(callback, count, chartType, summary);
      } catch (Exception e) {
         // Any failure untracks the controller before the exception continues; the precise rethrow
         // lets the method declare only MarketDataException.
         this.detachFrom(controller);
         throw e;
      }
   }

   /**
    * Loads live volume data for the active chart configuration.
    */
   public void loadVolume(Range2 range) {
      JobSlot cache = this.dataSeries.getCache();
      // Starts a volume job for the given range under the default account id.
      VolumeChart volumeChart = cache.startJob(this.marketDataProvider.getAccountStore().getAccount().getDefaultId(), range);
      int barCount = this.dataSeries.getBarCount();
      // With no base bars the job is cancelled; otherwise volumes load under the update lock and
      // an empty load releases the job.
      if (barCount > 0) {
         Map dataCopy = this.dataSeries.getChartData().getDataCopy();
         Object lock = this.customLoadable.getResult();
         int loadedVolumes;
         synchronized(lock) {
            loadedVolumes = volumeChart.loadVolumes(barCount, dataCopy);
         }

         if (loadedVolumes > 0) {
            this.quoteFeed.onPointSelected(volumeChart.getChart());
         } else {
            cache.releaseJob(volumeChart);
         }
      } else {
         cache.requestCancel();
      }

   }

   /**
    * @return snapshot of all active overlay controllers
    */
   public List getAllControllers() {
      synchronized(this.trackedControllers) {
         // Returns a copy so callers iterate without the monitor; when no controllers exist they
         // get the shared immutable empty list.
         return (List)(this.trackedControllers.size() > 0 ? new ArrayList(this.trackedControllers) : Collections.EMPTY_LIST);
      }
   }

   /**
    * Releases all overlay controllers and clears the quote feed when the base series is ready.
    */
   public void clearAll() throws MarketDataException {
      // Runs only when the base series is ready; controllers stay tracked after their points are
      // released, and an exception from one release stops the loop and is thrown.
      if (this.dataSeries.isReady()) {
         synchronized(this.trackedControllers) {
            for(int i = 0; i < this.trackedControllers.size(); ++i) {
               ((ChartDataTask)this.trackedControllers.get(i)).releasePoints();
            }
         }

         this.quoteFeed.clear();
      }
   }

   /**
    * Reapplies current host limits to the base series and all overlay controllers.
    *
    * @throws MarketDataException when limits cannot be applied to the series
    */
   public void updateHostLimits() throws MarketDataException {
      Object lock = this.customLoadable.getResult();
      synchronized(lock) {
         // The base series reloads with the base host's limit and each overlay with its own host's
         // limit, all under the update lock.
         this.dataSeries.reload(this.getHost().getLimit());

         synchronized(this.trackedControllers) {
            for(int i = 0; i < this.trackedControllers.size(); ++i) {
               ChartDataTask task = (ChartDataTask)this.trackedControllers.get(i);
               task.reload(this.getHost().findHost(task.getProvider().getSymbol()).getLimit());
            }
         }

      }
   }

   /**
    * Reapplies current host limits to a single overlay controller.
    * @param controller controller that should apply the current host limit
    * @throws MarketDataException when limits cannot be applied
    */
   public void updateControllerLimit(ChartDataController controller) throws MarketDataException {
      Object lock = this.customLoadable.getResult();
      synchronized(lock) {
         // After the reload the host's counter restarts at 0.
         ChartHost host = this.getHost().findHost(controller.getProvider().getSymbol());
         controller.reload(host.getLimit());
         host.setCounter(0);
      }
   }

   /**
    * Loads points for the base series and refreshes the chart when any arrived.
    * @exception MarketDataException when points cannot be fetched
    */
   public final void loadOnPoints(ChartType chartType) throws MarketDataException {
      // Loads at least the settings minimum: filterLimit 300 with minimum 500 requests 500; the
      // chart refreshes and the feed stops only when items arrived.
      ChartRenderer result = this.dataSeries.calculateOnPoints(this.getStudyCallback(), Math.max(this.filterLimit, SettingsStore.getInstance().getMinSize()), chartType, null);
      int count = result.getSeriesRenderer().getItemCount();
      if (count > 0) {
         this.customLoadable.load();
         this.quoteFeed.stop();
      }

   }

   /**
    * Loads interest data for the base series and refreshes the chart when any arrived.
    * @exception MarketDataException when interest data cannot be fetched
    */
   public final void loadOnInterest(ChartType chartType) throws MarketDataException {
      // Same sizing and refresh rule as loadOnPoints, loading by interest.
      ChartRenderer result = this.dataSeries.calculateOnInterest(this.getStudyCallback(), Math.max(this.filterLimit, SettingsStore.getInstance().getMinSize()), chartType, null);
      int count = result.getSeriesRenderer().getItemCount();
      if (count > 0) {
         this.customLoadable.load();
         this.quoteFeed.stop();
      }

   }

   /**
    * Finds a tracked controller by chart model instance.
    * @param model chart model to match against tracked windows
    * @return matching controller, or {@code null} when not found
    */
   public ChartDataController findControllerByModel(ChartModel model) {
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            ChartDataController controller = (ChartDataController)this.trackedControllers.get(i);
            // Matches by identity of the controller view's legend.
            if (controller.chartView.getLegend() == model) {
               return controller;
            }
         }

         return null;
      }
   }

   /**
    * Returns the first tracked task holding the interest, or null.
    */
   public final ChartDataTask findTaskForInterest(ChartInterest chartInterest) {
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            ChartDataTask task = (ChartDataTask)this.trackedControllers.get(i);
            if (task.isActive(chartInterest)) {
               return task;
            }
         }

         return null;
      }
   }

   /**
    * Returns the first tracked task containing the study, or null.
    */
   public final ChartDataTask findTaskForContext(ChartContext chartContext) {
      synchronized(this.trackedControllers) {
         for(int i = 0; i < this.trackedControllers.size(); ++i) {
            ChartDataTask task = (ChartDataTask)this.trackedControllers.get(i);
            if (task.containsStudy(chartContext)) {
               return task;
            }
         }

         return null;
      }
   }

   public final String fieldName(NDChartField nDChartField) {
      // Fields other than BID, ASK and LAST give an empty name.
      switch(nDChartField) {
      case BID:
         return "Bid";
      case ASK:
         return "Ask";
      case LAST:
         return "Last";
      default:
         return "";
      }
   }

   /**
    * Returns the current filter limit for the primary series.
    */
   public int getBarLimit() {
      return this.filterLimit;
   }

   public final ChartHost getHost() {
      // The quote feed must be a TradingChartView, or this cast throws ClassCastException; overlay
      // hosts are looked up through the returned base host.
      return ((TradingChartView)this.quoteFeed).getChartSeries();
   }

   /**
    * Returns active controllers matching the given window id.
    */
   public List getControllersById(Integer windowId) {
      // A null id returns every controller; otherwise only controllers whose window render
      // configuration has that id, skipping those without a window. The result is always a new
      // list.
      List result = new ArrayList();
      synchronized(this.trackedControllers) {
         if (windowId == null) {
            result.addAll(this.trackedControllers);
         } else {
            Iterator iterator = this.trackedControllers.iterator();

            while(iterator.hasNext()) {
               ChartDataController controller = (ChartDataController)iterator.next();
               if (controller.getChart() != null && controller.getChart().getRenderConfig().getId() == windowId.intValue()) {
                  result.add(controller);
               }
            }
         }
      }

      return result;
   }

   /**
    * @return underlying data series backing the base chart
    */
   public DataSeries getDataSeries() {
      return this.dataSeries;
   }

   @Override
   public final void onChartDataNotAvailable(ChartInterest chartInterest) {
      ChartHost chartHost = this.getHost().findHost(chartInterest.getChartData().getSymbol());
      // Reads as (time-based and expanding) or interest mode; such hosts stop updating and are
      // marked not available.
      if (!chartHost.isDateBased() && chartHost.isExpanding() || chartHost.isInterestMode()) {
         chartHost.setUpdating(false);
         chartHost.setNotAvailable(true);
         chartHost.setPendingUpdate(false);
      }

      // A date-based host gets status 1 and its data cleared.
      if (chartHost.isDateBased()) {
         chartHost.setStatus(1);
         chartHost.clearData();
      }

      // Only a base interest redraws and pauses the feed; the overlay is disabled too for a
      // non-live host in interest mode.
      if (this.dataSeries.getChart() != null && this.isActiveInterest(chartInterest)) {
         this.customLoadable.load();
         this.quoteFeed.setPaused(true);
         if (chartHost.isInterestMode() && !chartHost.isLive() && this.quoteFeed instanceof TradingChartView) {
            ((TradingChartView)this.quoteFeed).disableOverlay();
         }
      }

   }

   /**
    * Handles rebuilt chart data: refreshes the primary series, or the overlay
    * controller that owns the interest, and stops the quote feed.
    *
    * @param chartInterest interest producing the bulk change
    */
   @Override
   public void onChartDataRebuild(ChartInterest chartInterest) {
      ChartHost host = this.getHost();
      if (host != null) {
         ChartRenderer baseWindow = this.dataSeries.getChart();
         if (baseWindow != null) {
            if (this.isActiveInterest(chartInterest)) {
               if (host.isStopped()) {
                  return;
               }

               if (this.quoteFeed instanceof TradingChartView) {
                  // A complete, live, non-static, time-based, unfixed host shows overlay info once
                  // its time is after its start time.
                  if (host.isComplete() && !host.isStatic() && host.isLive() && !host.isDateBased() && !host.isFixed()) {
                     TradingChartView view = (TradingChartView)this.quoteFeed;
                     if (host.getTime() > host.getStartTime()) {
                        view.showOverlayInfo();
                     }
                  }

                  // Overlay details show for a live time-based host on the current index, past its
                  // start time, whose overlay is not yet visible.
                  if (host.isLive() && !host.isDateBased() && host.getIndex() == SettingsStore.getInstance().getCurrentIndex() && host.getTime() > host.getStartTime() && !host.isOverlayVisible()) {
                     ((TradingChartView)this.quoteFeed).showOverlayDetails();
                  }
               }

               // Host state is reset before the base window is rebuilt.
               host.resetState();
               this.applyUpdateToWindow(baseWindow, host);
            } else {
               ChartDataController controller = this.findTaskForInterest(chartInterest);
               if (controller != null) {
                  ChartHost controllerHost = this.getHost().findHost(controller.getProvider().getSymbol());
                  // An overlay is rebuilt when its host has exactly the minimum size loaded or is
                  // not stopped.
                  if (controllerHost != null && (controllerHost.getLoadedCount() == SettingsStore.getInstance().getMinSize() || !controllerHost.isStopped())) {
                     controllerHost.resetState();
                     ChartRenderer window = controller.getChart();
                     if (window != null) {
                        Map dataMap = controller.getDataMap();
                        Object lock = this.customLoadable.getResult();
                        synchronized(lock) {
                           // Overlay points are placed on the base window's timestamps.
                           window.setData(baseWindow.getSeriesRenderer().getTimestamps(), dataMap);
                           PriceSeries series = window.getSeriesRenderer();
                           double[] values = series.getTimestamps();
                           if (controllerHost.isInterestMode() && values.length > 0) {
                              // The date-based test below reads the base host, not the overlay
                              // host; a time-based adjustment breaks out of the block.
                              adjustRange: {
                                 int length = values.length;
                                 if (!host.isDateBased()) {
                                    double time = controllerHost.getTime();
                                    double first = values[0];
                                    // The anchor only moves forward: time 800 with first timestamp
                                    // 900 becomes 900, while 1000 stays.
                                    if (time < first) {
                                       controllerHost.setTime((long)first);
                                       controllerHost.updateRange(controllerHost.getStepCount(), series.getCount());
                                       break adjustRange;
                                    }
                                 }

                                 if (host.isDateBased()) {
                                    double fromTime = controllerHost.getFromTime();
                                    double last = values[length - 1];
                                    // The from-time only moves back: 5000 with last timestamp 4800
                                    // becomes 4800.
                                    if (fromTime > last) {
                                       controllerHost.setFromTime((long)last);
                                       controllerHost.updateRange(controllerHost.getStepCount(), series.getCount());
                                    }
                                 }
                              }
                           }

                           // Feed stop and the pending-update reset happen even when no range was
                           // adjusted.
                           this.quoteFeed.stop();
                           controllerHost.setPendingUpdate(false);
                        }

                     }
                  }
               }
            }
         }
      }
   }
   public void setChartConfig(ChartType chartConfig) {
      this.chartConfig = chartConfig;
   }

   public void applyColorScheme(ColorScheme colorScheme) {
      this.colorScheme = colorScheme;
   }

   /** Empties the data series' cache: its live volume job is taken out and released. */
   public void clearCache() {
      releaseVolume();
   }

   /** The manager is the state of the chart's data channel that a layout change carries over. */
   public ChannelState getChartState() {
      return this;
   }
}

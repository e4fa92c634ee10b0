/*
 * Contract for a feed that also receives chart callbacks: it loads data, where only loadData may
 * throw MarketDataException, and lists instruments.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.List;

public interface QuoteFeed extends ChartCallbacks {
   void clear();

   List getInstruments();

   void loadData() throws MarketDataException;

   StudyIndicator createStream(ChartContext context);

   void setPaused(boolean paused);

   void stop();

   void subscribe(boolean enabled, ChartData data);
}

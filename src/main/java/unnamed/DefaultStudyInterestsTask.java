/*
 * Background task that recomputes the study of each indicator in a list against the owning chart's
 * data, then returns a preset byte. A single StudyInterestCalculator, built from the chart's
 * market data manager, chart data and the start and end series, serves every indicator.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;

public abstract class DefaultStudyInterestsTask extends AbstractAsyncTask {
   public final TradingChartView owner;
   public final List interests;
   public final SeriesList start;
   public final SeriesList end;
   public final byte defaultValue;

   @Override
   public final String getErrorMessage() {
      return "Exception while converting the default study interests.";
   }

   @Override
   public final Byte doInBackground(ResponseBody ctx) throws MarketDataException {
         StudyInterestCalculator calculator = new StudyInterestCalculator(this.owner.getMarketDataManager(), this.owner.getChartData(), this.start, this.end);

         // Studies are replaced in list order. A MarketDataException from compute stops the loop,
         // leaving earlier indicators updated and later ones unchanged.
         for(int i = 0; i < this.interests.size(); ++i) {
            StudyIndicator si = (StudyIndicator)this.interests.get(i);
            si.setStudy(calculator.compute(si.getStudyData(), null));
         }

         // The result is the byte given to the constructor, not anything derived from the
         // computation.
         return Byte.valueOf(this.defaultValue);
   }

   public DefaultStudyInterestsTask(TradingChartView owner, SeriesList start, SeriesList end, List interests, byte defaultValue) {
      this.owner = owner;
      this.interests = interests;
      this.start = start;
      this.end = end;
      this.defaultValue = defaultValue;
   }

}

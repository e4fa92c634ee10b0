/*
 * Background task that turns the user's stored favorite study XML into study requests and hands
 * the resulting map to a subclass. doInBackground fills the studies field, and onComplete reads
 * that field to call onResult.
 */
package unnamed;

import android.content.Context;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 * Loads the user's saved studies in the background and passes them to onResult as a map from study
 * name to the request of the parsed study.
 */
public abstract class FavoriteStudiesTask extends AbstractAsyncTask<Void> {
   public final Context context;
   public final String userId;
   public final String region;
   public final Countable repository;
   public final ChartModel quoteProvider;
   public HashMap<String, StudyRequest> studies;

   public FavoriteStudiesTask(Context context, String userId, String region, Countable repository, ChartModel quoteProvider) {
      this.context = context;
      this.userId = userId;
      this.region = region;
      this.repository = repository;
      this.quoteProvider = quoteProvider;
   }

   @Override
   public final String getErrorMessage() {
      return "Exception while loading the user's favorite studies data.";
   }

   @Override
   public void onComplete(Exception result, Void param) {
      this.onResult(this.studies);
   }

   @Override
   public final Void doInBackground(ResponseBody taskContext) throws MarketDataException, SAXException {
      // Builds a fresh map on each run. Keys come from the loader's map, so each study name
      // appears once.
      this.studies = new HashMap<>();

      for (Map.Entry entry : (Set<Map.Entry>) new FavoriteStudiesLoader(this.context, this.userId, this.region).load().entrySet()) {
         String name = (String)entry.getKey();
         String studyXml = (String)entry.getValue();
         // Uses a new parser for each entry. Each parsed study then gets symbol data loaded with
         // fixed symbol and provider strings.
         FavoritesXmlParser parser = new FavoritesXmlParser(this.repository, this.quoteProvider);
         StudyRequest chartStudy = parser.parseFavorites(studyXml).applySymbolData(this.quoteProvider.loadData("dummy-symbol", "dummy-provider", 1));
         this.studies.put(name, chartStudy);
      }

      return (Void)null;
   }

   public abstract void onResult(HashMap<String, StudyRequest> studies);
}

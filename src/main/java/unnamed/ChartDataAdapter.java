/*
 * Adapts a RawSeries to the SymbolGroup interface: the count is the series size, and getEntries
 * wraps each point in a new DataPointImpl on every call.
 */
package unnamed;

public class ChartDataAdapter implements SymbolGroup {
   public RawSeries serie;

   public ChartDataAdapter(RawSeries serie) {
      this.serie = serie;
   }

   @Override
   public int getCount() {
      return this.serie.size();
   }

   @Override
   public EventPayload[] getEntries() {
      // A null point array gives null rather than an empty array.
      if (this.serie.getPoints() == null) {
         return null;
      } else {
         EventPayload[] entries = new EventPayload[this.serie.getPoints().length];

         for(int i = 0; i < this.serie.getPoints().length; ++i) {
            entries[i] = new DataPointImpl(this.serie.getPoints()[i]);
         }

         return entries;
      }
   }
}

/*
 * Request parameters for monitor analyses, adding a minimum count and a limit to the inherited
 * ResponseBase fields.
 */
package unnamed;

public class MonitorAnalysisParams extends ResponseBase {
   /**
    * Defaults to 1, while limit stays 0 until setLimit runs.
    */
   public int minCount = 1;
   public int limit;

   public MonitorAnalysisParams(AnalysesConfig config, AnalysisListener analysisListener) {
      super(config, analysisListener);
   }

   public void setMinCount(int minCount) {
      this.minCount = minCount;
   }

   /** The most analyses one page asks for. */
   public void setLimit(int limit) {
      this.limit = limit;
   }

   /**
    * Prints minCount and the inherited fields but not limit.
    */
   @Override
   public String toString() {
      int minCount = this.minCount;
      return "MonitorAnalysisParams [minCount=" + minCount + ", nftaConfigDto=" + this.nftaConfigDto + ", mic=" + this.mic + ", symbol=" + this.symbol + ", isin=" + this.isin + ", ticker=" + this.ticker + ", listener=" + this.listener + ", ric=" + this.ric + "]";
   }
}

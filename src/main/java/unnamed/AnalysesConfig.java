/*
 * Mutable settings holder with a demo object, a limit on analyses that defaults to 1000, and a
 * list of quote providers that addQuoteProvider appends to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AnalysesConfig extends AnalysesConfigBase {
   public AnalysesDemoDto demoDto = null;
   public int maxAnalyses = 1000;
   public List quoteProviders = new ArrayList();

   public void addQuoteProvider(QuoteProvider provider) {
      this.quoteProviders.add(provider);
   }

   public AnalysesDemoDto getDemoDto() {
      return this.demoDto;
   }

   public int getMaxAnalyses() {
      return this.maxAnalyses;
   }

   /**
    * Returns the live list, not a copy, so a caller that changes it changes this config.
    */
   public List getQuoteProviders() {
      return this.quoteProviders;
   }

   /** The quote provider with this partner and code, or null. */
   public QuoteKey findQuote(String partner, String code) {
      // The scan runs in insertion order, so when two providers share a partner and code, the
      // first one added wins. A provider whose getPartner() returns null throws
      // NullPointerException.
      for (Object o : this.quoteProviders) {
         QuoteProvider provider = (QuoteProvider) o;
         if (provider.getPartner().equals(partner) && provider.getCode().equals(code)) {
            return provider;
         }
      }
      return null;
   }

   public void setDemoDto(AnalysesDemoDto demoDto) {
      this.demoDto = demoDto;
   }

   public void setMaxAnalyses(int maxAnalyses) {
      this.maxAnalyses = maxAnalyses;
   }

   @Override
   public String toString() {
      return (new StringBuffer("AnalysesConfigDto{")).append("maxAnalyses=").append(this.maxAnalyses).append(", analysesDemoDto=").append(this.demoDto).append(", quoteProviders=").append(this.quoteProviders).append('}').toString();
   }
}

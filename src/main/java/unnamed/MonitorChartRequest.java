/*
 * Describes one chart-data request for a symbol. Its ChartParams holds the symbol, time scale,
 * point count, points to skip and beforeDate, and the getters read those values through
 * ChartParams' static accessors. Both ids start at -1, and feedRequestId is changed later through
 * setFeedRequestId. Each request also owns a PriceRequest2 for the same symbol, whose events go to
 * a listener that discards them.
 */
package unnamed;

public class MonitorChartRequest {
   /**
    * Shared by every request; all three callbacks have empty bodies, so price data, errors and
    * updates from monitorPriceRequest have no effect.
    */
   public static final PriceRequestListener NO_OP_LISTENER = new PriceRequestListener() {
      @Override
      public void onPriceData(PriceRequest2 request, OptionSpec option) {
      }

      @Override
      public void onPriceError(PriceRequest2 request, String value) {
      }

      @Override
      public void onPriceUpdate(PriceRequest2 request, SelectableValues values) {
      }
   };
   public MonitorChartRequest.ChartParams params;
   /**
    * This class only ever sets it to -1.
    */
   public int requestId;
   /**
    * Stays -1 until setFeedRequestId is called.
    */
   public int feedRequestId;
   public final PriceRequest2 monitorPriceRequest;
   public ObserverCallback callback;

   public MonitorChartRequest(String symbol, int timeScale, int pointsCount, int pointsSkip, double beforeDate, ObserverCallback callback) {
      this.requestId = -1;
      this.feedRequestId = -1;
      this.params = new MonitorChartRequest.ChartParams(symbol, timeScale, pointsCount, pointsSkip, beforeDate);
      this.callback = callback;
      this.monitorPriceRequest = new PriceRequest2(symbol, NO_OP_LISTENER);
   }

   public final double getBeforeDate() {
      return MonitorChartRequest.ChartParams.getBeforeDate(this.params);
   }

   public final ObserverCallback getCallback() {
      return this.callback;
   }

   public final int getFeedRequestId() {
      return this.feedRequestId;
   }

   public final int getPointsCount() {
      return MonitorChartRequest.ChartParams.getPointsCount(this.params);
   }

   public final int getPointsSkip() {
      return MonitorChartRequest.ChartParams.getPointsSkip(this.params);
   }

   public final String getSymbol() {
      return MonitorChartRequest.ChartParams.getSymbol(this.params);
   }

   public final int getTimeScale() {
      return MonitorChartRequest.ChartParams.getTimeScale(this.params);
   }

   public final void setFeedRequestId(int feedRequestId) {
      this.feedRequestId = feedRequestId;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("MonitorChartRequest [requestId=");
      builder.append(this.requestId);
      builder.append(", feedRequestId=");
      builder.append(this.feedRequestId);
      builder.append(", symbol=");
      builder.append(MonitorChartRequest.ChartParams.getSymbol(this.params));
      builder.append(", timeScale=");
      builder.append(MonitorChartRequest.ChartParams.getTimeScale(this.params));
      builder.append(", pointsCount=");
      builder.append(MonitorChartRequest.ChartParams.getPointsCount(this.params));
      builder.append(", pointsSkip=");
      builder.append(MonitorChartRequest.ChartParams.getPointsSkip(this.params));
      builder.append(", beforeDate=");
      builder.append(MonitorChartRequest.ChartParams.getBeforeDate(this.params));
      builder.append(", callback=");
      builder.append(this.callback);
      builder.append(", monitorPriceRequest=");
      builder.append(this.monitorPriceRequest);
      builder.append(']');
      return builder.toString();
   }

   /**
    * A non-static inner class, so each instance is bound to the MonitorChartRequest that created
    * it. equals and hashCode both include that enclosing object.
    */
   public class ChartParams {
      public String symbol;
      public int timeScale;
      public int pointsCount;
      public int pointsSkip;
      public double beforeDate;

      public ChartParams(String symbol, int timeScale, int pointsCount, int pointsSkip, double beforeDate) {
         this.symbol = symbol;
         this.timeScale = timeScale;
         this.pointsCount = pointsCount;
         this.pointsSkip = pointsSkip;
         this.beforeDate = beforeDate;
      }

      /**
       * These static accessors read fields of the passed instance, so a null argument throws
       * NullPointerException.
       */
      public static String getSymbol(ChartParams params) {
         return params.symbol;
      }

      public static int getTimeScale(ChartParams params) {
         return params.timeScale;
      }

      public static int getPointsCount(ChartParams params) {
         return params.pointsCount;
      }

      public static int getPointsSkip(ChartParams params) {
         return params.pointsSkip;
      }

      public static double getBeforeDate(ChartParams params) {
         return params.beforeDate;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other == null) {
            return false;
         } else if (this.getClass() != other.getClass()) {
            return false;
         } else {
            MonitorChartRequest.ChartParams params = (MonitorChartRequest.ChartParams) other;
            // MonitorChartRequest does not override equals, so this is an identity check: params
            // from two different requests are never equal, even when every field matches.
            if (!this.getOuter().equals(params.getOuter())) {
               return false;
            } else if (Double.doubleToLongBits(this.beforeDate) != Double.doubleToLongBits(params.beforeDate)) {
               return false;
            } else if (this.pointsCount != params.pointsCount) {
               return false;
            } else if (this.pointsSkip != params.pointsSkip) {
               return false;
            } else {
               String symbol = this.symbol;
               // Two null symbols count as equal; a null and a non-null symbol do not.
               if (symbol == null) {
                  if (params.symbol != null) {
                     return false;
                  }
               } else if (!symbol.equals(params.symbol)) {
                  return false;
               }

               return this.timeScale == params.timeScale;
            }
         }
      }

      public final MonitorChartRequest getOuter() {
         return MonitorChartRequest.this;
      }

      @Override
      public int hashCode() {
         int outerHash = this.getOuter().hashCode();
         long bits = Double.doubleToLongBits(this.beforeDate);
         // Folds the enclosing object's hash first, then each field with a factor of 31, in the
         // same fields equals checks. For example, an outer hash of 1 starts at (1+31)*31 = 992,
         // before the beforeDate bits are folded to an int by xor-ing their high and low halves.
         int result = (outerHash + 31) * 31 + (int)(bits ^ bits >>> 32);
         return (((result * 31 + this.pointsCount) * 31 + this.pointsSkip) * 31 + (this.symbol == null ? 0 : this.symbol.hashCode())) * 31 + this.timeScale;
      }
   }
}

/*
 * Turns a chart window spec and a title into historical request criteria, choosing the fields by
 * the window's type. Each date-anchored type sets the start time in whole seconds, the
 * inclusiveness flag, the title and the spec's interval, plus a direction flag. A type not listed
 * in the switch raises IllegalArgumentException with the type in its message.
 */
package unnamed;

public abstract class ChartWindowMapper {
   public static final ChartCriteria toChartRequest(ChartWindowSpec spec, String title) {
      ChartWindowBase window = spec.getWindow();
      HistoricalChartRequestCriteria criteria;
      switch (window.getType()) {
         case BARS_MOST_RECENT:
            CastChecks.throwIfNotNull(window);
            new ChartSeriesBuilder();
            throw null;
         case BARS_FROM_DATE:
            BarsFromDate fromDate = (BarsFromDate)window;
            criteria = new HistoricalChartRequestCriteria();
            // Milliseconds are divided by 1000 and then narrowed to int, so 1500000000123 ms
            // becomes 1500000000 s; the fraction is dropped, and the int holds seconds only up to
            // 2147483647.
            criteria.setFromTime((int)(fromDate.getDate().getTime() / 1000L));
            criteria.setFromTimeInclusive(fromDate.isInclusive());
            criteria.setDecimals(fromDate.getDecimals());
            criteria.setFutureDirection(true);
            criteria.setTitle(title);
            criteria.setInterval(spec.getInterval());
            return criteria;
         case BARS_TO_DATE:
            BarsToDate toDate = (BarsToDate)window;
            criteria = new HistoricalChartRequestCriteria();
            criteria.setFromTime((int)(toDate.getDate().getTime() / 1000L));
            criteria.setFromTimeInclusive(toDate.isInclusive());
            criteria.setDecimals(toDate.getDecimals());
            // Same fields as the from-date case, except that the direction flag is false; this is
            // the only branch that sets it so.
            criteria.setFutureDirection(false);
            criteria.setTitle(title);
            criteria.setInterval(spec.getInterval());
            return criteria;
         case BARS_FROM_DATE_TO_DATE:
            BarsFromDateToDate range = (BarsFromDateToDate)window;
            criteria = new HistoricalChartRequestCriteria();
            // Only the range's start date feeds the start time, and the direction is forward as
            // for BARS_FROM_DATE.
            criteria.setFromTime((int)(range.getFromDate().getTime() / 1000L));
            criteria.setFromTimeInclusive(range.isInclusive());
            criteria.setFutureDirection(true);
            criteria.setTitle(title);
            criteria.setInterval(spec.getInterval());
            return criteria;
         default:
            throw new IllegalArgumentException("Unmanaged chart window type: " + window.getType());
      }
   }
}

/*
 * Holds one shared set of chart toolbar services in the static instance. The period, range and
 * time-zone objects are created once with that instance and returned on every get, while
 * getDataProvider asks ServiceLocator on each call instead of keeping a field.
 */
package unnamed;

/** The services the multi-chart toolbar draws on: period and range memory, texts, time zone. */
public class ChartDataServices {
    public static final ChartDataServices instance = new ChartDataServices();

    public final PeriodRepository periodRepository = new PeriodRepository();
    public final RangeRepository rangeRepository = new RangeRepository();
    public final TimeZoneProvider timeZoneProvider = new TimeZoneProvider();

    public static ChartDataServices getInstance() {
        return instance;
    }

    public PeriodRepository getPeriodRepository() {
        return periodRepository;
    }

    public RangeRepository getRangeRepository() {
        return rangeRepository;
    }

    public DataProvider getDataProvider() {
        return ServiceLocator.getDataProvider();
    }

    public TimeZoneProvider getTimeZoneProvider() {
        return timeZoneProvider;
    }
}

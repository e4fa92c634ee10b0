package unnamed;

/** The period last chosen in a chart's period drop-down, in seconds; null before any choice. */
public class PeriodRepository {
    public Integer lastPeriod;

    public Integer getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(Integer lastPeriod) {
        this.lastPeriod = lastPeriod;
    }
}

/*
 * Describes a paged historical chart request that starts from a point in time: the inherited
 * symbol, time scale and point count plus fromTime, whether that start is inclusive, and whether
 * paging runs forward. equals and hashCode cover the same six fields, so criteria with equal
 * values match as map keys, and getType always reports FROM_TIME_PAGED.
 */
package unnamed;

import com.veldefen.swsapi.requests.chart.historical.ChartRequestCriteriaType;

/**
 * A request criteria that specifies a symbol, a time scale and start time.
 *
 */

public class HistoricalChartRequestCriteria extends ChartSeriesBuilder implements ChartCriteria {

    public int fromTime;

    public boolean fromTimeInclusive;

    public boolean futureDirection;

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means an instance of a subclass is never equal to one of this
        // class, even with identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HistoricalChartRequestCriteria other = (HistoricalChartRequestCriteria) obj;
        if (this.futureDirection != other.futureDirection)
            return false;
        if (this.points != other.points)
            return false;
        if (this.fromTime != other.fromTime) {
            return false;
        }
        if (this.fromTimeInclusive != other.fromTimeInclusive) {
            return false;
        }
        // A null symbol equals only another null symbol.
        if (this.symbol == null) {
            if (other.symbol != null) {
                return false;
            }
        } else if (!this.symbol.equals(other.symbol)) {
            return false;
        }
        if (this.timeScale != other.timeScale) {
            return false;
        }
        return true;
    }

    @Override
    public ChartRequestCriteriaType getType() {
        return ChartRequestCriteriaType.FROM_TIME_PAGED;
    }

    @Override
    public HistoricalChartRequestCriteria clone() throws CloneNotSupportedException {
        // Returns the inherited clone result cast to this type; a CloneNotSupportedException
        // raised by the inherited clone passes straight through.
        return (HistoricalChartRequestCriteria) super.clone();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode gives true and false; the repeated
        // multiplication by 31 can overflow, which simply wraps around.
        result = prime * result + (this.futureDirection ? 1231 : 1237);
        result = prime * result + this.points;
        result = prime * result + this.fromTime;
        result = prime * result + (this.fromTimeInclusive ? 1231 : 1237);
        // A null symbol contributes 0, matching the null case in equals.
        result = prime * result + (this.symbol == null ? 0 : this.symbol.hashCode());
        result = prime * result + this.timeScale;
        return result;
    }

    /**
     * @return the fromTime
     */
    public int getFromTime() {
        return this.fromTime;
    }

    /**
     * @return the fromTimeInclusive
     */
    public boolean isFromTimeInclusive() {
        return this.fromTimeInclusive;
    }

    /**
     * @return the futureDirection
     */
    public boolean isFutureDirection() {
        return this.futureDirection;
    }

    /**
     * @param fromTime the fromTime to set
     */
    public void setFromTime(final int fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * @param fromTimeInclusive the fromTimeInclusive to set
     */
    public void setFromTimeInclusive(final boolean fromTimeInclusive) {
        this.fromTimeInclusive = fromTimeInclusive;
    }

    /**
     * @param futureDirection the futureDirection to set
     */
    public void setFutureDirection(final boolean futureDirection) {
        this.futureDirection = futureDirection;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("HistoricalChartRequestCriteria [symbol=");
        builder.append(this.symbol);
        builder.append(", timeScale=");
        builder.append(this.timeScale);
        builder.append(", points=");
        builder.append((int) this.points);
        builder.append(", fromTime=");
        builder.append(this.fromTime);
        builder.append(", fromTimeInclusive=");
        builder.append(this.fromTimeInclusive);
        builder.append(", futureDirection=");
        builder.append(this.futureDirection);
        builder.append("]");
        return builder.toString();
    }
}

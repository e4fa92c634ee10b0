/*
 * Contract for chart request criteria: a request type, an editable title and decimal count, and a
 * clone method.
 */
package unnamed;

import com.veldefen.swsapi.requests.chart.historical.ChartRequestCriteriaType;

public interface ChartCriteria {

    ChartRequestCriteriaType getType();
    void setTitle(String title);
    String getTitle();
    void setDecimals(short decimals);
    short getDecimals();
    ChartCriteria clone() throws CloneNotSupportedException;
}

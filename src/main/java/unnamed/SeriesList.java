/*
 * Holds the Series of one ChartOutputSeriesType in insertion order. Only series with a non-null
 * input property are added. Each lookup scans the list from the start and returns the first hit or
 * null: by the subclass's matches rule, by study code with code, by study code with index, or by
 * isSameSeries. getSeriesDataList wraps every property except code "volumes" in a LocalizedLabel.
 */
package unnamed;

import com.veldefen.core.chart.ChartOutputSeriesType;

import java.util.ArrayList;
import java.util.List;

public abstract class SeriesList
{
  public final ChartOutputSeriesType seriesType;
  public final List series = new ArrayList();

  public SeriesList(ChartOutputSeriesType seriesType) {
    this.seriesType = seriesType;
  }

  public final void addSeries(Series series) {
    if (series.getSeriesProperty() != null) {
      this.series.add(series);
    }
  }

  public final void add(Series series) {
    addSeries(series);
  }

  public final List getSeriesDataList() {
    List data = new ArrayList();
    int i = 0; for (int len = this.series.size(); i < len; i++) {
      Series series = (Series)this.series.get(i);
      InputSeriesProperty inputSeries = series.getSeriesProperty();
      // Entries can be null-property only if added straight through the public list, since
      // addSeries filters them out; "volumes" series are never listed.
      if ((inputSeries != null) && (!"volumes".equals(inputSeries.getCode()))) {
        data.add(new LocalizedLabel(null, inputSeries));
      }
    }

    return data;
  }

  public boolean isSameSeries(InputSeriesProperty first, InputSeriesProperty second) {
    // The names are crossed, but the result is the same: true when both study code and code are
    // equal, with the second argument's values as the receivers of equals.
    String firstDicId = second.getStudyCode();
    String secondDicId = first.getStudyCode();
    String firstType = second.getCode();
    String secondType = first.getCode();

    return (firstDicId.equals(secondDicId)) && (firstType.equals(secondType));
  }

  /**
   * findMatch passes the property being searched for as first and each stored property as second.
   */
  public abstract boolean matches(InputSeriesProperty first, InputSeriesProperty second);

  public final Series findMatch(Series series)
  {
    InputSeriesProperty inputSeries = series.getSeriesProperty();
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      if (matches(inputSeries, ser.getSeriesProperty())) {
        return ser;
      }
    }

    return null;
  }

  public final Series findSeries(InputSeriesProperty inputSeries) {
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      InputSeriesProperty inputSer = ser.getSeriesProperty();
      if ((inputSer.getStudyCode().equals(inputSeries.getStudyCode())) && (inputSer.getCode().equals(inputSeries.getCode())))
      {
        return ser;
      }
    }
    return null;
  }

  /**
   * Despite its name, this matches on study code and numeric index, not on a name.
   */
  public final Series findSeriesByName(String dicDomId, int input) {
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      InputSeriesProperty inputSeries = ser.getSeriesProperty();
      if ((inputSeries.getStudyCode().equals(dicDomId)) && (inputSeries.getIndex() == input)) {
        return ser;
      }
    }

    return null;
  }

  public final Series findSimilarSeries(InputSeriesProperty inputSeries) {
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      // Null entries are skipped; the first stored series that isSameSeries accepts is returned.
      if ((ser == null) || (!isSameSeries(inputSeries, ser.getSeriesProperty()))) continue; return ser;
    }

    return null;
  }

  public final ChartOutputSeriesType getSeriesType() {
    return this.seriesType;
  }
}

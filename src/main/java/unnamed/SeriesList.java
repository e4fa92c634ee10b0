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

  /**
   * Series without an input are never stored, so the finders below can read an input from every
   * stored series.
   */
  public final void addSeries(Series series) {
    if (series.getInputSeries() != null) {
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
      InputSeriesProperty inputSeries = series.getInputSeries();
      // Volume series are left out of the data list.
      if ((inputSeries != null) && (!"volumes".equals(inputSeries.getType()))) {
        data.add(new LocalizedLabel(null, inputSeries));
      }
    }

    return data;
  }

  /**
   * Only dic id and type are compared. The second argument's values call equals, so they must not
   * be null.
   */
  public boolean isSameSeries(InputSeriesProperty first, InputSeriesProperty second) {
    String firstDicId = second.getDicId();
    String secondDicId = first.getDicId();
    String firstType = second.getType();
    String secondType = first.getType();

    return (firstDicId.equals(secondDicId)) && (firstType.equals(secondType));
  }

  public abstract boolean matches(InputSeriesProperty first, InputSeriesProperty second);

  /**
   * The first match in insertion order wins. Returns null when nothing matches.
   */
  public final Series findMatch(Series series)
  {
    InputSeriesProperty inputSeries = series.getInputSeries();
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      if (matches(inputSeries, ser.getInputSeries())) {
        return ser;
      }
    }

    return null;
  }

  public final Series findSeries(InputSeriesProperty inputSeries) {
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      InputSeriesProperty inputSer = ser.getInputSeries();
      // Uses the same criteria as isSameSeries, but subclasses cannot change them here.
      if ((inputSer.getDicId().equals(inputSeries.getDicId())) && (inputSer.getType().equals(inputSeries.getType())))
      {
        return ser;
      }
    }
    return null;
  }

  public final Series findSeriesByName(String dicDomId, int input) {
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      InputSeriesProperty inputSeries = ser.getInputSeries();
      // Matches on input index rather than type.
      if ((inputSeries.getDicId().equals(dicDomId)) && (inputSeries.getInputIndex() == input)) {
        return ser;
      }
    }

    return null;
  }

  public final Series findSimilarSeries(InputSeriesProperty inputSeries) {
    for (int i = 0; i < this.series.size(); i++) {
      Series ser = (Series)this.series.get(i);
      // Null entries are skipped.
      if ((ser == null) || (!isSameSeries(inputSeries, ser.getInputSeries()))) continue; return ser;
    }

    return null;
  }

  public final ChartOutputSeriesType getSeriesType() {
    return this.seriesType;
  }
}

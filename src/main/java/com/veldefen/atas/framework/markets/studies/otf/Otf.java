/*
 * Wraps the OTF calculation as a chart study. Each instance owns one visible output series, main,
 * and two hidden working series, temp1 and temp2, that carry state from bar to bar. Instances come
 * from getInstance, which goes through a shared cache keyed by settings, and release removes the
 * entry again. rebuildData recomputes every point from the settings' highs and lows. updateData
 * recomputes only the newest point, so it relies on temp1, temp2 and main still holding the
 * results of the last rebuild.
 */
package com.veldefen.atas.framework.markets.studies.otf;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Otf
  extends StudyData
{
  /**
   * The anonymous cache narrows the generic settings to OtfSettings before calling the private
   * constructor; a settings object of any other type fails with ClassCastException at that cast.
   */
  private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache()
  {
    @Override
    public StudyData buildStudyData(StudyDataSettings settings)
    {
      return buildStudyData((OtfSettings)settings);
    }
    
    public Otf buildStudyData(OtfSettings settings)
    {
      return new Otf(settings);
    }
  };
  private final OutputSeries main;
  private final OutputSeries temp1;
  private final OutputSeries temp2;
  
  private Otf(OtfSettings settings)
  {
    super(settings);
    
    ServiceFactory factory = settings.getChartData().getServiceFactory();
    
    this.main = factory.createCall(this, OtfProperty.getInstance().getOutputSeriesProperty("main"));
    // These two get no series property and are never put into outputSeriesByCode, so they are not
    // exposed as outputs; they hold the smoothed helper values that the algorithm reads back on
    // the next bar.
    this.temp1 = factory.createCall(this, null);
    this.temp2 = factory.createCall(this, null);
    
    // main is the only series registered, under the code of its "main" output property.
    this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
  }
  
  public static final Otf getInstance(OtfSettings settings)
  {
    return (Otf)INSTANCES_CACHE.get(settings);
  }
  
  @Override
  public void clearData()
  {
    this.main.clear();
    
    this.temp1.clear();
    this.temp2.clear();
  }
  
  public final Series getMain()
  {
    return this.main;
  }
  
  @Override
  public final Series getTimeStamps()
  {
    // Time stamps come from the parent study held by the settings, so this study's points line up
    // with that parent's.
    return ((OtfSettings)getSettings()).getParentStudy().getTimeStamps();
  }
  
  /**
   * Only main is checked; the working series are not consulted.
   */
  public boolean isEmpty()
  {
    return this.main.empty();
  }
  
  @Override
  public void rebuildData()
  {
    ParameterOption.OTF.compute(((OtfSettings)getSettings()).getSourceHighs(), ((OtfSettings)getSettings())
      .getSourceLows(), this.temp1, this.temp2, this.main);
  }
  
  @Override
  public void release()
  {
    INSTANCES_CACHE.remove((OtfSettings)getSettings());
  }
  
  @Override
  public void updateData(boolean forceRebuild)
  {
    // Index 0 is the newest point, and forceRebuild chooses between appending a new value and
    // replacing the last one.
    ParameterOption.OTF.compute(((OtfSettings)getSettings()).getSourceHighs(), ((OtfSettings)getSettings())
      .getSourceLows(), this.temp1, this.temp2, this.main, 0, forceRebuild);
  }
}

/*
 * Wraps the parabolic SAR calculation as a chart study whose only visible output is main, the
 * stop-and-reverse level per bar. Four hidden series hold the state the algorithm carries between
 * bars: extreme point, acceleration factor, the projected step to the next SAR, and trend
 * direction. Instances come from a cache keyed by settings through getInstance and are removed
 * with release. rebuildData recomputes every point. updateData recomputes only index 0 and depends
 * on all five series still holding the previous bar's values.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class ParabolicSAR
  extends StudyData
{
  /**
   * Narrows the generic settings to ParabolicSARSettings before calling the private constructor;
   * any other settings type fails at that cast.
   */
  private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache()
  {
    @Override
    public StudyData buildStudyData(StudyDataSettings settings)
    {
      return buildStudyData((ParabolicSARSettings)settings);
    }
    
    public ParabolicSAR buildStudyData(ParabolicSARSettings settings)
    {
      return new ParabolicSAR(settings);
    }
  };
  private final OutputSeries tempEP;
  private final OutputSeries tempDirection;
  private final OutputSeries tempAF;
  private final OutputSeries tempDifference;
  private final OutputSeries main;
  
  private ParabolicSAR(ParabolicSARSettings settings)
  {
    super(settings);
    
    ServiceFactory factory = settings.getChartData().getServiceFactory();
    
    // These four series get no series property and are not registered as outputs; they only feed
    // the next bar's calculation.
    this.tempEP = factory.createCall(this, null);
    this.tempDirection = factory.createCall(this, null);
    this.tempAF = factory.createCall(this, null);
    this.tempDifference = factory.createCall(this, null);
    
    this.main = factory.createCall(this, ParabolicSARProperty.getInstance().getOutputSeriesProperty("main"));
    
    this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
  }
  
  public static final ParabolicSAR getInstance(ParabolicSARSettings settings)
  {
    return (ParabolicSAR)INSTANCES_CACHE.get(settings);
  }
  
  @Override
  public void clearData()
  {
    this.main.clear();
    
    this.tempEP.clear();
    this.tempDirection.clear();
    this.tempAF.clear();
    this.tempDifference.clear();
  }
  
  public final Series getMain()
  {
    return this.main;
  }
  
  @Override
  public final Series getTimeStamps()
  {
    return ((ParabolicSARSettings)getSettings()).getParentStudy().getTimeStamps();
  }
  
  public boolean isEmpty()
  {
    return this.main.empty();
  }
  
  @Override
  public void rebuildData()
  {
    // The series must go in the algorithm's order ep, af, difference, direction, sar, which
    // differs from the order the fields are declared in.
    ParameterOption.SAR.compute(((ParabolicSARSettings)getSettings()).getSourceHighs(), ((ParabolicSARSettings)getSettings())
      .getSourceLows(), ((ParabolicSARSettings)getSettings()).getStep(), ((ParabolicSARSettings)getSettings())
      .getMaximum(), this.tempEP, this.tempAF, this.tempDifference, this.tempDirection, this.main);
  }
  
  @Override
  public void release()
  {
    INSTANCES_CACHE.remove((ParabolicSARSettings)getSettings());
  }
  
  @Override
  public void updateData(boolean forceRebuild)
  {
    // Same arguments as rebuildData, plus index 0 for the newest bar and the flag that chooses
    // between appending and replacing the last value.
    ParameterOption.SAR.compute(((ParabolicSARSettings)getSettings()).getSourceHighs(), ((ParabolicSARSettings)getSettings())
      .getSourceLows(), ((ParabolicSARSettings)getSettings()).getStep(), ((ParabolicSARSettings)getSettings())
      .getMaximum(), this.tempEP, this.tempAF, this.tempDifference, this.tempDirection, this.main, 0, forceRebuild);
  }
}

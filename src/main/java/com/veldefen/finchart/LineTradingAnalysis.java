/*
 * Marks a horizontal chart line that stands for one trading analysis, together with flags about
 * how it is updated, drawn and saved. Equality and hashing rest only on the analysis detail. So
 * two lines carrying the same detail count as the same line whatever their flags are. Lookups can
 * therefore match a drawn line with a fresh instance that holds just the detail.
 */
package com.veldefen.finchart;

import org.achartengine.model.Line;
import org.achartengine.model.LineHorizontal;

import unnamed.AnalysisDetail;

public class LineTradingAnalysis extends LineHorizontal {

  private AnalysisDetail analysisDetail;
  private boolean hasMostRecent = false;
  /**
   * When true, the recent-analyses list leaves the line out of its manual entries, and unchecking
   * the line's timeframe removes it.
   */
  private boolean autoUpdate = false;
  /** The newest analysis of its timeframe, drawn as the active one. */
  private boolean current = false;
  /** Drawn while analyses are enabled. */
  private boolean shown = false;
  /** Kept with the chart's saved analyses. */
  private boolean saved = false;

  public LineTradingAnalysis() {
    super(-1);
  }

  @Override
  public boolean L() {
    return true;
  }

  /**
   * Flags are ignored here, and two lines that both lack a detail are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LineTradingAnalysis that = (LineTradingAnalysis) o;

    return analysisDetail != null ? analysisDetail.equals(that.analysisDetail) : that.analysisDetail == null;
  }

  /**
   * Follows equals: the hash depends only on the detail, and 0 is used when the detail is null.
   */
  @Override
  public int hashCode() {
    return analysisDetail != null ? analysisDetail.hashCode() : 0;
  }

  public AnalysisDetail getAnalysisDetail() {
    return analysisDetail;
  }

  public void setAnalysisDetail(AnalysisDetail analysisDetail) {
    this.analysisDetail = analysisDetail;
  }

  public boolean getHasMostRecent() {
    return hasMostRecent;
  }

  public void setHasMostRecent(boolean hasMostRecent) {
    this.hasMostRecent = hasMostRecent;
  }

  public boolean getAutoUpdate() {
    return autoUpdate;
  }

  public void setAutoUpdate(boolean autoUpdate) {
    this.autoUpdate = autoUpdate;
  }

  public boolean isCurrent() {
    return current;
  }

  public void setCurrent(boolean current) {
    this.current = current;
  }

  public boolean isShown() {
    return shown;
  }

  public void setShown(boolean shown) {
    this.shown = shown;
  }

  public boolean isSaved() {
    return saved;
  }

  public void setSaved(boolean saved) {
    this.saved = saved;
  }

  @Override
  public Line n() {
    // Creates a new LineTradingAnalysis, with every flag false and no detail, and passes it to r.
    return r(new LineTradingAnalysis());
  }
}

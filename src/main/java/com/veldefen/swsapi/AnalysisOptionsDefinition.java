package com.veldefen.swsapi;

import java.io.Serializable;
import java.util.List;

/**
 * Analysis options a push-source filter definition offers: the trends to choose from and whether
 * the target check can be set.
 */
public class AnalysisOptionsDefinition implements Serializable {
   private static final long serialVersionUID = 1L;
   private List<AnalysisTrend> trends;
   private boolean checkTargetEnabled;

   public AnalysisOptionsDefinition(List<AnalysisTrend> trends, boolean checkTargetEnabled) {
      this.trends = trends;
      this.checkTargetEnabled = checkTargetEnabled;
   }

   public List getTrends() {
      return this.trends;
   }

   public boolean isCheckTargetEnabled() {
      return this.checkTargetEnabled;
   }
}

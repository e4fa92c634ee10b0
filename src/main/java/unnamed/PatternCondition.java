/*
 * Describes a candlestick-pattern alert condition over one bar or a run of bars, set by fromBar
 * and barsBack. It is built from values or read from an XML "expression" node, and save writes it
 * back. It renders text for display and for alert values. encodeJava generates script text
 * fragments: field declarations, init, de-init, per-run checks and a formatted value line. They
 * apply CANDLESTICK to the open/high/low/close series of a CHART, or of an optional study, and
 * test whether the pattern output equals 1 on each requested bar.
 */
package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PatternCondition extends ConditionPartBase {
   /**
    * Pattern code, emitted as StudyAlgo.<pattern> in the script and looked up for a display name.
    */
   public String pattern;
   public StudyConditionInfo study;
   /**
    * Passed as the first argument of CANDLESTICK.
    */
   public int pips;
   public int fromBar;
   /**
    * Number of bars checked from fromBar on. Values 0 and 1 both mean the single bar fromBar.
    */
   public int barsBack = 1;
   /**
    * Fetched from ServiceLocator when each instance is created, and used only to turn pattern
    * codes into display names.
    */
   public SessionHandler scriptBuilder = ServiceLocator.getSessionHandler();

   public PatternCondition(String pattern, int pips, long timeScale, String name, int fromBar, int barsBack, StudyConditionInfo study) {
      super(name);
      this.pattern = pattern;
      this.pips = pips;
      this.timeScale = timeScale;
      this.fromBar = fromBar;
      this.barsBack = barsBack;
      this.study = study;
   }

   /**
    * Fields are read only from an "expression" node whose type is "pattern". Any other node leaves
    * the defaults: barsBack 1, with the rest zero or null.
    */
   public PatternCondition(Node node) {
      super(node, "pattern");
      if (node != null && "expression".equals(node.getNodeName()) && "pattern".equals(XmlUtil.getString(node, "type"))) {
         this.pattern = XmlUtil.getString(node, "pattern");
         this.pips = XmlUtil.getInteger(node, "pips").intValue();
         Integer barsAgo = XmlUtil.getInteger(node, "barsAgo");
         // barsAgo takes precedence and selects exactly one bar, so fromBar, toBar and barsBack
         // are not read.
         if (barsAgo != null) {
            this.fromBar = barsAgo.intValue();
            this.barsBack = 1;
         } else {
            Integer fromBar = XmlUtil.getInteger(node, "fromBar");
            if (fromBar != null) {
               this.fromBar = fromBar.intValue();
            }

            Integer toBar = XmlUtil.getInteger(node, "toBar");
            // When neither toBar nor barsBack is present, barsBack stays 0.
            this.barsBack = 0;
            if (toBar != null) {
               // barsBack, the count of bars from fromBar to toBar, must be computed before fromBar
               // is overwritten, because it uses the original fromBar. For fromBar 5 and toBar 2:
               // barsBack = |2-5| + 1 = 4 and fromBar = 2. Equal bounds give barsBack 1.
               this.barsBack = Math.abs(toBar.intValue() - this.fromBar) + 1;
               this.fromBar = Math.min(this.fromBar, toBar.intValue());
            }

            // An explicit barsBack replaces the count computed from toBar but keeps the lower
            // bound. fromBar 5, toBar 2, barsBack 3 gives fromBar 2, barsBack 3.
            Integer barsBack = XmlUtil.getInteger(node, "barsBack");
            if (barsBack != null) {
               this.barsBack = barsBack.intValue();
            }
         }

         String chartFieldType = XmlUtil.getString(node, "chart_type");
         // A study is read only when chart_type is "study" and a "study" child exists. Otherwise
         // the pattern runs on the plain chart.
         if ("study".equals(chartFieldType)) {
            Node studyNode = XmlUtil.getChildNode(node, "study");
            if (studyNode != null) {
               this.study = new StudyConditionInfo(studyNode);
            }
         }

      }
   }

   public int getBarsBack() {
      return this.barsBack;
   }

   public String getPattern() {
      return this.pattern;
   }

   public String toDisplayString() {
      return this.buildDescription(true);
   }

   @Override
   public Object clone() {
      // Rebuilt through the constructor, then study, instrument, chartField and isDefaultTimescale
      // are copied. Study and instrument are copied through their own clone methods.
      PatternCondition clone = new PatternCondition(this.pattern, this.pips, this.timeScale, this.abbreviation, this.fromBar, this.barsBack, null);
      if (this.study != null) {
         clone.setStudy(this.study.clone());
      }

      clone.instrument = this.instrument != null ? (InstrumentKey)this.instrument.clone() : null;
      clone.chartField = this.chartField;
      clone.isDefaultTimescale = this.isDefaultTimescale;
      return clone;
   }

   /**
    * The bar suffix shows one number for a single bar and two otherwise. fromBar 2 with barsBack 1
    * gives " [2]", barsBack 4 gives " [2, 4]" and barsBack 0 gives " [2, 0]".
    */
   public String buildDescription(boolean appendCode) {
      StringBuffer description = new StringBuffer();
      if (appendCode) {
         description.append("(" + this.abbreviation + ") ");
      }

      DataProvider dp = ServiceLocator.getDataProvider();
      boolean added = false;
      // The timescale is shown only when it is set (not -1) and is not the default one.
      if (this.timeScale != -1L && !this.isDefaultTimescale()) {
         description.append(dp.getString("alert.timescale." + this.timeScale));
         added = true;
      }

      // Chart field "A" maps to ASK, "B" to BID and any other value to LAST. With no chart field,
      // the instrument's flag chooses between BID and LAST.
      if (this.isChartFieldDefined()) {
         String field = dp.getString("alert.field.LAST");
         if ("A".equals(this.chartField)) {
            field = dp.getString("alert.field.ASK");
         } else if ("B".equals(this.chartField)) {
            field = dp.getString("alert.field.BID");
         }

         description.append(" [" + field + "]");
         added = true;
      } else if (this.instrument != null) {
         description.append(" [" + (this.instrument.isFlagged() ? dp.getString("alert.field.BID") : dp.getString("alert.field.LAST")) + "]");
         added = true;
      }

      // The ": " separator appears only when a timescale or field label came before the pattern
      // name.
      if (added) {
         description.append(": ");
      }

      ChartFieldDescriptor msd = this.scriptBuilder.getAlgoByCode(this.pattern);
      if (msd != null) {
         description.append(msd.getName());
      } else {
         description.append(this.pattern);
      }

      if (this.study != null) {
         description.append(" " + dp.getString("alert.onText") + " ");
         description.append(this.study.getName());
      }

      if (this.barsBack == 1) {
         description.append(" [" + this.fromBar + "]");
      } else {
         description.append(" [" + this.fromBar + ", " + this.barsBack + "]");
      }

      return description.toString();
   }

   public int getFromBar() {
      return this.fromBar;
   }

   @Override
   public void encodeJava(InstrumentKey mainInstrument, String mainInstCode, String mainInstExch, boolean isTickCrossing, boolean tradeLimit, boolean isCompoundCondition) {
      // The instrument counts as the same one when none is set or when code and exchange both
      // match. Split mode, which reads through an iterator, is used for another instrument or when
      // no chart field is set. Only a same-instrument condition with a chart field reads a series
      // directly.
      boolean sameInstrument = this.instrument == null || this.instrument.getCode().equals(mainInstrument.getCode()) && this.instrument.getExchange().equals(mainInstrument.getExchange());
      boolean splitInstance = !sameInstrument || !this.isChartFieldDefined();
      String instExch;
      String inst;
      if (sameInstrument) {
         instExch = mainInstExch;
         // mainInstCode is a script expression here, so the field is appended as generated code,
         // e.g. X + "^A". For another instrument the literal "X^A" is built and quoted later in
         // chartId.
         inst = this.isChartFieldDefined() ? mainInstCode + " + \"^" + this.chartField + "\"" : mainInstCode;
      } else {
         instExch = this.instrument.getExchange();
         inst = this.isChartFieldDefined() ? this.instrument.getCode() + "^" + this.chartField : this.instrument.getCode();
      }

      // Script names come from the abbreviation: abbreviation C1 gives C1_crt and series_C1, and
      // the run fragment declares a boolean named C1.
      String crtVar = this.abbreviation + "_crt";
      String prefix = "series_" + this.abbreviation;
      StringBuffer buff = new StringBuffer();
      String suffix = "\n\rprivate double " + crtVar + " = Double.NaN;";
      buff.append(suffix);
      if (!splitInstance) {
         buff.append("\n\rprivate ReadableStudySeries " + prefix + " = null;");
      } else {
         buff.append("\n\rprivate StudyIterator " + prefix + " = null;");
      }

      // Timestamp state is declared only for tick crossing. The timestamp series exists only in
      // the non-split form, since split mode reads the time from the quote.
      if (isTickCrossing) {
         buff.append("\n\rprivate double timeStamp = Double.NaN;");
         if (!splitInstance) {
            buff.append("\n\rprivate ReadableStudySeries timeStamps = null;");
         }
      }

      this.variablesScript = buff.toString();
      buff = new StringBuffer();
      String studyVar = "study_" + this.abbreviation;
      // For the same instrument, exchange and code are script expressions and stay unquoted. For
      // another instrument they are quoted as literals.
      String chartId = sameInstrument ? instExch + ", " + inst + ", " + this.timeScale : "\"" + instExch + "\", \"" + inst + "\", " + this.timeScale;
      // With a study, CANDLESTICK takes the study's named opens, highs, lows and closes outputs.
      // Without one, the chart's numbered outputs 101 to 104 fill the same four argument
      // positions.
      if (this.study != null) {
         suffix = "\n\rStudyData<?> chartTypeStudy = " + this.study.buildScript(instExch, inst, this.timeScale, sameInstrument) + ";";
         buff.append(suffix);
         buff.append("\n\rStudyData<?> " + studyVar + " = CANDLESTICK(" + this.pips + ", StudyAlgo." + this.pattern + ", chartTypeStudy.getOutputSeries(\"opens\"), chartTypeStudy.getOutputSeries(\"highs\"), chartTypeStudy.getOutputSeries(\"lows\"), chartTypeStudy.getOutputSeries(\"closes\"));");
      } else {
         String chartVar = "chart_" + this.abbreviation;
         suffix = "\n\rStudyData<?> " + chartVar + " = CHART(" + chartId + ");";
         buff.append(suffix);
         buff.append("\n\rStudyData<?> " + studyVar + " = CANDLESTICK(" + this.pips + ", StudyAlgo." + this.pattern + ", " + chartVar + ".getOutputSeries(101), " + chartVar + ".getOutputSeries(102), " + chartVar + ".getOutputSeries(103), " + chartVar + ".getOutputSeries(104));");
      }

      // Non-split mode reads output series 0 of the pattern study directly. Split mode wraps the
      // study in ITERATOR, whose value takes an extra leading 0 argument.
      if (!splitInstance) {
         buff.append("\n\r" + prefix + " = " + studyVar + ".getOutputSeries(0);");
         if (isTickCrossing) {
            buff.append("\n\rtimeStamps = " + studyVar + ".getTimeStamps();");
         }
      } else {
         buff.append("\n\r" + prefix + " = ITERATOR(" + studyVar + ");");
      }

      this.initScript = buff.toString();
      buff = new StringBuffer();
      if (isTickCrossing && !splitInstance) {
         // The de-init fragment nulls exactly what the init fragment assigned, so the timestamp
         // series is reset only when it was created.
         buff.append("\n\rtimeStamps = null;");
      }

      suffix = "\n\r" + prefix + " = null;";
      buff.append(suffix);
      this.deInitScript = buff.toString();
      buff = new StringBuffer();
      if (isTickCrossing) {
         if (!splitInstance) {
            buff.append("\n\rtimeStamp = timeStamps.value();");
         } else {
            // Split mode has no timestamp series, so it reads the time stamp from the current
            // quote.
            buff.append("\n\rtimeStamp = QUOTE_D(TIME_STAMP);");
         }
      }

      // barsBack 0 (fromBar alone) checks the single bar fromBar, as barsBack 1 does.
      if (this.barsBack <= 1) {
         if (!splitInstance) {
            buff.append("\n\r" + crtVar + " = " + prefix + ".value(" + this.fromBar + ");");
         } else {
            buff.append("\n\r" + crtVar + " = " + prefix + ".value(0, " + this.fromBar + ");");
         }

         // A bar matches only when its output is a number equal to exactly 1. NaN counts as no
         // match.
         buff.append("\n\rboolean " + this.abbreviation + " = !Double.isNaN(" + crtVar + ") && " + crtVar + " == 1d;");
      } else {
         StringBuffer loopBuff = new StringBuffer();
         // The flag starts true and is ANDed over each bar, so the condition holds only if every
         // bar in the range matches.
         loopBuff.append("\n\r boolean " + this.abbreviation + " = true;");
         // The loop bound is exclusive, so barsBack bars are checked. For fromBar 2 and
         // barsBack 4, i runs 2..5, which matches the XML fromBar 2, toBar 5. The loop stops at
         // the first bar that isn't a match.
         loopBuff.append("\n\r for (int i=" + this.fromBar + "; i<" + (this.fromBar + this.barsBack) + "; i++) {");
         if (!splitInstance) {
            loopBuff.append("\n\r" + crtVar + " = " + prefix + ".value(i);");
         } else {
            loopBuff.append("\n\r" + crtVar + " = " + prefix + ".value(0, i);");
         }

         loopBuff.append("\n\r" + this.abbreviation + " = " + this.abbreviation + " && !Double.isNaN(" + crtVar + ") && " + crtVar + " == 1d;").append("\n\rif(!" + this.abbreviation + ") break;").append("\n\r}");
         buff.append(loopBuff.toString());
      }

      this.runScript = buff.toString();
      // tradeLimit and isCompoundCondition are passed as the two flags of
      // getAlertValueDescription. Its text ends with a double quote, so the appended ternary
      // becomes the format argument, e.g. String.format(<text>", C1 ? strTrue: strFalse).
      StringBuffer sb = new StringBuffer(this.getAlertValueDescription(tradeLimit, isCompoundCondition));
      sb.append(", " + this.abbreviation + " ? strTrue: strFalse");
      this.conditionScript = "\n\rString val_" + this.abbreviation + " = String.format(" + sb + ");";
   }

   @Override
   public boolean equals(Object object) {
      // Equality needs the base-class fields, fromBar, barsBack, study (null-aware) and pattern to
      // match. pips is not compared.
      if (this == object) {
         return true;
      } else if (!super.equals(object)) {
         return false;
      } else if (!(object instanceof PatternCondition)) {
         return false;
      } else {
         PatternCondition patternCondition = (PatternCondition)object;
         if (this.fromBar != patternCondition.fromBar) {
            return false;
         } else if (this.barsBack != patternCondition.barsBack) {
            return false;
         } else {
            if (this.study != null) {
               if (!this.study.equals(patternCondition.study)) {
                  return false;
               }
            } else if (patternCondition.study != null) {
               return false;
            }

            return patternCondition.pattern.equals(this.pattern);
         }
      }
   }

   @Override
   public boolean evaluateExpression(double value1, double value2) {
      // Always false whatever the values, because the match is computed by the generated run
      // fragment.
      return false;
   }

   public StudyConditionInfo getStudy() {
      return this.study;
   }

   public void setStudy(StudyConditionInfo study) {
      this.study = study;
   }

   /**
    * Unlike buildDescription, this leaves out timescale and field labels, skips a study marked
    * hidden, and closes with a double quote for use as the format string in conditionScript.
    */
   public String getAlertValueDescription(boolean isTickCrossing, boolean tradeLimit) {
      StringBuffer valueDesc = new StringBuffer(super.getAlertValueDescription(true, isTickCrossing, tradeLimit));
      DataProvider dp = ServiceLocator.getDataProvider();
      ChartFieldDescriptor msd = this.scriptBuilder.getAlgoByCode(this.pattern);
      if (msd != null) {
         valueDesc.append(msd.getName());
      } else {
         valueDesc.append(this.pattern);
      }

      if (this.study != null && !this.study.isHiddenInDescription()) {
         valueDesc.append(" " + dp.getString("alert.onText") + " ");
         valueDesc.append(this.study.getName());
      }

      if (this.barsBack == 1) {
         valueDesc.append(" [" + this.fromBar + "]");
      } else {
         valueDesc.append(" [" + this.fromBar + ", " + this.barsBack + "]");
      }

      valueDesc.append("\"");
      return valueDesc.toString();
   }

   @Override
   public String getConditionTitle() {
      ChartFieldDescriptor msd = this.scriptBuilder.getAlgoByCode(this.pattern);
      return msd != null ? msd.getName() : null;
   }

   @Override
   public boolean hasFromBarBarsBack() {
      // True whenever the two differ, so fromBar 1 with barsBack 1 gives false and fromBar 0 with
      // barsBack 1 gives true.
      return this.fromBar != this.barsBack;
   }

   @Override
   public boolean isEditable() {
      // Editable only when the pattern code resolves to a known algorithm.
      ChartFieldDescriptor msd = this.scriptBuilder.getAlgoByCode(this.pattern);
      return msd != null;
   }

   @Override
   public void save(Element parentNode) {
      super.save(parentNode);
      XmlUtil.putString(parentNode, "type", "pattern");
      XmlUtil.putString(parentNode, "pattern", this.pattern);
      XmlUtil.putString(parentNode, "pips", Integer.valueOf(this.pips).toString());
      XmlUtil.putString(parentNode, "fromBar", Integer.toString(this.fromBar));
      XmlUtil.putString(parentNode, "barsBack", Integer.toString(this.barsBack));
      if (this.study != null) {
         XmlUtil.putString(parentNode, "chart_type", "study");
         Element studyNode = XmlUtil.addElement(parentNode, "study");
         // The study's first input is cast to Number and passed as a string, so the study must
         // have at least one numeric input.
         this.study.appendTo(studyNode, ((Number)this.study.getInputs().get(0)).toString());
         this.study.finish(studyNode);
      }

   }
}

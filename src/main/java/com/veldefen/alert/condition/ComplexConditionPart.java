/*
 * Models one alert condition: a left operand compared with a right operand through a relational
 * operator, where the right side may also be a band with an upper and a lower bound. Parts are
 * built directly from operands or parsed from an XML "expression" node, and save writes them back
 * under a "condition" element. After construction or setRightSide, the timescale and instrument
 * are taken from the operands, and the instrument is pushed back into both sides. The same state
 * feeds three outputs: readable descriptions, direct numeric evaluation, and encodeJava.
 * encodeJava fills the inherited variables, init, de-init, run and condition script fields with
 * generated Java source, and uses the abbreviation as a suffix for every generated name.
 */
package com.veldefen.alert.condition;

import com.veldefen.alert.object.OffsetType;

import java.text.DecimalFormat;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AlertTextUtils;
import unnamed.BandIndicator;
import unnamed.BooleanValue;
import unnamed.ChartOperand;
import unnamed.ConditionSpec;
import unnamed.ConditionOperand;
import unnamed.FunctionCondition;
import unnamed.FunctionDataSource;
import unnamed.InstrumentKey;
import unnamed.DataProvider;
import unnamed.NumericValue;
import unnamed.PriceOffsetAlert;
import unnamed.ServiceLocator;
import unnamed.StudyOffsetAlert;
import unnamed.XmlUtils;
import unnamed.ConditionPartBase;

/**
 * A condition of two operands linked with a {@link RelationalOperator}.
 * <p>
 * Condition: Left [{@link RelationalOperator}] right
 */
public class ComplexConditionPart extends ConditionPartBase {
    /**
     * Left operand
     */
    protected ConditionOperand leftSide;

    /**
     * Relational operator
     */
    protected RelationalOperator sign;

    /**
     * Right operand
     */
    protected ConditionOperand rightSide;

    /**
     * Constructor
     *
     * @param leftSide             left operand
     * @param sign                 RelationalOperator
     * @param rightSide            right operand
     * @param abbreviation part abbreviation
     */
    public ComplexConditionPart(ConditionOperand leftSide, RelationalOperator sign, ConditionOperand rightSide, String abbreviation) {
        // The base stores the abbreviation, which later becomes the suffix of every generated
        // variable name and the name of the generated boolean result.
        super(abbreviation);
        this.leftSide = leftSide;
        this.rightSide = rightSide;
        this.sign = sign;
        // Timescale and instrument are derived from the operands as passed in. updateInstrument
        // then calls setInstrument, which hands the chosen instrument back to both sides so they
        // share one instrument.
        updateTimescale();
        updateInstrument();
    }

    /**
     * Convenience form that always includes the "(abbreviation) " prefix.
     */
    public String getConditionDescription(final String seriesString,
                                          final String timeStampString,
                                          final String priceString) {
        return getConditionDescription(seriesString, timeStampString, priceString, true);
    }

    /**
     * Creates Description of part.
     *
     * @param seriesString
     * @param timeStampString
     * @param priceString
     * @param withAbbreviation if true include abbreviation (&lt;A&gt;) otherwise not
     */
    public String getConditionDescription(final String seriesString,
                                          final String timeStampString,
                                          final String priceString,
                                          final boolean withAbbreviation) {

        // The text is assembled in this order: optional abbreviation, optional timescale label,
        // optional price-field label, left operand, operator sign, right operand. The series,
        // timestamp and price strings are not read while building it.
        final StringBuffer sb = new StringBuffer();

        if (withAbbreviation) {
            sb.append("(" + abbreviation + ") ");
        }

        final DataProvider dp = ServiceLocator.getDataProvider();
        // A timeScale of -1 is the value updateTimescale leaves when no operand carries a series,
        // so no timescale label is printed in that case or for the default timescale.
        if (timeScale != -1 && !isDefaultTimescale()) {
            sb.append(dp.getString("alert.timescale." + timeScale));
        }
        // The price-field label is added only for series conditions or conditions with functions.
        // An explicit chartField of "A" selects ask and "B" selects bid; any other defined value
        // falls back to last.
        if (isSerie() || constainsFunctions()) {
            if (isChartFieldDefined()) {
                String chartField = dp.getString("alert.field.LAST");
                if ("A".equals(this.chartField)) {
                    chartField = dp.getString("alert.field.ASK");
                } else if ("B".equals(this.chartField)) {
                    chartField = dp.getString("alert.field.BID");
                }

                sb.append(" [" + chartField + "]: ");
            } else if (isSerie() && instrument != null) {
                sb.append(" [" + (instrument.isFlagged() ? dp.getString("alert.field.BID") : dp.getString("alert.field.LAST")) + "]: ");
            }
        }

        // When the left operand has no description of its own, its field number is looked up as
        // "swsfields.<field>" in the data provider.
        String value = leftSide.describe();
        sb.append(value == null ? dp.getString("swsfields." + leftSide.getField()) : value);

        sb.append(" " + AlertTextUtils.operatorSign(sign) + " ");
        // A band on the right is written as "[upper, lower]" using each bound's own description.
        if (rightSide instanceof BandIndicator) {
            sb.append("[");
            sb.append(((BandIndicator) rightSide).getUpper().describe());
            sb.append(", ");
            sb.append(((BandIndicator) rightSide).getLower().describe());
            sb.append("]");
        } else {
            sb.append(rightSide.describe());
        }

        return sb.toString();
    }

    /**
     * Parses a part from XML of the form expression(abb, type="condition") / condition(sign) /
     * left(type) / <child named by type>, with the same shape for right. If the node is null, is
     * not "expression", or has no condition child, it returns early and the operands and sign stay
     * null.
     */
    public ComplexConditionPart(final Node expressionNode) {
        super(expressionNode, "condition");

        // Price operands fall back to these zeros when offsetType, offset or pips is missing, so
        // OffsetType.valueOf always receives a number.
        final Double defaultD = 0.0;
        final Integer defaultInt = 0;

        if (expressionNode == null || !"expression".equals(expressionNode.getNodeName())) {
            return;
        }

        // The abbreviation is read only once the node is known to be an expression, so the early
        // return keeps whatever the base constructor set.
        abbreviation = XmlUtils.getStringAttribute(expressionNode, "abb");

        final String partType = XmlUtils.getStringAttribute(expressionNode, "type");

        if ("condition".equals(partType)) {

            final Node conditionNode = XmlUtils.getChildNode(expressionNode, partType);
            if (conditionNode == null) {
                return;
            }

            sign = RelationalOperator.forValue(XmlUtils.getStringAttribute(conditionNode, "sign"));

            // The left element's type attribute both picks the operand class and names the child
            // element to read. For example, left type="price" reads its "price" child.
            final Node left = XmlUtils.getChildNode(conditionNode, "left");
            final String leftType = XmlUtils.getStringAttribute(left, "type");
            final Node leftCon = XmlUtils.getChildNode(left, leftType);
            if ("study".equals(leftType)) {
                // Study, price, chart and function operands receive whatever instrument and
                // timeScale the base constructor left on this part; the constructor does not
                // recompute them afterwards.
                leftSide = new StudyOffsetAlert(leftCon, this.instrument, this.timeScale);
            } else if ("price".equals(leftType)) {

                // The field may stay null here; only offsetType, offset and pips get defaults.
                Integer field = XmlUtils.getIntegerAttribute(leftCon, "field");
                Integer offsetType = XmlUtils.getIntegerAttribute(leftCon, "offsetType");
                offsetType = offsetType == null ? defaultInt : offsetType;
                Double offset = XmlUtils.getDoubleAttribute(leftCon, "offset");
                offset = offset == null ? defaultD : offset;
                Integer pips = XmlUtils.getIntegerAttribute(leftCon, "pips");
                pips = pips == null ? defaultInt : pips;
                leftSide = new PriceOffsetAlert(this.instrument, field, OffsetType.valueOf(offsetType), offset, pips);
            } else if ("chart".equals(leftType)) {

                // Chart range defaults are start 0 and one bar. barsAgo wins when present and sets
                // only the start. Otherwise fromBar/toBar give start=min and
                // count=max(1,|toBar-fromBar|); for example, fromBar 5 and toBar 2 give start 2
                // and count 3. A missing toBar sets the count to 0.
                int start = 0;
                int barCount = 1;

                Integer barsAgo = XmlUtils.getIntegerAttribute(leftCon, "barsAgo");
                if (barsAgo != null) {
                    start = barsAgo;
                } else {
                    Integer fromBar = XmlUtils.getIntegerAttribute(leftCon, "fromBar");
                    if (fromBar != null) {
                        start = fromBar;
                    }
                    Integer toBar = XmlUtils.getIntegerAttribute(leftCon, "toBar");
                    if (toBar != null) {
                        barCount = Math.max(1, Math.abs(toBar - start));
                        int max = Math.min(start, toBar);
                        start = max;
                    } else {
                        barCount = 0;
                    }
                }

                // On the left side barsBack overrides the count even when barsAgo was given, with
                // a floor of 1; for example, barsBack 0 gives 1 bar.
                Integer barsBack = XmlUtils.getIntegerAttribute(leftCon, "barsBack");
                if (barsBack != null) {
                    barCount = Math.max(1, barsBack);
                }

                // Unlike the price branch, a missing offsetType is passed as null and a missing
                // offset as 0.0.
                Integer offsetType = XmlUtils.getIntegerAttribute(leftCon, "offsetType");
                Double offset = XmlUtils.getDoubleAttribute(leftCon, "offset");
                leftSide = new ChartOperand(this.instrument, XmlUtils.getIntegerAttribute(leftCon, "field"),
                        this.timeScale, start, barCount, (offsetType != null) ? OffsetType.valueOf(offsetType) : null,
                        (offset != null) ? offset.doubleValue() : 0.0);

            } else if ("function".equals(leftType)) {
                // Function and band operands parse their own child element, using the same
                // instrument and timescale.
                leftSide = new FunctionCondition(leftCon, this.instrument, this.timeScale);
            } else if ("bool".equals(leftType)) {
                final boolean value = XmlUtils.getBooleanAttribute(leftCon, "value");
                leftSide = new BooleanValue(value);
            } else if ("level".equals(leftType)) {
                final Double value = XmlUtils.getDoubleAttribute(leftCon, "value");
                leftSide = new NumericValue(value);
            }

            // The right side follows the same scheme and also accepts type "band".
            final Node right = XmlUtils.getChildNode(conditionNode, "right");
            final String rightType = XmlUtils.getStringAttribute(right, "type");
            final Node rightCon = XmlUtils.getChildNode(right, rightType);
            // A band reads its own upper and lower bounds from the child element.
            if ("band".equals(rightType)) {
                rightSide = new BandIndicator(rightCon, this.instrument, this.timeScale);
            } else if ("study".equals(rightType)) {
                rightSide = new StudyOffsetAlert(rightCon, this.instrument, this.timeScale);
            } else if ("price".equals(rightType)) {

                Integer field = XmlUtils.getIntegerAttribute(rightCon, "field");
                Integer offsetType = XmlUtils.getIntegerAttribute(rightCon, "offsetType");
                offsetType = offsetType == null ? defaultInt : offsetType;
                Double offset = XmlUtils.getDoubleAttribute(rightCon, "offset");
                offset = offset == null ? defaultD : offset;
                Integer pips = XmlUtils.getIntegerAttribute(rightCon, "pips");
                pips = pips == null ? defaultInt : pips;
                rightSide = new PriceOffsetAlert(this.instrument, field, OffsetType.valueOf(offsetType), offset, pips);
            } else if ("chart".equals(rightType)) {

                int start = 0;
                int barCount = 1;

                // Same range rules as the left side, except that here barsBack is read only inside
                // the fromBar/toBar branch. When barsAgo is present, the right count stays at 1.
                Integer barsAgo = XmlUtils.getIntegerAttribute(rightCon, "barsAgo");
                if (barsAgo != null) {
                    start = barsAgo;
                } else {
                    Integer fromBar = XmlUtils.getIntegerAttribute(rightCon, "fromBar");
                    if (fromBar != null) {
                        start = fromBar;
                    }

                    Integer toBar = XmlUtils.getIntegerAttribute(rightCon, "toBar");
                    if (toBar != null) {
                        barCount = Math.max(1, Math.abs(toBar - start));
                        int min = Math.min(toBar, start);
                        start = min;
                    } else {
                        barCount = 0;
                    }

                    Integer barsBack = XmlUtils.getIntegerAttribute(rightCon, "barsBack");
                    if (barsBack != null) {
                        barCount = Math.max(1, barsBack);
                    }
                }

                Integer offsetType = XmlUtils.getIntegerAttribute(rightCon, "offsetType");
                Double offset = XmlUtils.getDoubleAttribute(rightCon, "offset");
                rightSide = new ChartOperand(this.instrument, XmlUtils.getIntegerAttribute(rightCon, "field"),
                        this.timeScale, start, barCount, (offsetType != null) ? OffsetType.valueOf(offsetType) : null,
                        (offset != null) ? offset : 0.0);

            } else if ("function".equals(rightType)) {
                rightSide = new FunctionCondition(rightCon, this.instrument, this.timeScale);
            } else if ("bool".equals(rightType)) {
                final boolean value = XmlUtils.getBooleanAttribute(rightCon, "value");
                rightSide = new BooleanValue(value);
            } else if ("level".equals(rightType)) {
                Double value = XmlUtils.getDoubleAttribute(rightCon, "value");
                rightSide = new NumericValue(value);
            }

        }
    }

    /**
     * Only the four ordering operators compare directly; for example, GREATER with left 3 and
     * right 2 gives true. Cross and channel operators fall to the default and yield false, because
     * they need whole series rather than two numbers.
     */
    private boolean evaluate(double left, double right) {
        switch (sign) {
            case LOWER:
                return left < right;
            case LOWER_EQUALS:
                return left <= right;
            case GREATER:
                return left > right;
            case GREATER_EQUALS:
                return left >= right;
            default:
                return false;
        }
    }

    /**
     * Builds the offset suffix appended to a generated variable, such as " + 0.5". A zero offset
     * yields " + 0". Pip offsets on price operands are scaled by 10^-pips, so 15 with pips 4
     * becomes 0.0015. Percent offsets become "(abs*variable)/100.0", with the sign placed in
     * front.
     */
    private String getOffsetText(ConditionOperand part, String variableName) {
        final StringBuilder sb = new StringBuilder();
        if (part.getOffset() == 0.0) {
            return " + 0";
        }
        sb.append(part.getOffset() > 0.0 ? " + " : " - ");
        Double absOffset = Math.abs(part.getOffset());

        if (OffsetType.PIPS.equals(part.getOffsetType())
                && part instanceof PriceOffsetAlert) {
            absOffset *= Math.pow(10, -((PriceOffsetAlert) part).pips);
        }

        if (OffsetType.PERCENT.equals(part.getOffsetType())) {
            sb.append("("
                    + AlertTextUtils.formatPrice(absOffset) + "*"
                    + variableName + ")/100.0");
        } else {
            sb.append(AlertTextUtils.formatPrice(absOffset));
        }
        return sb.toString();
    }

    /**
     * Bar ranges apply only to plain comparisons. Cross and channel operators work on whole
     * series, so interval loops and bar offsets are suppressed for them.
     */
    private boolean showBars() {
        return !(sign == RelationalOperator.CROSSDOWN || sign == RelationalOperator.CROSSOVER || sign == RelationalOperator.CROSSUP
                || sign == RelationalOperator.ENTERING_CHANNEL || sign == RelationalOperator.EXITING_CHANNEL
                || sign == RelationalOperator.INSIDE_CHANNEL || sign == RelationalOperator.OUTSIDE_CHANNEL);
    }

    /**
     * True only when bars are shown and a study or chart operand spans a range other than exactly
     * one bar; every other operand type gives false.
     */
    private boolean showIntervalInSide(ConditionOperand part) {
        boolean showInterval = false;
        if (!showBars()) {
            showInterval = false;
        } else if (part instanceof StudyOffsetAlert) {
            StudyOffsetAlert alert = (StudyOffsetAlert) part;
            showInterval = alert.barsBack != 1;
        } else if (part instanceof ChartOperand) {
            ChartOperand alert = (ChartOperand) part;
            showInterval = alert.barsBack != 1;
        }
        return showInterval;
    }

    /**
     * The left instrument takes precedence. Otherwise the right side's instrument is used even if
     * it is null, and nothing changes when both sides are null.
     */
    private void updateInstrument() {
        if (leftSide != null && leftSide.getInstrument() != null) {
            setInstrument(leftSide.getInstrument());
        } else if (rightSide != null) {
            setInstrument(rightSide.getInstrument());
        }
    }

    /**
     * Scans for the first operand that carries a series, in this order: left function, study or
     * chart; then right function, study or chart; then a right band's upper and then lower bound.
     * If none is found, -1 remains, meaning no own timescale.
     */
    private void updateTimescale() {
        timeScale = -1;
        if (leftSide instanceof FunctionCondition) {
            timeScale = ((FunctionCondition) leftSide).getSeries().getTimeScale();
        } else if (leftSide instanceof StudyOffsetAlert) {
            timeScale = ((StudyOffsetAlert) leftSide).timeScale;
        } else if (leftSide instanceof ChartOperand) {
            timeScale = ((ChartOperand) leftSide).timeScale;
        } else if (rightSide instanceof FunctionCondition) {
            timeScale = ((FunctionCondition) rightSide).getSeries().getTimeScale();
        } else if (rightSide instanceof StudyOffsetAlert) {
            timeScale = ((StudyOffsetAlert) rightSide).timeScale;
        } else if (rightSide instanceof ChartOperand) {
            timeScale = ((ChartOperand) rightSide).timeScale;
        } else if (rightSide instanceof BandIndicator) {
            BandIndicator b = (BandIndicator) rightSide;
            if (b.upper instanceof FunctionCondition) {
                timeScale = ((FunctionCondition) b.upper).getSeries().getTimeScale();
            } else if (b.upper instanceof StudyOffsetAlert) {
                timeScale = ((StudyOffsetAlert) b.upper).timeScale;
            } else if (b.upper instanceof ChartOperand) {
                timeScale = ((ChartOperand) b.upper).timeScale;
            } else if (b.lower instanceof FunctionCondition) {
                timeScale = ((FunctionCondition) b.lower).getSeries().getTimeScale();
            } else if (b.lower instanceof StudyOffsetAlert) {
                timeScale = ((StudyOffsetAlert) b.lower).timeScale;
            } else if (b.lower instanceof ChartOperand) {
                timeScale = ((ChartOperand) b.lower).timeScale;
            }
        }
    }

    @Override
    public Object clone() {
        // The constructor recomputes timescale and instrument from the copied operands, so the
        // settings of this part are reapplied afterwards. setInstrument also pushes the cloned
        // instrument into both copies.
        final ComplexConditionPart clone =
                new ComplexConditionPart(leftSide.copy(), sign, rightSide.copy(), abbreviation);
        clone.setInstrument((InstrumentKey) instrument.clone());
        clone.timeScale = timeScale;
        clone.chartField = chartField;
        clone.isDefaultTimescale = isDefaultTimescale;
        return clone;
    }

    /**
     * A band on the right counts only through its bounds. In that case a non-function left side
     * yields the band's answer, and a plain right function is checked only when there is no band.
     */
    @Override
    public boolean constainsFunctions() {
        if (leftSide instanceof FunctionCondition) {
            return true;
        } else if (rightSide instanceof BandIndicator) {
            return ((BandIndicator) rightSide).upper instanceof FunctionCondition || ((BandIndicator) rightSide).lower instanceof FunctionCondition;
        } else {
            return rightSide instanceof FunctionCondition;
        }
    }

    /**
     * Describes one operand for the alert text. Single-value operands get a " [<<1>>]"
     * placeholder, which getAlertValueDescription renames per side and encodeJava later turns into
     * a %f or %b format slot filled with the runtime value.
     */
    public String descriptionFor(ConditionOperand part, boolean inludeRange) {
        final DataProvider dp = ServiceLocator.getDataProvider();
        boolean brackets = false;
        StringBuffer text = new StringBuffer();
        if (part instanceof BooleanValue) {
            text.append(((BooleanValue) part).describe());
        } else if (part instanceof NumericValue) {
            final double value = ((NumericValue) part).value;
            // The pattern keeps two to five decimals; for example, 1.5 becomes "1.50" and 1.234567
            // becomes "1.23457".
            text.append(new DecimalFormat("0.00###").format(value));
        } else if (part instanceof FunctionCondition) {
            text.append(((FunctionCondition) part).describe());
            brackets = true;
        } else if (part instanceof PriceOffsetAlert) {
            text.append(dp.getString("swsfields." + part.getField()));
            brackets = true;
        } else if (part instanceof ChartOperand) {
            text.append(dp.getString("alert.field." + part.getField()));
            // With a range requested, one bar is shown as "[fromBar]" and several as "[fromBar,
            // barsBack]". The value placeholder is added only when a single value is shown,
            // because a range has no single runtime value to print.
            if (inludeRange) {
                if (((ChartOperand) part).barsBack == 1) {
                    text.append(" [" + ((ChartOperand) part).fromBar + "]");
                } else {
                    text.append(" [" + ((ChartOperand) part).fromBar + ", " + ((ChartOperand) part).barsBack + "]");
                }
            }
            if (!inludeRange || (inludeRange && ((ChartOperand) part).barsBack == 1)) {
                brackets = true;
            }
        } else if (part instanceof StudyOffsetAlert) {
            final StudyOffsetAlert a = (StudyOffsetAlert) part;
            text.append(a.getDisplayText());
            if (inludeRange) {
                if (a.barsBack == 1) {
                    text.append(" [" + a.fromBar + "]");
                } else {
                    text.append(" [" + a.fromBar + ", " + a.barsBack + "]");
                }
            }
            if (!inludeRange || (inludeRange && a.barsBack == 1)) {
                brackets = true;
            }
        }

        // Function operands never show an offset here. For others, the offset is followed by a
        // pips label or "%", then a trailing space.
        if (!(part instanceof FunctionCondition) && part.getOffset() != 0.0) {
            if (!text.toString().endsWith(" ")) {
                // separate some parts from offset
                text.append(" ");
            }
            text.append(dp.getString("alert.offset") + " " + AlertTextUtils.formatPrice(part.getOffset()));
            if (OffsetType.PIPS.equals(part.getOffsetType())) {
                text.append(dp.getString("alert.pips"));
            } else if (OffsetType.PERCENT.equals(part.getOffsetType())) {
                text.append("%");
            }
            // separate the offset from what follows
            text.append(" ");
        }

        if (brackets) {
            text.append(" [<<1>>]");
        }

        // The text ends up inside a String.format pattern, so literal percent signs are doubled;
        // for example, "2%" becomes "2%%" and prints as "2%".
        return text.toString().replaceAll("%", "%%");
    }

    @Override
    public void destroy() {
        // The base is released first, then both operands; this expects both sides to be set.
        super.destroy();
        leftSide.destroy();
        rightSide.destroy();
    }

    /**
     * Generates five Java fragments for this part, each stored in an inherited field: field
     * declarations, init code that looks up study or chart series, de-init code that drops them,
     * run code that reads the current values and computes the boolean named by the abbreviation,
     * and a String.format line for the alert text.
     */
    @Override
    public void encodeJava(final InstrumentKey studyInstrument,
                           final String instrCodeName, final String instrExchName, final boolean encodeTimestamp,
                           final boolean hasVariableDescription, final boolean isResultOverlay) {

        // timeSeries means the part runs on the study's own instrument, or no instrument is fixed.
        // In that case the generated code refers to the instrument through the passed name
        // expressions; otherwise literal code and exchange strings are written.
        final boolean timeSeries = (instrument == null
                || studyInstrument == null || (instrument.getCode().equals(
                studyInstrument.getCode()) && instrument.getExchange()
                .equals(studyInstrument.getExchange())));

        // With a chart field on the study instrument, output series are read directly and
        // timestamps can come from a study. Otherwise each series is wrapped in ITERATOR.
        final boolean useOneTfs = timeSeries && isChartFieldDefined();

        // code and exchange passed to the generated series calls
        String seriesCode;
        if (timeSeries) {
            // In time series mode the code is a Java expression, for example instrCodeName + "^A",
            // evaluated by the generated code. Otherwise a literal such as "XYZ^A" is built,
            // unless the code already contains "^".
            seriesCode = isChartFieldDefined() ? instrCodeName + " + \"^" + chartField + "\"" : instrCodeName;
        } else {
            seriesCode = isChartFieldDefined() ? instrument.getCode() + "^" + chartField : instrument.getCode();
            if (instrument.getCode().contains("^")) {
                seriesCode = instrument.getCode();
            }
        }
        final String seriesExchange = timeSeries ? instrExchName : instrument.getExchange();

        // Sides with a zero offset get no offset adjustment code.
        final boolean useLeftOffset = leftSide.getOffset() != 0.0;
        final boolean useRightOffset = rightSide.getOffset() != 0.0;
        final boolean showBars = showBars();
        final boolean showLeftInterval = showIntervalInSide(leftSide);
        final boolean showRightInterval = showIntervalInSide(rightSide);
        // Start bar 0 with range 1 means the latest single bar; these defaults hold for sides
        // without a bar range.
        final int defaultStart = 0;

        final int defaultRange = 1;
        int funcStartBar = defaultStart;
        int funcRange = defaultRange;
        int rightStartBar = defaultStart;
        int rightRange = defaultRange;
        StudyOffsetAlert funcCond = null;
        StudyOffsetAlert rightCond = null;

        // A study's bar range is used only when bars are shown, while a chart operand always
        // contributes its fromBar and barsBack.
        if (leftSide instanceof StudyOffsetAlert) {
            funcCond = (StudyOffsetAlert) leftSide;
            if (showBars) {
                funcStartBar = funcCond.fromBar;
                funcRange = funcCond.barsBack;
            }
        } else if (leftSide instanceof ChartOperand) {
            funcStartBar = ((ChartOperand) leftSide).fromBar;
            funcRange = ((ChartOperand) leftSide).barsBack;
        }

        final boolean leftSideIsLevel = leftSide instanceof NumericValue;
        final boolean leftSideIsBoolean = leftSide instanceof BooleanValue;
        // "FuncCond" here means a study or chart operand that is backed by a series;
        // FunctionCondition operands are tracked separately.
        final boolean leftSideIsFuncCond = funcCond != null || leftSide instanceof ChartOperand;
        final boolean leftSideIsFunctionCondition = leftSide instanceof FunctionCondition;

        if (rightSide instanceof StudyOffsetAlert) {
            rightCond = (StudyOffsetAlert) rightSide;
            if (showBars) {
                rightStartBar = rightCond.fromBar;
                rightRange = rightCond.barsBack;
            }
        } else if (rightSide instanceof ChartOperand) {
            rightStartBar = ((ChartOperand) rightSide).fromBar;
            rightRange = ((ChartOperand) rightSide).barsBack;
        }

        final BandIndicator band = rightSide instanceof BandIndicator ? (BandIndicator) rightSide
                : null;
        final boolean rightSideIsFuncCond = rightCond != null || rightSide instanceof ChartOperand;
        final boolean rightSideIsBoolean = rightSide instanceof BooleanValue;
        final boolean rightSideIsLevel = rightSide instanceof NumericValue;
        final boolean rightSideIsFunctionCondition = rightSide instanceof FunctionCondition;

        // Suffixing with the abbreviation lets several parts share one generated class; for
        // example, abbreviation A gives leftValue_A and leftSeries_A.
        final String leftConditionVariable = "leftValue_" + abbreviation;
        final String leftConditionBoolVariable = "leftBool_" + abbreviation;
        final String leftSeriesVariable = "leftSeries_" + abbreviation;
        final String rightConditionVariable = "rightValue_" + abbreviation;
        final String rightBoolVariable = "rightBool_" + abbreviation;
        final String rightSeriesVariable = "rightSeries_" + abbreviation;
        final String upperBandVariable = "upperBound_" + abbreviation;
        final String upperBandSeriesVariable = "upperBoundSeries_"
                + abbreviation;
        final String lowerBandVariable = "lowerBound_" + abbreviation;
        final String lowerBandSeriesVariable = "lowerBoundSeries_"
                + abbreviation;
        /*
         * VARIABLES
		 */
        final StringBuffer variables = new StringBuffer();

        // Constants are declared with their value. Values read at run time start as NaN, so the
        // later isNaN checks fail until real data arrives. Series-backed sides also get a series
        // field that init fills.
        if (leftSideIsLevel) {
            variables.append("\n\rprivate double " + leftConditionVariable
                    + " = " + ((NumericValue) leftSide).value + ";");
        } else if (leftSideIsBoolean) {
            variables.append("\n\rprivate boolean " + leftConditionBoolVariable + " = " + ((BooleanValue) leftSide).getValue() + ";");
        } else if (leftSideIsFunctionCondition) {
            if (((FunctionCondition) leftSide).hasBooleanResult()) {
                variables.append("\n\rprivate boolean " + leftConditionBoolVariable + " = false;");
            } else {
                variables.append("\n\rprivate double " + leftConditionVariable + " = Double.NaN;");
            }
            variables.append("\n\rprivate ReadableStudySeries "
                    + leftSeriesVariable + " = null;");
        } else {
            variables.append("\n\rprivate double " + leftConditionVariable
                    + " = Double.NaN;");
            if (leftSideIsFuncCond) {
                variables.append("\n\rprivate ReadableStudySeries "
                        + leftSeriesVariable + " = null;");
            }
        }

        boolean createUpperBand = false;
        boolean createLowerBand = false;

        // Each band bound is declared on its own. createUpperBand and createLowerBand record which
        // bounds are study or chart operands that need their own series.
        if (band != null) {
            if (band.upper instanceof NumericValue) {
                variables.append("\n\rprivate double " + upperBandVariable
                        + " = "
                        + ((NumericValue) band.upper).value + ";");
            } else if (band.upper instanceof FunctionCondition) {
                variables.append("\n\rprivate double " + upperBandVariable
                        + " = Double.NaN;");
                variables.append("\n\rprivate ReadableStudySeries "
                        + upperBandSeriesVariable + " = null;");
            } else {
                createUpperBand = band.upper instanceof StudyOffsetAlert ||
                        band.upper instanceof ChartOperand;
                variables.append("\n\rprivate double " + upperBandVariable
                        + " = Double.NaN;");
                if (createUpperBand) {
                    variables.append("\n\rprivate ReadableStudySeries "
                            + upperBandSeriesVariable + " = null;");
                }
            }

            if (band.lower instanceof NumericValue) {
                variables.append("\n\rprivate double " + lowerBandVariable
                        + " = "
                        + ((NumericValue) band.lower).value + ";");
            } else if (band.lower instanceof FunctionCondition) {
                variables.append("\n\rprivate double " + lowerBandVariable
                        + " = Double.NaN;");
                variables.append("\n\rprivate ReadableStudySeries "
                        + lowerBandSeriesVariable + " = null;");
            } else {
                createLowerBand = band.lower instanceof StudyOffsetAlert ||
                        band.lower instanceof ChartOperand;
                variables.append("\n\rprivate double " + lowerBandVariable
                        + " = Double.NaN;");
                if (createLowerBand) {
                    variables.append("\n\rprivate ReadableStudySeries "
                            + lowerBandSeriesVariable + " = null;");
                }
            }
        } else {
            // Without a band, the right side is declared like the left side, using the right-hand
            // variable names.
            if (rightSideIsLevel) {
                variables.append("\n\rprivate double " + rightConditionVariable
                        + " = " + ((NumericValue) rightSide).value + ";");
            } else if (rightSideIsBoolean) {
                variables.append("\n\rprivate boolean " + rightBoolVariable
                        + " = " + ((BooleanValue) rightSide).getValue() + ";");
            } else if (rightSideIsFunctionCondition) {
                if (((FunctionCondition) rightSide).hasBooleanResult()) {
                    variables.append("\n\rprivate boolean " + rightBoolVariable + " = false;");
                } else {
                    variables.append("\n\rprivate double " + rightConditionVariable
                            + " = Double.NaN;");
                }

                variables.append("\n\rprivate ReadableStudySeries "
                        + rightSeriesVariable + " = null;");
            } else {
                variables.append("\n\rprivate double " + rightConditionVariable
                        + " = Double.NaN;");
                if (rightSideIsFuncCond) {
                    variables.append("\n\rprivate ReadableStudySeries "
                            + rightSeriesVariable + " = null;");
                }
            }
        }

		/*
         * Timestamp
		 */
        if (encodeTimestamp) {
            variables.append("\n\rprivate double timeStamp = Double.NaN;");
        }

        // A study series supplies timestamps only when timestamps are encoded, one timeframe is
        // used, and at least one side or band bound is study- or chart-backed; otherwise run code
        // reads the quote timestamp.
        final boolean studyWithTimestamp = encodeTimestamp
                && useOneTfs
                && (leftSideIsFuncCond
                || rightSideIsFuncCond || (band != null && (createUpperBand || createLowerBand)));

        if (studyWithTimestamp) {
            variables.append("\n\rprivate ReadableStudySeries timeStamps = null;");
        }

        // Each fragment is stored as soon as it is complete; the run script is assembled last,
        // together with the condition code.
        variablesScript = variables.toString();

		/*
         * INIT CODE
		 */
        final StringBuffer init = new StringBuffer();
        // The series arguments for CHART(...). For a foreign instrument with exchange X, code Y
        // and timescale 60, the result is "X", "Y", 60 written as quoted literals.
        String seriesSettings = timeSeries ? (seriesExchange + ", "
                + seriesCode + ", " + timeScale) : "\"" + seriesExchange
                + "\", \"" + seriesCode + "\", " + timeScale;

        // A study, or a function built on a study, reuses that study's script and output field
        // index. Everything else falls back to a CHART series with the operand's field as index.
        if (leftSideIsFuncCond || leftSideIsFunctionCondition) {
            final String leftStudyName = "leftStudy_" + abbreviation;
            int leftFieldIndex = 0;

            if (funcCond != null || (leftSideIsFunctionCondition && ((FunctionCondition) leftSide).getSeries() instanceof StudyOffsetAlert)) {
                if (funcCond == null) {
                    funcCond = (StudyOffsetAlert) ((FunctionCondition) leftSide).getSeries();
                }
                init.append("\n\rStudyData<?> " + leftStudyName + " = "
                        + funcCond.getStudyInfo().buildScript(seriesExchange,
                        seriesCode, timeScale, timeSeries) + ";");
                leftFieldIndex = funcCond.getFieldIndex();
            } else {
                init.append("\n\rStudyData<?> " + leftStudyName + " = CHART("
                        + seriesSettings + ");");
                if (leftSideIsFunctionCondition) {
                    leftFieldIndex = ((FunctionCondition) leftSide).getSeries().getField();
                } else {
                    leftFieldIndex = leftSide.getField();
                }
            }

            // The left study is the first to assign timeStamps when they come from a study series.
            if (useOneTfs) {
                init.append("\n\r" + leftSeriesVariable + " = "
                        + leftStudyName + ".getOutputSeries(" + leftFieldIndex
                        + ");");
                if (studyWithTimestamp) {
                    init.append("\n\rtimeStamps = "
                            + leftStudyName + ".getTimeStamps();");
                }
            } else {
                init.append("\n\r" + leftSeriesVariable + " = "
                        + "ITERATOR(" + leftStudyName + ").getOutputSeries("
                        + leftFieldIndex + ");");
            }
        }

        if (rightSideIsFuncCond || rightSideIsFunctionCondition) {
            final String rightStudyName = "rightStudy_" + abbreviation;
            int rightFieldIndex = 0;

            if (rightCond != null || (rightSideIsFunctionCondition && ((FunctionCondition) rightSide).getSeries() instanceof StudyOffsetAlert)) {

                if (rightCond == null) {
                    rightCond = (StudyOffsetAlert) ((FunctionCondition) rightSide).getSeries();
                }

                init.append("\n\rStudyData<?> " + rightStudyName + " = "
                        + rightCond.getStudyInfo().buildScript(seriesExchange,
                        seriesCode, timeScale, timeSeries) + ";");

                rightFieldIndex = rightCond.getFieldIndex();
            } else {
                init.append("\n\rStudyData<?> " + rightStudyName + " = CHART("
                        + seriesSettings + ");");
                if (rightSideIsFunctionCondition) {
                    rightFieldIndex = ((FunctionCondition) rightSide).getSeries().getField();
                } else {
                    rightFieldIndex = rightSide.getField();
                }
            }

            // Timestamps come from the right study only when the left side is not study- or
            // chart-backed.
            if (!leftSideIsFuncCond && studyWithTimestamp) {
                init.append("\n\rtimeStamps = "
                        + rightStudyName + ".getTimeStamps();");
            }

            if (useOneTfs) {
                init.append("\n\r" + rightSeriesVariable + " = "
                        + rightStudyName + ".getOutputSeries(" + rightFieldIndex
                        + ");");
            } else {
                init.append("\n\r" + rightSeriesVariable + " = "
                        + "ITERATOR(" + rightStudyName + ").getOutputSeries("
                        + rightFieldIndex + ");");
            }

        } else if (band != null) {
            if (createUpperBand || band.upper instanceof FunctionCondition) {
                final String upperBandSeries = "upperBoundStudy_"
                        + abbreviation;
                int upperFieldIndex = 0;

                if (band.upper instanceof StudyOffsetAlert || (band.upper instanceof FunctionCondition && ((FunctionCondition) band.upper).getSeries() instanceof StudyOffsetAlert)) {

                    final StudyOffsetAlert upper = band.upper instanceof StudyOffsetAlert ? (StudyOffsetAlert) band.upper
                            : (StudyOffsetAlert) ((FunctionCondition) band.upper).getSeries();
                    init.append("\n\rStudyData<?> "
                            + upperBandSeries
                            + " = "
                            + upper.getStudyInfo().buildScript(seriesExchange,
                            seriesCode, timeScale, timeSeries) + ";");
                    upperFieldIndex = upper.getFieldIndex();
                } else {
                    init.append("\n\rStudyData<?> " + upperBandSeries
                            + " = CHART(" + seriesSettings + ");");
                    if (band.upper instanceof FunctionCondition) {
                        upperFieldIndex = ((FunctionCondition) band.upper).getSeries().getField();
                    } else {
                        upperFieldIndex = band.upper.getField();
                    }
                }

                if (useOneTfs) {
                    init.append("\n\r" + upperBandSeriesVariable + " = "
                            + upperBandSeries + ".getOutputSeries(" + upperFieldIndex
                            + ");");
                    // The upper bound supplies timestamps only if the left side did not.
                    if (!leftSideIsFuncCond && studyWithTimestamp) {
                        init.append("\n\rtimeStamps = " + upperBandSeries + ".getTimeStamps();");
                    }
                } else {
                    init
                            .append("\n\r" + upperBandSeriesVariable
                                    + " = " + "ITERATOR(" + upperBandSeries
                                    + ").getOutputSeries(" + upperFieldIndex + ");");
                }
            }

            if (createLowerBand || band.lower instanceof FunctionCondition) {

                final String lowerBandSeries = "lowerBoundStudy_"
                        + abbreviation;
                int lowerFieldIndex = 0;

                if (band.lower instanceof StudyOffsetAlert || (band.lower instanceof FunctionCondition && ((FunctionCondition) band.lower).getSeries() instanceof StudyOffsetAlert)) {

                    final StudyOffsetAlert lower = band.lower instanceof StudyOffsetAlert ? (StudyOffsetAlert) band.lower
                            : (StudyOffsetAlert) ((FunctionCondition) band.lower).getSeries();
                    init.append("\n\rStudyData<?> "
                            + lowerBandSeries
                            + " = "
                            + lower.getStudyInfo().buildScript(seriesExchange,
                            seriesCode, timeScale, timeSeries) + ";");
                    lowerFieldIndex = lower.getFieldIndex();
                } else {
                    init.append("\n\rStudyData<?> " + lowerBandSeries
                            + " = CHART(" + seriesSettings + ");");
                    if (band.lower instanceof FunctionCondition) {
                        lowerFieldIndex = ((FunctionCondition) band.lower).getSeries().getField();
                    } else {
                        lowerFieldIndex = band.lower.getField();
                    }
                }
                if (useOneTfs) {
                    init.append("\n\r" + lowerBandSeriesVariable + " = "
                            + lowerBandSeries + ".getOutputSeries(" + lowerFieldIndex
                            + ");");

                    // The lower bound is the last fallback for timestamps, used when neither the
                    // left side nor a study/chart upper bound provided them.
                    if (!leftSideIsFuncCond && !createUpperBand && studyWithTimestamp) {
                        init.append("\n\rtimeStamps = " + lowerBandSeries + ".getTimeStamps();");
                    }
                } else {
                    init
                            .append("\n\r" + lowerBandSeriesVariable
                                    + " = " + "ITERATOR(" + lowerBandSeries
                                    + ").getOutputSeries(" + lowerFieldIndex + ");");
                }
            }
        }

        initScript = init.toString();

        /*
         * DE-INIT CODE
		 */
        final StringBuffer deInit = new StringBuffer();

        // De-init nulls every series reference that init assigned, so the generated object lets go
        // of its study data.
        if (studyWithTimestamp) {
            deInit.append("\n\rtimeStamps = null;");
        }

        if (leftSideIsFuncCond || leftSideIsFunctionCondition) {
            deInit.append("\n\r" + leftSeriesVariable + " = null;");
        }

        if (rightSideIsFuncCond || rightSideIsFunctionCondition) {
            deInit.append("\n\r" + rightSeriesVariable + " = null;");
        } else if (band != null) {
            if (createUpperBand ||
                    (band.upper instanceof FunctionCondition && ((FunctionCondition) band.upper).getSeries() instanceof StudyOffsetAlert)) {
                deInit.append("\n\r" + upperBandSeriesVariable + " = null;");
            }

            if (createLowerBand || (band.lower instanceof FunctionCondition && ((FunctionCondition) band.lower).getSeries() instanceof StudyOffsetAlert)) {
                deInit.append("\n\r" + lowerBandSeriesVariable + " = null;");
            }
        }

        deInitScript = deInit.toString();
        /*
         * RUN CODE
		 */
        final StringBuffer run = new StringBuffer();

        // The timestamp is read first, from the study series when one was wired, otherwise from
        // the quote.
        if (encodeTimestamp) {
            if (studyWithTimestamp) {
                run.append("\n\rtimeStamp = timeStamps.value();");
            } else {
                run.append("\n\rtimeStamp = QUOTE_D(TIME_STAMP);");
            }
        }

        // Series-backed sides read the value at their start bar. Functions are written as an
        // expression over their series. Quote fields use QUOTE_D with the field cast to short, and
        // constants need no run code.
        if (leftSideIsFuncCond) {
            run.append("\n\r" + leftConditionVariable + " = "
                    + leftSeriesVariable + ".value(" + funcStartBar + ");");
        } else if (leftSideIsFunctionCondition) {
            final FunctionCondition function = (FunctionCondition) leftSide;
            if (function.hasBooleanResult()) {
                run.append("\n\r" + leftConditionBoolVariable + " = " + function.describe(leftSeriesVariable) + ";");
            } else {
                run.append("\n\r" + leftConditionVariable + " = " + function.describe(leftSeriesVariable) + ";");
            }
        } else if (!leftSideIsLevel && !leftSideIsBoolean) {
            // levels and booleans already hold their value
            run.append("\n\r" + leftConditionVariable
                    + " = QUOTE_D((short)" + leftSide.getField() + ");");
        }

        if (rightSideIsFuncCond) {
            run.append("\n\r" + rightConditionVariable + " = "
                    + rightSeriesVariable + ".value(" + rightStartBar + ");");
        } else if (rightSideIsFunctionCondition) {
            final FunctionCondition function = (FunctionCondition) rightSide;
            if (function.hasBooleanResult()) {
                run.append("\n\r" + rightBoolVariable + " = " + function.describe(rightSeriesVariable) + ";");
            } else {
                run.append("\n\r" + rightConditionVariable + " = " + function.describe(rightSeriesVariable) + ";");
            }
        } else if (band != null) {
            // Band bounds from a series always use bar 0, the latest value.
            if (createUpperBand) {
                run.append("\n\r" + upperBandVariable + " = "
                        + upperBandSeriesVariable + ".value(0);");
            } else if (band.upper instanceof FunctionCondition) {
                run.append("\n\r" + upperBandVariable + " = "
                        + ((FunctionCondition) band.upper).describe(upperBandSeriesVariable) + ";");
            } else if (!(band.upper instanceof NumericValue) && !(band.upper instanceof BooleanValue)) {
                run.append("\n\r" + upperBandVariable
                        + " = QUOTE_D((short)" + band.upper.getField() + ");");
            }

            if (createLowerBand) {
                run.append("\n\r" + lowerBandVariable + " = "
                        + lowerBandSeriesVariable + ".value(" + 0 + ");");
            } else if (band.lower instanceof FunctionCondition) {
                run.append("\n\r" + lowerBandVariable + " = "
                        + ((FunctionCondition) band.lower).describe(lowerBandSeriesVariable) + ";");
            } else if (!(band.lower instanceof NumericValue) && !(band.lower instanceof BooleanValue)) {
                run.append("\n\r" + lowerBandVariable
                        + " = QUOTE_D((short)" + band.lower.getField()
                        + ");");
            }
        } else if (!rightSideIsLevel && !rightSideIsBoolean) {
            run.append("\n\r" + rightConditionVariable
                    + " = QUOTE_D((short)" + rightSide.getField() + ");");
        }

        // The result starts as true for boolean left sides and otherwise as "left is not NaN".
        // Each branch below then combines further checks into it with &&.
        final StringBuffer condition = new StringBuffer(
                "\n\rboolean " + abbreviation + " = ");

        if (leftSideIsBoolean || (leftSideIsFunctionCondition && ((FunctionCondition) leftSide).hasBooleanResult())) {
            condition.append("true;");
        } else {
            condition.append("!Double.isNaN(" + leftConditionVariable + ");");
        }
        // For a band, both bounds must be numbers and the operator is called as a function named
        // by sign.getValue(). Series variables are passed where available so channel operators can
        // see history.
        if (band != null) {
            condition.append(abbreviation + " = " + abbreviation
                    + " && !Double.isNaN(" + upperBandVariable + ") && ");

            condition.append("!Double.isNaN(" + lowerBandVariable
                    + ") && ");

            condition.append(sign.getValue() + "("
                    + (leftSideIsFuncCond
                    ? leftSeriesVariable : leftConditionVariable)
                    + ", "
                    + (createUpperBand
                    ? upperBandSeriesVariable : upperBandVariable)
                    + ", "
                    + (createLowerBand
                    ? lowerBandSeriesVariable : lowerBandVariable)
                    + ");");
        } else if (sign == RelationalOperator.CROSSOVER
                || sign == RelationalOperator.CROSSUP
                || sign == RelationalOperator.CROSSDOWN) {
            condition.append(abbreviation + " = " + abbreviation + "&& "
                    + sign.getValue() + "("
                    + (leftSideIsFuncCond
                    ? leftSeriesVariable : leftConditionVariable)
                    + ", "
                    + (rightSideIsFuncCond
                    ? rightSeriesVariable : rightConditionVariable)
                    + ");");
        } else if (!showLeftInterval && !showRightInterval) {

            boolean fromSeries = leftSideIsBoolean || (leftSideIsFunctionCondition && ((FunctionCondition) leftSide).hasBooleanResult());
            boolean twoSeries = rightSideIsBoolean || (rightSideIsFunctionCondition && ((FunctionCondition) rightSide).hasBooleanResult());
            if (!fromSeries && useLeftOffset) {
                condition
                        .append("\n\r if(!Double.isNaN("
                                + leftConditionVariable + "))");
                condition.append("\n\r" + leftConditionVariable + " = "
                        + leftConditionVariable
                        + getOffsetText(leftSide, leftConditionVariable)
                        + ";");
            }

            if (!twoSeries && useRightOffset) {
                condition
                        .append("\n\r if(!Double.isNaN("
                                + rightConditionVariable + "))");
                condition.append("\n\r" + rightConditionVariable + " = "
                        + rightConditionVariable
                        + getOffsetText(rightSide, rightConditionVariable)
                        + ";");
            }

            condition.append("\n\r" + abbreviation + " = " + abbreviation
                    + " && " + (fromSeries ? leftConditionBoolVariable : leftConditionVariable)
                    + " " + sign.getValue()
                    + " " + (twoSeries ? rightBoolVariable : rightConditionVariable) + ";");
        } else {

            // Interval comparison: the left loop covers bars fromBar up to fromBar+barsBack-1; for
            // example, fromBar 2 and barsBack 3 give i = 2, 3, 4. Every left value, and every
            // right value when the right side also has a range, must satisfy the operator, and
            // each loop breaks at the first failure.
            if (leftSideIsFuncCond) {
                condition.append("\n\r for (int i=" + funcStartBar + "; i<"
                        + (funcStartBar + funcRange) + "; i++) {");
                condition.append("\n\r " + leftConditionVariable + " = "
                        + leftSeriesVariable + ".value(i);");
                condition.append("\n\r " + abbreviation + " = " + abbreviation
                        + " && !Double.isNaN(" + leftConditionVariable + ");");
                if (useLeftOffset) {
                    condition
                            .append("\n\r if(!Double.isNaN("
                                    + leftConditionVariable + "))");
                    condition.append("\n\r" + leftConditionVariable
                            + " = " + leftConditionVariable
                            + getOffsetText(leftSide, leftConditionVariable)
                            + ";");
                }

                if (rightSideIsFuncCond) {
                    condition.append("\n\r for (int j=" + rightStartBar + "; j<"
                            + (rightStartBar + rightRange) + "; j++) {");
                    condition.append("\n\r " + rightConditionVariable + " = "
                            + rightSeriesVariable + ".value(j);");
                    condition.append("\n\r" + abbreviation + " = " + abbreviation
                            + " && !Double.isNaN(" + rightConditionVariable + ");");
                    if (useRightOffset) {
                        condition
                                .append("\n\r if(!Double.isNaN("
                                        + rightConditionVariable + "))");
                        condition.append("\n\r" + rightConditionVariable
                                + " = " + rightConditionVariable
                                + getOffsetText(rightSide, rightConditionVariable)
                                + ";");
                    }
                    condition.append("\n\r " + abbreviation + " = " + abbreviation
                            + " && (" + leftConditionVariable + " "
                            + sign.getValue() + " " + rightConditionVariable
                            + ");");
                    condition.append("\n\r if(!" + abbreviation + ") break;");
                    condition.append("\n\r }");
                } else {
                    condition.append("\n\r " + abbreviation + " = " + abbreviation
                            + " && !Double.isNaN(" + rightConditionVariable + ");");
                    if (useRightOffset) {
                        condition.append("\n\r if(!Double.isNaN("
                                + rightConditionVariable + "))");
                        condition.append("\n\r" + rightConditionVariable
                                + " = " + rightConditionVariable
                                + getOffsetText(rightSide, rightConditionVariable) + ";");
                    }

                    condition.append("\n\r " + abbreviation + " = " + abbreviation
                            + " && ( " + leftConditionVariable + " "
                            + sign.getValue() + " " + rightConditionVariable
                            + ");");
                }
                condition.append("\n\r if(!" + abbreviation + ") break;");
                condition.append("\n\r }");
            } else {
                // When the left side is a single value it is checked and adjusted once, and only
                // the right side's bar range is looped.
                condition
                        .append("\n\r " + abbreviation + " = " + abbreviation
                                + " && !Double.isNaN(" + leftConditionVariable + ");");
                if (useLeftOffset) {
                    condition
                            .append("\n\r if(!Double.isNaN("
                                    + leftConditionVariable + "))");
                    condition.append("\n\r" + leftConditionVariable + " = "
                            + leftConditionVariable
                            + getOffsetText(leftSide, leftConditionVariable)
                            + ";");
                }

                if (rightSideIsFuncCond) {
                    condition.append("\n\r for (int j=" + rightStartBar + "; j<"
                            + (rightStartBar + rightRange) + "; j++) {");
                    condition.append("\n\r " + rightConditionVariable + " = "
                            + rightSeriesVariable + ".value(j);");
                    condition.append("\n\r " + abbreviation + " = " + abbreviation
                            + " && !Double.isNaN(" + rightConditionVariable + ");");
                    if (useRightOffset) {
                        condition.append("\n\r if(!Double.isNaN("
                                + rightConditionVariable + "))");
                        condition.append("\n\r" + rightConditionVariable + " = "
                                + rightConditionVariable
                                + getOffsetText(rightSide, rightConditionVariable)
                                + ";");
                    }

                    condition.append("\n\r " + abbreviation + " = " + abbreviation
                            + " && (" + leftConditionVariable + " "
                            + sign.getValue() + " " + rightConditionVariable
                            + ");");
                    condition.append("\n\r if(!" + abbreviation + ") break;");
                    condition.append("\n\r }");
                }
            }
        }

        // The label is an open quoted format string closed by getAlertValueDescription, so the
        // arguments follow it. Each placeholder found becomes a format slot, with its variable
        // appended in the order left, then upper and lower or right.
        final String scriptLabel = getAlertValueDescription(hasVariableDescription, isResultOverlay);
        String scriptValue = new String(scriptLabel) + ", " + abbreviation + " ? strTrue: strFalse";

        if (scriptValue.indexOf("<<LEFT>>") != -1) {
            final boolean useBool = leftSideIsBoolean || (leftSideIsFunctionCondition && ((FunctionCondition) leftSide).hasBooleanResult());

            scriptValue = scriptValue.replaceAll("<<LEFT>>", (useBool) ? "%b" : "%f");
            scriptValue += ", " + (useBool ? leftConditionBoolVariable : leftConditionVariable);
        }

        if (band != null) {
            if (scriptValue.indexOf("<<UP>>") != -1) {
                scriptValue = scriptValue.replaceAll("<<UP>>", "%f");
                scriptValue += ", " + upperBandVariable;
            }
            if (scriptValue.indexOf("<<DOWN>>") != -1) {
                scriptValue = scriptValue.replaceAll("<<DOWN>>", "%f");
                scriptValue += ", " + lowerBandVariable;
            }
        } else if (scriptValue.indexOf("<<RIGHT>>") != -1) {
            final boolean useBool = rightSideIsBoolean || (rightSideIsFunctionCondition && ((FunctionCondition) rightSide).hasBooleanResult());

            scriptValue = scriptValue.replaceAll("<<RIGHT>>", (useBool) ? "%b" : "%f");
            scriptValue += ", " + (useBool ? rightBoolVariable : rightConditionVariable);
        }

        // Value reads come before the condition code, so the comparison always sees the values of
        // the current run.
        runScript = run.append(condition).toString();

        // The generated string val_<abbreviation> holds the alert text formatted with strTrue or
        // strFalse and the current values.
        conditionScript = "\n\rString val_" + abbreviation
                + " = String.format(" + scriptValue + ");";
    }

    @Override
    public boolean equals(Object obj) {
        // Two parts are equal when the base state matches, both have a left side, and left, sign
        // and right are all equal.
        if (this == obj) {
            return true;
        } else if (super.equals(obj) &&
                obj instanceof ComplexConditionPart) {
            ComplexConditionPart another = (ComplexConditionPart) obj;
            return this.leftSide != null && another.leftSide != null
                    && this.leftSide.equals(another.leftSide)
                    && this.sign.equals(another.sign)
                    && this.rightSide.equals(another.rightSide);
        } else {
            return false;
        }
    }

    /**
     * d1 is the left value and d2 the right value. Function sides always give false. A constant
     * side replaces its argument and the other side must be active; for example, constant 10 on
     * the left with LOWER and an active right side with d2 12 gives true.
     */
    @Override
    public boolean evaluateExpression(double d1, double d2) {

        final boolean leftFunctional = this.leftSide instanceof FunctionCondition;
        final boolean rightFunctional = this.rightSide instanceof FunctionCondition;

        if (leftFunctional || rightFunctional) {
            // function sides are not evaluated here
            return false;
        }

        final boolean leftIntA = this.leftSide instanceof NumericValue;
        final boolean rightIntA = this.rightSide instanceof NumericValue;

        if (leftIntA) {
            if (this.rightSide.isActive()) {
                double left = ((NumericValue) this.leftSide).getValue();
                return evaluate(left, d2);
            }
        } else if (rightIntA) {
            double right = ((NumericValue) this.rightSide).getValue();
            if (this.leftSide.isActive()) {
                return evaluate(d1, right);
            }
        } else if (this.rightSide.isActive() && this.leftSide.isActive()) {
            return evaluate(d1, d2);
        }

        return false;
    }

    /**
     * Gives a description that is used for alerts.
     *
     * @return description that is used for alerts.
     */
    public String getAlertValueDescription(boolean hasVariableDescription,
                                           boolean isResultOverlay) {
        // Builds the alert label, for example "Close [<<LEFT>>] > 1.50". The closing quote is
        // appended because encodeJava uses the label as the format string literal.
        final StringBuffer description = new StringBuffer(super.getAlertValueDescription(isSerie(), hasVariableDescription, isResultOverlay));

        description.append(descriptionFor(leftSide, true).replaceAll("<<1>>",
                "<<LEFT>>"));
        description.append(" "
                + AlertTextUtils.operatorSign(sign, isResultOverlay) + " ");

        if (rightSide instanceof BandIndicator) {
            BandIndicator band = (BandIndicator) rightSide;
            description.append("["
                    + " "
                    + descriptionFor(band.upper, false).replaceAll("<<1>>",
                    "<<UP>>")
                    + " , "
                    + descriptionFor(band.lower, false).replaceAll("<<1>>",
                    "<<DOWN>>") + " ]");
        } else {
            description.append(descriptionFor(rightSide, true).replaceAll(
                    "<<1>>", "<<RIGHT>>"));
        }

        description.append("\"");

        return description.toString();
    }

    @Override
    public String getConditionTitle() {
        // The type checks run in the order shown, so an operand that matches several types takes
        // the first branch. An unknown left type yields null.
        final DataProvider dp = ServiceLocator.getDataProvider();

        if (leftSide instanceof ChartOperand) {
            return dp.getString("alert.field." + this.leftSide.getField());
        } else if (leftSide instanceof FunctionCondition) {
            return ((FunctionCondition) leftSide).describe();
        } else if (leftSide instanceof NumericValue) {
            return dp.getString("alert.cond.value");
        } else if (leftSide instanceof ConditionSpec) {
            return dp.getString("swsfields." + this.leftSide.getField());
        } else if (leftSide instanceof PriceOffsetAlert) {
            return dp.getString("swsfields." + this.leftSide.getField());
        } else if (leftSide instanceof StudyOffsetAlert) {
            return ((StudyOffsetAlert) leftSide).getStudyInfo().getName();
        } else {
            return null;
        }
    }

    public ConditionOperand getLeftSide() {
        return leftSide;
    }

    public ConditionOperand getRightSide() {
        return rightSide;
    }

    public RelationalOperator getSign() {
        return sign;
    }

    @Override
    public boolean hasFromBarBarsBack() {
        // with bands the from bar may be defined only for the upper or lower band
        boolean hasFromBarBarsBack = showIntervalInSide(leftSide);
        // If the left side already shows a bar range, the right side is not examined.
        if (!hasFromBarBarsBack) {
            if (rightSide instanceof BandIndicator) {
                hasFromBarBarsBack |= showIntervalInSide(((BandIndicator) rightSide).upper);
                hasFromBarBarsBack |= showIntervalInSide(((BandIndicator) rightSide).lower);
            } else {
                hasFromBarBarsBack |= showIntervalInSide(rightSide);
            }
        }

        return hasFromBarBarsBack;
    }

    @Override
    public boolean hasOffset() {
        // With a band, an offset on either bound counts.
        boolean hasOffset = leftSide.getOffset() != 0.0;
        if (!hasOffset) {
            if (rightSide instanceof BandIndicator) {
                hasOffset |= ((BandIndicator) rightSide).upper.getOffset() != 0.0;
                hasOffset |= ((BandIndicator) rightSide).lower.getOffset() != 0.0;
            } else {
                hasOffset |= rightSide.getOffset() != 0.0;
            }
        }

        return hasOffset;
    }

    @Override
    public boolean isEditable() {
        // Editable only if both sides are.
        return leftSide.isEditable() && rightSide.isEditable();
    }

    public boolean isSerie() {
        // A band with dependent bounds on either side, or a FunctionDataSource operand on either
        // side, makes the part a series condition.
        final ConditionOperand left = getLeftSide();
        if (left instanceof BandIndicator && ((BandIndicator) left).hasDependentBounds()) {
            return true;
        }

        final ConditionOperand right = getRightSide();
        if (right instanceof BandIndicator && ((BandIndicator) right).hasDependentBounds()) {
            return true;
        }

        return left instanceof FunctionDataSource || right instanceof FunctionDataSource;
    }

    @Override
    public void save(final Element e) {
        // Writes the layout the XML constructor reads back: type="condition", then a condition
        // element with the sign and left and right child elements that each operand fills.
        super.save(e);
        XmlUtils.setAttribute(e, "type", "condition");
        final Element condition = XmlUtils.getOrCreateElement(e, "condition");
        XmlUtils.setAttribute(condition, "sign", sign.getValue());
        leftSide.save(XmlUtils.getOrCreateElement(condition, "left"));
        rightSide.save(XmlUtils.getOrCreateElement(condition, "right"));
    }

    @Override
    public void setInstrument(final InstrumentKey instrument) {
        // The instrument is forwarded to each operand that is set, keeping the part and its sides
        // on one instrument.
        super.setInstrument(instrument);
        if (leftSide != null) {
            leftSide.setInstrument(instrument);
        }
        if (rightSide != null) {
            rightSide.setInstrument(instrument);
        }
    }

    public void setRightSide(ConditionOperand rightSide) {
        // Replacing the right side recomputes timescale and instrument. A left side with its own
        // series or instrument still takes precedence.
        this.rightSide = rightSide;
        updateTimescale();
        updateInstrument();
    }

    @Override
    public void setTimeScale(final long timeScale) {
        // The timescale is pushed down to each operand that is set.
        super.setTimeScale(timeScale);
        if (leftSide != null) {
            leftSide.setTimeScale(timeScale);
        }
        if (rightSide != null) {
            rightSide.setTimeScale(timeScale);
        }
    }

    @Override
    public String toString() {
        return "ComplexConditionPart [leftSide=" + leftSide + ", sign="
                + sign + ", rightSide=" + rightSide + "]";
    }
}

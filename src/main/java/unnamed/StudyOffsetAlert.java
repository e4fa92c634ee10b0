/*
 * Defines an alert that watches one output field of a study over a range of bars and may shift its
 * value by an offset. It can be built directly or from an XML element, and save writes the
 * matching attributes back. appendStudy nests any chained studies as elements. Bar range, time
 * scale, offset and instrument live in inherited fields, and the formatted labels come from the
 * session handler and data provider through ServiceLocator. copy deep-clones the source condition,
 * study info and instrument but shares the user data.
 */
package unnamed;

import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StudyOffsetAlert extends FunctionDataSource {
  /**
   * Captured at construction and used to format field values and to count study outputs.
   */
  public SessionHandler handle;
  /**
   * Study description. destroy, equals and getValueText dereference it, so it must not be null.
   */
  public StudyConditionInfo vector;
  /**
   * Index of the study output that the alert watches. It is saved as the "field" attribute.
   */
  public int value;
  /**
   * Optional chart condition that the alert was created from. When present, it is destroyed and
   * cloned together with the alert.
   */
  public BaseCondition type;
  /**
   * Opaque user data. It is carried by copy but left out of equals.
   */
  public Object object;

  public StudyOffsetAlert(BaseCondition sourceChartCondition, long timeScale, int fieldIndex, int fromBar, int barsBack, OffsetType offsetType, double offset, StudyConditionInfo studyInfo) {
    this(sourceChartCondition, timeScale, fieldIndex, fromBar, barsBack, offsetType, offset, studyInfo, null);
  }

  public StudyOffsetAlert(BaseCondition sourceChartCondition, long timeScale, int fieldIndex, int fromBar, int barsBack, OffsetType offsetType, double offset, StudyConditionInfo studyInfo, Object object) {
    this.handle = ServiceLocator.getSessionHandler();
    this.type = sourceChartCondition;
    // A null source condition leaves the instrument unset here.
    if (sourceChartCondition != null)
      setInstrument(sourceChartCondition.getInstrument());
    this.timeScale = timeScale;
    this.value = fieldIndex;
    this.fromBar = fromBar;
    this.barsBack = barsBack;
    this.offsetType = offsetType;
    this.offset = offset;
    this.vector = studyInfo;
    this.object = object;
  }

  @Override
  public Object clone() {
    // Delegates to copy, so the clone has the deep-copy behavior described there.
    return copy();
  }

  public StudyOffsetAlert(long timeScale, int value, int fromBar, int barsBack, OffsetType offsetType, double offset, StudyConditionInfo vector) {
    // Creates an alert with no source condition, which leaves the instrument to be set separately.
    this(null, timeScale, value, fromBar, barsBack, offsetType, offset, vector);
  }

  public StudyOffsetAlert(Node element, InstrumentKey instrumentKey, long timeScale) {
    this.handle = ServiceLocator.getSessionHandler();
    setInstrument(instrumentKey);
    this.timeScale = timeScale;
    // Builds the study info from the same element that holds the bar and offset attributes.
    this.vector = new StudyConditionInfo(element);
    // The "field" attribute is required, because the Integer result is unboxed into an int.
    this.value = XmlUtil.getInteger(element, "field");

    Integer barsAgo = XmlUtil.getInteger(element, "barsAgo");
    // barsAgo takes precedence over all the other range attributes and always means a single bar.
    if (barsAgo != null) {
      this.fromBar = barsAgo;
      this.barsBack = 1;
    } else {
      Integer fromBar = XmlUtil.getInteger(element, "fromBar");
      if (fromBar != null) {
        this.fromBar = fromBar;
      }
      this.barsBack = 1;
      Integer toBar = XmlUtil.getInteger(element, "toBar");
      if (toBar != null) {
        // toBar describes the range by its two ends. For example, fromBar 5 and toBar 2 give
        // barsBack 3 and fromBar 2, while equal ends still give 1.
        this.barsBack = Math.max(1, Math.abs(toBar.intValue() - this.fromBar));
        this.fromBar = Math.min(this.fromBar, toBar.intValue());
      }
      // An explicit barsBack overrides the width derived from toBar but keeps the adjusted
      // fromBar.
      Integer barsBack = XmlUtil.getInteger(element, "barsBack");
      if (barsBack != null) {
        this.barsBack = barsBack;
      }
    }

    // Offset type and offset keep their inherited defaults when the attributes are absent.
    Integer offsetType = XmlUtil.getInteger(element, "offsetType");
    if (offsetType != null)
      this.offsetType = OffsetType.valueOf(offsetType.intValue());
    Double offset = XmlUtil.getDouble(element, "offset");
    if (offset != null)
      this.offset = offset.doubleValue();
    // Passes the field index to the inherited setter once the alert is fully read.
    setField(this.value);
  }

  @Override
  public boolean isSingleBar() {
    // True exactly when the range covers one bar, which matches the short "[n]" form in
    // getDescription.
    return (this.barsBack == 1);
  }

  @Override
  public void setTimeScale(long timeScale) {
    this.timeScale = timeScale;
  }

  @Override
  public String getDescription() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(getStudyName());
    DataProvider dataProvider = ServiceLocator.getDataProvider();
    stringBuffer.append(" " + dataProvider.getString("alert.onText") + " ");
    stringBuffer.append(getValueText());
    // For example, fromBar 2 prints " [2]" with one bar and " [2, 3]" with three bars.
    if (this.barsBack == 1) {
      stringBuffer.append(" [" + this.fromBar + "]");
    } else {
      stringBuffer.append(" [" + this.fromBar + ", " + this.barsBack + "]");
    }
    // A zero offset is omitted entirely from the description.
    if (this.offset != 0.0D) {
      stringBuffer.append(" ");
      stringBuffer.append(dataProvider.getString("alert.offset") + " " + AlertTextUtils.formatPrice(this.offset));
      // The percent sign is added only for the PERCENT offset type; other types print the bare
      // number.
      if (OffsetType.PERCENT.equals(this.offsetType))
        stringBuffer.append("%");
      stringBuffer.append(" ");
    } 
    return stringBuffer.toString();
  }

  @Override
  public void destroy() {
    // The source condition is destroyed before the study info is released.
    if (this.type != null)
      this.type.destroy(); 
    this.vector.release();
  }

  @Override
  public int getFromBar() {
    return this.fromBar;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other instanceof StudyOffsetAlert) {
      StudyOffsetAlert alert = (StudyOffsetAlert)other;
      // Instruments match when both are the same reference or are equal by equals; a null
      // instrument matches only null. The source condition and user data are not compared.
      if (this.instrument != alert.getInstrument() && (this.instrument == null || !this.instrument.equals(alert.getInstrument())))
        return false; 
      if (this.timeScale != alert.timeScale)
        return false; 
      if (this.value != alert.value)
        return false; 
      if (!this.vector.equals(alert.vector))
        return false; 
      if (this.fromBar != alert.fromBar)
        return false; 
      if (this.barsBack != alert.barsBack)
        return false; 
      if (this.offsetType != alert.offsetType)
        return false; 
      // Offsets are compared with exact double equality.
      return (this.offset == alert.offset);
    }
    return false;
  }

  @Override
  public FunctionDataSource copy() {
    StudyOffsetAlert alert;
    // The source condition and the study info are cloned, so the copy does not share them with
    // this alert.
    if (this.type != null) {
      alert = new StudyOffsetAlert((BaseCondition)this.type.clone(), this.timeScale, this.value, this.fromBar, this.barsBack, this.offsetType, this.offset, this.vector.clone());
    } else {
      alert = new StudyOffsetAlert(this.timeScale, this.value, this.fromBar, this.barsBack, this.offsetType, this.offset, this.vector.clone());
    } 
    // Requires an instrument, because getInstrument() is cloned without a null check.
    alert.setInstrument((InstrumentKey)getInstrument().clone());
    // The user data reference is shared, not cloned.
    alert.setUserData(this.object);
    return alert;
  }

  public long getTimeScale() {
    return this.timeScale;
  }

  public String getStudyName() {
    StudyConditionInfo vector = this.vector;
    if (vector == null)
      return null;
    return vector.getName();
  }

  public String getValueText() {
    // Formats the watched field through the session handler, using the study's id.
    return this.handle.formatValue(this.vector.studyId, this.value);
  }

  @Override
  public boolean isEditable() {
    return this.vector.isEditable();
  }

  public BaseCondition getSourceChart() {
    return this.type;
  }

  public String toKey(String separator) {
    // Concatenates, for example with "|": escaped study, then "I|3|", code, "|", display code,
    // "|", exchange, "|". No separator comes between the escaped study and "I".
    return new StringBuffer()
      .append(this.vector.escape(separator))
      .append("I")
      .append(separator)
      .append(this.value)
      .append(separator)
      .append(getInstrument().getCode())
      .append(separator)
      .append(getInstrument().getDisplayCode())
      .append(separator)
      .append(getInstrument().getExchange())
      .append(separator)
      .toString();
  }

  public String getDisplayText() {
    String text = getStudyName();
    // The field is named only for studies with more than one output. A single-output study shows
    // its name alone.
    if (this.handle.countOutputs(this.vector.studyId) > 1) {
      String valueText = getValueText();
      // Each % in the value is doubled, the escape for a literal percent in format-style patterns.
      if (valueText.contains("%"))
        valueText = valueText.replaceAll("%", "%%"); 
      DataProvider dataProvider = ServiceLocator.getDataProvider();
      text = dataProvider.format("alert.onText.params", text, valueText);
    } 
    return text;
  }

  public int getFieldIndex() {
    return this.value;
  }

  public StudyConditionInfo getStudyInfo() {
    return this.vector;
  }

  // Writes the study and its chained studies as nested "study" elements; returns the outermost written element.
  public final Element appendStudy(Element element) {
    // A new "study" element is added under the given element, and the study info writes itself
    // into it. It is labeled with its first input as text.
    Element studyElement = XmlUtil.appendElement(element, "study");
    StudyConditionInfo info = this.vector;
    Element rootElement = info.appendTo(studyElement, ((Number)info.getInputs().get(0)).toString());
    // With no chained study, only the root is finished.
    if (this.vector.getNextStudy() == null) {
      this.vector.finish(rootElement);
      return rootElement;
    } 
    // When a next study exists, getCount() must be at least 1, because the last child is finished
    // after the loop.
    int count = this.vector.getCount();
    StudyConditionInfo child = null;
    Element childElement = rootElement;
    for (int i = 0; i < count; i++) {
      child = this.vector.getChildAt(i);
      childElement = XmlUtil.appendElement(childElement, "study");
      // Each child nests inside the previous child's element. It is labeled with the first input
      // of the study before it: the parent for child 0, otherwise child i-1.
      child.appendTo(childElement, ((i == 0) ? (Number)this.vector.getInputs().get(0) : (Number)this.vector.getChildAt(i - 1).getInputs().get(0)).toString());
    } 
    // Only the innermost child element is finished; the root is not.
    child.finish(childElement);
    return rootElement;
  }

  public void setUserData(Object object) {
    this.object = object;
  }

  @Override
  public void save(Element element) {
    // The type attribute goes on the given element. Field and bar attributes go on the element
    // that appendStudy returns.
    XmlUtil.setAttribute(element, "type", "study");
    // fromBar and barsBack are both written with no barsAgo or toBar, so the XML constructor
    // restores the same range on reload.
    Element studyElement = appendStudy(element);
    XmlUtil.setAttribute(studyElement, "field", Integer.valueOf(this.value).toString());
    XmlUtil.setAttribute(studyElement, "fromBar", Integer.toString(this.fromBar));
    XmlUtil.setAttribute(studyElement, "barsBack", Integer.toString(this.barsBack));
    // The offset is written only together with its type. With a null offsetType, neither attribute
    // is saved.
    if (this.offsetType != null) {
      XmlUtil.setAttribute(studyElement, "offsetType", Integer.toString(this.offsetType.getValue()));
      XmlUtil.setAttribute(studyElement, "offset", Double.toString(this.offset));
    } 
  }

  @Override
  public String toString() {
    // The study info must not be null, because its toString is called here without a check.
    return "timeScale=" + this.timeScale + ", indexSerie=" + this.value + ", studyInfo=" + this.vector.toString();
  }
}

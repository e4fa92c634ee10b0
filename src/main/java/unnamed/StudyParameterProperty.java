/*
 * Description of one study parameter, with a default value and a ValueRange domain, all held in
 * final fields. Its display label is looked up from a resource bundle, with the code as the
 * fallback.
 */
package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StudyParameterProperty
{
  public final int intValue;
  public final String studyCode;
  public final String code;
  public final Object defaultValue;
  public final ValueRange domain;

  public StudyParameterProperty(int intValue, String studyCode, String code, Object defaultValue, ValueRange domain)
  {
    super();
    this.intValue = intValue;
    this.studyCode = studyCode;
    this.code = code;
    this.defaultValue = defaultValue;
    this.domain = domain;
  }

  /**
   * @return the code
   */
  public final String getCode()
  {
    return this.code;
  }

  /**
   * @return the defaultValue
   */
  public Object getDefaultValue()
  {
    return this.defaultValue;
  }

  /**
   * @return the domain
   */
  public ValueRange getDomain()
  {
    return this.domain;
  }

  public String getLabel(Locale locale)
  {
    try
    {
      ResourceBundle bundle = ResourceBundle.getBundle("com.veldefen.atas.framework.markets.i18n.StudiesI18N", locale);
      // The key is built as studyCode + ".parameter." + code + ".label". For example, studyCode
      // "MA" with code "period" looks up "MA.parameter.period.label".
      String label = bundle.getString(this.studyCode + ".parameter." + this.code + ".label");
      return label;
    }
    catch (MissingResourceException mre)
    {
    }
    // A missing bundle or key is caught above, and the raw code is returned instead.
    String str = this.code;
    return str;
  }

  @Override
  public String toString()
  {
    return "StudyParameterProperty [studyCode=" + this.studyCode + ", code=" + this.code + ", domain=" + this.domain + ", defaultValue=" + this.defaultValue + "]";
  }
}

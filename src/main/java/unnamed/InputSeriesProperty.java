package unnamed;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;

import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Describes one series of a study, an input it reads or an output it draws: its position, the
 * study it belongs to, its code, colours and how it is drawn.
 */
public class InputSeriesProperty {
    private final int index;
    private final String studyCode;
    private final String code;
    private final Color2[] colors;
    private final DrawType drawType;
    private final DrawStyle drawStyle;

    public InputSeriesProperty(int index, String studyCode, String code, Color2[] colors, DrawType drawType, DrawStyle drawStyle) {
        this.index = index;
        this.studyCode = studyCode;
        this.code = code;
        this.colors = colors;
        this.drawType = drawType;
        this.drawStyle = drawStyle;
    }

    public final int getIndex() {
        return index;
    }

    public final String getStudyCode() {
        return studyCode;
    }

    public final String getCode() {
        return code;
    }

    /** Input series are looked up by this name in a study's input map. */
    public final String getName() {
        return code;
    }

    public final Color2[] getColors() {
        return colors;
    }

    public final DrawType getDrawType() {
        return drawType;
    }

    public final DrawStyle getDrawStyle() {
        return drawStyle;
    }

    /**
     * Looks up "<studyCode>.series.<code>.label" in the StudiesI18N bundle; a missing bundle or key
     * gives the code.
     */
    public String getDisplayName(Locale locale) {
        return getLabel(locale);
    }

    public String getLabel(Locale locale) {
        try {
            ResourceBundle bundle = ResourceBundle.getBundle("com.veldefen.atas.framework.markets.i18n.StudiesI18N", locale);
            return bundle.getString(studyCode + ".series." + code + ".label");
        } catch (MissingResourceException e) {
            return code;
        }
    }

    @Override
    public String toString() {
        return "InputSeriesProperty [index=" + index + ", studyCode=" + studyCode + ", code=" + code + ", colors=" + Arrays.toString(colors)
                + ", drawType=" + drawType + ", drawStyle=" + drawStyle + "]";
    }
}

/*
 * Describes a chart study: its code, parameter definitions, input and output series, a neutral
 * value and whether it can overlay. The constructor copies the given lists into arrays and indexes
 * parameters and output series by code, so later lookups work by position or by code. Parameter
 * values are read from caller-supplied maps, checked against each parameter's domain type and
 * range, and fall back to defaults. Labels and descriptions come from a localized resource bundle
 * keyed by the study code.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class StudyProperty {
    private static final String STUDIES_LOCALE = "com.veldefen.atas.framework.markets.i18n.StudiesI18N";

    private final StudyParameterProperty[] parametersProperties;
    private final Map<String, StudyParameterProperty> parametersPropertiesMap;
    private final InputSeriesProperty[] inputSeriesProperties;
    private final InputSeriesProperty[] outputSeriesProperties;
    private final Map<String, InputSeriesProperty> outputSeriesPropertiesMap;
    private final String studyCode;
    private final double defaultNeutralValue;
    private final boolean overlayable;

    public StudyProperty(final String studyCode, final List<StudyParameterProperty> parameters, final List<InputSeriesProperty> inputSeries, final List<InputSeriesProperty> outputSeries) {
        // The shorter constructors chain down to the full one: the neutral value defaults to NaN
        // and overlayable to false.
        this(studyCode, parameters, inputSeries, outputSeries, Double.NaN);
    }

    public StudyProperty(final String studyCode, final List<StudyParameterProperty> parameters, final List<InputSeriesProperty> inputSeries, final List<InputSeriesProperty> outputSeries, final boolean overlayable) {
        this(studyCode, parameters, inputSeries, outputSeries, Double.NaN, overlayable);
    }

    public StudyProperty(final String studyCode, final List<StudyParameterProperty> parameters, final List<InputSeriesProperty> inputSeries, final List<InputSeriesProperty> outputSeries,
                         final double defaultNeutralValue) {
        this(studyCode, parameters, inputSeries, outputSeries, defaultNeutralValue, false);
    }

    public StudyProperty(final String studyCode, final List<StudyParameterProperty> parameters, final List<InputSeriesProperty> inputSeries, final List<InputSeriesProperty> outputSeries,
                         final double defaultNeutralValue, final boolean overlayable) {
        this.parametersPropertiesMap = new HashMap<>();
        this.outputSeriesPropertiesMap = new HashMap<>();
        this.studyCode = studyCode;
        // Lists are copied into arrays, so later changes to the caller's lists are not seen; the
        // getters hand out these arrays themselves, without copying.
        this.inputSeriesProperties = inputSeries.toArray(new InputSeriesProperty[0]);

        this.parametersProperties = parameters.toArray(new StudyParameterProperty[0]);
        for (final StudyParameterProperty property : parameters) {
            // On duplicate codes the map keeps the last entry while the array keeps both, so
            // lookup by code and by index can disagree. Input series get no map.
            this.parametersPropertiesMap.put(property.getCode(), property);
        }

        this.outputSeriesProperties = outputSeries.toArray(new InputSeriesProperty[0]);
        for (final InputSeriesProperty property : outputSeries) {
            this.outputSeriesPropertiesMap.put(property.getCode(), property);
        }
        this.defaultNeutralValue = defaultNeutralValue;
        this.overlayable = overlayable;
    }

    public final double getDefaultNeutralValue() {
        return this.defaultNeutralValue;
    }

    public String getDescription(final Locale locale) {
        try {
            final ResourceBundle bundle = ResourceBundle.getBundle(STUDIES_LOCALE, locale);
            // The key is the study code plus .description; a missing bundle or key yields an empty
            // string.
            return bundle.getString(this.studyCode + ".description");
        }
        catch (final MissingResourceException e) {
            return "";
        }
    }
    
    public final InputSeriesProperty[] getInputSeriesProperties() {
        return this.inputSeriesProperties;
    }

    public String getLabel(final Locale locale) {
        try {
            final ResourceBundle bundle = ResourceBundle.getBundle(STUDIES_LOCALE, locale);
            return bundle.getString(this.studyCode + ".label");
        }
        catch (final MissingResourceException e) {
            // A missing label falls back to the raw study code rather than an empty string.
            return this.studyCode;
        }
    }
    
    public final InputSeriesProperty[] getOutputSeriesProperties() {
        return this.outputSeriesProperties;
    }
    
    public final InputSeriesProperty getOutputSeriesProperty(final int index) {
        // Out-of-range indexes, negatives included, return null rather than throwing.
        if (index >= 0 && index < this.outputSeriesProperties.length) {
            return this.outputSeriesProperties[index];
        }
        return null;
    }

    public final InputSeriesProperty getOutputSeriesProperty(final String code) {
        return this.outputSeriesPropertiesMap.get(code);
    }

    public final StudyParameterProperty[] getParametersProperties() {
        return this.parametersProperties;
    }

    public final StudyParameterProperty getParameterProperty(final int index) {
        if (index < 0 || index >= this.parametersProperties.length) {
            return null;
        }
        return this.parametersProperties[index];
    }
    
    public final <T> StudyParameterProperty getParameterProperty(final int index, final Class<T> type) {
        final StudyParameterProperty property = this.getParameterProperty(index);
        if (property == null) {
            return null;
        }
        // The types must be the same Class object: asking with Integer.class for a domain that
        // reports int.class, or with a supertype, gives null.
        if (type != property.getDomain().getType()) {
            return null;
        }
        return property;
    }

    public final StudyParameterProperty getParameterProperty(final String key) {
        return this.parametersPropertiesMap.get(key);
    }

    public final <T> StudyParameterProperty getParameterProperty(final String key, final Class<T> type) {
        final StudyParameterProperty property = this.getParameterProperty(key);
        if (property == null) {
            return null;
        }
        if (type != property.getDomain().getType()) {
            return null;
        }
        return property;
    }
    
    public final <T> T getParameterValue(final int index, final Map<Integer, Object> parameters, final Class<T> type) {
        final StudyParameterProperty property = this.getParameterProperty(index, type);
        if (property == null) {
            return null;
        }
        // The boxed index looks up the map. A missing or out-of-range value is replaced by the
        // default; if the default is null, the original value, possibly null or out of range, is
        // returned. Example: no entry for index 2 and a default of 14 gives 14.
        final Object value = parameters.get(index);
        if (value == null || !property.getDomain().isInRange(value)) {
            // Casts are unchecked, so a stored value of another class passes through here and
            // fails only where the caller uses it as T.
            final T defaultValue = (T) property.getDefaultValue();
            if (defaultValue != null) {
                return defaultValue;
            }
        }
        return (T) value;
    }

    /**
     * Same rules as the index form, with the map keyed by parameter code.
     */
    public final <T> T getParameterValue(final String key, final Map<String, Object> parameters, final Class<T> type) {
        final StudyParameterProperty property = this.getParameterProperty(key, type);
        if (property == null) {
            return null;
        }
        final Object value = parameters.get(key);
        if (value == null || !property.getDomain().isInRange(value)) {
            final T defaultValue = (T) property.getDefaultValue();
            if (defaultValue != null) {
                return defaultValue;
            }
        }
        return (T) value;
    }
    
    public final String getStudyCode() {
        return this.studyCode;
    }
    
    public final boolean isOverlayable() {
        return this.overlayable;
    }
    
    @Override
    public String toString() {
        // Prints the code and the three arrays, but not the neutral value or the overlay flag.
        final StringBuilder builder = new StringBuilder();
        builder.append("StudyProperty [studyCode=").append(this.studyCode).append(", parametersProperties=").append(Arrays.toString(this.parametersProperties));
        builder.append(", inputSeriesProperties=").append(Arrays.toString(this.inputSeriesProperties)).append(", outputSeriesProperties=").append(Arrays.toString(this.outputSeriesProperties)).append("]");
        return builder.toString();
    }
}

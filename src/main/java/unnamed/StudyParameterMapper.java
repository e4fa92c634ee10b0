/*
 * Bridges study definitions held in a StudiesRepository and string-based parameter and series
 * data. Each method looks a study up by code, then maps its parameter properties to
 * StudyParameterType values, parses or formats parameter lists by position, lists candlestick
 * pattern algos, or resolves output and input series names and indices. getParameterTypes is the
 * base the parse and format methods share. A parameter's type comes from the runtime class of its
 * default value, and parameters whose defaults are not Integer, Double, ParameterOption or Boolean
 * are left out, so typed positions can differ from property positions.
 */
package unnamed;

import com.veldefen.alert.util.StudyParameterType;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.ui.AbstractBaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StudyParameterMapper implements SessionHandler{
    /**
     * Source of every StudyProperty looked up here; it is non-null once construction succeeds.
     */
    public StudiesRepository studiesRepository;
    /**
     * Locale used for every label; the JVM default stands in when null is passed.
     */
    public Locale locale;

    public StudyParameterMapper(StudiesRepository studiesRepository, Locale locale) {
        if(studiesRepository == null) {
            throw new NullPointerException("StudiesRepository cannot be null");
        } else {
            if(locale == null) {
                locale = Locale.getDefault();
            }

            this.studiesRepository = studiesRepository;
            this.locale = locale;
        }
    }

    @Override
    public List getParameterTypes(String studyCode) {
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(studyCode);
        // An unknown study code gives null; a study with no parameters gives an empty list.
        if(studyProperty != null) {
            ArrayList parameterTypes = new ArrayList();
            StudyParameterProperty[] parametersProperties = studyProperty.getParametersProperties();
            StudyParameterProperty[] properties = parametersProperties;
            int count = parametersProperties.length;

            // Example: defaults 14, 2.0 and true give [Integer, Double, Boolean]. A String default
            // adds nothing, so the list can be shorter than the property array.
            for(int index = 0; index < count; ++index) {
                StudyParameterProperty parametersProperty = properties[index];
                Object defaultValue = parametersProperty.getDefaultValue();
                if(defaultValue instanceof Integer) {
                    parameterTypes.add(StudyParameterType.Integer);
                } else if(defaultValue instanceof Double) {
                    parameterTypes.add(StudyParameterType.Double);
                } else if(defaultValue instanceof ParameterOption) {
                    parameterTypes.add(StudyParameterType.Algo);
                } else if(defaultValue instanceof Boolean) {
                    parameterTypes.add(StudyParameterType.Boolean);
                }
            }

            return parameterTypes;
        } else {
            return null;
        }
    }

    @Override
    public List parseParameters(String studyCode, List value) {
        ArrayList parsedParameters = new ArrayList();
        // Precondition: studyCode must name a known study, because studyProperty is dereferenced
        // with no check.
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(studyCode);
        StudyParameterProperty[] parametersProperties = studyProperty.getParametersProperties();
        List parameterTypes = this.getParameterTypes(studyCode);
        int size = value.size();
        // Parsing runs only when the value count equals the typed parameter count, or for the
        // candlestick pattern study; in any other case an empty list comes back.
        if(size == parameterTypes.size() || studyCode.equals(CandleStickPatternProperty.STUDY_CODE)) {
            // The value and its type are matched by position i, and the property by its typed position.
            for(int i = 0; i < size; ++i) {
                String parameter = (String)value.get(i);
                StudyParameterType parameterType = (StudyParameterType)parameterTypes.get(i);
                switch(parameterType) {
                    case Integer:
                        // An unparsable value is kept as null, so later results still line
                        // up by index.
                        try {
                            parsedParameters.add(Integer.valueOf(parameter));
                        } catch (Exception ignored) {
                            // unparsable values are kept as null
                            parsedParameters.add(null);
                        }
                        break;
                    case Double:
                        try {
                            // Example: "2.5" becomes 2.5, and a value that Double.valueOf rejects
                            // becomes null at the same index.
                            parsedParameters.add(Double.valueOf(parameter));
                        } catch (Exception ignored) {
                            // unparsable values are kept as null
                            parsedParameters.add(null);
                        }
                        break;
                    case Algo:
                        // The domain comes from the i-th typed property, skipping untyped ones.
                        // Example: defaults [String, Integer, ParameterOption] give type index 1
                        // for Algo, which getTypedProperty maps back to array slot 2.
                        DomainSet domain = (DomainSet)getTypedProperty(parametersProperties, i).getDomain();
                        ParameterOption[] options = ((ParameterOption[])domain.getValues());

                        for(int j = 0; j < options.length; ++j) {
                            // The input must equal an option code prefixed with "StudyAlgo.", the
                            // form formatParameters writes by default. If no option matches,
                            // nothing is added, and later entries move down one index.
                            if(("StudyAlgo." + options[j].getCode()).equals(parameter)) {
                                parsedParameters.add(options[j]);
                                break;
                            }
                        }
                        break;
                    case Boolean:
                        // Boolean.valueOf gives true only for "true", ignoring case; anything
                        // else, null included, becomes false.
                        parsedParameters.add(Boolean.valueOf(parameter));
                        break;
                    default:
                        parsedParameters.add(parameter);
                }
            }
        }

        return parsedParameters;
    }

    /**
     * Counts only properties whose default has one of the four types getParameterTypes recognises,
     * and returns the one whose count reaches typeIndex. It returns null when there are fewer
     * typed properties. This type test must match getParameterTypes exactly, or the indices drift
     * apart.
     */
    private static StudyParameterProperty getTypedProperty(StudyParameterProperty[] properties, int typeIndex) {
        int count = -1;
        for(int index = 0; index < properties.length; ++index) {
            Object defaultValue = properties[index].getDefaultValue();
            if(defaultValue instanceof Integer || defaultValue instanceof Double
                    || defaultValue instanceof ParameterOption || defaultValue instanceof Boolean) {
                if(++count == typeIndex) {
                    return properties[index];
                }
            }
        }
        return null;
    }

    @Override
    public ChartFieldDescriptor getAlgoByCode(String algoCode) {
        // Rebuilds the algo list on every call and scans it in order; the first matching code
        // wins, and null is returned if none matches.
        List algoParameters = this.getAlgos();

        for(int i = 0; i < algoParameters.size(); ++i) {
            if(((ChartFieldDescriptor)algoParameters.get(i)).getCode().equals(algoCode)) {
                return (ChartFieldDescriptor)algoParameters.get(i);
            }
        }

        return null;
    }

    @Override
    public List getAlgos() {
        // Algos always come from the candlestick pattern study, whatever studyCode the other
        // methods were given.
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(CandleStickPatternProperty.STUDY_CODE);
        ArrayList algoParameters = new ArrayList();
        // Null, rather than an empty list, when that study is not registered.
        if(studyProperty == null) {
            return null;
        } else {
            StudyParameterProperty[] parametersProperties = studyProperty.getParametersProperties();

            for(int i = 0; i < parametersProperties.length; ++i) {
                ValueRange parameterType = parametersProperties[i].getDomain();
                // Only parameters whose domain is a DomainSet contribute, and their values are
                // cast to CandleStickAlgo[].
                if(parameterType instanceof DomainSet) {
                    DomainSet domain = (DomainSet)parameterType;
                    CandleStickAlgo[] parameterOption = ((CandleStickAlgo[])domain.getValues());

                    for(int j = 0; j < parameterOption.length; ++j) {
                        String algoCode = parameterOption[j].getCode();
                        String algoLabel = parameterOption[j].getLabel(this.locale);
                        // Each option becomes its code plus its label in the stored locale, kept
                        // in domain order.
                        algoParameters.add(new ChartFieldDescriptor(algoCode, algoLabel));
                    }
                }
            }

            return algoParameters;
        }
    }

    @Override
    public String getOutputName(String studyCode, int outputId) {
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(studyCode);
        if(studyProperty != null) {
            // First asks the study for the output by id. If that gives null, it scans all outputs
            // for one whose getIndex equals outputId.
            InputSeriesProperty outputProperty = studyProperty.getOutputSeriesProperty(outputId);
            InputSeriesProperty[] allOuputProperties;
            if(outputProperty != null) {
                String plotOutputProperties = outputProperty.getLabel(this.locale);
                // For the Heikin Ashi study, the label is replaced by the localized series name
                // from getSeriesDisplayName.
                return studyCode.equals(HeikinAshiProperty.STUDY_CODE)?this.getSeriesDisplayName(outputProperty):plotOutputProperties;
            } else {
                allOuputProperties = studyProperty.getOutputSeriesProperties();

                for(int i = 0; i < allOuputProperties.length; ++i) {
                    if(allOuputProperties[i].getIndex() == outputId) {
                        String s = allOuputProperties[i].getLabel(this.locale);
                        return studyCode.equals(HeikinAshiProperty.STUDY_CODE)?this.getSeriesDisplayName(allOuputProperties[i]):s;
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getOutputCount(String studyCode) {
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(studyCode);
        // Zero when the study is unknown.
        return studyProperty != null?studyProperty.getOutputSeriesProperties().length:0;
    }

    @Override
    public List formatParameters(String studyCode, List parameters, boolean plainAlgoCodes) {
        ArrayList formattedParameters = new ArrayList();
        List parameterTypes = this.getParameterTypes(studyCode);
        int length = parameters.size();
        // Formatting needs a known study whose parameter count matches, except for the candlestick
        // pattern study, which is formatted whatever the count.
        if(parameterTypes != null && length == parameterTypes.size() || studyCode.equals(CandleStickPatternProperty.STUDY_CODE)) {
            for(int i = 0; i < length; ++i) {
                Object parameter = parameters.get(i);
                StudyParameterType parameterType = (StudyParameterType)parameterTypes.get(i);
                switch(parameterType) {
                    case Double:
                        DecimalFormat df = new DecimalFormat("0.00###");
                        // Doubles are written with String.valueOf, so 2.5 becomes "2.5".
                        formattedParameters.add(String.valueOf(parameter));
                        break;
                    case Algo:
                        // A parameter that is neither a ParameterOption nor a String gives an
                        // empty code.
                        String code = "";
                        if(parameter instanceof ParameterOption) {
                            code = ((ParameterOption)parameter).getCode();
                        } else if(parameter instanceof String) {
                            code = (String)parameter;
                        }

                        // plainAlgoCodes drops the prefix. Without it, code "A" becomes
                        // "StudyAlgo.A", the form parseParameters matches.
                        if(plainAlgoCodes) {
                            formattedParameters.add(code);
                        } else {
                            formattedParameters.add("StudyAlgo." + code);
                        }
                        break;
                    default:
                        // Integer, Boolean and any other type go through String.valueOf, so null
                        // becomes "null".
                        formattedParameters.add(String.valueOf(parameter));
                }
            }
        }

        return formattedParameters;
    }

    public final String getSeriesDisplayName(InputSeriesProperty property) {
        // Maps the series codes closes, highs, lows, opens and volumes to the localized close,
        // high, low, open and volume strings from the app resources. Any other code gives an empty
        // string.
        return "closes".equals(property.getCode())?AbstractBaseApplication.appResources.getString(StringRes.close):("highs".equals(property.getCode())?AbstractBaseApplication.appResources.getString(StringRes.high):("lows".equals(property.getCode())?AbstractBaseApplication.appResources.getString(StringRes.low):("opens".equals(property.getCode())?AbstractBaseApplication.appResources.getString(StringRes.open):("volumes".equals(property.getCode())?AbstractBaseApplication.appResources.getString(StringRes.volume):""))));
    }

    public InputSeriesProperty[] getInputSeriesProperties(String studyCode) {
        // Precondition: the study must exist, since its property is used without a null check.
        return this.studiesRepository.getStudyProperty(studyCode).getInputSeriesProperties();
    }

    public String getInputSeriesName(String studyCode, int i) {
        InputSeriesProperty[] inputSeriesProperties = this.studiesRepository.getStudyProperty(studyCode).getInputSeriesProperties();

        // Matches on each series' getIndex rather than its array position, and returns null if
        // none matches.
        for(int j = 0; j < inputSeriesProperties.length; ++j) {
            if(inputSeriesProperties[j].getIndex() == i) {
                return inputSeriesProperties[j].getCode();
            }
        }

        return null;
    }

    public InputSeriesProperty[] getOutputSeriesProperties(String studyCode) {
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(studyCode);
        // Null for an unknown study.
        return studyProperty != null?studyProperty.getOutputSeriesProperties():null;
    }

    public String getOutputSeriesId(String studyCode, int index) {
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(studyCode);
        if(studyProperty != null) {
            // Same two-step lookup as getOutputName, but it returns the series code instead of its
            // label. It returns null when the study or the output is not found.
            InputSeriesProperty outputProperty = studyProperty.getOutputSeriesProperty(index);
            InputSeriesProperty[] allOuputProperties;
            if(outputProperty != null) {
                return outputProperty.getCode();
            }
            allOuputProperties = studyProperty.getOutputSeriesProperties();

            for(int i = 0; i < allOuputProperties.length; ++i) {
                if(allOuputProperties[i].getIndex() == index) {
                    return allOuputProperties[i].getCode();
                }
            }
        }

        return null;
    }

    public int getOutputSeriesIndex(String code, String seriesId) {
        StudyProperty studyProperty = this.studiesRepository.getStudyProperty(code);
        // Returns 0 when the study is unknown. For a known study, seriesId must exist, because the
        // lookup result is used directly.
        return studyProperty != null?studyProperty.getOutputSeriesProperty(seriesId).getIndex():0;
    }

    public StudyParameterProperty[] getParametersProperties(String studyCode) {
        // Precondition: the study must exist.
        return this.studiesRepository.getStudyProperty(studyCode).getParametersProperties();
    }
}

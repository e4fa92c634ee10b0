package unnamed;

import java.util.List;

/**
 * Study parameter and output lookups the alert code gets through ServiceLocator; StudyParameterMapper
 * answers them from the studies repository.
 */
public interface SessionHandler {
    List getParameterTypes(String studyCode);

    List parseParameters(String studyCode, List value);

    ChartFieldDescriptor getAlgoByCode(String algoCode);

    List getAlgos();

    String getOutputName(String studyCode, int outputId);

    int getOutputCount(String studyCode);

    List formatParameters(String studyCode, List parameters, boolean plainAlgoCodes);

    /** The output's name, as StudyOffsetAlert asks for it. */
    default String formatValue(String studyCode, int outputId) {
        return getOutputName(studyCode, outputId);
    }

    default int countOutputs(String studyCode) {
        return getOutputCount(studyCode);
    }

    InputSeriesProperty[] getInputSeriesProperties(String studyCode);

    String getInputSeriesName(String studyCode, int index);

    String getOutputSeriesId(String studyCode, int index);

    StudyParameterProperty[] getParametersProperties(String studyCode);

    /** The study's parameters, as StudyUtils asks for them. */
    default StudyParameterProperty[] getParametersProperties2(String studyCode) {
        return getParametersProperties(studyCode);
    }

    default InputSeriesProperty[] getInputSeriesProperties2(String studyCode) {
        return getInputSeriesProperties(studyCode);
    }
}

package unnamed;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The recent-studies list as ChartListXmlWriter.writeRecentXml stores it: the chart ("ct") and
 * the studies ("st") under their ids, each study with its parameters and the inputs it takes from
 * the chart or from an earlier study, and the visible entries with their use counts.
 */
public class Studies {

    /** One stored study: code, parameters by code with their element name, inputs. */
    public static class Entry {
        public final int id;
        public final String code;
        public final Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();
        public final List<String[]> inputs = new ArrayList<String[]>();

        public Entry(int id, String code) {
            this.id = id;
            this.code = code;
        }
    }

    public final List<Integer> chartIds = new ArrayList<Integer>();
    /** In the written order, so a study comes after the studies its inputs refer to. */
    public final Map<Integer, Entry> entries = new LinkedHashMap<Integer, Entry>();
    /** ref and freq of each visible entry. */
    public final List<int[]> visible = new ArrayList<int[]>();
    public final Countable idSource;

    public Studies(Countable idSource) {
        this.idSource = idSource;
    }

    /**
     * Builds the studies on the chart data and returns the visible ones as list nodes, with their
     * counts. A study whose code is no longer known, or that cannot be built, is left out with
     * the studies that take input from it.
     */
    public List<XmlListWriterNode> resolve(ChartData chartData) {
        StudiesRepository repository = StudiesRepository.getInstance();
        Map<Integer, StudyData> built = new HashMap<Integer, StudyData>();
        for (Entry entry : entries.values()) {
            StudyProperty property = repository.getStudyProperty(entry.code);
            if (property == null) {
                continue;
            }
            Map<String, Object> parameters = new HashMap<String, Object>();
            StudyParameterProperty[] parameterProperties = property.getParametersProperties();
            for (int i = 0; i < parameterProperties.length; i++) {
                parameters.put(parameterProperties[i].getCode(), parameterProperties[i].getDefaultValue());
            }
            for (Map.Entry<String, String[]> parameter : entry.parameters.entrySet()) {
                Object value = toValue(parameter.getValue()[0], parameter.getValue()[1], parameters.get(parameter.getKey()), repository);
                if (value != null) {
                    parameters.put(parameter.getKey(), value);
                }
            }
            Map<String, Series> inputs = new HashMap<String, Series>();
            boolean complete = true;
            for (String[] input : entry.inputs) {
                int ref = Integer.parseInt(input[1]);
                Series series;
                if (chartIds.contains(ref)) {
                    series = chartData.getOutputSeries(input[2]);
                } else if (built.containsKey(ref)) {
                    series = built.get(ref).getOutputSeries(input[2]);
                } else {
                    series = null;
                }
                if (series == null) {
                    complete = false;
                    break;
                }
                inputs.put(input[0], series);
            }
            if (!complete) {
                continue;
            }
            try {
                StudyDataSettings settings = repository.getStudySettings(entry.code, parameters, inputs);
                built.put(entry.id, repository.computeStudy(settings));
            } catch (MarketDataException e) {
                e.printStackTrace();
            }
        }
        List<XmlListWriterNode> nodes = new ArrayList<XmlListWriterNode>();
        for (int[] item : visible) {
            StudyData study = built.get(item[0]);
            if (study != null) {
                nodes.add(new XmlListWriterNode(idSource.count(), study, null, item[1]));
            }
        }
        return nodes;
    }

    /** The value under the writer's element names: int, float, bool, and str for a text or an option. */
    public static Object toValue(String tag, String value, Object defaultValue, StudiesRepository repository) {
        if (value == null) {
            return null;
        }
        if ("int".equals(tag)) {
            return Integer.valueOf(value);
        }
        if ("float".equals(tag)) {
            return Double.valueOf(value);
        }
        if ("bool".equals(tag)) {
            return Boolean.valueOf(value);
        }
        if (defaultValue instanceof ParameterOption) {
            return repository.getStudyAlgorithm(value);
        }
        return value;
    }
}

/*
 * Describes one study series by name and id. Settings are kept in five typed maps, price constants
 * in a map created on first use, and input and output series in lists. loadInputs fills the inputs
 * from the ChartModel study that has the same name. On a first call it takes every output of that
 * study. On later calls it adds only the missing lines and gives sign-drawn outputs a default
 * symbol. buildSeries then groups the inputs in order.
 */
package unnamed;

import com.veldefen.atas.framework.markets.properties.DrawType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesDefinition {


    public final String name;
    public final int id;

    public final Map intValues;
    public final Map doubleValues;
    public final Map stringValues;
    public final Map objectValues;
    public final Map booleanValues;

    /**
     * Stays null until the first putConstant, so getConstants can return null.
     */
    public Map constants;

    public final List inputs;
    public final List outputs;


    public SeriesDefinition(int id, String name) {
        this.id = id;
        this.name = name;
        intValues = new HashMap();
        doubleValues = new HashMap();
        stringValues = new HashMap();
        objectValues = new HashMap();
        booleanValues = new HashMap();
        outputs = new ArrayList();
        inputs = new ArrayList();
    }


    public void putBoolean(String name, boolean value) {
        booleanValues.put(name, value);
    }

    public void putDouble(String name, double value) {
        doubleValues.put(name, value);
    }

    public void putInt(String name, int value) {
        intValues.put(name, value);
    }

    public void putObject(String name, Object value) {
        objectValues.put(name, value);
    }

    public void putString(String name, String value) {
        stringValues.put(name, value);
    }

    public final void putConstant(String name, PriceQuote pt) {
        if (constants == null) {
            constants = new HashMap();
        }
        constants.put(name, pt);
    }

    /**
     * Merges the maps into a new map in the order int, double, string, object, boolean, so a later
     * map wins on a shared name. Example: after putInt("a", 1) and putString("a", "x"), the value
     * for "a" is "x".
     */
    public Map getAllValues() {
        Map values = new HashMap();
        values.putAll(intValues);
        values.putAll(doubleValues);
        values.putAll(stringValues);
        values.putAll(objectValues);
        values.putAll(booleanValues);
        return values;
    }

    /**
     * Every input must be a ChartSeries, or the cast fails.
     */
    public final SeriesGroup buildSeries() {
        SeriesGroup series = new SeriesGroup();
        for (int i = 0; i < inputs.size(); i++) {
            series.add((ChartSeries) inputs.get(i));
        }
        return series;
    }

    public void addOutput(OutputDefinition out) {
        outputs.add(out);
    }

    /**
     * findStudy must return a study for this name, or both branches fail on null.
     */
    public void loadInputs(ChartModel chartModel) {
        ChartStudy study = chartModel.findStudy(this.name);

        if (inputs.size() > 0) {
            // inputs already present: add missing study lines and default sign symbols
            InputSeriesProperty[] props = study.getDescriptor().getOutputSeriesProperties();
            // Adds a study line only if the study has a line with that name, so names unknown to
            // the study are skipped.
            for (int i = 0; i < props.length; i++) {
                InputSeriesProperty prop = props[i];
                String lineName = prop.getName();
                ChartSeries input = findInput(lineName);
                if (input == null) {
                    ChartSeries line = study.findOutput(lineName);
                    if (line != null) {
                        inputs.add(line);
                    }
                } else {
                    DrawType type = prop.getDrawType();
                    if (DrawType.DRAW_SIGN == type && (input instanceof StudyOutputSeries)) {
                        StudyOutputSeries output = (StudyOutputSeries) input;
                        // An existing symbol is left alone. Otherwise the default symbol from the
                        // settings is used, and a CircleSymbol takes the first style color for
                        // both fill and stroke.
                        if (output.getStyle().getSymbol() == null) {
                            IndicatorSymbol sig = chartModel.getSettings().getDefaultSymbol();
                            if (sig instanceof CircleSymbol) {
                                ((CircleSymbol) sig).setFillColor(output.getStyle().getColors().getEntry(0).getColor());
                                ((CircleSymbol) sig).setStrokeColor(output.getStyle().getColors().getEntry(0).getColor());
                            }
                            output.getStyle().setSymbol(sig, true);
                        }
                    }
                }
            }
        } else {
            // First load: every study output is added, in index order.
            int size = study.getOutputCount();
            for (int i = 0; i < size; i++) {
                inputs.add(study.getOutput(i));
            }
        }
    }

    public void addInput(ChartSeries ser) {
        inputs.add(ser);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null both when no constant exists under the name and when no constants were ever
     * added.
     */
    public final Double getConstantDouble(String name) {
        if (constants == null) return null;
        PriceQuote pt = (PriceQuote) constants.get(name);
        if (pt != null) {
            return pt.getValue();
        }
        return null;
    }

    public Map getConstants() {
        return constants;
    }

    public int getId() {
        return id;
    }

    public List getOutputs() {
        return outputs;
    }

    /**
     * Null when there are no inputs.
     */
    public ChartSeries getLastInput() {
        if (inputs.size() > 0) {
            return (ChartSeries) inputs.get(inputs.size() - 1);
        }
        return null;
    }

    /**
     * Returns the first input whose name matches. The name must not be null, because equals is
     * called on it.
     */
    public final ChartSeries findInput(String name) {
        for (int i = 0; i < inputs.size(); i++) {
            ChartSeries ser = (ChartSeries) inputs.get(i);
            if (name.equals(ser.getName())) {
                return ser;
            }
        }
        return null;
    }
}

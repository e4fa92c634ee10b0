/*
 * Turns chart configuration XML into a ChartConfig through android.sax callbacks. Two pieces of
 * parse state drive the callbacks. currentNode is the study definition opened by the latest st
 * element, and listener is the chart type being filled. Study data such as put calls, inputs,
 * input links and value names goes to currentNode, and item data goes to listener; each is dropped
 * silently when its target is null. setConfig must supply the target before parsing. Element
 * handlers such as those from parseStudyElement must already be attached to the root element tree
 * when parseXml runs, since android.sax only reports elements that have listeners.
 */
package unnamed;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class ConfigXmlParser extends ChartXmlHandler {
    public final Countable session;
    /**
     * Null outside an st element and for studies the model does not know, which turns every
     * currentNode-based call into a no-op.
     */
    public SeriesDefinition currentNode;
    public ChartType listener;
    /**
     * Separate from the ConfigModel passed to the constructor. It stays null until setConfig, and
     * both parseXml and attachListener dereference it.
     */
    public ChartConfig config;

    public ConfigXmlParser(Countable session, ConfigModel config) {
        super(config);
        this.session = session;
    }

    public abstract RootElement getRootElement();

    @Override
    public final void detachListener() {
        // Calls bind with two nulls and the model on the listener's series, if it has one, before
        // the reference is dropped.
        if (listener != null) {
            if (listener.getSeries() != null)
                listener.getSeries().bind(null, null, model);
        }
        listener = null;
    }

    @Override
    public final StudyProperty getStudyProperty(String studyCode) {
        return ((HeikinAshiStudy) model.getStudyInstance(studyCode)).getProperty();
    }

    @Override
    public Double getConstantValue(String prop) {
        if (currentNode == null)
            return null;
        return currentNode.getConstantDouble(prop);
    }

    @Override
    public StudyProperty getCurrentStudyProperty() {
        if (currentNode == null)
            return null;
        // Looks the study up by the open definition's name and returns null when the model has no
        // study under that name.
        Study s = model.findStudy(currentNode.getName());
        return s == null ? null : s.getProperty();
    }

    @Override
    public void addItem(StudyOutputSeries series) {
        if (listener != null)
            listener.add(series);
    }

    @Override
    public void addItem(OhlcSeries2 series) {
        if (listener != null)
            listener.add(series);
    }

    @Override
    public final void attachListener(ChartType dataListener) {
        listener = dataListener;
        // A null dataListener only clears the current one. A non-null one is also appended to the
        // config's chart types, so attaching the same listener twice lists it twice.
        if (listener != null) {
            config.getChartTypes().add(listener);
        }
    }

    public final void setConfig(ChartConfig config) {
        // Resetting the parse state keeps handlers from writing into definitions that belong to a
        // previous config.
        this.config = config;
        this.listener = null;
        this.currentNode = null;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        if (currentNode == null)
            return;
        currentNode.putBoolean(key, value);
    }

    @Override
    public void putObject(String key, Object value) {
        if (currentNode == null)
            return;
        currentNode.putObject(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        if (currentNode == null)
            return;
        currentNode.putInt(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        if (currentNode == null)
            return;
        currentNode.putDouble(key, value);
    }

    @Override
    public void putString(String key, String value) {
        if (currentNode == null)
            return;
        currentNode.putString(key, value);
    }

    @Override
    public void putConstant(String labelId, PriceQuote defaultValueSeries) {
        if (currentNode != null) {
            currentNode.putConstant(labelId, defaultValueSeries);
        }
    }

    @Override
    public void addInputStudySeries(SeriesFactory series, boolean pcbVisible) {
        // Requires the last input added to the open definition to be a StudyOutputSeries, because
        // of the cast.
        if (currentNode != null) {
            ((StudyOutputSeries) currentNode.getLastInput()).addSeries(series, pcbVisible);
        }
    }

    @Override
    public void setSeriesValue(int index, String value) {
        if (currentNode != null) {
            ChartSeries last = currentNode.getLastInput();
            // Chooses the target by the type of the last input. A study input renames the study's
            // input names, and a symbol input renames its provider's input names. Any other type,
            // or no input, leaves everything unchanged.
            if (last != null && last instanceof StudyOutputSeries) {
                ((StudyOutputSeries) last).getStudy().getInputNames().set(index, value);
            } else if (last != null && last instanceof SymbolSeries) {
                ((SymbolSeries) last).getProvider().getInputNames().set(index, value);
            }
        }
    }


    public final void parseInputs(Element st) {
        // Handles each s element nested under in below the given study element, turning it into a
        // SeriesLink output of the open definition.
        Element s = st.getChild("in").getChild("s");
        s.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                if (currentNode == null)
                    return;
                // ref must be a decimal integer; if it is missing or malformed, parseInt throws
                // NumberFormatException and the parse aborts. icd and ocd are null when absent.
                int ref = Integer.parseInt(attributes.getValue("ref"));
                String icd = attributes.getValue("icd");
                String ocd = attributes.getValue("ocd");
                SeriesLink output = new SeriesLink(ref, icd, ocd);
                currentNode.addOutput(output);
            }
        });
    }

    @Override
    public void addInput(DataSeries series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }

    @Override
    public void addInput(SymbolSeries series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }

    @Override
    public void addInput(OutputSeriesDefinition series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }

    @Override
    public void addInput(TrendSeries series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }

    @Override
    public void addInput(PriceSeries series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }


    @Override
    public void addInput(PairSeriesDescriptor series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }

    @Override
    public void addInput(SeriesIndicator series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }

    @Override
    public void addInput(StudyOutputSeries series) {
        if (currentNode != null) {
            currentNode.addInput(series);
        }
    }

    @Override
    public void setProviderValue(int index, String value) {
        if (currentNode != null) {
            ChartSeries last = currentNode.getLastInput();
            // Same dispatch as setSeriesValue, but it edits parameter names on indicator, price
            // and pair inputs.
            if (last != null && last instanceof SeriesIndicator) {
                ((SeriesIndicator) last).getProvider().getParameterNames().set(index, value);
            } else if (last != null && last instanceof PriceSeries) {
                ((PriceSeries) last).getProvider().getParameterNames().set(index, value);
            } else if (last != null && last instanceof PairSeriesDescriptor) {
                ((PairSeriesDescriptor) last).getProvider().getParameterNames().set(index, value);
            }
        }
    }

    @Override
    public void setOutputValue(int index, String value) {
        if (currentNode != null) {
            ChartSeries last = currentNode.getLastInput();
            if (last != null && last instanceof OutputSeriesDefinition) {
                ((OutputSeriesDefinition) last).getModel().getOutputNames().set(index, value);
            }
        }
    }

    @Override
    public void setStudyOutputValue(int index, String value) {
        // The listener's series must be a StudyOutputSeries for the cast to succeed.
        if (listener != null) {
            ((StudyOutputSeries) listener.getSeries()).getStudy().getInputNames().set(index, value);
        }
    }

    public final void parseStudyElement(Element chart) {
        Element st = chart.getChild("st");
        st.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Cleared first, so a failed lookup cannot leave the previous st element's
                // definition open.
                currentNode = null;
                String cd = attributes.getValue("cd");
                // Unknown study codes are skipped. currentNode stays null, nothing is added to the
                // definitions, and all data inside this element is ignored.
                if (findStudy(cd) == null) return;
                int id = Integer.parseInt(attributes.getValue("id"));
                currentNode = new SeriesDefinition(id, cd);
                // The definition joins the config as soon as the element opens, before its inputs
                // and parameters are filled.
                config.getDefinitions().add(currentNode);
            }
        });
        st.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Inputs are resolved against the model only after the whole element, including
                // its in links, has been read.
                if (currentNode != null) currentNode.loadInputs(model);
                currentNode = null;
            }
        });
        // Hands st and its stl child to the remaining parse steps. All of them must be in place
        // before parsing starts.
        parseStudy(st);
        parseInputs(st);
        parseStudyParams(st);
        Element stl = st.getChild("stl");
        parseStyle(stl);
        parseStyleOptions(stl);
        parseStyleColors(stl);
        parseStyleSizes(stl);
        parseStyleLabels(stl);
    }

    public Study findStudy(String cd) {
        return model.findStudy(cd);
    }

    @Override
    public void addStudySeries(SeriesFactory series, boolean pcbVisible) {
        if (listener != null) ((StudyOutputSeries) listener.getSeries()).addSeries(series, pcbVisible);
    }

    @Override
    public void addItem(LineSeries series) {
        if (listener != null) listener.add(series);
    }

    @Override
    public void addItem(DataSeries series) {
        if (listener != null) listener.add(series);
    }

    public final void parseXml(String xmlContent) throws SAXException {
        // Clearing first makes each parse replace earlier definitions and chart types instead of
        // appending to them.
        config.getDefinitions().clear();
        config.getChartTypes().clear();
        currentNode = null;
        listener = null;
        // Xml.parse runs every registered listener synchronously and throws SAXException on
        // malformed XML.
        Xml.parse(xmlContent, getRootElement().getContentHandler());
    }

}

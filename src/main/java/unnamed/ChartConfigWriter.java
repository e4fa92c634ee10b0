/*
 * Builds an XML chart configuration as text, writing through one XmlSerializer into a StringWriter
 * that getXml later reads. The calls must come in order: construct (the one-argument constructor
 * starts the document), startConfig, any mix of writeChart, writeStudy and writeStudyChain, then
 * endConfig. The shared idMap gives each chart or study an integer id, stored under its code and
 * under each of its joined output keys. writeInputs looks sources up in that map to fill "ref", so
 * whatever a study reads from must be written before it; writeStudyChain does this by writing
 * ancestors first.
 */
package unnamed;

import android.util.Xml;

import com.veldefen.core.chart.NDChartField;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlSerializer;

public abstract class ChartConfigWriter {

    /**
     * Builds the idMap key for one output of a chart or study; for example joinKey("A", "close")
     * gives "A|close".
     */
    public static String joinKey(String studyKey, String seriesCode) {
        return studyKey + '|' + seriesCode;
    }


    /**
     * Points the serializer at the writer and opens a UTF-8 standalone document before startConfig
     * can add the root tag.
     */
    public ChartConfigWriter(ChartModel context) throws IOException {
        this(context, Xml.newSerializer(), new StringWriter());
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", true);
    }


    public final ChartModel context;
    public final XmlSerializer serializer;
    public final StringWriter writer;
    /**
     * Every key registered for one chart or study maps to that element's single id, so any of its
     * outputs resolves to the same "ref".
     */
    public final Map<String, Integer> idMap;
    public int nextId;


    /**
     * Post-increment: the first call returns 0, the next 1, and so on, so ids follow write order.
     */
    public final int nextId() {
        return nextId++;
    }


    /**
     * Unlike the one-argument constructor, this one neither sets the serializer's output nor
     * starts the document, so the caller must do both.
     */
    public ChartConfigWriter(ChartModel context, XmlSerializer serializer, StringWriter writer) {
        this.context = context;
        this.serializer = serializer;
        this.writer = writer;
        this.idMap = new HashMap<String, Integer>();
        this.nextId = 0;
    }


    /**
     * Registers the new id under seriesCode and under every joined output key before writing, so
     * later inputs can refer to this chart. The "ct" element always has ovl=false, gets "fld" and
     * "nam" only when non-null, and gets an "stl" child only when a style is given.
     */
    public final void writeChart(
            final String title, final NDChartField field, final String seriesCode,
            final String[] outputSeriesCodes, final ChartStyle style)
                    throws IOException {
        final Integer id = this.nextId();
        this.idMap.put(seriesCode, id);

        for (int i = 0; i < outputSeriesCodes.length; i++) {
            final String outputSeriesCode = outputSeriesCodes[i];
            final String outputKey = joinKey(seriesCode, outputSeriesCode);
            this.idMap.put(outputKey, id);
        }

        serializer.startTag("", "ct");
        serializer.attribute("", "id", Integer.toString(id));
        serializer.attribute("", "cd", seriesCode);
        serializer.attribute("", "ovl", Boolean.toString(false));
        if (field != null) {
            serializer.attribute("", "fld", field.getName());
        }
        if (title != null) {
            serializer.attribute("", "nam", title);
        }
        if (style != null) {
            serializer.startTag("", "stl");
            style.serialize(serializer, context);
            serializer.endTag("", "stl");
        }
        serializer.endTag("", "ct");
    }


    /**
     * Closes the "conf" element opened by startConfig and ends the document; only after this does
     * getXml hold the complete text.
     */
    public final void endConfig() throws IOException {
        serializer.endTag("", "conf");

        serializer.endDocument();
    }


    public final String getXml() {
        return writer.toString();
    }


    public final void startConfig() throws IOException {
        serializer.startTag("", "conf");
    }


    /**
     * Value types map to tags: Integer to int, Double to float, ParameterOption or String to str,
     * Boolean to bool. Any other type throws IllegalArgumentException with "ps" and earlier tags
     * left open.
     */
    public final void writeParameters(StudyDataSettings settings) throws IOException {
        final Map<String, Object> parameters;
        parameters = settings.getInputParameters();

        serializer.startTag("", "ps");

        for (final Map.Entry<String, Object> entry : parameters.entrySet()) {
            final String code = entry.getKey();
            final Object value = entry.getValue();

            final String tag;
            if (value instanceof Integer) {
                tag = "int";
            } else if (value instanceof Double) {
                tag = "float";
            } else if (value instanceof ParameterOption || value instanceof String) {
                tag = "str";
            } else if (value instanceof Boolean) {
                tag = "bool";
            } else {
                throw new java.lang.IllegalArgumentException("Unknown parameter value: " + value + ".");
            }

            serializer.startTag("", tag);
            serializer.attribute("", "cd", code);
            // An option is written by its code, not by toString.
            if (value instanceof ParameterOption) {
                final ParameterOption option = (ParameterOption) value;
                serializer.attribute("", "val", option.getCode());
            } else {
                serializer.attribute("", "val", value.toString());
            }
            serializer.endTag("", tag);
        }

        serializer.endTag("", "ps");
    }


    /**
     * Each input becomes an "s" element whose "ref" is the id of the chart or study that produces
     * it, looked up in idMap.
     */
    public final void writeInputs(String rootStudyCode, StudyDataSettings settings) throws IOException {
        final Map<String, Series> inputs;
        inputs = settings.getInputSeries();

        serializer.startTag("", "in");

        for (final Map.Entry<String, Series> entry : inputs.entrySet()) {
            final String inputCode = entry.getKey();
            final Series series = entry.getValue();
            final StudyData inputStudy = series.getTrackerValue();
            final String outputCode = series.getSeriesProperty().getCode();

            final String key;
            // A source equal to the root study is found by its bare study code; any other source
            // is found by its string joined with the output code, matching the keys registered by
            // writeStudy.
            if (inputStudy.getStudyCode().equals(rootStudyCode)) {
                key = inputStudy.getStudyCode();
            } else {
                key = joinKey(inputStudy.getJavaString(), outputCode);
            }

            final Integer refId = this.idMap.get(key);

            serializer.startTag("", "s");
            serializer.attribute("", "icd", inputCode);
            serializer.attribute("", "ref", refId.toString());
            serializer.attribute("", "ocd", outputCode);
            serializer.endTag("", "s");
        }

        serializer.endTag("", "in");
    }


    /**
     * Walks parent links upward and stops at the study whose code equals rootStudyCode, pushing
     * each settings object on the way. Popping then writes them nearest-to-root first. For the
     * chain R, A, B, target, B then A are pushed, A and B are written, and target comes last with
     * its quotes. Ancestors get no quotes.
     */
    public final void writeStudyChain(String rootStudyCode, StudyData study, StudyDisplay studyQuotes) throws IOException {
        final StudyDataSettings settings = study.getSettings();

        final Stack<StudyDataSettings> ancestors = new Stack<StudyDataSettings>();
        StudyData thisStudy = settings.getParentStudy();

        while (!thisStudy.getStudyCode().equals(rootStudyCode)) {
            ancestors.push(thisStudy.getSettings());
            thisStudy = thisStudy.getSettings().getParentStudy();
        }

        while (!ancestors.isEmpty()) {
            final StudyDataSettings ancestor = ancestors.pop();
            writeStudy(rootStudyCode, ancestor, null);
        }

        writeStudy(rootStudyCode, settings, studyQuotes);
    }


    public final void writeStudy(String rootStudyCode, StudyDataSettings settings, StudyDisplay quotes)
            throws IOException
    {
        final StudyProperty props = settings.getProperties();

        // Check if the study is already written.
        Integer refId = this.idMap.get(settings.getJavaString());
        // Keeps a study shared by several chains from being written twice; its first id stays in
        // use.
        if (refId != null) return;

        final Integer thisStudyId = this.nextId();
        final String studyNeedle = settings.getJavaString();
        this.idMap.put(studyNeedle, thisStudyId);

        // Output keys are registered before the children are written, so the id is known to any
        // study written after this one.
        for (InputSeriesProperty outputSeries : props.getOutputSeriesProperties()) {
            final String key = joinKey(studyNeedle, outputSeries.getCode());
            this.idMap.put(key, thisStudyId);
        }


        serializer.startTag("", "st");

        serializer.attribute("", "id", thisStudyId.toString());
        serializer.attribute("", "cd", props.getStudyCode());

        // Child order is fixed: parameters, inputs, then, when quotes are given, "cts" and "stl".
        writeParameters(settings);
        writeInputs(rootStudyCode, settings);

        if (quotes != null) {

            // Labels and visibility come from the context's study found by the quotes' key; values
            // come from quotes.getValues() under the same output code.
            final Study studySeries = this.context.findStudy(quotes.getStudyKey());
            final Map<String, PriceQuote> seriesQuotes = studySeries.getQuotes();

            // "cts" is left out when the quote map is null or empty, but "stl" is still written
            // whenever quotes is non-null.
            if (seriesQuotes != null && seriesQuotes.size() > 0) {
                serializer.startTag("", "cts");

                for (final Map.Entry<String, PriceQuote> entry : seriesQuotes.entrySet()) {
                    final String code = entry.getKey();
                    final PriceQuote quote = entry.getValue();
                    serializer.startTag("", "ct");
                    serializer.attribute("", "ocd", code);
                    serializer.attribute("", "val", Double.toString((Double) quotes.getValues().get(code)));
                    serializer.attribute("", "nam", quote.getLabel());
                    serializer.attribute("", "vis", Boolean.toString(quote.isActive()));
                    serializer.endTag("", "ct");
                }

                serializer.endTag("", "cts");
            }

            serializer.startTag("", "stl");
            quotes.writeStyle(serializer, context);
            serializer.endTag("", "stl");
        }

        serializer.endTag("", "st");
    }

}

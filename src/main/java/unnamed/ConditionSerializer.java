package unnamed;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.condition.RelationalOperator;

/**
 * Alert conditions as the alert server stores them: the script of the condition, with the
 * conditions and their expression in its META-DATA block. A simple price condition, or a study
 * condition on one, is written as the one-part complex condition it stands for; reading gives
 * the complex condition back. A trend line (a ChannelCondition, or a study read on one) is no
 * script: it is stored as the XML of its own save, an alert element, and read back as the line.
 */
public final class ConditionSerializer {

    /** templateOnly writes just the script head and META-DATA, as templates keep it. */
    public static String serialize(TimestampedState state, boolean templateOnly) {
        if (trendline(state.getPayload()) != null) {
            return saveTrendline((AlertCondition) state.getPayload());
        }
        ComplexAlertCondition condition = toComplex(state.getPayload());
        return templateOnly ? condition.encodeForTemplate() : condition.encodeJavaScriptOnHTMLFormat();
    }

    public static ComplexAlertCondition toComplex(CloneableBase payload) {
        if (payload instanceof ComplexAlertCondition) {
            return (ComplexAlertCondition) payload;
        }
        if (payload instanceof ConditionSpec) {
            return new ComplexAlertCondition((ConditionSpec) payload);
        }
        if (payload instanceof StudyOffsetAlert && ((StudyOffsetAlert) payload).getSourceChart() instanceof ConditionSpec) {
            return new ComplexAlertCondition((StudyOffsetAlert) payload, (ConditionSpec) ((StudyOffsetAlert) payload).getSourceChart());
        }
        throw new IllegalArgumentException("Condition cannot be stored: " + payload);
    }

    /** The instrument and execution timescale are those the script's META-DATA names. */
    public static TimestampedState deserialize(String script) {
        TimestampedState state = new TimestampedState();
        if (script.startsWith("<alert")) {
            state.setPayload(loadTrendline(script));
            return state;
        }
        ComplexAlertCondition metaData = new ComplexAlertCondition(new ArrayList<ScriptedStudy>(), new ArrayList<String>(), null, -1);
        metaData.decodeJavaScript(script);
        state.setPayload(new ComplexAlertCondition(script, metaData.getInstrument(), metaData.getExecutionTimescale()));
        return state;
    }

    /** The line of a trend line condition, or null for any other payload. */
    static ChannelCondition trendline(CloneableBase payload) {
        if (payload instanceof StudyOffsetAlert) {
            payload = ((StudyOffsetAlert) payload).getSourceChart();
        }
        return payload instanceof ChannelCondition ? (ChannelCondition) payload : null;
    }

    /** The line's attributes on the alert element; a study read on the line as its source child. */
    static String saveTrendline(AlertCondition condition) {
        try {
            Document doc = XmlUtil.parse("<alert/>");
            Element root = doc.getDocumentElement();
            trendline(condition).save(root);
            if (condition instanceof StudyOffsetAlert) {
                ((StudyOffsetAlert) condition).save(XmlUtil.addElement(root, "source"));
            }
            String xml = XmlUtil.toXmlString(doc);
            // from the alert element on, without the declaration the transformer puts first, as deserialize knows it
            return xml.substring(xml.indexOf("<alert"));
        } catch (Exception e) {
            throw new IllegalArgumentException("Trend line cannot be stored: " + condition, e);
        }
    }

    static AlertCondition loadTrendline(String xml) {
        Element root;
        try {
            root = XmlUtil.parse(xml).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a trend line alert: " + xml, e);
        }
        String[] chart = XmlUtil.getAttribute(root, "chart").split("\\|");
        InstrumentKey instrument = new InstrumentKey(chart[0], chart[1], chart[2]);
        ChannelCondition line = new ChannelCondition(instrument);
        line.setField(XmlUtil.getInteger(root, "field"));
        line.setOperator(RelationalOperator.forValue(XmlUtil.getAttribute(root, "sign")));
        line.setProjections(XmlUtil.getDouble(root, "basePrice"), XmlUtil.getDouble(root, "projectedEnd"), XmlUtil.getDouble(root, "startPrice"));
        line.setPeriod(XmlUtil.getInteger(root, "period"));
        line.setPipsDecimals(XmlUtil.getInteger(root, "pips"));
        line.setLabel(XmlUtil.getAttribute(root, "label"));
        line.setAppearance(XmlUtil.getInteger(root, "offsetType"), XmlUtil.getDouble(root, "offset").floatValue(), XmlUtil.getAttribute(root, "offsetSign"));
        Node source = XmlUtil.getChild(root, "source");
        if (source == null) {
            return line;
        }
        StudyOffsetAlert study = new StudyOffsetAlert(XmlUtil.getChild(source, "study"), instrument, line.getPeriodCount());
        study.type = line;
        return study;
    }
}

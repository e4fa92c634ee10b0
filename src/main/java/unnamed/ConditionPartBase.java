/*
 * Holds what every part of a complex alert condition shares: its abbreviation, instrument,
 * timescale, chart field, default-timescale flag and five script strings that subclasses fill. The
 * node constructor reads back the attributes save writes (abb, chart as
 * "code|exchange|displayCode", ts, chart_field, default_ts), so a saved part restores its
 * settings. equals compares abbreviation, instrument, timescale, chart field and flag but not the
 * scripts, and hashCode uses the abbreviation alone, so equal parts always hash alike. Subclasses
 * must supply clone.
 */
package unnamed;

import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One part of a complex alert condition (a comparison or a pattern), known in the alert's
 * expression by its abbreviation ("C1"). It holds the instrument, timescale and chart field it
 * runs on and the script pieces encodeJava builds for the alert server.
 */
public abstract class ConditionPartBase implements ScriptedStudy {
    public String abbreviation;
    public InstrumentKey instrument;
    /**
     * -1 means no timescale set; save still writes it as "-1" and the node constructor reads it
     * back unchanged.
     */
    public long timeScale = -1;
    public String chartField;
    public boolean isDefaultTimescale;
    /**
     * The scripts start as empty strings rather than null, so the getters below return "" until a
     * subclass builds them.
     */
    public String initScript = "";
    public String deInitScript = "";
    public String runScript = "";
    public String variablesScript = "";
    public String conditionScript = "";

    public ConditionPartBase(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /** Reads what save wrote on an "expression" node of the given type; other nodes leave the defaults. */
    public ConditionPartBase(Node node, String type) {
        // A null node, a node not named "expression" or a different "type" attribute leaves every
        // field at its default, with abbreviation null; type itself must not be null.
        if (node == null || !"expression".equals(node.getNodeName()) || !type.equals(XmlUtil.getAttribute(node, "type"))) {
            return;
        }
        abbreviation = XmlUtil.getAttribute(node, "abb");
        String chart = XmlUtil.getAttribute(node, "chart");
        if (chart != null) {
            StringTokenizer st = new StringTokenizer(chart, "|");
            // "ABC|EXA|Abc" gives code ABC, exchange EXA and display code Abc; "ABC|EXA" reuses
            // ABC as display code; a single token leaves instrument null.
            if (st.countTokens() >= 2) {
                String code = st.nextToken();
                String exchange = st.nextToken();
                instrument = new InstrumentKey(code, exchange, st.hasMoreTokens() ? st.nextToken() : code);
            }
        }
        // With no "ts" attribute the value is null and the -1 default stays.
        Long ts = XmlUtil.getLongAttribute(node, "ts");
        if (ts != null) {
            timeScale = ts;
        }
        chartField = XmlUtil.getAttribute(node, "chart_field");
        isDefaultTimescale = XmlUtil.getBoolean(node, "default_ts");
    }

    public void save(Element element) {
        XmlUtil.setAttribute(element, "abb", abbreviation);
        if (instrument != null) {
            // All three tokens are written so the constructor restores the display code too.
            XmlUtil.setAttribute(element, "chart", instrument.getCode() + "|" + instrument.getExchange() + "|" + instrument.getDisplayCode());
        }
        XmlUtil.setAttribute(element, "ts", Long.toString(timeScale));
        if (chartField != null) {
            XmlUtil.setAttribute(element, "chart_field", chartField);
        }
        XmlUtil.setAttribute(element, "default_ts", Boolean.toString(isDefaultTimescale));
    }

    @Override
    public abstract Object clone();

    /**
     * Opens the format-string literal of the part's alert text; a series part starts it with its
     * instrument.
     */
    public String getAlertValueDescription(boolean isSerie, boolean hasVariableDescription, boolean isResultOverlay) {
        // The quote is left open for the caller to continue the literal; with isSerie and display
        // code ABC the result is "ABC: " after the opening quote. The other two flags are not read
        // here.
        StringBuffer description = new StringBuffer("\"");
        if (isSerie && instrument != null) {
            description.append(instrument.getDisplayCode()).append(": ");
        }
        return description.toString();
    }

    /**
     * This and the next two queries answer false here; subclasses with functions, offsets or
     * bars-back override them.
     */
    public boolean constainsFunctions() {
        return false;
    }

    public boolean hasOffset() {
        return false;
    }

    public boolean hasFromBarBarsBack() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * Only the instrument is released; the scripts and other settings stay.
     */
    public void destroy() {
        instrument = null;
    }

    @Override
    public String getAbbreviation() {
        return abbreviation;
    }

    @Override
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    @Override
    public InstrumentKey getInstrument() {
        return instrument;
    }

    @Override
    public void setInstrument(InstrumentKey instrument) {
        this.instrument = instrument;
    }

    @Override
    public long getTimeScale() {
        return timeScale;
    }

    @Override
    public void setTimeScale(long timeScale) {
        this.timeScale = timeScale;
    }

    @Override
    public String getChartField() {
        return chartField;
    }

    @Override
    public void setChartField(String chartField) {
        this.chartField = chartField;
    }

    public boolean isChartFieldDefined() {
        // An empty chart field counts as undefined here, although save would still write it as an
        // empty attribute.
        return chartField != null && chartField.length() > 0;
    }

    public boolean isDefaultTimescale() {
        return isDefaultTimescale;
    }

    public void setDefaultTimescale(boolean isDefaultTimescale) {
        this.isDefaultTimescale = isDefaultTimescale;
    }

    @Override
    public String getInitScript() {
        return initScript;
    }

    @Override
    public String getDeinitScript() {
        return deInitScript;
    }

    @Override
    public String getRunScript() {
        return runScript;
    }

    @Override
    public String getVariablesScript() {
        return variablesScript;
    }

    @Override
    public String getConditionScript() {
        return conditionScript;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConditionPartBase)) {
            return false;
        }
        ConditionPartBase other = (ConditionPartBase) obj;
        // The script strings are left out, so parts with the same settings but different built
        // scripts are equal.
        return timeScale == other.timeScale && isDefaultTimescale == other.isDefaultTimescale
                && (abbreviation == null ? other.abbreviation == null : abbreviation.equals(other.abbreviation))
                && (instrument == null ? other.instrument == null : instrument.equals(other.instrument))
                && (chartField == null ? other.chartField == null : chartField.equals(other.chartField));
    }

    @Override
    public int hashCode() {
        return abbreviation == null ? 0 : abbreviation.hashCode();
    }
}

package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of a study chain an alert condition watches: the study's code (studyId), its
 * parameter values in the order of the study's parameter properties, the ids of the series it
 * reads, and the study it is computed on (parent; null for a study on the chart itself).
 * <p>
 * In XML the watched study is the outer "study" element and each study under it nests inside:
 * code and param children by appendTo, where each element's input is the first input of the
 * study outside it (the outer one its own), and finish gives the innermost its own input.
 */
public class StudyConditionInfo implements Cloneable {
    public final String studyId;
    public final List values;
    public final List inputs;
    public StudyConditionInfo parent;

    public StudyConditionInfo(String studyCode, List values, List inputs, StudyConditionInfo parent) {
        this.studyId = studyCode;
        this.values = values;
        this.inputs = inputs;
        this.parent = parent;
    }

    /** Reads what appendTo and finish wrote, from the "study" element or the element holding it. */
    public StudyConditionInfo(Node node) {
        this(read("study".equals(node.getNodeName()) ? node : XmlUtil.getChildNode(node, "study")));
    }

    public StudyConditionInfo(StudyConditionInfo source) {
        this(source.studyId, source.values, source.inputs, source.parent);
    }

    public static StudyConditionInfo read(Node study) {
        List<Node> levels = new ArrayList<Node>();
        for (Node level = study; level != null; level = XmlUtil.getChildNode(level, "study")) {
            levels.add(level);
        }
        StudyConditionInfo info = null;
        // from the innermost out: the innermost's own input is the one finish wrote, each other
        // level's the input written on the level inside it; the outermost wrote its own
        for (int i = levels.size() - 1; i >= 0; i--) {
            Node level = levels.get(i);
            List values = new ArrayList();
            for (Object param : XmlUtil.getChildren(level, "param")) {
                values.add(XmlUtil.getString((Node) param, "value"));
            }
            Integer input;
            if (i == 0) {
                input = XmlUtil.getInteger(level, "input");
            } else if (i == levels.size() - 1) {
                input = XmlUtil.getInteger(level, "ownInput");
            } else {
                input = XmlUtil.getInteger(levels.get(i + 1), "input");
            }
            List inputs = new ArrayList();
            if (input != null) {
                inputs.add(input);
            }
            info = new StudyConditionInfo(XmlUtil.getString(level, "code"), values, inputs, info);
        }
        return info;
    }

    public String getStudyCode() {
        return studyId;
    }

    public List getValues() {
        return values;
    }

    public List getInputs() {
        return inputs;
    }

    public List getSeriesIds() {
        return inputs;
    }

    public StudyConditionInfo getParent() {
        return parent;
    }

    public StudyConditionInfo getNextStudy() {
        return parent;
    }

    /** How many studies the chain has under this one. */
    public int getCount() {
        int count = 0;
        for (StudyConditionInfo next = parent; next != null; next = next.parent) {
            count++;
        }
        return count;
    }

    /** The study i levels under this one's parent (0: the parent). */
    public StudyConditionInfo getChildAt(int index) {
        StudyConditionInfo next = parent;
        for (int i = 0; i < index; i++) {
            next = next.parent;
        }
        return next;
    }

    /** A chain of this study alone: nothing under it but the chart. */
    public boolean isEmpty() {
        return parent == null;
    }

    /** A bare chart type (Heikin-Ashi) has no parameters to tell and is left out of descriptions. */
    public boolean isHiddenInDescription() {
        return values.isEmpty() && parent == null;
    }

    /** Editable while the studies repository knows every study of the chain. */
    public boolean isEditable() {
        SessionHandler handler = ServiceLocator.getSessionHandler();
        for (StudyConditionInfo info = this; info != null; info = info.parent) {
            if (handler == null || handler.getParameterTypes(info.studyId) == null) {
                return false;
            }
        }
        return true;
    }

    /** The study with its parameters as the user reads them, e.g. "SMA(14)". */
    public String getName() {
        SessionHandler handler = ServiceLocator.getSessionHandler();
        List shown = handler == null ? values : handler.formatParameters(studyId, values, false);
        StringBuilder name = new StringBuilder(studyId);
        if (shown != null && !shown.isEmpty()) {
            name.append('(');
            for (int i = 0; i < shown.size(); i++) {
                name.append(i == 0 ? "" : ", ").append(shown.get(i));
            }
            name.append(')');
        }
        return name.toString();
    }

    public String getDisplayName() {
        return getName();
    }

    /** The chain as one key: code, values and inputs of each level, each followed by separator. */
    public String escape(String separator) {
        StringBuilder key = new StringBuilder();
        for (StudyConditionInfo info = this; info != null; info = info.parent) {
            key.append(info.studyId).append(separator).append(info.values).append(separator).append(info.inputs).append(separator);
        }
        return key.toString();
    }

    public String getKey() {
        return escape("|");
    }

    /**
     * The study's call in the alert script, on the chart of code at exchange and timeScale (as
     * expressions of the main instrument when sameInstrument, else as literals), e.g.
     * SMA(14, CHART("X", "Y", 60).getOutputSeries(104)).
     */
    public String buildScript(String exchange, String code, long timeScale, boolean sameInstrument) {
        String source = parent != null ? parent.buildScript(exchange, code, timeScale, sameInstrument)
                : sameInstrument ? "CHART(" + exchange + ", " + code + ", " + timeScale + ")"
                : "CHART(\"" + exchange + "\", \"" + code + "\", " + timeScale + ")";
        StringBuilder call = new StringBuilder(studyId).append('(');
        String separator = "";
        for (Object value : values) {
            call.append(separator).append(value);
            separator = ", ";
        }
        for (Object input : inputs) {
            call.append(separator).append(source).append(".getOutputSeries(").append(input).append(')');
            separator = ", ";
        }
        return call.append(')').toString();
    }

    /** Writes code, parameter values and the given input on element; returns element. */
    public Element appendTo(Element element, String input) {
        XmlUtil.putString(element, "code", studyId);
        XmlUtil.putString(element, "input", input);
        for (Object value : values) {
            XmlUtil.putString(XmlUtil.addElement(element, "param"), "value", String.valueOf(value));
        }
        return element;
    }

    /** Ends the chain on its innermost element with that study's own input. */
    public void finish(Element element) {
        if (!inputs.isEmpty()) {
            XmlUtil.putString(element, "ownInput", String.valueOf(inputs.get(0)));
        }
    }

    /** Lets go of the chain under this study. */
    public void release() {
        if (parent != null) {
            parent.release();
        }
        parent = null;
    }

    @Override
    public StudyConditionInfo clone() {
        return new StudyConditionInfo(studyId, new ArrayList(values), new ArrayList(inputs), parent == null ? null : parent.clone());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StudyConditionInfo)) {
            return false;
        }
        StudyConditionInfo other = (StudyConditionInfo) obj;
        return studyId.equals(other.studyId) && values.equals(other.values) && inputs.equals(other.inputs)
                && (parent == null ? other.parent == null : parent.equals(other.parent));
    }

    @Override
    public int hashCode() {
        return escape("|").hashCode();
    }
}

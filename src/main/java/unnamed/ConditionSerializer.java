package unnamed;

import java.util.ArrayList;

import com.veldefen.alert.condition.ComplexAlertCondition;

/**
 * Alert conditions as the alert server stores them: the script of the condition, with the
 * conditions and their expression in its META-DATA block. A simple price condition, or a study
 * condition on one, is written as the one-part complex condition it stands for; reading gives
 * the complex condition back.
 */
public final class ConditionSerializer {

    /** templateOnly writes just the script head and META-DATA, as templates keep it. */
    public static String serialize(TimestampedState state, boolean templateOnly) {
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
        ComplexAlertCondition metaData = new ComplexAlertCondition(new ArrayList<ScriptedStudy>(), new ArrayList<String>(), null, -1);
        metaData.decodeJavaScript(script);
        state.setPayload(new ComplexAlertCondition(script, metaData.getInstrument(), metaData.getExecutionTimescale()));
        return state;
    }
}

/*
 * Reduces a complex alert condition to a simpler one, but only when it holds exactly one part and
 * runs on each update. Two shapes are recognized. A zero-offset price operand compared with a
 * number becomes a new ConditionSpec. A study operand reading one bar back from bar zero with zero
 * offset, whose source chart is a ConditionSpec, compared by an ordering operator against a
 * number, is returned itself after its source chart's sign and value are overwritten. Any other
 * input comes back unchanged.
 */
package unnamed;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.object.ExecutionType;

import java.util.List;

public abstract class AlertConditionSimplifier {

    /**
     * True only for the four ordering operators; any other operator, including null, gives false.
     */
    public static boolean isComparison(RelationalOperator sign) {
        return RelationalOperator.GREATER.equals(sign) || RelationalOperator.GREATER_EQUALS.equals(sign) ||
                RelationalOperator.LOWER.equals(sign) || RelationalOperator.LOWER_EQUALS.equals(sign);
    }

    static public AlertCondition simplify(ComplexAlertCondition condition, ExecutionType executionType) {
        AlertCondition returnCondition = condition;
        List<ScriptedStudy> conditionsList = condition.getConditions();
        // An empty condition list or any other execution type skips all simplification.
        if (conditionsList.size() == 1 && ExecutionType.ON_EACH_UPDATE.equals(executionType)) {
            ScriptedStudy cond1 = conditionsList.get(0);
            if (cond1 instanceof ComplexConditionPart) {
                ComplexConditionPart part = (ComplexConditionPart) cond1;
                ConditionOperand left = part.getLeftSide();
                ConditionOperand right = part.getRightSide();
                RelationalOperator sign = part.getSign();
                if (left instanceof PriceOffsetAlert && left.getOffset() == 0d && right instanceof NumericValue) {
                    ConditionSpec spec = new ConditionSpec(left.getInstrument());
                    spec.setField(left.getField());
                    spec.setSign(sign);
                    spec.setValue(((NumericValue) right).getValue());
                    return spec;
                }
                if (left instanceof StudyOffsetAlert) {
                    StudyOffsetAlert soleft = (StudyOffsetAlert) left;
                    if (soleft.getFromBar() == 0 && soleft.getBarsBack() == 1 && soleft.getOffset() == 0) {
                        BaseCondition sc = soleft.getSourceChart();
                        if (sc instanceof ConditionSpec && right instanceof NumericValue && isComparison(sign)) {
                            long complexTimeScale = soleft.getTimeScale();
                            // -1: no own time scale, fall back to the part's, then the whole condition's
                            if (complexTimeScale == -1L) {
                                complexTimeScale = cond1.getTimeScale();
                                if (complexTimeScale == -1L) {
                                    complexTimeScale = condition.getTimeScale();
                                }
                            }
                            // The resolved scale is written back into the operand, e.g. operand
                            // -1, part 60000, condition 300000 gives 60000; it stays -1 only if
                            // all three levels are -1.
                            soleft.setTimeScale(complexTimeScale);
                            // The source chart is changed in place, not copied, so the objects
                            // inside the input condition are modified too.
                            ConditionSpec specCondition = (ConditionSpec) sc;
                            specCondition.setSign(sign);
                            specCondition.setValue(((NumericValue) right).getValue());
                            return soleft;
                        }
                    }
                }
            }
        }
        return returnCondition;
    }
}

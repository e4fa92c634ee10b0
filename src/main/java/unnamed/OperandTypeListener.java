package unnamed;

import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandViewType;

/**
 * Told when the user changes the type of an operand in the condition editor.
 */
public interface OperandTypeListener {
    void onOperandTypeChanged(ConditionOperandType newType, ConditionOperandViewType newPanelType);
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One output series of a study definition: its code and the operators (OperatorDto) an alert
 * on it offers, the first being the default.
 */
public class StudyOutput {
    public final String code;
    public final List operands = new ArrayList();

    public StudyOutput(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public List getOperands() {
        return operands;
    }

    public void addOperand(OperatorDto operator) {
        operands.add(operator);
    }
}

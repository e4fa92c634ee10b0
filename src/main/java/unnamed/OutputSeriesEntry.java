package unnamed;

import com.veldefen.alert.condition.function.ParameterType;

import java.util.Set;

/**
 * Definition of an alert function (AlertFunctionRegistry): its key, its parameters with their
 * defaults and bounds, and the type of its result.
 */
public class OutputSeriesEntry {
    public final String name;
    public final Set<FunctionParameter> parameters;
    public final ParameterType resultType;

    public OutputSeriesEntry(String name, Set<FunctionParameter> parameters, ParameterType resultType) {
        this.name = name;
        this.parameters = parameters;
        this.resultType = resultType;
    }

    public String getName() {
        return name;
    }

    public Set<FunctionParameter> getParameters() {
        return parameters;
    }

    public ParameterType getResultType() {
        return resultType;
    }
}

/*
 * Registers four alert condition functions (min, max, slope and slopePercent) and looks up their
 * display names and descriptions in Android string resources. The registry map is static and is
 * built the first time getFunctions runs. resolve also triggers that build when the map is still
 * null, so every instance sees the same entries. findFunction maps a localized display name back
 * to an entry by comparing it with the resource name of each key in turn.
 */
package unnamed;

import com.veldefen.alert.condition.function.ParameterType;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlertFunctionRegistry implements ValueResolver {

    /**
     * Shared by all instances and stays null until getFunctions first runs.
     */
    public static Map<String, OutputSeriesEntry> functions;

    /**
     * Returns null for any key outside the four registered ones.
     */
    public OutputSeriesEntry resolve(String key) {

        if (functions == null) {
            // Called only to build the static map; the list it returns is discarded here.
            this.getFunctions();
        }

        OutputSeriesEntry entry = (OutputSeriesEntry) functions.get(key);

        return entry;
    }

    public List<OutputSeriesEntry> getFunctions() {
        String[] keys = new String[]{
                FunctionKeys.MIN,
                FunctionKeys.MAX,
                FunctionKeys.SLOPE,
                FunctionKeys.SLOPE_PERCENTAGE
        };

        if (functions == null) {
            functions = new HashMap();

            // This one set instance is passed to all four entries, so they share the same
            // parameters, and LinkedHashSet keeps index ahead of period when iterated.
            Set<FunctionParameter> parms = new LinkedHashSet();

            parms.add(new FunctionParameter("index", 0, 0, 1000));
            parms.add(new FunctionParameter("period", 2, 2, 1000));


            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                functions.put(
                        key, new OutputSeriesEntry(key, parms, ParameterType.Number)
                );
            }
        }

        // Builds a new list on every call in the fixed key order min, max, slope, slopePercent,
        // whatever order the HashMap holds them in.
        List<OutputSeriesEntry> ret = new LinkedList<>();
        for (int i = 0; i < keys.length; i++) {
            ret.add(functions.get(keys[i]));
        }

        return ret;
    }

    /**
     * Resolves a string resource named by prefix plus key, e.g. key "slope" gives
     * "alert_functions_slope"; getIdentifier yields 0 when no such resource exists, and the method
     * then returns null.
     */
    public String getFunctionName(String key) {
        String ret = null;
        int id = AbstractBaseApplication.appResources.getIdentifier(
                AlertFunctionRegistry.Strings.FUNCTIONNAMES_PRE + key,
                "string",
                AbstractBaseApplication.appContext.getPackageName()
        );
        if (id != 0) {
            ret = AbstractBaseApplication.appResources.getString(id);
        }
        return ret;
    }

    /**
     * Linear scan over the four entries; returns null when no display name matches, and throws
     * NullPointerException if name is null.
     */
    public OutputSeriesEntry findFunction(String name) {
        List<OutputSeriesEntry> functions = getFunctions();
        for (int i = 0; i < functions.size(); i++) {
            if (name.equals(getFunctionName(functions.get(i).getName()))) {
                return functions.get(i);
            }
        }
        return null;
    }

    /**
     * Same lookup with "Description" appended to the name, e.g. key "min" gives
     * "alert_functions_minDescription".
     */
    public String getFunctionDescription(String key) {
        String ret = null;
        int id = AbstractBaseApplication.appResources.getIdentifier(
                AlertFunctionRegistry.Strings.FUNCTIONNAMES_PRE + key + "Description",
                "string",
                AbstractBaseApplication.appContext.getPackageName()
        );
        if (id != 0) {
            ret = AbstractBaseApplication.appResources.getString(id);
        }
        return ret;
    }

    private static abstract class FunctionKeys {
        public static final String MIN = "min";
        public static final String MAX = "max";
        public static final String SLOPE = "slope";
        public static final String SLOPE_PERCENTAGE = "slopePercent";
    }

    public static abstract class Strings {
        private static final String FUNCTIONNAMES_PRE = "alert_functions_";
    }
}

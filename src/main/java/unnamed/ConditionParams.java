/*
 * Flattens condition-editor arguments from an Android Bundle into a string-keyed map and serves
 * them back by key through the Resolver interface. fromBundle reads each known key, parses four
 * level strings into doubles, and puts the results into a fresh instance, leaving the receiver
 * untouched. Values come out boxed as Integer, Long, Double, Boolean or String, and resolve and
 * get return null for any key never put.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.veldefen.alert.condition.RelationalOperator;

import java.util.HashMap;

public class ConditionParams implements Resolver {

    /**
     * HashMap accepts null values, so a missing Bundle string is stored as null, and get cannot
     * tell it apart from a key that was never put.
     */
    public HashMap<String, Object> values = new HashMap<>();

    @Override
    public Object resolve(String key) {
        // Delegates to get, so resolving and direct lookup always agree.
        return get(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        // A repeated key replaces the earlier value, as HashMap.put does.
        this.values.put(key, value);
    }

    /**
     * Builds and returns a new instance instead of filling this one; arguments must not be null,
     * since its getters are called straight away.
     */
    public ConditionParams fromBundle(Bundle arguments) {
        // Bundle.getString returns null for an absent key, so string entries such as quoteSymbol
        // or leftSideType may end up null in the map.
        String quoteSymbol = arguments.getString("quoteSymbol");
        boolean isPattern = arguments.getBoolean("isPattern");
        String patternName = arguments.getString("patternName");
        String patternChartType = arguments.getString("patternChartType");
        // getInt, getLong, getDouble and getBoolean fall back to 0, 0L, 0.0 and false for absent
        // keys, so a missing number cannot be told apart from an explicit zero later on.
        int patternFromBar = arguments.getInt("patternFromBar");
        int patternBarsBack = arguments.getInt("patternBarsBack");
        String conditionText = arguments.getString("conditionText");
        int leftOperandPriceField = arguments.getInt("leftOperandPriceField");
        String operatorSign = arguments.getString("operatorSign");
        // The Bundle must hold timescale as a long: Bundle getters do not convert between numeric
        // types and return the default when the stored type differs.
        long timescale = arguments.getLong("timescale");
        // defaultTimescale is read separately from timescale; both are stored, and nothing here
        // links them.
        boolean defaultTimescale = arguments.getBoolean("defaultTimescale");
        arguments.getBoolean("isEdit");
        // editedCondAbb is stored as given, or null when the key is absent.
        final String editedCondAbb = arguments.getString("editedCondAbb");
        // leftSideType and rightSideType are kept as raw strings and are not validated here.
        String leftSideType = arguments.getString("leftSideType");
        String rightSideType = arguments.getString("rightSideType");
        // The left, right, upper and lower operands each have the same group of keys: study
        // condition info id, output index, from bar and bars back. The left group's output index
        // is read from outputIndexSerie, without a side prefix.
        int leftStudyConditionInfoId = arguments.getInt("leftStudyConditionInfoId");
        int outputIndexSerie = arguments.getInt("outputIndexSerie");
        int leftFromBar = arguments.getInt("leftFromBar");
        int leftBarsBack = arguments.getInt("leftBarsBack");
        int rightStudyConditionInfoId = arguments.getInt("rightStudyConditionInfoId");
        int rightOutputIndexSerie = arguments.getInt("rightOutputIndexSerie");
        int rightFromBar = arguments.getInt("rightFromBar");
        int rightBarsBack = arguments.getInt("rightBarsBack");
        int upperStudyConditionInfoId = arguments.getInt("upperStudyConditionInfoId");
        int upperOutputIndexSerie = arguments.getInt("upperOutputIndexSerie");
        int upperFromBar = arguments.getInt("upperFromBar");
        int upperBarsBack = arguments.getInt("upperBarsBack");
        int lowerStudyConditionInfoId = arguments.getInt("lowerStudyConditionInfoId");
        int lowerOutputIndexSerie = arguments.getInt("lowerOutputIndexSerie");
        int lowerFromBar = arguments.getInt("lowerFromBar");
        int lowerBarsBack = arguments.getInt("lowerBarsBack");
        // Each side gets one offset type int and one offset value double, read independently of
        // each other.
        int leftOffsetType = arguments.getInt("leftOffsetType");
        int rightOffsetType = arguments.getInt("rightOffsetType");
        int upperOffsetType = arguments.getInt("upperOffsetType");
        int lowerOffsetType = arguments.getInt("lowerOffsetType");
        double leftOffsetValue = arguments.getDouble("leftOffsetValue");
        double rightOffsetValue = arguments.getDouble("rightOffsetValue");
        double upperOffsetValue = arguments.getDouble("upperOffsetValue");
        double lowerOffsetValue = arguments.getDouble("lowerOffsetValue");
        // Only the upper and lower sides carry a bound type string.
        String upperBoundType = arguments.getString("upperBoundType");
        String lowerBoundType = arguments.getString("lowerBoundType");
        // Price and chart fields exist for all four sides; leftOperandPriceField was read earlier,
        // next to the condition text.
        int rightOperandPriceField = arguments.getInt("rightOperandPriceField");
        int upperOperandPriceField = arguments.getInt("upperOperandPriceField");
        int lowerOperandPriceField = arguments.getInt("lowerOperandPriceField");
        int leftOperandChartField = arguments.getInt("leftOperandChartField");
        int rightOperandChartField = arguments.getInt("rightOperandChartField");
        int upperOperandChartField = arguments.getInt("upperOperandChartField");
        int lowerOperandChartField = arguments.getInt("lowerOperandChartField");
        // Function-operand keys exist only for the left, upper and lower sides; the right side has
        // none, so no right-prefixed Function key is read or stored.
        int leftOperandFunctionStudyCondInfoId = arguments.getInt("leftOperandFunctionStudyCondInfoId");
        int upperOperandFunctionStudyCondInfoId = arguments.getInt("upperOperandFunctionStudyCondInfoId");
        int lowerOperandFunctionStudyCondInfoId = arguments.getInt("lowerOperandFunctionStudyCondInfoId");
        int leftOperandFunctionStudyIndexSerie = arguments.getInt("leftOperandFunctionStudyIndexSerie");
        int upperOperandFunctionStudyIndexSerie = arguments.getInt("upperOperandFunctionStudyIndexSerie");
        int lowerOperandFunctionStudyIndexSerie = arguments.getInt("lowerOperandFunctionStudyIndexSerie");
        String leftOperandFunctionName = arguments.getString("leftOperandFunctionName");
        String upperOperandFunctionName = arguments.getString("upperOperandFunctionName");
        String lowerOperandFunctionName = arguments.getString("lowerOperandFunctionName");
        int leftOperandFunctionBarsBack = arguments.getInt("leftOperandFunctionBarsBack");
        int upperOperandFunctionBarsBack = arguments.getInt("upperOperandFunctionBarsBack");
        int lowerOperandFunctionBarsBack = arguments.getInt("lowerOperandFunctionBarsBack");
        int leftOperandFunctionFromBar = arguments.getInt("leftOperandFunctionFromBar");
        int upperOperandFunctionFromBar = arguments.getInt("upperOperandFunctionFromBar");
        int lowerOperandFunctionFromBar = arguments.getInt("lowerOperandFunctionFromBar");
        int leftOperandFunctionOffsetType = arguments.getInt("leftOperandFunctionOffsetType");
        int upperOperandFunctionOffsetType = arguments.getInt("upperOperandFunctionOffsetType");
        int lowerOperandFunctionOffsetType = arguments.getInt("lowerOperandFunctionOffsetType");
        double leftOperandFunctionOffsetValue = arguments.getDouble("leftOperandFunctionOffsetValue");
        double upperOperandFunctionOffsetValue = arguments.getDouble("upperOperandFunctionOffsetValue");
        double lowerOperandFunctionOffsetValue = arguments.getDouble("lowerOperandFunctionOffsetValue");
        // getBoolean returns a primitive that is autoboxed into Boolean here, so these values are
        // never null, and a missing key gives Boolean.FALSE.
        Boolean leftOperandFunctionIsChart = arguments.getBoolean("leftOperandFunctionIsChart");
        Boolean upperOperandFunctionIsChart = arguments.getBoolean("upperOperandFunctionIsChart");
        Boolean lowerOperandFunctionIsChart = arguments.getBoolean("lowerOperandFunctionIsChart");
        int leftOperandFunctionChartField = arguments.getInt("leftOperandFunctionChartField");
        int upperOperandFunctionChartField = arguments.getInt("upperOperandFunctionChartField");
        int lowerOperandFunctionChartField = arguments.getInt("lowerOperandFunctionChartField");

        // A missing key or an empty string keeps the 0.0 default here. A non-numeric string reaches
        // Double.parseDouble and throws NumberFormatException out of fromBundle.
        double rightOperandUpperLevel = 0d;
        String rightOperandUpperLevelStr = arguments.getString("rightOperandUpperLevel");
        if (!TextUtils.isEmpty(rightOperandUpperLevelStr)) {
            rightOperandUpperLevel = Double.parseDouble(rightOperandUpperLevelStr);
        }

        double rightOperandLowerLevel = 0d;
        String rightOperandLowerLevelStr = arguments.getString("rightOperandLowerLevel");
        if (!TextUtils.isEmpty(rightOperandLowerLevelStr)) {
            rightOperandLowerLevel = Double.parseDouble(rightOperandLowerLevelStr);
        }

        // Like the upper and lower levels, this level is guarded by TextUtils.isEmpty.
        // A string that passes the check but is not numeric still throws
        // NumberFormatException.
        double rightOperandLevel = 0d;
        String rightOperandLevelStr = arguments.getString("rightOperandLevel");
        if (!TextUtils.isEmpty(rightOperandLevelStr)){
            rightOperandLevel = Double.parseDouble(rightOperandLevelStr);
        }

        double leftOperandLevel = 0d;
        String leftOperandLevelStr = arguments.getString("leftOperandLevel");
        if (!TextUtils.isEmpty(leftOperandLevelStr)){
            leftOperandLevel = Double.parseDouble(leftOperandLevelStr);
        }

        // templateInstrumentSide is copied through as a string, or null when absent.
        final String templateInstrumentSide = arguments.getString("templateInstrumentSide");

        isChannelOperator(operatorSign);

        // Keys are stored under the exact names read from the Bundle, so a consumer can look a
        // value up by its Bundle key.
        ConditionParams params = new ConditionParams();
        // HashMap keeps no insertion order, so consumers must look entries up by key rather than
        // rely on iteration order.
        params.put("quoteSymbol", quoteSymbol);
        params.put("isPattern", isPattern);
        params.put("patternName", patternName);
        params.put("patternChartType", patternChartType);
        params.put("patternFromBar", patternFromBar);
        params.put("patternBarsBack", patternBarsBack);
        params.put("conditionText", conditionText);
        // Int fields are boxed to Integer here; a consumer that casts one to Long or Double gets a
        // ClassCastException.
        params.put("leftOperandPriceField", leftOperandPriceField);
        params.put("rightOperandPriceField", rightOperandPriceField);
        params.put("upperOperandPriceField", upperOperandPriceField);
        params.put("lowerOperandPriceField", lowerOperandPriceField);
        params.put("leftOperandChartField", leftOperandChartField);
        params.put("rightOperandChartField", rightOperandChartField);
        params.put("upperOperandChartField", upperOperandChartField);
        params.put("lowerOperandChartField", lowerOperandChartField);
        params.put("operatorSign", operatorSign);
        // timescale is the only value stored as a Long.
        params.put("timescale", timescale);
        params.put("defaultTimescale", defaultTimescale);
        params.put("leftSideType", leftSideType);
        params.put("rightSideType", rightSideType);
        params.put("leftStudyConditionInfoId", leftStudyConditionInfoId);
        params.put("outputIndexSerie", outputIndexSerie);
        params.put("leftFromBar", leftFromBar);
        params.put("leftBarsBack", leftBarsBack);
        params.put("rightStudyConditionInfoId", rightStudyConditionInfoId);
        params.put("rightOutputIndexSerie", rightOutputIndexSerie);
        params.put("rightFromBar", rightFromBar);
        params.put("rightBarsBack", rightBarsBack);
        params.put("upperBoundType", upperBoundType);
        params.put("lowerBoundType", lowerBoundType);
        params.put("upperStudyConditionInfoId", upperStudyConditionInfoId);
        params.put("upperOutputIndexSerie", upperOutputIndexSerie);
        params.put("upperFromBar", upperFromBar);
        params.put("upperBarsBack", upperBarsBack);
        params.put("lowerStudyConditionInfoId", lowerStudyConditionInfoId);
        params.put("lowerOutputIndexSerie", lowerOutputIndexSerie);
        params.put("lowerFromBar", lowerFromBar);
        params.put("lowerBarsBack", lowerBarsBack);
        // Offset types stay Integer and offset values stay Double, the same boxing the
        // operand-function offsets get further down.
        params.put("leftOffsetType", leftOffsetType);
        params.put("rightOffsetType", rightOffsetType);
        params.put("upperOffsetType", upperOffsetType);
        params.put("lowerOffsetType", lowerOffsetType);
        params.put("leftOffsetValue", leftOffsetValue);
        params.put("rightOffsetValue", rightOffsetValue);
        params.put("upperOffsetValue", upperOffsetValue);
        params.put("lowerOffsetValue", lowerOffsetValue);
        // Levels are stored as Double parsed from their strings, e.g. "1.5" becomes 1.5, while the
        // other numeric entries keep their Bundle types.
        params.put("rightOperandUpperLevel", rightOperandUpperLevel);
        params.put("rightOperandLowerLevel", rightOperandLowerLevel);
        params.put("rightOperandLevel", rightOperandLevel);
        params.put("leftOperandLevel", leftOperandLevel);
        params.put("editedCondAbb", editedCondAbb);
        params.put("templateInstrumentSide", templateInstrumentSide);

        // The function-operand entries follow the layout of their reads: study id, index, name,
        // bars back, from bar, offset type and value, chart flag and chart field, each for left,
        // upper and lower.
        params.put("leftOperandFunctionStudyCondInfoId", leftOperandFunctionStudyCondInfoId);
        params.put("upperOperandFunctionStudyCondInfoId", upperOperandFunctionStudyCondInfoId);
        params.put("lowerOperandFunctionStudyCondInfoId", lowerOperandFunctionStudyCondInfoId);
        params.put("leftOperandFunctionStudyIndexSerie", leftOperandFunctionStudyIndexSerie);
        params.put("upperOperandFunctionStudyIndexSerie", upperOperandFunctionStudyIndexSerie);
        params.put("lowerOperandFunctionStudyIndexSerie", lowerOperandFunctionStudyIndexSerie);
        params.put("leftOperandFunctionName", leftOperandFunctionName);
        params.put("upperOperandFunctionName", upperOperandFunctionName);
        params.put("lowerOperandFunctionName", lowerOperandFunctionName);
        params.put("leftOperandFunctionBarsBack", leftOperandFunctionBarsBack);
        params.put("upperOperandFunctionBarsBack", upperOperandFunctionBarsBack);
        params.put("lowerOperandFunctionBarsBack", lowerOperandFunctionBarsBack);
        params.put("leftOperandFunctionFromBar", leftOperandFunctionFromBar);
        params.put("upperOperandFunctionFromBar", upperOperandFunctionFromBar);
        params.put("lowerOperandFunctionFromBar", lowerOperandFunctionFromBar);
        params.put("leftOperandFunctionOffsetType", leftOperandFunctionOffsetType);
        params.put("upperOperandFunctionOffsetType", upperOperandFunctionOffsetType);
        params.put("lowerOperandFunctionOffsetType", lowerOperandFunctionOffsetType);
        params.put("leftOperandFunctionOffsetValue", leftOperandFunctionOffsetValue);
        params.put("upperOperandFunctionOffsetValue", upperOperandFunctionOffsetValue);
        params.put("lowerOperandFunctionOffsetValue", lowerOperandFunctionOffsetValue);
        // These three are the Boolean objects created above, so lookups get a Boolean rather than
        // null.
        params.put("leftOperandFunctionIsChart", leftOperandFunctionIsChart);
        params.put("upperOperandFunctionIsChart", upperOperandFunctionIsChart);
        params.put("lowerOperandFunctionIsChart", lowerOperandFunctionIsChart);
        params.put("leftOperandFunctionChartField", leftOperandFunctionChartField);
        params.put("upperOperandFunctionChartField", upperOperandFunctionChartField);
        params.put("lowerOperandFunctionChartField", lowerOperandFunctionChartField);

        return params;
    }

    /**
     * Returns true only for the four channel operators ENTERING, EXITING, INSIDE and OUTSIDE; a
     * null sign returns false before forValue is called.
     */
    public final boolean isChannelOperator(String sign){
        if (sign == null){
            return false;
        }

        final RelationalOperator operator = RelationalOperator.forValue(sign);

        // Any other operator, including one for a non-channel sign, yields false.
        return operator == RelationalOperator.ENTERING_CHANNEL
                || operator == RelationalOperator.EXITING_CHANNEL
                || operator == RelationalOperator.INSIDE_CHANNEL
                || operator == RelationalOperator.OUTSIDE_CHANNEL;
    }
}

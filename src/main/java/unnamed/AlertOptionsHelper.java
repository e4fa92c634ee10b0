package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.object.OffsetType;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandViewType;
import com.veldefen.ui.views.HoloSpinner;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A helper class with methods for building and reading the alert condition option spinners.
 */
public abstract class AlertOptionsHelper {

    /**
     * NumberFormat is not thread-safe and formatPrice changes its settings, so each thread keeps
     * its own instance.
     */
    public static ThreadLocal<NumberFormat> numberFormatCache = new ThreadLocal<NumberFormat>();

    /**
     * Create a list of items for the chart output series types.
     *
     * @param defaultType    The series type; null or ALL lists every type except ALL
     * @return A list of eligible labels and filters
     */
    public static List getSeriesTypeItems(ChartOutputSeriesType defaultType) {
        List itemList = new ArrayList();
        // A concrete type other than ALL yields a single item, while null or ALL yields one item
        // per type, skipping ALL. OHLC is labelled "(OHLC)" and every other type "(HA)".
        if (defaultType != null && defaultType != ChartOutputSeriesType.ALL) {
            String nameString;
            ChartOutputSeriesType type = defaultType;
            if (ChartOutputSeriesType.OHLC == type) {
                nameString = AbstractBaseApplication.appResources.getString(StringRes.l4) + "(OHLC)";
            } else {
                nameString = AbstractBaseApplication.appResources.getString(StringRes.l4) + "(HA)";
            }
            itemList.add(new LabelledFilter(nameString, AbstractBaseApplication.appResources.getString(StringRes.m4)));
        } else {
            ChartOutputSeriesType[] types = ChartOutputSeriesType.values();
            for (int i = 0; i < types.length; i++) {
                ChartOutputSeriesType type = types[i];
                if (type == ChartOutputSeriesType.ALL) {
                    continue;
                }
                String nameString;
                if (ChartOutputSeriesType.OHLC == type) {
                    nameString = AbstractBaseApplication.appResources.getString(StringRes.l4) + "(OHLC)";
                } else {
                    nameString = AbstractBaseApplication.appResources.getString(StringRes.l4) + "(HA)";
                }
                itemList.add(new LabelledFilter(nameString, AbstractBaseApplication.appResources.getString(StringRes.m4)));
            }
        }
        return itemList;
    }

    /**
     * To build up all items in SideSelectSpinners for operand.
     *
     * @param side          The side the item list is for
     * @param sideValueType The value type of side value
     * @param seriesType    The chart series type
     * @param onlySeries    Whether only the series items are listed
     * @return The full list of selectable items.
     */
    public static List buildOperandItems(ConditionOperandViewType side, ConditionOperandType sideValueType, ChartOutputSeriesType seriesType, boolean onlySeries) {
        List itemList = new ArrayList();

        String closeString = AbstractBaseApplication.appResources.getString(StringRes.R1);
        String volumeString = AbstractBaseApplication.appResources.getString(StringRes.m2);

        String operandTitle = AbstractBaseApplication.appResources.getString(StringRes.P1);
        // Every list starts with this title item.
        itemList.add(new AcceptAllStringFilter(operandTitle));
        if (onlySeries) {
            itemList.addAll(getSeriesTypeItems(seriesType));
            itemList.add(new AcceptAllStringFilter(AbstractBaseApplication.appResources.getString(StringRes.j4)));
        } else {
            if (side == ConditionOperandViewType.LEFT) {
                itemList.addAll(buildOperandSources());
                String categoryTitle = AbstractBaseApplication.appResources.getString(StringRes.k9);
                itemList.add(new AcceptAllStringFilter(categoryTitle));
                itemList.addAll(getSeriesTypeItems(seriesType));
                itemList.add(new AcceptAllStringFilter(AbstractBaseApplication.appResources.getString(StringRes.j4)));

                itemList.add(new LabelledFilter(closeString, AbstractBaseApplication.appResources.getString(StringRes.Ef)));
                itemList.add(new LabelledFilter(volumeString, AbstractBaseApplication.appResources.getString(StringRes.T8)));
            } else {
                // right side
                itemList.addAll(buildOperandSources());
                String categoryTitle = AbstractBaseApplication.appResources.getString(StringRes.k9);
                itemList.add(new AcceptAllStringFilter(categoryTitle));

                // Quote, study and chart operands get close and volume, and a value operand gets
                // close only. Any other type gets just the sources and the category title.
                if (sideValueType == ConditionOperandType.QUOTE
                        || sideValueType == ConditionOperandType.STUDY
                        || sideValueType == ConditionOperandType.CHART) {
                    itemList.addAll(getSeriesTypeItems(seriesType));
                    itemList.add(new AcceptAllStringFilter(AbstractBaseApplication.appResources.getString(StringRes.j4)));

                    itemList.add(new LabelledFilter(closeString, AbstractBaseApplication.appResources.getString(StringRes.Ef)));
                    itemList.add(new LabelledFilter(volumeString, AbstractBaseApplication.appResources.getString(StringRes.T8)));
                } else if (sideValueType == ConditionOperandType.VALUE) {
                    itemList.addAll(getSeriesTypeItems(seriesType));
                    itemList.add(new AcceptAllStringFilter(AbstractBaseApplication.appResources.getString(StringRes.j4)));
                    itemList.add(new LabelledFilter(closeString, AbstractBaseApplication.appResources.getString(StringRes.Ef)));
                }
            }
        }

        return itemList;
    }

    /**
     * A helper function to get the list items of the source spinner, in reverse registry order.
     *
     * @return The items, each with a name and a description.
     */
    public static List buildOperandSources() {
        List itemList = new LinkedList();
        AlertFunctionRegistry registry = (AlertFunctionRegistry) ServiceLocator.getConfigProvider();
        List functions = registry.getFunctions();
        // Collections.reverse works in place on the list the registry returned, so items come out
        // last-registered first.
        Collections.reverse(functions);
        for (int i = 0; i < functions.size(); i++) {
            String name = registry.getFunctionName(((OutputSeriesEntry) functions.get(i)).getName());
            String description = registry.getFunctionDescription(((OutputSeriesEntry) functions.get(i)).getName());
            itemList.add(new LabelledFilter(name, description));
        }
        return itemList;
    }

    /**
     * Returns the string values of the different types of relation operations defined in RelationalOperator
     *
     * @param isTriggerLimited Whether only the greater and lower operators are listed
     * @return New string array containing the string values of the relation operators in RelationalOperator
     */
    public static String[] getOperatorLabels(boolean isTriggerLimited) {
        RelationalOperator[] operators = RelationalOperator.values();
        if (isTriggerLimited) {
            // Exactly four slots are filled, one for each operator accepted below, in enum order.
            String[] stringArray = new String[4];
            int i = 0;
            for (int operatorIndex = 0; operatorIndex < operators.length; operatorIndex ++) {
                RelationalOperator operator = operators[operatorIndex];
                if (operator == RelationalOperator.GREATER
                        || operator == RelationalOperator.GREATER_EQUALS
                        || operator == RelationalOperator.LOWER
                        || operator == RelationalOperator.LOWER_EQUALS) {
                    stringArray[i] = AlertTextUtils.operatorSign(operator);
                    i ++;
                }
            }
            return stringArray;
        }

        String[] stringArray = new String[operators.length];

        for (int operatorIndex = 0; operatorIndex < operators.length; operatorIndex ++) {
            RelationalOperator operator = operators[operatorIndex];
            stringArray[operatorIndex] = AlertTextUtils.operatorSign(operator);
        }
        return stringArray;
    }

    /**
     * A helper function to get the map {study's input property name(String):inputProperty.getCode(String)}
     *
     * @param studyCode The code of the study.
     * @param properties The study's input properties.
     * @param locale The locale
     * @return The map {study's input property name(String):inputProperty.getCode(String)}.
     */
    public static HashMap buildNameMap(String studyCode, InputSeriesProperty[] properties, Locale locale) {
        HashMap nameMap = new HashMap();
        for (int i = 0; i < properties.length; i++) {
            String key = properties[i].getDisplayName(Locale.US);
            // For Heikin-Ashi the five known codes get localized labels. Any other code keeps its
            // US display name.
            if (studyCode.equals(HeikinAshiProperty.STUDY_CODE)) {
                if ("closes".equals(properties[i].getCode())) {
                    key = AbstractBaseApplication.appResources.getString(StringRes.v4);
                } else if ("highs".equals(properties[i].getCode())) {
                    key = AbstractBaseApplication.appResources.getString(StringRes.C9);
                } else if ("lows".equals(properties[i].getCode())) {
                    key = AbstractBaseApplication.appResources.getString(StringRes.Qb);
                } else if ("opens".equals(properties[i].getCode())) {
                    key = AbstractBaseApplication.appResources.getString(StringRes.ge);
                } else if ("volumes".equals(properties[i].getCode())) {
                    key = AbstractBaseApplication.appResources.getString(StringRes.Xm);
                }
            }
            // Properties with the same label overwrite each other, so the last one wins.
            nameMap.put(key, properties[i].getCode());
        }

        return nameMap;
    }

    /**
     * A helper function to get the map {inputProperty.getCode(String):inputProperty.getValue()}
     *
     * @param properties The input properties of a study
     * @return The map {inputProperty.getCode(String):inputProperty.getIndex()}.
     */
    public static HashMap buildValueMap(InputSeriesProperty[] properties) {
        HashMap valueMap = new HashMap();
        for (int i = 0; i < properties.length; i++) {
            // With duplicate codes the last property's value wins.
            valueMap.put(properties[i].getCode(), properties[i].getIndex());
        }

        return valueMap;
    }

    /**
     * A helper function to format price.
     *
     * @param instrument The current instrument
     * @param price The price shown to the user
     *
     * @return The formatted price
     */
    public static String formatPrice(QuoteItem instrument, double price) {
        // Uses three decimals when there is no instrument or it reports none. For example, 5
        // decimals formats 1.2 as "1.20000", and no instrument formats 1234.5 as "1234.500",
        // without grouping.
        int numberPrecision = 3;
        if (instrument != null && instrument.getQuote().getDecimals() > 0) {
            numberPrecision = instrument.getQuote().getDecimals();
        }

        NumberFormat n = AlertOptionsHelper.getNumberFormat();
        // The cached instance is shared by every caller on this thread, so each setting is applied
        // again on every call.
        n.setGroupingUsed(false);
        n.setMinimumFractionDigits(numberPrecision);
        n.setMaximumFractionDigits(numberPrecision);
        return n.format(price);
    }

    /**
     * Get a number format for US locale
     *
     * @return us locale number format.
     */
    public static NumberFormat getNumberFormat() {
        if (numberFormatCache.get() == null) {
            numberFormatCache.set(NumberFormat.getInstance(Locale.US));
        }
        return numberFormatCache.get();
    }

    /**
     * Create a linked hashmap which maps style names to style codes.
     *
     * @return The map.
     */
    public static LinkedHashMap createStyleCodeMap() {
        LinkedHashMap styleCodeMap = new LinkedHashMap();
        // LinkedHashMap keeps insertion order, which is the order the styles are listed in. The
        // codes run from 101 to 104.
        styleCodeMap.put(AbstractBaseApplication.appResources.getString(StringRes.n1), (short) 101);
        styleCodeMap.put(AbstractBaseApplication.appResources.getString(StringRes.o1), (short) 102);
        styleCodeMap.put(AbstractBaseApplication.appResources.getString(StringRes.p1), (short) 103);
        styleCodeMap.put(AbstractBaseApplication.appResources.getString(StringRes.q1), (short) 104);

        return styleCodeMap;
    }

    /**
     * To select the offset for the pre-alert time spinner
     *
     * @param offsetSpinner The spinner to be updated based on offset option
     * @param options The offset options list
     * @param offset The selected offset
     * @return The index of offset option to be selected
     */
    public static int selectOffsetIndex(HoloSpinner offsetSpinner, List options, OffsetType offset) {
        for (int i = 0; i < options.size(); i++) {
            // Compared by identity. An offset not in the list gives 0, the same as the first
            // option.
            if (offset == options.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Get the selected operator according to the spinner item
     *
     * @param spinner The spinner that contains the items
     * @return The selected operator
     */
    public static RelationalOperator getSelectedOperator(HoloSpinner spinner) {
        RelationalOperator[] operators = RelationalOperator.values();
        for (int i = 0; i < operators.length; i++) {
            String operatorItemString = AlertTextUtils.operatorSign(operators[i]);
            // Matches by the displayed operator text. When nothing matches, LOWER is returned.
            if (operatorItemString.equals(spinner.getSelectedItem().toString())) {
                return operators[i];
            }
        }
        return RelationalOperator.LOWER;
    }

    /**
     * Find the index of the operator's item in spinner.
     *
     * @param operator The selected operator
     * @param spinner The spinner that need to find index
     * @return The required index of spinner
     */
    public static int findOperatorIndex(RelationalOperator operator, HoloSpinner spinner) {
        String operatorString = AlertTextUtils.operatorSign(operator);
        for (int i = 0; i < spinner.getCount(); i++) {
            // The match ignores case. No match returns 0, which cannot be told apart from the
            // first item.
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(operatorString))
                return i;
        }
        return 0;
    }

    /**
     * A helper method to find the index of the spinner item whose style code in the style option map equals the given value.
     *
     * @param spinner The spinner that need to find index
     * @param map The style option map that holds the styles displayed in the spinner
     * @param value The style code value
     * @return The required index of spinner
     */
    public static int findSpinnerIndexByCode(HoloSpinner spinner, LinkedHashMap map, short value) {
        String key = null;
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // The first entry whose code matches wins. If none does, key stays null, no item
            // matches, and 0 is returned.
            long longValue = ((Short) entry.getValue()).shortValue();
            if (longValue == value) {
                key = (String) entry.getKey();
                break;
            }
        }

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * This method is used to find the index of the operator in the operator array.
     *
     * @param operator The operator
     * @return The index of this operator in operator array
     */
    public static int indexOfOperator(RelationalOperator operator) {
        RelationalOperator[] operators = RelationalOperator.values();
        for (int i = 0; i < operators.length; i ++) {
            // An operator not found gives 0, the same as the first operator.
            if (operators[i] == operator) {
                return i;
            }
        }

        return 0;
    }

    /**
     * This method is to find the index of an item in a spinner by its name, ignoring case.
     *
     * @param operatorLeft The spinner that need to find this item in it
     * @param name The name of the item
     * @return The index of this item in the spinner
     */
    public static int findSpinnerIndex(HoloSpinner operatorLeft, String name) {
        for (int i = 0; i < operatorLeft.getCount(); i++) {
            // The match ignores case. No match returns 0, the same as the first item.
            if (operatorLeft.getItemAtPosition(i).toString().equalsIgnoreCase(name))
                return i;
        }
        return 0;
    }

    /**
     * To select the timescale for the time spinner
     *
     * @param timescaleSpinner The spinner to be updated based on timescale/series type
     * @param timescale The timescale value
     * @param seriesType The series type
     * @param timescaleDEFAULT Whether the timescale option is default
     * @return The index of timescale to be selected
     */
    public static int selectTimescaleIndex(HoloSpinner timescaleSpinner, int timescale, int seriesType, boolean timescaleDEFAULT) {
        // Index 0 is the "Default" item.
        if (timescaleDEFAULT) {
            return 0;
        }
        String name = null;
        String[] timeScaleString = AbstractBaseApplication.appResources.getStringArray(ArrayRes.g);
        List timeScaleList = new ArrayList();
        // Looks up a string by its resource name; for example, seriesType 2 looks for
        // "alert_timescale_2". A result of 0 means there is no such resource, and the plain
        // "Default" label is used.
        int id = AbstractBaseApplication.appResources.getIdentifier("alert_timescale_" + seriesType, "string", AbstractBaseApplication.appContext.getPackageName());
        if (id != 0) {
            timeScaleList.add("Default" + " (" + AbstractBaseApplication.appResources.getString(id) + ")");
        } else {
            timeScaleList.add("Default");
        }
        timeScaleList.addAll(Arrays.asList(timeScaleString));

        int[] timeScale = AbstractBaseApplication.appResources.getIntArray(ArrayRes.i);
        for (int i = 0; i < timeScale.length; i++) {
            if (timeScale[i] == (int) timescale) {
                // The offset of one skips the "Default" entry prepended above. The integer array
                // and the label array must stay aligned index for index.
                name = (String) timeScaleList.get(i + 1);
                break;
            }
        }
        // If no timescale value matched, name stays null, no item equals it, and index 0 is
        // returned.
        for (int i = 0; i < timescaleSpinner.getCount(); i++) {
            if (timescaleSpinner.getItemAtPosition(i).toString().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Determine whether a registered function has the given name
     *
     * @param itemName The name of the item
     * @return true if contains the same name item, else false
     */
    public static boolean containsItemName(String itemName) {
        AlertFunctionRegistry registry = (AlertFunctionRegistry) ServiceLocator.getConfigProvider();
        List functions = registry.getFunctions();
        for (int i = 0; i < functions.size(); i++) {
            String name = registry.getFunctionName(((OutputSeriesEntry) functions.get(i)).getName());
            // Exact, case-sensitive match, unlike the spinner lookups above, which ignore case.
            if (itemName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine whether a registered function has the condition's name
     *
     * @param condition The condition to check
     * @return true if a registered function has the same name, else false
     */
    public static boolean containsCondition(BaseFilter condition) {
        return containsItemName(condition.getName());
    }

    /**
     * Shows a message dialog with a single button that closes it
     *
     * @param string The string need to be displayed
     * @param context The context the dialog is shown in
     */
    public static void showMessageDialog(String string, Context context) {
        final ThemedAlertDialog dialog = new ThemedAlertDialog(context);
        dialog.setMessage(string);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(StringRes.Yd), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The only button just cancels the dialog.
                dialog.cancel();
            }
        });
        dialog.show();
    }
}

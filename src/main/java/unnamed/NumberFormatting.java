/*
 * Rewrites numeric fields of a short-keyed string store in place with a chosen number of decimals.
 * formatRecord sends a fixed set of codes through formatField, which parses each stored string
 * and, when it is a number, stores formatNumber's result. It then adds a formatted date and the
 * difference of two stored values when the record asks for them. Formatters are cached per thread,
 * so changing their fraction digits on one thread does not affect another.
 */
package unnamed;

import android.text.format.DateFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormatting {

    /**
     * One formatter per thread, created lazily by the getters below; callers set its fraction
     * digits before each use.
     */
    public static ThreadLocal<NumberFormat> numberFormatCache = new ThreadLocal<>();
    public static ThreadLocal<DecimalFormat> decimalFormatCache = new ThreadLocal<>();

    public static void formatRecord(ShortKeyStore shortKeyStore, boolean force, int decimalNbr, ItemWrapper itemWrapper, FormatSettings formatSettings) {

        // Cannot format null record
        if (itemWrapper == null) {
            return;
        }

        // Each call reads and writes only its own code and leaves missing or non-numeric values as
        // they are, so the order of these calls does not matter.
        formatField(shortKeyStore, (short) 15, decimalNbr, formatSettings);
        formatField(shortKeyStore, (short) 32, decimalNbr, formatSettings);
        formatField(shortKeyStore, (short) 34, decimalNbr, formatSettings);
        formatField(shortKeyStore, (short) 36, decimalNbr, formatSettings);
        formatField(shortKeyStore, (short) 46, decimalNbr, formatSettings);
        formatField(shortKeyStore, (short) 119, decimalNbr, formatSettings);
        formatField(shortKeyStore, (short) 38, decimalNbr, formatSettings);

        // The date under 317 is built from the raw value under 17. Code 17 is not in the list
        // above, so that value is still unformatted here.
        if (itemWrapper.hasField((short) 17) || itemWrapper.isTimestamp() || itemWrapper.isDate()
                || itemWrapper.isTime()) {
            shortKeyStore.put((short) 317, formatDate(shortKeyStore, itemWrapper.getDateFormat()));
        }


        // Takes the absolute difference of the values under 10 and 11, passing decimalNbr - 1. A
        // result of -1 or less makes the callee resolve precision from the value under 10. With
        // force set, the difference is added even when the record lacks field 200.
        if (force || itemWrapper.hasField((short) 200)) {
            shortKeyStore.put((short) 200,
                    formatDifferenceStrings(shortKeyStore.get((short) 10), shortKeyStore.get((short) 11),
                            decimalNbr - 1,
                            formatSettings));
        }
    }

    /**
     * Reformats only the value already stored under code 15, which resolveDigits always gives 2
     * decimals.
     */
    public static void formatValue(ShortKeyStore shortKeyStore, int decimalNbr, FormatSettings formatSettings, double value) {
        formatField(shortKeyStore, (short) 15, decimalNbr, formatSettings);
    }

    /**
     * Picks decimals for a string value. The item's sort order replaces decimalNbr when it is not
     * -1, and a result of -1 or 0 falls back to magnitude. Example: "0.5" gives 5, "25" gives 3,
     * and any negative value gives 8. A non-number parses to NaN, fails every comparison and gives
     * 3.
     */
    public static synchronized int resolvePrecision(IdNamedItem item, int decimalNbr, String toFormat) {

        int sortOrder = decimalNbr;

        if (item != null && item.getSortOrder() != -1) {
            sortOrder = item.getSortOrder();
        }
        if (sortOrder == -1 || sortOrder == 0) {
            double parseDoubleOrNaN = parseDoubleOrNaN(toFormat);
            if (parseDoubleOrNaN < 0.00001d) {
                sortOrder = 8;
            } else if (parseDoubleOrNaN < 1.0d || parseDoubleOrNaN < 10.0d) {
                sortOrder = 5;
            } else {
                sortOrder = 3;
            }
        }
        return sortOrder;
    }

    /**
     * Picks decimals for a number. Code 15 always gets 2. The item's sort order replaces
     * decimalNbr only for values below 1e-8, and -1 or 0 falls back to magnitude. Example:
     * 0.000002 gives 8, 3.5 gives 5, 42 gives 3, and 0 or a negative value gives 5.
     */
    public static synchronized int resolveDigits(short shortCode, int decimalNbr, double value, FormatSettings formatSettings) {
        int outputDecimalNbr = decimalNbr;
        IdNamedItem item = formatSettings.getItem(shortCode);
        if (shortCode == 15) {
            return 2;
        }
        if (item != null && item.getSortOrder() != -1 && value < 1.0E-8d) {
            outputDecimalNbr = item.getSortOrder();
        }
        if (outputDecimalNbr == -1 || outputDecimalNbr == 0) {
            if (value > 1.0E-8d && value < 1.0E-5d) {
                outputDecimalNbr = 8;
            } else if (value < 10.0d) {
                outputDecimalNbr = 5;
            } else {
                outputDecimalNbr = 3;
            }
        }
        return outputDecimalNbr;
    }

    /**
     * Formats the absolute difference with 1 to 5 fraction digits and US symbols. Example:
     * 1.23456789 and 1 give 0.23457, and 2 and 2 give 0.0. Any exception yields "0.0".
     */
    public static String formatDifference(double d, double d2, int i, FormatSettings formatSettings) {
        try {
            double absDifference = absDifference(d, d2, i, formatSettings);
            DecimalFormat decimalFormat = getDecimalFormat();
            decimalFormat.setMaximumFractionDigits(5);
            decimalFormat.setMinimumFractionDigits(1);
            return decimalFormat.format(absDifference);
        } catch (Exception unused) {
            return "0.0";
        }
    }

    /**
     * Parses both strings and formats their difference; a negative decimalNbr is replaced by the
     * precision resolved for arg1 minus one. A parse failure, including a null string, returns
     * "0.0".
     */
    public static String formatDifferenceStrings(String arg1, String arg2, int decimalNbr, FormatSettings formatSettings) {
        try {
            int num = decimalNbr;
            if (num <= -1) {
                num = resolvePrecision(formatSettings.getItem((short) 10), -1, arg1) - 1;
            }
            return formatDifference(Double.parseDouble(arg1), Double.parseDouble(arg2), num, formatSettings);
        } catch (Exception unused) {
            return "0.0";
        }
    }

    public static double absDifference(double d, double d2, int i, FormatSettings formatSettings) {
        return Math.abs(d - d2);
    }

    /**
     * Code 17 gets no fraction digits, so it prints as a whole number; other codes use
     * resolveDigits. Grouping is off, so 12345.678 with 3 digits prints 12345.678, not 12,345.678.
     */
    public static String formatNumber(short shortCode, double value, int decimalNbr, FormatSettings formatSettings) {
        int digits = 0;
        if (shortCode != 17) {
            digits = resolveDigits(shortCode, decimalNbr, value, formatSettings);
        }

        NumberFormat numberFormat = getNumberFormat();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setMaximumFractionDigits(digits);
        try {
            return numberFormat.format(value);
        } catch (Exception unused) {
            return "";
        }
    }

    public static String formatNumberString(short shortCode, String toFormat, int decimalNbr, FormatSettings formatSettings) {
        int digits = 0;
        // Code 39 is returned unchanged, and so is any string that does not parse as a number.
        if (shortCode == 39) {
            return toFormat;
        }
        if (shortCode != 17) {
            // Unlike formatNumber, the decimals here come from resolvePrecision, which judges
            // magnitude from the string.
            digits = resolvePrecision(formatSettings.getItem(shortCode), decimalNbr, toFormat);
        }
        NumberFormat numberFormat = getNumberFormat();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setMaximumFractionDigits(digits);
        try {
            return numberFormat.format(Double.valueOf(toFormat).doubleValue());
        } catch (Exception unused) {
            return toFormat;
        }
    }

    public static void formatField(ShortKeyStore shortKeyStore, short shortCode, int decimalNbr, FormatSettings formatSettings) {
        // Missing and non-numeric values parse to NaN and stay as stored.
        String str = shortKeyStore.get(shortCode);
        double eval = parseDoubleOrNaN(str);
        if (!Double.isNaN(eval)) {
            shortKeyStore.put(shortCode, formatNumber(shortCode, eval, decimalNbr, formatSettings));
        }
    }

    /**
     * Keeps only the part of the value under 133 before the first slash, so "ABC/DEF" becomes
     * "ABC"; "N/A" is kept whole.
     */
    public static void trimSlashSuffix(ShortKeyStore shortKeyStore) {
        String str = shortKeyStore.getString((short) 133);
        if (!"N/A".equals(str)) {
            shortKeyStore.put((short) 133, str.split("/")[0]);
        }
    }

    public static DecimalFormat getDecimalFormat() {

        // US symbols keep the decimal separator a dot whatever the device locale.
        if (decimalFormatCache.get() == null) {
            DecimalFormat numberFormat = new DecimalFormat();
            numberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
            numberFormat.setGroupingUsed(false);
            decimalFormatCache.set(numberFormat);
        }

        return decimalFormatCache.get();

    }

    public static NumberFormat getNumberFormat() {

        if (numberFormatCache.get() == null) {
            numberFormatCache.set(NumberFormat.getInstance(Locale.US));
        }

        return numberFormatCache.get();

    }

    public static String formatDate(ShortKeyStore shortKeyStore, String dateFormat) {

        // The stored value is treated as seconds and cut at the first dot, so "12.5" becomes 12
        // and is passed on as 12000 milliseconds. "N/A" and unparseable values give an empty
        // string.
        String timeString = shortKeyStore.getString((short) 17);
        int index = timeString.indexOf(".");

        if (index != -1) {
            timeString = timeString.substring(0, index);
        }

        try {
            if (timeString == null || "N/A".equals(timeString)) {
                return "";
            }

            return (String) DateFormat.format(dateFormat, Long.valueOf(timeString).longValue() * 1000);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Null and unparseable strings both give NaN, which callers test with Double.isNaN instead of
     * catching exceptions.
     */
    public static double parseDoubleOrNaN(String var) {
        if (var == null) {
            return Double.NaN;
        }
        try {
            return Double.valueOf(var).doubleValue();
        } catch (NumberFormatException unused) {
            return Double.NaN;
        }
    }
}

package com.veldefen.trade.commons.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Utility class for Trading API.
 *
 * Facilitates utility methods used in this library.
 */
public class TradingUtilities
{
	/**
	 * This logger is static and shared. BaseApplication's constructor sets its level to OFF, so in
	 * the app its messages are dropped.
	 */
	public static final Logger LOGGER = Logger.getLogger(TradingUtilities.class.getName());

	/** <code>long</code> value representing the awesome milliseconds in one hour */
	public static final long HOURS_IN_MILLIS = 60L * 60L * 1000L;
	/** <code>long</code> value representing the awesome milliseconds in one minute */
	public static final long MINUTE_IN_MILLIS = 60L * 1000L;
	/** <code>long</code> value representing the awesome milliseconds in one second */
	public static final long SECONDS_IN_MILLIS = 1000L;
	/** <code>long</code> value representing the awesome milliseconds in one day */
	public static final long DAY_IN_MILLIS = 24L * 60L * 60L * 1000L;
	/**
	 * Holds arrays with power of 10.
	 */
	public static final long[] TEN_POWERS = {
			1, //					1 = 10^0
			10, //					10 = 10^1
			100, //				100 = 10^2
			1L * 1000L, //		1,000 = 10^3
			10L * 1000L, //		10,000 = 10^4
			100L * 1000L, //		100,000 = 10^5
			1000L * 1000L, //		1,000,000 = 10^6
			10L * 1000L * 1000L, //	10,000,000 = 10^7
			100L * 1000L * 1000L, //	100,000,000 = 10^8
			1000L * 1000L * 1000L, //	1,000,000,000 = 10^9
	};
	/**
	 * Holds arrays with negative power of 10, from 1 to 10^-9.
	 * <p>Is is useful in the quick transformations from long to double.
	 */
	public static final double[] NEGATIVE_TEN_POWERS = {
			1d, //					1 = 10^0
			1d / 10, //				0.1 = 10^-1
			1d / 100, //				0.01 = 10^-2
			1d / 1000, //			0.001 = 10^-3
			1d / 10000, //			0.0001 = 10^-4
			1d / 100000, //			0.00001 = 10^-5
			1d / 1000000, //		0.000001 = 10^-6
			1d / (1000 * 10000), //	0.0000001 = 10^-7
			1d / (10000 * 10000), //	0.00000001 = 10^-8
			1d / (1000 * 1000 * 1000), //	0.000000001 = 10^-9
	};
	/**
	 * The epsilon value is for use in comparison between two floating points. This is useful only when
	 * absolute calculations are made. In other cases use a calculated <i>epsilon</i> value that is
	 * proportional to the operands: for example when comparing the fifth digit of the outcome of a floating point
	 * operation against the second digit of another result use a multiplier of pow(10, -5) instead of
	 * EPSILON!
	 */
	public static final double EPSILON = 1e-10;

	/** Decimal Format used by the TradingUtilities object */
	public static final String DECIMAL_FORMAT = "#,##0.########";
	/** Decimal Format used to format amounts */
	public static DecimalFormat AMOUNT_DECIMAL_FORMAT = new DecimalFormat(DECIMAL_FORMAT);

	/** Display the date in dd MMM yyyy HH:mm:ss format */
	public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");

	/** Display the date in dd MMM yyyy format used in Canceled/Rejected orders. */
	public static final SimpleDateFormat DAY_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy");

	/** Display the date in yyyyMMdd format */
	public static final DateFormat BASE_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

	/** Display the date in HH:mm:ss format */
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
	
    /** Display the date in dd. MMMM yyyy */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd. MMMM yyyy");
	
	// some caches - see the usage below!
	
	/**
	 * A local cache for <code>DecimalFormat</code> objects. These are cached by number of decimal places
	 * in them they format.
	 */
	public static Map<Integer, DecimalFormat> Decimals2priceDecimalFormat = new HashMap<Integer, DecimalFormat>();
	
	/**
	 * The private constructor of this utility class.
	 */
	private TradingUtilities()
	{
	}
	
	/* ************************* *
	 * Public methods go below!  *
	 * ************************* */
	
	/* ******************************************* *
	 * Utility methods for working with floating   *
	 * point values                                *
	 * ******************************************* */
	
	/**
	 * Answers the question whether two doubles are almost equal i.e. the difference between them is
	 * insignificant (&lt;{@link #EPSILON }). This can be used when comparing absolute values!
	 *
	 * @param a The first double
	 * @param b The second double
	 * @return <code>true</code> if <tt>|a - b| &lt; EPSILON</tt>; <code>false</code> otherwise.
	 */
	public static boolean areEqual(double a, double b)
	{
		// The test is strict: a difference of exactly EPSILON counts as unequal. For example, 0.1
		// + 0.2 vs 0.3 differ by about 5.5e-17, so they are equal here. A NaN operand makes the
		// difference NaN, so the result is always false, even for NaN against itself.
		return Math.abs(a - b) < EPSILON;
	}
	
	/**
	 * Answers the <tt>!areEqual(x,0)</tt> question.
	 * @param x a floating point value
	 * @return <code>!areEqual(x,0)</code>
	 */
	public static boolean differentFromZero(double x) { return !areEqual(x, 0); }

	/* ******************************************* *
	 * Utility methods for working with trading    *
	 * objects                                     *
	 * ******************************************* */

	/**
	 * Iterates over the collection of instrument categories and returns a collection with
	 * all the instruments in the categories.
	 *
	 * @param categories A collection of instrument categories
	 * @return A collection of all the instruments in the specified categories
	 */
	public static List<InstrumentInformation> getAllInstruments(List<InstrumentCategory> categories)
	{
		// The result is a new list, so adding to it never changes a category. Instruments appear
		// in category order, and duplicates across categories are kept.
		List<InstrumentInformation> allInstruemnts = new ArrayList<InstrumentInformation>();
		// A null categories list, or a null element in it, throws NullPointerException.
		Iterator<InstrumentCategory> categoryIterator = categories.iterator();
		while (categoryIterator.hasNext())
		{
			InstrumentCategory category = (InstrumentCategory) categoryIterator.next();
			List<InstrumentInformation> instruments = category.getAllInstruments();
			// A category with a null instrument list is skipped rather than failing the whole
			// call.
			if (instruments != null)
				allInstruemnts.addAll(instruments);
		}
		return allInstruemnts;
	}

	/**
	 * Return a new date shifted with number of days to now
	 * 
	 * @param numberOfDays number of days to shift, -1 is for yesterday
	 * @return new Date
	 */
	public static Date getDateShiftedWithDays(int numberOfDays)
	{
		  // DAY_IN_MILLIS is long, so the product is computed in long and large day counts cannot
		  // overflow int. For example, -1 gives now minus 86,400,000 ms. The shift is in fixed
		  // 24-hour blocks, so across a daylight-saving change the local clock time can move by an
		  // hour.
		  return new Date(System.currentTimeMillis() + (numberOfDays * DAY_IN_MILLIS));
	}

	/**
	 * Returns a <code>DecimalFormat</code> based on the given number of decimal places.
	 *
	 * @param decimalPlaces the number of decimals to use in the <code>DecimalFormat</code>.
	 * @return a <code>DecimalFormat</code> based on the number of decimals.
	 */
	public static DecimalFormat getPriceDecimalFormat(int decimalPlaces)
	{
		// Formats are cached per decimal count, and every caller for that count gets the same
		// instance. The symbols are fixed from the default locale at first creation.
		DecimalFormat df = (DecimalFormat) Decimals2priceDecimalFormat.get(decimalPlaces);
		if (df == null)
		{
			// Zero does not mean "no decimals". It falls back to DECIMAL_FORMAT, which shows up to
			// 8 optional fraction digits. A positive count gives fixed digits: 3 yields
			// "#,##0.000", so 1234.5 becomes "1,234.500" where the grouping separator is a comma.
			if (decimalPlaces != 0)
			{
				StringBuilder decimalFormatString = new StringBuilder();
				for (int i = 0; i < decimalPlaces; i++)
				{
					decimalFormatString.append('0');
				}
				df = new DecimalFormat("#,##0." + decimalFormatString.toString());
			}
			else{
				df = new DecimalFormat(DECIMAL_FORMAT);
			}
			// getDecimalFormatSymbols returns a copy. The changed symbols only take effect through
			// setDecimalFormatSymbols below.
			DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
			if (dfs.getGroupingSeparator() == '\u202f')
			{ // replace the narrow no-break space grouping separator with a plain space
				dfs.setGroupingSeparator(' ');
				df.setDecimalFormatSymbols(dfs);
			}
			Decimals2priceDecimalFormat.put(decimalPlaces, df);
		}
		return df;
	}
	
	/**
	 * Compares two dates and returns <b>true</b> if they are from the same day.
	 * @param d1 date 1
	 * @param d2 date 2
	 * @return <b>true</b> if they are from the same day.
	 */
	public static boolean isSameDay(final Date d1,final Date d2){
		boolean sameDay=false;
		if(d1!=null && d2!=null){
			// Both dates are compared as yyyyMMdd strings in the formatter's time zone, so "same
			// day" means the same calendar date there. If either date is null, the result is
			// false.
			sameDay=BASE_DATE_FORMAT.format(d1).equals(BASE_DATE_FORMAT.format(d2));
		}
		return sameDay;
	}
	
	/**
	 * Answers if the amount is valid - the validity boundaries are
	 * <code>open interval [-EPSILON, EPSILON]</code>.
	 *
	 * @param amount the amount to check.
	 * @return a {@code boolean} value <code>true</code> if the amount
	 * doesn't belong to <code>open interval [-EPSILON, EPSILON]</code>.
	 */
	public static boolean isValidAmount(double amount)
	{
		// A value exactly ±EPSILON counts as valid, so this is the negation of areEqual(amount, 0)
		// except at that boundary. For example, 1e-11 is invalid and 1e-10 is valid.
		// Double.compare ranks NaN above every value, so NaN is reported valid.
		return Double.compare(Math.abs(amount), EPSILON) >= 0;
	}

}

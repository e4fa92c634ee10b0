/*
 * Builds display text for alert conditions and formats the numbers shown with them. describe fills
 * a title template by replacing its three placeholders, taking localized pieces from the
 * DataProvider that ServiceLocator returns. formatPrice rounds through roundToDigits and then
 * formats with NUMBER_FORMAT. NUMBER_FORMAT is one shared static formatter, and each formatPrice
 * call rewrites its fraction-digit limit.
 */
package unnamed;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.condition.RelationalOperator;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public abstract class AlertTextUtils
{
	public static String DEFAULT_TITLE_TEMPLATE = "${INSTRUMENT} ${TS}: ${TEMPLATE_NAME}";
	public static String INSTRUMENT_PLACEHOLDER = "${INSTRUMENT}";
	public static String TS_PLACEHOLDER = "${TS}";
	public static String TEMPLATE_PLACEHOLDER = "${TEMPLATE_NAME}";

	public static DecimalFormat NUMBER_FORMAT = new DecimalFormat();

	/**
	 * Grouping is off and one integer digit is kept, so 0.5 prints as 0.5 and 12345 gets no
	 * separator.
	 */
	static
	{
		NUMBER_FORMAT.setMaximumFractionDigits(6);
		NUMBER_FORMAT.setMinimumIntegerDigits(1);
		NUMBER_FORMAT.setGroupingUsed(false);
	}

	public static int scaleOf(String input)
	{
		try {
			// Returns the scale less one: "1.25" yields 1 and "7" yields -1, while unparseable
			// text yields 4.
			return (new BigDecimal(input)).scale() - 1;
		} catch (NumberFormatException nfe) {
			return 4;
		}
	}

	public static String formatPrice(double value)
	{
		value = roundToDigits(value, 6);
		// The limit becomes the scale of the double's exact binary value, as new
		// BigDecimal(double) keeps it.
		BigDecimal val = new BigDecimal(value);
		NUMBER_FORMAT.setMaximumFractionDigits(val.scale());
		return NUMBER_FORMAT.format(value);
	}

	public static String describe(CloneableBase alert, boolean doubleBenchmark, boolean isLogSrc)
	{
		StringBuffer sb = new StringBuffer();
		// Other alert types, and complex alerts whose instrument display code is null, give an
		// empty string.
		if(alert instanceof ComplexAlertCondition)
		{
			ComplexAlertCondition alertCondition = (ComplexAlertCondition)alert;
			String alertName = alertCondition.getTemplateName();
			if(doubleBenchmark)
			{
				DataProvider dataProvider = ServiceLocator.getDataProvider();
				if(isLogSrc)
				{
					// Reached only when doubleBenchmark is true, so the key is always
					// alert.onGroup, and the output reads "label : name".
					sb.append(dataProvider.getString((new StringBuilder("alert.on")).append(doubleBenchmark ? "Group" : "").toString()));
					sb.append(" ");
					sb.append(": ");
				}
				if(alertName != null)
					sb.append(alertName);
				else
					sb.append(alertCondition.getConditionsTitle());
			} else
			{
				String alertTitle = alertCondition.getTitle();
				String instrument = alertCondition.getInstrument().getDisplayCode();
				long timescale = alertCondition.getTimeScale();
				String conditionsTitle = alertCondition.getConditionsTitle();
				if(instrument != null)
				{
					String descr = null;
					DataProvider dataProvider = ServiceLocator.getDataProvider();
					// A null or empty title falls back to the default template. With instrument
					// EURUSD, no timescale label and template name Cross, it renders "EURUSD :
					// Cross".
					if(alertTitle == null || alertTitle.length() <= 0)
						alertTitle = DEFAULT_TITLE_TEMPLATE;
					alertTitle = alertTitle.replace(INSTRUMENT_PLACEHOLDER, instrument);
					// Only a positive timescale, such as 60, looks up a label
					// (alert.timescale.60), and a null label leaves the placeholder empty.
					if(timescale > 0L)
					{
						descr = dataProvider.getString((new StringBuilder("alert.timescale.")).append(timescale).toString());
					}
					String ts = "";
					if(descr != null)
						ts = descr;
					alertTitle = alertTitle.replace(TS_PLACEHOLDER, ts);
					if(alertName == null || alertName.length() == 0)
						alertTitle = alertTitle.replace(TEMPLATE_PLACEHOLDER, conditionsTitle);
					else
						alertTitle = alertTitle.replace(TEMPLATE_PLACEHOLDER, alertName);
					sb.append(alertTitle);
				}
			}
		}
		return sb.toString();
	}

	// Uses the source's precision if known, otherwise the largest scale of the given values.
	public static int resolvePrecision(InstrumentKey source, String... values)
	{
		if(source != null && source.getIndex() != null)
			return source.getIndex();
		if(values.length == 0)
			return 4;
		// Keeps the largest scaleOf result, so "1.25" and "3.5" give max(1, 0) = 1.
		int precision = scaleOf(values[0]);
		for(int i = 1; i < values.length; i++)
		{
			int candidate = scaleOf(values[i]);
			if(candidate > precision)
				precision = candidate;
		}
		return precision;
	}

	public static String operatorSign(RelationalOperator operator)
	{
		return operatorSign(operator, false);
	}

	public static String operatorSign(RelationalOperator operator, boolean html)
	{
		RelationalOperator lower = RelationalOperator.LOWER;
		// LOWER, LOWER_EQUALS, GREATER and GREATER_EQUALS skip this block and return their own
		// text or HTML form. Cross and channel operators get localized signs, and anything else
		// gets an empty string.
		if(!lower.equals(operator) && !lower.equals(operator)
				&& !RelationalOperator.LOWER_EQUALS.equals(operator) && !RelationalOperator.GREATER.equals(operator)
				&& !RelationalOperator.GREATER_EQUALS.equals(operator))
		{
			DataProvider dataProvider = ServiceLocator.getDataProvider();
			if(RelationalOperator.CROSSOVER.equals(operator))
				return dataProvider.getString("alert.signCrossOver");
			if(RelationalOperator.CROSSUP.equals(operator))
				return dataProvider.getString("alert.signCrossUp");
			if(RelationalOperator.CROSSDOWN.equals(operator))
				return dataProvider.getString("alert.signCrossDown");
			if(RelationalOperator.ENTERING_CHANNEL.equals(operator))
				return dataProvider.getString("alert.signEnterChannel");
			if(RelationalOperator.EXITING_CHANNEL.equals(operator))
				return dataProvider.getString("alert.signExitChannel");
			if(RelationalOperator.INSIDE_CHANNEL.equals(operator))
				return dataProvider.getString("alert.signInsideChannel");
			if(RelationalOperator.OUTSIDE_CHANNEL.equals(operator))
				return dataProvider.getString("alert.signOutsideChannel");
			return "";
		}
		if(html)
			return operator.getHtmlValue();
		return operator.getValue();
	}

	public static double roundToDigits(double value, int numberOfDigits)
	{
		double factor;
		switch(numberOfDigits)
		{
			case 0:
				factor = 1.0;
				break;
			case 1:
				factor = 10.0;
				break;
			case 2:
				factor = 100.0;
				break;
			case 3:
				factor = 1000.0;
				break;
			case 4:
				factor = 10000.0;
				break;
			case 5:
				factor = 100000.0;
				break;
			default:
				factor = 1.0;
				for(int i = 0; i < numberOfDigits; i++)
					factor *= 10.0;
				break;
		}
		// A factor of 1, which includes any negative digit count, rounds to a whole number.
		// Otherwise 1.23456789 at 6 digits gives round(1234567.89) / 1e6 = 1.234568.
		if(factor == 1.0)
			return Math.round(value);
		return Math.round(value * factor) / factor;
	}
}

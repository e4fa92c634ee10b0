package unnamed;

import com.veldefen.alert.object.OffsetType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * A fixed numeric level that renders itself as text and XML, with no offset: getOffset is 0.0 and
 * the offset type is null. format, toString and save each turn the double into text differently.
 * equals uses Double.compare. The two shared formats are built in the static block, and only
 * PLAIN_FORMAT is used in this class.
 */
public class NumericValue extends w1 {
   public double value;
   public static DecimalFormat PLAIN_FORMAT;
   public static DecimalFormat GROUPED_FORMAT;

   public NumericValue(double value) {
      this.value = value;
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   @Override
   public String format() {
      // NaN prints as "0". Otherwise, at most five fraction digits and no grouping give, for
      // example, 1234.567891 → "1234.56789". PLAIN_FORMAT sets no symbols, so the decimal
      // separator follows the default locale.
      return Double.isNaN(this.value) ? "0" : PLAIN_FORMAT.format(this.value);
   }

   @Override
   public NumericValue clone() {
      return new NumericValue(this.value);
   }

   @Override
   public void destroy() {
   }

   public double getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
         return !(obj instanceof NumericValue) ? false : Double.compare(this.value, ((NumericValue)obj).value) == 0;
      }
   }

   @Override
   public double getOffset() {
      return 0.0;
   }

   @Override
   public OffsetType getOffsetType() {
      return null;
   }

   @Override
   public void save(Element element) {
      XmlUtil.setAttribute(element, "type", "level");
      Element levelElement = XmlUtil.addElement(element, "level");
      // Uses Double's own text rather than PLAIN_FORMAT, so all digits are kept, for example
      // 1234.567891 stays "1234.567891".
      XmlUtil.setAttribute(levelElement, "value", new Double(this.value).toString());
   }

   @Override
   public String toString() {
      // Java's default double text, so 10000000.0 prints as "1.0E7".
      return "" + this.value;
   }

   static {
      PLAIN_FORMAT = new DecimalFormat();
      PLAIN_FORMAT.setMaximumFractionDigits(5);
      PLAIN_FORMAT.setMinimumIntegerDigits(1);
      PLAIN_FORMAT.setGroupingUsed(false);
      // With US symbols and grouping, for example, 1234567.891 → "1,234,567.891" regardless of the
      // default locale.
      GROUPED_FORMAT = new DecimalFormat("#,##0.#####");
      GROUPED_FORMAT.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
      GROUPED_FORMAT.setMaximumFractionDigits(5);
      GROUPED_FORMAT.setMinimumIntegerDigits(1);
      GROUPED_FORMAT.setGroupingUsed(true);
   }
}

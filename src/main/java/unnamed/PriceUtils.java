/*
 * Price helpers that count the displayed decimals of a double, test for forex instruments and
 * compute a volume-weighted average price over a list of quotes. VwapPriceWrapper does all its
 * work in the constructor: it walks the quotes in the given order until the desired amount is
 * filled. Its getters then derive fill percentage and slippage from the stored results.
 */
package unnamed;

import com.veldefen.trade.api.price.Quote;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.trade.commons.util.TradingUtilities;

import java.text.DecimalFormat;

public abstract class PriceUtils {

    /**
     * A single static formatter with grouping separators and exactly two decimals, shared by all
     * callers.
     */
    public static DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    /**
     * Returns the decimal places needed to visually represent this number.
     * e.g. 1230.45 hast two decimal places.
     *
     * @param number to test
     */
    public static int decimalPlaces(double number) {
        String asKnownInBinary = Double.toString(number);
        // many languages use , but US uses .
        int indexOfSeparator = Math.max(asKnownInBinary.indexOf("."), asKnownInBinary.indexOf(","));

        // Reached for Infinity and NaN, whose strings have no separator, and returns the minimum
        // of two.
        if (indexOfSeparator == -1) {
            return 2;
        } else {
            String decimals = asKnownInBinary.substring(indexOfSeparator + 1);
            int decimalPlaces = decimals.length();
            // Strips trailing zeros but always keeps one digit. So 1230.45 gives 2, 0.125 gives 3,
            // and 3.0 gives 1, which is then raised to 2.
            for (int j = (decimals.length() - 1); (decimals.charAt(j) == '0') && j > 0; j--) {
                decimalPlaces--;
            }

            return Math.max(decimalPlaces, 2);
        }
    }

    public static VwapPriceWrapper createVwapWrapper(InstrumentInformation instrument, Quote[] quotes, double requiredAmount) {
        return new VwapPriceWrapper(instrument, quotes, requiredAmount);
    }

    public static boolean isForex(InstrumentInformation instrument) {
        InstrumentType instrumentType = instrument.getInstrumentType();
        return InstrumentType.FOREX.equals(instrumentType) || InstrumentType.FOREX_NO_LEVERAGE.equals(instrumentType);
    }

    public static class VwapPriceWrapper {
        public double desiredAmount;
        public double price;
        public double averagePrice;
        public double filledAmount;
        public InstrumentInformation instrument;

        public VwapPriceWrapper(InstrumentInformation instrument, Quote[] quotes, double amountToBuy) {
            this.instrument = instrument;
            this.desiredAmount = amountToBuy;
            // The reference price is the first quote's price, or 0 when there are no quotes;
            // slippage is measured against it.
            this.price = (quotes == null || quotes.length == 0) ? 0 : quotes[0].getPrice();
            this.averagePrice = -1.0D;
            this.filledAmount = 0.0D;
            calculateVwap(quotes);
        }

        public final void calculateVwap(Quote[] quotes) {
            double p = 0.0D;
            Double va = 0.0D;
            double r = this.desiredAmount;
            double tmpPrice = 0.0D;
            // Consumes quotes in array order, taking each whole size while it is below the
            // remaining amount and only the remainder from the quote that covers it. With desired
            // 4 and quotes 2@10, 3@11, the first adds 20, the second adds 2*11 = 22, giving filled
            // 4 and average 42/4 = 10.5.
            for (int i = 0; quotes != null && i < quotes.length; i++) {
                double am = quotes[i].getSize();
                if (!(am < r)) {
                    tmpPrice += quotes[i].getPrice() * r;
                    va = va + r;
                    break;
                } else {
                    tmpPrice += quotes[i].getPrice() * am;
                    va = va + am;
                    r -= am;
                }
            }
            // When nothing is filled (no quotes, or a desired amount of 0), the average stays 0
            // and replaces the -1 set in the constructor.
            p = va > 0.0D ? tmpPrice / va : p;
            this.filledAmount = va;
            this.averagePrice = p;
        }

        public double getPercentFill() {
            // A zero desired amount yields 0 instead of dividing. For example, 3 filled of 4
            // desired gives 75.
            double diff = TradingUtilities.areEqual(this.desiredAmount, 0.0D) ? 0.0D : this.filledAmount / this.desiredAmount;
            return 100.0D * diff;
        }


        public Double getAveragePrice() {
            return this.averagePrice;
        }

        /**
         * Returns Slippage on instrument as price difference.
         *
         * @return Slippage difference
         */
        public double getPriceSlippage() {
            // The absolute gap between the first quote's price and the average. With the quotes
            // above, |10 - 10.5| = 0.5.
            return Math.abs(this.price - this.averagePrice);
        }

        /**
         * Returns Slippage on instrument as pips.
         *
         * @return Slippage difference in pips
         */
        public double getSlippagePips() {
            // Scales the price gap by the instrument's ten-power of pip decimals to express it in
            // pips.
            return getPriceSlippage() * instrument.getTenPowerOfPipDecimals();
        }

        public boolean isFilled() {
            // Returns false when the quotes ran out before the desired amount was reached.
            return TradingUtilities.areEqual(this.desiredAmount, this.filledAmount);
        }

        @Override
        public String toString() {
            return "VWAPPriceWrapper [price=" + this.averagePrice + ", filledAmount=" + this.filledAmount +
                ", percentFill=" + getPercentFill() + ", desiredAmount=" + this.desiredAmount + ", slippage=" + getSlippagePips() + "]";
        }
    }
}

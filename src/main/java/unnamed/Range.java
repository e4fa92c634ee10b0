/*
 * Mutable record of a label with high, low and amount values. All three are doubles that stay 0.0
 * until set, and only amount has a getter.
 */
package unnamed;

public class Range {

    public double high;

    public double low;

    public String label;

    public double amount;

    public Range (String label) {
        this.label = label;
    }

    public double getAmount () {
        return amount;
    }

    public void setAmount (double amount) {
        this.amount = amount;
    }

    public void setHigh (double high) {
        this.high = high;
    }

    public void setLow (double low) {
        this.low = low;
    }

}

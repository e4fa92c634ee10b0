/*
 * A mutable holder for a quote's name, label, price and active flag, with no validation; price
 * starts at 0.0 and active at false.
 */
package unnamed;

public class PriceQuote {
    public String name;
    public String label;
    public double price;
    public boolean active;

    public String getName() {
        return this.name;
    }

    public double getPrice() {
        return this.price;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setName(String name1) {
        this.name = name1;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public void setPrice(double price2) {
        this.price = price2;
    }

    public void setActive(boolean active2) {
        this.active = active2;
    }
}

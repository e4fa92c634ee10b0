package unnamed;

/**
 * One price level of an order book side: a price and the quantity offered at it.
 */
public final class OuinexPriceLevel {
    public final double price;
    public final double size;

    public OuinexPriceLevel(double price, double size) {
        this.price = price;
        this.size = size;
    }

    public final double getPrice() {
        return this.price;
    }

    public final double getSize() {
        return this.size;
    }

    @Override
    public String toString() {
        return "OuinexPriceLevel(price=" + this.price + ", size=" + this.size + ")";
    }
}

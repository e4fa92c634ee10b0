/*
 * Mutable holder of order settings: symbol and display name, side, quantity, leverage and decimal
 * count, as public int or String fields that stay 0 or null until set. side and symbolName have
 * setters only, so they are read through the fields.
 */
package unnamed;

public class OrderParams {
    public int decimals;
    public int leverage;
    public int quantity;
    public int side;
    public String symbol;
    public String symbolName;

    public int getDecimals() {
        return this.decimals;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public int getLeverage() {
        return this.leverage;
    }

    public void setDecimals(int i) {
        this.decimals = i;
    }

    public void setQuantity(int i) {
        this.quantity = i;
    }

    public void setSide(int i) {
        this.side = i;
    }

    public void setSymbolName(String str) {
        this.symbolName = str;
    }

    public void setSymbol(String str) {
        this.symbol = str;
    }

    public void setLeverage(int i) {
        this.leverage = i;
    }
}

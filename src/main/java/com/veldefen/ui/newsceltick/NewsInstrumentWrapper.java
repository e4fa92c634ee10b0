package com.veldefen.ui.newsceltick;

/**
 * An instrument named in a news story's payload: its display name, symbol and ISIN.
 */
public class NewsInstrumentWrapper {
    public String name;
    public String symbol;
    public String isin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }
}

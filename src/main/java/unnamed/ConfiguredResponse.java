package unnamed;

/**
 * A request for the analyses of one instrument: the analyses configuration it runs under, the
 * instrument's codes (market identifier code, symbol, ISIN, ticker, RIC), and the listener the
 * analyses go to.
 */
public abstract class ConfiguredResponse implements AnalysisFields {
    public AnalysesConfig nftaConfigDto;
    public AnalysisListener listener;
    public String mic;
    public String symbol;
    public String isin;
    public String ticker;
    public String ric;
    public String filterMode;

    public ConfiguredResponse(AnalysesConfig config, AnalysisListener listener) {
        this.nftaConfigDto = config;
        this.listener = listener;
    }

    public AnalysesConfig getConfig() {
        return nftaConfigDto;
    }

    public AnalysisListener getListener() {
        return listener;
    }

    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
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

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    /** The account number of the instrument is the symbol the analyses are asked for. */
    public void setAccountNumber(String accountNumber) {
        this.symbol = accountNumber;
    }

    public String getRic() {
        return ric;
    }

    public void setRic(String ric) {
        this.ric = ric;
    }

    /** The instrument filter is the ISIN. */
    public String getInstrumentFilter() {
        return isin;
    }

    /** The symbol filter is the ticker. */
    public String getSymbolFilter() {
        return ticker;
    }

    /** The market filter is the MIC. */
    public String getMarketFilter() {
        return mic;
    }

    /** How a symbol or market filter matches; null leaves the server's default. */
    public String getFilterMode() {
        return filterMode;
    }

    /** The key requests for this instrument are kept under: its RIC. */
    public String getRequestKey() {
        return ric;
    }
}

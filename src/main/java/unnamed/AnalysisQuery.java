package unnamed;

/**
 * An analyses query for one instrument: the configuration it runs under, who gets the answer, and
 * the instrument's identifiers.
 */
public class AnalysisQuery implements AnalysisFields {
    public final AnalysesConfig config;
    public final AnalysisListener listener;
    public String ric;
    public String isin;
    public String mic;
    public String ticker;
    public String accountNumber;

    public AnalysisQuery(AnalysesConfig config, AnalysisListener listener) {
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void setRic(String ric) {
        this.ric = ric;
    }

    @Override
    public void setIsin(String isin) {
        this.isin = isin;
    }

    @Override
    public void setMic(String mic) {
        this.mic = mic;
    }

    @Override
    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    @Override
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}

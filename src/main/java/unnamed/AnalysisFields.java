package unnamed;

/**
 * The identifiers an analyses request names its instrument by.
 */
public interface AnalysisFields {
    void setRic(String ric);

    void setIsin(String isin);

    void setMic(String mic);

    void setTicker(String ticker);

    void setAccountNumber(String accountNumber);
}

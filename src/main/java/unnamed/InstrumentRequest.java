/*
 * A base for instrument requests that writes identifiers into NftaRequest parameters. The
 * constructor passes type and language id up and sets the partner, and each setter stores one
 * value under its Field key through setParam.
 */
package unnamed;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

public abstract class InstrumentRequest extends NftaRequest {

    public InstrumentRequest(Type type, int languageId, String partner) {
        super(type, languageId);
        setPartner(partner);
    }

    public void setIsin(String isin) {
        setParam(Field.ISIN, isin);
    }

    public void setMic(String mic) {
        setParam(Field.MIC, mic);
    }

    public void setPartner(String partner) {
        setParam(Field.PARTNER, partner);
    }

    public void setRic(String ric) {
        setParam(Field.RIC, ric);
    }

    public void setTicker(String ticker) {
        setParam(Field.TICKER, ticker);
    }
}

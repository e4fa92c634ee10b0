/*
 * Builds an NftaRequest of type GET_ANALYSIS, or of a type the caller picks, that carries one
 * integer parameter under Field.AID, set during construction and readable or replaceable later.
 */
package unnamed;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

public class GetAnalysisRequest extends NftaRequest {

    public GetAnalysisRequest(int requestID, int aid) {
        this(Type.GET_ANALYSIS, requestID, aid);
    }

    public GetAnalysisRequest(Type type, int requestID, int aid) {
        super(type, requestID);
        setAid(aid);
    }

    public int getAid() {
        return (Integer) getValue(Field.AID);
    }

    public void setAid(int aid) {
        setParam(Field.AID, aid);
    }

}

/*
 * A Response of type GET_ANALYSIS that wraps one AnalysisDetail built from three strings, with -1
 * passed as its third argument.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class AnalysisResponse extends Response {
    public final AnalysisDetail analysis;

    public AnalysisResponse(String str, String str2, String str3) {
        super(Response.Type.GET_ANALYSIS);
        this.analysis = new AnalysisDetail(str, str2, -1, str3);
    }

    public AnalysisDetail getAnalysisData() {
        return this.analysis;
    }
}

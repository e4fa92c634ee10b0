/*
 * Builds a request of type GET_ANALYSIS_STORY from two ints, which the superclass
 * GetAnalysisRequest receives unchanged.
 */
package unnamed;

import com.veldefen.nfta.client.requests.NftaRequest;

public class AnalysisStoryRequest extends GetAnalysisRequest {
    public AnalysisStoryRequest(int first, int second) {
        super(NftaRequest.Type.GET_ANALYSIS_STORY, first, second);
    }
}

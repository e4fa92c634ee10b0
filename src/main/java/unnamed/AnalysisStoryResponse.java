/*
 * Response tagged GET_ANALYSIS_STORY that carries one story string, readable through the public
 * field or getStory.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class AnalysisStoryResponse extends Response {
    public final String story;

    public AnalysisStoryResponse(String story) {
        super(Response.Type.GET_ANALYSIS_STORY);
        this.story = story;
    }

    public String getStory() {
        return this.story;
    }
}

/*
 * Response of type GET_SIGNALS_STORY that carries the id of the story it refers to.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class SignalsStoryResponse extends Response {
    public final String storyId;

    public SignalsStoryResponse(String storyId) {
        super(Type.GET_SIGNALS_STORY);
        this.storyId = storyId;
    }

    public String getStoryId() {
        return storyId;
    }
}

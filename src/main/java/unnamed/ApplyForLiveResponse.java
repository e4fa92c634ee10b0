/*
 * Empty response type with a fixed toString and no fields.
 */
package unnamed;

public class ApplyForLiveResponse {

    @Override
    public String toString() {
        return "ApplyForLiveResponse []";
    }

}

/*
 * Pairs a news request, passed to the superclass with a null first argument, with a fixed
 * position.
 */
package unnamed;

public class PositionedRequest extends AbstractItemContainer {

    public final int position;

    public PositionedRequest(NewsRequest2 request, int position) {
        super(null, request);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

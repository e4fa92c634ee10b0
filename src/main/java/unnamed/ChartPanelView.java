/*
 * Item container that hands its source and observers to the parent and then initializes itself
 * with the data and depth.
 */
package unnamed;

public class ChartPanelView extends AbstractItemContainer {

    public ChartPanelView(NamedNode source, FrameWriter data, int depth, NewsRequest2... observers) {
        super(source, observers);
        initialize(data, depth);
    }

}

package unnamed;

/**
 * Marker type that adds no members to BaseHandler.
 */
public interface ChartDataHandler extends BaseHandler {
}

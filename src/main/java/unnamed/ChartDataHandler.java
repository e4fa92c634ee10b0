package unnamed;

import io.ktor.client.plugins.api.ClientPlugin;

/**
 * Marker type that adds no members to ClientPlugin.
 */
public interface ChartDataHandler extends ClientPlugin {
}

package unnamed;

import io.ktor.client.plugins.api.ClientPlugin;

/**
 * ktor's client plugin type under the name its users give it.
 */
public interface BaseHandler<PluginConfig> extends ClientPlugin<PluginConfig> {
}

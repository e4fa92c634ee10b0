package unnamed;

import io.ktor.client.HttpClient;

import kotlin.reflect.KVariance;

/**
 * The key pairs the plugin name with the x10 class and, when reflection succeeds, its generic
 * type.
 */
public final class PluginProvider implements s10 {
    public final yd1 createConfiguration;
    public final je1 body;
    public final vl key;


    public PluginProvider(String name, yd1 createConfiguration, je1 body) {
        hy1.h(name, "name");
        hy1.h(createConfiguration, "createConfiguration");
        hy1.h(body, "body");
        this.createConfiguration = createConfiguration;
        this.body = body;
        m12 pluginClass = la4.b(x10.class);
        e22 pluginType = null;
        // The full generic type is optional; any reflection failure leaves it null.
        try {
            g22.a projections = g22.c;
            f22 configType = la4.q(la4.b(PluginProvider.class), "PluginConfigT", KVariance.INVARIANT, false);
            la4.l(configType, la4.n(Object.class));
            pluginType = la4.o(x10.class, projections.b(la4.m(configType)));
        } catch (Throwable ignored) {
        }

        this.key = new vl(name, new xc5(pluginClass, pluginType));
    }

    @Override
    public vl getKey() {
        return this.key;
    }

    @Override
    public x10 b(je1 block) {
        hy1.h(block, "block");
        Object config = this.createConfiguration.invoke();
        block.invoke(config);
        return new x10(this.getKey(), config, this.body);
    }

    @Override
    public void a(Object plugin, HttpClient scope) {
        // plugin must be an x10; other types throw ClassCastException.
        this.configure((x10) plugin, scope);
    }

    public void configure(x10 plugin, HttpClient scope) {
        hy1.h(plugin, "plugin");
        hy1.h(scope, "scope");
        plugin.b1(scope);
    }
}

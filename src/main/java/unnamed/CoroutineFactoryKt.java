package unnamed;

public abstract class CoroutineFactoryKt {
    public static final ChartDataHandler create(String name, yd1 createConfiguration, je1 body) {
        hy1.h(name, "name");
        hy1.h(createConfiguration, "createConfiguration");
        hy1.h(body, "body");
        return new PluginProvider(name, createConfiguration, body);
    }

    public static final ChartDataHandler createWithDefaultConfig(String name, je1 body) {
        hy1.h(name, "name");
        hy1.h(body, "body");
        // Each call to the supplier returns defaultConfiguration(), so only name and body vary.
        return create(name, () -> defaultConfiguration(), body);
    }

    public static final re5 defaultConfiguration() {
        return re5.a;
    }
}

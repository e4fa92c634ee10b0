/*
 * Builds ChartDataHandler values as PluginProvider objects from a name, a configuration factory
 * and a body, after checking that all three are non-null. createWithDefaultConfig fills in a
 * factory that yields Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineFactoryKt {
    public static final ChartDataHandler create(String name, Function0 createConfiguration, Function1 body) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(createConfiguration, "createConfiguration");
        Intrinsics.checkNotNullParameter(body, "body");
        return new PluginProvider(name, createConfiguration, body);
    }

    public static final ChartDataHandler createWithDefaultConfig(String name, Function1 body) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(body, "body");
        // The lambda calls defaultConfiguration each time the factory is invoked, so the
        // configuration is always Unit.INSTANCE.
        return create(name, () -> defaultConfiguration(), body);
    }

    public static final Unit defaultConfiguration() {
        return Unit.INSTANCE;
    }
}

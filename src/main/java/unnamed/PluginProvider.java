/*
 * Factory for x10 plugin instances keyed by a name. The constructor builds the key once, from the
 * name and the plugin type. b creates a fresh configuration object on each call, lets the caller's
 * block fill it, and wraps it with the key and body in a new x10. a passes a plugin and an
 * HttpClient to configure, which calls b1 on the plugin.
 */
package unnamed;

import io.ktor.client.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class PluginProvider implements s10 {
    public final Function0 createConfiguration;
    public final Function1 body;
    public final vl key;


    public PluginProvider(String name, Function0 createConfiguration, Function1 body) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(createConfiguration, "createConfiguration");
        Intrinsics.checkNotNullParameter(body, "body");
        this.createConfiguration = createConfiguration;
        this.body = body;
        KClass pluginClass = Reflection.getOrCreateKotlinClass(x10.class);
        KType pluginType = null;
        // The full generic type is optional; any reflection failure leaves it null.
        try {
            KTypeProjection.Companion projections = KTypeProjection.Companion;
            // Describes the type x10<PluginConfigT>, where PluginConfigT is an invariant type
            // parameter of this class bounded by a nullable Object.
            KTypeParameter configType = Reflection.typeParameter(Reflection.getOrCreateKotlinClass(PluginProvider.class), "PluginConfigT", KVariance.INVARIANT, false);
            Reflection.setUpperBounds(configType, Reflection.nullableTypeOf(Object.class));
            pluginType = Reflection.typeOf(x10.class, projections.invariant(Reflection.typeOf(configType)));
        } catch (Throwable ignored) {
        }

        // The key always carries the class. It carries the full generic type only when the
        // reflection step succeeded.
        this.key = new vl(name, new xc5(pluginClass, pluginType));
    }

    @Override
    public vl getKey() {
        return this.key;
    }

    @Override
    public x10 b(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Object config = this.createConfiguration.invoke();
        block.invoke(config);
        return new x10(this.getKey(), config, this.body);
    }

    @Override
    public void a(Object plugin, HttpClient scope) {
        // The cast requires an x10; any other object throws ClassCastException.
        this.configure((x10) plugin, scope);
    }

    public void configure(x10 plugin, HttpClient scope) {
        Intrinsics.checkNotNullParameter(plugin, "plugin");
        Intrinsics.checkNotNullParameter(scope, "scope");
        plugin.b1(scope);
    }
}

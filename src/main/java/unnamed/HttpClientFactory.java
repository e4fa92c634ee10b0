/*
 * Builds a Ktor HttpClient from an engine factory and a configuration block, tying the engine's
 * lifetime to the client's. The block fills a fresh HttpClientConfig before the engine is created
 * from that config's engine settings. A completion handler on the client's Job then closes the
 * engine when the client finishes, and any error from close is rethrown unchanged.
 */
package unnamed;

import io.ktor.client.HttpClient;
import io.ktor.client.engine.HttpClientEngine;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class HttpClientFactory {

    public static final HttpClient create(HttpEngineFactory2 engineFactory,
                                          Function1 block) {
        Intrinsics.checkNotNullParameter(engineFactory, "engineFactory");
        Intrinsics.checkNotNullParameter(block, "block");

        HttpClientConfig config = new HttpClientConfig();
        block.invoke(config);
        HttpClientEngine engine = engineFactory.createEngine(config.getEngineConfig());
        HttpClient client = new HttpClient(engine, config, true);

        // The client's coroutine context must hold a Job; checkNotNull throws if it doesn't.
        CoroutineContext.Element job = client.getCoroutineContext().get(Job.Key);
        Intrinsics.checkNotNull(job);

        ((Job) job).invokeOnCompletion(cause -> closeEngine(engine, (Throwable) cause));
        return client;
    }

    /**
     * The cause is ignored, so the engine is closed whether the client completed normally or with
     * an error.
     */
    public static final Unit closeEngine(HttpClientEngine engine, Throwable cause) {
        try {
            engine.close();
            return Unit.INSTANCE;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original exception unwrapped, although close() declares a checked one
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

package unnamed;

import io.ktor.client.engine.HttpClientEngine;
import kotlin.jvm.functions.Function1;

public interface HttpEngineFactory2 {

    /**
     * Returns a Ktor HttpClientEngine built with the given Function1.
     */
    public HttpClientEngine createEngine(Function1 callback);

}

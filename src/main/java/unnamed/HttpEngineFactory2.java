package unnamed;

import io.ktor.client.engine.HttpClientEngine;

public interface HttpEngineFactory2 {

    /**
     * Returns a Ktor HttpClientEngine built with the given ErrorCallback.
     */
    public HttpClientEngine createEngine(ErrorCallback callback);

}

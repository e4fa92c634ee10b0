package unnamed;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;

/**
 * The default coroutine context reads getCall, so implementations must return a usable call.
 */
public interface HttpRequestInfo extends HeadersHolder, CoroutineScoped {
    InstanceRegistry getAttributes();

    Url getUrl();

    HttpMethod2 getMethod();

    // Runs in the coroutine context of the underlying call.
    @Override
    default kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.getCall().getCoroutineContext();
    }

    HttpClientCall getCall();
}

package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style calls: each takes a Continuation and returns its result or the suspension marker.
 */
public interface SessionApi {
	Object createSession(String firstValue, boolean flag, String secondValue, Continuation continuation);

	Object fetchToken(Continuation continuation);

	Object refreshSession(Continuation continuation);
}

/*
 * Declares a suspending call that executes an Apollo HttpRequest, plus a dispose hook.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface HttpRequestCall {
    Object execute(com.apollographql.apollo3.api.http.HttpRequest request, Continuation continuation);

    void dispose();
}

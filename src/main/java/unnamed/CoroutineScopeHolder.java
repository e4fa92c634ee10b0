/*
 * Holds one shared AppScope, created once at class load from a one-element list from
 * HttpEngineFactory.createDefault.
 */
package unnamed;

public final class CoroutineScopeHolder {
    public static final CoroutineScopeHolder instance = new CoroutineScopeHolder();
    public static final AppScope scope = CoroutineScopes.create(ListUtils.singletonList2(HttpEngineFactory.createDefault()));

    public final AppScope getScope() {
        return scope;
    }
}

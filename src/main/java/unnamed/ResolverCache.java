/*
 * Caches the values of computeFunction per class and per argument list. The class key picks an
 * ArgumentCacheEntry from storage, and StoreFactory recreates it when its reference has been
 * cleared. The arguments are turned into a list of ArgumentKey objects that indexes a
 * ConcurrentHashMap. A missing value is computed outside any lock and stored with putIfAbsent, so
 * concurrent callers all end up with the first result stored. A thrown Throwable is caught and
 * stored as well, so a failing computation is also cached for its key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class ResolverCache implements ParametrizedProvider {
    public final ComputeFunction computeFunction;
    public final ClassCacheStore storage;

    public ResolverCache(ComputeFunction compute) {
        this.computeFunction = compute;
        this.storage = new ClassCacheStore();
    }

    @Override
    public Object resolve(KClass classifier, List list) {
        Object object = this.storage.get(JvmClassMappingKt.getJavaClass(classifier));
        CachedReference entry = (CachedReference) object;
        Object value = entry.reference.get();
        if (value == null) {
            value = entry.getOrCreate(new StoreFactory());
        }
        ArgumentCacheEntry cacheEntry = (ArgumentCacheEntry) value;
        List<Invocation> arguments = list;
        // Keys compare as lists, so two calls with equal arguments in the same order share one
        // entry.
        Collection keys = new ArrayList(CollectionUtils2.sizeOrDefault(arguments, 10));
        for (Invocation invocation : arguments) {
            keys.add(new ArgumentKey(invocation));
        }
        ConcurrentHashMap map = ArgumentCacheEntry.accessMap(cacheEntry);
        Object obj = map.get(keys);
        if (obj == null) {
            Object computed;
            try {
                Result.a companion = Result.c;
                computed = Result.b((ResolvedValue) this.computeFunction.invoke(classifier, list));
            } catch (Throwable th) {
                Result.a companion = Result.c;
                computed = Result.b(kotlin.c.a(th));
            }
            Result result = Result.a(computed);
            // A value computed by another thread in the meantime wins, and this thread's result is
            // discarded.
            obj = map.putIfAbsent(keys, result);
            if (obj == null) {
                obj = result;
            }
        }
        return ((Result) obj).j();
    }
}

/*
 * Picks the main dispatcher once, when the class is first loaded. It finds each ExecutableCall
 * registered through ServiceLoader, keeps the one with the highest priority, and asks
 * MainDispatcherUtils to build a dispatcher from it together with the full list. If no factory is
 * found, if building gives null, or if anything throws, createMissingDispatcher supplies the
 * result instead. The static field service holds whatever loadService returns.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;

public final class CoroutineFactoryLoader {

    public static final CoroutineFactoryLoader INSTANCE = new CoroutineFactoryLoader();

    public static final MainDispatcher service;

    public final MainDispatcher loadService() {
        try {

            // The lazy sequence is turned into a list so it can be scanned for priority and then
            // handed whole to tryCreateDispatcher.
            List names = SequencesKt.toList(IteratorSequences.asSequence(ServiceLoader.load(ExecutableCall.class, ExecutableCall.class.getClassLoader()).iterator()));


            ExecutableCall factory;

            Iterator iterator1 = names.iterator();

            // The factory with the highest priority wins; on a tie the first one is kept.
            if (iterator1.hasNext()) {
                factory = (ExecutableCall) iterator1.next();

                int maxPriority = factory.getPriority();

                while (iterator1.hasNext()) {
                    ExecutableCall candidate = (ExecutableCall) iterator1.next();

                    int priority = candidate.getPriority();

                    // The strict less-than keeps the earlier factory on a tie. For priorities 1,
                    // 5, 5 the first factory with 5 wins.
                    if (maxPriority < priority) {
                        maxPriority = priority;
                        factory = candidate;
                    }
                }
            }else
                factory = (ExecutableCall) null;


            ExecutableCall factory1 = factory;

            if (factory1 != null) {
                MainDispatcher dispatcher = MainDispatcherUtils.tryCreateDispatcher(factory1, names);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            return MainDispatcherUtils.createMissingDispatcher(null, null, 3, null);
        } catch (Throwable e) {
            return MainDispatcherUtils.createMissingDispatcher(e, (String) null, 2, (Object) null);
        }
    }

    static {
        // The property is read but its value is not kept; the loading below runs either way.
        SystemProps.readBoolean("kotlinx.coroutines.fast.service.loader", true);
        CoroutineFactoryLoader loader = INSTANCE;
        MainDispatcher dispatcher = loader.loadService();

        service = dispatcher;
    }
}

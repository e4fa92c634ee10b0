package unnamed;

import com.veldefen.ui.newsceltick.CelltickEditSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds what is known of the news providers for the whole app: the registry of the source trees
 * loaded per provider (see SourceLoader).
 */
public class ProviderService {
    public static final ProviderService instance = new ProviderService();
    public final Registry registry = new Registry();

    public static ProviderService getInstance() {
        return instance;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Provider id to the nodes of its source tree (CelltickEditSource), as last loaded. */
    public static class Registry {
        public final Map nodesByProvider = new ConcurrentHashMap();

        public void put(String providerId, List nodes) {
            nodesByProvider.put(providerId, nodes);
        }

        public List getNodes(String providerId) {
            List nodes = (List) nodesByProvider.get(providerId);
            return nodes == null ? new ArrayList() : nodes;
        }

        /** The provider keys of the given providers (NewsSource), in order. */
        public List resolve(List providers) {
            List keys = new ArrayList();
            for (Object o : providers) {
                keys.add(((NewsSource) o).getId());
            }
            return keys;
        }
    }
}

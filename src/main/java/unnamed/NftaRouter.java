package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import com.veldefen.ui.BaseApplication;

/**
 * Keeps the session's feature access current: when the app comes back to the front, the cached
 * answers of the subscription server are dropped, so the next check of a feature (analyses,
 * premium, trials) asks the server again.
 */
public class NftaRouter {
    public final BaseAppController session;
    public final FeatureResponseCache featureCache;

    public NftaRouter(BaseAppController session, FeatureResponseCache featureCache) {
        this.session = session;
        this.featureCache = featureCache;
    }

    public void sync(AbstractBaseApplication application) {
        featureCache.clearAll();
    }
}

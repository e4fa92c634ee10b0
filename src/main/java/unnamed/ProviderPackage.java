package unnamed;

import com.veldefen.core.trading.TradingProvider;
import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.ouinex.OuinexTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingInfo;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * A trading provider with its optional broker package: the package file (providersDir/id) is
 * loaded into its own class loader, and the provider's API is looked up there.
 */
public final class ProviderPackage {
    private final TradingProvider provider;
    private final String version;
    private ClassLoader classLoader;

    public ProviderPackage(TradingProvider provider, String version, ClassLoader classLoader) {
        this.provider = provider;
        this.version = version;
        this.classLoader = classLoader;
    }

    public TradingProvider getProvider() {
        return this.provider;
    }

    public String getId() {
        return this.provider.getId();
    }

    public String getVersion() {
        return this.version;
    }

    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    /** Loads the package file; a missing package is an error. */
    public void validate(File tradingDir, File providersDir) throws IOException {
        File file = new File(providersDir, this.provider.getId());
        if (!file.isFile()) {
            throw new IOException("Missing provider package " + file);
        }
        load(tradingDir, providersDir);
    }

    /** Loads the package file, if there is one, into a class loader of its own. */
    public void load(File tradingDir, File providersDir) {
        File file = new File(providersDir, this.provider.getId());
        if (file.isFile()) {
            this.classLoader = new DexClassLoader(file.getPath(), tradingDir.getPath(), null, ProviderPackage.class.getClassLoader());
        }
    }

    /**
     * The first trading API the loader declares as a service; without one, the app's own
     * exchange API for the provider.
     */
    public static VeldeFenTradingAPI createApi(TradingProviderInfo info, ClassLoader loader) {
        Iterator<VeldeFenTradingAPI> apis = ServiceLoader.load(VeldeFenTradingAPI.class,
                loader != null ? loader : ProviderPackage.class.getClassLoader()).iterator();
        if (apis.hasNext()) {
            return apis.next();
        }
        // Environment 0 is demo, 1 live (as the login screen saves it).
        VeldeFenTradingInfo tradingInfo = new VeldeFenTradingInfo(info.getName());
        tradingInfo.setEnvironment(info.getEnvironment() == 0 ? "Demo" : "Live");
        return new OuinexTradingAPI(tradingInfo);
    }
}

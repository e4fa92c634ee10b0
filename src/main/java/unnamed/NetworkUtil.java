package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.user.EntitlementType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Per-item permissions of the session, from the configuration's mappings: whether an instrument
 * may be shown and traded. A lookup gives null for an item the configuration does not name;
 * callers then fall back to the static defaults, which follow the device's network state.
 */
public class NetworkUtil {
    public final TradingAccountService session;
    /** Whether items without a mapping are entitled (to alerts and the like). */
    public final boolean flag;
    public final Map mappings = new HashMap();
    /** Listeners told when a symbol's entitlement changes. */
    public final Set<SymbolUpdateListener> symbolListeners = new CopyOnWriteArraySet<SymbolUpdateListener>();

    public NetworkUtil(TradingAccountService session, boolean flag) {
        this.session = session;
        this.flag = flag;
    }

    /** Follows the availability of the symbols for the listener (symbol: the one it shows). */
    public void subscribe(SymbolUpdateListener listener, Object symbol) {
        symbolListeners.add(listener);
    }

    public void addListener(SymbolUpdateListener listener) {
        symbolListeners.add(listener);
    }

    public void removeSymbolListener(SymbolUpdateListener listener) {
        symbolListeners.remove(listener);
    }

    public void removeListener(SymbolUpdateListener listener) {
        removeSymbolListener(listener);
    }

    public void addMapping(WorkspaceItem item, Boolean allowed) {
        this.mappings.put(item.getKey(), allowed);
    }

    public Boolean isAllowed(WorkspaceItem item) {
        return item == null ? null : (Boolean) this.mappings.get(item.getKey());
    }

    /** Whether a provider key may be used: only a mapping to false excludes it. */
    public boolean isSupported(String key) {
        Boolean allowed = key == null ? null : (Boolean) this.mappings.get(key);
        return allowed == null || allowed.booleanValue();
    }

    public Boolean isTradable(WorkspaceItem item) {
        return isAllowed(item);
    }

    public Boolean isTradingAllowed(WorkspaceItem item) {
        return isAllowed(item);
    }

    public Boolean getFlag(WorkspaceItem item) {
        return isAllowed(item);
    }

    public Boolean isItemEntitled(WorkspaceItem item) {
        return isAllowed(item);
    }

    /** The mapping of the instrument with this provider (market code) and symbol, keyed as WorkspaceItem.getKey. */
    public Boolean isSymbolEntitled(String provider, String symbol) {
        return (Boolean) this.mappings.get(symbol + "|" + provider);
    }

    public Boolean isEnabled(WorkspaceItem item) {
        return isAllowed(item);
    }

    public boolean hasEntitlement(WorkspaceItem item, EntitlementType type) {
        Boolean allowed = isAllowed(item);
        return allowed != null ? allowed.booleanValue() : this.flag;
    }

    public Boolean getEntitlement(WorkspaceItem item, EntitlementType type) {
        return Boolean.valueOf(hasEntitlement(item, type));
    }

    /** The app-wide slippage setting of the order tickets; null when not set. */
    public static Boolean isEnabled() {
        return AbstractBaseApplication.instance instanceof BaseApplication
                ? ((BaseApplication) AbstractBaseApplication.instance).getAppSettings().getSlippageSettings().isEnabled() : null;
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AbstractBaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isDefaultAllowed() {
        return isConnected();
    }

    public static boolean isDefaultVisible() {
        return isConnected();
    }

    public static boolean isDefaultRestricted() {
        return !isConnected();
    }

    public static class Builder {
        public final TradingAccountService session;
        public boolean flag;

        public Builder(TradingAccountService session) {
            this.session = session;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public NetworkUtil build() {
            return new NetworkUtil(this.session, this.flag);
        }
    }
}

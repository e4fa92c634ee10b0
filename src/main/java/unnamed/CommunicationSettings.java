/*
 * Gathers the streaming and polling settings for one connection and uses them to schedule updates.
 * Flags and the polling interval are read from SharedPreferences on every call, so a change takes
 * effect at the next request. Routes come from the BrokerProfile path, which is prefixed with
 * balancer URLs when UrlBalancer calls it relative. buildRequest schedules on the CalendarProvider
 * singleton for the signed-in user, and requestUpdate schedules through NoOpSetup for another id.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CommunicationSettings {
    public final SharedPreferences prefs;
    public final BrokerProfile settings;
    public final Executor executor;
    public final String namespace;
    public final UrlBalancer splitter;
    public final String suffix;

    public CommunicationSettings(SharedPreferences prefs, Executor executor, String namespace, BrokerProfile settings, UrlBalancer splitter, String suffix) {
        this.prefs = prefs;
        this.settings = settings;
        this.executor = executor;
        this.namespace = namespace;
        this.splitter = splitter;
        this.suffix = suffix;
    }

    /** The signed-in user's id, or null. */
    public final String getUserId() {
        UserAccount user = AppContext.getInstance().getUserAccount();
        return user == null ? null : user.getId();
    }

    public final String getSuffix() {
        return this.suffix;
    }

    // Additional channels: every balancer URL after the first, joined with the relative path
    public final List<String> getChannels() {
        List<String> channels = null;
        List<String> balancerUrls = this.splitter.getBalancerUrls();
        // Returns null, not an empty list, when there are fewer than two balancer URLs or the path
        // is not relative. Example: URLs [a, b, c] with path "/feed" give [b/feed, c/feed].
        if (balancerUrls != null && balancerUrls.size() > 1) {
            String path = this.settings.getPath();
            if (!this.splitter.isRelativePath(path)) {
                return null;
            }
            channels = new ArrayList<>();
            // Index 0 is skipped because getRoute already uses the first URL as the main route.
            for (int i = 1; i < balancerUrls.size(); i++) {
                channels.add(balancerUrls.get(i) + path);
            }
        }
        return channels;
    }

    public final String getRoute() {
        String path = this.settings.getPath();
        // A relative path is joined to the first balancer URL, so that case needs at least one
        // URL; an absolute path is returned unchanged.
        return this.splitter.isRelativePath(path) ? this.splitter.getBalancerUrls().get(0) + path : path;
    }

    /**
     * Defaults when nothing is stored: interval 1, polling on, streaming off, auto mode off.
     */
    public final int getPollingInterval() {
        return this.prefs.getInt("COMMUNICATION_POLLING_INTERVAL", 1);
    }

    public final boolean isAutoMode() {
        return this.prefs.getBoolean("COMMUNICATION_AUTO", false);
    }

    public final boolean isPollingEnabled() {
        return this.prefs.getBoolean("COMMUNICATION_POLLING", true);
    }

    public final boolean isStreamingEnabled() {
        return this.prefs.getBoolean("COMMUNICATION_STREAMING", false);
    }

    public final void requestUpdate(String host, String userId, UpdateListener observer) {
        // Takes userId first, then the stored user id (USERID), then host, but host only when it
        // mismatches the signed-in user's id.
        String host2 = userId;
        if (StringUtils2.isBlank(host2)) {
            host2 = this.prefs.getString("USERID", null);
        }
        if (StringUtils2.isBlank(host2) && AppUtils.isHostMismatch(host, getUserId())) {
            host2 = host;
        }
        // Nothing is scheduled when AppUtils.isHostMismatch reports no mismatch between the chosen
        // id and the signed-in user's id.
        if (AppUtils.isHostMismatch(host2, getUserId())) {
            boolean isPollingEnabled = isPollingEnabled();
            boolean isStreamingEnabled = isStreamingEnabled();
            boolean isAutoMode = isAutoMode();
            int pollingInterval = getPollingInterval();
            String route = getRoute();
            String suffix2 = getSuffix();
            NoOpSetup.getInstance().schedule(observer, this.executor, host2, route, this.namespace, suffix2, null, isPollingEnabled, isStreamingEnabled, isAutoMode, pollingInterval, getChannels());
        }
    }

    public final CalendarProvider buildRequest(UpdateListener listener) {
        boolean isPollingEnabled = isPollingEnabled();
        boolean isStreamingEnabled = isStreamingEnabled();
        boolean isAutoMode = isAutoMode();
        int pollingInterval = getPollingInterval();
        String userId = getUserId();
        String route = getRoute();
        String suffix2 = getSuffix();
        // Scheduling reconfigures the shared CalendarProvider instance, so calling it again
        // replaces the listener and settings on that same object.
        CalendarProvider instance = CalendarProvider.getInstance();
        instance.schedule(listener, this.executor, userId, route, this.namespace, suffix2, null, isPollingEnabled, isStreamingEnabled, isAutoMode, pollingInterval, getChannels());
        return instance;
    }

    /** The primary feed listens to the shared packet channel, scheduled for the signed-in user. */
    public final CalendarProvider setPrimaryFeed(FeedConfig feed) {
        return buildRequest(feed);
    }

    /** The secondary feed listens to the linked account's channel. */
    public final void setSecondaryFeed(String accountId, String userId, FeedConfig feed) {
        requestUpdate(accountId, userId, feed);
    }
}

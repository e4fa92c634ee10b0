package unnamed;

/**
 * What a user session keeps for its lifetime, cleared before a new session is made. Nothing is
 * kept in it yet.
 */
public final class SessionCache {
    public static final SessionCache instance = new SessionCache();

    public static SessionCache getInstance() {
        return instance;
    }

    public void reset() {
    }
}

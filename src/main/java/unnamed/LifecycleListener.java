package unnamed;

public interface LifecycleListener {
    void onStart(Session session);

    void onStop(Session session);
}

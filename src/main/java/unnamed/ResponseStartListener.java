package unnamed;

/**
 * Told when an analyses answer starts being read (FeedRequestManager.notifyStart).
 */
public interface ResponseStartListener {
    void onResponseStart();
}

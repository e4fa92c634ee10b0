/*
 * Callback that signals either success or failure with an exception.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess();

    void onError(Exception e);
}

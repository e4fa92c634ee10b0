/*
 * Declares two no-argument callbacks, onStarted and onStopped, with no return value.
 */
package unnamed;

public interface LoadListener {
    
    void onStarted();
    
    void onStopped();
}

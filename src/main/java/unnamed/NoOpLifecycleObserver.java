/*
 * Implements the three BooleanResultSource callbacks as empty methods that do nothing.
 */
package unnamed;

public class NoOpLifecycleObserver implements BooleanResultSource {

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}

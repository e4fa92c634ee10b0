/*
 * Extends ProviderBase with one method that returns a view's Class.
 */
package unnamed;

public interface ClassProvider extends ProviderBase {
    Class getViewClass();
}

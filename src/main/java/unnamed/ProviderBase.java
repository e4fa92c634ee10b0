package unnamed;

/**
 * What ClassProvider extends; it adds only the view class.
 */
public interface ProviderBase {
}

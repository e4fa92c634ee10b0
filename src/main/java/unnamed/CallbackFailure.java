package unnamed;

/**
 * The failure a CallbackListener receives.
 */
public class CallbackFailure {
}

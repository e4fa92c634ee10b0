package unnamed;

/**
 * The response a CallbackListener receives.
 */
public class CallbackResponse {
}

package unnamed;

/**
 * What a SuspendFetcher fetches.
 */
public class FetchRequest {
}

package unnamed;

/**
 * An alert request whose answer is still awaited: requestId (alertCode for a created alert) is
 * the id the request went out under; actionType 1 adds the alert answered, 3 replaces alertId.
 */
public class PendingAlertRequest {
    public int requestId = -1;
    public int alertId = -1;
    public int actionType;
    public int alertCode = -1;
    public boolean mainPageRequest;
}

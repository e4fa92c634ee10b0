/*
 * Callbacks for row updates, additions, removals, key and status changes in a subscription
 * identified by subId, each returning a boolean.
 */
package unnamed;

public interface TradeEventListener {
    public boolean onItemUpdated(final RawPayload update, final int subId);
    public boolean onItemsAdded(final RawPayload[] rows, final int subId);
    public boolean onKeyChanged(final String key, int subId);
    public boolean onItemsRemoved(final RawPayload[] rows, final int subId);
    public boolean onStatusChanged(final int subId);
}

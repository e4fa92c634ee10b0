/*
 * Tests an order for acceptance and for being pending.
 */
package unnamed;

public interface OrderFilter {
    public boolean accepts(ChangeListener order);
    public boolean isPending(ChangeListener order);
}

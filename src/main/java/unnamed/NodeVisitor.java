/*
 * Visitor with one callback per node kind, so a handler can act on each kind without type checks.
 * InstrumentArrayEvent arrives through visitArrayEvent.
 */
package unnamed;

public interface NodeVisitor {

    /**
     * Takes the id and byte directly rather than a node object.
     */
    void visitIndexedByte(int id, byte value);
    void visitForwardedNode(ForwardedNode node);
    void visitForwardedEvent(ForwardedEvent event);
    void visitDataPoint(DataPoint point);
    void visitTaggedValue(TaggedValue value);
    void visitMapObjectResponse(MapObjectResponse response);
    void visitForwardedMessage(ForwardedMessage message);
    void visitShortNameRegistry(ShortNameRegistry registry);
    void visitArrayEvent(InstrumentArrayEvent event);
    void visitMessage(Message2 message);
    void visitRawSeries(RawSeries series);
    void visitArrayMessage(ArrayMessage message);
    void visitScope(Scope scope);
    void visitNotificationEvent(NotificationEvent event);
}

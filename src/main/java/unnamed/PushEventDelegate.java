package unnamed;

/**
 * Gets the first look at each record the push channel decodes (see PushEventHandler). A handle or
 * intercept method that returns true has taken the record, and the handler stops there.
 */
public interface PushEventDelegate {
    boolean interceptIndexedByte(int index, byte value);

    boolean handleIndexedByte(int index, byte value);

    void onScope(Scope scope);

    boolean handleArrayEvent(InstrumentArrayEvent event);

    void onForwardedNode(ForwardedNode node);

    void onShortNameRegistry(ShortNameRegistry registry);

    void onForwardedEvent(ForwardedEvent event);

    boolean handleDataPoint(DataPoint point);

    void onMessage(Message2 message);

    void onArrayMessageCode(int code);

    boolean handleRawSeries(RawSeries series);

    void onMapObjectResponse(MapObjectResponse response);

    boolean handleNotificationEvent(NotificationEvent event);

    void onForwardedMessage(ForwardedMessage message);
}

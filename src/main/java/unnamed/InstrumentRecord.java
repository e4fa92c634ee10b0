package unnamed;

/**
 * One instrument record of the push protocol, as carried in an InstrumentArrayEvent.
 */
public class InstrumentRecord {
    public RawPayload payload;

    public RawPayload getPayload() {
        return payload;
    }
}

package unnamed;

/**
 * One instrument record of the push protocol, as carried in an InstrumentArrayEvent.
 */
public class InstrumentRecord {
}

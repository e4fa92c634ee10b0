/*
 * Packet that carries an array of instrument records together with a separate count. NodeVisitor
 * receives it through visitArrayEvent.
 */
package unnamed;

public class InstrumentArrayEvent extends Packet2 {

    public InstrumentRecord[] values;
    /**
     * Stored as given, not derived from values.length.
     */
    public int count;

    public InstrumentArrayEvent(InstrumentRecord[] values, int count) {
        // record type code
        super((byte) 15);
        this.values = values;
        this.count = count;
    }

    public InstrumentRecord[] getValues() {
        return values;
    }

    public int getCount() {
        return count;
    }

}

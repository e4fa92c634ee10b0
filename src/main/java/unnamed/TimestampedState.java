package unnamed;

/** A timestamped, labelled record holding a payload that is cloned on copy.
 *
 * @see CloneableBase
 * */
public class TimestampedState {

    public double timestamp;

    /**
     * The state data held by this record.
     * */
    public CloneableBase payload;

    /** Optional label of the record.
     * */
    public String label;

    public TimestampedState() {
        super();

        // These placeholders are replaced at once: the timestamp becomes the current epoch
        // milliseconds, stored as a double.
        this.timestamp = -1.;
        this.payload = null;

        this.label = "";
        this.setTimestamp(System.currentTimeMillis());
    }

    /** Returns a copy of this record with a cloned payload. */
    public TimestampedState copy() {
        // The new record is stamped with the current time first, then overwritten with this
        // record's timestamp.
        TimestampedState newRecord = new TimestampedState();
        newRecord.setTimestamp(this.getTimestamp());
        // payload must be non-null, or this throws NullPointerException.
        newRecord.setPayload((CloneableBase) this.payload.clone());
        newRecord.setLabel(this.label);
        return newRecord;
    }

    public CloneableBase getPayload() {
        return payload;
    }

    public String getLabel() {
        return label;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setPayload(CloneableBase data) {
        this.payload = data;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

}

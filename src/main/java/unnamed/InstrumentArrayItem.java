package unnamed;

/**
 * A pushed array of instrument records (InstrumentArrayEvent) as the news and calendar code read a
 * batch: getCount is the event's count, the id of the request it answers, and each record's
 * payload is one entry.
 */
public class InstrumentArrayItem implements SymbolGroup {
    public final InstrumentArrayEvent event;

    public InstrumentArrayItem(InstrumentArrayEvent event) {
        this.event = event;
    }

    @Override
    public int getCount() {
        return event.getCount();
    }

    @Override
    public EventPayload[] getEntries() {
        InstrumentRecord[] records = event.getValues();
        if (records == null) {
            return null;
        }
        EventPayload[] entries = new EventPayload[records.length];
        for (int i = 0; i < records.length; i++) {
            entries[i] = new Entry(records[i].getPayload(), event.getCount());
        }
        return entries;
    }

    /** One record's payload: its name is the title, its content the text, its data the time. */
    public static final class Entry implements EventPayload {
        public final RawPayload payload;
        public final int requestId;

        public Entry(RawPayload payload, int requestId) {
            this.payload = payload;
            this.requestId = requestId;
        }

        @Override
        public String getTitle() {
            return payload.getName();
        }

        @Override
        public String getText() {
            return payload.getContent();
        }

        @Override
        public long getTimeStamp() {
            return payload.getData();
        }

        @Override
        public boolean isUrgent() {
            return false;
        }

        @Override
        public String getSource() {
            return payload.getSourceKey();
        }

        @Override
        public int getRequestId() {
            return requestId;
        }

        @Override
        public String getJson() {
            return payload.getJson();
        }

        @Override
        public String getStoryId() {
            return payload.getId();
        }
    }
}

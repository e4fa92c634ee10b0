package unnamed;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veldefen.core.alerts.map.Fields;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * A channel to the back end's packet server. Packets are queued by send/enqueue and go out, as
 * their bytes (Packet.write), in the body of one POST to the route on flush or on each polling
 * round; the answer body is a run of packets of the same form. A MapObjectResponse (type 34:
 * request id, flag byte, fields) goes to the request that carries its id, or else to the
 * listeners: the response itself to the MessageListeners, its items (Item) to the news and analyses
 * feeds (TradeEventListener); items none of them took go to the calendar. A quote (type 2: int
 * request id, flag byte, short count, then each field as a short id and its text) is read into a
 * ShortNameRegistry under its request id and handed to the nodeVisitor (the quote monitor's
 * PushEventHandler, ConfigFactory). schedule() gives the route and the polling settings; run()
 * polls until stop().
 */
public class ScheduledWork implements Runnable {
    public final Object settings;
    public final ConcurrentLinkedQueue<Packet> outgoing = new ConcurrentLinkedQueue<Packet>();
    public final Map<Integer, AlertCallback.MessageListener> pending = new ConcurrentHashMap<Integer, AlertCallback.MessageListener>();
    public final List<Object> listeners = new CopyOnWriteArrayList<Object>();
    /** Gets the quotes (ShortNameRegistry) the channel reads. */
    public volatile NodeVisitor nodeVisitor;
    public volatile String route;
    public volatile List<String> channels;
    public volatile Executor executor;
    public volatile UpdateListener updateListener;
    public volatile String userId;
    public volatile String namespace;
    public volatile String suffix;
    public volatile boolean polling;
    public volatile boolean streaming;
    public volatile boolean autoMode;
    public volatile int pollingInterval = 1;
    public volatile boolean running;
    public volatile boolean stopped;
    public volatile boolean connected;
    /** The two alert layouts the server is asked about; -1 for none. */
    public volatile int alertLayout = -1;
    public volatile int secondaryAlertLayout = -1;

    public ScheduledWork() {
        this(null);
    }

    public ScheduledWork(Object settings) {
        this.settings = settings;
    }

    /** Called when the channel is given its route; nothing to do here. */
    public void onSchedule(Scope scope) {
    }

    public void schedule(UpdateListener listener, Executor executor, String userId, String route, String namespace, String suffix,
                         Object extra, boolean polling, boolean streaming, boolean autoMode, int pollingInterval, List<String> channels) {
        this.updateListener = listener;
        this.executor = executor;
        this.userId = userId;
        this.route = route;
        this.namespace = namespace;
        this.suffix = suffix;
        this.polling = polling;
        this.streaming = streaming;
        this.autoMode = autoMode;
        this.pollingInterval = pollingInterval;
        this.channels = channels;
        this.stopped = false;
        onSchedule(new Scope());
        if (!running && executor != null) {
            running = true;
            executor.execute(this);
        }
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void send(Packet packet) {
        outgoing.add(packet);
    }

    public void enqueue(BaseRequest request, AlertCallback.MessageListener handler) {
        if (handler != null) {
            pending.put(request.getRequestId(), handler);
        }
        outgoing.add(request);
    }

    public void enqueue(AlertCallback callback) {
        enqueue(callback, callback.getListener());
    }

    /** Sends what is queued now, on the channel's executor. */
    public void flush() {
        Executor current = executor;
        if (current == null || route == null) {
            return;
        }
        current.execute(new Runnable() {
            @Override
            public void run() {
                exchange();
            }
        });
    }

    public void updateAlerts(int layout, int secondaryLayout) {
        this.alertLayout = layout;
        this.secondaryAlertLayout = secondaryLayout;
    }

    @Override
    public void run() {
        running = true;
        try {
            while (!stopped && route != null && polling) {
                exchange();
                Thread.sleep(Math.max(1, pollingInterval) * 1000L);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            running = false;
        }
    }

    public void stop() {
        stopped = true;
    }

    public boolean isActive() {
        return running && !stopped;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isOffline() {
        return !connected;
    }

    /** One round trip: the queued packets out, the answered packets in. */
    public synchronized void exchange() {
        String target = route;
        if (target == null) {
            return;
        }
        List<Packet> batch = new ArrayList<Packet>();
        Packet next;
        while ((next = outgoing.poll()) != null) {
            batch.add(next);
        }
        boolean sent = false;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (Packet packet : batch) {
                packet.write(out);
            }
            out.flush();
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(target).openConnection());
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream body = connection.getOutputStream();
                body.write(bytes.toByteArray());
                body.close();
                sent = true;
                InputStream answer = connection.getInputStream();
                try {
                    read(new DataInputStream(answer));
                } finally {
                    answer.close();
                }
            } finally {
                connection.disconnect();
            }
            connected = true;
        } catch (IOException e) {
            connected = false;
            // what could not be sent goes out with the next round
            if (!sent) {
                outgoing.addAll(batch);
            }
            Log.w("ScheduledWork", "exchange with " + target + " failed", e);
            for (Object listener : listeners) {
                if (listener instanceof MessageListener) {
                    ((MessageListener) listener).onError(-1, (byte) 0);
                }
            }
        }
    }

    public void read(DataInputStream in) throws IOException {
        while (true) {
            int type;
            try {
                type = in.readUnsignedByte();
            } catch (EOFException end) {
                return;
            }
            if (type == 2) {
                ShortNameRegistry quote = new ShortNameRegistry(in.readInt());
                in.readByte();
                short[] keys = new short[in.readShort()];
                for (int i = 0; i < keys.length; i++) {
                    keys[i] = in.readShort();
                    quote.putName(keys[i], in.readUTF());
                }
                quote.setKeys(keys);
                NodeVisitor visitor = nodeVisitor;
                if (visitor != null) {
                    visitor.visitShortNameRegistry(quote);
                }
                continue;
            }
            if (type != 34) {
                // only MapObject answers and quotes are known here; the rest of the body cannot be framed
                Log.w("ScheduledWork", "unknown packet type " + type);
                return;
            }
            int requestId = in.readInt();
            // the flag byte, as Packet.getFlagByte writes it: whether an acknowledgement is wanted
            in.readByte();
            MapObjectResponse response = new MapObjectResponse(requestId, FieldCodec.readFields(in), false);
            dispatch(response);
        }
    }

    public void dispatch(MapObjectResponse response) {
        AlertCallback.MessageListener handler = pending.remove(response.getRequestId());
        if (handler != null) {
            handler.onResponse(response);
            return;
        }
        Item[] items = Item.of(response.getData());
        boolean taken = false;
        for (Object listener : listeners) {
            if (listener instanceof AlertCallback.MessageListener) {
                ((AlertCallback.MessageListener) listener).onResponse(response);
            } else if (listener instanceof TradeEventListener) {
                // the items of a news or analyses request: a monitor's (SUBSCRIBE_NAME) are added, a
                // search's are its one result; an answer without items ends the request
                TradeEventListener feed = (TradeEventListener) listener;
                int id = response.getRequestId();
                taken |= items == null ? feed.onStatusChanged(id) : response.getData().getType() == CalendarProvider.SUBSCRIBE_NAME
                        ? feed.onItemsAdded(items, id) : feed.onItemsRemoved(items, id);
            }
        }
        if (!taken && items != null) {
            // items no feed asked for are the events of a calendar request
            InstrumentRecord[] records = new InstrumentRecord[items.length];
            for (int i = 0; i < items.length; i++) {
                records[i] = new InstrumentRecord();
                records[i].payload = items[i];
            }
            CalendarEventManager2.getInstance().onBatchReceived(new InstrumentArrayItem(new InstrumentArrayEvent(records, response.getRequestId())));
        }
    }

    /**
     * One item of an answer's NEWS_HOLDER list (Fields ordinals): STORY_ID, HEADLINE, TIMESTAMP in
     * ms, the headline JSON under NEWS, a calendar event's JSON under MESSAGE, SOURCE_PROVIDER.
     */
    public static final class Item implements RawPayload {
        public final MapObject fields;

        public Item(MapObject fields) {
            this.fields = fields;
        }

        /** The answer's items, or null when it carries no NEWS_HOLDER list. */
        public static Item[] of(MapObject answer) {
            MapObject[] list = answer.getObjectArrayOr(Fields.NEWS_HOLDER.ordinal(), null);
            if (list == null) {
                return null;
            }
            Item[] items = new Item[list.length];
            for (int i = 0; i < list.length; i++) {
                items[i] = new Item(list[i]);
            }
            return items;
        }

        @Override
        public String getId() {
            return fields.getStringOr(Fields.STORY_ID.ordinal(), null);
        }

        @Override
        public String getName() {
            return fields.getStringOr(Fields.HEADLINE.ordinal(), null);
        }

        /** The time in seconds. */
        @Override
        public int getData() {
            return (int) (fields.getLongOr(Fields.TIMESTAMP.ordinal(), 0L) / 1000L);
        }

        @Override
        public String getContent() {
            return fields.getStringOr(Fields.NEWS.ordinal(), null);
        }

        @Override
        public String getJson() {
            return fields.getStringOr(Fields.MESSAGE.ordinal(), null);
        }

        @Override
        public String getSourceKey() {
            return fields.getStringOr(Fields.SOURCE_PROVIDER.ordinal(), null);
        }

        @Override
        public List getAttachments() {
            return new ArrayList();
        }
    }
}

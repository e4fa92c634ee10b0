package unnamed;

import android.view.View;

/**
 * Subscribes one instrument code for a chart on its own thread. When the first value arrives the
 * callback runs on the UI thread of the given view.
 */
public class ChartSubscribeTask extends Thread {
    public final DataConnection connection;
    public final Runnable callback;
    public final View view;
    public final String code;
    public final String source;

    public ChartSubscribeTask(DataConnection connection, Runnable callback, View view, String code, String source) {
        super("ChartSubscribeTask " + code);
        this.connection = connection;
        this.callback = callback;
        this.view = view;
        this.code = code;
        this.source = source;
    }

    @Override
    public void run() {
        connection.subscribe(code, source, new Runnable() {
            @Override
            public void run() {
                view.post(callback);
            }
        });
    }
}

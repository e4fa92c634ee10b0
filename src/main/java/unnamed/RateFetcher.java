package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Asks the session's quote records for the rate providers' quotes and hands each one answered to
 * the listener, on the main thread.
 */
public final class RateFetcher {
    private RateFetcher() {
    }

    public interface RateListener {
        void onRateReceived(QuoteItem quote);
    }

    public static void fetch(List providers, ConfigFactory client, final RateListener listener) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                listener.onRateReceived((QuoteItem) msg.obj);
            }
        };
        client.requestSnapshot(handler, null, providers);
    }
}

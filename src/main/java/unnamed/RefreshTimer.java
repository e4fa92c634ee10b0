package unnamed;

import com.veldefen.trade.apibridge.VeldeFenTradingBridge;

/**
 * Coalesces refresh requests of a trading bridge: at most once per period, and only when a
 * refresh was requested since the last one, the bridge recalculates the account's profit/loss.
 */
public class RefreshTimer extends Thread {
    public final long period;
    public final VeldeFenTradingBridge bridge;
    public volatile boolean requested;
    public volatile boolean cancelled;

    public RefreshTimer(long period, VeldeFenTradingBridge bridge) {
        super("RefreshTimer");
        this.period = period;
        this.bridge = bridge;
        setDaemon(true);
    }

    public void requestRefresh() {
        requested = true;
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!cancelled) {
            try {
                Thread.sleep(period);
            } catch (InterruptedException e) {
                return;
            }
            if (requested && !cancelled) {
                requested = false;
                bridge.recalculateAccountPnL();
            }
        }
    }
}

package unnamed;

/**
 * Whether the session may connect its services: open after connectTradingAccount, closed when the
 * session is torn down.
 */
public class ConnectionGate {
    public volatile boolean open;

    public ConnectionGate(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

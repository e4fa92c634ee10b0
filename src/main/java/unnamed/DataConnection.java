package unnamed;

/**
 * The session's market-data connection. It numbers the items made on it (as their id source) and
 * subscribes instrument codes on a data source.
 */
public interface DataConnection extends Countable {

    /**
     * Subscribes the code (a symbol with its ^A, ^B or ^L suffix) on the data source. The listener
     * runs once the first value for it has arrived.
     */
    void subscribe(String code, String source, Runnable listener);
}

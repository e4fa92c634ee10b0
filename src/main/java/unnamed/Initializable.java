package unnamed;

/**
 * A generic interface for initializable object.
 */
public interface Initializable {

    /**
     * Runs the initialization.
     */
    void initialize();
}

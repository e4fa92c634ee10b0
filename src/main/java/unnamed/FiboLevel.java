package unnamed;

/**
 * One level of a Fibonacci drawing: its ratio and whether it is shown.
 */
public class FiboLevel {
    private final double value;
    private final boolean active;

    public FiboLevel(double value, boolean active) {
        this.value = value;
        this.active = active;
    }

    public double getValue() {
        return value;
    }

    public boolean isActive() {
        return active;
    }
}

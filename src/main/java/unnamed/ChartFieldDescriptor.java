package unnamed;

/**
 * A candlestick pattern an alert can watch for: its code and its label in the user's language.
 */
public class ChartFieldDescriptor {
    public final String code;
    public final String name;

    public ChartFieldDescriptor(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

package unnamed;

/**
 * Object for storing a pair of two strings
 */
public class StringPair {
    /**
     * No constructor sets these fields, so both stay null until their setters are called.
     */
    public String first;
    public String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}

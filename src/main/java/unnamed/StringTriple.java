/*
 * Mutable holder for three strings with chained setters: each setter returns this, so new
 * StringTriple().setFirst(a).setSecond(b) sets two values in one expression. Fields that are never
 * set stay null.
 */
package unnamed;

public class StringTriple {
    public String first;
    public String second;
    public String third;

    public String getThird() {
        return third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public StringTriple setThird(final String third) {
        this.third = third;
        return this;
    }

    public StringTriple setFirst(final String first) {
        this.first = first;
        return this;
    }

    public StringTriple setSecond(final String second) {
        this.second = second;
        return this;
    }
}

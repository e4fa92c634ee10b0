package unnamed;

/**
 * An instrument's symbol as a value: two symbols are equal when their codes are.
 */
public final class Symbol {
    public final String code;

    public Symbol(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Symbol && (code == null ? ((Symbol) o).code == null : code.equals(((Symbol) o).code));
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}

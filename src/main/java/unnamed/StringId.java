package unnamed;

public final class StringId implements Identifiable {
    public final String value;

    public StringId(String value) {
        this.value = value;
    }

    @Override
    public String getId() {
        return value;
    }
}

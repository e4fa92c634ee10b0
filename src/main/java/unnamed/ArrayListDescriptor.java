package unnamed;

public final class ArrayListDescriptor extends c62 {
    public ArrayListDescriptor(final nn4 elementDesc) {
        super(elementDesc, null);
    }

    @Override
    public String h() {
        return "kotlin.collections.ArrayList";
    }
}

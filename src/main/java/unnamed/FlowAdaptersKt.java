package unnamed;

public abstract class FlowAdaptersKt {
    /**
     * Each call wraps the source in a new ByteSourceFlow.
     */
    public static final js4 asFlow(ByteSource source) {
        hy1.h(source, "<this>");
        return new ByteSourceFlow(source);
    }
}

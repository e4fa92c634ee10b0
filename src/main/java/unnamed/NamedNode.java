package unnamed;

/**
 * A named node of a request, made from the counter that numbers it or from the writer it sends
 * its frames to.
 */
public class NamedNode {
    public final String name;
    public Countable counter;
    public FrameWriter writer;

    public NamedNode(SequenceCounter counter, String name) {
        this.counter = counter;
        this.name = name;
    }

    public NamedNode(FrameWriter writer, String name) {
        this.writer = writer;
        this.name = name;
    }
}

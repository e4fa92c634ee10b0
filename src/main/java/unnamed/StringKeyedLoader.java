/*
 * Adds nothing to NamedNode; the constructor only forwards its two arguments.
 */
package unnamed;

public class StringKeyedLoader extends NamedNode {

    public StringKeyedLoader(FrameWriter frameWriter, String terminalInputName) {
        super(frameWriter, terminalInputName);
    }

}

/*
 * Describes an option by its short indices, string values and an enabled flag.
 */
package unnamed;

public interface OptionSpec extends OptionBase {
    
    short[] getIndices();

    String[] getValues();

    boolean isEnabled();
}

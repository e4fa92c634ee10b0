/*
 * Option offering a set of choices, as strings and as shorts, with a flag for multiple selection.
 */
package unnamed;

public interface SelectableValues extends OptionBase {
    short[] getShortValues();

    String[] getValues();

    boolean isMultiSelect();
}

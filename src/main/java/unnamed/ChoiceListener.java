package unnamed;

/**
 * Told which option of a ChoiceDialogBuilder dialog was picked; true closes the dialog.
 */
public interface ChoiceListener {
    boolean onOptionSelected(ChoiceOption option);
}

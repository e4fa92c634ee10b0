package unnamed;

/**
 * One option of a choice dialog: its label, the id the listener switches on, and its button
 * position (1 positive, 2 negative, 3 neutral).
 */
public class ChoiceOption {
    public final String label;
    public final int id;
    public final ChoiceListener listener;
    public final int position;

    public ChoiceOption(String label, int id, ChoiceListener listener, int position) {
        this.label = label;
        this.id = id;
        this.listener = listener;
        this.position = position;
    }
}

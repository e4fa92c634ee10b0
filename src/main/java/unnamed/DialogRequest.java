package unnamed;

/**
 * An action offered on a message dialog: the button label, the action code the callback
 * switches on, the callback, and the dialog button it sits on (1 negative, 2 positive).
 */
public class DialogRequest {
    public final String label;
    public final int action;
    public final DialogCallback callback;
    public final int button;

    public DialogRequest(String label, int action, DialogCallback callback, int button) {
        this.label = label;
        this.action = action;
        this.callback = callback;
        this.button = button;
    }
}

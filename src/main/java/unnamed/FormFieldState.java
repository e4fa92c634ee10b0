package unnamed;

/**
 * The state of one field of a form: whether it holds an error.
 */
public interface FormFieldState {
    boolean isError();
}

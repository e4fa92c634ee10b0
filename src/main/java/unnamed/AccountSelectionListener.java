package unnamed;

/**
 * Marks the screens that show one trading account and follow the account selection.
 */
public interface AccountSelectionListener {
}

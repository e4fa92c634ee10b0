package unnamed;

/**
 * The sheet scope a DismissHandler is handed.
 */
public class SheetScope {
}

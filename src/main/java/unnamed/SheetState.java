package unnamed;

/**
 * The sheet state a DismissHandler is handed.
 */
public class SheetState {
}

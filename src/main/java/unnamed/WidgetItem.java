package unnamed;

/**
 * One item a dashboard widget is given.
 */
public class WidgetItem {
}

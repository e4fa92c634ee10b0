package unnamed;

/**
 * The view side of a screen's presenter; screen views extend it with what they show.
 */
public interface BaseView {
}

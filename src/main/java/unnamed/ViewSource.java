package unnamed;

/**
 * An order-entry widget that supplies its own view: the Displayable of the trading forms.
 */
public interface ViewSource extends Displayable {
}

/*
 * A filter whose matches check returns true for every input, null included.
 */
package unnamed;

public class AcceptAllStringFilter extends BaseFilter {
    public AcceptAllStringFilter(final String tag) {
        super(tag);
    }

    @Override
    public boolean matches(final String object) {
        return true;
    }
}

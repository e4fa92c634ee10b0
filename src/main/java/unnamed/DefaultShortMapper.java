package unnamed;

/**
 * The mapper of a brand that renumbers no ids: both maps stay empty, so every id maps to itself.
 */
public class DefaultShortMapper extends AbstractShortMapper {

    @Override
    public void init() {
    }

    @Override
    public void setup() {
    }
}

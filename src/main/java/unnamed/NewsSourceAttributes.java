package unnamed;

/**
 * Attributes a news source can carry (see NewsSource2.setAttributes).
 */
public interface NewsSourceAttributes {
}

package unnamed;

/** The custom time ranges of the period drop-down. */
public class RangeRepository {
}

package unnamed;

/**
 * One entry of an ItemGroup2; the group only keeps it.
 */
public class ItemEntry {
}

package unnamed;

/**
 * An entry that an ItemGroup holds.
 */
public interface GroupItem {
}

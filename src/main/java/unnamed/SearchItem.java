package unnamed;

/**
 * An item of an ItemStore, found by its name and its description.
 */
public class SearchItem {
    public String name;
    public String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}

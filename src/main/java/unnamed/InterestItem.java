package unnamed;

/** One "interest" of the user interests: its name, the instrument types it stands for, and whether it is chosen. */
public class InterestItem {
    public final String name;
    public final String types;
    public boolean selected;

    public InterestItem(String name, String types, boolean selected) {
        this.name = name;
        this.types = types;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getTypes() {
        return types;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package unnamed;

/**
 * One row of the purchase screen's option list: a title, a short info line and, for feature
 * rows, the feature type it stands for.
 */
public class OptionItem {
    public final String title;
    public final String info;
    public String key;

    public OptionItem(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

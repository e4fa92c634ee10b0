package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The skins of the configuration, in document order, and the name of the default one.
 */
public class Skins {
    public final List<ChartStyle> skinList = new ArrayList<>();
    public String defaultSkin;

    public void addSkin(ChartStyle skin) {
        this.skinList.add(skin);
    }

    public List<ChartStyle> getSkinList() {
        return this.skinList;
    }

    public String getDefaultSkin() {
        return this.defaultSkin;
    }

    /** The theme the others derive from: the default skin. */
    public String getBaseTheme() {
        return defaultSkin;
    }

    public void setDefaultSkin(String defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

    /** The skin at this position in the list (the stored LOOK_THEME value), or null. */
    public ChartStyle getStyleById(int id) {
        return id >= 0 && id < this.skinList.size() ? this.skinList.get(id) : null;
    }

    /**
     * The skin named theme; with a null or unknown name the default skin, else the first one.
     */
    public ChartStyle getDefaultStyle(String theme) {
        ChartStyle first = null;
        ChartStyle byDefault = null;
        for (ChartStyle skin : this.skinList) {
            if (theme != null && theme.equals(skin.getTheme())) {
                return skin;
            }
            if (byDefault == null && this.defaultSkin != null && this.defaultSkin.equals(skin.getTheme())) {
                byDefault = skin;
            }
            if (first == null) {
                first = skin;
            }
        }
        return byDefault != null ? byDefault : first;
    }
}

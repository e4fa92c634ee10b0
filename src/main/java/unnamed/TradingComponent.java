package unnamed;

/**
 * The trading part of the controller. Its settings hold the default id each UserAccount starts
 * from; it stays 0 until set.
 */
public class TradingComponent {
    public final Settings settings = new Settings();

    public Settings getSettings() {
        return this.settings;
    }

    public static class Settings {
        public int defaultId;

        public int getDefaultId() {
            return this.defaultId;
        }

        public void setDefaultId(int defaultId) {
            this.defaultId = defaultId;
        }
    }
}

package unnamed;

/**
 * The language alerts are written in: its code and its id on the alert server. Until the
 * configuration sets one it is the device's language with id 0.
 */
public class LanguageSettings {

    public static class Language {
        public final int id;
        public final String code;

        public Language(int id, String code) {
            this.id = id;
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }

    public volatile Language language = new Language(0, java.util.Locale.getDefault().getLanguage());

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }
}

package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class PreferenceXmlRes {
    public static final int alert_recipients_preferences = R.xml.alert_recipients_preferences;
}

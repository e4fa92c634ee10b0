package unnamed;

/**
 * A value stored and loaded again (SharedPrefsListStore keeps a list). PreferenceStore, the name
 * SharedPrefsListStore gave it, is the user's preferences class.
 */
public interface ListStore {
    void store(Object value);

    Object load();
}

package unnamed;

/**
 * Ids are shorts, so at most 65,536 distinct keys exist (-32768 to 32767).
 */
public interface ShortKeyStore extends NameResolver {
    void put(short id, String tag);

    String get(short id);

    String getDisplay(short id);

    /**
     * The stored text as it is, or "N/A" when the key has none.
     */
    default String getString(short id) {
        String value = get(id);
        return value != null ? value : "N/A";
    }

    @Override
    default String getField(short id) {
        return getString(id);
    }
}

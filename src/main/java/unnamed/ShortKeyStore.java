package unnamed;

/**
 * Ids are shorts, so at most 65,536 distinct keys exist (-32768 to 32767).
 */
public interface ShortKeyStore {
    void put(short id, String tag);

    String get(short id);

    String take(short id);
}

package unnamed;

import java.util.Locale;

/**
 * Key handling of list entries.
 */
public final class BaseListNode {
    private BaseListNode() {
    }

    /**
     * The form two study codes are compared in: without surrounding blanks, in lower case.
     */
    public static String normalizeKey(String key) {
        return key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
    }
}

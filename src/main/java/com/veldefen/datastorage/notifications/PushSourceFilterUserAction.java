/*
 * Maps four user actions to int codes 0 to 3 and back, using a static map filled as each constant
 * is built.
 */
package com.veldefen.datastorage.notifications;

import java.util.HashMap;
import java.util.Map;

public enum PushSourceFilterUserAction {
    NONE(0),
    CREATE(1),
    UPDATE(2),
    DELETE(3);
    private int type;
    private static Map<Integer, PushSourceFilterUserAction> mappings;

    /**
     * Returns null for any code outside 0 to 3, for example valueOf(7).
     */
    public static PushSourceFilterUserAction valueOf(int val) {
        return mappings.get(val);
    }

    private PushSourceFilterUserAction(int type) {
        this.type = type;
        // Enum constructors cannot read static fields directly, so registration goes through
        // getMappings. Because mappings has no initializer, the map built here is kept after class
        // initialization.
        getMappings().put(type, this);
    }

    private static synchronized Map<Integer, PushSourceFilterUserAction> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PushSourceFilterUserAction>();
        }
        return mappings;
    }


    public int getType() {
        return type;
    }

}

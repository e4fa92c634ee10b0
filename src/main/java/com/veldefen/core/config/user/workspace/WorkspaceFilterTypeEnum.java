/*
 * Lists two workspace filter kinds, each with the text key getValue returns; unlike InstrumentType
 * it has no lookup from text, and getEntries returns a list built once from values().
 */
package com.veldefen.core.config.user.workspace;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkspaceFilterTypeEnum {
    TYPE("instrumentType"),
    SUBTYPE("instrumentSubType");

    WorkspaceFilterTypeEnum(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    private final String value;

    private static final EnumEntries<WorkspaceFilterTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WorkspaceFilterTypeEnum> getEntries() {
        return $ENTRIES;
    }
}

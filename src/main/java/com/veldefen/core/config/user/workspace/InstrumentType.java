/*
 * Names the three instrument groupings, each with a text value, and resolves text to a constant
 * through the shared Companion instance, falling back to ALL_INSTRUMENT for unmatched text;
 * getEntries returns a list built once from values().
 */
package com.veldefen.core.config.user.workspace;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InstrumentType {
    ALL_INSTRUMENT("allInstrument"),
    SPOT_INSTRUMENT("spot"),
    DERIVATIVE_INSTRUMENT("derivative");

    InstrumentType(final String value) {
        this.value = value;
    }

    public static final InstrumentType fromValue(final String value) {
        return InstrumentType.Companion.findByValue(value);
    }

    public final String getValue() {
        return this.value;
    }

    private final String value;

    public static final class InstrumentTypeCompanion {

        // unknown values fall back to ALL_INSTRUMENT
        public final InstrumentType findByValue(String value) {
            InstrumentType found = null;
            // Exact, case-sensitive match in declaration order; null matches nothing, so "spot"
            // gives SPOT_INSTRUMENT while null or "Spot" gives ALL_INSTRUMENT.
            for (InstrumentType type : InstrumentType.values()) {
                if (type.getValue().equals(value)) {
                    found = type;
                    break;
                }
            }
            if (found == null) {
                return InstrumentType.ALL_INSTRUMENT;
            }
            return found;
        }

        public InstrumentTypeCompanion() {
        }
    }

    private static final EnumEntries<InstrumentType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InstrumentType> getEntries() {
        return $ENTRIES;
    }

    public static final InstrumentTypeCompanion Companion = new InstrumentTypeCompanion();
}

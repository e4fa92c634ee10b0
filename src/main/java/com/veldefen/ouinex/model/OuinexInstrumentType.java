/*
 * Lists eight instrument kinds and, through Companion.parseType, maps a label to one of them by
 * its first space-separated word, compared without regard to case. Null, blank or unmatched text
 * gives null.
 */
package com.veldefen.ouinex.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import unnamed.CollectionExtKt;
import kotlin.enums.EnumEntries;

public enum OuinexInstrumentType {
    spot,
    derivative,
    rwa,
    perpetual,
    forex,
    stock,
    index,
    commodity;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OuinexInstrumentType parseType(String str) {
            if (str == null || StringsKt.isBlank(str)) {
                return null;
            }
            // Constants are tried in declaration order, and the first match is returned.
            for (OuinexInstrumentType ouinexInstrumentType : OuinexInstrumentType.values()) {
                // Only the first space-separated word is compared, ignoring case.
                CharSequence firstWord = (CharSequence) CollectionExtKt.first(StringsKt.split(str, new String[]{" "}, false, 0));
                // Example: "Perpetual BTC-USD" splits into "Perpetual" and "BTC-USD"; the first
                // piece equals perpetual when case is ignored, so perpetual is returned. A leading
                // space makes the first piece empty, so nothing matches and the result is null.
                if (StringsKt.contentEquals(ouinexInstrumentType.name(), firstWord, true)) {
                    return ouinexInstrumentType;
                }
            }
            return null;
        }
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

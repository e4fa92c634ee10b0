/*
 * Enumerates payment service providers, each holding a string value identical to its constant
 * name. A Companion lookup maps a provider string from query data back to its constant.
 */
package com.veldefen.data.model;

import kotlin.enums.EnumEntries;

import java.util.Iterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;


public enum PspType {
    MANUAL("MANUAL"),
    FIREBLOCKS("FIREBLOCKS"),
    PRAXIS("PRAXIS"),
    CHECKOUT("CHECKOUT"),
    PAYTENTLY("PAYTENTLY");

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final String value;

    private PspType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        // Case-insensitive lookup; returns null when no entry matches.
        public final PspType fromValue(String value) {
            // Walks getEntries in declaration order and stops at the first entry whose value
            // matches when case is ignored. For example "praxis" yields PRAXIS, and a null value
            // matches nothing.
            Iterator iterator = PspType.getEntries().iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object entry = iterator.next();
                    PspType it = (PspType)entry;
                    if (!StringsKt.equals(it.getValue(), value, true)) {
                        continue;
                    }

                    match = entry;
                    break;
                }

                match = null;
                break;
            }

            return (PspType)match;
        }
    }
}

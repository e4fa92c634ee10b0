/*
 * Enumerates the error codes the client recognises, each tied to a code string. The Companion
 * lookup maps a raw code string and a message back to an entry, and returns UNKNOWN when nothing
 * matches.
 */
package com.veldefen.ouinex.client.messages;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum OuinexErrorCode {
    BAD_REQUEST("400"),
    UNAUTHORIZED("401"),
    FORBIDDEN("403"),
    NOT_FOUND("404"),
    METHOD_NOT_ALLOWED("405"),
    CONFLICT("409"),
    INTERNAL_SERVER_ERROR("500"),
    NOT_IMPLEMENTED("501"),
    BAD_GATEWAY("502"),
    SERVICE_UNAVAILABLE("503"),
    GATEWAY_TIMEOUT("504"),

    PROVIDE_OTP("-1000"),
    UNKNOWN("");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    OuinexErrorCode(String code) { this.code = code; }

    public static EnumEntries getEntries() { return $ENTRIES; }

    public final String getCode() { return code; }

    public static final class ErrorCodeLookup {
        public ErrorCodeLookup(DefaultConstructorMarker marker) {
            this();
        }

        public ErrorCodeLookup() {
        }

        public final OuinexErrorCode fromCodeAndMessage(String code, String message) {
            // The message is checked before any code, so this message yields UNAUTHORIZED whatever
            // code comes with it.
            if ("AUTH_GUARD_NO_JWT_FOUND_IN_HEADERS".equals(message)) {
                return UNAUTHORIZED;
            }
            OuinexErrorCode[] all = OuinexErrorCode.values();
            // A linear scan in declaration order, where the first entry whose code string equals
            // the argument wins; a null code matches no entry, because every entry holds a
            // non-null literal, so it falls through to UNKNOWN.
            for (int i = 0; i < all.length; i++) {
                if (Intrinsics.areEqual(all[i].getCode(), code)) {
                    return all[i];
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * The one shared lookup instance; toOuinexError calls it.
     */
    public static final ErrorCodeLookup Companion = new ErrorCodeLookup(null);
}

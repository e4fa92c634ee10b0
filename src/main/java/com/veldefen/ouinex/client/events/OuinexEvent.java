/*
 * Defines the client's event types: an abstract base with two immutable value subclasses, one
 * carrying a connection status and one carrying a login status with an optional OuinexError, plus
 * the two status enums they use. Each subclass has value semantics: equals and hashCode use its
 * fields, copy builds a new instance, and copy$default keeps the current field value for each
 * argument whose mask bit is set. Events share no state and need no call order; whoever publishes
 * them just builds and compares them.
 */
package com.veldefen.ouinex.client.events;

import com.veldefen.ouinex.client.messages.OuinexError;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public abstract class OuinexEvent {
    public OuinexEvent() {
    }

    /**
     * The marker is ignored; the subclasses pass null here, and the call only runs the no-arg
     * constructor.
     */
    public OuinexEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ConnectionEvent extends OuinexEvent {
        @NotNull
        public final ConnectStatus status;

        public ConnectionEvent(@NotNull ConnectStatus status) {
            super(null);
            Intrinsics.checkNotNullParameter(status, "status");
            this.status = status;
        }

        @NotNull
        public final ConnectStatus getStatus() {
            return this.status;
        }

        @NotNull
        public final ConnectionEvent copy(@NotNull ConnectStatus status) {
            Intrinsics.checkNotNullParameter(status, "status");
            return new ConnectionEvent(status);
        }

        // $FF: synthetic method
        public static ConnectionEvent copy$default(ConnectionEvent event, ConnectStatus status, int mask, Object unused) {
            // Bit 1 of mask means the status argument was left out, so the event's own status is
            // kept: mask 1 gives an equal copy, and mask 0 uses the passed status.
            return event.copy((mask & 1) != 0 ? event.status : status);
        }

        @NotNull
        public String toString() {
            return "ConnectionEvent(status=" + this.status + ")";
        }

        public int hashCode() {
            return this.status.hashCode();
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof ConnectionEvent) {
                    ConnectionEvent event = (ConnectionEvent) other;
                    // Enum constants are singletons, so comparing references is enough to decide
                    // status equality.
                    if (this.status == event.status) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class LoginEvent2 extends OuinexEvent {
        @NotNull
        public final LoginStatus status;
        @Nullable
        public final OuinexError error;

        public LoginEvent2(@NotNull LoginStatus status, @Nullable OuinexError error) {
            super(null);
            Intrinsics.checkNotNullParameter(status, "status");
            this.status = status;
            this.error = error;
        }

        // $FF: synthetic method
        public LoginEvent2(LoginStatus status, OuinexError error, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of mask means error was left out and becomes null, so mask 2 builds a
            // LoginEvent2 with no error; status is always taken as passed.
            this(status, (mask & 2) != 0 ? null : error);
        }

        @NotNull
        public final LoginStatus getStatus() {
            return this.status;
        }

        @Nullable
        public final OuinexError getError() {
            return this.error;
        }

        @NotNull
        public final LoginEvent2 copy(@NotNull LoginStatus status, @Nullable OuinexError error) {
            Intrinsics.checkNotNullParameter(status, "status");
            return new LoginEvent2(status, error);
        }

        // $FF: synthetic method
        public static LoginEvent2 copy$default(LoginEvent2 event, LoginStatus status, OuinexError error, int mask, Object unused) {
            // Each mask bit picks the current field over the argument, bit 1 for status and bit 2
            // for error, so mask 3 returns a copy equal to the original.
            return event.copy((mask & 1) != 0 ? event.status : status, (mask & 2) != 0 ? event.error : error);
        }

        @NotNull
        public String toString() {
            return "LoginEvent(status=" + this.status + ", error=" + this.error + ")";
        }

        public int hashCode() {
            int result = this.status.hashCode();
            // A null error adds 0, so the hash is status.hashCode() * 31 when there is no error.
            result = result * 31 + (this.error == null ? 0 : this.error.hashCode());
            return result;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LoginEvent2)) {
                return false;
            } else {
                LoginEvent2 event = (LoginEvent2) other;
                if (this.status != event.status) {
                    return false;
                } else {
                    // areEqual accepts null on either side, so two events with no error are equal
                    // whenever their statuses match.
                    return Intrinsics.areEqual(this.error, event.error);
                }
            }
        }
    }

    /**
     * Login progress values; getEntries returns them in declaration order, starting with
     * AUTHENTICATING.
     */
    public static enum LoginStatus {
        AUTHENTICATING,
        AUTHENTICATED,
        NOT_AUTHENTICATED,
        AUTHENTICATION_FAILED;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Connection lifecycle values; getEntries returns them in declaration order, starting with
     * CONNECTING.
     */
    public static enum ConnectStatus {
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
        RECONNECTING;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}

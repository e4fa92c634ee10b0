/*
 * Holds a username and password plus an optional two-factor flag and security code as one value
 * object. Equality and hashing cover all four fields, and the security code may be null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthCredentials {
    public final String username;
    public final String password;
    /**
     * use2FA and securityCode are not final, so they can be changed after construction. Username
     * and password stay fixed.
     */
    public boolean use2FA;
    public String securityCode;

    public AuthCredentials(String username, String password, boolean use2FA, String securityCode) {
        // Only username and password are null-checked. A null securityCode is accepted; equals
        // treats two nulls as equal and hashCode counts a null as 0.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.username = username;
        this.password = password;
        this.use2FA = use2FA;
        this.securityCode = securityCode;
    }

    /** Without two-factor: use2FA false, no security code. */
    public AuthCredentials(String username, String password) {
        this(username, password, false, null);
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    // Each set bit of i leaves the matching argument at its default.
    public AuthCredentials(String username, String password, boolean use2FA, String securityCode, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 forces use2FA to false and bit 8 forces securityCode to null, so i = 12 builds the
        // same object as the two-argument constructor. Bits 1 and 2 are not tested, so username
        // and password are taken from the arguments whatever i holds.
        this(username, password, (i & 4) != 0 ? false : use2FA, (i & 8) != 0 ? null : securityCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthCredentials)) {
            return false;
        }
        AuthCredentials o1 = (AuthCredentials) other;
        if (!Intrinsics.areEqual(this.username, o1.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, o1.password)) {
            return false;
        }
        if (this.use2FA != o1.use2FA) {
            return false;
        }
        if (!Intrinsics.areEqual(this.securityCode, o1.securityCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31, in the same order equals compares them, so
        // equal objects get equal hashes.
        int result = ((((this.username.hashCode() * 31) + this.password.hashCode()) * 31) + Boolean.hashCode(this.use2FA)) * 31;
        String str = this.securityCode;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "OuinexAuthCredentials(username=" + this.username + ", password=" + this.password + ", use2FA=" + this.use2FA + ", securityCode=" + this.securityCode + ")";
    }
}

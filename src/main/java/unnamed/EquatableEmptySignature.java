/*
 * Shared signature singleton whose digest update writes no bytes, leaving the MessageDigest as it
 * was; toString gives a fixed label.
 */
package unnamed;

import java.security.MessageDigest;

public final class EquatableEmptySignature implements DigestUpdatable {
    public static final EquatableEmptySignature INSTANCE = new EquatableEmptySignature();

    public static EquatableEmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}

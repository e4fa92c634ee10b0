/*
 * Models a withdraw outcome as an interface. WithdrawFailed is a stateless singleton whose equals
 * accepts any WithdrawFailed instance and whose constant hashCode keeps equal instances hashing
 * alike.
 */
package com.veldefen.ui.ouinexvault.withdraw;

public interface WithdrawResult {

    public static final class WithdrawFailed implements WithdrawResult {

        public static final WithdrawFailed INSTANCE = new WithdrawFailed();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WithdrawFailed)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 523393950;
        }

        @Override
        public String toString() {
            return "WithdrawFailed";
        }
    }
}

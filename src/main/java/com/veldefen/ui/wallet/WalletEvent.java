/*
 * Withdrawal outcomes modeled as value types: one shared success object, and an error wrapper that
 * carries a WithdrawError. Both override equals, hashCode and toString, so events compare by
 * content rather than by identity.
 */
package com.veldefen.ui.wallet;

public interface WalletEvent {
    /** 显示提现成功 */
    final class ShowSuccess  implements WalletEvent {
        /**
         * Shared instance. Because equals accepts any ShowSuccess, separately created instances
         * also compare equal.
         */
        public static final ShowSuccess INSTANCE = new ShowSuccess();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowSuccess)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, so every ShowSuccess hashes the same, as its equals requires.
            return -769175213;
        }

        @Override
        public String toString() {
            return "ShowSuccess";
        }
    }
    /** 显示提现失败（包含具体原因） */
    final class ShowError  implements WalletEvent{
        public final WithdrawError error;
        public ShowError(WithdrawError error) { this.error = error; }

        public final WithdrawError getError() {
            return error;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowError)) {
                return false;
            }
            ShowError other = (ShowError) o;
            // A reference comparison is enough here because each enum constant exists only once.
            return error == other.error;
        }

        @Override
        public int hashCode() {
            // Needs a non-null error, since a null one makes this call throw NullPointerException.
            return error.hashCode();
        }

        @Override
        public String toString() {
            return "ShowError(error=" + error + ")";
        }
    }
}

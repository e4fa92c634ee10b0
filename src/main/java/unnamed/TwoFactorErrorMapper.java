/*
 * Turns an error string into a two-factor confirmation error value.
 */
package unnamed;

import com.veldefen.ui.two_factor_authentication.TwoFactorConfirmationError;

public interface TwoFactorErrorMapper {
    TwoFactorConfirmationError map(String str);
}
